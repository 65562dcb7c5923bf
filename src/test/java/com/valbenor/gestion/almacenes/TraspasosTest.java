/*
 * Drives the warehouse-exit screens under Robolectric and checks what they show against the
 * backend's own queries. It covers three screens: the main menu's exit card, the list of pending
 * transfer headers, and the lines of one transfer. The first test checks that the card insists on
 * a warehouse before it opens the list, then compares the list's rows with the list endpoint. The
 * second test creates a transfer of its own, deletes one of its lines by swiping, and then checks
 * the server's lines, the product's stock and the extras passed on to SalidaMaterialView.
 */
package com.valbenor.gestion.almacenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valbenor.gestion.Activities.Almacenes.CabecerasTraspasos;
import com.valbenor.gestion.Activities.Almacenes.DetallesTraspaso;
import com.valbenor.gestion.Activities.Almacenes.SalidaMaterial.SalidaMaterialView;
import com.valbenor.gestion.Activities.ModulosPrincipales.MenuPrincipal;
import com.valbenor.gestion.Activities.ModulosPrincipales.Perfil;
import com.valbenor.gestion.R;
import com.valbenor.gestion.StandIn;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The pending transfers of the user's warehouse, and a transfer's lines. */
@RunWith(RobolectricTestRunner.class)
public class TraspasosTest {
    /**
     * Pending transfer headers for a company and user; the first test compares the screen's rows
     * with this query.
     */
    static final String LISTA = "https://backend.example/api/pages/TraspasosCabeceras/ObtenerListaTraspasosCabecera";
    /**
     * Lines of one transfer, queried by number to confirm that a swipe-delete reached the server.
     */
    static final String LINEAS = "https://backend.example/api/pages/TraspasosDetalle/ObtenerListaDetallesTraspaso";
    static final String STOCK = "https://servicio.empresa.example/api/pages/StocksProductos/ObtenerStockProducto";
    /**
     * Reply content is OK# followed by the new transfer's number when the insert succeeds.
     */
    static final String INSERTAR = "https://almacen-api.example/api/codeunits/wsCompras/InsertaTraspaso";

    /**
     * Runs before every test so each one starts from the same Pantalla session.
     */
    @Before
    public void arrancar() {
        Pantalla.sesion();
    }

    /**
     * Reads the Stock field of the first row returned for the product, for the same company and
     * user as the other queries.
     */
    static double stock(String producto) throws Exception {
        return Pantalla.consulta(STOCK, "empresa", "VALB", "usuario", "ana", "codProducto", producto).getJSONObject(0).getDouble("Stock");
    }

    /** A transfer of its own for a test, as SalidaMaterial would send it; its number. */
    static String nuevoTraspaso(String obra, String observaciones, String lineas) throws Exception {
        // Lines are encoded as product;quantity entries, each closed by #, as in the call at the
        // start of the second test.
        String content = new org.json.JSONObject(StandIn.post(INSERTAR, "empresa", "VALB", "obra", obra, "codUsuario", "ana",
                "almacen", "AL01", "observaciones", observaciones, "lineas", lineas)).getString("content");
        // Fails with the whole reply as its message unless it starts with OK#; the three prefix
        // characters are then cut, so a reply of OK#X returns X.
        assertTrue(content, content.startsWith("OK#"));
        return content.substring(3);
    }

    @Test
    public void laTarjetaDeSalidasPideElAlmacenYAbreSusTraspasosPendientes() throws Exception {
        // With the warehouse set to "-", tapping the card raises a dialog whose positive button
        // leads to Perfil, not to the transfer list.
        Pantalla.almacen("-");
        MenuPrincipal menu = Robolectric.setupActivity(MenuPrincipal.class);
        ((ViewPager) menu.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        StandIn.tocar(menu.findViewById(R.id.cardSalidasAlmacen));
        Pantalla.pulsar(android.R.id.button1);
        Pantalla.siguiente(menu, Perfil.class);

        // Once a warehouse is set, the same card starts CabecerasTraspasos, and the test builds
        // that activity from the intent it started.
        Pantalla.almacen("AL01");
        StandIn.tocar(menu.findViewById(R.id.cardSalidasAlmacen));
        CabecerasTraspasos cabeceras = Robolectric.buildActivity(CabecerasTraspasos.class, Pantalla.siguiente(menu, CabecerasTraspasos.class)).setup().get();
        RecyclerView lista = cabeceras.findViewById(R.id.listaCabeceras);
        // Waits for a known transfer row instead of reading the list once right after setup.
        assertTrue(StandIn.esperar(() -> Pantalla.posicion(lista, R.id.txtCodTraspaso, "TRA-000101") >= 0));
        assertTrue(Pantalla.cargada());

        JSONArray pendientes = Pantalla.consulta(LISTA, "empresa", "VALB", "codUsuario", "ana");
        // The adapter holds one more item than the endpoint returns, hence the +1; every number
        // returned by the endpoint must still appear in a row.
        assertEquals(pendientes.length() + 1, lista.getAdapter().getItemCount());
        for (int i = 0; i < pendientes.length(); i++) {
            assertTrue(Pantalla.posicion(lista, R.id.txtCodTraspaso, pendientes.getJSONObject(i).getString("Numtraspaso")) >= 0);
        }
        // These two transfer numbers must be absent, and a row's resource label joins the
        // resource's full name with its code in parentheses.
        assertEquals(-1, Pantalla.posicion(lista, R.id.txtCodTraspaso, "TRA-000103"));
        assertEquals(-1, Pantalla.posicion(lista, R.id.txtCodTraspaso, "TRA-000104"));
        int fila = Pantalla.posicion(lista, R.id.txtCodTraspaso, "TRA-000101");
        assertEquals("Pedro Martínez Soler (R002)", ((TextView) Pantalla.fila(lista, fila).findViewById(R.id.txtRecurso)).getText().toString());
    }

    @Test
    public void unaLineaSeBorraDeslizandoTrasConfirmarYAnyadirAbreLaSalidaDelTraspaso() throws Exception {
        // Two lines: TUB20 with quantity 3 and CAJ100 with quantity 2, so the deletion below
        // touches only data this test created.
        String numero = nuevoTraspaso("OB24003", "Para borrar", "TUB20;3.0#CAJ100;2.0#");
        // Deleting the TUB20 line must give its 3 units back, so the later check expects this
        // value plus 3, within 0.001.
        double stockTubo = stock("TUB20");
        CabecerasTraspasos cabeceras = Robolectric.buildActivity(CabecerasTraspasos.class, new Intent()).setup().get();
        RecyclerView cards = cabeceras.findViewById(R.id.listaCabeceras);
        assertTrue(StandIn.esperar(() -> Pantalla.posicion(cards, R.id.txtCodTraspaso, numero) >= 0));
        assertTrue(Pantalla.cargada());
        StandIn.tocar(Pantalla.fila(cards, Pantalla.posicion(cards, R.id.txtCodTraspaso, numero)).findViewById(R.id.card));
        DetallesTraspaso detalles = Robolectric.buildActivity(DetallesTraspaso.class, Pantalla.siguiente(cabeceras, DetallesTraspaso.class)).setup().get();
        RecyclerView lineas = detalles.findViewById(R.id.listaLineas);
        assertTrue(StandIn.esperar(() -> lineas.getAdapter() != null && lineas.getAdapter().getItemCount() == 2));
        assertTrue(Pantalla.cargada());

        // The first swipe is cancelled with the negative button and the count must stay at 2; the
        // second is confirmed with the positive button, which removes row 0.
        StandIn.deslizar(lineas, 0);
        assertTrue(Pantalla.esperarMensaje("¿Deseas eliminar la línea del traspaso?"));
        Pantalla.pulsar(android.R.id.button2);
        assertEquals(2, lineas.getAdapter().getItemCount());
        StandIn.deslizar(lineas, 0);
        Pantalla.pulsar(android.R.id.button1);
        assertEquals(1, lineas.getAdapter().getItemCount());
        assertTrue(Pantalla.muestra(detalles, "Línea eliminada"));
        // The server must keep one line, CAJ100, which shows that row 0 held the TUB20 line.
        JSONArray enServidor = Pantalla.consulta(LINEAS, "empresa", "VALB", "numTraspaso", numero);
        assertEquals(1, enServidor.length());
        assertEquals("CAJ100", enServidor.getJSONObject(0).getString("Producto"));
        assertEquals(stockTubo + 3, stock("TUB20"), 0.001);

        // The scan button passes the transfer's number, work code and observations, the values it
        // was created with, to SalidaMaterialView.
        StandIn.tocar(detalles.findViewById(R.id.btnEscanear));
        Intent salida = Pantalla.siguiente(detalles, SalidaMaterialView.class);
        assertEquals(numero, salida.getStringExtra("numTraspaso"));
        assertEquals("OB24003", salida.getStringExtra("codObra"));
        assertEquals("Para borrar", salida.getStringExtra("observaciones"));
    }
}
