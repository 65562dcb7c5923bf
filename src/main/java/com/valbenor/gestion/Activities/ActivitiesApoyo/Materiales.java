/*
 * Shows the materials passed in the "materiales" extra in a one-column list, lets the user narrow
 * it by typing, and gathers those given a non-zero quantity to send back. onCreate builds the full
 * list's adapter and hooks up the filter box. filtrar swaps in an adapter over a subset of the
 * same objects. cantidadIntroducida writes a quantity onto the shared object and keeps
 * materialesATraspasar in step, and confirmarCambios hands that list back to the caller.
 */
package com.valbenor.gestion.Activities.ActivitiesApoyo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valbenor.gestion.Adapters.AdapterMaterialesStock;
import com.valbenor.gestion.DTO.materialDTO;
import com.valbenor.gestion.Global.Global;
import com.valbenor.gestion.R;

import java.util.ArrayList;

public class Materiales extends AppCompatActivity {

    private Global global;
    /**
     * Full list from the intent; filtrar only reads it, so filtering never drops items or the
     * quantities set on them.
     */
    ArrayList<materialDTO> materiales;
    /**
     * Materials holding a non-zero quantity, in the order each was first given one; this, not the
     * full list, is what confirmarCambios returns.
     */
    ArrayList<materialDTO> materialesATraspasar;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter mAdapter;
    EditText filtroMaterial;

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_materiales);

        global = new Global(Materiales.this);

        Intent i = getIntent();

        materiales = (ArrayList<materialDTO>) i.getSerializableExtra("materiales");

        materialesATraspasar = new ArrayList<>();

        filtroMaterial = (EditText) findViewById(R.id.filtroMaterial);

        recyclerView = (RecyclerView) findViewById(R.id.listaMateriales);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(layoutManager);

        mAdapter = new AdapterMaterialesStock(Materiales.this, materiales, Materiales.this);
        recyclerView.setAdapter(mAdapter);

        filtroMaterial.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so each keystroke rebuilds the visible list from the full
                // one.
                filtrar(s.toString());
            }
        });


    }

    private void filtrar(String texto) {
        ArrayList<materialDTO> lista = new ArrayList<>();

        // Case-insensitive substring match on description or article code; for example "tub" keeps
        // a material described "Tubo PVC". An empty text matches every item, so clearing the box
        // shows the full list again.
        for (int a = 0; a < materiales.size(); a++) {
            if (materiales.get(a).descripcion.toLowerCase().contains(texto.toLowerCase()) || materiales.get(a).codArticulo.toLowerCase().contains(texto.toLowerCase())) {
                lista.add(materiales.get(a));
            }
        }

        // mAdapter now points at this adapter, which is the one cantidadIntroducida later
        // refreshes.
        mAdapter = new AdapterMaterialesStock(this, lista, this);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Stops at the first material with that article code. If none matches, nothing is added. A
     * material already given a quantity only gets the new one. The filtered list holds the same
     * objects, so the new quantity shows in whichever adapter is active.
     */
    public void cantidadIntroducida(String codArticulo, String unidadesSalida) {

        Log.d("VALORES", codArticulo +  ", " + unidadesSalida);

        boolean encontrado = false;
        int i = 0;
        while (!encontrado && i < materiales.size()) {
            if (materiales.get(i).codArticulo.equals(codArticulo)) {
                encontrado = true;
                // The text is stored as given, but it must parse as a number, because parseDouble
                // below throws NumberFormatException otherwise.
                materiales.get(i).unidadesSalida = unidadesSalida;
                // A quantity of 0, as a row shows when it has none, takes the material out again.
                if (Double.parseDouble(unidadesSalida) == 0) materialesATraspasar.remove(materiales.get(i));
                else if (!materialesATraspasar.contains(materiales.get(i))) materialesATraspasar.add(materiales.get(i));
            } else i++;
        }

        // Refreshes whichever adapter is current, filtered or not.
        mAdapter.notifyDataSetChanged();
    }

    public void confirmarCambios(View view) {
        Intent i = new Intent();
        // Only the selected materials go back, each carrying its unidadesSalida, under the same
        // "materiales" key the input came in on.
        i.putExtra("materiales", materialesATraspasar);
        setResult(Activity.RESULT_OK, i);
        finish();
    }
}
