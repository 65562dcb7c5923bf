/*
 * Drives the work-report settings screen between the view and AjustesPartesModel, and the model
 * calls back into it with its results. It fills both delegation spinners from a server response
 * and keeps the operator list the view shows. It also opens the operator picker (request code 0)
 * and the work-site picker (request code 1), and handles what they return in onActivityResult. The
 * preferred work site lives in Global's shared preferences under three keys: it is written when a
 * site is picked, read back in the constructor and removed by eliminarObra.
 */
package com.valbenor.gestion.Activities.Personal.PartesTrabajo.AjustesPartes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.valbenor.gestion.Activities.ActivitiesApoyo.Obras;
import com.valbenor.gestion.Activities.ActivitiesApoyo.OperariosBrigadas;
import com.valbenor.gestion.DTO.operarioBrigadaDTO;
import com.valbenor.gestion.Global.Global;
import com.valbenor.gestion.R;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AjustesPartesPresenter {

    private AjustesPartesModel model ;
    private AjustesPartesView view ;
    private Context context ;
    private Global global ;

    /**
     * Same list object the view displays, set through setAdapter; onActivityResult checks it for
     * duplicates, so it must be set before an operator result arrives.
     */
    public ArrayList<operarioBrigadaDTO> operariosLocales ;
    /**
     * Full operator list that añadirOperario filters by delegation; it must be non-null before
     * that call or the loop throws.
     */
    public ArrayList<operarioBrigadaDTO> operarios ;
    /**
     * Delegation codes aligned by index with the spinner entries; index 0 matches the placeholder
     * entry and stays null.
     */
    public String[] codigosDelegacion ;

    public AjustesPartesPresenter(Context context, AjustesPartesView view){

        this.context = context ;
        this.view = view ;
        this.model = new AjustesPartesModel(context, this) ;
        this.global = new Global(context) ;

        // "-" is the default meaning no preferred work site is stored; in that case txtObra keeps
        // its layout text.
        String obraPref = global.sp.getString("obraPreferente", "-") ;
        String descObraPref = global.sp.getString("descObraPreferente", "-") ;

        if(!obraPref.equals("-")){
            view.pintarObra(obraPref, descObraPref);
        }




    }

    public void esJefeBrigada(){
        model.esJefeBrigada();
    }

    public void verBrigada(){
        view.verBrigada();
    }

    public void ocultarBrigada(){
        view.ocultarBrigada();
    }

    /**
     * Keeping the reference rather than a copy lets the duplicate check see exactly what the list
     * shows.
     */
    public void setAdapter(ArrayList<operarioBrigadaDTO> operarios){
        this.operariosLocales = operarios ;
        view.setAdapter(operarios) ;
    }

    /**
     * Builds the subset of operarios whose delegation code equals the one chosen in the operators
     * spinner, e.g. entry "12. Norte" keeps only operators with delegacion "12", and sends it to
     * the picker.
     */
    public void añadirOperario(){

        ArrayList<operarioBrigadaDTO> operariosDelegacion = new ArrayList<>() ;

        for(int i = 0; i < operarios.size(); i++){
            // The code is the text before the first ". ", the separator that cargarDelegaciones
            // writes.
            if(operarios.get(i).delegacion.equals(view.spinnerDelegacionesOperarios.getSelectedItem().toString().split("\\. ")[0])){
                operariosDelegacion.add(operarios.get(i)) ;
            }
        }


        Intent ventanaOperarios = new Intent(context, OperariosBrigadas.class) ;
        ventanaOperarios.putExtra("operarios", operariosDelegacion) ;
        // Request code 0 sends the picker's result to the operator branch of onActivityResult.
        view.startActivityForResult(ventanaOperarios, 0);
    }

    public void cargarObra(String delegacion){
        Log.d("ELEGIROBRA", "Se carga") ;
        Intent ventanaObras = new Intent(context, Obras.class) ;
        ventanaObras.putExtra("delegacion", delegacion);
        // Request code 1 sends the result to the work-site branch of onActivityResult.
        view.startActivityForResult(ventanaObras, 1);
    }

    public void cargarDelegaciones(){
        this.model.cargarDelegaciones();
    }

    /**
     * Parses a response of the form {"content":[{"CodRec":..., "Delegación":...}, ...]} and closes
     * the loading dialog on both the success and the failure path.
     */
    public void cargarDelegaciones(AlertDialog dialogo, String respuesta){

        try {
            JSONObject jsonObject = new JSONObject(respuesta) ;
            JSONArray lineas = jsonObject.getJSONArray("content");

            // One slot longer than the data so index 0 holds the placeholder; with 3 rows both
            // arrays have length 4 and rows fill indexes 1 to 3.
            String [] delegaciones = new String[lineas.length() + 1] ;
            delegaciones[0] = "Selecciona una delegación" ;
            codigosDelegacion = new String[lineas.length() + 1] ;
            int j = 1;

            Log.d("Nº delegaciones", lineas.length() + "") ;

            for(int i = 0; i < lineas.length(); i++){

                JSONObject linea = lineas.getJSONObject(i) ;
                delegaciones[j] = linea.getString("CodRec") + ". " + linea.getString("Delegación") ;
                codigosDelegacion[j] = linea.getString("CodRec") ;
                j++ ;

            }

            // One adapter serves both spinners, so a position means the same delegation in each
            // and indexes codigosDelegacion directly.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.spinner_item, delegaciones);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            view.spinnerDelegaciones.setAdapter(adapter);
            view.spinnerDelegacionesOperarios.setAdapter(adapter);

            // Preselects the user's own delegation read from "myPrefs"; with the "-" default no
            // code matches and both spinners stay on the placeholder.
            SharedPreferences sp = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE) ;
            String delegacion = sp.getString("cod_delegacion", "-") ;
            Log.d("PON DELEGACION", delegacion);
            view.ponerDelegacion(delegacion);
            dialogo.dismiss();


        } catch (JSONException e) {
            e.printStackTrace() ;
            dialogo.dismiss();
            // A response that is not the expected JSON is shown raw, so any message from the
            // server reaches the user.
            view.muestraAlert("El servidor dice...", respuesta);
        }

    }


    public void onActivityResult(int requestCode, int resultCode, Intent data){

        if(requestCode == 0){
            // Añadir operario

            if(resultCode == Activity.RESULT_OK){

                String recurso = data.getStringExtra("recurso") ;
                String nombre = data.getStringExtra("nombre") ;
                String delegacion = data.getStringExtra("delegacion") ;

                boolean repetido = false ;

                // Operators are matched by recurso only; a match marks the pick as a duplicate and
                // nothing is saved.
                for(int i = 0; i < operariosLocales.size(); i++){
                    if(operariosLocales.get(i).recurso.equals(recurso)){
                        repetido = true ;
                    }
                }

                if(repetido){
                    muestraAlert("Recurso repetido", "Ya tienes a ese trabajador en la lista") ;
                }else{
                    // Saves first, then reloads the list so it includes the new operator, then
                    // reports the entry movement with "E".
                    model.guardarOperario(recurso, nombre, delegacion);
                    model.cargarOperariosExistentes();
                    model.informarMovimientoBrigada(recurso, "E");

                }
            }else if (resultCode == Activity.RESULT_CANCELED){
                // verSnackbar closes the activity once this message is dismissed.
                view.verSnackbar("No se ha seleccionado ningún operario") ;
            }

        }else if(requestCode == 1){
            // Seleccionar obra

            if(resultCode == Activity.RESULT_OK){

                String obra = data.getStringExtra("obra") ;
                String desc = data.getStringExtra("desc") ;

                Log.d("Obra", data.getStringExtra("obra"));
                Log.d("Desc obra", data.getStringExtra("desc"));
                view.pintarObra(obra, desc);

                SharedPreferences.Editor editor = global.sp.edit() ;
                editor.putString("obraPreferente", obra) ;
                editor.putString("descObraPreferente", desc) ;
                // Stores the code part of the main delegation spinner's entry at the moment the
                // site is chosen.
                editor.putString("delegacionPreferente", view.spinnerDelegaciones.getSelectedItem().toString().split("\\. ")[0]) ;
                editor.apply();
                Snackbar.make(view.txtObra, "Has seleccionado una obra preferente", Snackbar.LENGTH_SHORT).show();


            }else{
                Toast.makeText(context, "No se ha seleccionado ninguna obra", Toast.LENGTH_LONG).show();
            }

        }


    }

    public void intentarBorrar(int position){
        model.intentarBorrar(position);
    }

    public void refrescarAdapter(){
        view.refrescarAdapter();
    }

    /**
     * Removes all three preferred-site keys together, so the constructor finds no site on the next
     * visit.
     */
    public void eliminarObra(){
        SharedPreferences.Editor editor = global.sp.edit() ;
        editor.remove("obraPreferente") ;
        editor.remove("descObraPreferente") ;
        editor.remove("delegacionPreferente") ;
        editor.apply();

        global.verSnackbar(view.txtObra, "Se ha quitado la obra preferente").show();
        view.txtObra.setText("No has seleccionado ninguna obra");
    }

    /**
     * Returns the shown dialog so the caller can dismiss it later, as cargarDelegaciones does with
     * its dialogo argument.
     */
    public AlertDialog muestraLoader(String mensaje){
        return this.view.muestraLoader(mensaje) ;
    }

    public void muestraAlert(String titulo, String text){
        this.view.muestraAlert(titulo, text);
    }


}
