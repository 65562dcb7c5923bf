/*
 * Drives the tool-report form through each operation the tools menu opens, then checks the result
 * on screen and in the tool list fetched back with a POST through StandIn. Each test builds the
 * form from the menu card's intent and picks tools in the selection sheet. For a loan it also
 * picks a destination in RecursoDestino. It then sends and reads the resulting alert or snackbar.
 * The helpers must run in that order: elegir and fila need the sheet that hoja opens, and enviar
 * expects the inputs to be filled already.
 */
package com.valbenor.gestion.herramientas;

import static com.valbenor.gestion.herramientas.MenuHerramientasTest.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.valbenor.gestion.Activities.Almacenes.Herramientas.FormularioParteHerramienta.FormularioParteHerramientaView;
import com.valbenor.gestion.Activities.Almacenes.Herramientas.RecursoDestino;
import com.valbenor.gestion.R;
import com.valbenor.gestion.StandIn;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/** A tool report for each operation the menu offers, and the rules the form rests on. */
@RunWith(RobolectricTestRunner.class)
public class ParteHerramientaTest {
    /**
     * Called before every test, so each form is built after StandIn has started and a session is
     * open.
     */
    @Before
    public void arrancar() {
        StandIn.arrancar();
        StandIn.sesionAna();
    }

    /**
     * Builds and sets up the form from the intent the menu produces for the given card, so the
     * form gets the same extras as when opened from the menu.
     */
    private static FormularioParteHerramientaView formulario(int tarjeta) {
        return Robolectric.buildActivity(FormularioParteHerramientaView.class,
                MenuHerramientasTest.operacion(MenuHerramientasTest.abrirMenu(), tarjeta)).setup().get();
    }

    /**
     * Tapping the selection card shows the picker as a fragment found by its tag; requireView
     * throws if it has no view, so a missing sheet fails here and not later.
     */
    private static View hoja(FormularioParteHerramientaView form) {
        StandIn.tocar(form.findViewById(R.id.card_seleccionar_herramienta));
        return form.getSupportFragmentManager().findFragmentByTag("SeleccionHerramientaFragmentView").requireView();
    }

    /** Taps each row (a set by its name) in the picker, then confirms if it asks to. */
    private static void elegir(FormularioParteHerramientaView form, String... nombres) {
        // The sheet is fetched once, so every name is tapped in the same sheet.
        View hoja = hoja(form);
        for (String nombre : nombres) StandIn.tocar(fila(hoja, nombre).findViewById(R.id.cardGridItem));
        // Confirm is tapped only when the sheet shows it; when it is hidden, the row taps alone
        // are expected to apply the choice.
        if (hoja.findViewById(R.id.btnConfirmar).getVisibility() == View.VISIBLE) StandIn.tocar(hoja.findViewById(R.id.btnConfirmar));
    }

    /** The picker's row, found with its filter. */
    private static View fila(View hoja, String nombre) {
        ((EditText) hoja.findViewById(R.id.filtroHerramientas)).setText(nombre);
        // Idling the main looper lets the filter's text change take effect before the rows are
        // read; otherwise the list could still hold the unfiltered rows.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView lista = hoja.findViewById(R.id.listaHerramientas);
        // Only rows attached as children are searched, which is why the filter is set first to
        // bring the wanted row into the list.
        for (int i = 0; i < lista.getChildCount(); i++) {
            if (texto(lista.getChildAt(i), R.id.txtNombre).equals(nombre)) return lista.getChildAt(i);
        }
        // Fails when the filtered list has no row with exactly that name.
        throw new AssertionError("No se ofrece " + nombre);
    }

    /** The destination picked in RecursoDestino, started and answered as the form does it. */
    private static void destino(FormularioParteHerramientaView form, String recurso) {
        // Tapping the destination card must start an activity; the wait fails the test otherwise.
        StandIn.tocar(form.findViewById(R.id.card_seleccionar_recurso_destino));
        ShadowActivity sombra = shadowOf(form);
        assertTrue(StandIn.esperar(() -> sombra.peekNextStartedActivity() != null));
        // getNextStartedActivity consumes the intent, and that one intent is used both to build
        // the picker and to deliver its result.
        Intent pedido = sombra.getNextStartedActivity();
        RecursoDestino recursos = Robolectric.buildActivity(RecursoDestino.class, pedido).setup().get();
        RecyclerView lista = recursos.findViewById(R.id.listaRecursos);
        // The loop does not stop at the first match, so every row whose plate text equals recurso
        // is tapped.
        for (int i = 0; i < lista.getChildCount(); i++) {
            if (texto(lista.getChildAt(i), R.id.txtMatricula).equals(recurso)) StandIn.tocar(lista.getChildAt(i).findViewById(R.id.card));
        }
        // The picker's result code and intent are handed back to the form as the result of the
        // activity it started.
        sombra.receiveResult(pedido, shadowOf(recursos).getResultCode(), shadowOf(recursos).getResultIntent());
    }

    /** Sends and waits for the answer's alert, after which the button is back; returns the alert's message. */
    private static String enviar(FormularioParteHerramientaView form) {
        // The dialog shown before sending is kept so the wait only accepts a new dialog, not an
        // earlier alert still on screen.
        Dialog antes = ShadowDialog.getLatestDialog();
        View boton = form.findViewById(R.id.btnEnviar);
        StandIn.tocar(boton);
        assertTrue(StandIn.esperar(() -> ShadowDialog.getLatestDialog() != antes && ShadowDialog.getLatestDialog().isShowing()));
        // Once the answer has arrived, the send button must be enabled again.
        assertTrue(boton.isEnabled());
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** OK on the success alert closes the form. */
    private static void aceptar(FormularioParteHerramientaView form) {
        // Used only after a success message: the positive button of the latest alert must finish
        // the form.
        StandIn.tocar(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(form.isFinishing());
    }

    /** Pressing send when the form stops it: the snackbar's text; the button is back at once. */
    private static String rechazado(FormularioParteHerramientaView form) {
        StandIn.tocar(form.findViewById(R.id.btnEnviar));
        // Checked right after the tap with no wait, since the form refuses the send before making
        // any request.
        assertTrue(form.findViewById(R.id.btnEnviar).isEnabled());
        // The text comes from the Material snackbar's text view inside the form.
        return ((TextView) form.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }

    /** The tool as the stand-in lists it to recurso, or null. */
    private static JSONObject herramienta(String recurso, String codigo) throws Exception {
        // Tools are listed per recurso, so one tool can be present under one recurso and absent
        // under another.
        JSONArray lista = new JSONObject(StandIn.post("https://servicio.gestion.example/api/pages/Herramientas/ObtenerHerramientasController",
                "empresa", "VALB", "recurso", recurso)).getJSONArray("content");
        for (int i = 0; i < lista.length(); i++) {
            if (lista.getJSONObject(i).getString("Codigo").equals(codigo)) return lista.getJSONObject(i);
        }
        // A null return means that recurso's list holds no tool with that code, which the tests
        // use to check removal.
        return null;
    }

    @Test
    public void prestarUnConjuntoPasaLaCustodiaDeSusHerramientasAlDestino() throws Exception {
        FormularioParteHerramientaView form = formulario(R.id.cardPrestarHerramienta);
        // The label text shows the form was set up for the loan operation.
        assertEquals("Selecciona la/s herramienta/s que vas a prestar", texto(form.getWindow().getDecorView(), R.id.label_seleccion_herramienta));
        // One set is picked; the loop below checks that the loan reached both of its tools, H001
        // and H002.
        elegir(form, "Maletín de taladro");
        destino(form, "R002");
        assertEquals("Pedro Martínez Soler", texto(form.getWindow().getDecorView(), R.id.txt_nombre_recurso_destino));
        assertEquals("Se ha creado el parte de préstamo correctamente.", enviar(form));
        aceptar(form);
        // Both tools stay in R001's list but now show R002 as custodian and the state Prestada.
        for (String codigo : new String[] {"H001", "H002"}) {
            JSONObject herramienta = herramienta("R001", codigo);
            assertEquals("R002", herramienta.getString("OperarioCustodia"));
            assertEquals("Prestada", herramienta.getString("Estado"));
        }
    }

    @Test
    public void devolverVuelveLaHerramientaASuPropietario() throws Exception {
        FormularioParteHerramientaView form = formulario(R.id.cardDevolverPropietario);
        elegir(form, "Escalera telescópica");
        assertEquals("Se ha creado el parte de devolución correctamente.", enviar(form));
        aceptar(form);
        // After the return the tool is gone from R001's list and appears in R002's, in R002's
        // custody.
        assertNull(herramienta("R001", "H005"));
        assertEquals("R002", herramienta("R002", "H005").getString("OperarioCustodia"));
    }

    @Test
    public void informarAveriaLaMarcaAveriadaHoy() throws Exception {
        FormularioParteHerramientaView form = formulario(R.id.cardInformarAveria);
        elegir(form, "Cortacables de carraca");
        // Picking the tool fills its code into the form, H008 for this one.
        assertEquals("H008", texto(form.getWindow().getDecorView(), R.id.txt_codigo_herramienta));
        ((EditText) form.findViewById(R.id.txt_observaciones)).setText("Se ha partido la carraca");
        assertEquals("Se ha informado de la avería correctamente.", enviar(form));
        aceptar(form);
        JSONObject cortacables = herramienta("R001", "H008");
        assertEquals("Averia", cortacables.getString("Situacion"));
        // The expected date is built from today in dd/MM/yyyy, so the check holds on whatever day
        // it runs.
        assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy")), cortacables.getString("FechaAveria"));
    }

    @Test
    public void darDeBajaConMotivoQuitaLaHerramienta() throws Exception {
        FormularioParteHerramientaView form = formulario(R.id.cardDarBaja);
        Spinner motivos = form.findViewById(R.id.spinner_motivos_baja);
        // The reasons spinner is filled asynchronously; three reasons are expected and position 1
        // is chosen before the tool.
        assertTrue(StandIn.esperar(() -> motivos.getAdapter() != null));
        assertEquals(3, motivos.getAdapter().getCount());
        motivos.setSelection(1);
        elegir(form, "Flexómetro 8 m");
        ((EditText) form.findViewById(R.id.txt_observaciones)).setText("Se perdió en la obra");
        assertEquals("La herramienta se ha dado de baja correctamente.", enviar(form));
        aceptar(form);
        // A tool that has been written off is no longer listed under R001.
        assertNull(herramienta("R001", "H009"));
    }

    @Test
    public void sinHerramientaOSinObservacionesNoSeEnvia() {
        FormularioParteHerramientaView prestamo = formulario(R.id.cardPrestarHerramienta);
        // Tapping the same tool twice selects and then deselects it, leaving the loan with no
        // tool.
        elegir(prestamo, "Sierra de calar");
        elegir(prestamo, "Sierra de calar");
        assertEquals(View.VISIBLE, prestamo.findViewById(R.id.txt_no_herramienta).getVisibility());
        assertEquals("Indica la/s herramienta/s que vas a prestar", rechazado(prestamo));
        // A tool pending for another worker is still listed, but its card is not clickable and its
        // row names that worker.
        View pendiente = fila(hoja(prestamo), "Detector de tensión");
        assertFalse(pendiente.findViewById(R.id.cardGridItem).isClickable());
        assertEquals("Pendiente de Lucía Ferrer Navarro", texto(pendiente, R.id.txtOperarioDestino));

        // For breakdowns and write-offs a tool alone is not enough: with empty observations, each
        // is refused with its own message.
        FormularioParteHerramientaView averia = formulario(R.id.cardInformarAveria);
        elegir(averia, "Sierra de calar");
        assertEquals("Describe la avería y sus causas", rechazado(averia));
        FormularioParteHerramientaView baja = formulario(R.id.cardDarBaja);
        elegir(baja, "Sierra de calar");
        assertEquals("Describe el motivo de la baja", rechazado(baja));
    }

    @Test
    public void elErrorDelServidorSeMuestraYElFormularioSigue() {
        FormularioParteHerramientaView form = formulario(R.id.cardPrestarHerramienta);
        elegir(form, "Sierra de calar");
        // A loan with a tool but no destination reaches the server, and its error comes back as an
        // alert.
        assertEquals("Indica a quién prestas las herramientas", enviar(form));
        // button1 is the alert's positive button; after it the form stays open, unlike after a
        // success.
        StandIn.tocar(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        assertFalse(form.isFinishing());
    }

    @Test
    public void sinConexionSeAvisaYElParteSePuedeEnviarOtraVez() {
        FormularioParteHerramientaView form = formulario(R.id.cardPrestarHerramienta);
        elegir(form, "Sierra de calar");
        // After countDown on the object StandIn.sinConexion returns, the send ends in the
        // no-connection alert, and enviar also checks that the button is enabled again.
        StandIn.sinConexion().countDown();
        assertEquals("Necesitas conexión a internet para completar esta acción.", enviar(form));
    }

    @Test
    public void laHojaRehechaPorElSistemaSeCierraSinFallar() {
        FormularioParteHerramientaView form = formulario(R.id.cardPrestarHerramienta);
        // The sheet is opened before StandIn.rehacer recreates the activity; the recreated form
        // must come up without the sheet fragment and without throwing.
        hoja(form);
        assertNull(StandIn.rehacer(form).getSupportFragmentManager().findFragmentByTag("SeleccionHerramientaFragmentView"));
    }
}
