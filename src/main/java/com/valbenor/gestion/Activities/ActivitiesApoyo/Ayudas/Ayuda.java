package com.valbenor.gestion.Activities.ActivitiesApoyo.Ayudas;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valbenor.gestion.R;

/**
 * A help page, opened from the toolbar menu of the screen it explains, with no extras: the text
 * of that screen under a toolbar whose Up closes it.
 */
public abstract class Ayuda extends AppCompatActivity {

    private final int texto;

    protected Ayuda(int texto) {
        this.texto = texto;
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ayudas);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Ayuda");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView textoAyuda = findViewById(R.id.textoAyuda);
        textoAyuda.setText(texto);
    }
}
