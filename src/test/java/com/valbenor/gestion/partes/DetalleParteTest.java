/*
 * Checks the screen listing one day's pending partes and the rules for deleting them by swipe. Two
 * tests first insert partes through an InsertarParte request posted with StandIn. The screen is
 * then opened either from a day row of the partes list or from an intent carrying fecha and
 * tipoParte. A swipe must ask for confirmation on a deletable parte and show a refusal on an H3
 * parte someone else inserted, while H2 partes can be deleted whoever inserted them.
 */
package com.valbenor.gestion.partes;

import static com.valbenor.gestion.partes.PartesTrabajoTest.fila;
import static com.valbenor.gestion.partes.PartesTrabajoTest.mensaje;
import static com.valbenor.gestion.partes.PartesTrabajoTest.pulsar;
import static com.valbenor.gestion.partes.PartesTrabajoTest.snackbar;
import static com.valbenor.gestion.partes.PartesTrabajoTest.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valbenor.gestion.Activities.Personal.PartesTrabajo.DetalleParte.DetalleParteView;
import com.valbenor.gestion.Activities.Personal.PartesTrabajo.PartesTrabajoView;
import com.valbenor.gestion.R;
import com.valbenor.gestion.StandIn;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A day's pending partes and deleting one's own by swipe; which partes may be deleted. */
@RunWith(RobolectricTestRunner.class)
public class DetalleParteTest {
    @Before
    public void arrancar() {
        StandIn.arrancar();
        StandIn.sesionAna();
    }

    /**
     * Waits until the list has its adapter, since every test reads rows from it.
     */
    private static DetalleParteView abrir(Intent intent) {
        DetalleParteView detalle = Robolectric.buildActivity(DetalleParteView.class, intent).setup().get();
        RecyclerView lista = detalle.findViewById(R.id.listaPartes);
        assertTrue(StandIn.esperar(() -> lista.getAdapter() != null));
        return detalle;
    }

    /** Swipes the row through the list's attached ItemTouchHelper. */
    static void deslizar(RecyclerView lista, View fila) {
        // Turns the row view into its adapter position, which StandIn.deslizar takes; the brigade
        // test shares this helper.
        StandIn.deslizar(lista, lista.getChildAdapterPosition(fila));
    }

    @Test
    public void abreElDiaYBorraElParteDeslizando() throws Exception {
        // A parte sent by the form on a Saturday of the period: the day shows up and opens.
        String enviado = StandIn.post("https://api.example/api/codeunits/wspartes/InsertarParte", "empresa", "VALB", "recurso", "R001",
                "fecha", "16/03/2024", "horas", "4#0#0#0#0#0#0#0#0#07:00#11:00", "obra", "OB24002", "fase", "F2402-02");
        // The response doubles as the failure message, so a failed insert shows the server's text.
        assertTrue(enviado, enviado.contains("OK#"));
        PartesTrabajoView partes = PartesTrabajoTest.abrirPartes();
        // Tapping the day row starts the detail screen; its fecha extra holds the weekday name, a
        // line break and the short date.
        StandIn.tocar(fila(partes.findViewById(R.id.listaDias), R.id.txtDia, "16/03/24"));
        Intent intent = shadowOf(partes).getNextStartedActivity();
        assertEquals("Sábado\n16/03/24", intent.getStringExtra("fecha"));

        DetalleParteView detalle = abrir(intent);
        RecyclerView lista = detalle.findViewById(R.id.listaPartes);
        // Only the inserted parte is listed for that day, showing 4.0 normal hours.
        assertEquals(1, lista.getAdapter().getItemCount());
        View parte = fila(lista, R.id.txtCodObra, "OB24002");
        assertEquals("4.0", texto(parte, R.id.txtHorasNormales));

        deslizar(lista, parte);
        assertEquals("¿Deseas eliminar este parte?", mensaje());
        pulsar(DialogInterface.BUTTON_POSITIVE);
        // After confirming, the list empties asynchronously and a snackbar reports that there are
        // no partes.
        assertTrue(StandIn.esperar(() -> lista.getAdapter().getItemCount() == 0));
        assertEquals("No hay partes disponibles", snackbar(detalle));
    }

    @Test
    public void soloSeBorranLosPartesPropiosOLosH2() {
        Context ctx = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(ctx, DetalleParteView.class).putExtra("fecha", "Martes\n05/03/24").putExtra("tipoParte", "H3");
        RecyclerView lista = abrir(intent).findViewById(R.id.listaPartes);

        View deOficina = fila(lista, R.id.txtNombreInsertador, "Oficina técnica");
        // A parte inserted by someone else shows the inserter's block, and swiping it only brings
        // the refusal.
        assertEquals(View.VISIBLE, deOficina.findViewById(R.id.containerInsertador).getVisibility());
        deslizar(lista, deOficina);
        assertEquals("No puedes eliminar un parte creado por un responsable", mensaje());
        pulsar(DialogInterface.BUTTON_POSITIVE);

        deslizar(lista, fila(lista, R.id.txtCodObra, "OB24001"));
        assertEquals("¿Deseas eliminar este parte?", mensaje());
        // The own parte gets the confirmation; declining keeps it, so the data is unchanged for
        // the H2 check.
        pulsar(DialogInterface.BUTTON_NEGATIVE);

        // H2 partes are deleted whoever inserted them.
        lista = abrir(intent.putExtra("tipoParte", "H2")).findViewById(R.id.listaPartes);
        // putExtra changed the same intent, so this screen opens on the same day with tipoParte
        // H2, where the parte gets the confirmation prompt.
        deslizar(lista, fila(lista, R.id.txtCodObra, "OB24003"));
        assertEquals("¿Deseas eliminar este parte?", mensaje());
        pulsar(DialogInterface.BUTTON_NEGATIVE);
    }

    @Test
    public void trasBorrarUnParteElDeUnResponsableSigueSinPoderBorrarse() throws Exception {
        // A Sunday with ana's own parte first and then one the office inserted for her.
        String propio = StandIn.post("https://api.example/api/codeunits/wspartes/InsertarParte", "empresa", "VALB", "recurso", "R001",
                "fecha", "17/03/2024", "horas", "4#0#0#0#0#0#0#0#0#07:00#11:00", "obra", "OB24002", "fase", "F2402-02");
        // Naming R000 as insertador is what makes this parte count as inserted by someone else.
        String ajeno = StandIn.post("https://api.example/api/codeunits/wspartes/InsertarParte", "empresa", "VALB", "recurso", "R001",
                "fecha", "17/03/2024", "horas", "2#0#0#0#0#0#0#0#0#11:00#13:00", "obra", "OB24003", "insertador", "R000");
        assertTrue(propio + ajeno, propio.contains("OK#") && ajeno.contains("OK#"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetalleParteView.class)
                .putExtra("fecha", "Domingo\n17/03/24").putExtra("tipoParte", "H3");
        RecyclerView lista = abrir(intent).findViewById(R.id.listaPartes);

        deslizar(lista, fila(lista, R.id.txtCodObra, "OB24002"));
        pulsar(DialogInterface.BUTTON_POSITIVE);
        // Only the other person's parte is left after the own one is deleted.
        assertTrue(StandIn.esperar(() -> lista.getAdapter().getItemCount() == 1));
        deslizar(lista, fila(lista, R.id.txtCodObra, "OB24003"));
        // Deleting a different parte first does not lift the refusal on the one that remains.
        assertEquals("No puedes eliminar un parte creado por un responsable", mensaje());
        pulsar(DialogInterface.BUTTON_POSITIVE);

        // The day is left as it was.
        StandIn.post("https://servicio.example/api/codeunits/wspartes/BorrarParteH3", "empresa", "VALB",
                "linea", new JSONObject(ajeno).getString("content").substring(3));
    }
}
