/*
 * Exercises the clock-in validation screens under Robolectric as responsible R001, for workers
 * R002 and R003. It covers the worker grid of ControlHorario, each worker's days in CabecerasCH, a
 * day's entries in DetallesCH, the edit form ModificarCH and the change log HistoricoFichajes. The
 * private helpers chain together. dias opens a worker's day list, dia finds a day's row by the end
 * of its date label, and entradas taps that row and opens the details from the intent it started
 * for a result. Tests edit shared backend rows, and the last test posts entry 10008 back to its
 * earlier values so another test can read them.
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
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valbenor.gestion.Activities.ModulosPrincipales.MenuPrincipal;
import com.valbenor.gestion.Activities.Personal.ActivitiesApoyo.CabecerasCH;
import com.valbenor.gestion.Activities.Personal.ActivitiesApoyo.DetallesCH;
import com.valbenor.gestion.Activities.Personal.ActivitiesApoyo.HistoricoFichajes;
import com.valbenor.gestion.Activities.Personal.ActivitiesApoyo.ModificarCH;
import com.valbenor.gestion.Activities.Personal.ControlHorario;
import com.valbenor.gestion.R;
import com.valbenor.gestion.StandIn;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Ana (R001) validates and edits the clock-ins of her workers pedro (R002) and lucia (R003). */
@RunWith(RobolectricTestRunner.class)
public class ControlHorarioTest {
    /**
     * Runs before every test, starting the app first and then opening R001's session.
     */
    @Before
    public void sesion() {
        StandIn.arrancar();
        StandIn.sesionAna();
    }

    /** CabecerasCH as ControlHorario opens it for the worker, loaded. */
    private static CabecerasCH dias(String recurso) {
        // Opens the day list directly, with the extras the grid passes: the worker code, and R001
        // as responsible. The test then requires cargado() to hold.
        CabecerasCH cabeceras = abrir(CabecerasCH.class, new Intent(RuntimeEnvironment.getApplication(), CabecerasCH.class)
                .putExtra("recurso", recurso).putExtra("recurso_responsable", "R001"));
        assertTrue(cargado());
        return cabeceras;
    }

    private static RecyclerView lista(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** The row of the day dd/MM/yyyy, or -1. */
    private static int dia(CabecerasCH cabeceras, String fecha) {
        // Matches on the end of the label, so text before the date does not matter. The first
        // match wins, and -1 is what callers assert to prove a day is absent.
        List<String> fechas = textos(lista(cabeceras, R.id.listaCabeceras), R.id.labelFecha);
        for (int i = 0; i < fechas.size(); i++) {
            if (fechas.get(i).endsWith(fecha)) return i;
        }
        return -1;
    }

    /** DetallesCH of the worker's day, opened from its row in CabecerasCH, after its reload. */
    private static DetallesCH entradas(String recurso, String fecha) {
        CabecerasCH cabeceras = dias(recurso);
        // CabecerasCH starts the details for a result, so the intent is read from the next
        // activity started for a result rather than from the plain next one.
        StandIn.tocar(fila(lista(cabeceras, R.id.listaCabeceras), dia(cabeceras, fecha)).findViewById(R.id.cardCabecerasFirmas));
        DetallesCH detalles = abrir(DetallesCH.class, shadowOf(cabeceras).getNextStartedActivityForResult().intent);
        assertTrue(cargado());
        return detalles;
    }

    /** The number of workers to validate that the main menu shows (field 6). */
    private static int trabajadoresDelMenu() throws Exception {
        // Splits the menu reply's content on # and parses the seventh field (index 6); content
        // a#b#c#d#e#f#3 gives 3.
        return Integer.parseInt(new JSONObject(StandIn.post("https://api.gestion.example/api/ObtenerDatosMenuPrincipal",
                "empresa", "VALB", "codRecurso", "R001", "codUsuario", "ana")).getString("content").split("#")[6]);
    }

    private static String texto(View vista, int id) {
        return ((TextView) vista.findViewById(id)).getText().toString();
    }

    @Test
    public void elControlHorarioMuestraLosTrabajadoresYAbreLosDiasDeUno() throws Exception {
        // Opens ControlHorario from the menu's control-hours card, then waits until the grid has
        // an adapter before reading it.
        MenuPrincipal menu = Robolectric.setupActivity(MenuPrincipal.class);
        StandIn.tocar(menu.findViewById(R.id.linearControlHorario));
        ControlHorario control = abrir(ControlHorario.class, siguiente(menu, ControlHorario.class));
        GridView trabajadores = control.findViewById(R.id.gridView);
        assertTrue(StandIn.esperar(() -> trabajadores.getAdapter() != null));

        // The grid must hold as many workers as the menu counts. The first cell is R002: full
        // name, a newline, then the pending days in parentheses.
        assertEquals(trabajadoresDelMenu(), trabajadores.getAdapter().getCount());
        View pedro = trabajadores.getChildAt(0);
        assertTrue(texto(pedro, R.id.txtGridFirmas).matches("Pedro Martínez Soler\n\\(\\d+ días\\)"));

        // Tapping a worker's card starts CabecerasCH with that worker's code and R001 as
        // responsible.
        StandIn.tocar(pedro.findViewById(R.id.cardGridItem));
        Intent dias = siguiente(control, CabecerasCH.class);
        assertEquals("R002", dias.getStringExtra("recurso"));
        assertEquals("R001", dias.getStringExtra("recurso_responsable"));
    }

    @Test
    public void soloSeListanLosDiasPendientesCerradosConSusHorasSumadas() {
        CabecerasCH cabeceras = dias("R002");
        RecyclerView lista = lista(cabeceras, R.id.listaCabeceras);
        assertEquals(-1, dia(cabeceras, "01/03/2024")); // ya validado
        assertEquals(-1, dia(cabeceras, "06/03/2024")); // sin salida
        // The hours cell holds the sum of the day's entries: the 6.0 h and 2.5 h entries that
        // unDiaMuestraLosDiasPendientes... reads on this day add up to 8.5.
        assertEquals("8.5", textos(lista, R.id.labelHoras).get(dia(cabeceras, "04/03/2024")));
        // A day holding a changed entry, the one whose history holds entry 10003, gets the
        // item_blue background; a day without changes keeps lista_items. Both are read from the
        // resource the drawable was created from.
        View cambiado = fila(lista, dia(cabeceras, "05/03/2024")).findViewById(R.id.cardCabecerasFirmas);
        assertEquals(R.drawable.item_blue, shadowOf(cambiado.getBackground()).getCreatedFromResId());
        View sinCambios = fila(lista, dia(cabeceras, "04/03/2024")).findViewById(R.id.cardCabecerasFirmas);
        assertEquals(R.drawable.lista_items, shadowOf(sinCambios.getBackground()).getCreatedFromResId());
    }

    @Test
    public void deslizarUnDiaLoValidaYLaListaSeRecarga() {
        CabecerasCH cabeceras = dias("R002");
        // Swiping asks for confirmation. Once it is accepted, CabecerasCH finishes and starts a
        // fresh CabecerasCH, which the test opens to check that the validated day is gone and
        // another day remains.
        StandIn.deslizar(lista(cabeceras, R.id.listaCabeceras), dia(cabeceras, "07/03/2024"));
        assertTrue(dialogo("¿Deseas validar los fichajes de este día?"));
        aceptar();

        // Validation finishes the screen after the backend replies, so the test waits for that
        // before it reads the next started activity.
        assertTrue(StandIn.esperar(cabeceras::isFinishing));
        CabecerasCH recargada = abrir(CabecerasCH.class, siguiente(cabeceras, CabecerasCH.class));
        assertTrue(cargado());
        assertEquals(-1, dia(recargada, "07/03/2024"));
        assertTrue(dia(recargada, "04/03/2024") >= 0);
    }

    @Test
    public void validarTodoDejaAlTrabajadorSinDiasPendientes() throws Exception {
        // Works on R003, so the bulk validation leaves alone the R002 days the other tests read.
        CabecerasCH cabeceras = dias("R003");
        View validarTodo = cabeceras.findViewById(R.id.btnValidarTodo);
        StandIn.tocar(validarTodo);
        assertTrue(dialogo("¿Deseas validar todos los registros de esta persona?"));
        aceptar();
        assertTrue(dialogo("Todos los fichajes de esta persona han sido validados correctamente."));
        aceptar();

        // After both dialogs are accepted, the list must empty and the validate-all button must
        // become GONE.
        assertTrue(StandIn.esperar(() -> lista(cabeceras, R.id.listaCabeceras).getAdapter().getItemCount() == 0));
        assertEquals(View.GONE, validarTodo.getVisibility());

        // Her open clock-in (no exit), which no screen shows, is still to be validated, and the
        // menu counts her no more than ControlHorario lists her.
        assertTrue(StandIn.post("https://servicio.example/api/ObtenerListaFichajesXDia",
                "codRecurso", "R003", "fecha", "", "codResponsable", "R001").contains("\"20003\""));
        // Reopens ControlHorario directly and compares its grid count with a fresh read of the
        // menu count.
        ControlHorario control = abrir(ControlHorario.class, new Intent(RuntimeEnvironment.getApplication(), ControlHorario.class));
        GridView trabajadores = control.findViewById(R.id.gridView);
        assertTrue(StandIn.esperar(() -> trabajadores.getAdapter() != null));
        assertEquals(trabajadoresDelMenu(), trabajadores.getAdapter().getCount());
    }

    @Test
    public void unDiaMuestraSusEntradasYElMapaDeCadaCoordenada() {
        DetallesCH detalles = entradas("R002", "04/03/2024");
        // Each entry's own hours are shown with one decimal and an h suffix; the second entry has
        // no entry coordinate, so its map button is hidden.
        assertEquals("Pedro Martínez Soler", detalles.getSupportActionBar().getTitle());
        RecyclerView lista = lista(detalles, R.id.listaFichajes);
        assertEquals(List.of("08:00", "15:00"), textos(lista, R.id.txtHoraEntrada));
        assertEquals(List.of("6.0 h", "2.5 h"), textos(lista, R.id.txtTotalHoras));
        assertEquals(View.GONE, fila(lista, 1).findViewById(R.id.btnCoordenadaEntrada).getVisibility());

        // The first entry's coordinate button starts an ACTION_VIEW maps search whose query is the
        // latitude and longitude joined by a comma and a space.
        StandIn.tocar(fila(lista, 0).findViewById(R.id.btnCoordenadaEntrada));
        Intent mapa = shadowOf(detalles).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mapa.getAction());
        assertEquals("https://www.google.com/maps/search/?api=1&query=39.4813, -0.3556", mapa.getDataString());
    }

    @Test
    public void modificarUnaEntradaLaCambiaYQuedaEnSuHistorico() {
        // The edit form is started for a result, and before any change it shows the entry's stored
        // exit time.
        DetallesCH detalles = entradas("R002", "08/03/2024");
        StandIn.tocar(fila(lista(detalles, R.id.listaFichajes), 0).findViewById(R.id.btnEditar));
        Intent edicion = shadowOf(detalles).getNextStartedActivityForResult().intent;
        ModificarCH modificar = abrir(ModificarCH.class, edicion);
        assertEquals("16:00", ((Button) modificar.findViewById(R.id.btnHoraFin)).getText().toString());

        StandIn.tocar(modificar.findViewById(R.id.btnHoraFin));
        TimePickerDialog reloj = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // An exit of 17:30 against the 08:00 entry gives 9.5 hours, shown as 9.50 h, with two
        // decimals, after the edit.
        reloj.updateTime(17, 30);
        StandIn.tocar(reloj.getButton(TimePickerDialog.BUTTON_POSITIVE));
        StandIn.tocar(modificar.findViewById(R.id.button2));
        assertTrue(dialogo("Tus cambios se han guardado correctamente"));
        aceptar();
        assertTrue(modificar.isFinishing());
        // A successful save shows its dialog, finishes the form and sets RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(modificar).getResultCode());

        // The form's result is delivered to DetallesCH by hand, with the intent that started the
        // form, and the details then reload.
        shadowOf(detalles).receiveResult(edicion, Activity.RESULT_OK, shadowOf(modificar).getResultIntent());
        assertTrue(cargado());
        RecyclerView lista = lista(detalles, R.id.listaFichajes);
        assertEquals(List.of("17:30"), textos(lista, R.id.txtHoraSalida));
        assertEquals(List.of("9.50 h"), textos(lista, R.id.txtTotalHoras));
        StandIn.tocar(fila(lista, 0).findViewById(R.id.btnVerCambios));
        HistoricoFichajes historico = abrir(HistoricoFichajes.class, siguiente(detalles, HistoricoFichajes.class));
        assertTrue(cargado());
        RecyclerView cambios = lista(historico, R.id.listaFichajes);
        // The log stores the old and new ranges as date time - date time, and R001 as the one who
        // changed them.
        assertEquals(List.of("08/03/2024 08:00 - 08/03/2024 16:00"), textos(cambios, R.id.txtValorAntiguo));
        assertEquals(List.of("08/03/2024 08:00 - 08/03/2024 17:30"), textos(cambios, R.id.txtValorNuevo));
        assertEquals(List.of("R001"), textos(cambios, R.id.txtModificador));
    }

    @Test
    public void unaSalidaAnteriorALaEntradaNoSeGuarda() {
        // Opens the form directly with extras for entry 10008 of R002, giving entry and exit as
        // date-time strings.
        ModificarCH modificar = abrir(ModificarCH.class, new Intent(RuntimeEnvironment.getApplication(), ModificarCH.class)
                .putExtra("numLinea", "10008").putExtra("recurso", "R002").putExtra("recursoResponsable", "R001")
                .putExtra("fechaEntrada", "2024-03-11T00:00:00").putExtra("horaEntrada", "2024-03-11T07:00:00")
                .putExtra("fechaSalida", "2024-03-11T15:00:00").putExtra("horaSalida", "2024-03-11T15:00:00"));
        StandIn.tocar(modificar.findViewById(R.id.btnHoraFin));
        TimePickerDialog reloj = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // An exit of 06:00 comes before the 07:00 entry, so saving must show the error and keep
        // the form open.
        reloj.updateTime(6, 0);
        StandIn.tocar(reloj.getButton(TimePickerDialog.BUTTON_POSITIVE));
        StandIn.tocar(modificar.findViewById(R.id.button2));

        assertTrue(dialogo("ERROR: la salida es anterior a la entrada"));
        aceptar();
        assertFalse(modificar.isFinishing());
        // Reopens the day through its list to confirm that the stored exit is still 15:00.
        DetallesCH detalles = entradas("R002", "11/03/2024");
        assertEquals(List.of("15:00"), textos(lista(detalles, R.id.listaFichajes), R.id.txtHoraSalida));
    }

    @Test
    public void elHistoricoMuestraLosCambiosDeUnaEntrada() {
        DetallesCH detalles = entradas("R002", "05/03/2024");
        StandIn.tocar(fila(lista(detalles, R.id.listaFichajes), 0).findViewById(R.id.btnVerCambios));
        Intent intent = siguiente(detalles, HistoricoFichajes.class);
        // The history intent names the entry by its line number; that entry's one change carries
        // an observation and the old range.
        assertEquals("10003", intent.getStringExtra("numLinea"));
        HistoricoFichajes historico = abrir(HistoricoFichajes.class, intent);
        assertTrue(cargado());
        RecyclerView cambios = lista(historico, R.id.listaFichajes);
        assertEquals(List.of("Olvidó fichar la entrada"), textos(cambios, R.id.txtObservaciones));
        assertEquals(List.of("05/03/2024 08:30 - 05/03/2024 16:00"), textos(cambios, R.id.txtValorAntiguo));
    }

    @Test
    public void unDiaQueSeQuedaSinEntradasSeVuelveAMostrarSinFallar() throws Exception {
        CabecerasCH cabeceras = dias("R002");
        StandIn.tocar(fila(lista(cabeceras, R.id.listaCabeceras), dia(cabeceras, "11/03/2024")).findViewById(R.id.cardCabecerasFirmas));
        // Keeps the controller so the details screen can later be paused and resumed.
        ActivityController<DetallesCH> pantalla = Robolectric.buildActivity(DetallesCH.class, shadowOf(cabeceras).getNextStartedActivityForResult().intent).setup();
        DetallesCH detalles = pantalla.get();
        assertTrue(cargado());
        StandIn.tocar(fila(lista(detalles, R.id.listaFichajes), 0).findViewById(R.id.btnEditar));
        Intent edicion = shadowOf(detalles).getNextStartedActivityForResult().intent;
        ModificarCH modificar = abrir(ModificarCH.class, edicion);
        // Moves both the start and the end date to the same other day, so the day the entry was
        // opened from has no entries left.
        for (int fecha : new int[] {R.id.btnFechaInicio, R.id.btnFechaFin}) {
            StandIn.tocar(modificar.findViewById(fecha));
            DatePickerDialog calendario = (DatePickerDialog) ShadowDialog.getLatestDialog();
            calendario.updateDate(2024, 2, 12);
            StandIn.tocar(calendario.getButton(DatePickerDialog.BUTTON_POSITIVE));
        }
        StandIn.tocar(modificar.findViewById(R.id.button2));
        assertTrue(dialogo("Tus cambios se han guardado correctamente"));
        aceptar();

        shadowOf(detalles).receiveResult(edicion, Activity.RESULT_OK, shadowOf(modificar).getResultIntent());
        assertTrue(cargado());
        // The reloaded list must be empty, and a pause followed by a resume must load the empty
        // day again without failing.
        assertEquals(0, lista(detalles, R.id.listaFichajes).getAdapter().getItemCount());
        pantalla.pause().resume();
        assertTrue(cargado());

        // The entry goes back to 11/03, where unaSalidaAnteriorALaEntradaNoSeGuarda reads it.
        assertTrue(StandIn.post("https://gestion-api.example/api/ModificaFichajeFirma", "nLinea", "10008", "codRecurso", "R002",
                "codResponsable", "R001", "modificador", "R001", "fecha", "11/03/2024", "hora", "07:00", "fechaFin", "11/03/2024", "horaFin", "15:00").contains("OK"));
    }
}
