/*
 * Shows a list of pending work reports in a RecyclerView, using one of two row layouts chosen per
 * item: reports whose tipoParte is "H2" get a start/end time layout, and every other report gets
 * an hours-breakdown layout. getItemViewType picks the type, onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder casts the holder back and calls its
 * asignarValores with the report at the holder's position. intentarBorrar asks for confirmation
 * before handing a deletion to the hosting detail screen. puedeBorrar uses the resource code
 * stored for the current user to decide whether an H3 report may be deleted, and the same code
 * decides whether an H3 row names who inserted the report.
 */
package com.valbenor.gestion.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.valbenor.gestion.Activities.Personal.PartesTrabajo.DetalleParte.DetalleParteView;
import com.valbenor.gestion.Activities.Personal.PartesTrabajo.DetalleParteBrigada.DetalleParteBrigadaView;
import com.valbenor.gestion.DTO.partePendienteDTO;
import com.valbenor.gestion.Global.Global;
import com.valbenor.gestion.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class AdapterPartesPendientes extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list is kept by reference and read by index everywhere, so a position passed to
     * intentarBorrar must match the list's current order.
     */
    ArrayList<partePendienteDTO> partes;
    Context context;
    Activity activity;
    /**
     * When true, each H3 row also shows the worker name and date; H2 rows ignore this flag.
     */
    private boolean esBrigada;

    public AdapterPartesPendientes(Context context, ArrayList<partePendienteDTO> partes, Activity activity, boolean esBrigada) {
        this.partes = partes;
        this.context = context;
        this.activity = activity;
        this.esBrigada = esBrigada;
    }

    @Override
    public int getItemViewType(int position) {
        // Only an exact "H2" maps to type 0; "H3" and any other value map to type 1, so this
        // method only ever yields 0 or 1.
        if (partes.get(position).tipoParte.equals("H2")){
            return 0;
        }
        else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The switch uses the type the holder was created with rather than recomputing it from the
        // list, so each cast below matches the holder class built in onCreateViewHolder.
        int itemViewType = holder.getItemViewType();
        switch (itemViewType) {
            case 0:
                MyViewHolderH2 myViewHolderH2 = (MyViewHolderH2) holder;
                // The report is fetched by getAdapterPosition, the holder's current adapter
                // position, instead of the position argument.
                myViewHolderH2.asignarValores(partes.get(holder.getAdapterPosition()));
                break;
            case 1:
                MyViewHolderH3 myViewHolderH3 = (MyViewHolderH3) holder;
                myViewHolderH3.asignarValores(partes.get(holder.getAdapterPosition()));
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        switch (viewType) {
            case 0:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_parte_pendiente_h2, parent, false);
                return new MyViewHolderH2(v, activity);
            case 1:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_parte_pendiente_h3, parent, false);
                return new MyViewHolderH3(v, activity);
            default:
                return null;
        }
    }

    @Override
    public int getItemCount() {
        return partes.size();
    }

    /**
     * Takes a list index. H2 reports, and H3 reports that puedeBorrar accepts, get a confirmation
     * dialog; everything else, including types other than H2 and H3, gets a dialog refusing the
     * deletion. Neither dialog removes the report from partes itself.
     */
    public void intentarBorrar(final int pos){
        // For example, with stored code "R1", an H3 report inserted by "R2" fails puedeBorrar and
        // reaches the refusal branch, while the same report with inserter "-" is offered for
        // deletion.
        if ((partes.get(pos).tipoParte.equals("H3") && puedeBorrar(partes.get(pos))) || partes.get(pos).tipoParte.equals("H2")){
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Borrar parte")
                    .setMessage("¿Deseas eliminar este parte?")
                    .setCancelable(false)
                    .setPositiveButton("Eliminar", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            // Deletion is delegated to the host screen with the report type and
                            // index: to DetalleParteBrigadaView when activity is one, otherwise to
                            // DetalleParteView. The cast is applied to context, so context has to
                            // be that same screen.
                            if (activity instanceof DetalleParteBrigadaView) {
                                ((DetalleParteBrigadaView) context).intentarBorrar(partes.get(pos).tipoParte, pos);
                            }
                            else{
                                ((DetalleParteView) context).intentarBorrar(partes.get(pos).tipoParte, pos);
                            }
                        }
                    }).setNegativeButton("En otro momento", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                    // Postponing rebinds every row from partes, which is left unchanged.
                    notifyDataSetChanged();
                }

            })  .create();
            builder.show();
        }
        else{
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage("No puedes eliminar un parte creado por un responsable")
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            // The refusal path also rebinds every row from the unchanged list.
                            notifyDataSetChanged();
                        }

                    })  .create();
            builder.show();
        }
    }

    /**
     * Returns true only when a resource code is stored (anything but the "-" fallback) and the
     * report was inserted by that same resource or has "-" as its inserter. With no stored code it
     * returns false for every report. Example: stored "R1" with inserter "R1" or "-" gives true;
     * with inserter "R2" it gives false.
     */
    public boolean puedeBorrar(partePendienteDTO parte){
        Global global = new Global(context);
        String cod_recurso = global.sp.getString("cod_recurso", "-");
        if (!cod_recurso.equals("-")){
            if (cod_recurso.equals(parte.recursoInsertador) || parte.recursoInsertador.equals("-")){
                return true;
            }
        }
        return false;
    }

    /**
     * Row holder for the hours-breakdown layout. It is a non-static inner class, so asignarValores
     * can read the adapter's context and esBrigada.
     */
    class MyViewHolderH3 extends RecyclerView.ViewHolder{
        LinearLayout containerNormales, containerExtras, containerNocturnas, containerSabado, containerFestivas, containerAveria, containerVehiculo, containerExtras2, containerViaje, containerDietas, containerInsertador, containerDatosBrigada;
        TextView hNormales, hExtras, hNocturnas, hSabado, hFestivas, hAveria, hVehiculo, hExtrasMas2, hViaje, hTotales, incidencia, codObra, descObra, txtCodFase, fase, mediaDieta, dietaCompleta, txtNombreInsertador, fecha, nombreTrabajador;
        final Activity activity;

        public MyViewHolderH3(@NonNull View itemView, Activity activity) {
            super(itemView);

            containerNormales = itemView.findViewById(R.id.containerHorasNormales); containerExtras = itemView.findViewById(R.id.containerHorasExtras); containerNocturnas = itemView.findViewById(R.id.containerHorasNocturnas);
            containerSabado = itemView.findViewById(R.id.containerHorasSabado); containerFestivas = itemView.findViewById(R.id.containerHorasFestivas); containerAveria = itemView.findViewById(R.id.containerHorasAveria);
            containerVehiculo = itemView.findViewById(R.id.containerHorasVehiculo); containerExtras2 = itemView.findViewById(R.id.containerHorasExtras2); containerViaje = itemView.findViewById(R.id.containerHorasViaje);
            containerDietas = itemView.findViewById(R.id.containerDieta);
            hNormales = itemView.findViewById(R.id.txtHorasNormales); hExtras = itemView.findViewById(R.id.txtHorasExtras); hNocturnas = itemView.findViewById(R.id.txtHorasNocturnas);
            hSabado = itemView.findViewById(R.id.txtHorasSabado); hFestivas = itemView.findViewById(R.id.txtHorasFestivas); hAveria = itemView.findViewById(R.id.txtHorasAveria);
            hVehiculo = itemView.findViewById(R.id.txtHorasVehiculo); hExtrasMas2 = itemView.findViewById(R.id.txtHorasExtras2); hViaje = itemView.findViewById(R.id.txtHorasViaje);
            hTotales = itemView.findViewById(R.id.txtHorasTotales);
            incidencia = itemView.findViewById(R.id.txtIncidencia); codObra = itemView.findViewById(R.id.txtCodObra); descObra = itemView.findViewById(R.id.txtDescObra);
            txtCodFase = itemView.findViewById(R.id.txtCodFase); fase = itemView.findViewById(R.id.txtFase);
            mediaDieta = itemView.findViewById(R.id.txtMediaDieta); dietaCompleta = itemView.findViewById(R.id.txtDietaCompleta);
            txtNombreInsertador = itemView.findViewById(R.id.txtNombreInsertador); containerInsertador = itemView.findViewById(R.id.containerInsertador);
            containerDatosBrigada = itemView.findViewById(R.id.datosBrigada); fecha = itemView.findViewById(R.id.txtFecha); nombreTrabajador = itemView.findViewById(R.id.txtNombreTrabajador);

            this.activity = activity;
        }

        public void asignarValores(partePendienteDTO parteDTO){
            // Each field sets its visibility in both branches because holders are recycled; a view
            // hidden for one report would otherwise stay hidden for the next one bound to the same
            // holder.
            if (!parteDTO.incidencia.equals("-")){
                incidencia.setVisibility(View.VISIBLE);
                incidencia.setText(parteDTO.incidencia);
            }
            else{
                incidencia.setVisibility(View.GONE);
            }

            //Contenedor Normales
            if (parteDTO.horasNormales.equals("0.0")){
                // Each hour line is hidden only when its string is exactly "0.0"; other spellings
                // of zero, such as "0" or "0.00", are shown.
                containerNormales.setVisibility(View.GONE);
            }
            else{
                containerNormales.setVisibility(View.VISIBLE);
                hNormales.setText(parteDTO.horasNormales);
            }

            //Contenedor Extras
            if (parteDTO.horasExtras.equals("0.0")){
                containerExtras.setVisibility(View.GONE);
            }
            else{
                containerExtras.setVisibility(View.VISIBLE);
                hExtras.setText(parteDTO.horasExtras);
            }

            //Contenedor Nocturnas
            if (parteDTO.horasNocturnas.equals("0.0")){
                containerNocturnas.setVisibility(View.GONE);
            }
            else{
                containerNocturnas.setVisibility(View.VISIBLE);
                hNocturnas.setText(parteDTO.horasNocturnas);
            }

            //Contenedor Sabado
            if (parteDTO.horasSabado.equals("0.0")){
                containerSabado.setVisibility(View.GONE);
            }
            else{
                containerSabado.setVisibility(View.VISIBLE);
                hSabado.setText(parteDTO.horasSabado);
            }

            //Contenedor Festivas
            if (parteDTO.horasFestivas.equals("0.0")){
                containerFestivas.setVisibility(View.GONE);
            }
            else{
                containerFestivas.setVisibility(View.VISIBLE);
                hFestivas.setText(parteDTO.horasFestivas);
            }

            //Contenedor Avería
            if (parteDTO.horasAveria.equals("0.0")){
                containerAveria.setVisibility(View.GONE);
            }
            else{
                containerAveria.setVisibility(View.VISIBLE);
                hAveria.setText(parteDTO.horasAveria);
            }

            //Contenedor Vehiculo
            if (parteDTO.horasVehiculo.equals("0.0")){
                containerVehiculo.setVisibility(View.GONE);
            }
            else{
                containerVehiculo.setVisibility(View.VISIBLE);
                hVehiculo.setText(parteDTO.horasVehiculo);
            }

            //Contenedor Extras 2
            if (parteDTO.horasExtras2.equals("0.0")){
                containerExtras2.setVisibility(View.GONE);
            }
            else{
                containerExtras2.setVisibility(View.VISIBLE);
                hExtrasMas2.setText(parteDTO.horasExtras2);
            }

            //Contenedor Viaje
            if (parteDTO.horasViaje.equals("0.0")){
                containerViaje.setVisibility(View.GONE);
            }
            else{
                containerViaje.setVisibility(View.VISIBLE);
                hViaje.setText(parteDTO.horasViaje);
            }

            //Totales
            hTotales.setText(parteDTO.totalHoras);

            //Obra y Fase
            codObra.setText(parteDTO.obra);
            // H3 rows show descObra, while H2 rows show descProyecto in the same kind of field.
            descObra.setText(parteDTO.descObra);
            txtCodFase.setText(parteDTO.codFase);
            fase.setText(parteDTO.fase);

            //Dietas
            if (parteDTO.mediaDieta){
                mediaDieta.setText("Sí");
            }
            else{
                mediaDieta.setText("No");
            }
            if (parteDTO.dietaCompleta){
                dietaCompleta.setText("Sí");
            }
            else{
                dietaCompleta.setText("No");
            }
            // The diet block is hidden only when both texts just written are "No", which happens
            // exactly when mediaDieta and dietaCompleta are both false.
            if (mediaDieta.getText().toString().equals("No") && dietaCompleta.getText().toString().equals("No")){
                containerDietas.setVisibility(View.GONE);
            }
            else{
                containerDietas.setVisibility(View.VISIBLE);
            }

            // A new Global is built on every bind to read the stored cod_recurso, with "-" as the
            // fallback.
            Global global = new Global(context);
            String cod_recurso = global.sp.getString("cod_recurso", "-");
            if (!cod_recurso.equals("-")){
                // The inserter line is shown under the reverse of puedeBorrar's rule for a known
                // user: the report was inserted by a different resource and its inserter is not
                // "-". Stored "R1" with inserter "R2" shows the inserter's name; inserter "R1" or
                // "-" hides it, as does having no stored code.
                if (!cod_recurso.equals(parteDTO.recursoInsertador) && !parteDTO.recursoInsertador.equals("-")){
                    containerInsertador.setVisibility(View.VISIBLE);
                    txtNombreInsertador.setText(parteDTO.nombreInsertador);
                }
                else{
                    containerInsertador.setVisibility(View.GONE);
                }
            }
            else{
                containerInsertador.setVisibility(View.GONE);
            }

            if (esBrigada){
                containerDatosBrigada.setVisibility(View.VISIBLE);
                // The worker name and date are shown as the DTO's raw strings, with no
                // reformatting.
                nombreTrabajador.setText(parteDTO.nombreTrabajador);
                fecha.setText(parteDTO.fecha);
            }
            else{
                containerDatosBrigada.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Row holder for the H2 layout, which shows start and end times plus yes/no values decoded
     * from strings.
     */
    class MyViewHolderH2 extends RecyclerView.ViewHolder {
        TextView horaInicio, horaFin, codObra, descObra, familia, mediaDieta, dietaCompleta, pernoctacion, kmEmpresa, guardia, asistenciaGuardia, incidencia;

        final Activity activity;

        public MyViewHolderH2(@NonNull View itemView, Activity activity) {
            super(itemView);

            horaInicio = itemView.findViewById(R.id.txtHoraInicio);
            horaFin = itemView.findViewById(R.id.txtHoraFin);

            codObra = itemView.findViewById(R.id.txtCodObra);
            descObra = itemView.findViewById(R.id.txtDescObra);
            familia = itemView.findViewById(R.id.txtFamilia);

            mediaDieta = itemView.findViewById(R.id.txtMediaDieta);
            dietaCompleta = itemView.findViewById(R.id.txtDietaCompleta);
            pernoctacion = itemView.findViewById(R.id.txtPernoctacion);

            kmEmpresa = itemView.findViewById(R.id.txtKmEmpresa);

            guardia = itemView.findViewById(R.id.txtGuardia);
            asistenciaGuardia = itemView.findViewById(R.id.txtAsistenciaGuardia);

            incidencia = itemView.findViewById(R.id.txtIncidencia);

            this.activity = activity;
        }

        public void asignarValores(partePendienteDTO parteDTO){
            if (!parteDTO.incidencia.equals("-")){
                incidencia.setVisibility(View.VISIBLE);
                // Unlike the H3 row, the incident text here is shown with a label in front.
                incidencia.setText("Incidencia: " + parteDTO.incidencia);
            }
            else{
                incidencia.setVisibility(View.GONE);
            }

            String fechaInicio = parteDTO.horaInicio;
            String fechaFin = parteDTO.horaFin;

            // The output uses "HH", the 0-23 hour field, so an input at 14:30 shows "14:30" and one
            // at hour 0 shows "00:00". Both formats use the default time zone, so the clock text is not
            // shifted.
            SimpleDateFormat inputFormato = new SimpleDateFormat("yyyy-MM-dd'T'kk:mm:ss");
            SimpleDateFormat outputFormato = new SimpleDateFormat("HH:mm");
            // If parsing fails, the exception is only printed. Any time field not yet set is left
            // empty; if the start time fails, the end time is not set either.
            horaInicio.setText("");
            horaFin.setText("");
            try {
                String _fechaInicio = outputFormato.format(inputFormato.parse(fechaInicio));
                horaInicio.setText(_fechaInicio);
                String _fechaFin = outputFormato.format(inputFormato.parse(fechaFin));
                horaFin.setText(_fechaFin);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            codObra.setText(parteDTO.obra);
            descObra.setText(parteDTO.descProyecto);
            familia.setText(parteDTO.familia);

            // Only the exact strings "false" and "true" change these yes/no texts; any other value
            // leaves whatever text the view already holds from an earlier bind. The same rule
            // applies to alojamiento, servicioGuardia and asistenciaGuardia below.
            if (parteDTO.comida.equals("false")){
                mediaDieta.setText("No");
            }
            else if (parteDTO.comida.equals("true")){
                mediaDieta.setText("Sí");
            }

            // "0" is shown as no full diet, "1" as without an overnight stay and "2" as with one;
            // any other code leaves the text unchanged.
            switch (parteDTO.tipoDietaCompleta) {
                case "0":
                    dietaCompleta.setText("No");
                    break;
                case "1":
                    dietaCompleta.setText("SIN pernoctación");
                    break;
                case "2":
                    dietaCompleta.setText("CON pernoctación");
                    break;
            }

            if (parteDTO.alojamiento.equals("false")){
                pernoctacion.setText("No");
            }
            else if (parteDTO.alojamiento.equals("true")){
                pernoctacion.setText("Sí");
            }

            // Kilometres are shown as the DTO's raw string.
            kmEmpresa.setText(parteDTO.kmEmpresa);

            if (parteDTO.servicioGuardia.equals("false")){
                guardia.setText("No");
            }
            else if (parteDTO.servicioGuardia.equals("true")){
                guardia.setText("Sí");
            }

            if (parteDTO.asistenciaGuardia.equals("false")){
                asistenciaGuardia.setText("No");
            }
            else if (parteDTO.asistenciaGuardia.equals("true")){
                asistenciaGuardia.setText("Sí");
            }
        }
    }
}
