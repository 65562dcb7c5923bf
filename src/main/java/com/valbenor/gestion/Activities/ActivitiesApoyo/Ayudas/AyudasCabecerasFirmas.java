package com.valbenor.gestion.Activities.ActivitiesApoyo.Ayudas;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.valbenor.gestion.databinding.ActivityAyudasCabecerasFirmasBinding;

/**
 * Help page of CabecerasFirmas (the documents of a category waiting for signature), opened from
 * its toolbar menu with no extras: two questions with their answers. Up closes it.
 */
public class AyudasCabecerasFirmas extends AppCompatActivity {

    private ActivityAyudasCabecerasFirmasBinding binding;

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAyudasCabecerasFirmasBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.toolbar.setTitle("Ayuda");
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        binding.textView49.setText("¿Cómo consulto un documento?");
        binding.textView50.setText("Pulsa sobre un documento de la lista para abrir su detalle. Desde allí puedes firmarlo, rechazarlo, archivarlo o descargar su adjunto.");
        binding.textView51.setText("¿Cómo firmo un documento rápidamente?");
        binding.textView52.setText("Desliza el documento hacia un lado y confirma la firma. Los documentos firmados desaparecen de la lista.");
    }
}
