/*
 * Tests brigade partes: after two workers are stored in SQLite, sending a form for R001 opens the
 * brigade selection sheet. Confirming it writes local rows and starts ResumenPartesBrigadasView,
 * with one tab for the user's parte and one per worker. The first test edits the user's hours,
 * previews all three partes and sends them, then checks that each worker's day total grew by that
 * worker's own hours. The second checks that the sheet is gone after the form is recreated.
 */
package com.valbenor.gestion.partes;

import static com.valbenor.gestion.partes.FormularioPartesTrabajoTest.abrir;
import static com.valbenor.gestion.partes.FormularioPartesTrabajoTest.elegirFecha;
import static com.valbenor.gestion.partes.FormularioPartesTrabajoTest.escribir;
import static com.valbenor.gestion.partes.FormularioPartesTrabajoTest.horas;
import static com.valbenor.gestion.partes.FormularioPartesTrabajoTest.mensaje;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.valbenor.gestion.Activities.Personal.PartesTrabajo.FormularioPartesTrabajo.FormularioPartesTrabajoView;
import com.valbenor.gestion.Activities.Personal.PartesTrabajo.PartesTrabajoView;
import com.valbenor.gestion.Activities.Personal.PartesTrabajo.ResumenPartesBrigadas.ResumenPartesBrigadasView;
import com.valbenor.gestion.Activities.Personal.PartesTrabajo.VistaPreviaBrigadas.VistaPreviaBrigadasView;
import com.valbenor.gestion.Objetos.MySqliteOpenHelper;
import com.valbenor.gestion.R;
import com.valbenor.gestion.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A parte for the chief and two brigade workers, reviewed, edited, previewed and sent. */
@RunWith(RobolectricTestRunner.class)
public class PartesBrigadaTest {

    /** Fills a day of 8 hours on OB24001 and sends it, which asks for the brigade. */
    private static void enviar(FormularioPartesTrabajoView f) {
        // This enviar fills the form itself and, unlike the one in FormularioPartesTrabajoTest,
        // does not wait for a dialog, because the send opens the brigade sheet.
        elegirFecha(f, 22, 1, 2024);
        f.hNormales.setText("8");
        f.inputObra.setText("OB24001");
        // The responsible person fills in only after the obra is known; sending earlier would go
        // without it.
        assertTrue(StandIn.esperar(() -> f.txtResponsable.getText().length() > 0));
        escribir(f, R.id.inputTrabajoRealizado, "Tendido de línea");
        StandIn.tocar(f.findViewById(R.id.btnEnviar));
    }

    @Test
    public void laBrigadaRecibeUnPartePorTrabajadorConLasEdicionesDeCadaUno() throws Exception {
        // There is no @Before here, so each test starts StandIn itself; abrir sets the session.
        StandIn.arrancar();
        FormularioPartesTrabajoView f = abrir("R001", "VALB");
        // The brigade as AjustesPartes stores it.
        MySqliteOpenHelper bd = new MySqliteOpenHelper(f);
        // These two stored workers, with the user, make the three tabs checked below.
        bd.guardarOperario(bd.getWritableDatabase(), "R002", "Pedro Martínez Soler", "VAL01");
        bd.guardarOperario(bd.getWritableDatabase(), "R003", "Lucía Ferrer Navarro", "ALC01");
        // Baselines are read only for R001 and R003, the two totals checked after sending.
        double ana = horas("VALB", "R001", "22/01/2024"), lucia = horas("VALB", "R003", "22/01/2024");

        enviar(f);
        DialogFragment hoja = (DialogFragment) f.getSupportFragmentManager().findFragmentByTag("seleccionBrigada");
        StandIn.tocar(hoja.getView().findViewById(R.id.btnConfirmar));
        // Confirming removes the sheet from its fragment manager.
        assertFalse(hoja.isAdded());
        // The local rows carry the form's own fields too (añadirCamposLocales).
        assertEquals("H3", bd.cargarOperario(bd.getWritableDatabase(), "TU PARTE").tipoHoras);
        assertEquals("Ana García Llopis", bd.cargarOperario(bd.getWritableDatabase(), "Lucía Ferrer Navarro").nombreRevisor);

        Intent siguiente = shadowOf(f).getNextStartedActivity();
        ResumenPartesBrigadasView resumen = Robolectric.buildActivity(ResumenPartesBrigadasView.class, siguiente).setup().get();
        TabLayout tabs = resumen.findViewById(R.id.tabsBrigada);
        assertEquals(3, tabs.getTabCount());
        assertEquals("TU PARTE", tabs.getTabAt(0).getText());
        assertEquals("22/01/2024", ((TextView) resumen.findViewById(R.id.txtFecha)).getText().toString());

        // Tab 0 is the user's parte: its hours become 6, the workers' stay 8.
        StandIn.tocar(resumen.containerHorasNormales);
        AlertDialog dialogo = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialogo.findViewById(R.id.input)).setText("6");
        StandIn.tocar(dialogo.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("6", ((TextView) resumen.findViewById(R.id.txtHorasNormales)).getText().toString());
        assertEquals("Se ha modificado: horas normales", PartesTrabajoTest.snackbar(resumen));

        StandIn.tocar(resumen.cardVistaPrevia);
        VistaPreviaBrigadasView previa = Robolectric.buildActivity(VistaPreviaBrigadasView.class,
                shadowOf(resumen).getNextStartedActivity()).setup().get();
        // The preview lists one parte per tab.
        assertEquals(3, ((RecyclerView) previa.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        StandIn.tocar(resumen.cardEnviar);
        assertTrue(StandIn.esperar(() -> mensaje().startsWith("Todos los partes se han registrado")));
        // The user's total grows by the edited 6 hours, while R003 keeps the form's 8.
        assertEquals(ana + 6, horas("VALB", "R001", "22/01/2024"), 0.001);
        assertEquals(lucia + 8, horas("VALB", "R003", "22/01/2024"), 0.001);
        StandIn.tocar(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming the final dialog returns to the period list.
        assertEquals(PartesTrabajoView.class.getName(), shadowOf(resumen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laHojaDeLaBrigadaRehechaPorElSistemaSeCierraSinFallar() {
        StandIn.arrancar();
        FormularioPartesTrabajoView f = abrir("R001", "VALB");
        MySqliteOpenHelper bd = new MySqliteOpenHelper(f);
        bd.guardarOperario(bd.getWritableDatabase(), "R002", "Pedro Martínez Soler", "VAL01");
        enviar(f);
        // After StandIn.rehacer, the recreated form has no fragment under the sheet's tag.
        assertNull(StandIn.rehacer(f).getSupportFragmentManager().findFragmentByTag("seleccionBrigada"));
    }
}
