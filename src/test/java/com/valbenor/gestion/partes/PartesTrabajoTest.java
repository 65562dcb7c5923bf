/*
 * Tests PartesTrabajoView, the period screen: period dates, day rows with their revised and
 * complete states, what tapping a validated or an open day does, generating partes by percentages,
 * and how the period's flags for R001 or R003 show or hide its options. The static helpers are
 * shared with FotosBrigadaTest and PartesBrigadaTest. abrirPartes waits until the period's end
 * date is shown and no dialog is open, so the tests start on a settled screen.
 */
package com.valbenor.gestion.partes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.valbenor.gestion.Activities.Personal.PartesTrabajo.DetalleParte.DetalleParteView;
import com.valbenor.gestion.Activities.Personal.PartesTrabajo.PartesTrabajoView;
import com.valbenor.gestion.Objetos.MySqliteOpenHelper;
import com.valbenor.gestion.R;
import com.valbenor.gestion.StandIn;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The period and its days, partes by percentages, and the period's flags. */
@RunWith(RobolectricTestRunner.class)
public class PartesTrabajoTest {
    @Before
    public void arrancar() {
        StandIn.arrancar();
        StandIn.sesionAna();
    }

    /** PartesTrabajoView as the Personal tab opens it, once its period has arrived. */
    static PartesTrabajoView abrirPartes() {
        Context ctx = RuntimeEnvironment.getApplication();
        PartesTrabajoView partes = Robolectric.buildActivity(PartesTrabajoView.class, new Intent(ctx, PartesTrabajoView.class)).setup().get();
        // onCreate and onResume each load the period; both loaders close once both have answered.
        assertTrue(StandIn.esperar(() -> texto(partes, R.id.txtFinPeriodoPartes).equals("31/03/24")
                && ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing)));
        return partes;
    }

    static String texto(View raiz, int id) {
        return ((TextView) raiz.findViewById(id)).getText().toString();
    }

    static String texto(Activity activity, int id) {
        // Resolves the id from the decor view, so views outside the content view are found too.
        return texto(activity.getWindow().getDecorView(), id);
    }

    /** The row of the list whose view idTexto contains the text, scrolling to it. */
    static View fila(RecyclerView lista, int idTexto, String contiene) {
        for (int i = 0; i < lista.getAdapter().getItemCount(); i++) {
            // Each row is scrolled into view and given 50 ms, because findViewByPosition returns
            // null for a row that is not laid out.
            lista.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            View fila = lista.getLayoutManager().findViewByPosition(i);
            if (fila != null && texto(fila, idTexto).contains(contiene)) return fila;
        }
        // An AssertionError makes a missing row fail like any other assertion.
        throw new AssertionError("No hay ninguna fila con " + contiene);
    }

    static Menu menu(Activity activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    static String mensaje() {
        // Throws a NullPointerException if no dialog has been shown, unlike
        // FormularioPartesTrabajoTest.mensaje, which returns "".
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    static void pulsar(int boton) {
        StandIn.tocar(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(boton));
    }

    /** The text of the snackbar shown on the activity, or null. */
    static String snackbar(Activity activity) {
        // Idling lets a snackbar that is queued to show reach the view hierarchy before its text
        // view is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        TextView texto = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return texto == null ? null : texto.getText().toString();
    }

    @Test
    public void muestraElPeriodoYSusDiasYRegistraElAcceso() {
        PartesTrabajoView partes = abrirPartes();
        assertEquals("01/03/24", texto(partes, R.id.txtInicioPeriodoPartes));
        assertEquals("01/03/24", texto(partes, R.id.txtUltimoParteValidado));
        // A "RESPONSE Metrica" log entry containing "OK" marks the access as recorded.
        assertTrue(StandIn.esperar(() -> ShadowLog.getLogsForTag("RESPONSE Metrica").stream().anyMatch(l -> l.msg.contains("\"OK\""))));

        RecyclerView dias = partes.findViewById(R.id.listaDias);
        View validado = fila(dias, R.id.txtDia, "01/03/24");
        assertEquals("SI", texto(validado, R.id.txtRevisado));
        StandIn.tocar(validado);
        // A validated day starts no activity and only shows a snackbar.
        assertNull(shadowOf(partes).getNextStartedActivity());
        assertEquals("El parte ya se ha validado y no se puede modificar", snackbar(partes));

        View abierto = fila(dias, R.id.txtDia, "05/03/24");
        assertEquals("NO", texto(abierto, R.id.txtRevisado));
        assertTrue(texto(abierto, R.id.txtEstado).startsWith("COMPLETO SI"));
        StandIn.tocar(abierto);
        Intent detalle = shadowOf(partes).getNextStartedActivity();
        assertEquals(DetalleParteView.class.getName(), detalle.getComponent().getClassName());
        // The date extra holds the weekday and the date on two lines, as txtDia shows them.
        assertEquals("Martes\n05/03/24", detalle.getStringExtra("fecha"));
        assertEquals("H3", detalle.getStringExtra("tipoParte"));
    }

    @Test
    public void generaLosPartesPorPorcentajesYRecarga() {
        PartesTrabajoView partes = abrirPartes();
        RecyclerView dias = partes.findViewById(R.id.listaDias);
        View sinPartes = fila(dias, R.id.txtEstado, "NO HAY PARTES");
        // A day without partes reads red, not green like a complete one.
        assertEquals(partes.getColor(R.color.rojoDiasPartes), ((TextView) sinPartes.findViewById(R.id.txtEstado)).getCurrentTextColor());
        // Keeps the part after the newline, the date alone, to find the same row again once the
        // list reloads.
        String dia = texto(sinPartes, R.id.txtDia).split("\n")[1];

        View generar = partes.findViewById(R.id.cardGenerarPartesPorcentajes);
        // The card's click listener is attached only after loading, so the test waits for it
        // before tapping.
        assertTrue(StandIn.esperar(generar::hasOnClickListeners));
        StandIn.tocar(generar);
        pulsar(DialogInterface.BUTTON_POSITIVE);
        assertTrue(StandIn.esperar(() -> "Partes generados correctamente".equals(snackbar(partes))));
        // fila runs again on each poll, so the row is looked up anew after the list reloads.
        assertTrue(StandIn.esperar(() -> texto(fila(dias, R.id.txtDia, dia), R.id.txtEstado).equals("COMPLETO SI (8 h)")));
    }

    @Test
    public void lasMarcasDelPeriodoMuestranUOcultanLasOpciones() {
        PartesTrabajoView deAna = abrirPartes();
        assertTrue(StandIn.esperar(() -> deAna.findViewById(R.id.btnAbrirPartesBrigada).getVisibility() == View.VISIBLE));
        assertEquals(View.VISIBLE, deAna.findViewById(R.id.btnAbrirNuevoParte).getVisibility());
        assertEquals(View.VISIBLE, deAna.findViewById(R.id.cardGenerarPartesPorcentajes).getVisibility());
        assertTrue(StandIn.esperar(() -> menu(deAna).getItem(0).isVisible()));

        // Lucía: no new partes, no percentages, no brigade; her device's brigade list is emptied.
        Context ctx = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the next screen reads the R003 resource.
        ctx.getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit().putString("cod_recurso", "R003").commit();
        MySqliteOpenHelper bd = new MySqliteOpenHelper(ctx);
        SQLiteDatabase db = bd.getWritableDatabase();
        // A stored worker is needed so that the emptying of the brigade list can be seen.
        bd.guardarOperario(db, "R002", "Pedro Martínez Soler", "VAL01");
        PartesTrabajoView deLucia = abrirPartes();
        // For R003, the screen deletes the stored brigade and hides the new-parte, percentages and
        // brigade options as well as menu item 0.
        assertTrue(StandIn.esperar(() -> bd.getOperarios(db).isEmpty()));
        assertEquals(View.GONE, deLucia.findViewById(R.id.btnAbrirNuevoParte).getVisibility());
        assertEquals(View.GONE, deLucia.findViewById(R.id.cardGenerarPartesPorcentajes).getVisibility());
        assertEquals(View.GONE, deLucia.findViewById(R.id.btnAbrirPartesBrigada).getVisibility());
        assertFalse(menu(deLucia).getItem(0).isVisible());
        bd.close();
    }
}
