/*
 * Lets the user switch the app between a test and a production environment by storing a string
 * flag, "esProduccion", in the "myPrefs" shared preferences, where "0" means test and "1" means
 * production. The screen registers the switch listener first and then restores the switch from the
 * stored flag, so the switch reflects the value last chosen and other screens can read that same
 * flag.
 */
package com.valbenor.gestion.Activities.ActivitiesApoyo;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valbenor.gestion.R;

public class ActivityPruebas extends AppCompatActivity {

    Toolbar toolbar;

    Switch aSwitch;

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pruebas);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Entorno de pruebas");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        aSwitch = (Switch) findViewById(R.id.switch1);
        aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked means test mode: the label changes to "PRUEBAS" and the flag is written
                // as "0"; apply() saves it in the background without blocking the click.
                if (isChecked) {
                    aSwitch.setText("PRUEBAS");
                    SharedPreferences.Editor editor = getSharedPreferences("myPrefs", 0).edit();
                    editor.putString("esProduccion", "0");
                    editor.apply();
                } else {
                    aSwitch.setText("PRODUCCIÓN");
                    SharedPreferences.Editor editor = getSharedPreferences("myPrefs", 0).edit();
                    editor.putString("esProduccion", "1");
                    editor.apply();
                }
            }
        });

        // Recuperamos entorno de pruebas.
        SharedPreferences prefs = getSharedPreferences("myPrefs", 0);
        // A missing flag counts as production ("1"); any stored value other than "0" or "1" leaves
        // the switch exactly as the layout defines it.
        String esProduccion = prefs.getString("esProduccion", "1");
        if (esProduccion.equals("1")) {
            aSwitch.setSelected(false);
            aSwitch.setChecked(false);
        } else if (esProduccion.equals("0")) {
            aSwitch.setSelected(true);
            aSwitch.setChecked(true);
        }
    }
}
