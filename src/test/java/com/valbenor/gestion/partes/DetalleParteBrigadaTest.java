/*
 * Checks the brigade's parte screen opened from the partes list against the brigade partes fetched
 * again by POST through StandIn. The screen is opened, and worker and date filters are applied
 * with the shown total checked after each. Then one parte is deleted by swipe and a filtered set
 * in bulk, with a fresh fetch each time to confirm what the server lost. The helpers read the
 * total as an integer from the screen and count server entries by substring.
 */
package com.valbenor.gestion.partes;

import static com.valbenor.gestion.partes.DetalleParteTest.deslizar;
import static com.valbenor.gestion.partes.PartesTrabajoTest.fila;
import static com.valbenor.gestion.partes.PartesTrabajoTest.mensaje;
import static com.valbenor.gestion.partes.PartesTrabajoTest.pulsar;
import static com.valbenor.gestion.partes.PartesTrabajoTest.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.valbenor.gestion.Activities.Personal.PartesTrabajo.DetalleParteBrigada.DetalleParteBrigadaView;
import com.valbenor.gestion.Activities.Personal.PartesTrabajo.PartesTrabajoView;
import com.valbenor.gestion.R;
import com.valbenor.gestion.StandIn;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The brigade's partes: list, filter by worker and date, delete one, delete in bulk. */
@RunWith(RobolectricTestRunner.class)
public class DetalleParteBrigadaTest {
    @Before
    public void arrancar() {
        StandIn.arrancar();
        StandIn.sesionAna();
    }

    /** The brigade's partes as the server has them now. */
    private static JSONArray delServidor() throws Exception {
        // Fetched anew on every call, so comparing two calls shows what the screen deleted.
        return new JSONObject(StandIn.post("https://servicio.example/api/pages/PartesPendientesH3/ObtenerPartesPendientesBrigada",
                "empresa", "VALB", "recurso", "R001")).getJSONArray("content");
    }

    private static int cuantos(JSONArray partes, String clave, String valor) throws Exception {
        int n = 0;
        // Uses contains rather than equals, so any entry whose field holds valor as a substring is
        // counted.
        for (int i = 0; i < partes.length(); i++) if (partes.getJSONObject(i).getString(clave).contains(valor)) n++;
        return n;
    }

    private static int total(DetalleParteBrigadaView brigada) {
        // parseInt throws on empty text, which is why the test waits for a non-empty total before
        // the first read.
        return Integer.parseInt(texto(brigada, R.id.txtTotalPartes));
    }

    private static void marcar(RecyclerView lista, String texto) {
        // Taps the checkbox of the row whose check text matches.
        StandIn.tocar(fila(lista, R.id.check, texto).findViewById(R.id.check));
    }

    @Test
    public void listaFiltraYBorraLosPartesDeLaBrigada() throws Exception {
        PartesTrabajoView partes = PartesTrabajoTest.abrirPartes();
        View botonBrigada = partes.findViewById(R.id.btnAbrirPartesBrigada);
        // The brigade button is only shown once the partes screen has loaded, so the test waits
        // for it.
        assertTrue(StandIn.esperar(() -> botonBrigada.getVisibility() == View.VISIBLE));
        StandIn.tocar(botonBrigada);
        DetalleParteBrigadaView brigada = Robolectric.buildActivity(DetalleParteBrigadaView.class,
                shadowOf(partes).getNextStartedActivity()).setup().get();
        // This list, taken before any deletion, is the reference for every expected total below.
        JSONArray todos = delServidor();
        assertTrue(StandIn.esperar(() -> !texto(brigada, R.id.txtTotalPartes).isEmpty()));
        assertEquals(todos.length(), total(brigada));
        RecyclerView lista = brigada.findViewById(R.id.listaPartes);
        assertEquals("Pedro Martínez Soler", texto(fila(lista, R.id.txtFecha, "28/03/24"), R.id.txtNombreTrabajador));

        // Filters: a worker, then a date, off and on again.
        StandIn.tocar(brigada.findViewById(R.id.cardFiltroOperarios));
        StandIn.tocar(brigada.findViewById(R.id.cardFiltroFechas));
        RecyclerView operarios = brigada.findViewById(R.id.listaOperariosCheck);
        RecyclerView fechas = brigada.findViewById(R.id.listaFechasCheck);
        marcar(operarios, "(R002)");
        // Tapping a worker's box removes that worker's partes from the total; for example, 10
        // partes with 3 of R002 leave 7. Tapping it again restores them.
        assertEquals(todos.length() - cuantos(todos, "CodRecurso", "R002"), total(brigada));
        marcar(operarios, "(R002)");
        marcar(fechas, "27/03/24");
        assertEquals(todos.length() - cuantos(todos, "FechaParte", "2024-03-27"), total(brigada));
        marcar(fechas, "27/03/24");
        assertEquals(todos.length(), total(brigada));

        // One by swipe: a parte of 28/03.
        deslizar(lista, fila(lista, R.id.txtFecha, "28/03/24"));
        // Confirming the swipe deletes one parte; the total drops by one, and the server has one
        // fewer parte on that date.
        pulsar(DialogInterface.BUTTON_POSITIVE);
        assertTrue(StandIn.esperar(() -> total(brigada) == todos.length() - 1));
        assertEquals(cuantos(todos, "FechaParte", "2024-03-28") - 1, cuantos(delServidor(), "FechaParte", "2024-03-28"));

        // In bulk: every parte shown once only 27/03 is left checked.
        for (int i = 0; i < fechas.getAdapter().getItemCount(); i++) {
            // Rows are reached through the layout manager, so each date row must be laid out to be
            // found.
            CheckBox fecha = fechas.getLayoutManager().findViewByPosition(i).findViewById(R.id.check);
            // Every date row except the kept one is unticked, hiding its partes.
            if (!fecha.getText().toString().endsWith("27/03/24")) StandIn.tocar(fecha);
        }
        // The swiped parte was on another date, so the kept date still has its full count from the
        // first fetch.
        int del27 = cuantos(todos, "FechaParte", "2024-03-27");
        assertEquals(del27, total(brigada));
        // The bulk delete button is reached as the last child of the total's grandparent layout.
        ViewGroup barra = (ViewGroup) brigada.findViewById(R.id.txtTotalPartes).getParent().getParent();
        StandIn.tocar(barra.getChildAt(barra.getChildCount() - 1));
        assertEquals("Vas a borrar todos los partes que has seleccionado.\n\n¿Deseas continuar?", mensaje());
        pulsar(DialogInterface.BUTTON_POSITIVE);
        // For example, with 10 partes and 3 on the kept date, the swipe leaves 9 and the bulk
        // delete leaves 6.
        assertTrue(StandIn.esperar(() -> total(brigada) == todos.length() - 1 - del27));
        assertEquals(0, cuantos(delServidor(), "FechaParte", "2024-03-27"));
        // The screen stays open after the bulk delete.
        assertFalse(brigada.isFinishing());
    }
}
