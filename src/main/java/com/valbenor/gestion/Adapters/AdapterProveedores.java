/*
 * Lists suppliers for selection and returns the chosen one to the calling screen. Binding stores
 * each supplier's CIF, name and two flags on the holder. The click listener, set once in the
 * constructor, checks those flags and either returns the supplier at once or first shows a warning
 * that the choice must be justified to purchasing. The result's avisarCompras extra is true only
 * when the user accepted such a warning.
 */
package com.valbenor.gestion.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.valbenor.gestion.Activities.Compras.SeleccionarProveedor;
import com.valbenor.gestion.Objetos.Proveedor;
import com.valbenor.gestion.R;

import java.util.ArrayList;

public class AdapterProveedores extends RecyclerView.Adapter<AdapterProveedores.MyViewHolder> {
    ArrayList<Proveedor> proveedores;
    Context context;
    Activity activity;

    public AdapterProveedores(Context context, ArrayList<Proveedor> proveedores, Activity activity) {
        this.proveedores = proveedores;
        this.context = context;
        this.activity = activity;
    }

    @NonNull
    @Override
    public AdapterProveedores.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list,parent, false);
        return new AdapterProveedores.MyViewHolder(v, activity);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterProveedores.MyViewHolder holder, int position) {
        holder.asignarValores(proveedores.get(position));
    }

    @Override
    public int getItemCount() {
        return proveedores.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView cif, nombre;

        String valorCif, valorNombre;
        boolean valorAdmiteCU, valorEsSubcontrata;
        final Activity activity;

        public MyViewHolder(@NonNull View itemView, Activity act) {
            super(itemView);
            // The shared item_list layout is reused, so the CIF goes in the txtMatricula view and
            // the name in txtModelo.
            cif = itemView.findViewById(R.id.txtMatricula);
            nombre = itemView.findViewById(R.id.txtModelo);

            activity = act;

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty message means no warning. A supplier without urgent purchase always
                    // warns, with wording that depends on whether it is a subcontractor. A
                    // supplier with urgent purchase warns only when it is not a subcontractor and
                    // the host's request type is "SU". For example, admiteCU true, subcontrata
                    // false and type "SU" warns, while the same supplier under any other type is
                    // returned directly.
                    String mensajeAviso = "";
                    if (!valorAdmiteCU) {
                        if (!valorEsSubcontrata){
                            mensajeAviso = "El proveedor seleccionado no es subcontratista ni admite compra urgente. Deberás justificar al departamento de compras la elección de este proveedor.\n¿Quieres continuar de todas formas?";
                        }
                        else{
                            mensajeAviso = "El proveedor seleccionado no admite compra urgente. Deberás justificar al departamento de compras la elección de este proveedor.\n¿Quieres continuar de todas formas?";
                        }
                    }
                    else if (!valorEsSubcontrata && ((SeleccionarProveedor) act).getTipoSolicitud().equals("SU")) {
                        mensajeAviso = "El proveedor seleccionado no es subcontratista. Deberás justificar al departamento de compras la elección de este proveedor.\n¿Quieres continuar de todas formas?";
                    }

                    if (!mensajeAviso.equals("")) {
                        confirmaProveedor(mensajeAviso);
                    }
                    else {
                        // With no warning, the CIF and name are returned with avisarCompras false
                        // and the picker closes.
                        Intent intent = new Intent();
                        intent.putExtra("cif", valorCif);
                        intent.putExtra("nombre", valorNombre);
                        intent.putExtra("avisarCompras", false);
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                    }
                }
            });
        }

        public void asignarValores(Proveedor proveedor){
            valorCif = proveedor.getCif();
            valorNombre = proveedor.getNombre();
            // The flags are stored here so the click handler judges the supplier currently bound
            // to this holder.
            valorAdmiteCU = proveedor.isAdmiteCompraUrgente();
            valorEsSubcontrata = proveedor.isEsSubcontrata();

            cif.setText(valorCif);
            nombre.setText(valorNombre);
        }

        /**
         * Shows the warning. Continuar returns the supplier with avisarCompras true and closes the
         * picker. Cancelar, or dismissing the dialog, which is cancelable, leaves the picker open
         * for another choice.
         */
        public void confirmaProveedor(String mensajeAviso){
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Atención")
                    .setMessage(mensajeAviso)
                    .setCancelable(true)
                    .setPositiveButton("Continuar", new DialogInterface.OnClickListener() {
                       public void onClick(DialogInterface dialog, int id) {
                           dialog.cancel();

                           Intent intent = new Intent();
                           intent.putExtra("cif", valorCif);
                           intent.putExtra("nombre", valorNombre);
                           intent.putExtra("avisarCompras", true);
                           activity.setResult(Activity.RESULT_OK, intent);
                           activity.finish();
                       }
                   }).setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }

            })  .create();
            builder.show();
        }
    }
}
