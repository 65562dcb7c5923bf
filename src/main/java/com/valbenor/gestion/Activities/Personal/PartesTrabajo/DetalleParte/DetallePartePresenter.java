/*
 * Sits between DetalleParteView and DetalleParteModel: the view's requests are forwarded to the
 * model, and the model's results are turned into view calls. It keeps partes, the parts last
 * parsed from the server, which the view displays and the model reads by position when deleting.
 * It also converts the displayed date to the format the server receives and builds the dialog that
 * explains deletion.
 */
package com.valbenor.gestion.Activities.Personal.PartesTrabajo.DetalleParte;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.airbnb.lottie.LottieAnimationView;
import com.valbenor.gestion.DTO.partePendienteDTO;
import com.valbenor.gestion.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetallePartePresenter {

    private Context context;
    private DetalleParteView view;
    private DetalleParteModel model;

    /**
     * Replaced by a new list on each load, so an adapter built earlier keeps the old list object.
     */
    public ArrayList<partePendienteDTO> partes;

    public DetallePartePresenter(Context context, DetalleParteView view) {
        this.context = context;
        this.view = view;
        model = new DetalleParteModel(context, this);
        partes = new ArrayList<partePendienteDTO>();
    }

    /**
     * The pattern "dd/MM/yy" is parsed leniently by default and rewritten as "yyyy-MM-dd", e.g.
     * "05/03/24" becomes "2024-03-05" and "32/01/24" rolls over to "2024-02-01". Text that does
     * not parse returns null, which the caller then sends as the date.
     */
    public String formatearFecha(String fecha) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yy");
        SimpleDateFormat simpleDateFormatToSend = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date dateString = simpleDateFormat.parse(fecha);
            Log.d("Date", dateString.toString());
            fecha = simpleDateFormatToSend.format(dateString);
            Log.d("Fecha parseada",fecha);
        } catch (ParseException e) {
            e.printStackTrace();
            fecha = null;
        }
        return fecha;
    }

    public void getPartes(String fecha, String tipoParte) {
        model.getPartes(fecha, tipoParte);
    }

    /**
     * tipo must be "H2" or "H3"; any other value leaves partes empty without calling the view.
     */
    public void cargarPartes(String tipo, String response) {
        // partes is replaced before parsing. With empty content it stays empty and is shown
        // empty. A JSONException part way empties it and shows it empty with a snackbar.
        partes = new ArrayList<partePendienteDTO>();
        if (tipo.equals("H2")) {
            try {
                // The reply must be an object whose "content" key holds an array of part objects;
                // anything else throws and lands in the catch below.
                JSONArray res = new JSONObject(response).getJSONArray("content");
                // An empty array empties the list on screen and shows a snackbar.
                if (res.length() > 0) {
                    for (int i = 0; i < res.length(); i++) {
                        // Each listed key must be present, or getString throws, so one incomplete
                        // item discards every item parsed before it.
                        JSONObject obj = res.getJSONObject(i);
                        String horaInicio = obj.getString("HoraInicio");
                        String horaFin = obj.getString("HoraFin");
                        String obra = obj.getString("Obra");
                        String comida = obj.getString("Comida");
                        String alojamiento = obj.getString("Alojamiento");
                        String kmEmpresa = obj.getString("Kmempresa"); //ESTE OBJETO VIENE EN MINUSCULA
                        String descProyecto = obj.getString("DescripcionProyecto");
                        String familia = obj.getString("Familia");
                        String tipoDietaCompleta = obj.getString("TipoDietaCompleta");
                        String servicioGuardia = obj.getString("ServiciodeGuardia");
                        String asistenciaGuardia = obj.getString("AsistenciaenGuardia");
                        String numLinea = obj.getString("NLinea");
                        String incidencia = obj.getString("Incidencia");
                        partePendienteDTO p = new partePendienteDTO();
                        p.horaInicio = horaInicio;
                        p.horaFin = horaFin;
                        p.obra = obra;
                        p.comida = comida;
                        p.alojamiento = alojamiento;
                        p.kmEmpresa = kmEmpresa;
                        p.descProyecto= descProyecto;
                        p.familia = familia;
                        p.tipoDietaCompleta = tipoDietaCompleta;
                        p.servicioGuardia = servicioGuardia;
                        p.asistenciaGuardia = asistenciaGuardia;
                        p.numLinea = numLinea;
                        p.incidencia = incidencia;
                        // The type is stored on each part, so later steps that receive the part
                        // know which kind it is.
                        p.tipoParte = "H2";
                        partes.add(p);
                    }
                    setAdapter(partes);
                } else {
                    setAdapter(partes);
                    verSnackbar("No hay partes disponibles");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                partes.clear();
                setAdapter(partes);
                verSnackbar("Error al cargar los partes");
            }
        } else if (tipo.equals("H3")) {
            try {
                // H3 parts carry project, phase and hour totals in place of the H2 times and
                // allowances, and they add who inserted them.
                JSONArray res = new JSONObject(response).getJSONArray("content");
                if (res.length() > 0) {
                    for (int i = 0; i < res.length(); i++) {
                        JSONObject obj = res.getJSONObject(i);
                        String obra = obj.getString("Obra");
                        String descObra = obj.getString("NombreObra");
                        String codFase = obj.getString("Fase");
                        String fase = obj.getString("NombreFase");
                        String horasNormales = obj.getString("HorasNormales");
                        String horasExtras = obj.getString("HorasExtras");
                        String horasNocturnas = obj.getString("HorasNocturnas");
                        String horasSabado = obj.getString("HorasSabado");
                        String horasFestivas = obj.getString("HorasFestivas");
                        String horasAveria = obj.getString("HorasAveria");
                        String horasVehiculo = obj.getString("HorasVehiculo");
                        String horasExtras2 = obj.getString("HorasExtras2");
                        String horasViaje = obj.getString("HorasViaje");
                        String totalHoras = obj.getString("TotalHoras");
                        // The two allowance flags are read as booleans; a value that is neither a
                        // boolean nor the text "true"/"false" throws like a missing key.
                        boolean mediaDieta = obj.getBoolean("MediaDieta");
                        boolean dietaCompleta = obj.getBoolean("DietaCompleta");
                        String numLinea = obj.getString("NLinea");
                        String recursoInsertador = obj.getString("Insertadopor");
                        String nombreInsertador = obj.getString("Nombreinsertadopor");
                        String incidencia = obj.getString("Incidencia");
                        partePendienteDTO p = new partePendienteDTO();
                        p.obra = obra;
                        p.descObra = descObra;
                        p.codFase = codFase;
                        p.fase = fase;
                        p.horasNormales = horasNormales;
                        p.horasExtras = horasExtras;
                        p.horasNocturnas = horasNocturnas;
                        p.horasSabado = horasSabado;
                        p.horasFestivas= horasFestivas;
                        p.horasAveria = horasAveria;
                        p.horasVehiculo = horasVehiculo;
                        p.horasExtras2= horasExtras2;
                        p.horasViaje= horasViaje;
                        p.totalHoras = totalHoras;
                        p.mediaDieta= mediaDieta;
                        p.dietaCompleta = dietaCompleta;
                        p.numLinea = numLinea;
                        p.tipoParte = "H3";
                        p.recursoInsertador = recursoInsertador;
                        p.nombreInsertador = nombreInsertador;
                        p.incidencia = incidencia;
                        partes.add(p);
                    }
                    setAdapter(partes);
                } else {
                    setAdapter(partes);
                    verSnackbar("No hay partes disponibles");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                partes.clear();
                setAdapter(partes);
                verSnackbar("Error al cargar los partes");
            }
        }

    }

    /**
     * The view reloads with the date and type it was opened with; used after a successful delete.
     */
    public void getPartes() {
        view.getPartes();
    }

    public void setAdapter(ArrayList<partePendienteDTO> lista) {
        view.setAdapter(lista);
    }

    /**
     * posicion must match the order of partes, since the model looks the part up there.
     */
    public void intentarBorrar(String tipo, int posicion) {
        model.intentarBorrar(tipo,posicion);
    }

    public void refrescarAdapter() {
        view.refrescarAdapter();
    }

    public void explicacionBorrado() {
        // The looping animation from the raw "mano" resource is the dialog's content view, shown
        // above the message.
        final LottieAnimationView animation = new LottieAnimationView(context);
        animation.setAnimation(R.raw.mano);
        animation.setScale(1.0f);
        animation.loop(true);
        animation.playAnimation();
        AlertDialog.Builder dialogoExplicativo = new AlertDialog.Builder(context);
        dialogoExplicativo
                .setView( animation )
                .setTitle("Borrado de partes")
                .setMessage("Puedes borrar cualquier parte (que no esté validado) deslizando el que desees borrar.")
                .setCancelable(true)
                .setPositiveButton("OK", new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).create();
        dialogoExplicativo.create().show();
    }

    public void verSnackbar(String error) {
        view.verSnackbar(error);
    }

    /**
     * The view shows the dialog before returning it, so the model only has to dismiss it when the
     * reply or error arrives.
     */
    public AlertDialog muestraLoader(String msg) {
        return view.muestraLoader(msg);
    }

    public void muestraAlert(String title, String content) {
        view.muestraAlert(title,content);
    }
}
