/*
 * Lists warehouse materials with code, description, available stock and the quantity chosen to
 * take out, and lets the user type that quantity per row. Tapping a row's quantity card opens a
 * numeric dialog. An accepted value is checked against the stock shown on the same row, then
 * written into the row and reported to the Materiales screen keyed by article code; an empty entry
 * resets the row to "0.0". Both dialog buttons hide the keyboard that opening the dialog forced
 * open, using the two helpers at the end.
 */
package com.valbenor.gestion.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.valbenor.gestion.Activities.ActivitiesApoyo.Materiales;
import com.valbenor.gestion.DTO.materialDTO;
import com.valbenor.gestion.Global.Global;
import com.valbenor.gestion.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

public class AdapterMaterialesStock extends RecyclerView.Adapter<AdapterMaterialesStock.MyViewHolder> {

    ArrayList<materialDTO> materiales;
    Context context;
    /**
     * Typed as Materiales because the dialog reports quantities to it; the holder keeps it as a
     * plain Activity and casts it back.
     */
    Materiales activity;


    public AdapterMaterialesStock(Context context, ArrayList<materialDTO> aux_materiales, Materiales activity) {
        this.materiales = aux_materiales;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_material_stock, parent, false);
        return new MyViewHolder(view, activity);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.asignarValores(materiales.get(position));
    }

    @Override
    public int getItemCount() {
        return materiales.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtCodigo;
        TextView txtDesc;
        TextView txtStock;
        MaterialCardView cardCantidadSalida;
        TextView txtCantSalida;

        final Activity activity;

        public MyViewHolder(View view, Activity activity) {
            super(view);

            txtCodigo = view.findViewById(R.id.txtCodigo);
            txtDesc = view.findViewById(R.id.txtDesc);
            txtStock = view.findViewById(R.id.txtStock);
            cardCantidadSalida = view.findViewById(R.id.cardCantidadSalida);
            txtCantSalida = view.findViewById(R.id.txtCantSalida);

            this.activity = activity;

            cardCantidadSalida.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time, so it follows the row's current place in
                    // the list rather than where it was when the holder was built.
                    abrirDialogo(getAdapterPosition());
                }
            });
        }

        public void asignarValores(materialDTO material) {
            txtCodigo.setText(material.codArticulo);
            txtDesc.setText(material.descripcion);
            // The dialog later parses this label with Double.parseDouble, so stock must be numeric
            // text.
            txtStock.setText(material.stock);
            txtCantSalida.setText(material.unidadesSalida);
        }

        public void abrirDialogo(final int adapterPosition) {
            View view = View.inflate(context, R.layout.dialog_input, null);
            final Spinner spinner = view.findViewById(R.id.spinnerPrefijo);
            // The shared dialog_input layout carries a prefix spinner that a bare quantity does
            // not need.
            spinner.setVisibility(View.GONE);
            TextInputLayout textField = view.findViewById(R.id.textField);
            final TextInputEditText input = view.findViewById(R.id.input);
            textField.setHint("Cantidad recibida");

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setView(view)
                    .setCancelable(false)
                    .setPositiveButton("Confirmar", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id)
                        {
                            // The keyboard was opened with SHOW_FORCED, so it has to be hidden
                            // explicitly before the dialog goes away.
                            hideKeyboard(input);
                            // Empty input resets the row to "0.0" and tells the activity, which
                            // then leaves the material out.
                            if(input.getText().toString().length() > 0 && !input.getText().toString().equals(".")) {
                                // Compares with the stock as displayed. With stock "10", entering
                                // "12.5" shows the limit alert and leaves the row and the activity
                                // untouched, while "10" or "8" is accepted because only a strictly
                                // larger value is refused.
                                if(Double.parseDouble(input.getText().toString()) > Double.parseDouble(txtStock.getText().toString())) {
                                    new Global(context).muestraAlert("Límite excedido","No puedes registrar una cantidad mayor al stock disponible").show();
                                } else {
                                    txtCantSalida.setText(input.getText().toString());
                                    ((Materiales)activity).cantidadIntroducida(materiales.get(adapterPosition).codArticulo, input.getText().toString());
                                }
                            } else {
                                txtCantSalida.setText("0.0");
                                ((Materiales)activity).cantidadIntroducida(materiales.get(adapterPosition).codArticulo, "0.0");
                            }
                            // Runs in every branch, so after the limit alert the user must tap the
                            // card again to retry.
                            dialog.cancel();
                        }
                    })
                    .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id)
                        {
                            hideKeyboard(input);
                            dialog.cancel();
                        }
                    });


            // The dialog is shown before focus is requested, so the focused field sits in a
            // visible window when the keyboard opens.
            AlertDialog alertDialog = builder.create();
            builder.create();
            alertDialog.show();
            input.requestFocus();
            showKeyboard();
        }
    }

    public void showKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // toggleSoftInput is not tied to a view; the keyboard attaches to whatever holds focus,
        // which abrirDialogo sets to the input just before.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);
    }

    public void hideKeyboard(TextInputEditText et){
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Uses the field's window token, so it closes the keyboard opened for the dialog window.
        inputMethodManager.hideSoftInputFromWindow(et.getWindowToken(), 0);
    }
}
