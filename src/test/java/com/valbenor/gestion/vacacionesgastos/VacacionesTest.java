/*
 * Exercises the holiday screens under Robolectric with Ana's session. It covers her own requests
 * and their states, new requests from the form with availability checks and proof photos, and the
 * details screen with upload and PDF download. It also covers the team view with sub-teams and
 * breadcrumbs, revoking team requests, and the help screens. Screens are chained by hand: a tap
 * queues an intent that siguiente checks, and the test then builds that activity. Requests are
 * found in lists by their start date as dd/MM/yyyy text. Several tests reopen a screen to confirm
 * that a change reached the data and not only the adapter.
 */
package com.valbenor.gestion.vacacionesgastos;

import static com.valbenor.gestion.vacacionesgastos.Pasos.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.valbenor.gestion.Activities.ActivitiesApoyo.Ayudas.AyudasDetallesVacaciones;
import com.valbenor.gestion.Activities.ActivitiesApoyo.Ayudas.AyudasSolicitudesPersonaEquipo;
import com.valbenor.gestion.Activities.ActivitiesApoyo.Ayudas.AyudasVacaciones;
import com.valbenor.gestion.Activities.ActivitiesApoyo.Ayudas.AyudasVacacionesEquipo;
import com.valbenor.gestion.Activities.ModulosPrincipales.MenuPrincipal;
import com.valbenor.gestion.Activities.Personal.ActivitiesApoyo.DetallesSolicitudesVacaciones;
import com.valbenor.gestion.Activities.Personal.ActivitiesApoyo.SolicitudesPersonaEquipo;
import com.valbenor.gestion.Activities.Personal.ActivitiesApoyo.VacacionesEquipo.VacacionesEquipoView;
import com.valbenor.gestion.Activities.Personal.Vacaciones;
import com.valbenor.gestion.R;
import com.valbenor.gestion.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** Own requests, new request, details and proof, the team, revoking, help. */
@RunWith(RobolectricTestRunner.class)
public class VacacionesTest {
    /**
     * The application context, used to build intents and to read myPrefs.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test: arrancar first, then the session named sesionAna.
     */
    @Before
    public void sesion() {
        StandIn.arrancar();
        StandIn.sesionAna();
    }

    /** Vacaciones as PersonalFragmentView opens it, with its list loaded. */
    private Vacaciones vacaciones(boolean llevaEquipo) {
        // The llevaEquipo extra decides whether the team button shows. Waiting for a child row
        // makes sure the list came back non-empty.
        Vacaciones v = Robolectric.buildActivity(Vacaciones.class, new Intent(ctx, Vacaciones.class).putExtra("llevaEquipo", llevaEquipo)).setup().get();
        assertTrue(StandIn.esperar(() -> lista(v).getChildCount() > 0));
        return v;
    }

    private static RecyclerView lista(android.app.Activity a) {
        return a.findViewById(R.id.historialVacaciones);
    }

    /** The new-request form, after the local-holidays warning, with its licence types loaded. */
    private View formulario(Vacaciones v) {
        // The new-request button first shows a warning about local holidays. Its positive button
        // closes the warning, and only after that is the form fragment looked up by its tag.
        StandIn.tocar(v.findViewById(R.id.nuevasVacaciones));
        pulsar(DialogInterface.BUTTON_POSITIVE);
        View f = v.getSupportFragmentManager().findFragmentByTag("formularioSolicitudVacaciones").getView();
        // The licence-type spinner gets its adapter once its data has loaded.
        assertTrue(StandIn.esperar(() -> ((Spinner) f.findViewById(R.id.tipoLicencia)).getAdapter() != null));
        return f;
    }

    /**
     * Selects the request type, idles so the selection settles, then picks the licence by index.
     * The indexes follow the loaded data: type 4 with licence 2 ends up as Nacimiento de hijo/a in
     * the details intent.
     */
    private static void tipo(View f, int tipo, int licencia) {
        ((Spinner) f.findViewById(R.id.tipoVacaciones)).setSelection(tipo);
        idle();
        ((Spinner) f.findViewById(R.id.tipoLicencia)).setSelection(licencia);
    }

    @Test
    public void v1_elMenuAbreLasSolicitudesPropiasConSuEstado() {
        MenuPrincipal menu = Robolectric.setupActivity(MenuPrincipal.class);
        assertTrue(StandIn.esperar(() -> ctx.getSharedPreferences("myPrefs", 0).contains("nombreCorto")));
        StandIn.tocar(menu.findViewById(R.id.cardVacaciones));
        // Tapping the Vacaciones card passes llevaEquipo true for Ana, which is why the team
        // button is visible below.
        Intent intent = siguiente(menu, Vacaciones.class);
        assertTrue(intent.getBooleanExtra("llevaEquipo", false));

        Vacaciones v = Robolectric.buildActivity(Vacaciones.class, intent).setup().get();
        // Rows are found by their start date: 21/12/2026 is a rejected request and 03/08/2026
        // spans 10 days.
        assertTrue(StandIn.esperar(() -> fila(lista(v), "21/12/2026") != null));
        assertEquals("Rechazada", texto(fila(lista(v), "21/12/2026"), R.id.txtEstado));
        assertEquals("10 días", texto(fila(lista(v), "03/08/2026"), R.id.txtDias));
        assertEquals(View.VISIBLE, v.findViewById(R.id.vacacionesEquipo).getVisibility());
        assertTrue(StandIn.esperar(() -> ShadowLog.getLogsForTag("RESPONSE Metrica").stream().anyMatch(l -> l.msg.contains("OK"))));

        // Whoever leads no team gets no team button.
        Vacaciones sinEquipo = vacaciones(false);
        assertEquals(View.GONE, sinEquipo.findViewById(R.id.vacacionesEquipo).getVisibility());
        assertEquals(View.VISIBLE, sinEquipo.findViewById(R.id.nuevasVacaciones).getVisibility());
    }

    @Test
    public void v2_unaPendienteSeBorraDeslizandoTrasConfirmar() {
        Vacaciones v = vacaciones(true);
        RecyclerView rv = lista(v);
        // 05/04/2027 is pending, so the swipe asks to confirm the deletion.
        deslizar(rv, "05/04/2027");
        pulsar(DialogInterface.BUTTON_POSITIVE);
        assertTrue(StandIn.esperar(() -> avisa("se ha eliminado correctamente")));
        // Idles after the success message so the adapter drops the row before it is searched for.
        idle();
        assertNull(fila(rv, "05/04/2027"));
        // A fresh activity reloads the list, so the deletion must have reached the data.
        Vacaciones otraVez = vacaciones(true);
        assertNull(fila(lista(otraVez), "05/04/2027"));
    }

    @Test
    public void v3_unaLicenciaConFotoSeGuardaConSuJustificanteYSeLista() {
        Vacaciones v = vacaciones(true);
        View f = formulario(v);
        // Start date 10 March 2027, with the month given as 1-12 as fecha expects.
        fecha(f.findViewById(R.id.inicio), 2027, 3, 10);
        tipo(f, 4, 2);
        // Choosing a licence changes the action button's text to Solicitar licencia.
        assertEquals("Solicitar licencia", texto(f, R.id.comprobarDisponibilidad));
        StandIn.tocar(f.findViewById(R.id.btnAnyadirFotoGaleria));
        // A gallery photo is attached before the request is sent, which is why the details later
        // report a file.
        fotoDeGaleria(v);
        StandIn.tocar(f.findViewById(R.id.comprobarDisponibilidad));
        assertTrue(StandIn.esperar(() -> avisa("pendiente de aprobación")));
        // The form slides away and is gone for good: it doesn't come back when the screen turns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(v.getSupportFragmentManager().findFragmentByTag("formularioSolicitudVacaciones"));

        assertTrue(StandIn.esperar(() -> fila(lista(v), "10/03/2027") != null));
        View nueva = fila(lista(v), "10/03/2027");
        assertEquals("Pendiente", texto(nueva, R.id.txtEstado));
        assertEquals("Días de licencia", texto(nueva, R.id.txtTipo));
        StandIn.tocar(nueva);
        // The details intent carries the licence name and existeFichero SI, the latter coming from
        // the photo attached above.
        Intent detalle = siguiente(v, DetallesSolicitudesVacaciones.class);
        assertEquals("Nacimiento de hijo/a", detalle.getStringExtra("tipoLicencia"));
        assertEquals("SI", detalle.getStringExtra("existeFichero"));
    }

    @Test
    public void v3_laDisponibilidadRechazaFechasSolapadasYDescuentaLosDiasLaborables() {
        Vacaciones v = vacaciones(true);
        View f = formulario(v);
        // A start on 10/08/2026 with type 1 falls inside the existing request from 03/08 to
        // 14/08/2026, so the check reports the overlap.
        fecha(f.findViewById(R.id.inicio), 2026, 8, 10);
        tipo(f, 1, 0);
        StandIn.tocar(f.findViewById(R.id.comprobarDisponibilidad));
        assertTrue(StandIn.esperar(() -> avisa("ya tiene Vacaciones solicitadas del 03/08/2026 al 14/08/2026")));
        pulsar(DialogInterface.BUTTON_POSITIVE);

        // From Friday 5 to Tuesday 9 February 2027 spans five calendar days. The message counts 3
        // because Saturday 6 and Sunday 7 are left out.
        fecha(f.findViewById(R.id.inicio), 2027, 2, 5);
        fecha(f.findViewById(R.id.fin), 2027, 2, 9);
        StandIn.tocar(f.findViewById(R.id.comprobarDisponibilidad));
        assertTrue(StandIn.esperar(() -> avisa("se te descontarán 3 días")));
        // Confirming creates the request, which is then listed with 3 días.
        pulsar(DialogInterface.BUTTON_POSITIVE);
        assertTrue(StandIn.esperar(() -> fila(lista(v), "05/02/2027") != null));
        assertEquals("3 días", texto(fila(lista(v), "05/02/2027"), R.id.txtDias));
    }

    @Test
    public void v4_seAdjuntaElJustificanteYSeDescargaParaVerlo() throws Exception {
        Vacaciones v = vacaciones(true);
        // 10/05/2027 is a licence for Matrimonio de un familiar. Attaching proof opens the photo
        // card, and one gallery photo is sent.
        StandIn.tocar(fila(lista(v), "10/05/2027"));
        DetallesSolicitudesVacaciones d = Robolectric.buildActivity(DetallesSolicitudesVacaciones.class, siguiente(v, DetallesSolicitudesVacaciones.class)).setup().get();
        assertEquals("Días de licencia - Matrimonio de un familiar", texto(d.getWindow().getDecorView(), R.id.txtTipo));
        StandIn.tocar(d.findViewById(R.id.btnAdjuntarJustificante));
        assertEquals(View.VISIBLE, d.findViewById(R.id.cardFotos).getVisibility());
        StandIn.tocar(d.findViewById(R.id.btnAnyadirFotoGaleria));
        fotoDeGaleria(d);
        StandIn.tocar(d.findViewById(R.id.btnEnviarDocumentacion));
        assertTrue(StandIn.esperar(() -> avisa("se ha enviado correctamente")));

        // Reopening shows the button as Reemplazar justificante, so the proof is now stored.
        Vacaciones otraVez = vacaciones(true);
        StandIn.tocar(fila(lista(otraVez), "10/05/2027"));
        d = Robolectric.buildActivity(DetallesSolicitudesVacaciones.class, siguiente(otraVez, DetallesSolicitudesVacaciones.class)).setup().get();
        assertEquals("Reemplazar justificante", texto(d.getWindow().getDecorView(), R.id.btnAdjuntarJustificante));
        // Clears the intents queued so far, so the wait below sees only what the download starts.
        shadowOf(d).clearNextStartedActivities();
        StandIn.tocar(d.findViewById(R.id.btnDescargarJustificante));
        // An effectively final copy for the lambda, since d was reassigned above and could not be
        // captured.
        DetallesSolicitudesVacaciones detalles = d;
        // The download completes asynchronously, so the test waits until a chooser intent is
        // queued.
        assertTrue(StandIn.esperar(() -> shadowOf(detalles).peekNextStartedActivity() != null
                && Intent.ACTION_CHOOSER.equals(shadowOf(detalles).peekNextStartedActivity().getAction())));
        Intent selector = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, selector.getAction());
        // The chooser must grant read access to the file's URI to whichever viewer is picked.
        assertTrue((selector.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Intent visor = selector.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", visor.getType());
        // ISO-8859-1 maps every byte to one char, so the saved adjunto.pdf can be searched as text
        // for a page marker.
        String pdf = new String(Files.readAllBytes(new File(d.getFilesDir(), "adjunto.pdf").toPath()), "ISO-8859-1");
        assertTrue(pdf.contains("/Type /Page"));
    }

    @Test
    public void v4_unaLicenciaSinJustificantePideAdjuntarloYNoSeAceptaVacio() {
        Vacaciones v = vacaciones(true);
        View f = formulario(v);
        fecha(f.findViewById(R.id.inicio), 2027, 6, 14);
        // Type 4 with licence 5 is sent with no photo, so the request is stored without a file.
        tipo(f, 4, 5);
        StandIn.tocar(f.findViewById(R.id.comprobarDisponibilidad));
        assertTrue(StandIn.esperar(() -> fila(lista(v), "14/06/2027") != null));
        StandIn.tocar(fila(lista(v), "14/06/2027"));
        Intent intent = siguiente(v, DetallesSolicitudesVacaciones.class);
        // existeFichero NO is what makes the details offer to attach proof and hide the download
        // button.
        assertEquals("NO", intent.getStringExtra("existeFichero"));

        DetallesSolicitudesVacaciones d = Robolectric.buildActivity(DetallesSolicitudesVacaciones.class, intent).setup().get();
        assertEquals(View.VISIBLE, d.findViewById(R.id.linearJustificante).getVisibility());
        assertEquals("Adjuntar justificante", texto(d.getWindow().getDecorView(), R.id.btnAdjuntarJustificante));
        assertEquals(View.GONE, d.findViewById(R.id.btnDescargarJustificante).getVisibility());
        StandIn.tocar(d.findViewById(R.id.btnAdjuntarJustificante));
        // Remembering the latest dialog lets the test prove that no loader appeared; the refusal
        // shows as text in the window instead.
        android.app.Dialog antes = dialogo();
        StandIn.tocar(d.findViewById(R.id.btnEnviarDocumentacion));
        // No photo: nothing is sent (no loader), the screen asks for one.
        assertSame(antes, dialogo());
        assertTrue(contiene(d.getWindow().getDecorView(), "Debes añadir alguna foto del/los justificante/s"));
    }

    @Test
    public void v5_elEquipoConSusDiasLosSubequiposYLasMigasDeVuelta() {
        Vacaciones v = vacaciones(true);
        StandIn.tocar(v.findViewById(R.id.vacacionesEquipo));
        VacacionesEquipoView e = Robolectric.buildActivity(VacacionesEquipoView.class, siguiente(v, VacacionesEquipoView.class)).setup().get();
        RecyclerView personas = e.findViewById(R.id.personasEquipo);
        assertTrue(StandIn.esperar(() -> fila(personas, "Lucía Ferrer Navarro") != null));
        // Pedro's btnVerEquipo is INVISIBLE, meaning he has no team to open, while Lucía's is
        // tapped to open hers.
        assertEquals(View.INVISIBLE, fila(personas, "Pedro Martínez Soler").findViewById(R.id.btnVerEquipo).getVisibility());

        StandIn.tocar(fila(personas, "Lucía Ferrer Navarro").findViewById(R.id.btnVerEquipo));
        assertTrue(StandIn.esperar(() -> fila(personas, "Marta Sanchis Vidal") != null));
        View marta = fila(personas, "Marta Sanchis Vidal");
        assertEquals("5", texto(marta, R.id.diasDisfrutados));
        assertEquals("2", texto(marta, R.id.diasSolicitados));
        assertEquals("15", texto(marta, R.id.diasRestantes));
        assertEquals("1", texto(marta, R.id.diasAnyoAnterior));
        assertEquals("Equipo de Lucía Ferrer Navarro:", texto(e.getWindow().getDecorView(), R.id.labelEquipoDe));

        RecyclerView migas = e.findViewById(R.id.navegacionEquipos);
        // Idle lays out the breadcrumbs before their first child is read. That first crumb is the
        // top level, shown by the initials an.
        idle();
        assertEquals("an", texto(migas.getChildAt(0), R.id.txtIniciales));
        // Tapping the first crumb goes back to the top team, which hides the breadcrumb card
        // again.
        StandIn.tocar(migas.getChildAt(0).findViewById(R.id.elemento));
        assertTrue(StandIn.esperar(() -> fila(personas, "Pedro Martínez Soler") != null));
        assertEquals("Tu equipo:", texto(e.getWindow().getDecorView(), R.id.labelEquipoDe));
        assertEquals(View.GONE, e.findViewById(R.id.cardNavegacion).getVisibility());
    }

    private SolicitudesPersonaEquipo solicitudesDePedro() {
        // Opens the team of R001 directly through recursoResponsable, then Pedro's requests.
        // Waiting for more than one row makes sure the list is filled before it is searched.
        VacacionesEquipoView e = Robolectric.buildActivity(VacacionesEquipoView.class,
                new Intent(ctx, VacacionesEquipoView.class).putExtra("recursoResponsable", "R001")).setup().get();
        RecyclerView personas = e.findViewById(R.id.personasEquipo);
        assertTrue(StandIn.esperar(() -> fila(personas, "Pedro Martínez Soler") != null));
        StandIn.tocar(fila(personas, "Pedro Martínez Soler").findViewById(R.id.personaEquipo));
        SolicitudesPersonaEquipo s = Robolectric.buildActivity(SolicitudesPersonaEquipo.class, siguiente(e, SolicitudesPersonaEquipo.class)).setup().get();
        assertTrue(StandIn.esperar(() -> lista(s).getChildCount() > 1));
        return s;
    }

    @Test
    public void v6_unaAprobadaDelEquipoSeRevocaDeslizando() {
        SolicitudesPersonaEquipo s = solicitudesDePedro();
        assertEquals("Pedro Martínez Soler", s.getSupportActionBar().getTitle());
        // 06/07/2026 is approved, so the swipe offers to revoke it. After confirming, the row
        // stays in the list and reads Revocada.
        deslizar(lista(s), "06/07/2026");
        pulsar(DialogInterface.BUTTON_POSITIVE);
        assertTrue(StandIn.esperar(() -> avisa("se ha revocado correctamente")));
        assertTrue(StandIn.esperar(() -> fila(lista(s), "06/07/2026") != null && texto(fila(lista(s), "06/07/2026"), R.id.txtEstado).equals("Revocada")));
    }

    @Test
    public void soloSeBorranLasPendientesYSoloSeRevocanLasAprobadas() {
        Vacaciones v = vacaciones(true);
        android.app.Dialog antes = dialogo();
        // 03/08/2026 is approved, so a swipe in the user's own list opens no dialog. 10/05/2027 is
        // pending and asks to delete, and the negative button keeps it.
        deslizar(lista(v), "03/08/2026");
        idle();
        assertSame(antes, dialogo());
        deslizar(lista(v), "10/05/2027");
        assertEquals("¿Deseas eliminar tu solicitud de vacaciones?", mensaje());
        pulsar(DialogInterface.BUTTON_NEGATIVE);
        assertNotNull(fila(lista(v), "10/05/2027"));

        SolicitudesPersonaEquipo s = solicitudesDePedro();
        antes = dialogo();
        // In the team list a pending request cannot be revoked: no dialog opens and its state
        // stays Pendiente.
        deslizar(lista(s), "02/11/2026");
        assertSame(antes, dialogo());
        assertEquals("Pendiente", texto(fila(lista(s), "02/11/2026"), R.id.txtEstado));
    }

    @Test
    public void unEquipoQueNoCargaLoDiceEnUnAviso() {
        // The test data has no resource R999, and the load failure is reported in a dialog.
        Robolectric.buildActivity(VacacionesEquipoView.class, new Intent(ctx, VacacionesEquipoView.class).putExtra("recursoResponsable", "R999")).setup();
        assertTrue(StandIn.esperar(() -> avisa("No existe el recurso R999")));
    }

    @Test
    public void v7_losMenusAbrenLaAyuda() {
        Vacaciones v = vacaciones(true);
        v.onOptionsItemSelected(new RoboMenuItem(R.id.ayuda));
        Robolectric.buildActivity(AyudasVacaciones.class, siguiente(v, AyudasVacaciones.class)).setup();

        // The intent names no target class, only the recursoResponsable extra.
        VacacionesEquipoView e = Robolectric.buildActivity(VacacionesEquipoView.class, new Intent().putExtra("recursoResponsable", "R001")).setup().get();
        e.onOptionsItemSelected(new RoboMenuItem(R.id.ayuda));
        Robolectric.buildActivity(AyudasVacacionesEquipo.class, siguiente(e, AyudasVacacionesEquipo.class)).setup();

        SolicitudesPersonaEquipo s = solicitudesDePedro();
        s.onOptionsItemSelected(new RoboMenuItem(R.id.ayuda));
        Robolectric.buildActivity(AyudasSolicitudesPersonaEquipo.class, siguiente(s, AyudasSolicitudesPersonaEquipo.class)).setup();

        // Reuses v, which is still alive, to open the details of 03/08/2026 for their help entry.
        StandIn.tocar(fila(lista(v), "03/08/2026"));
        DetallesSolicitudesVacaciones d = Robolectric.buildActivity(DetallesSolicitudesVacaciones.class, siguiente(v, DetallesSolicitudesVacaciones.class)).setup().get();
        d.onOptionsItemSelected(new RoboMenuItem(R.id.ayuda));
        Robolectric.buildActivity(AyudasDetallesVacaciones.class, siguiente(d, AyudasDetallesVacaciones.class)).setup();
    }
}
