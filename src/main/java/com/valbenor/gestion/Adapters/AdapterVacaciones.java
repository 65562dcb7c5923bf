/*
 * Lists holiday and leave requests as rows with start, end, day count, type and a colour-coded
 * status, and opens a detail screen with every field when a real row is tapped. The constructor
 * appends an all-empty request to the caller's list, so the last position is a blank filler row
 * that binding hides and clicks ignore. intentarRevocar and intentarBorrar take a row position and
 * check its status. They then either ask for confirmation and hand the position to the host
 * screen, or just rebind the list. The status shown can differ from the stored one, because two
 * raw values are rewritten for display.
 */
package com.valbenor.gestion.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.valbenor.gestion.Activities.Personal.ActivitiesApoyo.DetallesSolicitudesVacaciones;
import com.valbenor.gestion.Activities.Personal.ActivitiesApoyo.SolicitudesPersonaEquipo;
import com.valbenor.gestion.Activities.Personal.Vacaciones;
import com.valbenor.gestion.Objetos.SolicitudVacaciones;
import com.valbenor.gestion.R;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

public class AdapterVacaciones extends RecyclerView.Adapter<AdapterVacaciones.MyViewHolder> {

    ArrayList<SolicitudVacaciones> vacaciones;
    Context context;
    Activity activity;

    public AdapterVacaciones(Context c, ArrayList<SolicitudVacaciones> vacaciones, Activity a) {
        this.vacaciones = vacaciones;
        this.context = c;
        this.activity = a;
        // This changes the caller's list. getItemCount includes the blank entry, and the click
        // handler and asignarValores rely on it being last and having an empty status.
        vacaciones.add(new SolicitudVacaciones("", "", "", "", "", "", "",
                "", "", "", ""));
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_historial_vacaciones, parent, false);
        return new MyViewHolder(view, activity);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.asignarValores(vacaciones.get(position));
    }

    @Override
    public int getItemCount() {
        return vacaciones.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView inicio;
        TextView fin;
        TextView dias;
        TextView tipo;
        TextView estado;
        TextView guion;
        View linea;
        LinearLayout l;
        Drawable fondoL;
        MaterialCardView puntoEstado;
        final Activity activity;

        String valorInicio, valorFin, valorDias, valorTipo, valorEstado, valorRuta, valorTipoLicencia;
        String valorResponsable,valorExisteFichero,valorFechaSolicitud;

        public MyViewHolder(View itemView, Activity a) {
            super(itemView);

            inicio = itemView.findViewById(R.id.txtInicio);
            fin = itemView.findViewById(R.id.txtFin);
            dias = itemView.findViewById(R.id.txtDias);
            tipo = itemView.findViewById(R.id.txtTipo);
            estado = itemView.findViewById(R.id.txtEstado);
            linea = itemView.findViewById(R.id.viewEstado);
            guion = itemView.findViewById(R.id.guion);
            puntoEstado = itemView.findViewById(R.id.puntoEstado);
            l = itemView.findViewById(R.id.l);
            fondoL = l.getBackground();
            activity = a;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Skips the trailing blank row: with 4 real requests the list holds 5 entries,
                    // and tapping position 4 does nothing.
                    if (getAdapterPosition() != vacaciones.size() - 1) {
                        Intent intent = new Intent(activity, DetallesSolicitudesVacaciones.class);
                        intent.putExtra("inicio", valorInicio);
                        intent.putExtra("fin", valorFin);
                        intent.putExtra("dias", valorDias);
                        intent.putExtra("tipo", valorTipo);
                        intent.putExtra("estado", valorEstado);
                        intent.putExtra("ruta", valorRuta);
                        intent.putExtra("tipoLicencia", valorTipoLicencia);
                        intent.putExtra("responsable", valorResponsable);
                        intent.putExtra("existeFichero", valorExisteFichero);
                        intent.putExtra("fechaSolicitud", valorFechaSolicitud);

                        // The detail screen is started through context, not activity, so the
                        // constructor's context must be able to start activities.
                        context.startActivity(intent);
                    }

                }
            });


        }

        /**
         * Copies every field into the holder first, because the click listener reads these holder
         * values rather than the list.
         */
        public void asignarValores(SolicitudVacaciones v) {
            valorInicio = v.getInicio();
            valorFin = v.getFin();
            valorDias = v.getDias();
            valorTipo = v.getTipo();
            valorEstado = v.getEstado();
            valorRuta = v.getRutaFichero();
            // The match is case-sensitive, so only types containing lowercase "licencia" carry a
            // licence type; every other type sends "-" to the detail screen.
            if (valorTipo.contains("licencia")) {
                valorTipoLicencia = v.getTipoLicencia();
            } else {
                valorTipoLicencia = "-";
            }
            valorResponsable = v.getResponsable();
            valorExisteFichero = v.getExisteFichero();
            valorFechaSolicitud = v.getFechaSolicitud();

            inicio.setText(valorInicio);
            fin.setText(valorFin);
            dias.setText(valorDias + " días");
            tipo.setText(valorTipo);
            estado.setText(valorEstado);
            // Picks the line and dot colour from the raw status. Aprobada gets verdeValbenor,
            // Rechazadas gets rojoValbenor and is shown as Rechazada, Pendiente gets azulValbenor,
            // and any other value gets black and is shown as Revocada.
            if (valorEstado.equals("Aprobada")) {
                linea.setBackgroundColor(itemView.getResources().getColor(R.color.verdeValbenor));
                puntoEstado.setCardBackgroundColor(itemView.getResources().getColor(R.color.verdeValbenor));
            } else if (valorEstado.equals("Rechazadas")) {
                linea.setBackgroundColor(itemView.getResources().getColor(R.color.rojoValbenor));
                puntoEstado.setCardBackgroundColor(itemView.getResources().getColor(R.color.rojoValbenor));
                // valorEstado is rewritten as well as the label, so the detail screen receives the
                // display text rather than the raw value.
                valorEstado = "Rechazada";
                estado.setText(valorEstado);
            } else if (valorEstado.equals("Pendiente")) {
                linea.setBackgroundColor(itemView.getResources().getColor(R.color.azulValbenor));
                puntoEstado.setCardBackgroundColor(itemView.getResources().getColor(R.color.azulValbenor));
            } else {
                linea.setBackgroundColor(itemView.getResources().getColor(android.R.color.black));
                puntoEstado.setCardBackgroundColor(itemView.getResources().getColor(android.R.color.black));
                valorEstado = "Revocada";
                estado.setText(valorEstado);
            }

            // Tests the raw status again because valorEstado may already read Revocada for the
            // blank row. An empty status hides the line, texts and background, so the row shows as
            // empty space.
            if (v.getEstado().equals("")) {
                linea.setVisibility(View.GONE);
                estado.setText("");
                dias.setText("");
                guion.setText("");
                l.setBackground(null);
                l.setVisibility(View.INVISIBLE);
            } else {
                // Restores what a recycled holder may have hidden while it showed the blank row,
                // including the background saved in fondoL when the holder was created.
                guion.setText("-");
                linea.setVisibility(View.VISIBLE);
                l.setBackground(fondoL);
                l.setVisibility(View.VISIBLE);
            }


        }
    }

    /**
     * Only an Aprobada request gets the confirmation dialog, and setCancelable(false) means one of
     * its two buttons must be pressed. Confirming passes pos to revocarSolicitud, so context must
     * be a SolicitudesPersonaEquipo, or the cast throws ClassCastException.
     */
    public void intentarRevocar(int pos) {

        if (vacaciones.get(pos).getEstado().equals("Aprobada")) {

            Toast.makeText(context, "Ésta se puede revocar", Toast.LENGTH_SHORT).show();

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Revocar solicitud").setMessage("¿Deseas revocar esta solicitud de vacaciones?").setCancelable(false).
                    setPositiveButton("Revocar", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            ((SolicitudesPersonaEquipo) context).revocarSolicitud(pos);
                        }
                    }).setNegativeButton("En otro momento", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    // Cancelling, like the non-Aprobada branch below, rebinds every row from the
                    // unchanged list.
                    notifyDataSetChanged();
                }
            }).create();
            builder.show();
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Follows the same flow as intentarRevocar, but only for Pendiente requests, and hands pos to
     * borrarSolicitud, so context must be a Vacaciones activity or the cast throws.
     */
    public void intentarBorrar(int pos) {

        if (vacaciones.get(pos).getEstado().equals("Pendiente")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Eliminar solicitud").setMessage("¿Deseas eliminar tu solicitud de vacaciones?").setCancelable(false).
                    setPositiveButton("Eliminar", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            ((Vacaciones) context).borrarSolicitud(pos);
                        }
                    }).setNegativeButton("En otro momento", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    notifyDataSetChanged();
                }
            }).create();
            builder.show();
        } else {
            notifyDataSetChanged();
        }

    }

}
