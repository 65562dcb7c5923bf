/*
 * Shows a fixed help text for the single-document signing screen. onCreate inflates the view
 * binding, makes its toolbar the action bar with an Up arrow, and fills four text views with two
 * question-and-answer pairs. Up finishes the activity.
 */
package com.valbenor.gestion.Activities.ActivitiesApoyo.Ayudas;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.valbenor.gestion.databinding.ActivityAyudasDetallesFirmasBinding;

/**
 * Help page of DetallesFirmas (one document to sign), opened from its toolbar menu with no
 * extras: two questions with their answers. Up closes it.
 */
public class AyudasDetallesFirmas extends AppCompatActivity {

    /**
     * Set in onCreate before any view is read, and kept for the life of the activity.
     */
    private ActivityAyudasDetallesFirmasBinding binding;

    @Override
    public boolean onSupportNavigateUp() {
        // Closes only this help page, returning to the screen below it in the back stack;
        // returning true tells the framework Up was handled.
        finish();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAyudasDetallesFirmasBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.toolbar.setTitle("Ayuda");
        setSupportActionBar(binding.toolbar);
        // getSupportActionBar only returns the toolbar's action bar after setSupportActionBar, so
        // these two steps must stay in this order.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The layout's views pair up: 49 and 51 hold the questions, and 50 and 52 hold their
        // answers.
        binding.textView49.setText("¿Qué muestra esta pantalla?");
        binding.textView50.setText("La información principal del documento y sus líneas de detalle. Si el documento tiene un fichero adjunto, puedes descargarlo y abrirlo con el botón del adjunto.");
        binding.textView51.setText("¿Qué puedo hacer con el documento?");
        binding.textView52.setText("Firmar lo aprueba y Rechazar lo deja sin firmar (solo en los documentos que admiten rechazo); después vuelves a la lista. Archivar lo archiva sin firmarlo. Cada acción pide confirmación antes de enviarse.");
    }
}
