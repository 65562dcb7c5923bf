package com.valbenor.gestion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.valbenor.gestion.Activities.AcuerdoLegal;
import com.valbenor.gestion.Activities.Login;
import com.valbenor.gestion.Activities.ModulosPrincipales.MenuPrincipal;
import com.valbenor.gestion.Activities.ModulosPrincipales.Perfil;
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
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/** S1-S5: log in, the legal terms, the welcome tour, the main menu's tabs and the profile. */
@RunWith(RobolectricTestRunner.class)
public class InicioTest {
    @Before
    public void arrancar() {
        StandIn.arrancar();
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
    }

    private static Login entrar(String usuario, String password) {
        Login login = Robolectric.setupActivity(Login.class);
        ((EditText) login.findViewById(R.id.txtUsuarioLogin)).setText(usuario);
        ((EditText) login.findViewById(R.id.txtPasswordLogin)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        return login;
    }

    private static String mensajeDelDialogo() {
        TextView mensaje = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        return mensaje == null ? "" : mensaje.getText().toString();
    }

    private static Intent siguiente(Activity activity, Class<?> esperada) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(esperada.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void entrarGuardaLaSesionYAbreElAcuerdoLegal() {
        Login login = entrar("ana", "ana2024");
        assertTrue(StandIn.esperar(login::isFinishing));
        siguiente(login, AcuerdoLegal.class);
        assertEquals("R001", prefs().getString("cod_recurso", null));
        assertEquals("VALB", prefs().getString("empresa", null));
        assertEquals("ana", prefs().getString("usuario", null));
    }

    @Test
    public void unaContrasenaErroneaMuestraElMensajeDelServidor() {
        Login login = entrar("ana", "otra");
        assertTrue(StandIn.esperar(() -> !mensajeDelDialogo().isEmpty()));
        assertEquals("Usuario o contraseña incorrectos", mensajeDelDialogo());
        assertFalse(login.isFinishing());
    }

    @Test
    public void elAcuerdoLegalPideLaCasillaYLuegoAbreLaBienvenida() {
        StandIn.sesionAna();
        AcuerdoLegal acuerdo = Robolectric.setupActivity(AcuerdoLegal.class);
        acuerdo.findViewById(R.id.button).performClick();
        assertEquals("Es un requisito obligatorio para acceder al contenido de la aplicación.", mensajeDelDialogo());
        assertFalse(acuerdo.isFinishing());

        ((CheckBox) acuerdo.findViewById(R.id.checkAceptaAcuerdoLegal)).setChecked(true);
        acuerdo.findViewById(R.id.button).performClick();
        assertTrue(StandIn.esperar(acuerdo::isFinishing));
        siguiente(acuerdo, Welcome_1.class);
    }

    @Test
    public void laBienvenidaTerminaEnElMenuPrincipal() {
        Activity pantalla = Robolectric.setupActivity(Welcome_1.class);
        for (Class<? extends Activity> siguiente : java.util.List.of(Welcome_2.class, Welcome_3.class, Welcome_4.class)) {
            pantalla.findViewById(pantalla instanceof Welcome_1 || pantalla instanceof Welcome_2 ? R.id.btnNext : R.id.next).performClick();
            pantalla = Robolectric.buildActivity(siguiente, siguiente(pantalla, siguiente)).setup().get();
        }
        pantalla.findViewById(R.id.finish).performClick();
        Intent menu = siguiente(pantalla, MenuPrincipal.class);
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, menu.getFlags());
        assertFalse(prefs().getBoolean("primerAcceso", true));
    }

    @Test
    public void lasPestanasMuestranLosContadoresDelServidor() throws Exception {
        StandIn.sesionAna();
        String[] campos = new JSONObject(StandIn.post("https://api.gestion.example/api/ObtenerDatosMenuPrincipal",
                "empresa", "VALB", "codRecurso", "R001", "codUsuario", "ana")).getString("content").split("#");
        MenuPrincipal menu = Robolectric.setupActivity(MenuPrincipal.class);
        assertTrue(StandIn.esperar(() -> texto(menu, R.id.labelFechaUltimoParte).equals(campos[9])
                && texto(menu, R.id.valorFirmas).equals(campos[5]) && texto(menu, R.id.valorCH).equals(campos[6])
                && texto(menu, R.id.valorTicketsTotales).equals(campos[2]) && texto(menu, R.id.txtCustodia).equals(campos[12])
                && texto(menu, R.id.txtPropiedad).equals(campos[13])));

        ((ViewPager) menu.findViewById(R.id.viewPager)).setCurrentItem(1);
        menu.findViewById(R.id.cardHerramientas).performClick();
        assertEquals("com.valbenor.gestion.Activities.Almacenes.Herramientas.MenuHerramientasView",
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.onOptionsItemSelected(new RoboMenuItem(R.id.menuPerfil));
        siguiente(menu, Perfil.class);
    }

    private static String texto(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void elPerfilGuardaElAlmacenElegido() {
        StandIn.sesionAna();
        prefs().edit().putString("almacen", "AL02").commit();
        Perfil perfil = Robolectric.setupActivity(Perfil.class);
        Spinner almacenes = perfil.findViewById(R.id.spinnerAlmacenes);
        assertTrue(StandIn.esperar(() -> almacenes.getAdapter() != null));
        assertEquals("AL02", prefs().getString("almacen", null));
        almacenes.setSelection(almacenes.getAdapter().getCount() - 1);
        StandIn.esperar(() -> "AL03".equals(prefs().getString("almacen", null)));
        assertEquals("AL03", prefs().getString("almacen", null));
    }
}
