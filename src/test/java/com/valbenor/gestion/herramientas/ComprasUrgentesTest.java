package com.valbenor.gestion.herramientas;

import static com.valbenor.gestion.herramientas.MenuHerramientasTest.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valbenor.gestion.Activities.Compras.ComprasUrgentes;
import com.valbenor.gestion.Activities.Compras.SeleccionarProveedor;
import com.valbenor.gestion.Activities.ModulosPrincipales.MenuPrincipal;
import com.valbenor.gestion.R;
import com.valbenor.gestion.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** U1: an urgent purchase filled in from the main menu, its amount limit and the supplier's warnings. */
@RunWith(RobolectricTestRunner.class)
public class ComprasUrgentesTest {
    private static final String URL_VALB = "https://valb.servicio-gestion.example/ws";

    @Before
    public void arrancar() {
        StandIn.arrancar();
        StandIn.sesionAna();
    }

    private static ComprasUrgentes cargada(Intent intent) {
        ComprasUrgentes compras = Robolectric.buildActivity(ComprasUrgentes.class, intent).setup().get();
        assertTrue(StandIn.esperar(() -> ((Spinner) compras.findViewById(R.id.spinnerObras)).getCount() > 1
                && ((TextView) compras.findViewById(R.id.valorImporte)).getHint() != null));
        return compras;
    }

    private static SeleccionarProveedor buscar(Intent intent, int radio, String filtro) {
        SeleccionarProveedor seleccion = Robolectric.buildActivity(SeleccionarProveedor.class, intent).setup().get();
        ((RadioButton) seleccion.findViewById(radio)).setChecked(true);
        ((EditText) seleccion.findViewById(R.id.inputFiltro)).setText(filtro);
        seleccion.findViewById(R.id.btnBuscar).performClick();
        RecyclerView lista = seleccion.findViewById(R.id.listaProveedores);
        StandIn.esperar(() -> lista.getChildCount() > 0);
        return seleccion;
    }

    /** Taps the supplier's row; returns the warning shown, or null if it was returned at once. */
    private static String tocar(SeleccionarProveedor seleccion, String nombre) {
        RecyclerView lista = seleccion.findViewById(R.id.listaProveedores);
        for (int i = 0; i < lista.getChildCount(); i++) {
            if (texto(lista.getChildAt(i), R.id.txtModelo).equals(nombre)) lista.getChildAt(i).performClick();
        }
        if (seleccion.isFinishing()) return null;
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void laCompraUrgenteSeRellenaDesdeElMenuPrincipal() {
        MenuPrincipal menu = Robolectric.setupActivity(MenuPrincipal.class);
        menu.onOptionsItemSelected(new RoboMenuItem(R.id.menuComprasUrgentes));
        ComprasUrgentes compras = cargada(shadowOf(menu).getNextStartedActivity());
        Spinner empresas = compras.findViewById(R.id.spinnerEmpresas);
        assertEquals(3, empresas.getCount());
        assertEquals("VALB", empresas.getSelectedItem());
        Spinner obras = compras.findViewById(R.id.spinnerObras);
        assertEquals(4, obras.getCount());
        assertEquals("Importe (Máx. 500)", ((TextView) compras.findViewById(R.id.valorImporte)).getHint().toString());
        obras.setSelection(2);
        Spinner fases = compras.findViewById(R.id.spinnerFases);
        assertTrue(StandIn.esperar(() -> fases.getVisibility() == View.VISIBLE && fases.getCount() == 2));
        assertEquals("Revisión de enfriadoras", fases.getItemAtPosition(0));

        ((RadioButton) compras.findViewById(R.id.radioMateriales)).setChecked(true);
        compras.findViewById(R.id.button3).performClick();
        Intent pedido = shadowOf(compras).getNextStartedActivity();
        assertEquals("MA", pedido.getStringExtra("tipoCompra"));
        SeleccionarProveedor seleccion = buscar(pedido, R.id.radioNombre, "levante");
        assertNull(tocar(seleccion, "Suministros Eléctricos Levante S.L."));
        shadowOf(compras).receiveResult(pedido, shadowOf(seleccion).getResultCode(), shadowOf(seleccion).getResultIntent());
        assertEquals("B46111111", texto(compras.getWindow().getDecorView(), R.id.txtCifProveedor));
        assertEquals(View.VISIBLE, compras.findViewById(R.id.linearProveedorExistente).getVisibility());

        // The contact emails arrive after the supplier; until then the button only says there are none.
        assertTrue(StandIn.esperar(() -> {
            compras.findViewById(R.id.elegirEmail).performClick();
            return ShadowAlertDialog.getLatestAlertDialog() != null;
        }));
        AlertDialog emails = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(2, shadowOf(emails).getItems().length);
        shadowOf(emails).clickOnItem(1);
        assertEquals("paterna@sel.example", ((EditText) compras.findViewById(R.id.campoEmailExistente)).getText().toString());
        assertEquals("Vicente Ribes", texto(compras.getWindow().getDecorView(), R.id.txtContactoProv));
    }

    @Test
    public void unImporteSobreElMaximoDeLaEmpresaSeMarca() {
        ComprasUrgentes compras = cargada(new Intent());
        EditText importe = compras.findViewById(R.id.valorImporte);
        importe.setText("499");
        assertNull(importe.getError());
        importe.setText("650.5");
        assertEquals("El importe máximo es 500", importe.getError().toString());

        ((Spinner) compras.findViewById(R.id.spinnerEmpresas)).setSelection(1);
        assertTrue(StandIn.esperar(() -> "Importe (Máx. 300)".equals(String.valueOf(importe.getHint()))));
        importe.setText("400");
        assertEquals("El importe máximo es 300", importe.getError().toString());
    }

    @Test
    public void seleccionarProveedorAvisaSegunElProveedorYElTipo() {
        Intent intent = new Intent().putExtra("empresa", "VALB").putExtra("urlEmpresa", URL_VALB).putExtra("tipoCompra", "SU");
        SeleccionarProveedor seleccion = buscar(intent, R.id.radioCIF, "B46");
        assertEquals(4, ((RecyclerView) seleccion.findViewById(R.id.listaProveedores)).getChildCount());
        assertTrue(tocar(seleccion, "Suministros Eléctricos Levante S.L.").startsWith("El proveedor seleccionado no es subcontratista. "));
        assertTrue(tocar(seleccion, "Ferretería El Carmen").startsWith("El proveedor seleccionado no es subcontratista ni admite compra urgente."));
        assertTrue(tocar(seleccion, "Instalaciones Albufera S.L.").startsWith("El proveedor seleccionado no admite compra urgente."));
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(seleccion).getResultCode());
        assertTrue(shadowOf(seleccion).getResultIntent().getBooleanExtra("avisarCompras", false));

        SeleccionarProveedor subcontrata = buscar(intent, R.id.radioNombre, "turia");
        assertNull(tocar(subcontrata, "Montajes Turia S.L."));
        assertFalse(shadowOf(subcontrata).getResultIntent().getBooleanExtra("avisarCompras", true));
    }
}
