/*
 * Loads the crew's records from the model and hands them to the preview activity: it builds the
 * activity's adapter and then asks the activity to attach it.
 */
package com.valbenor.gestion.Activities.Personal.PartesTrabajo.VistaPreviaBrigadas;

import android.content.Context;

import com.valbenor.gestion.Adapters.AdapterVistaPreviaBrigadas;
import com.valbenor.gestion.DTO.parteH3DTO;

import java.util.ArrayList;

public class VistaPreviaBrigadaPresenter {

    private VistaPreviaBrigadasView view;
    private Context context;

    private VistaPreviaBrigadaModel model;
    private ArrayList<parteH3DTO> partes;

    public VistaPreviaBrigadaPresenter(Context context, VistaPreviaBrigadasView view) {
        this.context = context;
        this.view = view;
        model = new VistaPreviaBrigadaModel(context,this);
    }

    public void getPartesBrigada() {
        partes = model.getPartesBrigada();

        // mAdapter must be assigned before setAdapter, because setAdapter reads that public field.
        view.mAdapter = new AdapterVistaPreviaBrigadas(context, partes, view);
        view.setAdapter();
    }
}
