/*
 * Drives the signatures area under Robolectric, from Firmas through a category's CabecerasFirmas
 * to a document's DetallesFirmas, using the Pantallas helpers to read rows and answer dialogs.
 * Each helper takes the activity the previous step returned and reads the intent that activity
 * last started, so the steps must run in that order. Signing, archiving and rejecting are each
 * checked twice. On screen, the document must leave the list once the detail's result has been
 * handed back. On the server side, it must be gone from a fresh pending list that StandIn returns.
 */
package com.valbenor.gestion.controlfirmas;

import static com.valbenor.gestion.controlfirmas.Pantallas.abrir;
import static com.valbenor.gestion.controlfirmas.Pantallas.aceptar;
import static com.valbenor.gestion.controlfirmas.Pantallas.cargado;
import static com.valbenor.gestion.controlfirmas.Pantallas.dialogo;
import static com.valbenor.gestion.controlfirmas.Pantallas.fila;
import static com.valbenor.gestion.controlfirmas.Pantallas.siguiente;
import static com.valbenor.gestion.controlfirmas.Pantallas.textos;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valbenor.gestion.Activities.ActivitiesApoyo.Ayudas.AyudasCabecerasFirmas;
import com.valbenor.gestion.Activities.ActivitiesApoyo.Ayudas.AyudasDetallesFirmas;
import com.valbenor.gestion.Activities.ModulosPrincipales.MenuPrincipal;
import com.valbenor.gestion.Activities.Personal.ActivitiesApoyo.CabecerasFirmas;
import com.valbenor.gestion.Activities.Personal.ActivitiesApoyo.DetallesFirmas;
import com.valbenor.gestion.Activities.Personal.Firmas;
import com.valbenor.gestion.Objetos.CabeceraFirmas;
import com.valbenor.gestion.R;
import com.valbenor.gestion.StandIn;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** Ana signs, rejects and archives the documents waiting for her signature. */
@RunWith(RobolectricTestRunner.class)
public class FirmasTest {
    /**
     * Runs before each test: StandIn is started first and then the session is opened, so every
     * screen below loads with a logged-in user.
     */
    @Before
    public void sesion() {
        StandIn.arrancar();
        StandIn.sesionAna();
    }

    /** CabecerasFirmas of the category, opened from its cell in Firmas. */
    private static CabecerasFirmas categoria(String nombre) {
        // Firmas is built straight from an explicit intent, and cargado waits for its loading
        // dialog to close so the grid has its cells before they are searched.
        Firmas firmas = abrir(Firmas.class, new Intent(RuntimeEnvironment.getApplication(), Firmas.class));
        assertTrue(cargado());
        GridView celdas = firmas.findViewById(R.id.gridView);
        // The search has no upper bound, so the name must be one of the grid's items or getItem is
        // asked for a position past the end.
        int posicion = 0;
        while (!celdas.getAdapter().getItem(posicion).equals(nombre)) posicion++;
        // The adapter position is used as a child index, which assumes the grid lays its cells out
        // from position 0 with none scrolled away.
        StandIn.tocar(celdas.getChildAt(posicion).findViewById(R.id.cardGridItem));
        // The tap only records the started intent; siguiente checks it targets CabecerasFirmas and
        // abrir builds and sets up that activity from it.
        return abrir(CabecerasFirmas.class, siguiente(firmas, CabecerasFirmas.class));
    }

    private static RecyclerView documentos(CabecerasFirmas cabeceras) {
        return cabeceras.findViewById(R.id.listaCabeceras);
    }

    /** DetallesFirmas of the document, opened from its card, with its load chain done. */
    private static DetallesFirmas detalle(CabecerasFirmas cabeceras, String codigo) {
        // The card is located by the index of its code among the bound labels; fila scrolls that
        // row into view so its card can be tapped, and a missing code gives index -1.
        RecyclerView lista = documentos(cabeceras);
        StandIn.tocar(fila(lista, textos(lista, R.id.labelCodigo).indexOf(codigo)).findViewById(R.id.cardCabecerasFirmas));
        // DetallesFirmas is started for a result, so its intent comes from
        // getNextStartedActivityForResult and confirmar later hands the result back to this same
        // CabecerasFirmas.
        DetallesFirmas detalles = abrir(DetallesFirmas.class, shadowOf(cabeceras).getNextStartedActivityForResult().intent);
        assertTrue(cargado());
        return detalles;
    }

    /** Confirms the action of the button, accepts the server's answer and hands the result back. */
    private static void confirmar(CabecerasFirmas cabeceras, DetallesFirmas detalles, int boton, String hecho) {
        // The first aceptar answers the confirmation the button raises; dialogo then waits for the
        // server's success message, and accepting that one is what finishes the detail.
        StandIn.tocar(detalles.findViewById(boton));
        aceptar();
        assertTrue(dialogo(hecho));
        aceptar();
        assertTrue(detalles.isFinishing());
        // receiveResult delivers the detail's code and intent as onActivityResult would; without
        // it the list would never hear of the action and the tests' removal checks would fail.
        shadowOf(cabeceras).receiveResult(detalles.getIntent(), shadowOf(detalles).getResultCode(), shadowOf(detalles).getResultIntent());
    }

    /** The stand-in's list of ana's pending documents, as Firmas asks for it. */
    private static String pendientes() throws Exception {
        // Asked anew on every call, so a document absent from the reply shows the action reached
        // the server's data and not only the screen.
        return StandIn.post("https://api.empresa.example/api/ObtenerCabecerasFirmas", "codRecurso", "R001");
    }

    @Test
    public void firmasAgrupaLosDocumentosPendientesPorCategoria() throws Exception {
        // Enters through the main menu's signatures entry, as a user would, rather than by intent.
        MenuPrincipal menu = Robolectric.setupActivity(MenuPrincipal.class);
        StandIn.tocar(menu.findViewById(R.id.linearFirmas));
        Firmas firmas = abrir(Firmas.class, siguiente(menu, Firmas.class));
        assertTrue(cargado());

        // The pending count on Firmas must equal the sixth '#'-separated field of the main-menu
        // data, so both screens are checked against one source.
        String[] campos = new JSONObject(StandIn.post("https://api.gestion.example/api/ObtenerDatosMenuPrincipal",
                "empresa", "VALB", "codRecurso", "R001", "codUsuario", "ana")).getString("content").split("#");
        assertEquals(campos[5] + " documentos pendientes de firma", ((TextView) firmas.findViewById(R.id.txtFirmasNoArchivadas)).getText());
        GridView celdas = firmas.findViewById(R.id.gridView);
        // Two categories are shown; the second cell is the invoices, labelled with its count in
        // parentheses on a new line, e.g. "Factura\n(1)".
        assertEquals(2, celdas.getAdapter().getCount());
        View factura = celdas.getChildAt(1);
        assertEquals("Factura\n(1)", ((TextView) factura.findViewById(R.id.txtGridFirmas)).getText());

        StandIn.tocar(factura.findViewById(R.id.cardGridItem));
        // The tapped cell passes its category's headers as the serializable extra
        // "arrayCabeceras"; here it holds exactly one invoice.
        List<?> lista = (List<?>) siguiente(firmas, CabecerasFirmas.class).getSerializableExtra("arrayCabeceras");
        assertEquals("FAC-24-0042", ((CabeceraFirmas) lista.get(0)).getCodigo());
        assertEquals(1, lista.size());
    }

    @Test
    public void deslizarUnDocumentoLoFirmaYLoQuitaDeLaLista() throws Exception {
        CabecerasFirmas cabeceras = categoria("Pedido");
        RecyclerView lista = documentos(cabeceras);
        List<String> antes = textos(lista, R.id.labelCodigo);
        // The swipe targets the row at the code's current position; it raises a confirmation, and
        // accepting it brings the success message.
        StandIn.deslizar(lista, antes.indexOf("PC-24-0160"));
        assertTrue(dialogo("¿Deseas firmar este documento?"));
        aceptar();
        assertTrue(dialogo("El documento se ha firmado correctamente."));
        aceptar();

        // The expected order is the earlier list minus the signed code, so every row after it must
        // move up by one.
        antes.remove("PC-24-0160");
        assertEquals(antes, textos(lista, R.id.labelCodigo));
        // Rows are read from the laid-out views as well as by rebinding, so a shown row still
        // holding a stale code after the removal is caught.
        for (int i = 0; i < antes.size(); i++) {
            assertEquals(antes.get(i), ((TextView) fila(lista, i).findViewById(R.id.labelCodigo)).getText());
        }
        assertFalse(pendientes().contains("PC-24-0160"));
    }

    @Test
    public void unDocumentoSeFirmaDesdeSuDetalleYSuAdjuntoSeAbreComoPdf() throws Exception {
        CabecerasFirmas cabeceras = categoria("Pedido");
        DetallesFirmas detalles = detalle(cabeceras, "PC-24-0161");
        RecyclerView cabecera = detalles.findViewById(R.id.listaInfoCabeceras);
        // The header's key list includes a supplier-debt entry, and this document has exactly one
        // line card, shown in a visible panel.
        assertTrue(textos(cabecera, R.id.labelClave).contains("Deuda proveedor"));
        LinearLayout lineas = detalles.findViewById(R.id.listaCardDetalles);
        assertEquals(1, lineas.getChildCount());
        assertEquals(View.VISIBLE, detalles.findViewById(R.id.cardInfoDetalles).getVisibility());

        // Opening the attachment saves it under the app's external files directory and offers it
        // through a chooser wrapping an intent typed application/pdf.
        StandIn.tocar(detalles.findViewById(R.id.btnAdjuntoDocumento));
        assertTrue(cargado());
        Intent lector = shadowOf(detalles).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, lector.getAction());
        assertEquals("application/pdf", ((Intent) lector.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        File pdf = new File(detalles.getExternalFilesDir(null), "Gestion/adjunto.pdf");
        // The file's first four bytes, read as ISO-8859-1, must be the PDF signature "%PDF",
        // proving real document bytes were written.
        assertEquals("%PDF", new String(Files.readAllBytes(pdf.toPath()), 0, 4, "ISO-8859-1"));

        confirmar(cabeceras, detalles, R.id.btnFirmar, "El documento se ha firmado correctamente.");
        assertFalse(textos(documentos(cabeceras), R.id.labelCodigo).contains("PC-24-0161"));
        assertFalse(pendientes().contains("PC-24-0161"));
    }

    @Test
    public void archivarUnDocumentoLoQuitaDeLaLista() throws Exception {
        CabecerasFirmas cabeceras = categoria("Pedido");
        DetallesFirmas detalles = detalle(cabeceras, "PC-24-0153");
        // btnMarcarLeido archives the document, with the same confirm-then-result flow as signing.
        confirmar(cabeceras, detalles, R.id.btnMarcarLeido, "El documento se ha archivado correctamente.");
        assertFalse(textos(documentos(cabeceras), R.id.labelCodigo).contains("PC-24-0153"));
        assertFalse(pendientes().contains("PC-24-0153"));
    }

    @Test
    public void soloSePuedenRechazarLosDocumentosRechazables() throws Exception {
        // The invoice hides its reject button entirely (GONE), while the order below shows it and
        // can be rejected.
        DetallesFirmas factura = detalle(categoria("Factura"), "FAC-24-0042");
        assertEquals(View.GONE, factura.findViewById(R.id.btnRechazar).getVisibility());

        CabecerasFirmas pedidos = categoria("Pedido");
        DetallesFirmas pedido = detalle(pedidos, "PC-24-0157");
        assertEquals(View.VISIBLE, pedido.findViewById(R.id.btnRechazar).getVisibility());
        confirmar(pedidos, pedido, R.id.btnRechazar, "El documento se ha rechazado correctamente.");
        assertFalse(textos(documentos(pedidos), R.id.labelCodigo).contains("PC-24-0157"));
        assertFalse(pendientes().contains("PC-24-0157"));
    }

    @Test
    public void lasLineasSinPrecioOcultanCantidadPrecioEImporte() {
        DetallesFirmas detalles = detalle(categoria("Pedido"), "PC-24-0162");
        LinearLayout lineas = detalles.findViewById(R.id.listaCardDetalles);
        // A line without a price lists only code, description and document; a priced line adds
        // quantity, unit price and amount between them, in that order.
        assertEquals(List.of("Código", "Descripción", "Documento"), textos((RecyclerView) lineas.getChildAt(0), R.id.labelClave));
        assertEquals(List.of("Código", "Descripción", "Cantidad", "Pr.Unitario", "Importe", "Documento"),
                textos((RecyclerView) lineas.getChildAt(1), R.id.labelClave));
    }

    @Test
    public void unAdjuntoQueNoExisteSeAvisa() {
        // This invoice's attachment cannot be fetched, so a warning appears and the detail screen
        // stays open.
        DetallesFirmas detalles = detalle(categoria("Factura"), "FAC-24-0042");
        StandIn.tocar(detalles.findViewById(R.id.btnAdjuntoDocumento));
        assertTrue(dialogo("El adjunto está corrupto o no existe."));
        assertFalse(detalles.isFinishing());
    }

    @Test
    public void laAyudaSeAbreDesdeElMenuDeLaListaYDelDetalle() {
        CabecerasFirmas cabeceras = categoria("Factura");
        // Help is reached through each screen's options menu, and the detail's help must show a
        // non-empty text.
        shadowOf(cabeceras).clickMenuItem(R.id.ayuda);
        abrir(AyudasCabecerasFirmas.class, siguiente(cabeceras, AyudasCabecerasFirmas.class));

        DetallesFirmas detalles = detalle(cabeceras, "FAC-24-0042");
        shadowOf(detalles).clickMenuItem(R.id.ayuda);
        AyudasDetallesFirmas ayuda = abrir(AyudasDetallesFirmas.class, siguiente(detalles, AyudasDetallesFirmas.class));
        assertFalse(((TextView) ayuda.findViewById(R.id.textView50)).getText().toString().isEmpty());
    }
}
