/*
 * Shows the SAT notices passed in the launching intent as a searchable list. onCreate reads the
 * serialized list and copies each notice's code and project description into a faseDTO, so the
 * list can reuse the phase layout through AdapterAvisosSAT. It also wires a text field whose every
 * change calls filtrar. filtrar matches against the converted list, pseudoFases, and installs a
 * fresh adapter with the matches, so filtering never changes the full list.
 */
package com.valbenor.gestion.Activities.ActivitiesApoyo;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valbenor.gestion.Adapters.AdapterAvisosSAT;
import com.valbenor.gestion.DTO.avisoSATDTO;
import com.valbenor.gestion.DTO.faseDTO;
import com.valbenor.gestion.Global.Global;
import com.valbenor.gestion.R;

import java.util.ArrayList;

public class AvisosSAT extends AppCompatActivity {

    private Global global;

    private RecyclerView recyclerView;
    private RecyclerView.Adapter mAdapter;

    EditText filtroAvisoSAT;

    ArrayList<avisoSATDTO> avisosSAT;
    ArrayList<faseDTO> pseudoFases;

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_avisos_sat);

        global = new Global(this);

        // The "avisosSAT" extra must be present, because its size is read right away in the
        // conversion loop.
        avisosSAT = (ArrayList<avisoSATDTO>) getIntent().getSerializableExtra("avisosSAT");

        // Convertimos los avisos SAT al formato de fases para mostrarlos con el mismo diseño.
        pseudoFases = new ArrayList<>();
        for (int i = 0; i < avisosSAT.size(); i++) {
            pseudoFases.add(new faseDTO(avisosSAT.get(i).codigo, avisosSAT.get(i).descProyecto));
        }

        Log.d("AVISOS SAT", "" + avisosSAT.size());

        filtroAvisoSAT = findViewById(R.id.filtroAvisoSAT);

        recyclerView = findViewById(R.id.listaAvisosSAT);
        RecyclerView.LayoutManager layoutManager;
        layoutManager = new GridLayoutManager(AvisosSAT.this, 1);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new AdapterAvisosSAT(AvisosSAT.this, pseudoFases, AvisosSAT.this);
        recyclerView.setAdapter(mAdapter);

        //Filtro...
        filtroAvisoSAT.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable obra) {
               // Runs after every edit, so each keystroke rebuilds the filtered list from scratch
               // against the full list.
               filtrar(obra.toString());
            }
        });
    }

    /**
     * Keeps an item when its code or its description contains the search text, ignoring case; for
     * example "ab" matches code "AB12" because both sides are lower-cased. An empty string matches
     * every item, so clearing the field restores the full list.
     */
    private void filtrar(String strbusca) {
        //Creamos una lista temportal para almacenar las coincidencias...
        ArrayList<faseDTO> listafiltrada = new ArrayList<>();


        for (int t = 0; t < pseudoFases.size(); t++) {
            //Si encontramos que o bien el código o la descripcion contiene el texto introducido, la añadimos...
            if (pseudoFases.get(t).codigo.toLowerCase().contains(strbusca.toLowerCase()) || pseudoFases.get(t).descripcion.toLowerCase().contains(strbusca.toLowerCase())) {
                //Añado el objeto...
                listafiltrada.add(pseudoFases.get(t));
            }
        }
        // A new adapter is built rather than updating the old one, so the RecyclerView redraws
        // showing only the matches in their original order.
        mAdapter = new AdapterAvisosSAT(AvisosSAT.this, listafiltrada, AvisosSAT.this);
        recyclerView.setAdapter(mAdapter);

    }
}
