/*
 * Exercises the urgent-purchase screen and its supplier picker under Robolectric, checking the
 * purchases the server stores as well as the screen. cargada waits until the form has its server
 * data. buscar and elegir drive SeleccionarProveedor to a supplier and report any warning it
 * raises. The picker's result is handed to ComprasUrgentes by hand with receiveResult, since
 * Robolectric does not deliver it on its own. enviar presses send and reads the reply's alert, and
 * guardada reads back the stored purchase by the number taken from that reply.
 */
package com.valbenor.gestion.herramientas;

import static com.valbenor.gestion.herramientas.MenuHerramientasTest.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.valbenor.gestion.Activities.Compras.ComprasUrgentes;
import com.valbenor.gestion.Activities.Compras.SeleccionarProveedor;
import com.valbenor.gestion.Activities.ModulosPrincipales.MenuPrincipal;
import com.valbenor.gestion.R;
import com.valbenor.gestion.StandIn;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Urgent purchases sent from the main menu, the amount limit and the supplier's warnings. */
@RunWith(RobolectricTestRunner.class)
public class ComprasUrgentesTest {
    /**
     * The company URL the picker expects as an extra when it is opened directly rather than from
     * ComprasUrgentes.
     */
    private static final String URL_VALB = "https://valb.servicio-gestion.example/ws";

    @Before
    public void arrancar() {
        StandIn.arrancar();
        StandIn.sesionAna();
    }

    /**
     * Setup alone is not enough: the obra spinner must have more than its leading entry and the
     * amount hint must name the maximum ("Máx"), and both arrive from the server afterwards.
     */
    private static ComprasUrgentes cargada(Intent intent) {
        ComprasUrgentes compras = Robolectric.buildActivity(ComprasUrgentes.class, intent).setup().get();
        assertTrue(StandIn.esperar(() -> ((Spinner) compras.findViewById(R.id.spinnerObras)).getCount() > 1
                && ((TextView) compras.findViewById(R.id.valorImporte)).getHint().toString().contains("Máx")));
        return compras;
    }

    /**
     * The radio chooses what the filter text matches, by name or by CIF; the result of the wait
     * for a first row is ignored, so an empty search returns an empty picker for the test to
     * notice.
     */
    private static SeleccionarProveedor buscar(Intent intent, int radio, String filtro) {
        SeleccionarProveedor seleccion = Robolectric.buildActivity(SeleccionarProveedor.class, intent).setup().get();
        StandIn.tocar(seleccion.findViewById(radio));
        ((EditText) seleccion.findViewById(R.id.inputFiltro)).setText(filtro);
        StandIn.tocar(seleccion.findViewById(R.id.btnBuscar));
        RecyclerView lista = seleccion.findViewById(R.id.listaProveedores);
        StandIn.esperar(() -> lista.getChildCount() > 0);
        return seleccion;
    }

    /** Taps the supplier's row; returns the warning shown, or null if it was returned at once. */
    private static String elegir(SeleccionarProveedor seleccion, String nombre) {
        RecyclerView lista = seleccion.findViewById(R.id.listaProveedores);
        // Each row is scrolled to and the main looper idled so the RecyclerView binds it before
        // its holder is read; every row with a matching name is tapped, not only the first.
        for (int i = 0; i < lista.getAdapter().getItemCount(); i++) {
            lista.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View fila = lista.findViewHolderForAdapterPosition(i).itemView;
            if (texto(fila, R.id.txtModelo).equals(nombre)) StandIn.tocar(fila);
        }
        // A supplier with no warning finishes the picker with its result at once; otherwise the
        // warning dialog stays up and its message is returned.
        if (seleccion.isFinishing()) return null;
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Taps send, waits for the reply's alert and closes it; returns its message. */
    private static String enviar(ComprasUrgentes compras) {
        StandIn.tocar(compras.findViewById(R.id.fab));
        // The wait needs a showing dialog whose positive button is visible, so a showing dialog
        // without one does not end it early.
        assertTrue(StandIn.esperar(() -> ShadowDialog.getLatestDialog().isShowing()
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).getVisibility() == View.VISIBLE));
        AlertDialog alerta = (AlertDialog) ShadowDialog.getLatestDialog();
        String mensaje = ((TextView) alerta.findViewById(android.R.id.message)).getText().toString();
        StandIn.tocar(alerta.getButton(DialogInterface.BUTTON_POSITIVE));
        return mensaje;
    }

    /** The purchase as the stand-in stored it, found by its number. */
    private static JSONObject guardada(String numero) throws Exception {
        // Fetches every stored purchase of the session user in the first company and scans them by
        // number; a number that is absent fails with an AssertionError naming it.
        JSONArray compras = new JSONObject(StandIn.post("https://servicio-gestion.example/api/wsCodeunitCompras/GetComprasUrgentes",
                "empresa", "VALB", "codUsuario", "ana")).getJSONArray("content");
        for (int i = 0; i < compras.length(); i++) {
            if (compras.getJSONObject(i).getString("numero").equals(numero)) return compras.getJSONObject(i);
        }
        throw new AssertionError("No se guardó la compra " + numero);
    }

    @Test
    public void dosComprasUrgentesDeDistintoTipoSeEnvianDesdeElMenuPrincipal() throws Exception {
        MenuPrincipal menu = Robolectric.setupActivity(MenuPrincipal.class);
        ((Toolbar) menu.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menuComprasUrgentes, 0);
        Intent abrir = shadowOf(menu).getNextStartedActivity();
        assertEquals(ComprasUrgentes.class.getName(), abrir.getComponent().getClassName());
        ComprasUrgentes compras = cargada(abrir);
        Spinner empresas = compras.findViewById(R.id.spinnerEmpresas);
        // Three companies are offered, the first one selected with a maximum of 500, and the obra
        // spinner has four entries counting its leading one.
        assertEquals(3, empresas.getCount());
        assertEquals("VALB", empresas.getSelectedItem());
        Spinner obras = compras.findViewById(R.id.spinnerObras);
        assertEquals(4, obras.getCount());
        EditText importe = compras.findViewById(R.id.valorImporte);
        assertEquals("Importe (Máx. 500)", importe.getHint().toString());
        Spinner fases = compras.findViewById(R.id.spinnerFases);
        // Under the host the company is selected twice (ShadowAbsSpinner reports setSelection at
        // once, the spinner again on layout), so the obras may load again: the obra is picked again.
        assertTrue(StandIn.esperar(() -> {
            // Runs on every poll: if a reload of the obras has reset the choice, position 2 is
            // picked again, until the fases spinner shows that obra's two fases.
            if (obras.getSelectedItemPosition() != 2) obras.setSelection(2);
            return fases.getVisibility() == View.VISIBLE && fases.getCount() == 2;
        }));
        assertEquals("Revisión de enfriadoras", fases.getItemAtPosition(0));

        // Materials from an existing supplier, with one of its contact emails.
        StandIn.tocar(compras.findViewById(R.id.radioMateriales));
        // The picker's intent carries type "MA" for materials; choosing the supplier raises no
        // warning, and its result is delivered back before the CIF is read.
        StandIn.tocar(compras.findViewById(R.id.button3));
        Intent pedido = shadowOf(compras).getNextStartedActivity();
        assertEquals("MA", pedido.getStringExtra("tipoCompra"));
        SeleccionarProveedor seleccion = buscar(pedido, R.id.radioNombre, "levante");
        assertNull(elegir(seleccion, "Suministros Eléctricos Levante S.L."));
        shadowOf(compras).receiveResult(pedido, shadowOf(seleccion).getResultCode(), shadowOf(seleccion).getResultIntent());
        assertEquals("B46111111", texto(compras.getWindow().getDecorView(), R.id.txtCifProveedor));
        // The contact emails arrive after the supplier; until then the button only says there are none.
        assertTrue(StandIn.esperar(() -> {
            // Tapped on every poll because the emails arrive after the supplier; the wait ends
            // once an alert list has been shown.
            StandIn.tocar(compras.findViewById(R.id.elegirEmail));
            return ShadowAlertDialog.getLatestAlertDialog() != null;
        }));
        android.app.AlertDialog emails = ShadowAlertDialog.getLatestAlertDialog();
        // The list offers two emails; picking the second fills the email field and shows that
        // contact's name.
        assertEquals(2, shadowOf(emails).getItems().length);
        shadowOf(emails).clickOnItem(1);
        assertEquals("paterna@sel.example", ((EditText) compras.findViewById(R.id.campoEmailExistente)).getText().toString());
        assertEquals("Vicente Ribes", texto(compras.getWindow().getDecorView(), R.id.txtContactoProv));

        // An amount over the limit is refused with the limit's message. A valid amount is then
        // sent, and the text after the reply's blank line, index 1 of the split, is the new
        // purchase's number.
        importe.setText("650.5");
        assertEquals("El importe máximo es 500", enviar(compras));
        importe.setText("120.5");
        String materiales = enviar(compras).split("\n\n")[1];

        // Services from a new supplier, for an obra bought for without fases.
        StandIn.tocar(compras.findViewById(R.id.radioServicios));
        // button4 switches to entering a new supplier, whose name, CIF and email are typed instead
        // of chosen.
        StandIn.tocar(compras.findViewById(R.id.button4));
        ((EditText) compras.findViewById(R.id.nombreNuevoProveedor)).setText("Grúas Horta S.L.");
        ((EditText) compras.findViewById(R.id.cifNuevoProveedor)).setText("B46999999");
        ((EditText) compras.findViewById(R.id.emailNuevoProveedor)).setText("grua@horta.example");
        // The second obra is picked for this purchase, and it is stored below with an empty fase.
        obras.setSelection(1);
        importe.setText("80");
        String servicios = enviar(compras).split("\n\n")[1];

        // The materials purchase keeps the obra, fase, CIF and chosen email, and avisarCompras
        // stays false because the supplier came back without a warning.
        JSONObject primera = guardada(materiales);
        assertEquals("MA", primera.getString("tipoCompra"));
        assertEquals("SV24010", primera.getString("codObra"));
        assertEquals("F10-01", primera.getString("codFase"));
        assertEquals("B46111111", primera.getString("cifProveedor"));
        assertEquals("paterna@sel.example", primera.getString("emailProveedor"));
        assertEquals(120.5, primera.getDouble("importe"), 0);
        assertFalse(primera.getBoolean("avisarCompras"));
        // The services purchase is stored with type "SE", the second obra, an empty fase, the
        // new-supplier flag set and avisarCompras true.
        JSONObject segunda = guardada(servicios);
        assertEquals("SE", segunda.getString("tipoCompra"));
        assertEquals("OB24001", segunda.getString("codObra"));
        assertEquals("", segunda.getString("codFase"));
        assertEquals("B46999999", segunda.getString("cifProveedor"));
        assertTrue(segunda.getBoolean("proveedorNuevo"));
        assertTrue(segunda.getBoolean("avisarCompras"));
    }

    @Test
    public void unImporteSobreElMaximoDeLaEmpresaSeMarca() {
        // A plain intent with no extras is enough for the form to load the session's defaults.
        ComprasUrgentes compras = cargada(new Intent());
        EditText importe = compras.findViewById(R.id.valorImporte);
        // The error appears while typing, with no send: 499 is under the limit of 500 and leaves
        // none, while 650.5 is over it and gets the limit's message.
        importe.setText("499");
        assertNull(importe.getError());
        importe.setText("650.5");
        assertEquals("El importe máximo es 500", importe.getError().toString());

        ((Spinner) compras.findViewById(R.id.spinnerEmpresas)).setSelection(1);
        // The second company's limit arrives from the server, so the test waits for its hint
        // before typing 400, which is over 300.
        assertTrue(StandIn.esperar(() -> "Importe (Máx. 300)".equals(String.valueOf(importe.getHint()))));
        importe.setText("400");
        assertEquals("El importe máximo es 300", importe.getError().toString());
    }

    @Test
    public void seleccionarProveedorAvisaSegunElProveedorYElTipo() {
        // Opened directly with company, URL and type "SU"; the warnings below speak of
        // subcontractors for this type.
        Intent intent = new Intent().putExtra("empresa", "VALB").putExtra("urlEmpresa", URL_VALB).putExtra("tipoCompra", "SU");
        SeleccionarProveedor seleccion = buscar(intent, R.id.radioCIF, "B46");
        // The CIF search "B46" matches four suppliers.
        assertEquals(4, ((RecyclerView) seleccion.findViewById(R.id.listaProveedores)).getAdapter().getItemCount());
        // Each supplier gets its own message: not a subcontractor; neither a subcontractor nor
        // open to urgent purchase; or not open to urgent purchase.
        assertTrue(elegir(seleccion, "Suministros Eléctricos Levante S.L.").startsWith("El proveedor seleccionado no es subcontratista. "));
        assertTrue(elegir(seleccion, "Ferretería El Carmen").startsWith("El proveedor seleccionado no es subcontratista ni admite compra urgente."));
        assertTrue(elegir(seleccion, "Instalaciones Albufera S.L.").startsWith("El proveedor seleccionado no admite compra urgente."));
        // Accepting the last warning still returns RESULT_OK, with avisarCompras set so the
        // purchase is flagged for follow-up.
        StandIn.tocar(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(Activity.RESULT_OK, shadowOf(seleccion).getResultCode());
        assertTrue(shadowOf(seleccion).getResultIntent().getBooleanExtra("avisarCompras", false));

        SeleccionarProveedor subcontrata = buscar(intent, R.id.radioNombre, "turia");
        // A subcontractor open to urgent purchase returns at once; the default of true passed to
        // getBooleanExtra means a missing extra would also fail the check.
        assertNull(elegir(subcontrata, "Montajes Turia S.L."));
        assertFalse(shadowOf(subcontrata).getResultIntent().getBooleanExtra("avisarCompras", true));
    }

    @Test
    public void alCambiarAUnaEmpresaSinObrasNoSeEnviaLaObraDeLaAnterior() {
        // Another user and resource are written into the "myPrefs" preferences before the screen
        // opens, so it loads that session's obras.
        RuntimeEnvironment.getApplication().getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit()
                .putString("usuario", "pedro").putString("cod_recurso", "R002").commit();
        ComprasUrgentes compras = cargada(new Intent());
        Spinner obras = compras.findViewById(R.id.spinnerObras);
        // An obra of the first company is selected first so that the switch below has a previous
        // obra to leave behind.
        obras.setSelection(1);
        assertEquals("OB24001. Reforma eléctrica nave Almussafes", obras.getSelectedItem());

        // pedro has no obras in NORT.
        ((Spinner) compras.findViewById(R.id.spinnerEmpresas)).setSelection(1);
        // After switching company the test waits for the no-obras label, though a timeout here is
        // not asserted.
        StandIn.esperar(() -> compras.findViewById(R.id.txtSinObras).getVisibility() == View.VISIBLE);
        StandIn.tocar(compras.findViewById(R.id.radioMateriales));
        StandIn.tocar(compras.findViewById(R.id.button4));
        ((EditText) compras.findViewById(R.id.nombreNuevoProveedor)).setText("Grúas Horta S.L.");
        ((EditText) compras.findViewById(R.id.cifNuevoProveedor)).setText("B46999999");
        ((EditText) compras.findViewById(R.id.emailNuevoProveedor)).setText("grua@horta.example");
        ((EditText) compras.findViewById(R.id.valorImporte)).setText("80");
        // Sending is refused for lack of an obra, showing the first company's obra was not kept
        // across the switch.
        assertEquals("No hay ninguna obra seleccionada.", enviar(compras));
    }
}
