/*
 * Each bind fills a row from a LineaPedido: the joined description, the total, the pending
 * quantity and the to-receive quantity. Tapping the received-quantity card opens a numeric dialog,
 * whose accepted value is checked against the pending quantity shown on that row. On success the
 * row label changes and the activity gets the position and text. An empty entry shows "0.0" but
 * reports an empty string, so the activity sees a blank for cleared lines. Opening the dialog
 * forces the keyboard open, and each button hides it again.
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

import com.valbenor.gestion.Activities.Almacenes.ModificarLineasPedido.ModificarLineasPedidoView;
import com.valbenor.gestion.Global.Global;
import com.valbenor.gestion.Objetos.LineaPedido;
import com.valbenor.gestion.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

/**
 * Order lines where the user records the quantity received for each line. The dialog updates the
 * row text and reports an accepted value to ModificarLineasPedidoView by position.
 */
public class AdapterModificarLineasPedido extends RecyclerView.Adapter<AdapterModificarLineasPedido.MyViewHolder> {

    ArrayList<LineaPedido> lineasPedido;
    Context context;
    /**
     * Held as the concrete screen type; the holder stores it as Activity and casts it back when
     * reporting a quantity.
     */
    ModificarLineasPedidoView activity;


    public AdapterModificarLineasPedido(Context context, ArrayList<LineaPedido> aux_lineasPedido, ModificarLineasPedidoView activity) {
        this.lineasPedido = aux_lineasPedido;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_modificar_linea_pedido, parent, false);
        return new MyViewHolder(view, activity);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.asignarValores(lineasPedido.get(position));
    }

    @Override
    public int getItemCount() {
        return lineasPedido.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtDesc;
        TextView txtCantidad;
        TextView txtCantPendiente;
        MaterialCardView cardCantidadRecibida;
        TextView txtCantRecibida;

        final Activity activity;

        String valorCantidad;
        String valorDesc;

        public MyViewHolder(View view, Activity activity) {
            super(view);

            txtDesc = (TextView) view.findViewById(R.id.txtDesc);
            txtCantidad = (TextView) view.findViewById(R.id.txtCantidad);
            txtCantPendiente = (TextView) view.findViewById(R.id.txtCantPendiente);
            cardCantidadRecibida = (MaterialCardView) view.findViewById(R.id.cardCantidadRecibida);
            txtCantRecibida = (TextView) view.findViewById(R.id.txtCantRecibida);

            this.activity = activity;

            cardCantidadRecibida.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is taken at tap time and later passed to the activity as the
                    // line's index, so it must match the order of the list the activity holds.
                    abrirDialogo(getAdapterPosition());
                }
            });
        }

        public void asignarValores(LineaPedido linea) {
            // The two description parts are joined with no separator, so "ABC" and "DEF" show as
            // "ABCDEF".
            valorDesc = linea.getDescMaterial() + linea.getDescMaterial2();
            valorCantidad = linea.getTotal() + "";

            txtDesc.setText(valorDesc);
            txtCantidad.setText(valorCantidad);
            // The dialog parses this label as its upper limit, so its text must stay numeric.
            txtCantPendiente.setText(linea.getPendiente() + "");
            // Starts from the line's current to-receive amount, before the user types anything.
            txtCantRecibida.setText(linea.getaRecibir() + "");
        }

        public void abrirDialogo(final int adapterPosition) {
            View view = View.inflate(context, R.layout.dialog_input, null);
            final Spinner spinner = view.findViewById(R.id.spinnerPrefijo);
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
                            // Hidden first because the keyboard was forced open when the dialog
                            // appeared.
                            hideKeyboard(input);

                            if(input.getText().toString().length() > 0 && !input.getText().toString().equals(".")) {
                                // The limit is the pending text on the row. With "5.0" pending,
                                // "6" brings the limit alert with nothing changed or reported,
                                // while "5" is accepted since equality passes. A lone "." is
                                // treated as empty by the check above.
                                if(Double.parseDouble(input.getText().toString()) > Double.parseDouble(txtCantPendiente.getText().toString())) {
                                    new Global(context).muestraAlert("Límite excedido","No puedes registrar una cantidad mayor a la cantidad pendiente").show();
                                } else {
                                    txtCantRecibida.setText(input.getText().toString());
                                    ((ModificarLineasPedidoView)activity).cantidadIntroducida(adapterPosition, input.getText().toString());
                                }
                            } else {
                                // The row shows "0.0" while the activity receives "" for the same
                                // position.
                                txtCantRecibida.setText("0.0");
                                ((ModificarLineasPedidoView)activity).cantidadIntroducida(adapterPosition, "");
                            }
                            // Closes in every branch, including after the limit alert, so retrying
                            // needs another tap.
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


            // Shown first, then focused, so the forced keyboard opens onto the visible input.
            AlertDialog alertDialog = builder.create();
            builder.create();
            alertDialog.show();
            input.requestFocus();
            showKeyboard();
        }
    }

    /**
     * SHOW_FORCED keeps the keyboard open until it is hidden explicitly, which both button
     * handlers do first.
     */
    public void showKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);
    }

    /**
     * Uses the field's window token to close the keyboard over the dialog window.
     */
    public void hideKeyboard(TextInputEditText et){
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(et.getWindowToken(), 0);
    }
}
