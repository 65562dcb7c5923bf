/*
 * Drives the purchase delivery-note screen under Robolectric against the backend that
 * Pantalla.sesion starts, and checks both what the screen shows and what the backend then stores.
 * Each test loads an order with cargar, which waits for the presenter's prefix list, opens the
 * FAB's dialog and confirms a number. pendiente reads a line's pending units straight from the
 * backend by POST, so the checks compare the units before and after a registration. fotoDeGaleria
 * answers the gallery pick and unidades answers the lines screen's dialog, so a note can be
 * registered with units, archived without permission, or searched for when the company has no
 * prefixes.
 */
package com.valbenor.gestion.almacenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valbenor.gestion.Activities.Almacenes.AlbaranesCompra.AlbaranesCompra;
import com.valbenor.gestion.Activities.Almacenes.AlbaranesCompra.AlbaranesCompraPresenter;
import com.valbenor.gestion.Activities.Almacenes.ModificarLineasPedido.ModificarLineasPedidoView;
import com.valbenor.gestion.Activities.ModulosPrincipales.MenuPrincipal;
import com.valbenor.gestion.R;
import com.valbenor.gestion.StandIn;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;

import javax.imageio.ImageIO;

/** A purchase order found by number, its received units, a photo and the delivery note registered. */
@RunWith(RobolectricTestRunner.class)
public class AlbaranesCompraTest {
    /**
     * Order-info endpoint that pendiente POSTs to; the first object of its reply's "content" holds
     * a "Lineas" array with NumLinea and Pendiente.
     */
    private static final String PEDIDO = "https://servicio.example/api/pages/PedidosCompra/ObtenerInfoPedido";

    /**
     * Runs before each test: starts the backend, resets the statics that outlive a test, and
     * stores ana's session with warehouse AL01 and the camera and phone permissions. Tests that
     * need another user or company overwrite those preferences afterwards.
     */
    @Before
    public void arrancar() {
        Pantalla.sesion();
    }

    /** Types the number after the default prefix (PC-) in the FAB's dialog, once the prefixes are in. */
    private static void cargar(AlbaranesCompra pantalla, String numero) throws Exception {
        // The presenter is private to the screen, so reflection reads it; its prefixes list is
        // filled by a backend reply, and waiting on it keeps the dialog from opening before that
        // reply.
        Field campo = AlbaranesCompra.class.getDeclaredField("presenter");
        campo.setAccessible(true);
        AlbaranesCompraPresenter presenter = (AlbaranesCompraPresenter) campo.get(pantalla);
        // esperar gives up after 15 s and returns false, so a missing reply fails the test here
        // rather than later at the dialog.
        assertTrue(StandIn.esperar(() -> !presenter.prefijos.isEmpty()));
        StandIn.tocar(pantalla.findViewById(R.id.fab));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.input)).setText(numero);
        // pulsar taps the positive button and idles the main looper, so the click is handled
        // before cargar returns; the order's reply comes later, which is why callers wait with
        // esperar.
        Pantalla.pulsar(android.R.id.button1);
    }

    private static String texto(Activity pantalla, int id) {
        return ((TextView) pantalla.findViewById(id)).getText().toString();
    }

    /** Units still pending of a line of the order, as the stand-in has them. */
    private static double pendiente(String pedido, int linea) throws Exception {
        // Asks the backend directly as ana rather than through the screen, so the value is what
        // the server has stored.
        JSONArray lineas = Pantalla.consulta(PEDIDO, "empresa", "VALB", "codUsuario", "ana", "codPedido", pedido)
                .getJSONObject(0).getJSONArray("Lineas");
        // Looks the line up by NumLinea; a missing line fails with an AssertionError naming it
        // instead of yielding a default.
        for (int i = 0; i < lineas.length(); i++) {
            if (lineas.getJSONObject(i).getInt("NumLinea") == linea) return lineas.getJSONObject(i).getDouble("Pendiente");
        }
        throw new AssertionError("Sin línea " + linea);
    }

    /** Picks a photo from the gallery (a real JPEG file). */
    private static void fotoDeGaleria(AlbaranesCompra pantalla) throws Exception {
        File foto = File.createTempFile("albaran", ".jpg");
        // ImageIO writes a real JPEG-encoded 300x400 image (all black, as a new TYPE_INT_RGB image
        // starts at zero), so the screen gets a file it can decode.
        ImageIO.write(new BufferedImage(300, 400, BufferedImage.TYPE_INT_RGB), "jpg", foto);
        StandIn.tocar(pantalla.findViewById(R.id.btnAnyadirFotoGaleria));
        // The gallery is an outside app, so paraResultado matches its ACTION_PICK action and
        // passes over earlier starts; receiveResult then answers with RESULT_OK and the file's
        // Uri.
        Intent galeria = Pantalla.paraResultado(pantalla, Intent.ACTION_PICK);
        shadowOf(pantalla).receiveResult(galeria, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(foto)));
    }

    /** Enters units for a row of the (filtered) lines screen in its dialog. */
    private static void unidades(RecyclerView lista, int fila, String unidades) {
        // Pantalla.fila scrolls the row in and waits for its holder; tapping its quantity card
        // opens the units dialog filled next.
        StandIn.tocar(Pantalla.fila(lista, fila).findViewById(R.id.cardCantidadRecibida));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.input)).setText(unidades);
        Pantalla.pulsar(android.R.id.button1);
    }

    @Test
    public void registraElAlbaranConLasUnidadesRecibidasDeUnaLineaFiltrada() throws Exception {
        double pendiente20 = pendiente("PC-24001", 20);
        double pendiente10 = pendiente("PC-24001", 10);
        MenuPrincipal menu = Robolectric.setupActivity(MenuPrincipal.class);
        ((ViewPager) menu.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        // The card lies on page 1 of the menu's ViewPager; switching pages without animation puts
        // it on screen, which tocar requires.
        StandIn.tocar(menu.findViewById(R.id.cardAlbaranesCompra));
        AlbaranesCompra pantalla = Robolectric.buildActivity(AlbaranesCompra.class, Pantalla.siguiente(menu, AlbaranesCompra.class)).setup().get();

        cargar(pantalla, "24001");
        // The combined button shows only after the order's reply has filled the header, so the
        // header checks can follow it.
        assertTrue(StandIn.esperar(() -> pantalla.btnInsertarYRegistrarAlbaran.getVisibility() == View.VISIBLE));
        assertEquals("Suministros Eléctricos Turia S.L.", texto(pantalla, R.id.txtProveedor));
        assertEquals("06/05/24", texto(pantalla, R.id.txtFecha));
        assertEquals("Calle Mayor 12, 46020 Valencia, Valencia", texto(pantalla, R.id.txtDireccion));

        StandIn.tocar(pantalla.findViewById(R.id.btnRegistarUdsRecibidas));
        Intent lineas = Pantalla.paraResultado(pantalla, ModificarLineasPedidoView.class.getName());
        ModificarLineasPedidoView modificar = Robolectric.buildActivity(ModificarLineasPedidoView.class, lineas).setup().get();
        StandIn.tocar(modificar.findViewById(R.id.btnPonerACero));
        ((EditText) modificar.findViewById(R.id.filtroLineaPedido)).setText("tubo");
        RecyclerView lista = modificar.findViewById(R.id.listaLineasPedido);
        unidades(lista, 0, "5");
        unidades(lista, 0, String.valueOf((int) pendiente20 + 1));
        assertEquals("No puedes registrar una cantidad mayor a la cantidad pendiente", Pantalla.mensaje());
        StandIn.tocar(modificar.findViewById(R.id.btnConfirmar));
        // Hands the lines screen's result intent back to the screen that started it, as the system
        // would.
        shadowOf(pantalla).receiveResult(lineas, Activity.RESULT_OK, shadowOf(modificar).getResultIntent());

        fotoDeGaleria(pantalla);
        StandIn.tocar(pantalla.fecha);
        DatePickerDialog calendario = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so 5 is the sixth month.
        calendario.updateDate(2024, 5, 3);
        Pantalla.pulsar(android.R.id.button1);
        pantalla.inputNumAlbaran.setText("A-7731");
        StandIn.tocar(pantalla.btnInsertarYRegistrarAlbaran);
        // The confirmation names the note number; its text also carries the total, checked next.
        assertTrue(Pantalla.esperarMensaje("¿Registrar el albarán A-7731?"));
        assertTrue(Pantalla.mensaje().contains(" 2.10 €"));
        Pantalla.pulsar(android.R.id.button1);
        assertTrue(Pantalla.esperarMensaje("El albarán se ha registrado correctamente."));

        assertEquals(pendiente20 - 5, pendiente("PC-24001", 20), 0.001);
        assertEquals(pendiente10, pendiente("PC-24001", 10), 0.001);
        // Accepting the success alert finishes the screen, which starts a new AlbaranesCompra;
        // siguiente asserts that start.
        Pantalla.pulsar(android.R.id.button1);
        assertTrue(pantalla.isFinishing());
        Pantalla.siguiente(pantalla, AlbaranesCompra.class);
    }

    @Test
    public void unPedidoNoEncontradoOcultaElAnteriorYSoloSeLlamaSiHayTelefono() throws Exception {
        AlbaranesCompra pantalla = Robolectric.buildActivity(AlbaranesCompra.class, new Intent()).setup().get();
        View cabecera = pantalla.findViewById(R.id.cardCabeceraPedido);
        View llamar = pantalla.findViewById(R.id.btnLlamar);

        // Order 24002 brings a header but a disabled call button; 99999 is not found, hides the
        // earlier header and names the order with its PC- prefix; 24001 enables the call, which
        // goes out through ACTION_CALL under the CALL_PHONE grant from sesion.
        cargar(pantalla, "24002");
        assertTrue(StandIn.esperar(() -> cabecera.getVisibility() == View.VISIBLE));
        assertFalse(llamar.isEnabled());
        // tocar checks only that the button is shown and reachable, not that it is enabled, so the
        // empty start list is what proves no call went out.
        StandIn.tocar(llamar);
        assertEquals(null, shadowOf(pantalla).getNextStartedActivity());

        cargar(pantalla, "99999");
        assertTrue(StandIn.esperar(() -> cabecera.getVisibility() == View.GONE));
        assertTrue(Pantalla.muestra(pantalla, "No se ha encontrado el pedido PC-99999"));

        cargar(pantalla, "24001");
        assertTrue(StandIn.esperar(() -> cabecera.getVisibility() == View.VISIBLE && llamar.isEnabled()));
        StandIn.tocar(llamar);
        Intent llamada = shadowOf(pantalla).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, llamada.getAction());
        assertEquals("tel:600123456", llamada.getDataString());
    }

    @Test
    public void sinPermisoSoloSeArchivaElAlbaranConSuFoto() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit()
                .putString("usuario", "pedro").putString("cod_recurso", "R002").commit();
        double pendiente = pendiente("PC-24001", 30);
        AlbaranesCompra pantalla = Robolectric.buildActivity(AlbaranesCompra.class, new Intent()).setup().get();
        View registrar = pantalla.findViewById(R.id.btnRegistrarAlbaran);

        cargar(pantalla, "24001");
        assertTrue(StandIn.esperar(() -> pantalla.findViewById(R.id.cardFotos).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, pantalla.btnInsertarYRegistrarAlbaran.getVisibility());
        assertEquals(View.GONE, pantalla.findViewById(R.id.btnRegistarUdsRecibidas).getVisibility());
        StandIn.tocar(registrar);
        // With no photo picked, the archive button only shows this snackbar.
        assertTrue(Pantalla.muestra(pantalla, "Incluye una foto del albarán"));

        fotoDeGaleria(pantalla);
        StandIn.tocar(registrar);
        assertTrue(Pantalla.esperarMensaje("El albarán se ha registrado correctamente."));
        assertEquals(pendiente, pendiente("PC-24001", 30), 0.001);
    }

    @Test
    public void sinPrefijosLaBusquedaDelPedidoSeAbreIgualmente() {
        // A company the stand-in has no order-number prefixes for.
        RuntimeEnvironment.getApplication().getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit()
                .putString("empresa", "SURE").commit();
        AlbaranesCompra pantalla = Robolectric.buildActivity(AlbaranesCompra.class, new Intent()).setup().get();
        // The log tag shows that the prefixes reply was handled even though it brought none;
        // presenter.prefijos stays empty, so cargar cannot be used here.
        assertTrue(StandIn.esperar(() -> !ShadowLog.getLogsForTag("RESPONSE PREFIJOS").isEmpty()));

        // An empty spinner selects nothing, as on a device (Robolectric's own selects position 0 of any adapter).
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // The property is cleared in finally, so a failing tap cannot leave it set for later tests
        // in the same JVM.
        try {
            StandIn.tocar(pantalla.findViewById(R.id.fab));
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
        // The number input must show even though the prefix spinner has nothing selected.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.input).isShown());
    }
}
