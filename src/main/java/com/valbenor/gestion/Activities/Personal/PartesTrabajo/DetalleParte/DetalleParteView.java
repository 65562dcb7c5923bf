/*
 * Shows the pending work parts of one date and type, both taken from the intent extras "fecha" and
 * "tipoParte", and loads them when it is created. It builds the presenter with itself as the view,
 * and the presenter calls back into it to replace the list adapter, redraw it, and show loaders,
 * alerts and snackbars. Each new adapter gets a fresh ItemTouchHelper with a BorrarParteDeslizando
 * callback. A tap on the explanation card opens the dialog on how to delete parts.
 */
package com.valbenor.gestion.Activities.Personal.PartesTrabajo.DetalleParte;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.valbenor.gestion.Adapters.AdapterPartesPendientes;
import com.valbenor.gestion.DTO.partePendienteDTO;
import com.valbenor.gestion.Global.Global;
import com.valbenor.gestion.Objetos.Deslizando.BorrarParteDeslizando;
import com.valbenor.gestion.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

public class DetalleParteView extends AppCompatActivity {

    String fecha;
    String tipoParte;
    private Global global;
    private DetallePartePresenter presenter;

    private MaterialCardView cardExplicacionBorrado;
    private RecyclerView listaPartes;

    /**
     * Replaced on every load; refrescarAdapter needs at least one setAdapter call first, or this
     * is null.
     */
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager layoutManager;

    /**
     * Kept so the previous helper can be detached when the adapter is replaced.
     */
    ItemTouchHelper itemTouchHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalles_parte);

        Toolbar appBar = findViewById( R.id.toolbar );
        appBar.setTitle("Partes de trabajo");
        setSupportActionBar( appBar );
        getSupportActionBar().setDisplayHomeAsUpEnabled(true );

        global = new Global(this);

        presenter = new DetallePartePresenter(this,this);
        // The extra is split on whitespace and its second token kept, e.g. "Lunes 05/03/24" gives
        // "05/03/24". Text with fewer than two tokens throws. Leading whitespace gives an empty
        // first token, so the second token is then the first word.
        fecha = getIntent().getStringExtra("fecha").split("\\s+")[1]; //FECHA
        tipoParte = getIntent().getStringExtra("tipoParte");
        // May be null when the date does not parse, and that null is then sent in the request.
        fecha = presenter.formatearFecha(fecha);

        findViews();

        cardExplicacionBorrado.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                explicacionBorrado(v);
            }
        });

        // One column, so the grid acts as a vertical list.
        layoutManager  = new GridLayoutManager(this, 1);
        listaPartes.setLayoutManager(layoutManager);

        getPartes();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    public void findViews() {
        cardExplicacionBorrado = findViewById(R.id.cardExplicacionBorrado);
        listaPartes = findViewById(R.id.listaPartes);
    }

    public void getPartes() {
        presenter.getPartes(fecha, tipoParte);
    }

    public void setAdapter(ArrayList<partePendienteDTO> lista) {
        mAdapter = new AdapterPartesPendientes(this, lista,this,false);
        listaPartes.setAdapter(mAdapter);

        // Detaching the old helper keeps a single swipe handler on the list after each reload.
        if (itemTouchHelper != null) itemTouchHelper.attachToRecyclerView(null);
        // The callback is built on the current adapter, so the helper must be recreated whenever
        // the adapter changes.
        itemTouchHelper = new ItemTouchHelper(new BorrarParteDeslizando((AdapterPartesPendientes) mAdapter));
        itemTouchHelper.attachToRecyclerView(listaPartes);
    }

    public void intentarBorrar(String tipoParte, int posicion) {
        presenter.intentarBorrar(tipoParte,posicion);
    }

    public void refrescarAdapter() {
        mAdapter.notifyDataSetChanged();
    }

    public void explicacionBorrado(View v) {
        presenter.explicacionBorrado();
    }

    public void verSnackbar(String error) {
        // The snackbar is anchored to the list view.
        Snackbar snackbar = global.verSnackbar(listaPartes,error);
        snackbar.show();
    }

    public void muestraAlert(String title, String content) {
        AlertDialog alert = global.muestraAlert(title,content);
        alert.show();
    }

    public AlertDialog muestraLoader(String msg) {
        AlertDialog loaderDialog = global.muestraLoader(msg);
        loaderDialog.show();
        return loaderDialog;
    }
}
