package com.valbenor.gestion.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valbenor.gestion.Activities.Personal.PartesTrabajo.FormularioPartesTrabajo.FormularioPartesTrabajoView;
import com.valbenor.gestion.Activities.Personal.PartesTrabajo.FormularioPartesTrabajo.PartesValidation;
import com.valbenor.gestion.Adapters.AdapterSeleccionOperarioBrigadaCheck;
import com.valbenor.gestion.DTO.operarioBrigadaDTO;
import com.valbenor.gestion.Global.Global;
import com.valbenor.gestion.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.Map;

/*****
 *
 *  Clase para la selección de la brigada
 *
 ****/
public class SeleccionBrigada extends BottomSheetDialogFragment {

    // Variables
    private ArrayList<operarioBrigadaDTO> operarios;
    private Context context;
    private PartesValidation partesValidation;
    private FormularioPartesTrabajoView activity;
    private Global global;

    public SeleccionBrigada() {

    }

    /**
     * Fields are only set by this constructor. onCreateView uses context, global, operarios,
     * partesValidation and activity, so the sheet has to be built through it to be shown.
     */
    public SeleccionBrigada(Context context, FormularioPartesTrabajoView activity, PartesValidation partesValidation, ArrayList<operarioBrigadaDTO> operarios) {
        this.operarios = operarios;
        this.context = context;
        this.partesValidation = partesValidation;
        this.activity = activity;
        global = new Global(context);
    }
    public static SeleccionBrigada newInstance(String param1, String param2) {
        SeleccionBrigada fragment = new SeleccionBrigada();
        return fragment;
    }
    /**
     * Rebuilt by the system (a rotation or a restored process), the sheet comes through the empty
     * constructor without the screen's data, so it closes and shows nothing.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (operarios == null) dismiss();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_seleccion_brigada, container, false);
        if (operarios == null) return view;

        // RECYCLER VIEW
        RecyclerView mRecyclerView = view.findViewById(R.id.listaOperariosCheck);
        // With one span the grid lays out as a single-column list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 1));

        // Añadimos el parte del propio usuario al principio de la lista
        operarios.add(0, new operarioBrigadaDTO(global.sp.getString("cod_recurso", "-"), "TU PARTE"));

        // Creamos adapter y se lo pasamos al recyclerview
        RecyclerView.Adapter mAdapter = new AdapterSeleccionOperarioBrigadaCheck(context, operarios, getActivity());
        mRecyclerView.setAdapter(mAdapter);

        Button btnConfirmar = view.findViewById(R.id.btnConfirmar);
        btnConfirmar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Obtenemos los check marcados
                ArrayList<String> marcados = ((AdapterSeleccionOperarioBrigadaCheck)mAdapter).marcados;

                String listaRecursosNombres ="";
                String listaRecursosDB ="";
                // No selection is sent as "-" with an empty name list.
                if (marcados.size() == 0) {
                    listaRecursosDB = "-";
                } else {
                    // Separamos los "cod_recurso" y los nombres con #
                    String recurso = "";
                    for (int i = 0; i < marcados.size(); i++) {
                        recurso = operarios.get(Integer.parseInt(marcados.get(i))).recurso;
                        // Each code and name ends with "#", so positions "0" and "2" with codes A
                        // and C give "A#C#".
                        listaRecursosDB += recurso + "#";
                        listaRecursosNombres += operarios.get(Integer.parseInt(marcados.get(i))).nombre + "#";
                        Log.d("Recurso añadido", recurso.toString());
                    }
                }

                // Añadimos su cadena a los partesValidation
                partesValidation.cadenaBrigada = listaRecursosDB;

                // Añadimos los campos antes de generar los partes
                Map<String, String> params = partesValidation.getParams();
                partesValidation.añadirCamposLocales(params);

                // Pasamos los parametros y generamos partes
                activity.generarPartes(params,partesValidation.cadenaBrigada, listaRecursosNombres);
                dismiss();
            }
        });

        return view;
    }

}
