package com.valbenor.gestion.Activities.ActivitiesApoyo.Ayudas;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valbenor.gestion.R;

/**
 * Help page of Vacaciones (own holiday and leave requests), opened from its toolbar menu with no extras. Up closes it.
 */
public class AyudasVacaciones extends AppCompatActivity {

    Toolbar toolbar;

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ayudas);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Ayuda");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView textoAyuda = findViewById(R.id.textoAyuda);
        textoAyuda.setText(R.string.ayuda_vacaciones);
    }
}
