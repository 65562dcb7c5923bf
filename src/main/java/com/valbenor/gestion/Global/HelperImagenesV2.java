package com.valbenor.gestion.Global;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Makes small local copies of picked images, so a gallery pick is read from a file of the app
 * instead of holding the full-size picture in memory.
 */
public class HelperImagenesV2 {

    // Bounds of the PDF page the photos end on.
    private static final int ANCHO_MAXIMO = 547;
    private static final int ALTO_MAXIMO = 832;

    private Context context;

    public HelperImagenesV2(Context context) {
        this.context = context;
    }

    /**
     * Copies the image at uri to a JPEG in the app's pictures folder, scaled down (keeping its
     * proportions) to fit 547x832, and returns the copy's absolute path for
     * BitmapFactory.decodeFile.
     */
    public String crearCopiaOptimizada(Uri uri) throws IOException {
        // First pass: bounds only.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream stream = context.getContentResolver().openInputStream(uri);
        BitmapFactory.decodeStream(stream, null, options);
        stream.close();

        // Power-of-two subsampling while the image is still at least twice the page size.
        int inSampleSize = 1;
        while (options.outWidth / (inSampleSize * 2) >= ANCHO_MAXIMO
                && options.outHeight / (inSampleSize * 2) >= ALTO_MAXIMO) {
            inSampleSize *= 2;
        }

        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        stream = context.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
        stream.close();
        if (bitmap == null) {
            throw new IOException("No se pudo decodificar la imagen: " + uri);
        }

        float factor = Math.min(1f, Math.min((float) ANCHO_MAXIMO / bitmap.getWidth(), (float) ALTO_MAXIMO / bitmap.getHeight()));
        Bitmap escalada = Bitmap.createScaledBitmap(bitmap,
                Math.max(1, (int) (bitmap.getWidth() * factor)),
                Math.max(1, (int) (bitmap.getHeight() * factor)),
                true);

        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File copia = File.createTempFile("OPT_" + System.currentTimeMillis() + "_", ".jpg", storageDir);

        try (FileOutputStream fos = new FileOutputStream(copia)) {
            escalada.compress(Bitmap.CompressFormat.JPEG, 80, fos);
        }

        if (escalada != bitmap) {
            bitmap.recycle();
        }
        escalada.recycle();

        return copia.getAbsolutePath();
    }
}
