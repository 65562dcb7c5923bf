package com.valbenor.gestion.Activities.Personal.PartesTrabajo;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.valbenor.gestion.Activities.Personal.PartesTrabajo.AjustesPartes.AjustesPartesView;
import com.valbenor.gestion.Activities.Personal.PartesTrabajo.DetalleParte.DetalleParteView;
import com.valbenor.gestion.Activities.Personal.PartesTrabajo.DetalleParteBrigada.DetalleParteBrigadaView;
import com.valbenor.gestion.Activities.Personal.PartesTrabajo.FormularioPartesTrabajo.FormularioPartesTrabajoView;
import com.valbenor.gestion.Activities.Personal.PartesTrabajo.FotosBrigada.FotosBrigadaView;

import java.util.ArrayList;

/*
    PRESENTER de Partes de Trabajo
 */

public class PartesTrabajoPresenter {

    /*
        Variables importantes
            model --> El MODEL de este PRESENTER, para interactuar con la BBDD o con el SERVICIO
            view --> Para comunicarse con su VIEW
            context --> Facilita el contexto de toda la APP
     */

    public String tipoPartes;
    private PartesTrabajoModel model;
    private PartesTrabajoView view;
    private Context context;


    /*
        Constructor del presenter

        @param context --> Hay que traerse el contexto de la View y pasarselo al Model
        @param view --> Hay que traerse la view para poder interactuar con ella
     */
    public PartesTrabajoPresenter(Context context, PartesTrabajoView view) {
        this.context = context;
        this.view = view;
        // The model gets this presenter so that its asynchronous answers come back through the
        // setters and mostrarBoton methods below, which forward them to the view.
        this.model = new PartesTrabajoModel(context, this);

        // pintarListaDias reads the model's esJefeBrigada field whenever the days arrive. The row
        // layout depends on that field's value at that moment, not at construction.
        model.esJefeBrigada();
    }

    public void obtenerFechasIniciales() {
        model.obtenerFechasIniciales();
    }

    // Setter de atributos
    public void setInicioPeriodo(String fecha) {
        view.setInicioPeriodo(fecha);
    }

    // Setter de atributos
    public void setFinPeriodo(String fecha) {
        view.setFinPeriodo(fecha);
    }

    // Setter de atributos
    public void setUltimoValidado(String fecha) {
        view.setUltimoValidado(fecha);
    }

    // Setter de atributos
    public void setUltimoEnviado(String fecha) {
        view.setUltimoEnviado(fecha);
    }

    /*
        Este método conforma la lista de días abiertos para generar partes de trabajo.

        Cuando LLEGA la LISTA en FORMATO STRING --> La convierte y la pasa a la VIEW a través del ADAPTER para PINTAR

        @param diasString --> La lista de días con partes abiertos
     */
    public void pintarListaDias(String diasString) {

        // Inicializamos la variable donde almacenamos la lista de días
        ArrayList<String> diasArray = new ArrayList<>();

        // Se divide a través del separador "#" y recorre los días metiéndolos en el array
        String[] diasNumerosSplit = diasString.split("#");
        // Days are separated by "#". String.split drops trailing empty pieces, so "d1#d2#" gives
        // two days, d1 and d2. diasString must not be null.
        for (int i = 0; i < diasNumerosSplit.length; i++) {
            diasArray.add(diasNumerosSplit[i]);
        }

        // Ya tenemos los días conformados, se pasan al ADAPTER para que se pinten.
        view.setAdapter(diasArray, model.esJefeBrigada);
    }

    // Mostrar el botón + en el escritorio para fabricar un nuevo parte
    public void mostrarBotonMas(boolean mostrar) {
        if (mostrar) {
            view.verBotonMas();
        } else {
            view.ocultarBotonMas();
        }
    }

    // Mostrar el botón en el escritorio para ver los partes de la BRIGADA
    public void mostrarBotonBrigada(boolean mostrar) {
        if (mostrar) {
            view.verBotonBrigada();
        } else {
            view.ocultarBotonBrigada();
        }
    }

    // Mostrar el botón en el escritorio para generar partes por porcentajes
    public void mostrarBotonPorcentajes(boolean mostrar) {
        if (mostrar) {
            view.verBotonPorcentajes();
        } else {
            view.ocultarBotonPorcentajes();
        }
    }

    // Utilizar el presenter para desplazarse a la ACTIVIDAD de AJUSTES
    public void abrirAjustes() {
        Intent intent = new Intent(context, AjustesPartesView.class);
        context.startActivity(intent);
    }

    // Utilizar el presenter para desplazarse a la ACTIVIDAD de FOTOS BRIGADA
    public void abrirFotosBrigada(String inicioPeriodoPartes, String finPeriodoPartes) {
        Intent intent = new Intent(context, FotosBrigadaView.class);
        // These extra keys must match what the target activity reads. The dates are the texts
        // shown in the period fields at the moment of the click.
        intent.putExtra("fechaMinima", inicioPeriodoPartes);
        intent.putExtra("fechaMaxima", finPeriodoPartes);
        context.startActivity(intent);
    }

    // Utilizar el presenter para desplazarse a la ACTIVIDAD del detalle de este parte
    public void abrirDetalleParte(String item) {
        Intent intent = new Intent(context, DetalleParteView.class);
        // tipoPartes is a public field set from outside. The detail screen receives whatever value
        // it holds when the row is opened.
        intent.putExtra("fecha", item);
        intent.putExtra("tipoParte", tipoPartes);
        context.startActivity(intent);
    }

    /**
     * Opens the new-part form limited to the current period, using the same extra keys as
     * abrirFotosBrigada.
     */
    public void abrirNuevoParte(String inicioPeriodoPartes, String finPeriodoPartes) {
        Intent intent = new Intent(context, FormularioPartesTrabajoView.class);
        intent.putExtra("fechaMinima", inicioPeriodoPartes);
        intent.putExtra("fechaMaxima", finPeriodoPartes);
        context.startActivity(intent);
    }

    public void abrirPartesBrigada() {
        Intent intent = new Intent(context, DetalleParteBrigadaView.class);
        context.startActivity(intent);
    }

    public void generarPartesPorcentajes() {
        // The dialog needs an activity context to show. This presenter is built with
        // PartesTrabajoView as its context.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Generar partes")
                .setMessage("Vas a generar tus partes por porcentajes para este periodo.\n\n¿Quieres continuar?")
                .setCancelable(true)
                .setPositiveButton("Continuar",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                // view.listaDias is read when the user confirms, not when the
                                // dialog opens.
                                model.generarPartesPorcentajes(view.listaDias);
                            }
                        })
                .setNegativeButton("Cancelar",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        })
                .create();
        AlertDialog titleDialog = builder.create();
        titleDialog.show();
    }

    public void mostrarHamburguesa(boolean mostrar) {
        view.mostrarHamburguesa(mostrar);
    }

    public void verSnackbar(String texto) {
        view.verSnackbar(texto);
    }

    public void muestraAlert(String titulo, String mensaje) {
        view.muestraAlert(titulo, mensaje);
    }

    /**
     * Returns the loader so the caller can dismiss it when its request ends.
     */
    public AlertDialog muestraLoader(String mensaje) {
        return view.muestraLoader(mensaje);
    }
}
