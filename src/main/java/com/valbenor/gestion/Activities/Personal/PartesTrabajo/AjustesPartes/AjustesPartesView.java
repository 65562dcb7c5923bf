/*
 * Activity for the work-report settings: it holds the widgets and forwards every user action and
 * activity result to AjustesPartesPresenter. The presenter calls back into it to show or hide the
 * brigade card, set the operator list and select delegations. It also reaches the spinners and
 * txtObra directly through package-private fields. onCreate finds the views before creating the
 * presenter, then asks whether the user leads a brigade, wires the three buttons and finally
 * requests the delegation list.
 */
package com.valbenor.gestion.Activities.Personal.PartesTrabajo.AjustesPartes;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.valbenor.gestion.Adapters.AdapterOperariosBrigadas;
import com.valbenor.gestion.DTO.operarioBrigadaDTO;
import com.valbenor.gestion.Global.Global;
import com.valbenor.gestion.Objetos.Deslizando.BorrarOperarioBrigadaDeslizando;
import com.valbenor.gestion.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

public class AjustesPartesView extends AppCompatActivity {

    private AjustesPartesPresenter presenter ;
    private Global global ;

    private RecyclerView recyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager layoutManager;
    MaterialCardView cardBrigada ;
    MaterialCardView añadirTrabajador ;
    ItemTouchHelper itemTouchHelper ;
    Toolbar toolbar ;
    Spinner spinnerDelegaciones ;
    Spinner spinnerDelegacionesOperarios ;
    TextView txtObra ;
    MaterialCardView elegirObra ;
    MaterialCardView eliminarObra ;

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ajustes_partes);
        toolbar = findViewById(R.id.toolbar) ;
        toolbar.setTitle("Ajustes partes");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true) ;

        // Must run before the presenter is built, because its constructor may call pintarObra,
        // which writes to txtObra.
        findViews();

        this.presenter = new AjustesPartesPresenter(this, this) ;
        this.global = new Global(this) ;
        // A grid with a span count of 1 lays the operators out as a single column.
        layoutManager = new GridLayoutManager(this, 1) ;
        recyclerView.setLayoutManager(layoutManager);

        esJefeBrigada();

        añadirTrabajador.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                añadirOperario();
            }
        });

        elegirObra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cargarObra();
            }
        });

        eliminarObra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                eliminarObra();
            }
        });

        cargarDelegaciones();

    }

    public void findViews(){

        recyclerView = (RecyclerView) findViewById(R.id.listaOperarios);
        cardBrigada = (MaterialCardView) findViewById(R.id.cardBrigada) ;
        añadirTrabajador = (MaterialCardView) findViewById(R.id.btnAnyadirTrabajador) ;
        spinnerDelegaciones = (Spinner) findViewById(R.id.spinnerDelegaciones) ;
        spinnerDelegacionesOperarios = (Spinner) findViewById(R.id.spinnerDelegacionesOperarios) ;
        txtObra = (TextView) findViewById(R.id.txtObra) ;
        elegirObra = (MaterialCardView) findViewById(R.id.btnElegirObra) ;
        eliminarObra = (MaterialCardView) findViewById(R.id.btnEliminarObra) ;

    }

    public void esJefeBrigada(){
        presenter.esJefeBrigada();
    }

    public void verBrigada(){ cardBrigada.setVisibility(View.VISIBLE);}

    public void ocultarBrigada(){
        cardBrigada.setVisibility(View.GONE );
    }

    /**
     * Replaces the adapter on every call and ties swipe-to-delete to the new adapter.
     */
    public void setAdapter(ArrayList<operarioBrigadaDTO> operarios){

        mAdapter = new AdapterOperariosBrigadas(this, operarios, this) ;
        recyclerView.setAdapter(mAdapter);

        // Detaches the previous swipe helper so repeated calls don't leave several helpers acting
        // on the same list.
        if (itemTouchHelper != null) itemTouchHelper.attachToRecyclerView(null);
        itemTouchHelper = new ItemTouchHelper(new BorrarOperarioBrigadaDeslizando((AdapterOperariosBrigadas) mAdapter)) ;
        itemTouchHelper.attachToRecyclerView(recyclerView);

    }

    public void añadirOperario(){
        presenter.añadirOperario();
    }

    public void cargarDelegaciones(){
        presenter.cargarDelegaciones();
    }

    public void cargarObra(){
        // Passes only the code before ". " from the main spinner's entry, e.g. "07. Sur" gives
        // "07".
        presenter.cargarObra(spinnerDelegaciones.getSelectedItem().toString().split("\\. ")[0]);
    }

    public void pintarObra(String obra, String desc){
        txtObra.setText(obra + " - " + desc);
    }

    public void eliminarObra(){
        presenter.eliminarObra();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    public void intentarBorrar(int position){
        presenter.intentarBorrar(position) ;
    }

    public void refrescarAdapter(){
        // Needs setAdapter to have run first; before that mAdapter is null.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Finishes the activity when the snackbar is dismissed, whatever the reason for the dismissal.
     */
    public void verSnackbar(String mensaje){
        Snackbar.make(recyclerView, mensaje, Snackbar.LENGTH_LONG).addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar transientBottomBar, int event) {
                finish();
            }
        }).show();
    }

    public void ponerDelegacion(String codDelegacion){
        Log.d("Delegacion marcada", codDelegacion);
        Log.d("Delegaciones", presenter.codigosDelegacion.toString()) ;

        // Starts at 1 because slot 0 belongs to the placeholder and is null; e.g. codes [null,
        // "03", "07"] with "07" select position 2 in both spinners.
        for(int i = 1; i < presenter.codigosDelegacion.length; i++){
            if(presenter.codigosDelegacion[i].equals(codDelegacion)){
                Log.d("Encontrado", presenter.codigosDelegacion[i]) ;
                spinnerDelegaciones.setSelection(i, true);
                spinnerDelegacionesOperarios.setSelection(i, true);
            }
        }

    }

    public void muestraAlert(String tit, String text){
        global.muestraAlert(tit, text).show();
    }

    /**
     * Shows the loader and returns it so the caller can dismiss it when the work ends.
     */
    public AlertDialog muestraLoader(String mensaje){
        AlertDialog dialog = global.muestraLoader(mensaje) ;
        dialog.show();
        return dialog ;
    }

}
