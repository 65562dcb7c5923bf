/*
 * Shows a read-only preview of the crew's records as a horizontally scrolling list, with an up
 * button that closes the screen. onCreate sets up the toolbar, finds the RecyclerView and gives it
 * its layout manager, then builds the presenter and asks it for the data. The presenter answers by
 * filling mAdapter and calling setAdapter back on this activity.
 */
package com.valbenor.gestion.Activities.Personal.PartesTrabajo.VistaPreviaBrigadas;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valbenor.gestion.Adapters.AdapterVistaPreviaBrigadas;
import com.valbenor.gestion.R;

public class VistaPreviaBrigadasView extends AppCompatActivity {

    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Public so the presenter can assign it before calling setAdapter.
     */
    public AdapterVistaPreviaBrigadas mAdapter;

    private VistaPreviaBrigadaPresenter presenter;

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vista_previa_brigadas_view);

        //region TOOLBAR
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Vista previa");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //endregion

        findViews();

        // Horizontal and not reversed, so the records sit side by side with the first at the left.
        layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // Must come after findViews, because getPartesBrigada leads straight to setAdapter, which
        // uses recyclerView.
        presenter = new VistaPreviaBrigadaPresenter(VistaPreviaBrigadasView.this, this);
        getPartesBrigada();
    }

    public void findViews() {
        recyclerView = findViewById(R.id.recyclerView);
    }


    public void getPartesBrigada() {
        presenter.getPartesBrigada();
    }

    public void setAdapter() {
        recyclerView.setAdapter(mAdapter);
    }
}
