/*
 * Connects the expense-settings activity with its model. It asks the model for delegations, turns
 * the JSON reply into spinner entries and stores the user's chosen preferred work in the shared
 * preferences. On construction it repaints any previously stored preferred work. Choosing a work
 * launches the Obras activity with request code 1, and onActivityResult saves the work, its
 * description and the delegation code taken from the spinner. codigosDelegacion is filled in step
 * with the spinner entries and is read by the view's ponerDelegacion, so it must be built before
 * that call.
 */
package com.valbenor.gestion.Activities.Personal.ActivitiesApoyo.AjustesGastos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.valbenor.gestion.Activities.ActivitiesApoyo.Obras;
import com.valbenor.gestion.Global.Global;
import com.valbenor.gestion.R;
import com.google.android.material.snackbar.Snackbar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AjustesGastosPresenter {
    private Context context;
    private AjustesGastosView view;
    private AjustesGastosModel model;
    /**
     * Aligned with spinner positions: index 0 stays null for the prompt row, and indices 1..n hold
     * the CodRec of each delegation.
     */
    public String[]codigosDelegacion;
    private Global global;

    public AjustesGastosPresenter(Context context, AjustesGastosView view) {
        this.context = context;
        this.view = view;
        model = new AjustesGastosModel(context, this);
        global = new Global(context);
        // "-" means no preferred work has been stored yet.
        String obra = global.sp.getString("obraPreferenteGastos", "-");

        //Si no es el valor por defecto es que se ha elegido ya una obra. La mostramos
        if (!obra.equals("-")) {
            String desc = global.sp.getString("descObraPreferenteGastos", "-");
            // The view has already run findViews before building this presenter, so txtObra exists
            // when pintarObra runs here.
            view.pintarObra(obra,desc);
        }
    }
    public void cargarObra(String cod) {
        Log.d("ELEGIROBRA", "Se carga");
        Intent myIntent = new Intent(context, Obras.class);
        // cod is the text before ". " in the selected spinner label, passed to Obras as the
        // "delegacion" extra.
        myIntent.putExtra("delegacion", cod);
        // Request code 1 is the only code that onActivityResult below handles.
        view.startActivityForResult(myIntent,1);
    }

    public void cargarDelegaciones() {
        model.cargarDelegaciones();
    }

    public void cargarDelegaciones(AlertDialog dialog,String response) {
        try {
            JSONObject obj = new JSONObject(response);
            JSONArray content = obj.getJSONArray("content");
            // One extra slot holds the prompt. For example, 3 delegations give arrays of length 4,
            // with data at positions 1 to 3.
            String[] delegaciones = new String[content.length() + 1];
            delegaciones[0] = "Selecciona una delegación";
            codigosDelegacion = new String[content.length() + 1];
            Log.d("Nº delegaciones", content.length() + "");
            for (int i = 0; i < content.length(); i++) {
                JSONObject jObject = content.getJSONObject(i);

                int j = i + 1;
                // The label is "CodRec. Delegación", e.g. "05. Norte". The ". " separator is what
                // the view and onActivityResult split on to recover the code "05".
                delegaciones[j] = jObject.getString("CodRec") + ". " + jObject.getString("Delegación");
                codigosDelegacion[j] = jObject.getString("CodRec");
            }
            // Application of the Array to the Spinner
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(context, R.layout.spinner_item, delegaciones);
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            view.spinnerDelegaciones.setAdapter(arrayAdapter);

            //Recuperar delegacion a la que pertenece el usuario y marcarla
            SharedPreferences sp = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
            String delegacionUsuario = sp.getString("cod_delegacion", "-");
            Log.d("PON DELEGACION", delegacionUsuario);
            // ponerDelegacion walks codigosDelegacion, so it must run only after both arrays above
            // are filled.
            view.ponerDelegacion(delegacionUsuario);
            dialog.dismiss();
        } catch (JSONException e) {
            e.printStackTrace();
            dialog.dismiss();
            // Reached when the reply is not valid JSON or lacks a "content" array or field. The
            // raw server text is shown as the alert message.
            view.muestraAlert("El servidor dice...", response);
            return;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent){
        if (requestCode == 1){
            if (resultCode == Activity.RESULT_OK){
                // "obra" and "desc" are the extras returned by the Obras activity.
                String obra = intent.getStringExtra("obra");
                String desc =intent.getStringExtra("desc");
                Log.d("Obra", intent.getStringExtra("obra"));
                Log.d("Desc obra", intent.getStringExtra("desc"));
                view.pintarObra(obra,desc);

                SharedPreferences.Editor editor =global.sp.edit();
                editor.putString("obraPreferenteGastos",obra);
                editor.putString("descObraPreferenteGastos",desc);
                // Stores the text before the first ". " of the selected label, e.g. "05. Norte"
                // gives "05". The prompt row has no ". ", so its whole text would be stored.
                editor.putString("delegacionPreferenteGastos",view.spinnerDelegaciones.getSelectedItem().toString().split("\\. ")[0]);
                // apply writes the three keys together in the background without blocking the UI
                // thread.
                editor.apply();

                Snackbar.make(view.txtObra, "Has seleccionado una obra preferente", Snackbar.LENGTH_SHORT).show();
            }
            else{
                // Any result other than RESULT_OK, including back, ends up here.
                Toast.makeText(context,"No se ha seleccionado ninguna obra", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Removing the three keys makes the constructor and ponerDelegacion fall back to their
     * defaults on the next load.
     */
    public void eliminarObra(){
        SharedPreferences.Editor editor =global.sp.edit();
        editor.remove("obraPreferenteGastos");
        editor.remove("descObraPreferenteGastos");
        editor.remove("delegacionPreferenteGastos");
        editor.apply();

        global.verSnackbar(view.txtObra, "Se ha quitado la obra preferente").show();
        view.txtObra.setText("No has seleccionado ninguna obra");
    }


    public AlertDialog muestraLoader(String title){
        // Delegates to the view, which shows the dialog before returning it.
        return view.muestraLoader(title);
    }

    public void muestraAlert(String title, String message){
        view.muestraAlert(title,message);
    }

}
