/*
 * Coordinates the material-issue screen between SalidaMaterialView and SalidaMaterialModel,
 * forwarding view actions to the model and relaying the model's callbacks back as view updates. It
 * caches the material list after the first load so later searches open the picker directly.
 * Materials chosen in the picker come back through onActivityResult under request code 2 and are
 * added one by one to the view as LineaTraspaso rows.
 */
package com.valbenor.gestion.Activities.Almacenes.SalidaMaterial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.valbenor.gestion.Activities.ActivitiesApoyo.Materiales;
import com.valbenor.gestion.DTO.materialDTO;
import com.valbenor.gestion.Objetos.LineaTraspaso;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

public class SalidaMaterialPresenter {

    private Context context;
    private SalidaMaterialView view;
    /**
     * Starts empty and is replaced by setMateriales after the first successful load.
     */
    private ArrayList<materialDTO> materiales;
    private SalidaMaterialModel model;

    public SalidaMaterialPresenter(Context context, SalidaMaterialView view) {
        this.context = context;
        this.view = view;
        materiales = new ArrayList<>();
        model = new SalidaMaterialModel(context, this);
    }

    /**
     * Opens the picker from the cache when it has entries; otherwise starts the load, whose
     * success callback stores the list and then opens the picker.
     */
    public void buscarMaterial(){
        if(materiales.size()>0){
            abrirBuscadorMateriales();
        }else{
            model.cargarMateriales();
        }
    }

    public void setMateriales(ArrayList<materialDTO> materiales){
        this.materiales = materiales;
    }

    public void abrirBuscadorMateriales() {
        Intent intent = new Intent(context, Materiales.class);
        intent.putExtra("materiales", materiales);
        // Request code 2 must match the case handled in onActivityResult.
        view.startActivityForResult(intent, 2);
    }

    public void generarStock(){
        model.generarStock();
    }

    public void verLupa() {
        view.loading.setVisibility(View.GONE);
        view.btnBuscar.setVisibility(View.VISIBLE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 2:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        ArrayList<materialDTO> materiales = (ArrayList<materialDTO>) data.getSerializableExtra("materiales");
                        Log.d("Materiales recibidos", materiales.size() + "");

                        // insertarLinea takes no argument, so each line is handed over through
                        // view.nuevaLinea, which must be set first; unidades ends showing the last
                        // material's units, e.g. "5" after materials with "3" and "5".
                        for(int material=0; material<materiales.size(); material++) {
                            materialDTO materialDTO = materiales.get(material);

                            view.unidades.setText(materialDTO.unidadesSalida);
                            // unidadesSalida is parsed with Double.parseDouble, so it must hold a
                            // number such as "0" or "2.5".
                            view.nuevaLinea = new LineaTraspaso("-", -1, materiales.get(material).codArticulo, materialDTO.descripcion, Double.parseDouble(materialDTO.unidadesSalida));
                            view.insertarLinea();
                        }
                        break;

                    case Activity.RESULT_CANCELED:
                        // A cancelled picker only shows a short snackbar anchored to btnAñadir;
                        // the cache and existing lines stay unchanged.
                        Snackbar.make(view.btnAñadir, "No se ha seleccionado ningún material", Snackbar.LENGTH_SHORT).show();
                        break;
                }
                break;
        }
    }

    public void obtenerStockProducto(String codProducto){
        model.obtenerStockProducto(codProducto);
    }

    public void pintarInfoProducto(String descripcion, String stock){
        view.pintarInfoProducto(descripcion, stock);
    }

    public void resetCampos() {
        view.resetCampos();
    }

    public void buscarRecurso(String recurso){
        model.buscarRecurso(recurso);
    }

    public void ponerNombreRecurso(String nombre) {
        view.ponerNombreRecurso(nombre);
    }
}
