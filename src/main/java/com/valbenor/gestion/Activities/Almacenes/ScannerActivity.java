package com.valbenor.gestion.Activities.Almacenes;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.EnumMap;
import java.util.Map;

/**
 * Barcode reader: the camera app takes a photo into a private file, which is decoded with ZXing.
 * Returns RESULT_OK with the extra "codigo", or RESULT_CANCELED when there is no photo or no code.
 */
public class ScannerActivity extends AppCompatActivity {

    private static final int FOTO = 1;

    private String rutaFoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On recreation the camera request is already running.
        if (savedInstanceState != null) {
            rutaFoto = savedInstanceState.getString("rutaFoto");
            return;
        }

        try {
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            File foto = File.createTempFile("SCAN_" + timeStamp + "_", ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
            rutaFoto = foto.getAbsolutePath();

            Intent camara = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            camara.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.valbenor.gestion.provider", foto));
            startActivityForResult(camara, FOTO);
        } catch (IOException | ActivityNotFoundException | SecurityException e) {
            // SecurityException: the camera app is refused while CAMERA is declared but not granted.
            e.printStackTrace();
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("rutaFoto", rutaFoto);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The caller tells the user when nothing was read.
        String codigo = null;
        if (requestCode == FOTO && resultCode == RESULT_OK) {
            codigo = leerCodigo(rutaFoto);
        }
        new File(rutaFoto).delete();

        if (codigo != null) {
            setResult(RESULT_OK, new Intent().putExtra("codigo", codigo));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /**
     * The text of the first barcode found in the photo, or null. Large photos are read at a
     * reduced size (a power of two) so the pixel array stays small.
     */
    private String leerCodigo(String ruta) {
        BitmapFactory.Options opciones = new BitmapFactory.Options();
        opciones.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(ruta, opciones);
        opciones.inSampleSize = 1;
        while (Math.max(opciones.outWidth, opciones.outHeight) / opciones.inSampleSize > 2048) {
            opciones.inSampleSize *= 2;
        }
        opciones.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(ruta, opciones);
        if (bitmap == null) return null;

        int ancho = bitmap.getWidth();
        int alto = bitmap.getHeight();
        int[] pixeles = new int[ancho * alto];
        bitmap.getPixels(pixeles, 0, ancho, 0, 0, ancho, alto);
        bitmap.recycle();

        Map<DecodeHintType, Object> pistas = new EnumMap<>(DecodeHintType.class);
        pistas.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            BinaryBitmap imagen = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(ancho, alto, pixeles)));
            return new MultiFormatReader().decode(imagen, pistas).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
