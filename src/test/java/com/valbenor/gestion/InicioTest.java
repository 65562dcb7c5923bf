/*
 * Drives the real screens under Robolectric, with StandIn started by @Before ahead of every test,
 * and checks both what appears on screen and what lands in the myPrefs preferences. The helpers
 * build on each other. entrar types credentials and taps log in, and entrarEn also waits for Login
 * to finish and builds the screen it started. siguiente asserts which screen an Activity launched,
 * aceptar taps a dialog's positive button once its message matches, and opcion fires a toolbar
 * item. Some tests change server state directly through StandIn.post and then check that the
 * screens reflect it.
 */
package com.valbenor.gestion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;
import com.valbenor.gestion.Activities.AcuerdoLegal;
import com.valbenor.gestion.Activities.ActivitiesApoyo.ActivityPruebas;
import com.valbenor.gestion.Activities.Almacenes.AlbaranesCompra.AlbaranesCompra;
import com.valbenor.gestion.Activities.Login;
import com.valbenor.gestion.Activities.ModulosPrincipales.MenuPrincipal;
import com.valbenor.gestion.Activities.ModulosPrincipales.Perfil;
import com.valbenor.gestion.Activities.Personal.ActivitiesApoyo.CabecerasFirmas;
import com.valbenor.gestion.Activities.Personal.Firmas;
import com.valbenor.gestion.Activities.Welcome.Welcome_1;
import com.valbenor.gestion.Activities.Welcome.Welcome_2;
import com.valbenor.gestion.Activities.Welcome.Welcome_3;
import com.valbenor.gestion.Activities.Welcome.Welcome_4;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Log in, the legal terms, the welcome tour, the main menu's tabs, the profile and the test environment. */
@RunWith(RobolectricTestRunner.class)
public class InicioTest {
    @Before
    public void arrancar() {
        StandIn.arrancar();
    }

    /**
     * Reads the preferences file myPrefs, where the assertions expect log-in, the tour and Perfil
     * to have stored their values.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
    }

    /**
     * Only types and taps, without waiting, so each caller decides whether to wait for Login to
     * finish or for an error dialog.
     */
    private static Login entrar(String usuario, String password) {
        Login login = Robolectric.setupActivity(Login.class);
        ((EditText) login.findViewById(R.id.txtUsuarioLogin)).setText(usuario);
        ((EditText) login.findViewById(R.id.txtPasswordLogin)).setText(password);
        StandIn.tocar(login.findViewById(R.id.btnLogin));
        return login;
    }

    /** Logs in and returns the screen the launcher opened, of that class. */
    private static <T extends Activity> T entrarEn(String usuario, String password, Class<T> esperada) {
        Login login = entrar(usuario, password);
        assertTrue(StandIn.esperar(login::isFinishing));
        // siguiente fails the test unless the launched Intent names esperada, and that Intent is
        // passed to the new screen so it receives its extras.
        return Robolectric.buildActivity(esperada, siguiente(login, esperada)).setup().get();
    }

    private static String mensajeDelDialogo() {
        // getLatestDialog is null before any dialog has shown, and a dialog may have no message
        // view; both cases give an empty string, so wait conditions can call this repeatedly.
        TextView mensaje = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        return mensaje == null ? "" : mensaje.getText().toString();
    }

    /** Waits for the dialog that says the text and taps its positive button. */
    private static void aceptar(String mensaje) {
        // Checking the message, not only isShowing, makes a second call wait until the next dialog
        // has replaced the previous one as the latest, as in a confirmation followed by its
        // result.
        assertTrue(StandIn.esperar(() -> ShadowDialog.getLatestDialog().isShowing() && mensajeDelDialogo().equals(mensaje)));
        Dialog dialogo = ShadowDialog.getLatestDialog();
        // Both the AppCompat and the platform AlertDialog are handled, because their getButton
        // methods belong to different classes.
        StandIn.tocar(dialogo instanceof AlertDialog ? ((AlertDialog) dialogo).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.app.AlertDialog) dialogo).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static Intent siguiente(Activity activity, Class<?> esperada) {
        // getNextStartedActivity removes the recorded Intent, so each launch can be checked only
        // once; if nothing was started it returns null and the next line throws, failing the test.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(esperada.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Taps an item of the toolbar's menu (its overflow), as MenuPrincipal inflates it. */
    private static void opcion(Activity activity, int item) {
        // Idling the main looper before the action runs pending work such as menu setup, and
        // idling again afterwards runs whatever the action posted.
        shadowOf(Looper.getMainLooper()).idle();
        // MenuPrincipal answers with super's false even for the items it handles.
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String texto(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void entrarGuardaLaSesionYElAcuerdoAceptadoNoSeVuelveAPedir() {
        // A first log-in for this user leads to AcuerdoLegal rather than the welcome tour or the
        // menu.
        Login login = entrar("jorge", "jorge2024");
        assertTrue(StandIn.esperar(login::isFinishing));
        AcuerdoLegal acuerdo = Robolectric.buildActivity(AcuerdoLegal.class, siguiente(login, AcuerdoLegal.class)).setup().get();
        // By the time Login finished, it had already stored this user's resource, company and user
        // codes.
        assertEquals("N010", prefs().getString("cod_recurso", null));
        assertEquals("NORT", prefs().getString("empresa", null));
        assertEquals("jorge", prefs().getString("usuario", null));

        // Tapping the button with the box unticked shows a dialog and keeps the screen open; only
        // after ticking the box does the same button finish it and start the welcome tour.
        StandIn.tocar(acuerdo.findViewById(R.id.button));
        aceptar("Es un requisito obligatorio para acceder al contenido de la aplicación.");
        assertFalse(acuerdo.isFinishing());
        StandIn.tocar(acuerdo.findViewById(R.id.checkAceptaAcuerdoLegal));
        StandIn.tocar(acuerdo.findViewById(R.id.button));
        assertTrue(StandIn.esperar(acuerdo::isFinishing));
        siguiente(acuerdo, Welcome_1.class);

        // Accepted once: the next log-in goes where the acceptance went.
        entrarEn("jorge", "jorge2024", Welcome_1.class);
    }

    @Test
    public void unaContrasenaErroneaMuestraElMensajeDelServidor() {
        // A wrong password keeps Login open and shows the server's text verbatim; the test waits
        // for any non-empty message first and only then compares it.
        Login login = entrar("ana", "otra");
        assertTrue(StandIn.esperar(() -> !mensajeDelDialogo().isEmpty()));
        assertEquals("Usuario o contraseña incorrectos", mensajeDelDialogo());
        assertFalse(login.isFinishing());
    }

    @Test
    public void laBienvenidaTerminaEnElMenuPrincipal() {
        Activity pantalla = Robolectric.setupActivity(Welcome_1.class);
        for (Class<? extends Activity> siguiente : List.of(Welcome_2.class, Welcome_3.class, Welcome_4.class)) {
            // The arrows appear on timers (4.5 s at most), as the user waits.
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            // Welcome_1 and Welcome_2 advance with btnNext and Welcome_3 with next; Welcome_4 ends
            // with finish, after the loop.
            StandIn.tocar(pantalla.findViewById(pantalla instanceof Welcome_1 || pantalla instanceof Welcome_2 ? R.id.btnNext : R.id.next));
            pantalla = Robolectric.buildActivity(siguiente, siguiente(pantalla, siguiente)).setup().get();
        }
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        StandIn.tocar(pantalla.findViewById(R.id.finish));
        Intent menu = siguiente(pantalla, MenuPrincipal.class);
        // The menu opens as a new task that clears the tour, so Back cannot return to it, and
        // primerAcceso is written as false (its absence would read as true here).
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, menu.getFlags());
        assertFalse(prefs().getBoolean("primerAcceso", true));
    }

    @Test
    public void lasPestanasMuestranLosContadoresDelServidor() throws Exception {
        StandIn.sesionAna();
        // Expectations come from the service's own reply rather than fixed numbers: content is a
        // '#'-separated list, and fields are picked by position, e.g. index 5 for valorFirmas and
        // 6 for valorCH.
        String[] campos = new JSONObject(StandIn.post("https://api.gestion.example/api/ObtenerDatosMenuPrincipal",
                "empresa", "VALB", "codRecurso", "R001", "codUsuario", "ana")).getString("content").split("#");
        MenuPrincipal menu = Robolectric.setupActivity(MenuPrincipal.class);
        assertTrue(StandIn.esperar(() -> texto(menu, R.id.labelFechaUltimoParte).equals(campos[9])
                && texto(menu, R.id.valorFirmas).equals(campos[5]) && texto(menu, R.id.valorCH).equals(campos[6])
                && texto(menu, R.id.valorTicketsTotales).equals(campos[2]) && texto(menu, R.id.txtCustodia).equals(campos[12])
                && texto(menu, R.id.txtPropiedad).equals(campos[13])));

        StandIn.tocar(((TabLayout) menu.findViewById(R.id.tabLayout)).getTabAt(1).view);
        // The pager slides to the tab on the frames drawn meanwhile, as the user waits.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Drawing into a throwaway 1x1 bitmap supplies one of those frames; its pixels are never
        // used.
        menu.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        StandIn.tocar(menu.findViewById(R.id.cardHerramientas));
        // The tools screen is checked by its class name as a string.
        assertEquals("com.valbenor.gestion.Activities.Almacenes.Herramientas.MenuHerramientasView",
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        StandIn.tocar(menu.findViewById(R.id.cardAlbaranesCompra));
        siguiente(menu, AlbaranesCompra.class);
        // No work warehouse yet: the transfers card sends the user to pick one in Perfil.
        StandIn.tocar(menu.findViewById(R.id.cardSalidasAlmacen));
        aceptar("Para indicar salidas de material de un almacén, debes indicar el almacén en el que trabajas.\n\n"
                + "Puedes configurarlo en tus ajustes de perfil.\n\n¿Quieres ir ahora?");
        // Accepting the prompt opens Perfil, and the same screen is then reached a second time
        // from the toolbar's profile item.
        siguiente(menu, Perfil.class);
        opcion(menu, R.id.menuPerfil);
        siguiente(menu, Perfil.class);
    }

    @Test
    public void elAlmacenElegidoEnElPerfilSigueTrasEntrarDeNuevo() {
        // lucia accepted the terms before and saw the tour on this phone.
        prefs().edit().putBoolean("primerAcceso", false).commit();
        // With primerAcceso already false, this log-in lands directly on MenuPrincipal instead of
        // the tour.
        MenuPrincipal menu = entrarEn("lucia", "lucia2024", MenuPrincipal.class);
        // Right after log-in, the preferences already hold this user's warehouse code.
        assertEquals("AL02", prefs().getString("almacen", null));

        opcion(menu, R.id.menuPerfil);
        Perfil perfil = Robolectric.buildActivity(Perfil.class, siguiente(menu, Perfil.class)).setup().get();
        Spinner almacenes = perfil.findViewById(R.id.spinnerAlmacenes);
        // The spinner has no adapter until the warehouse list is loaded, so the test waits for it
        // before reading the selection.
        assertTrue(StandIn.esperar(() -> almacenes.getAdapter() != null));
        assertEquals("AL02. Almacén Alicante", almacenes.getSelectedItem());
        // Picking the last entry must store its code; the wait's result is not asserted, so the
        // assertEquals that follows gives the clearer failure.
        almacenes.setSelection(almacenes.getAdapter().getCount() - 1);
        StandIn.esperar(() -> "AL03".equals(prefs().getString("almacen", null)));
        assertEquals("AL03", prefs().getString("almacen", null));

        // Logging in again keeps the new pick, and a second user then gets '-', so the stored
        // warehouse follows whoever logged in, not the last pick on the device.
        entrarEn("lucia", "lucia2024", MenuPrincipal.class);
        assertEquals("AL03", prefs().getString("almacen", null));

        // Another user on the same phone gets his own warehouse, not lucia's pick.
        entrarEn("pedro", "pedro2024", MenuPrincipal.class);
        assertEquals("-", prefs().getString("almacen", null));
    }

    /** The counters rule: a counter that falls to 0 ends on the server's 0, not on what it showed before. */
    @Test
    public void unContadorQueBajaACeroMuestraElCeroDelServidor() throws Exception {
        // Writing the session values directly replaces a log-in, so MenuPrincipal loads this
        // user's counters straight away.
        prefs().edit().putString("cod_recurso", "N010").putString("empresa", "NORT").putString("usuario", "jorge").commit();
        // jorge has a ticket and asks for 2 days.
        String gasto = StandIn.post("https://ws.example/api/codeunits/wsgestion/CrearGasto", "pEmpresa", "NORT", "pOperario", "N010",
                "pConcepto", "Comida", "pImporte", "12.5", "pFecha", LocalDate.now().toString());
        // Passing gasto as the assertion message shows the server's reply when it lacks OK.
        assertTrue(gasto, gasto.contains("OK"));
        assertTrue(StandIn.post("https://ws.example/api/wsgestion/InsertaPeticionVacaciones", "empresa", "NORT", "codRecurso", "N010",
                "inicio", "05/07/2027", "fin", "06/07/2027", "tipo", "Vacaciones").contains("insertadas correctamente"));
        // The controller is kept so the same screen can later be paused and resumed, which is how
        // the counters are reloaded below.
        ActivityController<MenuPrincipal> controlador = Robolectric.buildActivity(MenuPrincipal.class).setup();
        MenuPrincipal menu = controlador.get();
        // Expected values follow from the setup: one 12.5 ticket gives 1 and '12.5 €', and 2
        // requested days leaving 20 implies an allowance of 22.
        assertTrue(StandIn.esperar(() -> texto(menu, R.id.valorFirmas).equals("1") && texto(menu, R.id.valorCH).equals("1")
                && texto(menu, R.id.valorTicketsTotales).equals("1") && texto(menu, R.id.valorImporteTotal).equals("12.5 €")
                && texto(menu, R.id.labelDiasDisfrutados).equals("2 días solicitados")
                && texto(menu, R.id.labelDiasRestantes).equals("20 días restantes")));

        // jorge signs his document, validates his worker's clock-ins, deletes his ticket and asks for his other 20 days.
        assertTrue(StandIn.post("https://backend.example/api/FirmarDocumento", "empresa", "NORT", "tipoDocumento", "Pedido",
                "numDocumento", "PN-24-0011", "codUsuario", "jorge", "firmarComo", "Responsable").contains("OK"));
        assertTrue(StandIn.post("https://servicio.example/api/FirmarDocumento", "empresa", "NORT", "tipoDocumento", "Horario",
                "numDocumento", "N011", "codUsuario", "N010", "firmarComo", "MASIVO").contains("OK"));
        // The envelope and line numbers are cut out of CrearGasto's reply with regular
        // expressions; a reply containing 'sobre S1 con ... línea 3' gives S1 and 3, and a reply
        // that does not match is passed through whole.
        assertTrue(StandIn.post("https://ws.example/api/codeunits/wsgestion/EliminarGastoV2", "pEmpresa", "NORT", "pOperario", "N010",
                "numSobre", gasto.replaceAll(".*sobre (\\S+) con.*", "$1"), "numLinea", gasto.replaceAll(".*línea (\\d+).*", "$1")).contains("OK"));
        assertTrue(StandIn.post("https://ws.example/api/wsgestion/InsertaPeticionVacaciones", "empresa", "NORT", "codRecurso", "N010",
                "inicio", "07/07/2027", "fin", "03/08/2027", "tipo", "Vacaciones").contains("insertadas correctamente"));

        // After the resume every counter must read zero, with the amount written as '0.0 €'.
        controlador.pause().resume();
        assertTrue(StandIn.esperar(() -> texto(menu, R.id.valorFirmas).equals("0") && texto(menu, R.id.valorCH).equals("0")
                && texto(menu, R.id.valorTicketsTotales).equals("0") && texto(menu, R.id.valorImporteTotal).equals("0.0 €")
                && texto(menu, R.id.labelDiasRestantes).equals("0 días restantes")));

        // jorge withdraws both requests.
        for (String[] fechas : new String[][]{{"05/07/2027", "06/07/2027"}, {"07/07/2027", "03/08/2027"}}) {
            // Each request is withdrawn by company, resource and the exact date range used when it
            // was made.
            assertTrue(StandIn.post("https://ws.example/api/BorrarSolicitud", "empresa", "NORT", "codRecurso", "N010",
                    "inicio", fechas[0], "fin", fechas[1]).contains("eliminadas"));
        }
        controlador.pause().resume();
        // With both requests withdrawn, the requested days go back to 0.
        assertTrue(StandIn.esperar(() -> texto(menu, R.id.labelDiasDisfrutados).equals("0 días solicitados")));
    }

    /** Switches the environment from the main menu's menu item; returns what the switch says. */
    private static String cambiarEntorno(MenuPrincipal menu) {
        opcion(menu, R.id.menuPruebas);
        ActivityPruebas pruebas = Robolectric.buildActivity(ActivityPruebas.class, siguiente(menu, ActivityPruebas.class)).setup().get();
        Switch interruptor = pruebas.findViewById(R.id.switch1);
        // Tapping the switch changes the environment and stores esProduccion, and the switch's
        // label then names the environment now in use, which the caller asserts.
        StandIn.tocar(interruptor);
        pruebas.finish();
        return interruptor.getText().toString();
    }

    /** Firmas as the main menu opens it, loaded. */
    private static Firmas firmas(MenuPrincipal menu) {
        // Opening Firmas from the menu card builds it with the menu's Intent, so it loads for the
        // current environment.
        StandIn.tocar(menu.findViewById(R.id.linearFirmas));
        Firmas firmas = Robolectric.buildActivity(Firmas.class, siguiente(menu, Firmas.class)).setup().get();
        // Loading counts as done once the count line contains its phrase, which the callers then
        // read.
        assertTrue(StandIn.esperar(() -> texto(firmas, R.id.txtFirmasNoArchivadas).contains("pendientes de firma")));
        return firmas;
    }

    /** A document signed in the test environment is signed there only. */
    @Test
    public void loFirmadoEnPruebasNoSeVeEnProduccion() throws Exception {
        // ana accepted the terms before and saw the tour on this phone.
        StandIn.post("https://servicios.obras.example/api/SetLegal", "codRecurso", "R001");
        // With the terms already accepted on the server and the tour marked as seen, this log-in
        // lands directly on MenuPrincipal.
        prefs().edit().putBoolean("primerAcceso", false).commit();
        MenuPrincipal menu = entrarEn("ana", "ana2024", MenuPrincipal.class);
        // The production count is kept so it can be compared after switching back.
        String produccion = texto(firmas(menu), R.id.txtFirmasNoArchivadas);

        assertEquals("PRUEBAS", cambiarEntorno(menu));
        assertEquals("0", prefs().getString("esProduccion", null));
        Firmas firmas = firmas(menu);
        // The count is the first word of a line such as '5 documentos pendientes de firma'.
        int pendientes = Integer.parseInt(texto(firmas, R.id.txtFirmasNoArchivadas).split(" ")[0]);
        GridView categorias = firmas.findViewById(R.id.gridView);
        int pedido = 0;
        while (!categorias.getAdapter().getItem(pedido).equals("Pedido")) pedido++;
        // Pedido's position is looked up in the grid's adapter, and the child view at that
        // position is tapped.
        StandIn.tocar(categorias.getChildAt(pedido).findViewById(R.id.cardGridItem));
        CabecerasFirmas cabeceras = Robolectric.buildActivity(CabecerasFirmas.class, siguiente(firmas, CabecerasFirmas.class)).setup().get();
        // Swiping row 0 brings up the signing confirmation, whose message matches
        // FirmarDocumentoDeslizando's. The first aceptar answers it and the second dismisses the
        // success message.
        StandIn.deslizar(cabeceras.findViewById(R.id.listaCabeceras), 0);
        aceptar("¿Deseas firmar este documento?");
        aceptar("El documento se ha firmado correctamente.");
        // Reopening Firmas must show one fewer pending document, e.g. 5 becomes 4.
        assertEquals((pendientes - 1) + " documentos pendientes de firma", texto(firmas(menu), R.id.txtFirmasNoArchivadas));

        assertEquals("PRODUCCIÓN", cambiarEntorno(menu));
        assertEquals("1", prefs().getString("esProduccion", null));
        // Back in production the count equals the one read before switching, which shows the
        // signature stayed in the test environment.
        assertEquals(produccion, texto(firmas(menu), R.id.txtFirmasNoArchivadas));
    }
}
