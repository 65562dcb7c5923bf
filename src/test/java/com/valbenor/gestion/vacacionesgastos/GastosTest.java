/*
 * Exercises the expense screens under Robolectric with Ana's session: the envelope list and its
 * filter, the lines of an envelope and swipe deletion, the new-ticket form with its pickers, the
 * preferred obra in the settings, and the help screens. Screens are chained by hand. A tap queues
 * an intent, siguiente or elegir takes it from the shadow activity, and the test then builds the
 * next activity or feeds a result back. Asynchronous loads are awaited through StandIn.esperar,
 * and Pasos.idle advances the main looper by 50 ms so dialogs and fragments appear.
 */
package com.valbenor.gestion.vacacionesgastos;

import static com.valbenor.gestion.vacacionesgastos.Pasos.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.valbenor.gestion.Activities.ActivitiesApoyo.Ayudas.AyudasGastos;
import com.valbenor.gestion.Activities.ActivitiesApoyo.Ayudas.AyudasLineasGastos;
import com.valbenor.gestion.Activities.ActivitiesApoyo.CambiarUsuario;
import com.valbenor.gestion.Activities.ActivitiesApoyo.ConceptosGastos;
import com.valbenor.gestion.Activities.ActivitiesApoyo.Obras;
import com.valbenor.gestion.Activities.ModulosPrincipales.MenuPrincipal;
import com.valbenor.gestion.Activities.Personal.ActivitiesApoyo.AjustesGastos.AjustesGastosView;
import com.valbenor.gestion.Activities.Personal.ActivitiesApoyo.LineasGastos;
import com.valbenor.gestion.Activities.Personal.Gastos;
import com.valbenor.gestion.R;
import com.valbenor.gestion.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;

/** Expense envelopes and their lines, a new ticket, the expense settings, help. */
@RunWith(RobolectricTestRunner.class)
public class GastosTest {
    /**
     * The application context, used to build intents and to reach the myPrefs file.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * The preferences file that the screens read and write. Tests read nombreCorto,
     * obraPreferenteGastos and delegacionPreferenteGastos from it, and set cod_delegacion in it
     * beforehand.
     */
    private final SharedPreferences prefs = ctx.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);

    /**
     * Runs before each test: arrancar first, then the session named sesionAna.
     */
    @Before
    public void sesion() {
        StandIn.arrancar();
        StandIn.sesionAna();
    }

    /** Gastos as PersonalFragmentView opens it, with the envelopes loaded. */
    private Gastos gastos() {
        // setup() takes the activity through create, start and resume. Waiting for the GV-26-0015
        // row makes sure the envelopes have loaded before any test reads rows or totals.
        Gastos g = Robolectric.buildActivity(Gastos.class, new Intent(ctx, Gastos.class)).setup().get();
        assertTrue(StandIn.esperar(() -> fila(sobres(g), "GV-26-0015") != null));
        return g;
    }

    private static RecyclerView sobres(Activity g) {
        return g.findViewById(R.id.historialTickets);
    }

    /**
     * Parses the txtTotalSobre text as a double, so it expects a dot as the decimal mark, as in
     * 84.50. If the envelope is not listed, fila returns null and texto throws.
     */
    private static double total(Gastos g, String sobre) {
        return Double.parseDouble(texto(fila(sobres(g), sobre), R.id.txtTotalSobre));
    }

    private LineasGastos lineas(Gastos g, String sobre) {
        // Tapping the row queues a LineasGastos intent. Robolectric does not launch it, so
        // siguiente checks its class and the test builds the activity itself.
        StandIn.tocar(fila(sobres(g), sobre));
        LineasGastos l = Robolectric.buildActivity(LineasGastos.class, siguiente(g, LineasGastos.class)).setup().get();
        // Waits until at least one line row is laid out, so callers can search rows right away.
        assertTrue(StandIn.esperar(() -> ((RecyclerView) l.findViewById(R.id.lineasGastos)).getChildCount() > 0));
        return l;
    }

    /** The new-ticket form, with its delegations and concepts loaded. */
    private static View formulario(Gastos g) {
        // The form is a fragment under the tag formularioTicketsGastos. Idling lets the fragment
        // transaction run before the tag is looked up.
        StandIn.tocar(g.findViewById(R.id.btnAbrirNuevoTicket));
        idle();
        View f = g.getSupportFragmentManager().findFragmentByTag("formularioTicketsGastos").getView();
        // The concept spinner gets its adapter once its data arrives. That is the signal for the
        // load, and the second idle lets the spinner lay itself out.
        assertTrue(StandIn.esperar(() -> ((Spinner) f.findViewById(R.id.spinnerConcepto)).getAdapter() != null));
        idle();
        return f;
    }

    /** Picks the row showing texto in the picker the host just opened, and hands its result back. */
    private static Intent elegir(Activity host, Class<? extends Activity> clase, int lista, String texto) {
        // Takes the for-result request and also drains the same start from the plain
        // started-activity queue, so a later siguiente does not find this picker.
        ShadowActivity.IntentForResult pedido = shadowOf(host).getNextStartedActivityForResult();
        shadowOf(host).getNextStartedActivity();
        assertEquals(clase.getName(), pedido.intent.getComponent().getClassName());
        // The picker finishes when a row is tapped. Its result code and data are handed to host
        // through receiveResult, and idle lets host's follow-up work run. The request intent is
        // returned so callers can check its extras, such as delegacion.
        Activity selector = Robolectric.buildActivity(clase, pedido.intent).setup().get();
        RecyclerView filas = selector.findViewById(lista);
        assertTrue(StandIn.esperar(() -> fila(filas, texto) != null));
        StandIn.tocar(fila(filas, texto));
        assertTrue(selector.isFinishing());
        shadowOf(host).receiveResult(pedido.intent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        idle();
        return pedido.intent;
    }

    private static Spinner fases(View f) {
        Spinner fases = f.findViewById(R.id.spinnerFases);
        // The assertion fails unless esperar sees the fases spinner with an adapter of exactly 3
        // entries.
        assertTrue(StandIn.esperar(() -> fases.getAdapter() != null && fases.getAdapter().getCount() == 3));
        return fases;
    }

    @Test
    public void g1_elMenuAbreLosSobresQueSeFiltranPorNumero() {
        MenuPrincipal menu = Robolectric.setupActivity(MenuPrincipal.class);
        // The menu loads the user first; nombreCorto appearing in prefs marks that step as done
        // before the gastos card is tapped.
        assertTrue(StandIn.esperar(() -> prefs.contains("nombreCorto")));
        StandIn.tocar(menu.findViewById(R.id.cardGastos));
        Gastos g = Robolectric.buildActivity(Gastos.class, siguiente(menu, Gastos.class)).setup().get();
        assertTrue(StandIn.esperar(() -> fila(sobres(g), "GV-26-0012") != null && fila(sobres(g), "GV-26-0015") != null));
        View cerrado = fila(sobres(g), "GV-26-0012");
        assertEquals("84.50", texto(cerrado, R.id.txtTotalSobre));
        assertEquals("Sin pagar", texto(cerrado, R.id.txtPagado));
        assertEquals("Sin procesar", texto(fila(sobres(g), "GV-26-0015"), R.id.txtProcesado));
        // GV-26-0013 must not be listed at all, not even after fila scrolls through every adapter
        // position.
        assertNull(fila(sobres(g), "GV-26-0013"));

        // The main menu's amount is the sum of the envelopes.
        double suma = total(g, "GV-26-0012") + total(g, "GV-26-0015");
        // texto is given the view itself as root, which findViewById returns for its own id. The
        // part before the first space is parsed and compared with the sum within 0.001, because
        // double sums such as 84.50 plus the other total need not match exactly.
        assertTrue(StandIn.esperar(() -> Math.abs(Double.parseDouble(texto(menu.findViewById(R.id.valorImporteTotal), R.id.valorImporteTotal).split(" ")[0]) - suma) < 0.001));

        ((EditText) g.findViewById(R.id.filtroCabecerasGastos)).setText("0015");
        // The filter text 0015 keeps only the envelope whose number contains it; idle lets the
        // filtering apply.
        idle();
        assertNull(fila(sobres(g), "GV-26-0012"));
        assertNotNull(fila(sobres(g), "GV-26-0015"));
        // A metrics call is logged under the tag RESPONSE Metrica, and the test waits for an entry
        // containing OK.
        assertTrue(StandIn.esperar(() -> ShadowLog.getLogsForTag("RESPONSE Metrica").stream().anyMatch(l -> l.msg.contains("OK"))));
    }

    @Test
    public void g2_unaLineaPendienteSeBorraDeslizandoTrasConfirmar() {
        Gastos g = gastos();
        LineasGastos l = lineas(g, "GV-26-0015");
        RecyclerView rv = l.findViewById(R.id.lineasGastos);
        assertEquals("Ticket GV-26-0015", l.getSupportActionBar().getTitle());
        assertTrue(StandIn.esperar(() -> fila(rv, "Peajes") != null));
        assertEquals("Importe: 12.30", texto(fila(rv, "Peajes"), R.id.txtImporte));
        // The swipe goes through the list's ItemTouchHelper and asks for confirmation. The first
        // positive button confirms, and the second closes the success message, after which
        // LineasGastos is finishing.
        deslizar(rv, "Peajes");
        pulsar(DialogInterface.BUTTON_POSITIVE);
        assertTrue(StandIn.esperar(() -> avisa("El ticket se ha eliminado correctamente.")));
        pulsar(DialogInterface.BUTTON_POSITIVE);
        assertTrue(l.isFinishing());
        // Reopening the envelope loads its lines again, so the deletion must have reached the data
        // and not only the adapter.
        RecyclerView otraVez = lineas(g, "GV-26-0015").findViewById(R.id.lineasGastos);
        assertNull(fila(otraVez, "Peajes"));
    }

    @Test
    public void soloSeBorranLasLineasPendientes() {
        Gastos g = gastos();
        // GV-26-0012 holds lines that are already accounted. Neither a tap on Comida nor a swipe
        // on Combustible may open a dialog, which is checked by the latest dialog staying the same
        // object.
        RecyclerView contabilizadas = lineas(g, "GV-26-0012").findViewById(R.id.lineasGastos);
        android.app.Dialog antes = dialogo();
        StandIn.tocar(fila(contabilizadas, "Comida"));
        deslizar(contabilizadas, "Combustible");
        assertSame(antes, dialogo());

        RecyclerView pendientes = lineas(g, "GV-26-0015").findViewById(R.id.lineasGastos);
        // In the pending envelope a plain tap also asks to delete; the negative button keeps the
        // line.
        StandIn.tocar(fila(pendientes, "Aparcamiento"));
        assertEquals("¿Deseas eliminar el ticket?", mensaje());
        pulsar(DialogInterface.BUTTON_NEGATIVE);
        assertNotNull(fila(pendientes, "Aparcamiento"));
    }

    @Test
    public void g3_unTicketCompletoSeGuardaEnElSobreAbierto() {
        Gastos g = gastos();
        // The total before adding, so the last check can require exactly 12.5 more.
        double antes = total(g, "GV-26-0015");
        View f = formulario(g);
        ((EditText) f.findViewById(R.id.importe)).setText("12.50");
        StandIn.tocar(f.findViewById(R.id.btnSeleccionarConcepto));
        // Choosing Comida shows the comensales field, which is then given a count.
        elegir(g, ConceptosGastos.class, R.id.listaConceptos, "01. Comida");
        assertEquals(View.VISIBLE, f.findViewById(R.id.layoutComensales).getVisibility());
        ((EditText) f.findViewById(R.id.comensales)).setText("2");
        ((Spinner) f.findViewById(R.id.spinnerDelegaciones)).setSelection(1);
        idle();
        StandIn.tocar(f.findViewById(R.id.btnSeleccionarObra));
        // The obra picker's request carries delegacion VAL01, the delegation selected at index 1
        // just before the obra button was tapped.
        assertEquals("VAL01", elegir(g, Obras.class, R.id.listaObras, "OB24001").getStringExtra("delegacion"));
        fases(f).setSelection(1);
        // Each worker is added through its own picker request, one tap per name.
        for (String nombre : new String[] {"Pedro Martínez Soler", "Lucía Ferrer Navarro"}) {
            StandIn.tocar(f.findViewById(R.id.btnAnyadirTrabajador));
            elegir(g, CambiarUsuario.class, R.id.listaOperarios, nombre);
        }
        RecyclerView trabajadores = f.findViewById(R.id.listaOperarios);
        // Removing a worker by swiping asks for confirmation; after the positive button Lucía's
        // row is gone.
        deslizar(trabajadores, "Lucía Ferrer Navarro");
        pulsar(DialogInterface.BUTTON_POSITIVE);
        assertNull(fila(trabajadores, "Lucía Ferrer Navarro"));
        LocalDate hoy = LocalDate.now();
        // Today's date keeps the ticket date valid whenever the test runs. fecha turns the month
        // from 1-12 into the picker's 0-11.
        fecha(f.findViewById(R.id.btnFechaReal), hoy.getYear(), hoy.getMonthValue(), hoy.getDayOfMonth());
        StandIn.tocar(f.findViewById(R.id.btnAnyadirFotoGaleria));
        // Answers the gallery pick with a three-byte picture under a new content URI, which meets
        // the at-least-one-photo rule.
        fotoDeGaleria(g);

        StandIn.tocar(f.findViewById(R.id.btnEnviarTicket));
        assertTrue(StandIn.esperar(() -> avisa("Tu ticket se ha enviado correctamente.")));
        // One second of looper time lets the form's exit run so its fragment is removed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(g.getSupportFragmentManager().findFragmentByTag("formularioTicketsGastos"));
        // The envelope's total must grow by 12.5 within 0.001. For example, a total of 30.00
        // before would have to read 42.50.
        assertTrue(StandIn.esperar(() -> fila(sobres(g), "GV-26-0015") != null && Math.abs(total(g, "GV-26-0015") - antes - 12.5) < 0.001));
    }

    @Test
    public void elFormularioNoEnviaUnTicketIncompleto() {
        // commit() writes the delegation synchronously, before Gastos starts and the form reads
        // it.
        prefs.edit().putString("cod_delegacion", "VAL01").commit();
        Gastos g = gastos();
        View f = formulario(g);
        StandIn.tocar(f.findViewById(R.id.btnEnviarTicket));
        // An empty form lists each missing field in one dialog. avisa searches every shown dialog
        // by substring, so each line is checked on its own.
        for (String falta : new String[] {"- Importe.", "- Concepto.", "- Fecha.", "- Fotos (al menos una)."}) assertTrue(falta, avisa(falta));
        pulsar(DialogInterface.BUTTON_POSITIVE);

        // Dietas go with amount 0; the user's delegation came chosen, and an obra with fases needs one.
        StandIn.tocar(f.findViewById(R.id.btnSeleccionarConcepto));
        // Choosing Dietas sets the amount to 0, so Importe stops being missing. OB24001 has fases,
        // so Fase de obra becomes missing instead.
        elegir(g, ConceptosGastos.class, R.id.listaConceptos, "00. Dietas");
        StandIn.tocar(f.findViewById(R.id.btnSeleccionarObra));
        assertEquals("VAL01", elegir(g, Obras.class, R.id.listaObras, "OB24001").getStringExtra("delegacion"));
        // Only waits for the 3 fases; none is picked, so that the missing fase is reported.
        fases(f);
        StandIn.tocar(f.findViewById(R.id.btnEnviarTicket));
        assertTrue(avisa("- Fase de obra."));
        assertFalse(avisa("- Importe."));
        assertEquals("0", ((EditText) f.findViewById(R.id.importe)).getText().toString());
        pulsar(DialogInterface.BUTTON_POSITIVE);

        StandIn.tocar(f.findViewById(R.id.btnAnyadirTrabajador));
        // Choosing Ana, the signed-in user, is refused with a toast instead of adding her.
        elegir(g, CambiarUsuario.class, R.id.listaOperarios, "Ana García Llopis");
        assertEquals("No puedes incluirte a tí mismo/a", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void g4_laObraPreferenteSeGuardaYLaUsaElFormulario() {
        Gastos g = gastos();
        // Calls the options handler directly with a fake item carrying R.id.ajustes, as a menu tap
        // would.
        g.onOptionsItemSelected(new RoboMenuItem(R.id.ajustes));
        AjustesGastosView a = Robolectric.buildActivity(AjustesGastosView.class, siguiente(g, AjustesGastosView.class)).setup().get();
        Spinner delegaciones = a.findViewById(R.id.spinnerDelegaciones);
        assertTrue(StandIn.esperar(() -> delegaciones.getAdapter() != null));
        delegaciones.setSelection(1);
        StandIn.tocar(a.findViewById(R.id.btnElegirObra));
        assertEquals("VAL01", elegir(a, Obras.class, R.id.listaObras, "OB24001").getStringExtra("delegacion"));
        assertEquals("OB24001 - Reforma eléctrica nave Almussafes", texto(a.findViewById(R.id.txtObra), R.id.txtObra));
        // Choosing the obra stores both the obra and its delegation in myPrefs.
        assertEquals("OB24001", prefs.getString("obraPreferenteGastos", null));
        assertEquals("VAL01", prefs.getString("delegacionPreferenteGastos", null));

        // A form opened afterwards starts with the stored obra and its delegation. Waiting for the
        // fases makes sure the obra has finished loading.
        View f = formulario(g);
        fases(f);
        assertEquals("OB24001", texto(f, R.id.txtObraSeleccionada));
        assertEquals("VAL01. VALENCIA", ((Spinner) f.findViewById(R.id.spinnerDelegaciones)).getSelectedItem());

        // The settings activity is still alive, so removing the obra there clears the key, resets
        // the label and shows its message in the window.
        StandIn.tocar(a.findViewById(R.id.btnEliminarObra));
        idle();
        assertFalse(prefs.contains("obraPreferenteGastos"));
        assertEquals("No has seleccionado ninguna obra", texto(a.findViewById(R.id.txtObra), R.id.txtObra));
        assertTrue(contiene(a.getWindow().getDecorView(), "Se ha quitado la obra preferente"));
    }

    @Test
    public void g5_losMenusAbrenLaAyuda() {
        Gastos g = gastos();
        // Each help entry only has to start the matching Ayudas activity: siguiente checks the
        // class, and setup shows the activity builds.
        g.onOptionsItemSelected(new RoboMenuItem(R.id.ayuda));
        Robolectric.buildActivity(AyudasGastos.class, siguiente(g, AyudasGastos.class)).setup();
        LineasGastos l = lineas(g, "GV-26-0012");
        l.onOptionsItemSelected(new RoboMenuItem(R.id.ayuda));
        Robolectric.buildActivity(AyudasLineasGastos.class, siguiente(l, AyudasLineasGastos.class)).setup();
    }
}
