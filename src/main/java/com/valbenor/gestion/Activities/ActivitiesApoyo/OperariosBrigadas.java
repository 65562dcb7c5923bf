/*
 * Shows the operators passed in the "operarios" extra in a one-column list and narrows that list
 * as the user types. Nothing is fetched. onCreate reads the list, sets the adapter and hooks up
 * the filter box, and filtrar swaps in an adapter over the matching subset. muestraLoader and
 * muestraAlert build a looping loading dialog and a message dialog whose OK ends the screen.
 */
package com.valbenor.gestion.Activities.ActivitiesApoyo;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.valbenor.gestion.Adapters.AdapterOperariosBrigadas;
import com.valbenor.gestion.DTO.operarioBrigadaDTO;
import com.valbenor.gestion.R;

import java.util.ArrayList;

public class OperariosBrigadas extends AppCompatActivity {

    ArrayList<operarioBrigadaDTO> operarios;
    EditText filtroOperario;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager layoutManager;

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operarios_brigadas);

        filtroOperario = (EditText) findViewById(R.id.filtroOperario);
        operarios = new ArrayList<>();

        Intent i = getIntent();
        // Replaces the empty list created above; if the extra is absent, operarios becomes null.
        operarios = (ArrayList<operarioBrigadaDTO>) i.getSerializableExtra("operarios");

        // With a null list the size call throws and the catch calls finish(), which only schedules
        // closing, so the rest of onCreate still runs.
        try {
            Log.d("OPERARIOS", operarios.size() + "");
        } catch (NullPointerException e) {
            e.printStackTrace();
            finish();
        }

        recyclerView = (RecyclerView) findViewById(R.id.listaOperarios);
        layoutManager =  new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(layoutManager);

        // Shows the full received list until the user types.
        mAdapter = new AdapterOperariosBrigadas(OperariosBrigadas.this, operarios, OperariosBrigadas.this);
        recyclerView.setAdapter(mAdapter);

        filtroOperario.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so each keystroke rebuilds the visible list from
                // operarios.
                filtrar(s.toString());
            }
        });

    }

    private void filtrar(String texto) {
        ArrayList<operarioBrigadaDTO> lista = new ArrayList<>();

        // Case-insensitive substring match on recurso or nombre; empty text keeps every operator.
        for (int a = 0; a < operarios.size(); a++) {
            if (operarios.get(a).recurso.toLowerCase().contains(texto.toLowerCase()) || operarios.get(a).nombre.toLowerCase().contains(texto.toLowerCase())) {
                lista.add(operarios.get(a));
            }
        }

        // The new adapter gets the subset, the context and the activity, as the first one did.
        mAdapter = new AdapterOperariosBrigadas(this, lista, this);
        recyclerView.setAdapter(mAdapter);
    }



    /**
     * Returns the dialog already shown, so a caller can dismiss it once its work is done; Back can
     * also close it, since it is cancelable.
     */
    public AlertDialog muestraLoader() {

        ///// CARGAMOS LA ANIMACION EN EL ALERTDIALOG
        LottieAnimationView animacion = new LottieAnimationView(this);
        animacion.setAnimation(R.raw.loading);
        animacion.setScale(0.3f);
        animacion.loop(true);
        animacion.playAnimation();

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogTheme);
        builder.setView(animacion)
                .setTitle("Cargando obras...")
                .setCancelable(true)
                .create();

        AlertDialog alert = builder.create();
        alert.show();

        return alert;
    }

    public void muestraAlert(String titulo, String mensaje) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogTheme);
        builder.setTitle(titulo)
                .setMessage(mensaje)
                .setCancelable(true)
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            // Closes the dialog, then ends the screen without setting a result.
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                finish();
                            }
                        })
                .create();

        AlertDialog alert = builder.create();
        alert.show();
    }
}
