/*
 * Activity for expense settings: a spinner of delegations, a text showing the preferred work, and
 * two cards to choose or clear it. onCreate sets up the toolbar, finds the views, builds the
 * presenter (which may immediately paint a stored work), wires the cards and starts loading
 * delegations. User actions are forwarded to the presenter. The presenter calls back into
 * pintarObra, ponerDelegacion, muestraAlert and muestraLoader, and it reads spinnerDelegaciones
 * and txtObra directly, so those fields are package-visible.
 */
package com.valbenor.gestion.Activities.Personal.ActivitiesApoyo.AjustesGastos;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valbenor.gestion.Global.Global;
import com.valbenor.gestion.R;
import com.google.android.material.card.MaterialCardView;

public class AjustesGastosView extends AppCompatActivity {
    Toolbar toolbar;
    Spinner spinnerDelegaciones;
    TextView txtObra;
    MaterialCardView elegirObra;
    MaterialCardView eliminarObra;
    private Global global;
    private AjustesGastosPresenter presenter;

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ajustes_gastos_view);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Ajustes gastos");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // This must come before the presenter is built, because the presenter constructor may call
        // pintarObra, which writes to txtObra.
        findViews();

        presenter = new AjustesGastosPresenter(this, this);
        // global is set after the presenter, which works because the presenter constructor only
        // calls pintarObra. ponerDelegacion, which needs global, runs later from the network
        // reply.
        global = new Global(this);
        elegirObra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cargarObra();
            }
        });
        eliminarObra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eliminarObra();
            }
        });
        // The spinner stays empty until the server reply arrives and the presenter sets its
        // adapter.
        cargarDelegaciones();
    }

    public void findViews() {
        spinnerDelegaciones = (Spinner) findViewById(R.id.spinnerDelegaciones);
        txtObra = (TextView) findViewById(R.id.txtObra);
        elegirObra = (MaterialCardView) findViewById(R.id.btnElegirObra);
        eliminarObra = (MaterialCardView) findViewById(R.id.btnEliminarObra);
    }

    public void cargarDelegaciones() {
        presenter.cargarDelegaciones();
    }

    public void cargarObra() {
        // Passes the delegation code before ". " in the selected label. If the prompt row is
        // selected, its whole text is passed.
        presenter.cargarObra(spinnerDelegaciones.getSelectedItem().toString().split("\\. ")[0]);
    }

    public void pintarObra(String obra, String desc){
        // Shown as "obra - desc", e.g. "123 - Reforma" for work "123" with description "Reforma".
        txtObra.setText(obra+" - "+desc);
    }

    public void eliminarObra() {
        presenter.eliminarObra();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The presenter ignores every request code other than 1.
        presenter.onActivityResult(requestCode,resultCode,intent);
    }

    /**
     * codDelegacion is only logged. The selection uses the stored preferred delegation, or
     * cod_delegacion when none is stored.
     */
    public void ponerDelegacion(String codDelegacion) {
        //Recoger datos de obra preferente si los hubiera
        String obra = global.sp.getString("obraPreferenteGastos", "-");
        String desc = global.sp.getString("descObraPreferenteGastos", "-");
        String delegacion= global.sp.getString("delegacionPreferenteGastos","-");

        // With no stored preferred delegation, the user's own "cod_delegacion" is used. If that is
        // missing too, "-" matches no code.
        if (delegacion.equals("-")){
            delegacion = global.sp.getString("cod_delegacion", "-");
        }

        Log.d("Delegacion marcada", codDelegacion);
        Log.d("Delegaciones",presenter.codigosDelegacion.toString());

        // Starts at 1 to skip the prompt slot, whose code is null. If several codes match, the
        // last one wins. If none match, the spinner keeps its current selection.
        for (int i = 1; i < presenter.codigosDelegacion.length; i++) {
            if (presenter.codigosDelegacion[i].equals(delegacion)) {
                Log.d("Encontrado", presenter.codigosDelegacion[i]);
                spinnerDelegaciones.setSelection(i, true);
            }
        }
    }

    public void muestraAlert(String title, String message){
        global.muestraAlert(title,message).show();
    }

    public AlertDialog muestraLoader(String title){
        // The dialog is shown here before it is returned, so callers only need to dismiss it.
        AlertDialog dialog =global.muestraLoader(title);
        dialog.show();
        return dialog;
    }
}
