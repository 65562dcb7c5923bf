/*
 * Shows a full-screen, zoomable photo whose file name comes in the "imagen" intent extra; the file
 * is read from the app's private storage with openFileInput and decoded into a bitmap for the
 * TouchImageView.
 */
package com.valbenor.gestion.Activities.ActivitiesApoyo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valbenor.gestion.Objetos.TouchImageView;
import com.valbenor.gestion.R;

import java.io.FileInputStream;

public class FotoPantallaCompleta extends AppCompatActivity {

    Toolbar toolbar;

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foto_pantalla_completa);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // An empty title leaves the toolbar showing only the back arrow.
        getSupportActionBar().setTitle("");

        TouchImageView imagen = (TouchImageView) findViewById(R.id.imagen);

        String imgName = getIntent().getStringExtra("imagen");

        try {
            FileInputStream fis = openFileInput(imgName);
            Bitmap bitmap = BitmapFactory.decodeStream(fis);
            imagen.setImageBitmap(bitmap);
            fis.close();
        } catch (Exception e) {
            // A missing file or a decode error is only logged; the screen stays open without an
            // image.
            e.printStackTrace();
        }
    }
}
