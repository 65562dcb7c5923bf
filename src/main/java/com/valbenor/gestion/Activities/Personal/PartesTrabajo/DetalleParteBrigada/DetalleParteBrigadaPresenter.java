/*
 * Turns the service's JSON into part objects and keeps the filter state for a list of crew parts
 * that can be filtered by worker and by date. cargarPartes parses the response and calls
 * setAdapter, which builds the distinct worker and date lists and shows every part at first.
 * Checking or unchecking a worker or a date goes through FiltroTask, which keeps partesFiltrados
 * equal to the parts whose worker and date are both checked. It tells the view about each single
 * insert or removal so the list can update in place. Deletes pass through to the model, and a bulk
 * delete covers only the parts shown at that moment.
 */
package com.valbenor.gestion.Activities.Personal.PartesTrabajo.DetalleParteBrigada;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.airbnb.lottie.LottieAnimationView;
import com.valbenor.gestion.DTO.operarioBrigadaDTO;
import com.valbenor.gestion.DTO.partePendienteDTO;
import com.valbenor.gestion.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetalleParteBrigadaPresenter {

    private Context context;
    private DetalleParteBrigadaView view;
    private DetalleParteBrigadaModel model;

    /**
     * partes holds every loaded part and partesFiltrados the subset on screen. partesFiltrados is
     * not created in the constructor and stays null until setAdapter first runs.
     */
    public ArrayList<partePendienteDTO> partes;
    public ArrayList<partePendienteDTO> partesFiltrados;
    /**
     * recursosOperarios runs in parallel with operarios: both are appended together in
     * getOperarios, so the same index refers to the same worker in each.
     */
    public ArrayList<operarioBrigadaDTO> operarios;
    public ArrayList<operarioBrigadaDTO> operariosFiltrados;
    public ArrayList<String> fechas;
    public ArrayList<String> fechasFiltradas;
    public ArrayList<String> recursosOperarios;

    public DetalleParteBrigadaPresenter(Context context, DetalleParteBrigadaView view) {
        this.context = context;
        this.view = view;
        this.model = new DetalleParteBrigadaModel(context, this);
        partes = new ArrayList<>();
        operarios = new ArrayList<>();
        operariosFiltrados = new ArrayList<>();
        fechas = new ArrayList<>();
        fechasFiltradas = new ArrayList<>();
        recursosOperarios = new ArrayList<>();
    }


    /**
     * Turns the service timestamp into a weekday name followed by dd/MM/yy, using the device's
     * default locale. It returns null when the text does not parse, and that null then becomes the
     * part's date key.
     */
    public String formatearFecha(String fecha) {
        String resultado;
        SimpleDateFormat simpleDateFormatIN = new SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss");
        SimpleDateFormat simpleDateFormatOUT = new SimpleDateFormat("EEEE, dd/MM/yy");

        try {
            Date date = simpleDateFormatIN.parse(fecha);
            resultado = simpleDateFormatOUT.format(date);
            return resultado;
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void getPartes(String fecha, String tipoParte) {
        model.getPartes(fecha, tipoParte);
    }

    /**
     * Rebuilds partes from the "content" array of the response. Any missing key, in the object or
     * in any element, throws JSONException and sends control to the catch block.
     */
    public void cargarPartes(String tipoParte, String respuesta) {
        partes = new ArrayList<>();
        JSONArray partesJSON = null;
        try {
            JSONObject partesObject = new JSONObject(respuesta);
            partesJSON = partesObject.getJSONArray("content");
            // An empty array still goes through setAdapter, so the view gets an empty list as well
            // as the snackbar.
            if (partesJSON.length() > 0) {

            for (int i = 0; i < partesJSON.length(); i++) {
                JSONObject parteJSON = partesJSON.getJSONObject(i);
                String obra = parteJSON.getString("Obra");
                String descObra = parteJSON.getString("NombreObra");
                String codFase = parteJSON.getString("Fase");
                String fase = parteJSON.getString("NombreFase");
                String horasNormales = parteJSON.getString("HorasNormales");
                String horasExtras = parteJSON.getString("HorasExtras");
                String horasNocturnas = parteJSON.getString("HorasNocturnas");
                String horasSabado = parteJSON.getString("HorasSabado");
                String horasFestivas = parteJSON.getString("HorasFestivas");
                String horasAveria = parteJSON.getString("HorasAveria");
                String horasVehiculo = parteJSON.getString("HorasVehiculo");
                String horasExtras2 = parteJSON.getString("HorasExtras2");
                String horasViaje = parteJSON.getString("HorasViaje");
                String totalHoras = parteJSON.getString("TotalHoras");
                boolean mediaDieta = parteJSON.getBoolean("MediaDieta");
                boolean dietaCompleta = parteJSON.getBoolean("DietaCompleta");
                String numLinea = parteJSON.getString("NLinea");
                String recursoInsertador = parteJSON.getString("Insertadopor");
                String nombreInsertador = parteJSON.getString("Nombreinsertadopor");
                String incidencia = parteJSON.getString("Incidencia");
                String nombreTrabajador = parteJSON.getString("NombreRecurso");
                String fecha = parteJSON.getString("FechaParte");
                String codRecurso = parteJSON.getString("CodRecurso");

                partePendienteDTO parte = new partePendienteDTO();

                parte.obra = obra;
                parte.descObra = descObra;
                parte.codFase = codFase;
                parte.fase = fase;
                parte.horasNormales = horasNormales;
                parte.horasExtras = horasExtras;
                parte.horasNocturnas = horasNocturnas;
                parte.horasSabado = horasSabado;
                parte.horasFestivas = horasFestivas;
                parte.horasAveria = horasAveria;
                parte.horasVehiculo = horasVehiculo;
                parte.horasExtras2 = horasExtras2;
                parte.horasViaje = horasViaje;
                parte.totalHoras = totalHoras;
                parte.mediaDieta = mediaDieta;
                parte.dietaCompleta = dietaCompleta;
                parte.numLinea = numLinea;
                // Every parsed part is tagged H3, whatever tipoParte is passed in, so a swipe
                // delete of it uses the H3 endpoint.
                parte.tipoParte = "H3";
                parte.recursoInsertador = recursoInsertador;
                parte.nombreInsertador = nombreInsertador;
                parte.incidencia = incidencia;
                parte.nombreTrabajador = nombreTrabajador;
                // The formatted text is also the key used for date filtering, so parts with the
                // same formatted date fall under a single date entry.
                parte.fecha = formatearFecha(fecha);
                parte.recurso = codRecurso;

                partes.add(parte);

            }

            setAdapter(partes);
            }else{
                setAdapter(new ArrayList<partePendienteDTO>());
                verSnackbar("No hay partes disponibles");
            }



        } catch (JSONException e) {
            e.printStackTrace();
            // The parts parsed before the failure are dropped, so a single bad element leaves the
            // list empty.
            partes.clear();
            setAdapter(partes);
            verSnackbar("Error al cargar los partes");
        }

    }

    public void getPartes() {
        view.getPartes();
    }

    /**
     * getOperarios and getFechas read the field this.partes, not the argument. Each caller in
     * cargarPartes has already set that field to the same list, so both read the new data.
     */
    public void setAdapter(ArrayList<partePendienteDTO> partes) {
        getOperarios();
        getFechas();
        // The filter lists are built anew with every box checked, so they match what is shown.
        operariosFiltrados = new ArrayList<>(operarios);
        fechasFiltradas = new ArrayList<>(fechas);
        this.partes = partes;
        rellenarPartesFiltrados();
        view.setAdapter(partesFiltrados);
        Log.d("TAMAÑOPARTES", partes.size() + "");

    }

    /**
     * Copies the list instead of sharing it, so filter removals from partesFiltrados never touch
     * partes.
     */
    public void rellenarPartesFiltrados() {
        partesFiltrados = new ArrayList<>();
        for (int i = 0; i < partes.size(); i++) {
            partesFiltrados.add(partes.get(i));
        }


    }

    /**
     * Adds each worker code not already in recursosOperarios. These lists are only ever appended
     * to, so workers from earlier loads stay in them.
     */
    public void getOperarios() {
        // Recoge los operarios distintos de los partes
        for (int i = 0; i < partes.size(); i++) {
            if (!recursosOperarios.contains(partes.get(i).recurso)) {
                recursosOperarios.add(partes.get(i).recurso);
                operarios.add(new operarioBrigadaDTO(partes.get(i).recurso, partes.get(i).nombreTrabajador));
                operariosFiltrados.add(new operarioBrigadaDTO(partes.get(i).recurso, partes.get(i).nombreTrabajador));
            }
        }

        Log.d("OPERARIOS", "Se han detectado " + operarios.size() + " trabajadores distintos");

        view.setAdapterOperarios(operarios);
    }

    /**
     * Collects the distinct formatted dates in the order they first appear. Like the worker lists,
     * fechas keeps entries from earlier loads.
     */
    public void getFechas() {
        for (int i = 0; i < partes.size(); i++) {
            if (!fechas.contains(partes.get(i).fecha)) {
                fechas.add(partes.get(i).fecha);
                fechasFiltradas.add(partes.get(i).fecha);
            }
        }

        Log.d("FECHAS", "Se han detectado " + fechas.size() + " fechas distintas");

        view.setAdapterFechas(fechas);

    }

    /**
     * doInBackground is called directly rather than through execute, so the filter runs at once on
     * the calling thread and the view calls inside it happen there.
     */
    public void añadirPartesTrabajador(String s) {
        new FiltroTask().doInBackground("añadirTrabajador", s);

    }

    public void quitarPartesTrabajador(String s) {
        new FiltroTask().doInBackground("quitarTrabajador", s);

    }

    public void añadirPartesFecha(String s) {
        new FiltroTask().doInBackground("ponerFecha", s);
    }

    public void quitarPartesFecha(String s) {
        new FiltroTask().doInBackground("quitarFecha", s);
    }

    public void añadirAOperariosFiltrados(String s) {
        // Finds the worker object by its position in recursosOperarios. An unknown code gives
        // index -1, and get then throws IndexOutOfBoundsException.
        operariosFiltrados.add(operarios.get(recursosOperarios.indexOf(s)));
    }

    public void añadirAFechasFiltrados(String s) {
        // Adds the stored string that equals s. If s is not in fechas, indexOf gives -1 and get
        // throws.
        fechasFiltradas.add(fechas.get(fechas.indexOf(s)));
    }

    /**
     * Removes only the first entry with that worker code, then stops the loop.
     */
    public void quitarDeOperariosFiltrados(String s) {

        boolean encontrado = false;

        for (int i = 0; !encontrado && i < operariosFiltrados.size(); i++) {
            if (operariosFiltrados.get(i).recurso.equals(s)) {
                encontrado = true;
                operariosFiltrados.remove(i);
            }
        }
    }

    public void quitarDeFechasFiltrados(String s) {

        boolean encontrado = false;

        for (int i = 0; !encontrado && i < fechasFiltradas.size(); i++) {
            if (fechasFiltradas.get(i).equals(s)) {
                encontrado = true;
                fechasFiltradas.remove(i);
            }
        }
    }

    /**
     * True when s is among the checked dates. A null s never matches, because the comparison is
     * fechasFiltradas.get(i).equals(s).
     */
    public boolean fechaMarcada(String s) {
        boolean enLista = false;

        for (int i = 0; i < fechasFiltradas.size(); i++) {
            if (fechasFiltradas.get(i).equals(s)) {
                enLista = true;
                break;
            }
        }
        return enLista;
    }

    public boolean recursoMarcado(String s) {
        boolean enLista = false;

        for (int i = 0; i < operariosFiltrados.size(); i++) {
            if (operariosFiltrados.get(i).recurso.equals(s)) {
                enLista = true;
                break;
            }
        }
        return enLista;
    }

    public void intentarBorrar(final String fecha, final String tipoParte, int position) {
        model.intentarBorrar(fecha, tipoParte, position);
    }

    public void borradoMasivo() {

        if (partesFiltrados != null) {
            String lineasPartes = "";
            for (int i = 0; i < partesFiltrados.size(); i++) {
                lineasPartes = lineasPartes + partesFiltrados.get(i).numLinea;
                if (i != partesFiltrados.size() - 1) {
                    lineasPartes = lineasPartes + "#";
                }
            }
            Log.d("BORRADO LINEAS", lineasPartes);
            model.borradoMasivo(lineasPartes);
        }else{
        // Reached only when no list has been loaded yet, because partesFiltrados stays null until
        // the first setAdapter.
        Toast.makeText(view,"Borrar 0 partes es como\n comerse 0 manzanas.",Toast.LENGTH_SHORT).show();
    }

    }


    public void refrescarAdapter() {
        view.refrescarAdapter();
    }

    /**
     * Shows a dialog that can be cancelled, with a looping animation that explains
     * swipe-to-delete. The OK button only cancels the dialog.
     */
    public void explicacionBorrado() {
        LottieAnimationView animationHelp = new LottieAnimationView(context);
        animationHelp.setAnimation(R.raw.mano);
        animationHelp.setScale(1.0F);
        animationHelp.loop(true);
        animationHelp.playAnimation();

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(animationHelp)
                .setTitle("Borrado de partes")
                .setMessage("Puedes borrar cualquier parte (que no esté validado) deslizando el que desees borrar.")
                .setCancelable(true)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        dialog.cancel();
                    }
                }).create();
        AlertDialog alert = builder.create();
        alert.show();

    }

    public void verSnackbar(String mensaje) {
        view.verSnackbar(mensaje);
    }

    public AlertDialog muestraLoader(String mensaje) {
        return view.muestraLoader(mensaje);
    }

    public void muestraAlert(String titulo, String mensaje) {
        view.muestraAlert(titulo, mensaje);
    }


    //Asyntask que filtra los datos introducidos en la vista
    private class FiltroTask extends AsyncTask<String, Void, Void> {

        /**
         * strings[0] chooses the action and strings[1] is the worker code or formatted date it
         * applies to. A name that matches no case does nothing.
         */
        @Override
        protected Void doInBackground(String... strings) {

            String funcion = strings[0];

            switch (funcion) {
                case "añadirTrabajador":
                    String recurso = strings[1];
                    añadirAOperariosFiltrados(recurso);
                    // A part comes back only if its date is also still checked, so the list stays
                    // limited to parts whose worker and date are both checked. Each part is
                    // inserted at position 0, and the view is told after each insert.
                    for (int i = 0; i < partes.size(); i++) {
                        if (partes.get(i).recurso.equals(recurso)) {
                            if (fechaMarcada(partes.get(i).fecha)) {
                                partesFiltrados.add(0, partes.get(i));
                                view.ponerParte();
                            }
                        }
                    }
                    view.setTotalPartes(partesFiltrados.size() + "");
                    break;


                case "quitarTrabajador":
                    String stRecuperado = strings[1];
                    Log.d("StringRecuperado", stRecuperado);
                    quitarDeOperariosFiltrados(stRecuperado);
                    int i = 0;

                    // The index does not move after a removal, because the next part shifts into
                    // slot i. The view is told the same index, so its rows stay in step with the
                    // list.
                    while (i < partesFiltrados.size()) {
                        if (partesFiltrados.get(i).recurso.equals(stRecuperado)) {
                            partesFiltrados.remove(i);
                            view.quitarParte(i);
                        } else {
                            i++;
                        }
                    }

                    view.setTotalPartes(partesFiltrados.size() + "");
                    break;

                case "quitarFecha":
                    String sFecha = strings[1];
                    quitarDeFechasFiltrados(sFecha);
                    i = 0;

                    while (i < partesFiltrados.size()) {
                        if (partesFiltrados.get(i).fecha.equals(sFecha)) {
                            partesFiltrados.remove(i);
                            view.quitarParte(i);
                        } else {
                            i++;
                        }
                    }

                    view.setTotalPartes(partesFiltrados.size() + "");
                    break;

                case "ponerFecha":
                    sFecha = strings[1];
                    añadirAFechasFiltrados(sFecha);
                    // The mirror of adding a worker: a part with this date comes back only if its
                    // worker is still checked.
                    for (i = 0; i < partes.size(); i++) {
                        if (partes.get(i).fecha.equals(sFecha)) {
                            if (recursoMarcado(partes.get(i).recurso)) {
                                partesFiltrados.add(0, partes.get(i));
                                view.ponerParte();
                            }
                        }
                    }
                    view.setTotalPartes(partesFiltrados.size() + "");
                    break;

            }


            return null;
        }
    }



}
