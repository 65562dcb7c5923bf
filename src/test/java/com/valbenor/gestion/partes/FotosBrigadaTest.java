/*
 * Covers the diet-photo screen that the hamburger of PartesTrabajoView opens: choose a date,
 * attach a gallery picture once the camera permission is granted, send it, then reopen the same
 * date and download the receipt. mensaje, pulsar, snackbar, abrirPartes and menu come from
 * PartesTrabajoTest. The download is checked by byte comparison of justificante_dieta.pdf with
 * ficheroFotos.pdf in the app's files directory.
 */
package com.valbenor.gestion.partes;

import static com.valbenor.gestion.partes.PartesTrabajoTest.mensaje;
import static com.valbenor.gestion.partes.PartesTrabajoTest.pulsar;
import static com.valbenor.gestion.partes.PartesTrabajoTest.snackbar;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.valbenor.gestion.Activities.ActivitiesApoyo.FotoPantallaCompleta;
import com.valbenor.gestion.Activities.Personal.PartesTrabajo.FotosBrigada.FotosBrigadaView;
import com.valbenor.gestion.Activities.Personal.PartesTrabajo.PartesTrabajoView;
import com.valbenor.gestion.R;
import com.valbenor.gestion.StandIn;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The diet photos of a date: pick the date, add photos, send them as one PDF, download it. */
@RunWith(RobolectricTestRunner.class)
public class FotosBrigadaTest {
    @Before
    public void arrancar() {
        StandIn.arrancar();
        StandIn.sesionAna();
    }

    /** FotosBrigadaView as the hamburger of PartesTrabajoView opens it, with 11/03/2024 picked. */
    private static FotosBrigadaView abrirConFecha(PartesTrabajoView partes) {
        // The hamburger is tapped only once menu item 0 is visible, after the period's flags have
        // arrived.
        assertTrue(StandIn.esperar(() -> PartesTrabajoTest.menu(partes).getItem(0).isVisible()));
        StandIn.tocar(partes.findViewById(R.id.hamburguesa));
        FotosBrigadaView fotos = Robolectric.buildActivity(FotosBrigadaView.class, shadowOf(partes).getNextStartedActivity()).setup().get();
        StandIn.tocar(fotos.findViewById(R.id.btnFecha));
        DatePickerDialog calendario = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, so 2 is the third month.
        calendario.updateDate(2024, 2, 11);
        StandIn.tocar(calendario.getButton(DialogInterface.BUTTON_POSITIVE));
        // An entry under the log tag "Dieta día" marks the date's data as loaded. Clearing the log
        // afterwards makes the second call wait for a fresh entry instead of matching the old one.
        assertTrue(StandIn.esperar(() -> !ShadowLog.getLogsForTag("Dieta día").isEmpty()));
        ShadowLog.clear();
        return fotos;
    }

    private static void elegirDeLaGaleria(FotosBrigadaView fotos) {
        StandIn.tocar(fotos.findViewById(R.id.cardAdjuntarFoto));
        ListView opciones = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Position 1 is checked by its label before being clicked, so a change in option order
        // fails here instead of picking the camera.
        assertEquals("Seleccionar imagen desde galería", opciones.getItemAtPosition(1));
        opciones.performItemClick(null, 1, 1);
    }

    @Test
    public void enviaLasFotosDeLaDietaComoUnPdfYLasDescarga() throws Exception {
        PartesTrabajoView partes = PartesTrabajoTest.abrirPartes();
        FotosBrigadaView fotos = abrirConFecha(partes);
        View enviar = fotos.findViewById(R.id.btnEnviar);
        // Send stays disabled while there are no photos.
        assertFalse(enviar.isEnabled());

        // The gallery asks for the camera permission first; its answer reaches the screen.
        elegirDeLaGaleria(fotos);
        // The first gallery attempt only requests the camera permission.
        assertEquals(Manifest.permission.CAMERA, shadowOf(fotos).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(fotos.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The permission is granted on the application, and then the callback is called by hand
        // with a granted result, which should raise the snackbar.
        fotos.onRequestPermissionsResult(0, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Permiso de cámara concedido", snackbar(fotos));

        // A picture from the gallery.
        elegirDeLaGaleria(fotos);
        ShadowActivity.IntentForResult galeria = shadowOf(fotos).getNextStartedActivityForResult();
        // The request wraps an ACTION_PICK intent in EXTRA_INTENT, as a chooser does.
        assertEquals(Intent.ACTION_PICK, ((Intent) galeria.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        File imagen = new File(fotos.getCacheDir(), "dieta.png");
        try (FileOutputStream out = new FileOutputStream(imagen)) {
            Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(fotos).receiveResult(galeria.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(imagen)));
        RecyclerView lista = fotos.findViewById(R.id.listaFotosDieta);
        // The returned picture adds one row and enables send.
        assertEquals(1, lista.getAdapter().getItemCount());
        assertTrue(enviar.isEnabled());
        // The idle lets the list lay out its row before its image is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        StandIn.tocar(lista.getChildAt(0).findViewById(R.id.imgFoto));
        // Tapping a photo opens it full screen.
        assertEquals(FotoPantallaCompleta.class.getName(), shadowOf(fotos).getNextStartedActivity().getComponent().getClassName());

        StandIn.tocar(enviar);
        assertTrue(StandIn.esperar(() -> "El justificante de tu dieta se ha subido correctamente.".equals(mensaje())));
        pulsar(DialogInterface.BUTTON_POSITIVE);
        // Confirming the success dialog closes the screen.
        assertTrue(fotos.isFinishing());

        // The same date now has its receipt, which downloads as the PDF that was sent.
        FotosBrigadaView otra = abrirConFecha(partes);
        View justificante = otra.findViewById(R.id.containerJustificante);
        assertTrue(StandIn.esperar(() -> justificante.getVisibility() == View.VISIBLE));
        // Clearing the queue makes the download's viewer the next started activity.
        shadowOf(otra).clearNextStartedActivities();
        StandIn.tocar(otra.findViewById(R.id.btnDescargarJustificante));
        assertTrue(StandIn.esperar(() -> new File(otra.getFilesDir(), "justificante_dieta.pdf").exists()));
        // The viewer request also arrives wrapped in EXTRA_INTENT, with ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW, ((Intent) shadowOf(otra).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        assertArrayEquals(Files.readAllBytes(new File(otra.getFilesDir(), "ficheroFotos.pdf").toPath()),
                Files.readAllBytes(new File(otra.getFilesDir(), "justificante_dieta.pdf").toPath()));
    }
}
