/*
 * Checks the tools menu under Robolectric: category counts against the main-menu data, a
 * category's list, which tools each operation passes to its form, and the reload when the user
 * returns. abrirMenu treats the operations panel becoming visible as the menu having loaded.
 * operacion taps an operation card and returns the form intent. codigos reduces that intent's
 * tools to sorted codes so two operations can be compared. texto reads a view's text inside a row
 * and is also used by ComprasUrgentesTest.
 */
package com.valbenor.gestion.herramientas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.valbenor.gestion.Activities.Almacenes.Herramientas.CabecerasHerramientas.CabecerasHerramientasView;
import com.valbenor.gestion.Activities.Almacenes.Herramientas.FormularioParteHerramienta.FormularioParteHerramientaView;
import com.valbenor.gestion.Activities.Almacenes.Herramientas.MenuHerramientasView;
import com.valbenor.gestion.DTO.herramientaDTO;
import com.valbenor.gestion.R;
import com.valbenor.gestion.StandIn;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** My tools by category, a category's list, and the tools each operation offers. */
@RunWith(RobolectricTestRunner.class)
public class MenuHerramientasTest {
    /**
     * Runs before each test, starting StandIn and then opening the session the menu loads for.
     */
    @Before
    public void arrancar() {
        StandIn.arrancar();
        StandIn.sesionAna();
    }

    static MenuHerramientasView abrirMenu() {
        MenuHerramientasView menu = Robolectric.setupActivity(MenuHerramientasView.class);
        // The operations panel is shown only once loading ends, so waiting for it means the
        // categories are filled too.
        assertTrue(StandIn.esperar(() -> menu.findViewById(R.id.scrollOperaciones).getVisibility() == View.VISIBLE));
        return menu;
    }

    /** The operation card's form, as the menu starts it (CESION after its warning). */
    static Intent operacion(MenuHerramientasView menu, int tarjeta) {
        // The change-owner card first shows a warning whose positive button must be pressed before
        // the form is started.
        StandIn.tocar(menu.findViewById(tarjeta));
        if (tarjeta == R.id.cardCambiarPropietario) {
            StandIn.tocar(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        }
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(FormularioParteHerramientaView.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @SuppressWarnings("unchecked")
    private static List<String> codigos(Intent intent) {
        // The tools travel as the serializable list "herramientas"; sorting their codes lets two
        // operations' offers be compared regardless of order.
        return ((ArrayList<herramientaDTO>) intent.getSerializableExtra("herramientas")).stream()
                .map(herramientaDTO::getCodigo).sorted().collect(Collectors.toList());
    }

    @Test
    public void lasCategoriasCuentanComoElMenuPrincipalYAbrenSuLista() throws Exception {
        // The owned count must match the fourteenth '#'-separated field of the main-menu data and
        // the custody count the thirteenth.
        String[] campos = new JSONObject(StandIn.post("https://api.gestion.example/api/ObtenerDatosMenuPrincipal",
                "empresa", "VALB", "codRecurso", "R001", "codUsuario", "ana")).getString("content").split("#");
        MenuHerramientasView menu = abrirMenu();
        RecyclerView categorias = menu.findViewById(R.id.listCategories);
        assertEquals("Herramientas en propiedad (" + campos[13] + ")", texto(categorias.getChildAt(0), R.id.txtGridFirmas));
        assertEquals("Herramientas en custodia (" + campos[12] + ")", texto(categorias.getChildAt(1), R.id.txtGridFirmas));
        // The fourth card's label is kept so its count can be compared with the rows of the list
        // it opens.
        String averiadas = texto(categorias.getChildAt(3), R.id.txtGridFirmas);

        StandIn.tocar(categorias.getChildAt(3).findViewById(R.id.cardGridItem));
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals("Herramientas averiadas", intent.getStringExtra("categoria"));
        CabecerasHerramientasView cabeceras = Robolectric.buildActivity(CabecerasHerramientasView.class, intent).setup().get();
        RecyclerView lista = cabeceras.findViewById(R.id.toolsList);
        // The count is taken from the list's laid-out child rows, each of which must read
        // "Averiada desde ".
        assertEquals(averiadas, "Herramientas averiadas (" + lista.getChildCount() + ")");
        for (int i = 0; i < lista.getChildCount(); i++) {
            assertTrue(texto(lista.getChildAt(i), R.id.txtOperarioDestino).startsWith("Averiada desde "));
        }
    }

    @Test
    public void cadaOperacionOfreceSusHerramientas() {
        MenuHerramientasView menu = abrirMenu();
        // H013 mine and held, H014 lent to me, H006 mine and broken; H004 is mine but lent out.
        List<String> prestar = codigos(operacion(menu, R.id.cardPrestarHerramienta));
        assertTrue(prestar.contains("H013") && !prestar.contains("H014") && !prestar.contains("H004"));
        // Changing owner offers exactly the tools lending does, and decommissioning exactly those
        // reporting a breakdown does.
        assertEquals(prestar, codigos(operacion(menu, R.id.cardCambiarPropietario)));
        List<String> devolver = codigos(operacion(menu, R.id.cardDevolverPropietario));
        assertTrue(devolver.containsAll(List.of("H006", "H014")));
        assertTrue(!devolver.contains("H013") && !devolver.contains("H004"));
        List<String> averia = codigos(operacion(menu, R.id.cardInformarAveria));
        assertTrue(averia.containsAll(List.of("H006", "H013", "H014")) && !averia.contains("H004"));
        assertEquals(averia, codigos(operacion(menu, R.id.cardDarBaja)));
    }

    @Test
    public void alVolverAlMenuSeVenOtraVezLasCategoriasYLasOperaciones() {
        // The controller is kept so the test can drive the menu's lifecycle after leaving it.
        ActivityController<MenuHerramientasView> pantalla = Robolectric.buildActivity(MenuHerramientasView.class).setup();
        MenuHerramientasView menu = pantalla.get();
        RecyclerView categorias = menu.findViewById(R.id.listCategories);
        View operaciones = menu.findViewById(R.id.scrollOperaciones);
        assertTrue(StandIn.esperar(() -> operaciones.getVisibility() == View.VISIBLE));

        StandIn.tocar(categorias.getChildAt(0).findViewById(R.id.cardGridItem));
        assertEquals(CabecerasHerramientasView.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        // The user goes to a category and comes back, which the controller plays as pause, stop,
        // restart and resume.
        pantalla.pause().stop().restart().resume();
        // The loading panel slides in again, and out, before the menu shows again.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.linearLoading).getVisibility());
        assertTrue(StandIn.esperar(() -> operaciones.getVisibility() == View.VISIBLE && categorias.getVisibility() == View.VISIBLE));
    }

    /**
     * Throws ClassCastException if the id is not a TextView in that row.
     */
    static String texto(View fila, int id) {
        return ((TextView) fila.findViewById(id)).getText().toString();
    }
}
