/*
 * Checks the work-report settings screen reached from the partes menu. Choosing and clearing a
 * preferred obra is stored in shared preferences. Adding and removing brigade workers is stored
 * through MySqliteOpenHelper. abrirAjustes opens the partes screen, fires the settings action and
 * waits for its loaders. elegir then consumes the picker that settings started for a result and
 * passes the chosen row back. Assertions read the screen, the "myPrefs" preferences and the
 * workers the helper returns.
 */
package com.valbenor.gestion.partes;

import static com.valbenor.gestion.partes.PartesTrabajoTest.fila;
import static com.valbenor.gestion.partes.PartesTrabajoTest.mensaje;
import static com.valbenor.gestion.partes.PartesTrabajoTest.pulsar;
import static com.valbenor.gestion.partes.PartesTrabajoTest.snackbar;
import static com.valbenor.gestion.partes.PartesTrabajoTest.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.valbenor.gestion.Activities.ActivitiesApoyo.Obras;
import com.valbenor.gestion.Activities.ActivitiesApoyo.OperariosBrigadas;
import com.valbenor.gestion.Activities.Personal.PartesTrabajo.AjustesPartes.AjustesPartesView;
import com.valbenor.gestion.Activities.Personal.PartesTrabajo.PartesTrabajoView;
import com.valbenor.gestion.Objetos.MySqliteOpenHelper;
import com.valbenor.gestion.R;
import com.valbenor.gestion.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The partes settings: the preferred obra and the chief's brigade. */
@RunWith(RobolectricTestRunner.class)
public class AjustesPartesTest {
    /**
     * Each test starts StandIn and opens a session first, since abrirAjustes goes through the
     * partes screen.
     */
    @Before
    public void arrancar() {
        StandIn.arrancar();
        StandIn.sesionAna();
    }

    private static AjustesPartesView abrirAjustes() {
        PartesTrabajoView partes = PartesTrabajoTest.abrirPartes();
        // Firing the menu's ajustes item starts the settings activity, whose intent is then taken
        // from the partes screen to build it.
        PartesTrabajoTest.menu(partes).performIdentifierAction(R.id.ajustes, 0);
        AjustesPartesView ajustes = Robolectric.buildActivity(AjustesPartesView.class, shadowOf(partes).getNextStartedActivity()).setup().get();
        Spinner delegaciones = ajustes.findViewById(R.id.spinnerDelegaciones);
        // Until the loaders close (delegaciones, operarios).
        assertTrue(StandIn.esperar(() -> delegaciones.getAdapter() != null && ajustes.findViewById(R.id.cardBrigada).getVisibility() == View.VISIBLE
                && ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing)));
        return ajustes;
    }

    /** Picks the row of the picker the screen started and hands its result back to the screen. */
    private static void elegir(Activity pantalla, Class<? extends Activity> selector, int idLista, String texto) {
        // Consumes the activity the screen started for a result and fails if it is not the
        // expected picker class.
        ShadowActivity.IntentForResult pedido = shadowOf(pantalla).getNextStartedActivityForResult();
        assertEquals(selector.getName(), pedido.intent.getComponent().getClassName());
        Activity elegido = Robolectric.buildActivity(selector, pedido.intent).setup().get();
        RecyclerView lista = elegido.findViewById(idLista);
        // Waits for the picker's list to get its adapter before looking for the row, which is
        // matched on its txtMatricula text.
        assertTrue(StandIn.esperar(() -> lista.getAdapter() != null));
        StandIn.tocar(fila(lista, R.id.txtMatricula, texto));
        // The picker's result code and data are delivered back to the screen as the result of its
        // request.
        shadowOf(pantalla).receiveResult(pedido.intent, shadowOf(elegido).getResultCode(), shadowOf(elegido).getResultIntent());
    }

    @Test
    public void eligeYQuitaLaObraPreferente() {
        AjustesPartesView ajustes = abrirAjustes();
        // Read straight from the "myPrefs" preferences, so the checks cover what the screen saved
        // and not only what it shows.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        ((Spinner) ajustes.findViewById(R.id.spinnerDelegaciones)).setSelection(1);
        StandIn.tocar(ajustes.findViewById(R.id.btnElegirObra));
        elegir(ajustes, Obras.class, R.id.listaObras, "OB24003");
        assertEquals("OB24003 - Mantenimiento alumbrado público Paterna", texto(ajustes, R.id.txtObra));
        // The obra is saved together with the delegation from spinner position 1, which is VAL01.
        assertEquals("OB24003", prefs.getString("obraPreferente", null));
        assertEquals("VAL01", prefs.getString("delegacionPreferente", null));

        // Removing clears the saved key, so getString falls back to its null default.
        StandIn.tocar(ajustes.findViewById(R.id.btnEliminarObra));
        assertEquals("Se ha quitado la obra preferente", snackbar(ajustes));
        assertEquals("No has seleccionado ninguna obra", texto(ajustes, R.id.txtObra));
        assertNull(prefs.getString("obraPreferente", null));
    }

    @Test
    public void anadeYQuitaOperariosDeLaBrigada() {
        AjustesPartesView ajustes = abrirAjustes();
        // A separate helper on the same context reads what the screen wrote.
        MySqliteOpenHelper bd = new MySqliteOpenHelper(ajustes);
        ((Spinner) ajustes.findViewById(R.id.spinnerDelegacionesOperarios)).setSelection(2);
        StandIn.tocar(ajustes.findViewById(R.id.btnAnyadirTrabajador));
        // The intent is only peeked, so elegir can still consume it and it stays at hand to
        // deliver a second result below.
        Intent pedido = shadowOf(ajustes).peekNextStartedActivityForResult().intent;
        elegir(ajustes, OperariosBrigadas.class, R.id.listaOperarios, "R003");
        // Position 2 of the workers' delegation spinner is stored with the worker as ALC01.
        assertEquals("ALC01", bd.getOperarios(bd.getReadableDatabase()).get(0).delegacion);
        RecyclerView lista = ajustes.findViewById(R.id.listaOperarios);
        assertEquals("Lucía Ferrer Navarro", texto(fila(lista, R.id.txtMatricula, "R003"), R.id.txtModelo));

        // The same worker again is refused.
        shadowOf(ajustes).receiveResult(pedido, Activity.RESULT_OK, new Intent().putExtra("recurso", "R003").putExtra("nombre", "Lucía Ferrer Navarro"));
        assertEquals("Ya tienes a ese trabajador en la lista", mensaje());

        // The swipe asks for confirmation; the positive answer must remove the worker from the
        // database and from the list's adapter.
        StandIn.deslizar(lista, lista.getChildAdapterPosition(fila(lista, R.id.txtMatricula, "R003")));
        pulsar(DialogInterface.BUTTON_POSITIVE);
        assertTrue(bd.getOperarios(bd.getReadableDatabase()).isEmpty());
        assertEquals(0, lista.getAdapter().getItemCount());
        // The helper the test opened is closed here.
        bd.close();
    }
}
