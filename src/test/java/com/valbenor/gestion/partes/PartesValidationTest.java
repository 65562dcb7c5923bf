/*
 * Drives the parte form under Robolectric, pressing Enviar after each field is filled and checking
 * the message that blocks the send, until the form reaches its question of what to do. Each test
 * opens the form for a resource and company code through the helpers shared with
 * FormularioPartesTrabajoTest.
 */
package com.valbenor.gestion.partes;

import static com.valbenor.gestion.partes.FormularioPartesTrabajoTest.abrir;
import static com.valbenor.gestion.partes.FormularioPartesTrabajoTest.elegir;
import static com.valbenor.gestion.partes.FormularioPartesTrabajoTest.elegirFecha;
import static com.valbenor.gestion.partes.FormularioPartesTrabajoTest.enviar;
import static com.valbenor.gestion.partes.FormularioPartesTrabajoTest.escribir;
import static com.valbenor.gestion.partes.FormularioPartesTrabajoTest.mensaje;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valbenor.gestion.Activities.Personal.PartesTrabajo.FormularioPartesTrabajo.FormularioPartesTrabajoView;
import com.valbenor.gestion.R;
import com.valbenor.gestion.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** PartesValidation.validar: what keeps "Enviar" from sending, one mistake at a time. */
@RunWith(RobolectricTestRunner.class)
public class PartesValidationTest {
    /**
     * Runs before each test, so StandIn.arrancar has run before any form is opened.
     */
    @Before
    public void arrancar() {
        StandIn.arrancar();
    }

    /**
     * Taps Enviar, then returns the message read by the imported mensaje helper, so each assertion
     * sees only the check that stopped this send.
     */
    private static String alEnviar(FormularioPartesTrabajoView f) {
        StandIn.tocar(f.findViewById(R.id.btnEnviar));
        return mensaje();
    }

    @Test
    public void cadaDatoObligatorioQueFaltaDetieneElEnvio() {
        // The checks come in a fixed order: date, hours, obra, trabajo realizado, then
        // intervención when TET AT is ticked. Each step fixes one of them so that the next message
        // shows. For example, hours 25 gives the 24-hour limit, and hours 8 moves on to the obra
        // message.
        FormularioPartesTrabajoView f = abrir("R001", "VALB");
        assertEquals("No has introducido la fecha.", alEnviar(f));
        elegirFecha(f, 23, 1, 2024);
        // Zero hours is refused before the upper limit is checked, and the message is matched only
        // by its start.
        f.hNormales.setText("0");
        assertTrue(alEnviar(f).startsWith("No se pueden registrar 0"));
        f.hNormales.setText("25");
        assertEquals("No puedes registrar un parte DIARIO de más de 24 horas.", alEnviar(f));
        f.hNormales.setText("8");
        assertEquals("No has introducido la obra.", alEnviar(f));
        f.inputObra.setText("OB24003");
        assertEquals("Es necesario que indiques el trabajo realizado en tu parte de trabajo.", alEnviar(f));
        escribir(f, R.id.inputTrabajoRealizado, "Revisión de báculos");
        // Ticking TET AT adds a requirement, so trabajo realizado alone no longer lets the send
        // through.
        StandIn.tocar(f.TETAT);
        assertEquals("Es necesario que indiques la/s intervención/es cuando el trabajo es en TET AT", alEnviar(f));
        escribir(f, R.id.inputIntervencion, "CT-118");
        // The intervención counts only once it is added with its button; text typed in the field
        // alone still gives the message above.
        StandIn.tocar(f.findViewById(R.id.btnAnyadirIntervencion));
        // With every check passed, the send reaches the confirmation question instead of an error.
        assertEquals("¿Qué quieres hacer?", enviar(f));
    }

    /** N010 sees the extra obra data: the stand-in takes the parte only with its aviso in them. */
    @Test
    public void elAvisoSATElegidoEnSuListaLlegaConElParte() throws Exception {
        FormularioPartesTrabajoView f = abrir("N010", "NORT");
        elegirFecha(f, 24, 1, 2024);
        f.hNormales.setText("4");
        // Item 2 of the incidencias spinner is AVISOS SAT. The main looper is idled so the
        // selection is handled before it is read back.
        f.spinnerIncidencias.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("AVISOS SAT", f.spinnerIncidencias.getSelectedItem());
        // With AVISOS SAT chosen, an empty aviso field blocks the send.
        assertEquals("Es necesario indicar el aviso SAT del parte.", alEnviar(f));
        StandIn.tocar(f.findViewById(R.id.btnBuscarAvisoSAT));
        // Picking the first row of the SAT list fills inputAvisoSAT with that aviso's code, which
        // then lets the parte go through.
        elegir(f, R.id.listaAvisosSAT, 0);
        assertEquals("SAT-N031", f.inputAvisoSAT.getText().toString());
        assertEquals("¿Qué quieres hacer?", enviar(f));
    }
}
