/*
 * Drives the parte form end to end: each test opens FormularioPartesTrabajoView for a resource and
 * company code, fills the date, hours, obra and other fields through the static helpers, presses
 * Enviar and compares the day's hour total, read through horas, before and after.
 * PartesBrigadaTest imports abrir, elegirFecha, escribir, horas and mensaje from here. A send
 * counts as registered only when the latest dialog shows "¿Qué quieres hacer?". elegir and
 * fotoDeGaleria take the place of the activities the form starts for a result: one builds the real
 * picker and returns its result, the other hands back a PNG written to the cache.
 */
package com.valbenor.gestion.partes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.valbenor.gestion.Activities.Personal.PartesTrabajo.FormularioPartesTrabajo.FormularioPartesTrabajoView;
import com.valbenor.gestion.R;
import com.valbenor.gestion.StandIn;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A new parte in each hour mode the configuration gives (ana H3, pedro H2, lucía H1). */
@RunWith(RobolectricTestRunner.class)
public class FormularioPartesTrabajoTest {
    @Before
    public void arrancar() {
        StandIn.arrancar();
    }

    /** The form as PartesTrabajoView opens it (period texts), for a user of the seed. */
    static FormularioPartesTrabajoView abrir(String recurso, String empresa) {
        // The session is set the same way every time; only the cod_recurso and empresa preferences
        // change, and the three hour-mode tests differ only in those values.
        StandIn.sesionAna();
        // apply() writes to disk in the background but updates the in-memory preferences at once,
        // so the activity built just below already reads the new codes.
        RuntimeEnvironment.getApplication().getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit()
                .putString("cod_recurso", recurso).putString("empresa", empresa).apply();
        // The period extras use a two-digit year, while the dates the tests pick and the form
        // shows use four digits.
        return abrir(new Intent(RuntimeEnvironment.getApplication(), FormularioPartesTrabajoView.class)
                .putExtra("fechaMinima", "01/01/24").putExtra("fechaMaxima", "31/12/24"));
    }

    static FormularioPartesTrabajoView abrir(Intent intent) {
        // setup() runs the activity through create, start and resume, so the form is on screen and
        // has started its loads.
        FormularioPartesTrabajoView f = Robolectric.buildActivity(FormularioPartesTrabajoView.class, intent).setup().get();
        // The incidence spinner gets its adapter only once its data has arrived, so this wait
        // marks the form as loaded; if StandIn.esperar gives up, the assert fails the test.
        assertTrue(StandIn.esperar(() -> f.spinnerIncidencias.getAdapter() != null));
        return f;
    }

    /** Picks the day (dd, MM, yyyy) in the form's date picker. */
    static void elegirFecha(FormularioPartesTrabajoView f, int dia, int mes, int anyo) {
        StandIn.tocar(f.fecha);
        // updateDate takes a zero-based month, so callers pass 1 to 12 and this subtracts one: mes
        // 1 becomes 0.
        f.pickerFecha.updateDate(anyo, mes - 1, dia);
        StandIn.tocar(f.pickerFecha.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    static String mensaje() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns "" when there is no dialog, when the dialog has no message view or when it has
        // been dismissed. This lets enviar poll before any dialog exists without a
        // NullPointerException, unlike PartesTrabajoTest.mensaje.
        TextView t = d == null ? null : d.findViewById(android.R.id.message);
        return t == null || !d.isShowing() ? "" : t.getText().toString();
    }

    /** Enviar, then waits for the server's answer: "¿Qué quieres hacer?" once registered. */
    static String enviar(FormularioPartesTrabajoView f) {
        StandIn.tocar(f.findViewById(R.id.btnEnviar));
        // The wait ends on success or on an error prefix, and its result is ignored; callers
        // assert on the returned text, so a failed send shows its error text in the assertion
        // message.
        StandIn.esperar(() -> mensaje().equals("¿Qué quieres hacer?") || mensaje().startsWith("ERROR"));
        return mensaje();
    }

    /** The hours the stand-in holds for the worker on that day (dd/MM/yyyy). */
    static double horas(String empresa, String recurso, String fecha) throws Exception {
        // The answer is JSON whose "content" string holds the total; parseDouble throws if that
        // text is not numeric.
        return Double.parseDouble(new JSONObject(StandIn.post("https://api.example/api/codeunits/wspartes/ObtenerTotalHorasDia",
                "empresa", empresa, "recurso", recurso, "fecha", fecha)).getString("content"));
    }

    static void escribir(Activity a, int id, String texto) {
        ((TextView) a.findViewById(id)).setText(texto);
    }

    private static void hora(Button boton, int h, int m) {
        // Tapping the button must open a TimePickerDialog; the cast below fails if the latest
        // dialog is of another kind.
        StandIn.tocar(boton);
        TimePickerDialog dialogo = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialogo.updateTime(h, m);
        StandIn.tocar(dialogo.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Follows the picker the form started for a result: taps row fila of its list and hands the result back. */
    @SuppressWarnings("unchecked")
    static void elegir(Activity form, int lista, int fila) throws Exception {
        // peek waits without using up the entry; get then removes it, so a later call to elegir
        // sees the next started activity.
        assertTrue(StandIn.esperar(() -> shadowOf(form).peekNextStartedActivityForResult() != null));
        Intent pedido = shadowOf(form).getNextStartedActivityForResult().intent;
        // The picker is built from the class named in the request, with the request itself, so it
        // receives the form's extras.
        Activity picker = Robolectric.buildActivity((Class<Activity>) Class.forName(pedido.getComponent().getClassName()), pedido).setup().get();
        RecyclerView filas = picker.findViewById(lista);
        // Needs more than fila rows, so that index fila exists: fila 2 needs at least 3 items.
        assertTrue(StandIn.esperar(() -> filas.getAdapter() != null && filas.getAdapter().getItemCount() > fila));
        // Idling lets the list lay out its rows, since findViewHolderForAdapterPosition returns
        // null for a row that has not been bound.
        shadowOf(Looper.getMainLooper()).idle();
        StandIn.tocar(filas.findViewHolderForAdapterPosition(fila).itemView);
        // The original request intent is passed back so the form matches the result to the request
        // it started.
        shadowOf(form).receiveResult(pedido, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** A photo picked in the gallery for the button's list (trabajo or dietas). */
    static void fotoDeGaleria(FormularioPartesTrabajoView f, int boton) throws Exception {
        // Granting the camera permission first keeps the permission request from replacing the
        // gallery request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        File png = new File(f.getCacheDir(), "foto.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A 400 by 600 PNG in the cache is the file the gallery result points at.
            Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StandIn.tocar(f.findViewById(boton));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Idling lets the item click start the gallery request, which the next line takes from the
        // queue.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(f).receiveResult(shadowOf(f).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png)));
    }

    @Test
    @Config(qualifiers = "w411dp-h731dp")
    public void h3SeEnviaConObraFaseYVehiculoElegidosEnSusListas() throws Exception {
        FormularioPartesTrabajoView f = abrir("R001", "VALB");
        // The total is read before sending, so the check below holds whatever hours the day
        // already had.
        double antes = horas("VALB", "R001", "15/01/2024");
        elegirFecha(f, 15, 1, 2024);
        // Once a date is chosen, the total text reports the hours already held for that day.
        assertTrue(StandIn.esperar(() -> f.txtTotaHoras.getText().toString().startsWith("Ya hay ")));
        f.hNormales.setText("8");
        f.hExtras.setText("1.5");
        f.spinnerDelegaciones.setSelection(1);
        StandIn.tocar(f.buscarObra);
        elegir(f, R.id.listaObras, 0);
        assertEquals("OB24001", f.inputObra.getText().toString());
        // The families and the phase search appear only after an obra has been chosen.
        assertTrue(StandIn.esperar(() -> f.spinnerFamilias.getAdapter() != null && f.buscarFases.getVisibility() == View.VISIBLE));
        f.spinnerFamilias.setSelection(2);
        StandIn.tocar(f.buscarFases);
        elegir(f, R.id.listaFases, 1);
        assertEquals("F2401-02", f.inputFase.getText().toString());

        StandIn.tocar(f.swVehiculos);
        // Turning vehicles on first fills a default plate; the search below replaces it with the
        // third row.
        assertTrue(StandIn.esperar(() -> f.inputMatriculaH3.getText().toString().equals("1234-KLM")));
        StandIn.tocar(f.btnBuscarVehiculo);
        // The vehicle picker lays out its rows in the list with id listaObras.
        elegir(f, R.id.listaObras, 2);
        assertEquals("9012-LMN", f.inputMatriculaH3.getText().toString());
        assertEquals("Iveco Daily con cesta elevadora", f.txtDescVehiculoH3.getText().toString());

        escribir(f, R.id.inputTrabajoRealizado, "Cuadro general montado");
        fotoDeGaleria(f, R.id.btnFotoTrabajo);
        assertEquals(1, f.fotosTrabajo.size());
        assertEquals("¿Qué quieres hacer?", enviar(f));
        // 8 normal hours plus 1.5 extra hours add 9.5 to the day.
        assertEquals(antes + 9.5, horas("VALB", "R001", "15/01/2024"), 0.001);
    }

    @Test
    public void h2SeEnviaYRegistrarOtroParteSigueDesdeLaHoraDeFin() throws Exception {
        FormularioPartesTrabajoView f = abrir("R002", "VALB");
        double antes = horas("VALB", "R002", "16/01/2024");
        elegirFecha(f, 16, 1, 2024);
        // Each idle lets the selection's listener run before the next step. With half-hour steps,
        // index 16 is 08:00 in the start list and 16:00 in the end list, as the assert below
        // fixes.
        f.spinnerHoraInicio2.setSelection(16);
        shadowOf(Looper.getMainLooper()).idle();
        f.spinnerHoraFin2.setSelection(16);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("08:00 16:00", f.spinnerHoraInicio2.getSelectedItem() + " " + f.spinnerHoraFin2.getSelectedItem());
        f.inputObra.setText("OB24003");
        escribir(f, R.id.inputTrabajoRealizado, "Revisión de luminarias");
        assertEquals("¿Qué quieres hacer?", enviar(f));
        // 08:00 to 16:00 adds 8 hours.
        assertEquals(antes + 8, horas("VALB", "R002", "16/01/2024"), 0.001);

        // The negative button of the question dialog asks for another parte, and the form starts a
        // new one.
        StandIn.tocar(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        // The started intent opens a second form, which must carry over the obra, the date and the
        // previous end time as its start.
        FormularioPartesTrabajoView otro = abrir(shadowOf(f).getNextStartedActivity());
        assertTrue(StandIn.esperar(() -> otro.inputObra.getText().toString().equals("OB24003")));
        assertEquals("16/01/2024", otro.fecha.getText().toString());
        assertEquals("16:00", otro.spinnerHoraInicio2.getSelectedItem().toString());
    }

    @Test
    public void h1SeEnviaConLasHorasDeInicioYFinYLaUnidadDeObra() throws Exception {
        FormularioPartesTrabajoView f = abrir("R003", "VALB");
        double antes = horas("VALB", "R003", "17/01/2024");
        elegirFecha(f, 17, 1, 2024);
        // 07:30 to 15:00 is 7.5 hours, which the H1 total shows with a decimal comma.
        hora(f.findViewById(R.id.btnHoraInicio1), 7, 30);
        hora(f.findViewById(R.id.btnHoraFin1), 15, 0);
        assertEquals("7,5 horas", ((TextView) f.findViewById(R.id.totalHoras)).getText().toString());
        f.inputObra.setText("OB24001");
        // The units of work load only after an obra is set; this one has 3 entries.
        assertTrue(StandIn.esperar(() -> f.spinnerUnidadObra.getAdapter() != null));
        assertEquals(3, f.spinnerUnidadObra.getAdapter().getCount());
        f.spinnerUnidadObra.setSelection(1);
        escribir(f, R.id.inputTrabajoRealizado, "Cambio de cuadro");
        assertEquals("¿Qué quieres hacer?", enviar(f));
        assertEquals(antes + 7.5, horas("VALB", "R003", "17/01/2024"), 0.001);
    }

    /** A plus the company hides (VALB: doble turno) can't be switched on, so it is sent as 0; a shown one is sent. */
    @Test
    public void unPlusQueLaEmpresaOcultaNoSePuedeActivar() {
        FormularioPartesTrabajoView f = abrir("R001", "VALB");
        // Turning on the turnos plus works; tapping the doble turno switch makes StandIn.tocar
        // throw an AssertionError.
        StandIn.tocar(f.findViewById(R.id.swPlusTurnos));
        assertThrows(AssertionError.class, () -> StandIn.tocar(f.findViewById(R.id.swPlusDobleTurno)));
        // The pluses string separates its values with '#': the first value is 1 because turnos is
        // on, the second is 0 because doble turno stays off.
        assertTrue(f.presenter.partesValidation.getPluses().startsWith("1#0#"));
    }

    @Test
    public void unaObraSinFasesCargaLasFamiliasDeSuGrupo() {
        FormularioPartesTrabajoView f = abrir("N010", "NORT");
        // An obra without phases still gets the families of its group, and the phase field's hint
        // says so.
        f.inputObra.setText("NB24002");
        assertTrue(StandIn.esperar(() -> f.spinnerFamilias.getAdapter() != null));
        assertEquals("REVISION. Revisión periódica", f.spinnerFamilias.getAdapter().getItem(1));
        assertEquals("No hay fases", f.inputFase.getHint().toString());
    }

    @Test
    public void unPuntoSoloEnLasHorasDejaElTotalComoEstaba() {
        FormularioPartesTrabajoView f = abrir("R001", "VALB");
        TextView total = f.findViewById(R.id.totalHoras);
        f.hNormales.setText("8");
        // This mode prints the total with two decimals and a point, unlike the H1 total.
        assertEquals("8.00 horas", total.getText().toString());
        f.hNormales.setText(".");
        // A lone "." is not a number, so the total keeps its last value instead of resetting.
        assertEquals("8.00 horas", total.getText().toString());
    }
}
