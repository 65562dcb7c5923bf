/*
 * Drives a screen that summarises one work report per crew member. The reports come from the model
 * and are shown as tabs, and the edits made through toggles and dialogs are written back and sent
 * to the server as a parent report followed by its children. getPartesBrigada must run first,
 * because it fills partes and original; getDatosGenerales then fills the shared fields and shows
 * the first tab through cargarEspecifico. Every change follows the same path: mutate actual,
 * persist one column with model.actualizarEnBBDD, then redraw through cargarEspecifico. The coger*
 * readers must run before enviarPadre for files to be attached, and enviarYTerminar needs the
 * parent line identifier from its caller.
 */
package com.valbenor.gestion.Activities.Personal.PartesTrabajo.ResumenPartesBrigadas;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.valbenor.gestion.Activities.Personal.PartesTrabajo.PartesTrabajoView;
import com.valbenor.gestion.Activities.Personal.PartesTrabajo.VistaPreviaBrigadas.VistaPreviaBrigadasView;
import com.valbenor.gestion.DTO.configParteDTO;
import com.valbenor.gestion.DTO.parteH3DTO;
import com.valbenor.gestion.Global.Global;
import com.valbenor.gestion.Global.HelperImagenes;
import com.valbenor.gestion.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class ResumenPartesBrigadasPresenter {

    /**
     * View and model are created for one screen and used by every method; the model gets this
     * presenter back so it can call into it.
     */
    private ResumenPartesBrigadasView view;
    private ResumenPartesBrigadasModel model;
    private Context context;
    /**
     * Kept in tab order, so index i is tab i; index 0 is the parent report that enviarPadre sends
     * before the others.
     */
    private ArrayList<parteH3DTO> partes;
    /**
     * original is the tab-0 report, which supplies the shared date, site and phase; actual is the
     * report currently on screen, and every edit mutates it in place.
     */
    private parteH3DTO original, actual;
    private Global global;
    /**
     * Read without null checks by mostrarCamposConfigurados, cargarEspecifico and
     * modificarPlusReten, so the starting intent must carry it.
     */
    public configParteDTO configParteDTO;
    /**
     * Passed through unchanged as the "tet" parameter of every report sent.
     */
    private String tet;
    /**
     * Stay null until the matching coger* method reads its file. Nothing in this class sets them
     * back to null, so once read they apply to every later send.
     */
    private String base64TrabajoRealizado, base64Dietas;

    public ResumenPartesBrigadasPresenter(Context context, ResumenPartesBrigadasView view, Intent intent) {
        this.context = context;
        this.view = view;
        this.model = new ResumenPartesBrigadasModel(context, this);
        this.configParteDTO = (configParteDTO) intent.getSerializableExtra("configParteDTO");
        this.tet = intent.getStringExtra("tet");
        // The default keeps getParams from ever putting a null into the "tet" entry.
        if (tet == null) tet = "-";
        this.global = new Global(context);
    }

    /**
     * Only ever shows sections, never hides them, so a section revealed for one tab stays visible
     * when switching to another.
     */
    public void mostrarCamposConfigurados() {
        if (configParteDTO.verHExtras) view.verHExtras();
        if (configParteDTO.verHNocturnas) view.verHNocturnas();
        if (configParteDTO.verHFestivas) view.verHFestivos();
        if (configParteDTO.verHAveria) view.verHAveria();
        if (configParteDTO.verHVehiculo) view.verHVehiculos();
        if (configParteDTO.verHExtras2) view.verHExtras2();
        if (configParteDTO.verHSabado) view.verHSabado();
        if (configParteDTO.verHViaje) view.verHViaje();

        if (configParteDTO.verPlusTurnos) view.verPlusTurnos();
        if (configParteDTO.verPlusDobleTurno) view.verPlusDobleTurno();
        if (configParteDTO.verPlusTripleTurno) view.verPlusTripleTurno();
        if (configParteDTO.verPlusTensionAltura) view.verPlusTensionAltura();
        if (configParteDTO.verPlusDistancia) view.verPlusDistancia();
        if (configParteDTO.verPlusTensionDistancia) view.verPlusTensionDistancia();
        if (configParteDTO.verPlusPeligrosidad) view.verPlusPeligrosidad();
        if (configParteDTO.verPlusConduccion) view.verPlusConduccion();
        if (configParteDTO.verPlusReten) view.verPlusReten();
        if (configParteDTO.verPlusPresentacionFestivo) view.verPlusPresentacionFestivo();
        if (configParteDTO.verPlusLlamadaReten) view.verPlusLlamadaReten();
        if (configParteDTO.verPlusNocturnidad) view.verPlusNocturnidad();

        if (configParteDTO.verDietas) view.verDietas();
        // Reads actual, which is why cargarEspecifico calls this only after setting it.
        if (configParteDTO.verVehiculos) view.verVehiculos(actual.esVehiculoEmpresa);
    }

    /**
     * Sorts the reports by worker name with String.compareTo, which is case-sensitive and puts
     * uppercase before lowercase. It then moves the user's own report to the front. For example,
     * ANA, TU PARTE, ZOE becomes TU PARTE, ANA, ZOE.
     */
    public void getPartesBrigada() {
        partes = model.getPartesBrigada();
        Collections.sort(partes, new Comparator<parteH3DTO>() {
            @Override
            public int compare(parteH3DTO parteH3DTO, parteH3DTO t1) {
                return parteH3DTO.nombreTrabajador.compareTo(t1.nombreTrabajador);
            }
        });
        boolean encontrado = false;
        // Scans from the end and stops at the first hit, so if the name appears more than once,
        // only the last occurrence after sorting is moved.
        for (int i=partes.size()-1; i>=0 && !encontrado; i--) {
            if (partes.get(i).nombreTrabajador.equals("TU PARTE")) {
                encontrado = true;
                parteH3DTO parteH3DTO = partes.get(i);
                parteH3DTO.nombreTrabajador = "TU PARTE";
                partes.remove(i);
                partes.add(0, parteH3DTO);
            }
        }
        // Taken after "TU PARTE" moves to the front, so original is the parte of tab 0, and it
        // supplies the general data. An empty list throws here.
        original = partes.get(0);
        // Tabs are added in list order, so a tab's position equals the index of its report in
        // partes.
        for (int i=0; i<partes.size(); i++) {
            view.addTabItem(partes.get(i).nombreTrabajador);
        }
    }

    /**
     * Fields are compared with the literal text "null", which this code treats as empty. A real
     * Java null in these fields would throw.
     */
    public void getDatosGenerales() {
        view.setFecha(original.fecha);
        view.setObra(original.obra);
        view.setFase(original.fase);

        if (original.incidencia.equals("null")) view.setIncidencia("SIN INCIDENCIA");
        else view.setIncidencia(original.incidencia);

        if (original.descTrabajoRealizado.equals("null")) view.setTrabajoRealizado("-");
        else view.setTrabajoRealizado(original.descTrabajoRealizado);

        // Shows tab 0 and also sets actual, which every edit method needs.
        cargarEspecifico(original);
    }

    /**
     * Starts the preview with no extras, so the preview activity gets no data from this presenter
     * through the intent.
     */
    public void abrirVistaPrevia() {
        Intent intent = new Intent(context, VistaPreviaBrigadasView.class);
        context.startActivity(intent);
    }

    /**
     * Copies every field of the given report into the view. Text fields turn the text "null" into
     * "-". Flag fields are false only for "null" or "0", so any other value, for example "2",
     * shows as true.
     */
    public void cargarEspecifico(parteH3DTO parte) {
        actual = parte;

        if (actual.hNormales.equals("null")) view.setHorasNormales("-");
        else view.setHorasNormales(actual.hNormales);

        if (actual.hExtras.equals("null")) view.setHorasExtras("-");
        else view.setHorasExtras(actual.hExtras);

        if (actual.hNocturnas.equals("null")) view.setHorasNocturnas("-");
        else view.setHorasNocturnas(actual.hNocturnas);

        if (actual.hFestivos.equals("null")) view.setHorasFestivos("-");
        else view.setHorasFestivos(actual.hFestivos);

        if (actual.hAveria.equals("null")) view.setHorasAveria("-");
        else view.setHorasAveria(actual.hAveria);

        if (actual.hVehiculos.equals("null")) view.setHorasVehiculos("-");
        else view.setHorasVehiculos(actual.hVehiculos);

        if (actual.hExtras2.equals("null")) view.setHorasExtras2("-");
        else view.setHorasExtras2(actual.hExtras2);

        if (actual.hSabado.equals("null")) view.setHorasSabado("-");
        else view.setHorasSabado(actual.hSabado);

        if (actual.hViaje.equals("null")) view.setHorasViaje("-");
        else view.setHorasViaje(actual.hViaje);

        if (actual.plusTurnos.equals("null") || actual.plusTurnos.equals("0")) view.setPlusTurnos(false);
        else view.setPlusTurnos(true);

        if (actual.plusDobleTurno.equals("null") || actual.plusDobleTurno.equals("0")) view.setPlusDobleTurno(false);
        else view.setPlusDobleTurno(true);

        if (actual.plusTripleTurno.equals("null") || actual.plusTripleTurno.equals("0")) view.setPlusTripleTurno(false);
        else view.setPlusTripleTurno(true);

        if (actual.plusTensionAltura.equals("null") || actual.plusTensionAltura.equals("0")) view.setPlusTensionAltura(false);
        else view.setPlusTensionAltura(true);

        if (actual.plusDistancia.equals("null") || actual.plusDistancia.equals("0")) view.setPlusDistancia(false);
        else view.setPlusDistancia(true);

        if (actual.plusTensionDistancia.equals("null") || actual.plusTensionDistancia.equals("0")) view.setPlusTensionDistancia(false);
        else view.setPlusTensionDistancia(true);

        if (actual.plusPeligrosidad.equals("null") || actual.plusPeligrosidad.equals("0")) view.setPlusPeligrosidad(false);
        else view.setPlusPeligrosidad(true);

        if (actual.plusConduccion.equals("null") || actual.plusConduccion.equals("0")) view.setPlusConduccion(false);
        else view.setPlusConduccion(true);

        // In numeric mode the raw value, "null" included, goes to the view unchanged; otherwise
        // the value is treated like the other flags.
        if (configParteDTO.esRetenNumerico) view.setPlusReten(actual.plusReten);
        else {
            if (actual.plusReten.equals("null") || actual.plusReten.equals("0")) view.setPlusReten(false);
            else view.setPlusReten(true);
        }

        if (actual.plusPresentacionFestivo.equals("null") || actual.plusPresentacionFestivo.equals("0")) view.setPlusPresentacionFestivo(false);
        else view.setPlusPresentacionFestivo(true);

        if (actual.plusLlamadaReten.equals("null") || actual.plusLlamadaReten.equals("0")) view.setPlusLlamadaReten(false);
        else view.setPlusLlamadaReten(true);

        if (actual.plusNocturnidad.equals("null") || actual.plusNocturnidad.equals("0")) view.setPlusNocturnidad(false);
        else view.setPlusNocturnidad(true);

        if (actual.tipoDieta.equals("null")) view.setDieta("-");
        else view.setDieta(actual.tipoDieta);

        // Only "null" and "NO" mean false, so any other text shows as true.
        if (actual.pernoctacion.equals("null") || actual.pernoctacion.equals("NO")) view.setPernoctacion(false);
        else view.setPernoctacion(true);

        if (actual.matricula.equals("null")) view.setMatricula("-");
        else view.setMatricula(actual.matricula);

        // Only "NO" means false, so "null" shows as a company vehicle, unlike pernoctacion above.
        if (actual.esVehiculoEmpresa.equals("NO")) view.setEsVehiculoEmpresa(false);
        else view.setEsVehiculoEmpresa(true);

        if (actual.horasUso.equals("null")) view.setHorasFuncionamiento("-");
        else view.setHorasFuncionamiento(actual.horasUso);

        if (actual.horasParada.equals("null")) view.setHorasParada("-");
        else view.setHorasParada(actual.horasParada);

        if (actual.kmRealizados.equals("null")) view.setKmRealizados("-");
        else view.setKmRealizados(actual.kmRealizados);

        if (actual.observaciones.equals("null")) view.setObservaciones("-");
        else view.setObservaciones(actual.observaciones);

        // Swaps actual into partes at the slot holding the same worker name, so the list getParams
        // later reads holds the shown object, including one returned by model.cargarOperario. The
        // loop has no size bound, so it relies on that name being in partes; with duplicate names,
        // only the first match is replaced.
        boolean encontrado = false;
        for (int i=0; !encontrado; i++) {
            if (partes.get(i).nombreTrabajador.equals(actual.nombreTrabajador)) {
                encontrado = true;
                partes.remove(i);
                partes.add(i, actual);
            }
        }

        // Runs last because it reads actual.esVehiculoEmpresa, which may have just changed.
        mostrarCamposConfigurados();
    }

    /**
     * Flips "0" and "1". Any other value, such as "null", is left as it is but still written to
     * the database and redrawn. The redraw through cargarEspecifico also re-syncs the partes list
     * before the snackbar confirms the change.
     */
    public void modificarPlusTurnos(String operario) {
        Log.d("Actual", actual.plusTurnos);
        if (actual.plusTurnos.equals("0")) actual.plusTurnos = "1";
        else if (actual.plusTurnos.equals("1")) actual.plusTurnos = "0";
        model.actualizarEnBBDD("plusTurnos", actual.plusTurnos, operario);
        cargarEspecifico(actual);
        global.verSnackbar(view.containerObservaciones, "Se ha modificado: plus turnos").show();
    }

    /**
     * Same flip-persist-redraw sequence as modificarPlusTurnos, on the double-shift flag.
     */
    public void modificarPlusDobleTurno(String operario) {
        Log.d("Actual", actual.plusDobleTurno);
        if (actual.plusDobleTurno.equals("0")) actual.plusDobleTurno = "1";
        else if (actual.plusDobleTurno.equals("1")) actual.plusDobleTurno = "0";
        model.actualizarEnBBDD("plusDobleTurno", actual.plusDobleTurno, operario);
        cargarEspecifico(actual);
        global.verSnackbar(view.containerObservaciones, "Se ha modificado: plus doble turno").show();
    }

    /**
     * Same flip-persist-redraw sequence, on the triple-shift flag.
     */
    public void modificarPlusTripleTurno(String operario) {
        Log.d("Actual", actual.plusTripleTurno);
        if (actual.plusTripleTurno.equals("0")) actual.plusTripleTurno = "1";
        else if (actual.plusTripleTurno.equals("1")) actual.plusTripleTurno = "0";
        model.actualizarEnBBDD("plusTripleTurno", actual.plusTripleTurno, operario);
        cargarEspecifico(actual);
        global.verSnackbar(view.containerObservaciones, "Se ha modificado: plus triple turno").show();
    }

    /**
     * Same flip-persist-redraw sequence, on the plusTensionAltura column.
     */
    public void modificarPlusTensionAltura(String operario) {
        Log.d("Actual", actual.plusTensionAltura);
        if (actual.plusTensionAltura.equals("0")) actual.plusTensionAltura = "1";
        else if (actual.plusTensionAltura.equals("1")) actual.plusTensionAltura = "0";
        model.actualizarEnBBDD("plusTensionAltura", actual.plusTensionAltura, operario);
        cargarEspecifico(actual);
        global.verSnackbar(view.containerObservaciones, "Se ha modificado: plus tension altura").show();
    }

    /**
     * Same flip-persist-redraw sequence, on the plusDistancia column.
     */
    public void modificarPlusDistancia(String operario) {
        Log.d("Actual", actual.plusDistancia);
        if (actual.plusDistancia.equals("0")) actual.plusDistancia = "1";
        else if (actual.plusDistancia.equals("1")) actual.plusDistancia = "0";
        model.actualizarEnBBDD("plusDistancia", actual.plusDistancia, operario);
        cargarEspecifico(actual);
        global.verSnackbar(view.containerObservaciones, "Se ha modificado: plus distancia").show();
    }

    /**
     * Same flip-persist-redraw sequence, on the plusTensionDistancia column.
     */
    public void modificarPlusTensionDistancia(String operario) {
        Log.d("Actual", actual.plusTensionDistancia);
        if (actual.plusTensionDistancia.equals("0")) actual.plusTensionDistancia = "1";
        else if (actual.plusTensionDistancia.equals("1")) actual.plusTensionDistancia = "0";
        model.actualizarEnBBDD("plusTensionDistancia", actual.plusTensionDistancia, operario);
        cargarEspecifico(actual);
        global.verSnackbar(view.containerObservaciones, "Se ha modificado: plus tension distancia").show();
    }

    /**
     * Same flip-persist-redraw sequence, on the plusPeligrosidad column.
     */
    public void modificarPlusPeligrosidad(String operario) {
        Log.d("Actual", actual.plusPeligrosidad);
        if (actual.plusPeligrosidad.equals("0")) actual.plusPeligrosidad = "1";
        else if (actual.plusPeligrosidad.equals("1")) actual.plusPeligrosidad = "0";
        model.actualizarEnBBDD("plusPeligrosidad", actual.plusPeligrosidad, operario);
        cargarEspecifico(actual);
        global.verSnackbar(view.containerObservaciones, "Se ha modificado: plus peligrosidad").show();
    }

    /**
     * Same flip-persist-redraw sequence, on the plusConduccion column.
     */
    public void modificarPlusConduccion(String operario) {
        Log.d("Actual", actual.plusConduccion);
        if (actual.plusConduccion.equals("0")) actual.plusConduccion = "1";
        else if (actual.plusConduccion.equals("1")) actual.plusConduccion = "0";
        model.actualizarEnBBDD("plusConduccion", actual.plusConduccion, operario);
        cargarEspecifico(actual);
        global.verSnackbar(view.containerObservaciones, "Se ha modificado: plus conduccion").show();
    }

    /**
     * In numeric mode nothing is flipped: modificarNumero has already stored the typed value in
     * actual.plusReten, so this only persists and redraws it.
     */
    public void modificarPlusReten(String operario) {
        if (!configParteDTO.esRetenNumerico) {
            if (actual.plusReten.equals("0")) actual.plusReten = "1";
            else if (actual.plusReten.equals("1")) actual.plusReten = "0";
        }
        model.actualizarEnBBDD("plusReten", actual.plusReten, operario);
        cargarEspecifico(actual);
        global.verSnackbar(view.containerObservaciones, "Se ha modificado: plus reten").show();
    }

    /**
     * Same flip-persist-redraw sequence, on the plusPresentacionFestivo column.
     */
    public void modificarPlusPresentacionFestivo(String operario) {
        Log.d("Actual", actual.plusPresentacionFestivo);
        if (actual.plusPresentacionFestivo.equals("0")) actual.plusPresentacionFestivo = "1";
        else if (actual.plusPresentacionFestivo.equals("1")) actual.plusPresentacionFestivo = "0";
        model.actualizarEnBBDD("plusPresentacionFestivo", actual.plusPresentacionFestivo, operario);
        cargarEspecifico(actual);
        global.verSnackbar(view.containerObservaciones, "Se ha modificado: plus presentacion festivo").show();
    }

    /**
     * Same flip-persist-redraw sequence, on the plusLlamadaReten column.
     */
    public void modificarPlusLlamadaReten(String operario) {
        Log.d("Actual", actual.plusLlamadaReten);
        if (actual.plusLlamadaReten.equals("0")) actual.plusLlamadaReten = "1";
        else if (actual.plusLlamadaReten.equals("1")) actual.plusLlamadaReten = "0";
        model.actualizarEnBBDD("plusLlamadaReten", actual.plusLlamadaReten, operario);
        cargarEspecifico(actual);
        global.verSnackbar(view.containerObservaciones, "Se ha modificado: plus llamada reten").show();
    }

    /**
     * Same flip-persist-redraw sequence, on the plusNocturnidad column.
     */
    public void modificarPlusNocturnidad(String operario) {
        Log.d("Actual", actual.plusNocturnidad);
        if (actual.plusNocturnidad.equals("0")) actual.plusNocturnidad = "1";
        else if (actual.plusNocturnidad.equals("1")) actual.plusNocturnidad = "0";
        model.actualizarEnBBDD("plusNocturnidad", actual.plusNocturnidad, operario);
        cargarEspecifico(actual);
        global.verSnackbar(view.containerObservaciones, "Se ha modificado: plus nocturnidad").show();
    }

    /**
     * Expects modificarDieta to have already put the chosen value in actual.tipoDieta; this method
     * only persists it and redraws.
     */
    public void setDieta(String operario) {
        view.setDieta(actual.tipoDieta);
        model.actualizarEnBBDD("tipoDieta", actual.tipoDieta, operario);
        cargarEspecifico(actual);
        global.verSnackbar(view.containerObservaciones, "Se ha modificado: dieta").show();
    }

    /**
     * Flips "NO" and "SI"; "null" or any other text is persisted unchanged.
     */
    public void modificarPernoctacion(String operario) {
        Log.d("Actual", actual.pernoctacion);
        if (actual.pernoctacion.equals("NO")) actual.pernoctacion = "SI";
        else if (actual.pernoctacion.equals("SI")) actual.pernoctacion = "NO";
        model.actualizarEnBBDD("pernoctacion", actual.pernoctacion, operario);
        cargarEspecifico(actual);
        global.verSnackbar(view.containerObservaciones, "Se ha modificado: pernoctacion").show();
    }

    /**
     * Expects actual.matricula to have already been run through formatearMatricula by
     * modificarTexto.
     */
    public void setMatricula(String operario) {
        view.setMatricula(actual.matricula);
        model.actualizarEnBBDD("matricula", actual.matricula, operario);
        cargarEspecifico(actual);
        global.verSnackbar(view.containerObservaciones, "Se ha modificado: matricula").show();
    }

    /**
     * Flips "NO" and "SI". The redraw then passes the new value to view.verVehiculos through
     * mostrarCamposConfigurados.
     */
    public void modificarEsVehiculoEmpresa(String operario) {
        Log.d("Actual", actual.esVehiculoEmpresa);
        if (actual.esVehiculoEmpresa.equals("NO")) actual.esVehiculoEmpresa = "SI";
        else if (actual.esVehiculoEmpresa.equals("SI")) actual.esVehiculoEmpresa = "NO";
        model.actualizarEnBBDD("esVehiculoEmpresa", actual.esVehiculoEmpresa, operario);
        cargarEspecifico(actual);
        global.verSnackbar(view.containerObservaciones, "Se ha modificado: es vehiculo empresa").show();
    }

    /**
     * Persists under the column "horasUso", which is the value modificarNumero stores for the
     * "hFuncionamiento" key.
     */
    public void setHorasFuncionamiento(String operario) {
        view.setHorasFuncionamiento(actual.horasUso);
        model.actualizarEnBBDD("horasUso", actual.horasUso, operario);
        cargarEspecifico(actual);
        global.verSnackbar(view.containerObservaciones, "Se ha modificado: horas funcionamiento").show();
    }

    /**
     * Persists actual.horasParada, which modificarNumero fills for the "hParada" key.
     */
    public void setHorasParada(String operario) {
        view.setHorasParada(actual.horasParada);
        model.actualizarEnBBDD("horasParada", actual.horasParada, operario);
        cargarEspecifico(actual);
        global.verSnackbar(view.containerObservaciones, "Se ha modificado: horas parada").show();
    }

    /**
     * Persists kmRealizados; the cargarEspecifico call that follows redraws every field from
     * actual.
     */
    public void setKmRealizados(String operario) {
        view.setHorasFuncionamiento(actual.kmRealizados);
        model.actualizarEnBBDD("kmRealizados", actual.kmRealizados, operario);
        cargarEspecifico(actual);
        global.verSnackbar(view.containerObservaciones, "Se ha modificado: km realizados").show();
    }

    /**
     * Persists the text modificarTexto stored for the "observaciones" key.
     */
    public void setObservaciones(String operario) {
        view.setObservaciones(actual.observaciones);
        model.actualizarEnBBDD("observaciones", actual.observaciones, operario);
        cargarEspecifico(actual);
        global.verSnackbar(view.containerObservaciones, "Se ha modificado: observaciones").show();
    }

    /**
     * Asks for one value in a dialog, keyed by tipoHora. The field starts empty, and its input
     * type comes from the dialog_input layout. On save, the typed text goes into the matching
     * field of actual and the matching setter persists it. An unrecognised key gets no hint and
     * saves nothing. Saving an empty field stores "", which shows as blank rather than "-",
     * because only "null" maps to "-".
     */
    public void modificarNumero(String tipoHora, String operario) {
        View viewAux = View.inflate(context, R.layout.dialog_input, null);
        Spinner spinner = (Spinner) viewAux.findViewById(R.id.spinnerPrefijo);
        // The layout's prefix spinner is not used for plain values.
        spinner.setVisibility(View.GONE);
        TextInputLayout textInput = (TextInputLayout) viewAux.findViewById(R.id.textField);
        TextInputEditText input = (TextInputEditText) viewAux.findViewById(R.id.input);
        switch (tipoHora) {
            case "hNormales": {
                textInput.setHint("Horas normales");
                break;
            }
            case "hExtras": {
                textInput.setHint("Horas extras");
                break;
            }
            case "hNocturnas": {
                textInput.setHint("Horas nocturnas");
                break;
            }
            case "hFestivas": {
                textInput.setHint("Horas de festivo");
                break;
            }
            case "hAveria": {
                textInput.setHint("Horas de avería");
                break;
            }
            case "hSabado": {
                textInput.setHint("Horas de sábado");
                break;
            }
            case "hVehiculos": {
                textInput.setHint("Horas de vehículo");
                break;
            }
            case "hExtras2": {
                textInput.setHint("Horas extras +2");
                break;
            }
            case "hViaje": {
                textInput.setHint("Horas de viaje");
                break;
            }
            case "hFuncionamiento": {
                textInput.setHint("Horas en funcionamiento");
                break;
            }
            case "hParada": {
                textInput.setHint("Horas en parada");
                break;
            }
            case "kmRealizados": {
                textInput.setHint("Km realizados");
                break;
            }
            case "plusReten": {
                textInput.setHint("Retén");
                break;
            }
        }
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(context);
        // Because the dialog is not cancelable, back or an outside touch won't close it; only
        // Guardar or Cancelar do.
        builderSingle.setView(viewAux).setCancelable(false).setPositiveButton(
                "Guardar",
                new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int id) {
                        switch (tipoHora) {
                            case "hNormales": {
                                actual.hNormales = input.getText().toString();
                                setHorasNormales(operario);
                                break;
                            } case "hExtras": {
                                actual.hExtras = input.getText().toString();
                                setHorasExtras(operario);
                                break;
                            } case "hNocturnas": {
                                actual.hNocturnas = input.getText().toString();
                                setHorasNocturnas(operario);
                                break;
                            } case "hFestivas": {
                                // The key is "hFestivas" while the field is hFestivos;
                                // setHorasFestivas persists it under the "hFestivas" column.
                                actual.hFestivos = input.getText().toString();
                                setHorasFestivas(operario);
                                break;
                            } case "hAveria": {
                                actual.hAveria = input.getText().toString();
                                setHorasAveria(operario);
                                break;
                            } case "hSabado": {
                                actual.hSabado = input.getText().toString();
                                setHorasSabado(operario);
                                break;
                            } case "hVehiculos": {
                                actual.hVehiculos = input.getText().toString();
                                setHorasVehiculos(operario);
                                break;
                            } case "hExtras2": {
                                actual.hExtras2 = input.getText().toString();
                                setHorasExtras2(operario);
                                break;
                            } case "hViaje": {
                                actual.hViaje = input.getText().toString();
                                setHorasViaje(operario);
                                break;
                            } case "hFuncionamiento": {
                                actual.horasUso = input.getText().toString();
                                setHorasFuncionamiento(operario);
                                break;
                            } case "hParada": {
                                actual.horasParada = input.getText().toString();
                                setHorasParada(operario);
                                break;
                            } case "kmRealizados": {
                                actual.kmRealizados = input.getText().toString();
                                setKmRealizados(operario);
                                break;
                            } case "plusReten": {
                                // Stores the typed text even when plus retén is not numeric;
                                // modificarPlusReten then flips it only if the text is exactly "0"
                                // or "1".
                                actual.plusReten = input.getText().toString();
                                modificarPlusReten(operario);
                                break;
                            }
                        }
                        dialog.cancel();
                    }
                }
        ).setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = builderSingle.create();
        builderSingle.create().show();
    }

    /**
     * Text variant of modificarNumero. It forces a plain text keyboard and pre-fills the current
     * value, which can be the literal text "null". Unknown keys save nothing.
     */
    public void modificarTexto(String tipoTexto, String operario) {
        View viewAux = View.inflate(context, R.layout.dialog_input, null);
        Spinner spinner = (Spinner) viewAux.findViewById(R.id.spinnerPrefijo);
        spinner.setVisibility(View.GONE);
        TextInputLayout textInput = (TextInputLayout) viewAux.findViewById(R.id.textField);
        TextInputEditText input = (TextInputEditText) viewAux.findViewById(R.id.input);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        switch (tipoTexto) {
            case "observaciones": {
                textInput.setHint("Observaciones");
                input.setText(actual.observaciones);
                break;
            }
            case "matricula": {
                textInput.setHint("Matrícula");
                input.setText(actual.matricula);
                break;
            }
        }
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(context);
        builderSingle.setView(viewAux).setCancelable(false).setPositiveButton(
                "Guardar",
                new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int id) {
                        switch (tipoTexto) {
                            case "observaciones": {
                                actual.observaciones = input.getText().toString();
                                setObservaciones(operario);
                                break;
                            } case "matricula": {
                                // The licence plate is normalised before it is stored, so the
                                // database gets the hyphenated form.
                                actual.matricula = formatearMatricula(input.getText().toString());
                                setMatricula(operario);
                                break;
                            }
                        }
                        dialog.cancel();
                    }
                }
        ).setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = builderSingle.create();
        builderSingle.create().show();
    }

    /**
     * Strips every hyphen, then puts one hyphen wherever an ASCII digit meets a non-digit. For
     * example, "1234ABC" becomes "1234-ABC", and "AB-12-C" is stripped to "AB12C" and rebuilt as
     * "AB-12-C". Letters are not uppercased, and spaces count as non-digits.
     */
    public String formatearMatricula(String matricula) {
        String res = "", aux = matricula.toString();
        aux = aux.replace("-", "");
        char[] chars = aux.toCharArray();

        // Stops one character early because each step looks at chars[i+1]; the last character is
        // appended after the loop.
        for (int i=0; i<chars.length-1; i++) {
            if (chars[i] != '-') {
                if ((isNumber(chars[i]) && !isNumber(chars[i+1])) || (!isNumber(chars[i]) && isNumber(chars[i+1]))) {
                    res += chars[i];
                    res += "-";
                } else res += chars[i];
            } else {
                if ((isNumber(chars[i-1]) && !isNumber(chars[i+1])) || (!isNumber(chars[i-1]) && isNumber(chars[i+1])))
                    res += "-";
            }
        }
        // With empty input, chars.length-1 is -1; the exception is swallowed and "" is returned.
        try {
            res += chars[chars.length-1];
        } catch (ArrayIndexOutOfBoundsException exc) {}
        Log.d("Matricula después", res);
        return res;
    }

    /**
     * Pre-selects the radio button for the current diet type. An unrecognised value, such as
     * "null", selects nothing from code. On save, the checked id is mapped back to its text. If
     * nothing is checked, no case matches, and nothing is stored or persisted.
     */
    public void modificarDieta(String operario) {
        View viewAux = View.inflate(context, R.layout.dialog_radio, null);
        RadioGroup radioGroup = (RadioGroup) viewAux.findViewById(R.id.radioDietas);
        switch (actual.tipoDieta) {
            case "NO": {
                radioGroup.check(R.id.radioSinDieta);
                break;
            } case "MEDIA": {
                radioGroup.check(R.id.radioMedia);
                break;
            } case "COMPLETA": {
                radioGroup.check(R.id.radioCompleta);
                break;
            } case "INTERNACIONAL": {
                radioGroup.check(R.id.radioInternacional);
                break;
            }
        }
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(context);
        builderSingle.setView(viewAux).setCancelable(false).setPositiveButton(
                "Guardar",
                new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int id) {
                        switch (radioGroup.getCheckedRadioButtonId()) {
                            case R.id.radioSinDieta: {
                                actual.tipoDieta = "NO";
                                setDieta(operario);
                                break;
                            } case R.id.radioMedia: {
                                actual.tipoDieta = "MEDIA";
                                setDieta(operario);
                                break;
                            } case R.id.radioCompleta: {
                                actual.tipoDieta = "COMPLETA";
                                setDieta(operario);
                                break;
                            } case R.id.radioInternacional: {
                                actual.tipoDieta = "INTERNACIONAL";
                                setDieta(operario);
                                break;
                            }
                        }
                        dialog.cancel();
                    }
                }
        ).setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = builderSingle.create();
        builderSingle.create().show();
    }

    /**
     * Setter pattern shared by the hour fields: show the value, persist it under its column,
     * redraw, then confirm with a snackbar anchored on containerObservaciones.
     */
    public void setHorasNormales(String operario) {
        view.setHorasNormales(actual.hNormales);
        model.actualizarEnBBDD("hNormales", actual.hNormales, operario);
        cargarEspecifico(actual);
        global.verSnackbar(view.containerObservaciones, "Se ha modificado: horas normales").show();
    }

    public void setHorasExtras(String operario) {
        view.setHorasExtras(actual.hExtras);
        model.actualizarEnBBDD("hExtras", actual.hExtras, operario);
        cargarEspecifico(actual);
        global.verSnackbar(view.containerObservaciones, "Se ha modificado: horas extras").show();
    }

    public void setHorasNocturnas(String operario) {
        view.setHorasNocturnas(actual.hNocturnas);
        model.actualizarEnBBDD("hNocturnas", actual.hNocturnas, operario);
        cargarEspecifico(actual);
        global.verSnackbar(view.containerObservaciones, "Se ha modificado: horas nocturnas").show();
    }

    /**
     * The column name "hFestivas" differs from the field name hFestivos.
     */
    public void setHorasFestivas(String operario) {
        view.setHorasFestivos(actual.hFestivos);
        model.actualizarEnBBDD("hFestivas", actual.hFestivos, operario);
        cargarEspecifico(actual);
        global.verSnackbar(view.containerObservaciones, "Se ha modificado: horas festivos").show();
    }

    public void setHorasAveria(String operario) {
        view.setHorasAveria(actual.hAveria);
        model.actualizarEnBBDD("hAveria", actual.hAveria, operario);
        cargarEspecifico(actual);
        global.verSnackbar(view.containerObservaciones, "Se ha modificado: horas avería").show();
    }

    public void setHorasVehiculos(String operario) {
        view.setHorasVehiculos(actual.hVehiculos);
        model.actualizarEnBBDD("hVehiculos", actual.hVehiculos, operario);
        cargarEspecifico(actual);
        global.verSnackbar(view.containerObservaciones, "Se ha modificado: horas vehículos").show();
    }

    public void setHorasExtras2(String operario) {
        view.setHorasExtras2(actual.hExtras2);
        model.actualizarEnBBDD("hExtras2", actual.hExtras2, operario);
        cargarEspecifico(actual);
        global.verSnackbar(view.containerObservaciones, "Se ha modificado: horas extras +2").show();
    }

    public void setHorasSabado(String operario) {
        view.setHorasSabado(actual.hSabado);
        model.actualizarEnBBDD("hSabado", actual.hSabado, operario);
        cargarEspecifico(actual);
        global.verSnackbar(view.containerObservaciones, "Se ha modificado: horas sábado").show();
    }

    public void setHorasViaje(String operario) {
        view.setHorasViaje(actual.hViaje);
        model.actualizarEnBBDD("hViaje", actual.hViaje, operario);
        cargarEspecifico(actual);
        global.verSnackbar(view.containerObservaciones, "Se ha modificado: horas viaje").show();
    }

    /**
     * Shows the report that the model returns for this worker; cargarEspecifico swaps it into
     * partes by name so it is the one that gets sent.
     */
    public void cargarOperario(String operario) {
        cargarEspecifico(model.cargarOperario(operario));
    }

    /**
     * Sends only tab 0, with parent line "-" and index 0. esUltimo tells the model that no
     * children follow when the crew has a single report.
     */
    public void enviarPadre() {
        Log.d("Parte 0", "Parte del operario: " + partes.get(0).nombreTrabajador);
        boolean esUltimo = partes.size() == 1;
        model.insertarParte(getParams(partes.get(0), true), "-", 0, esUltimo);
    }

    /**
     * Sends every report after index 0 with the parent's line identifier. Only the last one gets
     * esUltimo true: with three reports, index 1 is sent with false and index 2 with true. With
     * one report, the loop sends nothing.
     */
    public void enviarYTerminar(String lineaPadre) {
        for (int i=1; i<partes.size(); i++) {
            Log.d("Parte " + i, "Parte del operario: " + partes.get(i).nombreTrabajador);
            if (i == partes.size() - 1) model.insertarParte(getParams(partes.get(i), false), lineaPadre, i, true);
            else model.insertarParte(getParams(partes.get(i), false), lineaPadre, i, false);
        }
    }

    /**
     * Builds the POST fields for one report. The attached file bodies and their md5 go on the
     * parent only, while the SI/NO file flags in the trabajoRealizado and dietas strings reflect
     * whether each file was read, for every report. The revisor goes under "responsable" and the
     * crew leader under "insertador".
     */
    public Map<String, String> getParams(parteH3DTO parte, boolean esPadre) {
        Map<String, String> params = new HashMap<>();
        params.put("recurso", parte.recursoTrabajador);
        params.put("fecha", parte.fecha);
        params.put("horas", getHoras3(parte));
        params.put("pluses", getPluses(parte));
        params.put("trabajoRealizado", getTrabajoRealizado(parte));
        if (base64TrabajoRealizado != null && esPadre) {
            params.put("pFicheroTrabajo", base64TrabajoRealizado);
            params.put("pExtFicheroTrabajo", "pdf");
            HelperImagenes imagenes = new HelperImagenes(context);
            params.put("md5Trabajo", imagenes.md5(base64TrabajoRealizado));
        }
        params.put("dietas", getDietas(parte));
        if (base64Dietas != null && esPadre) {
            params.put("pFicheroDieta", base64Dietas);
            params.put("pExtFicheroDieta", "pdf");
            HelperImagenes imagenes = new HelperImagenes(context);
            params.put("md5Dieta", imagenes.md5(base64Dietas));
        }
        params.put("obra", parte.obra);
        params.put("fase", parte.fase);
        params.put("datosExtraObra", getDatosExtraObra(parte));
        params.put("incidencia", parte.incidencia);
        params.put("vehiculos", getVehiculos(parte));
        params.put("observaciones", parte.observaciones);
        params.put("responsable", parte.recursoRevisor);
        params.put("insertador", parte.recursoJefeBrigada);
        params.put("nombre", parte.nombreTrabajador);
        params.put("tet", tet);
        return params;
    }

    /**
     * Nine hour values joined by "#", in a fixed order the receiver depends on. The text "null"
     * passes through unchanged, for example "8#0#null#0#0#0#0#0#0".
     */
    public String getHoras3(parteH3DTO parte) {
        String res = "";
        res += parte.hNormales + "#";
        res += parte.hExtras + "#";
        res += parte.hNocturnas + "#";
        res += parte.hFestivos + "#";
        res += parte.hAveria + "#";
        res += parte.hVehiculos + "#";
        res += parte.hExtras2 + "#";
        res += parte.hSabado + "#";
        res += parte.hViaje;
        Log.d("Cadena de horas", res);
        return res;
    }

    /**
     * Twelve plus values joined by "#". The order puts nocturnidad before retén, unlike the
     * on-screen order. In numeric mode, retén carries its number rather than 0 or 1.
     */
    public String getPluses(parteH3DTO parte) {
        String res = "";
        res += parte.plusTurnos + "#";
        res += parte.plusDobleTurno + "#";
        res += parte.plusTripleTurno + "#";
        res += parte.plusTensionAltura + "#";
        res += parte.plusDistancia + "#";
        res += parte.plusTensionDistancia + "#";
        res += parte.plusPeligrosidad + "#";
        res += parte.plusConduccion + "#";
        res += parte.plusNocturnidad + "#";
        res += parte.plusReten + "#";
        res += parte.plusLlamadaReten + "#";
        res += parte.plusPresentacionFestivo;
        Log.d("Cadena de pluses", res);
        return res;
    }

    /**
     * Yields "SI#" or "NO#" followed by the description, for example "NO#null" when neither the
     * file nor the description is set.
     */
    public String getTrabajoRealizado(parteH3DTO parte) {
        String res = "";
        if (base64TrabajoRealizado != null) res = "SI#";
        else res = "NO#";
        res += parte.descTrabajoRealizado;

        Log.d("Trabajo realizado", res);
        return res;
    }

    /**
     * Each of the four values is followed by "#", so this string, unlike the others, ends in a
     * trailing "#".
     */
    public String getDatosExtraObra(parteH3DTO parte) {
        String res = "";
        res += parte.familia + "#";
        res += parte.unidadObra + "#";
        res += parte.unidades + "#";
        res += parte.obraFinalizada + "#";
        Log.d("DatosExtraObra", res);
        return res;
    }

    /**
     * Five vehicle values joined by "#": the company-vehicle flag, plate, hours in use, hours
     * stopped and kilometres.
     */
    public String getVehiculos(parteH3DTO parte) {
        String res = "";
        res += parte.esVehiculoEmpresa + "#";
        res += parte.matricula + "#";
        res += parte.horasUso + "#";
        res += parte.horasParada + "#";
        res += parte.kmRealizados;
        Log.d("Vehículos", res);
        return res;
    }

    /**
     * Produces diet type, overnight stay and an SI/NO flag for whether the diet file was read, for
     * example "MEDIA#NO#SI".
     */
    public String getDietas(parteH3DTO parte) {
        String res = "";
        res += parte.tipoDieta + "#";
        res += parte.pernoctacion + "#";
        if (base64Dietas != null) res += "SI";
        else res += "NO";
        Log.d("Dietas", res);
        return res;
    }

    /**
     * Accepts only ASCII 0 to 9, unlike Character.isDigit, which also accepts other Unicode
     * digits.
     */
    public boolean isNumber(char c) {
        return (c == '1' || c == '2' || c == '3' || c == '4' || c == '5' || c == '6' || c == '7' || c == '8' || c == '9' || c == '0');
    }

    /**
     * Reads the whole file named ficheroTrabajoRealizado in the app's files directory and keeps
     * its bytes as a String in the platform's default charset. If the file is missing, length() is
     * 0 and opening it throws FileNotFoundException, which is only logged. The field then keeps
     * its previous value, null if the file was never read.
     */
    public void cogerFicheroTrabajoRealizado() {
        String fLocation = context.getFilesDir() + "/" + "ficheroTrabajoRealizado";
        File file = new File(fLocation);
        byte[] bMapArray = new byte[(int)file.length()];

        try (BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file))) {
            bis.read(bMapArray, 0, bMapArray.length);

            base64TrabajoRealizado = new String(bMapArray);
            Log.d("FICHEROTRABAJOREALIZADO", base64TrabajoRealizado);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same read as cogerFicheroTrabajoRealizado, from the file ficheroDietas, filling
     * base64Dietas.
     */
    public void cogerFicheroDietas() {
        String fLocation = context.getFilesDir() + "/" + "ficheroDietas";
        File file = new File(fLocation);
        byte[] bMapArray = new byte[(int)file.length()];

        try (BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file))) {
            bis.read(bMapArray, 0, bMapArray.length);

            base64Dietas = new String(bMapArray);
            Log.d("FICHERODIETAS", base64Dietas);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Confirms that every report was registered. OK returns to PartesTrabajoView;
     * FLAG_ACTIVITY_CLEAR_TOP clears the activities above an existing instance of it, and this
     * screen then finishes.
     */
    public void terminar() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Partes enviados")
                .setMessage("Todos los partes se han registrado correctamente.\n\nLa ventana se cerrará ahora.")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        Intent i = new Intent(context, PartesTrabajoView.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        view.startActivity(i);
                        view.finish();
                    }
                });
        AlertDialog alertDialog = builder.create();
        builder.create().show();
    }
}
