package com.valbenor.gestion.Global;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import org.apache.commons.io.FileUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

/**
 * Photo helpers shared by the screens that attach pictures: decoding a camera or gallery result
 * into a bitmap sized for the PDF page, building the PDF sent to the server, and its md5.
 */
public class HelperImagenes {

    private Context context;

    public HelperImagenes(Context context) {
        this.context = context;
    }

    /**
     * data is null for camera results: the photo is read from currentPhotoPath. A portrait photo
     * is stretched to 446x631; a landscape one to 631x446 and then turned 90 degrees, so both end
     * 446 wide by 631 tall.
     * Otherwise data is the gallery result and its Uri is read through the ContentResolver. A
     * portrait image is halved until it fits 547x832; a landscape one is scaled to 547 wide and
     * turned -90 degrees. Returns null if the picked image cannot be opened.
     */
    public Bitmap setPic(Intent data, String currentPhotoPath) {
        if (data == null || data.getData() == null) {
            return setPicCamara(currentPhotoPath);
        } else {
            return setPicGaleria(data);
        }
    }

    private Bitmap setPicCamara(String currentPhotoPath) {
        // The first decode reads only the bounds.
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        bmOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(currentPhotoPath, bmOptions);
        int photoW = bmOptions.outWidth;
        int photoH = bmOptions.outHeight;

        bmOptions.inJustDecodeBounds = false;

        Bitmap rotatedBitmap;
        Bitmap bitmap = BitmapFactory.decodeFile(currentPhotoPath, bmOptions);
        if (bitmap == null) return null;
        Matrix matrix = new Matrix();

        if (photoW < photoH) {
            Bitmap bitmapPrevia = Bitmap.createScaledBitmap(bitmap, 446, 631, true);
            matrix.postRotate(0);
            rotatedBitmap = Bitmap.createBitmap(bitmapPrevia, 0, 0, bitmapPrevia.getWidth(), bitmapPrevia.getHeight(), matrix, true);
            // createScaledBitmap/createBitmap may hand back their source, which must not be
            // recycled then.
            if (bitmapPrevia != rotatedBitmap && bitmapPrevia != bitmap) {
                bitmapPrevia.recycle();
            }
        } else {
            Bitmap bitmapPrevia = Bitmap.createScaledBitmap(bitmap, 631, 446, true);
            matrix.postRotate(90);
            rotatedBitmap = Bitmap.createBitmap(bitmapPrevia, 0, 0, bitmapPrevia.getWidth(), bitmapPrevia.getHeight(), matrix, true);
            if (bitmapPrevia != bitmap) {
                bitmapPrevia.recycle();
            }
        }
        if (bitmap != rotatedBitmap) {
            bitmap.recycle();
        }

        return rotatedBitmap;
    }

    private Bitmap setPicGaleria(Intent data) {
        try {
            Uri imageUri = data.getData();
            Log.d("URI PATH", imageUri.getPath());

            InputStream stream = context.getContentResolver().openInputStream(imageUri);
            Bitmap imagenEscalada = BitmapFactory.decodeStream(stream);
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (imagenEscalada == null) {
                return null;
            }

            Bitmap rotatedBitmap;
            Matrix matrix = new Matrix();

            if (imagenEscalada.getWidth() < imagenEscalada.getHeight()) {
                matrix.postRotate(0);

                // Halves both sides until the image fits the 547x832 PDF page.
                while ((imagenEscalada.getWidth() > 547) || (imagenEscalada.getHeight() > 832)) {
                    imagenEscalada = Bitmap.createScaledBitmap(imagenEscalada, imagenEscalada.getWidth() / 2, imagenEscalada.getHeight() / 2, false);
                }
            } else {
                matrix.postRotate(-90);

                float ratio = (float) imagenEscalada.getWidth() / 547;
                imagenEscalada = Bitmap.createScaledBitmap(imagenEscalada, (int) ((float) imagenEscalada.getWidth() / ratio), (int) ((float) imagenEscalada.getHeight() / ratio), false);
            }

            rotatedBitmap = Bitmap.createBitmap(imagenEscalada, 0, 0, imagenEscalada.getWidth(), imagenEscalada.getHeight(), matrix, true);
            if (imagenEscalada != rotatedBitmap) {
                imagenEscalada.recycle();
            }

            return rotatedBitmap;
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Makes one 547x832 page per photo, in list order, each drawn unscaled at (50,50). The PDF is
     * written to the app's private files, copied to Gestion/ under the external files folder, and
     * that copy is returned as Base64 text (Base64.DEFAULT, with line breaks). Returns "-" if
     * writing fails. An empty list gives a PDF with no pages. Touches no views, so it can run on
     * Volley's thread inside getParams.
     */
    public String crearPDF(List<Bitmap> fotos) {
        PdfDocument document = new PdfDocument();
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(547, 832, 1).create();
        for (int i = 0; i < fotos.size(); i++) {
            PdfDocument.Page page = document.startPage(pageInfo);
            Canvas canvas = page.getCanvas();
            canvas.drawBitmap(fotos.get(i), 50, 50, null);
            canvas.setDensity(640);
            document.finishPage(page);
        }

        String name = "ficheroFotos.pdf";
        try {
            FileOutputStream fos = context.openFileOutput(name, Context.MODE_PRIVATE);
            document.writeTo(fos);
            fos.close();

            String ruta = context.getExternalFilesDir(null).getAbsolutePath() + "/Gestion/" + name;

            File origen = new File(context.getFilesDir() + "/" + name);
            File destino = new File(ruta);

            // FileUtils.copyFile creates the missing Gestion/ folder.
            try {
                FileUtils.copyFile(origen, destino);
            } catch (IOException e1) {
                e1.printStackTrace();
                throw e1;
            }

            int tamaño = (int) destino.length();
            byte[] bytes = new byte[tamaño];

            try {
                BufferedInputStream buf = new BufferedInputStream(new FileInputStream(destino));
                buf.read(bytes, 0, bytes.length);
                buf.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Base64.DEFAULT inserts a line break every 76 characters; the md5 is taken over this
            // same text.
            byte[] encoded = Base64.encode(bytes, Base64.DEFAULT);

            document.close();
            Log.d("Tamaño del documento", "" + (destino.length() / 1024));

            return new String(encoded);

        } catch (Exception e) {
            e.printStackTrace();
            document.close();
            return "-";
        }
    }

    /**
     * Lowercase hex MD5 of s.getBytes(), always 32 characters. Returns "" only when MD5 is not
     * available.
     */
    public String md5(String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                String h = Integer.toHexString(0xFF & aMessageDigest);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}
