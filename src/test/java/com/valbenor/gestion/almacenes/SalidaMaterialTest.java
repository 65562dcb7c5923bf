/*
 * Drives the material-exit screen under Robolectric and checks the outcome in the backend: a new
 * transfer to a typed obra or to an IBE order, lines added to an existing transfer, units held
 * against stock, a barcode read from a generated photo, and pickers closed before their request
 * fails. The helpers build the screen from the pending transfers' add button (nueva), pick an obra
 * by typing it, add lines by code or from the stock list, and send; enviarNuevo takes the new
 * transfer's number from the success alert. After a send, the tests POST to the backend (INFO,
 * TraspasosTest.LINEAS, TraspasosTest.STOCK) and compare its lines, header fields and stock with
 * what was entered. A test that needs the network to fail swaps Volley's shared queue with
 * StandIn.sinConexion and releases it by counting down the latch.
 */
package com.valbenor.gestion.almacenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;
import com.valbenor.gestion.Activities.ActivitiesApoyo.Materiales;
import com.valbenor.gestion.Activities.ActivitiesApoyo.Obras;
import com.valbenor.gestion.Activities.ActivitiesApoyo.PedidosIBE;
import com.valbenor.gestion.Activities.Almacenes.CabecerasTraspasos;
import com.valbenor.gestion.Activities.Almacenes.ScannerActivity;
import com.valbenor.gestion.Activities.Almacenes.SalidaMaterial.SalidaMaterialView;
import com.valbenor.gestion.Global.APIHelper;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import javax.imageio.ImageIO;

/** A material exit as a new transfer (obra or IBE order) or as lines added to one; the units against stock. */
@RunWith(RobolectricTestRunner.class)
public class SalidaMaterialTest {
    /**
     * Transfer-header endpoint; the first object of its "content" carries ProyectoDestino, Recurso
     * and Observaciones as the tests read them.
     */
    private static final String INFO = "https://almacen-api.example/api/pages/TraspasosCabeceras/ObtenerInfoTraspaso";

    /**
     * Each test starts logged in as ana, with warehouse AL01 and the camera and phone permissions
     * granted.
     */
    @Before
    public void arrancar() throws Exception {
        Pantalla.sesion();
    }

    /** A new exit, from the pending transfers' button, once the warehouse's stock is ready. */
    private static SalidaMaterialView nueva() {
        // The add button only records the start; siguiente checks its target class, and that
        // Intent builds the exit screen.
        CabecerasTraspasos cabeceras = Robolectric.buildActivity(CabecerasTraspasos.class, new Intent()).setup().get();
        StandIn.tocar(cabeceras.findViewById(R.id.btnAnyadir));
        SalidaMaterialView salida = Robolectric.buildActivity(SalidaMaterialView.class, Pantalla.siguiente(cabeceras, SalidaMaterialView.class)).setup().get();
        // Waiting for the material-search button means the warehouse's stock has arrived before
        // any line is added.
        assertTrue(StandIn.esperar(() -> salida.findViewById(R.id.btnBuscarMaterial).getVisibility() == View.VISIBLE));
        return salida;
    }

    private static void escribir(Activity pantalla, int id, String texto) {
        ((EditText) pantalla.findViewById(id)).setText(texto);
    }

    private static String texto(Activity pantalla, int id) {
        return ((TextView) pantalla.findViewById(id)).getText().toString();
    }

    private static int lineas(SalidaMaterialView salida) {
        // Counts the adapter's items rather than the laid-out rows, so lines scrolled off screen
        // count too.
        return ((RecyclerView) salida.findViewById(R.id.listaLineas)).getAdapter().getItemCount();
    }

    /** Picks an obra by typing its code in the dialog of the screen's button. */
    private static void obraTecleada(SalidaMaterialView salida, String obra) {
        // Once the obra is accepted cardLineas shows; cargada then waits until no dialog shows, so
        // a late reply cannot rebuild the screen under the next step.
        StandIn.tocar(salida.findViewById(R.id.fab));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.inputCodigo)).setText(obra);
        Pantalla.pulsar(android.R.id.button1);
        assertTrue(StandIn.esperar(() -> salida.findViewById(R.id.cardLineas).getVisibility() == View.VISIBLE));
        assertTrue(Pantalla.cargada());
    }

    /** Types code and units and taps "añadir": the first tap looks the product up, the next one adds the line. */
    private static void lineaTecleada(SalidaMaterialView salida, String codigo, String unidades) {
        // The first tap looks the product up and shows its description; waiting for it makes the
        // second tap add the line instead of repeating the lookup.
        escribir(salida, R.id.inputCodigo, codigo);
        escribir(salida, R.id.inputUds, unidades);
        StandIn.tocar(salida.findViewById(R.id.btnAnyadir));
        assertTrue(StandIn.esperar(() -> salida.findViewById(R.id.linearDescMaterial).getVisibility() == View.VISIBLE));
        StandIn.tocar(salida.findViewById(R.id.btnAnyadir));
    }

    /** Types the units in the dialog of the stock row with that code, and confirms. */
    private static void cantidad(RecyclerView filas, String codigo, String unidades) {
        // posicion binds throwaway holders to find the stock row whose code matches, and fila
        // scrolls that row in; the code has to be in the list for fila to find a row.
        StandIn.tocar(Pantalla.fila(filas, Pantalla.posicion(filas, R.id.txtCodigo, codigo)).findViewById(R.id.cardCantidadSalida));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.input)).setText(unidades);
        Pantalla.pulsar(android.R.id.button1);
    }

    /** Sends the new transfer and returns the number the success alert shows. */
    private static String enviarNuevo(SalidaMaterialView salida) {
        StandIn.tocar(salida.findViewById(R.id.btnRegistrar));
        assertTrue(Pantalla.esperarMensaje("El nº de traspaso creado es:"));
        // The number is the text after the alert's last newline; a message with no newline would
        // be returned whole, since lastIndexOf gives -1.
        return Pantalla.mensaje().substring(Pantalla.mensaje().lastIndexOf('\n') + 1);
    }

    @Test
    public void nuevoTraspasoAUnaObraTecleadaConSuFaseYUnRecurso() throws Exception {
        // Stock is read first, so the final check needs only the difference of 30.
        double stock = TraspasosTest.stock("CAB25");
        SalidaMaterialView salida = nueva();
        StandIn.tocar(salida.findViewById(R.id.fab));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.inputCodigo)).setText("OB24001");
        Pantalla.pulsar(android.R.id.button1);
        Spinner fases = salida.findViewById(R.id.spinnerFases);
        assertTrue(StandIn.esperar(() -> fases.getVisibility() == View.VISIBLE));
        assertEquals("Reforma eléctrica nave Almussafes", texto(salida, R.id.txtDescObra));

        lineaTecleada(salida, "CAB25", "30");
        escribir(salida, R.id.txtRecurso, "R002");
        // Typing the resource code starts a lookup; waiting for the name makes sure the resource
        // was accepted before the send.
        assertTrue(StandIn.esperar(() -> texto(salida, R.id.txtNombreRecurso).equals("Pedro Martínez Soler")));
        StandIn.tocar(salida.findViewById(R.id.btnRegistrar));
        assertTrue(Pantalla.muestra(salida, "No has elegido una fase"));
        // Sending without a phase was refused just above; selecting the phase at position 2 lets
        // it through.
        fases.setSelection(2);
        String numero = enviarNuevo(salida);

        JSONArray enServidor = Pantalla.consulta(TraspasosTest.LINEAS, "empresa", "VALB", "numTraspaso", numero);
        assertEquals(1, enServidor.length());
        assertEquals("CAB25", enServidor.getJSONObject(0).getString("Producto"));
        assertEquals(30, enServidor.getJSONObject(0).getDouble("Cantidad"), 0.001);
        JSONObject cabecera = Pantalla.consulta(INFO, "empresa", "VALB", "numTraspaso", numero).getJSONObject(0);
        assertEquals("OB24001", cabecera.getString("ProyectoDestino"));
        assertEquals("R002", cabecera.getString("Recurso"));
        // The new transfer took its 30 units out of the warehouse's stock.
        assertEquals(stock - 30, TraspasosTest.stock("CAB25"), 0.001);
        // Accepting the success alert finishes the exit screen.
        Pantalla.pulsar(android.R.id.button1);
        assertTrue(salida.isFinishing());
    }

    @Test
    public void pedidoIBEConLineasEscaneadasYDelStockQuitandoUnaDeslizando() throws Exception {
        SalidaMaterialView salida = nueva();
        StandIn.tocar(salida.findViewById(R.id.radioIBE));
        StandIn.tocar(salida.findViewById(R.id.btnSeleccionarObra));
        Intent catalogo = Pantalla.paraResultado(salida, PedidosIBE.class.getName());
        PedidosIBE pedidos = Robolectric.buildActivity(PedidosIBE.class, catalogo).setup().get();
        RecyclerView lista = pedidos.findViewById(R.id.listaObras);
        assertTrue(StandIn.esperar(() -> Pantalla.posicion(lista, R.id.txtMatricula, "240122") >= 0));
        // Tapping the row picks order 240122 and finishes PedidosIBE with a result, which is
        // handed back with its own result code.
        StandIn.tocar(Pantalla.fila(lista, Pantalla.posicion(lista, R.id.txtMatricula, "240122")));
        shadowOf(salida).receiveResult(catalogo, shadowOf(pedidos).getResultCode(), shadowOf(pedidos).getResultIntent());
        assertEquals("240122", texto(salida, R.id.txtCodObra));
        // The obra dialog opened and cancelled leaves the order an IBE one.
        StandIn.tocar(salida.findViewById(R.id.fab));
        // button2 is the negative button: cancelling the obra dialog must keep the IBE order
        // chosen, as the send's ProyectoDestino later shows.
        Pantalla.pulsar(android.R.id.button2);

        StandIn.tocar(salida.findViewById(R.id.btnEscanear));
        Intent escaner = Pantalla.paraResultado(salida, ScannerActivity.class.getName());
        // The scanner's reply is given directly as a "codigo" extra; the camera path is covered by
        // the barcode test below.
        shadowOf(salida).receiveResult(escaner, Activity.RESULT_OK, new Intent().putExtra("codigo", "8410001000015"));
        assertTrue(StandIn.esperar(() -> texto(salida, R.id.txtDescMaterial).equals("Cinta aislante negra 19 mm")));
        escribir(salida, R.id.inputUds, "2");
        StandIn.tocar(salida.findViewById(R.id.btnAnyadir));
        assertEquals(1, lineas(salida));

        StandIn.tocar(salida.findViewById(R.id.btnBuscarMaterial));
        Intent stock = Pantalla.paraResultado(salida, Materiales.class.getName());
        Materiales materiales = Robolectric.buildActivity(Materiales.class, stock).setup().get();
        RecyclerView filas = materiales.findViewById(R.id.listaMateriales);
        // Each entry replaces the last one for MAG16: 3, then 4, then 9999, which exceeds the
        // stock and is refused with the alert, so 4 stays, as the server later shows.
        for (String unidades : new String[]{"3", "4", "9999"}) cantidad(filas, "MAG16", unidades);
        assertEquals("No puedes registrar una cantidad mayor al stock disponible", Pantalla.mensaje());
        // A quantity given and then cleared leaves the material out.
        cantidad(filas, "CAB25", "2");
        // Clearing the quantity takes CAB25 out again, so confirming adds only MAG16, next to the
        // scanned line.
        cantidad(filas, "CAB25", "");
        StandIn.tocar(materiales.findViewById(R.id.btnConfirmar));
        shadowOf(salida).receiveResult(stock, Activity.RESULT_OK, shadowOf(materiales).getResultIntent());
        assertEquals(2, lineas(salida));

        // deslizar calls the ItemTouchHelper callback's onSwiped for row 1 directly, and the
        // screen asks before deleting; afterwards the server holds only MAG16 with 4 units.
        StandIn.deslizar(salida.findViewById(R.id.listaLineas), 1);
        assertTrue(Pantalla.esperarMensaje("¿Deseas eliminar el material?"));
        Pantalla.pulsar(android.R.id.button1);
        String numero = enviarNuevo(salida);

        JSONArray enServidor = Pantalla.consulta(TraspasosTest.LINEAS, "empresa", "VALB", "numTraspaso", numero);
        assertEquals(1, enServidor.length());
        assertEquals("MAG16", enServidor.getJSONObject(0).getString("Producto"));
        assertEquals(4, enServidor.getJSONObject(0).getDouble("Cantidad"), 0.001);
        assertEquals("240122", Pantalla.consulta(INFO, "empresa", "VALB", "numTraspaso", numero).getJSONObject(0).getString("ProyectoDestino"));
    }

    @Test
    public void anyadeLineasYObservacionesAUnTraspasoExistente() throws Exception {
        // Creates a transfer on the backend for OB24003 with observaciones "Inicial" and one TUB20
        // line, then opens the screen with the extras the details screen passes, so it edits that
        // transfer instead of creating one.
        String numero = TraspasosTest.nuevoTraspaso("OB24003", "Inicial", "TUB20;1.0#");
        Intent deDetalles = new Intent(RuntimeEnvironment.getApplication(), SalidaMaterialView.class).putExtra("numTraspaso", numero)
                .putExtra("codObra", "OB24003").putExtra("descObra", "Mantenimiento alumbrado público Paterna")
                .putExtra("observaciones", "Inicial").putExtra("recurso", "");
        SalidaMaterialView salida = Robolectric.buildActivity(SalidaMaterialView.class, deDetalles).setup().get();
        // The observaciones arrive from the extras; waiting for them means the screen has loaded
        // the transfer.
        assertTrue(StandIn.esperar(() -> texto(salida, R.id.txtObservaciones).equals("Inicial")));

        lineaTecleada(salida, "CAB25", "2");
        escribir(salida, R.id.txtObservaciones, "Añadido cable");
        StandIn.tocar(salida.findViewById(R.id.btnRegistrar));
        assertTrue(Pantalla.esperarMensaje("Los cambios en el traspaso se han enviado correctamente"));

        JSONArray enServidor = Pantalla.consulta(TraspasosTest.LINEAS, "empresa", "VALB", "numTraspaso", numero);
        // The original line stays and CAB25 is appended at index 1; the header's observaciones are
        // overwritten with the new text.
        assertEquals(2, enServidor.length());
        assertEquals("CAB25", enServidor.getJSONObject(1).getString("Producto"));
        assertEquals("Añadido cable", Pantalla.consulta(INFO, "empresa", "VALB", "numTraspaso", numero).getJSONObject(0).getString("Observaciones"));
    }

    @Test
    public void lasUnidadesSeComparanConElStockDelProductoQueSeAnyade() throws Exception {
        SalidaMaterialView salida = nueva();
        StandIn.tocar(salida.findViewById(R.id.fab));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.inputCodigo)).setText("OB99999");
        Pantalla.pulsar(android.R.id.button1);
        // An unknown obra code gets this alert, which is dismissed before a valid obra is typed.
        assertTrue(Pantalla.esperarMensaje("Comprueba que has introducido el código correctamente."));
        Pantalla.pulsar(android.R.id.button1);
        obraTecleada(salida, "OB24003");

        // The keyboard's action on the units does what "añadir" does: empty units are asked for.
        EditText unidades = salida.findViewById(R.id.inputUds);
        escribir(salida, R.id.inputCodigo, "MAG16");
        // IME_ACTION_DONE on the units field runs the add action; with no units it sets an error
        // on the field and adds nothing.
        unidades.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("¿Cuántas unidades salen del almacén?", unidades.getError().toString());
        assertEquals(0, lineas(salida));

        String stock = Pantalla.consulta(TraspasosTest.STOCK, "empresa", "VALB", "usuario", "ana", "codProducto", "MAG16").getJSONObject(0).getString("Stock");
        // Truncating and adding 1 always lands above the stock, e.g. "12.5" gives 13; the snackbar
        // quotes the stock text as the backend sent it.
        int masQueElStock = (int) Double.parseDouble(stock) + 1;
        lineaTecleada(salida, "MAG16", String.valueOf(masQueElStock));
        assertTrue(Pantalla.muestra(salida, "El stock disponible es " + stock));
        assertEquals(0, lineas(salida));
        escribir(salida, R.id.inputUds, "1");
        // After the refusal the product stays looked up, so typing 1 and pressing done adds the
        // line straight away.
        unidades.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(1, lineas(salida));

        // The same count is accepted for CAB25, so the limit is that product's own stock, not
        // MAG16's; row 0 then shows CAB25's description.
        lineaTecleada(salida, "CAB25", String.valueOf(masQueElStock));
        assertEquals("Cable RZ1-K 3x2,5 mm2 (m)", ((TextView) Pantalla.fila(salida.findViewById(R.id.listaLineas), 0).findViewById(R.id.txtDesc)).getText().toString());
        assertEquals(2, lineas(salida));

        escribir(salida, R.id.inputCodigo, "NOEXISTE");
        escribir(salida, R.id.inputUds, "1");
        StandIn.tocar(salida.findViewById(R.id.btnAnyadir));
        // An unknown code gets an alert and leaves the two lines as they were.
        assertTrue(Pantalla.esperarMensaje("No hay ningún producto registrado con ese código"));
        assertEquals(2, lineas(salida));
    }

    @Test
    public void elEscanerLeeElCodigoDeBarrasDeLaFotoYCargaSuProducto() throws Exception {
        SalidaMaterialView salida = nueva();
        obraTecleada(salida, "OB24003");
        StandIn.tocar(salida.findViewById(R.id.btnEscanear));
        Intent escaner = Pantalla.paraResultado(salida, ScannerActivity.class.getName());
        ScannerActivity lector = Robolectric.buildActivity(ScannerActivity.class, escaner).setup().get();
        // The scanner starts the camera with EXTRA_OUTPUT; the test writes the picture to the file
        // named by that Uri's last segment in the scanner's external pictures folder.
        Intent camara = Pantalla.paraResultado(lector, MediaStore.ACTION_IMAGE_CAPTURE);
        Uri destino = camara.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // EAN13Writer gives a 600x240 matrix; the loop paints set cells black and the rest white,
        // making a plain barcode image.
        BitMatrix barras = new EAN13Writer().encode("8410001000015", BarcodeFormat.EAN_13, 600, 240);
        BufferedImage foto = new BufferedImage(600, 240, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 600; x++) foto.setRGB(x, y, barras.get(x, y) ? 0 : 0xFFFFFF);
        }
        ImageIO.write(foto, "png", new File(lector.getExternalFilesDir(Environment.DIRECTORY_PICTURES), destino.getLastPathSegment()));
        // RESULT_OK with no data, as a camera does when it saved to EXTRA_OUTPUT, so the scanner
        // reads the file itself.
        shadowOf(lector).receiveResult(camara, Activity.RESULT_OK, null);

        assertEquals(Activity.RESULT_OK, shadowOf(lector).getResultCode());
        // The scanner finishes with RESULT_OK, and its result intent, carrying the decoded code,
        // goes back to the exit screen, which then loads the product.
        shadowOf(salida).receiveResult(escaner, Activity.RESULT_OK, shadowOf(lector).getResultIntent());
        assertTrue(StandIn.esperar(() -> texto(salida, R.id.txtDescMaterial).equals("Cinta aislante negra 19 mm")));
    }

    @Test
    public void unSelectorCerradoAntesDeQueFalleSuPeticionNoMuestraNada() {
        SalidaMaterialView salida = nueva();
        // From here on every request of the shared queue blocks until the latch is counted down,
        // then fails with NoConnectionError.
        CountDownLatch fallar = StandIn.sinConexion();
        for (int tipo : new int[]{R.id.radioObra, R.id.radioIBE}) {
            StandIn.tocar(salida.findViewById(tipo));
            StandIn.tocar(salida.findViewById(R.id.btnSeleccionarObra));
            Class<? extends Activity> clase = tipo == R.id.radioObra ? Obras.class : PedidosIBE.class;
            // Building the picker sends its request, which now blocks; for each radio type, Obras
            // or PedidosIBE, the picker is then closed by cancelling its dialog, finishing and
            // destroying it.
            ActivityController<? extends Activity> selector = Robolectric.buildActivity(clase, Pantalla.paraResultado(salida, clase.getName())).setup();
            ShadowDialog.getLatestDialog().cancel();
            selector.get().finish();
            selector.pause().stop().destroy();
        }
        // Releasing the latch lets both blocked requests fail only after their pickers are gone.
        fallar.countDown();
        Set<?> enCurso = ReflectionHelpers.getField(APIHelper.obtenerCola(salida), "mCurrentRequests");
        // esperar runs the main looper, where Volley delivers, until the set of current requests
        // is empty, meaning both failed requests are done.
        assertTrue(StandIn.esperar(enCurso::isEmpty));
        // Checks every dialog ever shown, not only the last, for the no-connection message a
        // closed picker must not show.
        for (Dialog dialogo : ShadowDialog.getShownDialogs()) {
            TextView mensaje = dialogo.findViewById(android.R.id.message);
            assertFalse(mensaje != null && mensaje.getText().toString().startsWith("Necesitas conexión a internet para elegir"));
        }
    }
}
