/*
 * Shows the phases passed in the launching intent under the "fases" key and lets the user narrow
 * them with a text field. onCreate installs an AdapterFases over the full list, and each edit of
 * the field calls filtrar. filtrar builds a new list of matches and replaces the adapter, leaving
 * the original list untouched, so deleting text brings items back.
 */
package com.valbenor.gestion.Activities.ActivitiesApoyo;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valbenor.gestion.Adapters.AdapterFases;
import com.valbenor.gestion.DTO.faseDTO;
import com.valbenor.gestion.Global.Global;
import com.valbenor.gestion.R;

import java.util.ArrayList;

public class Fases extends AppCompatActivity {

    private Global global;

    private RecyclerView recyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager layoutManager;

    EditText filtroFase;

    ArrayList<faseDTO> fases;

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fases);

        global = new Global(this);

        // The extra must hold a serialized ArrayList of faseDTO; it is handed to the adapter as it
        // arrives.
        fases = (ArrayList<faseDTO>) getIntent().getSerializableExtra("fases");

        filtroFase = findViewById(R.id.filtroFase);

        recyclerView = findViewById(R.id.listaFases);
        layoutManager = new GridLayoutManager(Fases.this, 1);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new AdapterFases(Fases.this, fases, Fases.this);
        recyclerView.setAdapter(mAdapter);

        //Filtro...
        filtroFase.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable obra) {
               filtrar(obra.toString());
            }
        });
    }

    /**
     * An item is kept when its code or description contains the text, ignoring case; searching
     * "ob" keeps a phase described as "Obra nueva". An empty search keeps every phase.
     */
    private void filtrar(String strbusca) {
        //Creamos una lista temportal para almacenar las coincidencias...
        ArrayList<faseDTO> listafiltrada = new ArrayList<>();

        for (int t = 0; t < fases.size(); t++) {
            //Si encontramos que o bien el código o la descripcion contiene el texto introducido, la añadimos...
            if (fases.get(t).codigo.toLowerCase().contains(strbusca.toLowerCase()) || fases.get(t).descripcion.toLowerCase().contains(strbusca.toLowerCase())) {
                //Añado el objeto...
                listafiltrada.add(fases.get(t));
            }
        }
        // Replacing the adapter, instead of changing its data, makes the list show only the
        // matches in their original order.
        mAdapter = new AdapterFases(Fases.this, listafiltrada, Fases.this);
        recyclerView.setAdapter(mAdapter);

    }
}
