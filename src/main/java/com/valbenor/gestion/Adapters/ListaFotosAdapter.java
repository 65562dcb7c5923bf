/*
 * Shows a list of bitmaps in a RecyclerView, each item with an image and a delete card, and
 * reports what the user does back to the screen that built it. Each constructor fills exactly one
 * owner field and leaves the rest null, and the delete dialog calls whichever owners are non-null.
 * Tapping an image saves it as a PNG in private storage and opens FotoPantallaCompleta with that
 * file name. Deleting asks for confirmation first: Eliminar calls the owner's borrarFoto with the
 * position, and the other button calls actualizarFotos.
 */
package com.valbenor.gestion.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.valbenor.gestion.Activities.ActivitiesApoyo.FotoPantallaCompleta;
import com.valbenor.gestion.Activities.Almacenes.AlbaranesCompra.AlbaranesCompra;
import com.valbenor.gestion.Activities.Personal.ActivitiesApoyo.DetallesSolicitudesVacaciones;
import com.valbenor.gestion.Activities.Personal.PartesTrabajo.FormularioPartesTrabajo.FormularioPartesTrabajoView;
import com.valbenor.gestion.Activities.Personal.PartesTrabajo.FotosBrigada.FotosBrigadaView;
import com.valbenor.gestion.Fragments.FormularioNuevoTicket;
import com.valbenor.gestion.Fragments.FormularioSolicitudVacaciones;
import com.valbenor.gestion.R;
import com.google.android.material.card.MaterialCardView;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ListaFotosAdapter extends RecyclerView.Adapter<ListaFotosAdapter.MyViewHolder> {
    /**
     * The adapter keeps the caller's list itself, not a copy, so the item count, binding and the
     * tapped image all reflect whatever the owner has put in that list.
     */
    ArrayList<Bitmap> fotos;
    /**
     * Read only when deleting for FormularioPartesTrabajoView; it stays empty unless the
     * five-argument constructor sets it.
     */
    String tag = "";
    Context context;
    Activity activity;
    /**
     * Owner screens. Only one is set per instance, and the delete dialog checks each of them for
     * null.
     */
    FormularioPartesTrabajoView formularioPartesTrabajoView;
    FotosBrigadaView fotosBrigadaView;
    FormularioNuevoTicket formularioNuevoTicket;
    FormularioSolicitudVacaciones formularioSolicitudVacaciones;
    DetallesSolicitudesVacaciones detallesSolicitudesVacaciones;
    AlbaranesCompra albaranesCompra;

    public ListaFotosAdapter(Context context, ArrayList<Bitmap> files, Activity activity, AlbaranesCompra albaranesCompra) {
        fotos = files;
        this.context = context;
        this.activity = activity;
        this.albaranesCompra = albaranesCompra;
    }

    public ListaFotosAdapter(Context context, ArrayList<Bitmap> files, Activity activity, DetallesSolicitudesVacaciones detallesSolicitudesVacaciones) {
        fotos = files;
        this.context = context;
        this.activity = activity;
        this.detallesSolicitudesVacaciones = detallesSolicitudesVacaciones;
    }

    /**
     * This is the only constructor that takes a tag, which is passed back to its owner's
     * borrarFoto.
     */
    public ListaFotosAdapter(Context context, ArrayList<Bitmap> files, Activity activity, FormularioPartesTrabajoView formularioPartesTrabajoView, String tag) {
        fotos = files;
        this.context = context;
        this.activity = activity;
        this.formularioPartesTrabajoView = formularioPartesTrabajoView;
        this.tag = tag;
    }

    public ListaFotosAdapter(Context context, ArrayList<Bitmap> files, Activity activity, FotosBrigadaView fotosBrigadaView) {
        fotos = files;
        this.context = context;
        this.activity = activity;
        this.fotosBrigadaView = fotosBrigadaView;
    }

    public ListaFotosAdapter(Context context, ArrayList<Bitmap> files, Activity activity, FormularioNuevoTicket formularioNuevoTicket) {
        fotos = files;
        this.context = context;
        this.activity = activity;
        this.formularioNuevoTicket = formularioNuevoTicket;
    }

    public ListaFotosAdapter(Context context, ArrayList<Bitmap> files, Activity activity, FormularioSolicitudVacaciones formularioSolicitudesVacaciones) {
        fotos = files;
        this.context = context;
        this.activity = activity;
        this.formularioSolicitudVacaciones = formularioSolicitudesVacaciones;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_lista_fotos, parent, false);
        // The adapter's activity is handed to each holder, which uses it as the source of the
        // full-screen Intent.
        return new MyViewHolder(v, activity);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.asignarValores(fotos.get(position));
    }

    @Override
    public int getItemCount() {
        return fotos.size();
    }

    /**
     * Nothing is removed here; the owner does the removal. Because setCancelable(false) blocks
     * dismissing by back press or an outside tap, one of the two buttons always runs, so the owner
     * always gets either borrarFoto or actualizarFotos.
     */
    public void intentarBorrar(int pos) {
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle("Eliminar foto")
                .setMessage("¿Deseas eliminar la foto?")
                .setCancelable(false)
                .setPositiveButton("Eliminar", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        // Every non-null owner is notified in turn. With the shown constructors
                        // only one is set, so only one reacts.
                        if (formularioNuevoTicket != null)
                            formularioNuevoTicket.borrarFoto(pos);
                        if (formularioSolicitudVacaciones != null)
                            formularioSolicitudVacaciones.borrarFoto(pos);
                        if (detallesSolicitudesVacaciones != null)
                            detallesSolicitudesVacaciones.borrarFoto(pos);
                        if (albaranesCompra != null)
                            albaranesCompra.borrarFoto(pos);
                        if (formularioPartesTrabajoView != null)
                            formularioPartesTrabajoView.borrarFoto(pos, tag);
                        if (fotosBrigadaView != null)
                            fotosBrigadaView.borrarFoto(pos);
                    }
                })
                .setNegativeButton("En otro momento", new DialogInterface.OnClickListener() {
                    // Declining deletes nothing, but the owner still refreshes its photos through
                    // actualizarFotos.
                    public void onClick(DialogInterface dialog, final int id) {
                        dialog.cancel();
                        if (formularioNuevoTicket != null)
                            formularioNuevoTicket.actualizarFotos();
                        if (formularioSolicitudVacaciones != null)
                            formularioSolicitudVacaciones.actualizarFotos();
                        if (detallesSolicitudesVacaciones != null)
                            detallesSolicitudesVacaciones.actualizarFotos();
                        if (albaranesCompra != null)
                            albaranesCompra.actualizarFotos();
                        if (formularioPartesTrabajoView != null)
                            formularioPartesTrabajoView.actualizarFotos();
                        if (fotosBrigadaView != null)
                            fotosBrigadaView.actualizarFotos();
                    }
                });
        AlertDialog alertDialog = alert.create();
        alertDialog.show();
    }

    /*
     * MyViewHolder - Clase que actualiza la información de cada item
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imgFoto;
        MaterialCardView cardEliminar;
        /**
         * The activity passed in by onCreateViewHolder, kept final for the listener below.
         */
        final Activity activity;

        public MyViewHolder(@NonNull View itemView, Activity act) {
            super(itemView);
            imgFoto = itemView.findViewById(R.id.imgFoto);
            cardEliminar = itemView.findViewById(R.id.cardEliminar);
            this.activity = act;
            imgFoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicking stays off while the file is written, and each exit path turns it
                    // back on, so a second tap can't start another write.
                    imgFoto.setClickable(false);
                    FileOutputStream stream;
                    try {
                        // Every tap writes to the same private file name, replacing the previous
                        // image, and the full-screen screen reads it back by that name.
                        stream = context.openFileOutput("bitmap.png", context.MODE_PRIVATE);
                        // The bitmap is chosen by the holder's position at the moment of the tap,
                        // not at bind time. PNG is lossless, so the quality argument of 100 does
                        // not change the output.
                        fotos.get(getAdapterPosition()).compress(Bitmap.CompressFormat.PNG, 100, stream);
                        stream.close();
                        Intent intent = new Intent(act, FotoPantallaCompleta.class);
                        // Only the file name travels in the Intent, under the key "imagen", so the
                        // bitmap itself is never put into the extras.
                        intent.putExtra("imagen", "bitmap.png");
                        context.startActivity(intent);
                        imgFoto.setClickable(true);
                    } catch (FileNotFoundException e) {
                        imgFoto.setClickable(true);
                        e.printStackTrace();
                        Toast.makeText(context, "No se pudo abrir la foto", Toast.LENGTH_SHORT).show();
                    } catch (IOException e) {
                        imgFoto.setClickable(true);
                        e.printStackTrace();
                        Toast.makeText(context, "No se pudo abrir la foto", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            cardEliminar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when clicked, so it matches the current list even if
                    // items moved after binding.
                    intentarBorrar(getAdapterPosition());
                }
            });
        }

        public void asignarValores(Bitmap fotoActual) {
            if (formularioPartesTrabajoView != null)
                imgFoto.setMaxHeight(350);
            imgFoto.setImageBitmap(fotoActual);
        }
    }
}
