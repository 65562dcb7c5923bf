/*
 * Shows the requested team in a list and lets the user drill into sub-teams using a breadcrumb
 * card. The activity creates the presenter, loads the intent data and requests the first team.
 * verOtroEquipo pushes a breadcrumb entry and reloads with the chosen person's code.
 * navegacionPulsada trims the breadcrumb back to a tapped entry and reloads that level's team, or
 * the user's own team at entry 0. Each reload ends in setAdapter, which replaces the list adapter.
 */
package com.valbenor.gestion.Activities.Personal.ActivitiesApoyo.VacacionesEquipo;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valbenor.gestion.Activities.ActivitiesApoyo.Ayudas.AyudasVacacionesEquipo;
import com.valbenor.gestion.Adapters.AdapterEquipo;
import com.valbenor.gestion.Adapters.AdapterNavegacionEquipo;
import com.valbenor.gestion.DTO.personaEquipoDTO;
import com.valbenor.gestion.Objetos.NavegacionEquipo;
import com.valbenor.gestion.R;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

public class VacacionesEquipoView extends AppCompatActivity {

    private VacacionesEquipoPresenter presenter;

    private RecyclerView listaPersonas;
    private RecyclerView listaNavegacion;

    private RecyclerView.Adapter mAdapter;
    private RecyclerView.Adapter navegacionAdapter;
    private RecyclerView.LayoutManager layoutManager;

    TextView labelEquipoDe;
    TextView labelVolverEquipo;
    MaterialCardView cardNavegacion;

    /**
     * Breadcrumb of teams opened below the starting one, oldest first. It is empty while the
     * user's own team is shown.
     */
    ArrayList<NavegacionEquipo> elementosNavegacion;

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ayuda, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.ayuda) {
            startActivity(new Intent(this, AyudasVacacionesEquipo.class));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vacaciones_equipo);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Solicitudes del equipo");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        presenter = new VacacionesEquipoPresenter(this, this);

        findViews();

        // A grid with one column, so people are laid out as a single vertical list.
        layoutManager = new GridLayoutManager(this, 1);
        listaPersonas.setLayoutManager(layoutManager);
        // The breadcrumb card stays hidden until the first drill-down.
        cardNavegacion.setVisibility(View.GONE);
        elementosNavegacion = new ArrayList<>();

        // cargarDatos must come first so the presenter has recursoResponsable before the request
        // is built.
        cargarDatos();
        obtenerEquipo();


    }

    public void findViews() {
        listaPersonas = findViewById(R.id.personasEquipo);
        listaNavegacion = findViewById(R.id.navegacionEquipos);
        labelEquipoDe = findViewById(R.id.labelEquipoDe);
        labelVolverEquipo = findViewById(R.id.labelVolverEquipo);
        cardNavegacion = findViewById(R.id.cardNavegacion);
    }

    public void cargarDatos() {
        presenter.cargarDatos(getIntent());
    }

    public void obtenerEquipo() {
        presenter.obtenerEquipo();
    }

    public void setAdapter(ArrayList<personaEquipoDTO> personas) {
        mAdapter = new AdapterEquipo(this, personas, this);
        listaPersonas.setAdapter(mAdapter);
    }

    public void verOtroEquipo(String recurso, String nombre) {
        if (cardNavegacion.getVisibility() == View.GONE) {
            cardNavegacion.setVisibility(View.VISIBLE);
        }
        // Requires a non-empty current list whose first usuarioResponsable has at least two
        // characters. Its first two characters are stored in the breadcrumb entry.
        elementosNavegacion.add(new NavegacionEquipo(recurso, nombre, presenter.personasEquipo.get(0).usuarioResponsable.substring(0, 2)));
        // The adapter is rebuilt over the whole breadcrumb list on each drill-down.
        navegacionAdapter = new AdapterNavegacionEquipo(this, elementosNavegacion, this);
        listaNavegacion.setAdapter(navegacionAdapter);
        presenter.recursoResponsable = recurso;
        labelEquipoDe.setText("Equipo de " + nombre + ":");

        obtenerEquipo();

    }

    /**
     * Removes the tapped entry and everything after it. For example, with entries [A, B, C] and
     * position 1, indices 2 and 1 are removed, leaving [A], and A's team is loaded.
     */
    public void navegacionPulsada(int position) {

        for (int i = elementosNavegacion.size() - 1; i >= position; i--) {
            elementosNavegacion.remove(i);
            navegacionAdapter.notifyItemRemoved(i);
        }
        // At position 0 every entry is gone, so the user's own code from the presenter is
        // restored.
        if (position == 0) {
            presenter.recursoResponsable = presenter.recurso;
            labelEquipoDe.setText("Tu equipo:");
            navegacionAdapter.notifyItemRangeRemoved(0, elementosNavegacion.size());
            elementosNavegacion = new ArrayList<>();
        } else {
            presenter.recursoResponsable = elementosNavegacion.get(position-1).getRecurso();
            labelEquipoDe.setText("Equipo de " + elementosNavegacion.get(position-1).getNombre() + ":");
        }
        // The card hides whenever the breadcrumb ends up empty.
        if (elementosNavegacion.size() == 0) {
            cardNavegacion.setVisibility(View.GONE);
        }
        obtenerEquipo();

    }
}
