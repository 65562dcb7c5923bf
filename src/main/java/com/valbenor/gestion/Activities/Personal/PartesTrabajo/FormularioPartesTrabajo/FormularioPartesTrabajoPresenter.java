/*
 * Drives the data-entry form for work reports. It shows or hides each section of the screen from a
 * configParteDTO, attaches listeners to the work-number, phase, plate and overnight-stay inputs,
 * and turns JSON responses from FormularioPartesTrabajoModel into spinner contents and field
 * values. Requests go out through the model, which gets this presenter in its constructor.
 * Responses come back into the methods here that take a String, where "content" holds either a
 * JSON array or a '#'-separated status string. Most methods read configParteDTO, so
 * cargarDatosIniciales must store it before they run. Screens for phases, SAT notices, vehicles
 * and the summary are opened with intents.
 */
package com.valbenor.gestion.Activities.Personal.PartesTrabajo.FormularioPartesTrabajo;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.valbenor.gestion.Activities.ActivitiesApoyo.AvisosSAT;
import com.valbenor.gestion.Activities.ActivitiesApoyo.Fases;
import com.valbenor.gestion.Activities.ActivitiesApoyo.Vehiculos;
import com.valbenor.gestion.Activities.Personal.PartesTrabajo.ResumenPartesBrigadas.ResumenPartesBrigadasView;
import com.valbenor.gestion.DTO.avisoSATDTO;
import com.valbenor.gestion.DTO.configParteDTO;
import com.valbenor.gestion.DTO.familiaDTO;
import com.valbenor.gestion.DTO.faseDTO;
import com.valbenor.gestion.DTO.unidadObraDTO;
import com.valbenor.gestion.Global.APIHelper;
import com.valbenor.gestion.Global.Global;
import com.valbenor.gestion.Global.HelperImagenes;
import com.valbenor.gestion.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FormularioPartesTrabajoPresenter {

    private Context context;
    /**
     * Built in the constructor with a reference back to this presenter, so the model's callbacks
     * reach the parsing methods below.
     */
    private FormularioPartesTrabajoModel model;
    /**
     * Public so the anonymous listeners and other collaborators can reach the activity's widgets
     * and fields directly.
     */
    public FormularioPartesTrabajoView view;
    private APIHelper apiHelper;
    private Global global;

    /**
     * Stays null until cargarDatosIniciales runs, so actualizarHorasTotales and the "Registrar
     * otro parte" button both depend on that call having happened.
     */
    public PartesValidation partesValidation;

    //CONFIGURACIÓN DEL PARTE
    public configParteDTO configParteDTO;

    /**
     * Runs parallel to the delegation spinner: index 0 is left null for the placeholder row, and
     * index i+1 holds the CodRec of the i-th delegation in the response.
     */
    public String[] codigosDelegacion;
    /**
     * Rebuilt on each non-empty units response; element i matches spinner position i+1 because
     * position 0 is the "Selecciona una unidad de obra" placeholder.
     */
    public ArrayList<unidadObraDTO> unidadesObra;
    /**
     * Rebuilt on each non-empty families response; element i matches spinner position i+1, after
     * the "Selecciona una familia" placeholder.
     */
    public ArrayList<familiaDTO> familias;

    private boolean horasPositivas = false;
    /**
     * Recomputed by the incidencias spinner listener and true whenever a position other than 0
     * ("SIN INCIDENCIA") is selected.
     */
    public boolean esIncidencia = false;
    /**
     * Set only by obraTieneFases, to true for a "SI" answer and to false for "NO"; an "ERROR"
     * answer leaves the previous value in place.
     */
    public boolean hayFases = false;

    private String mCurrentPhotoPath;


    /**
     * Creates its own model, APIHelper and Global from the given context, so each presenter
     * instance has separate collaborators.
     */
    public FormularioPartesTrabajoPresenter(Context context, FormularioPartesTrabajoView view) {
        this.context = context;
        this.view = view;

        this.model = new FormularioPartesTrabajoModel(context, this);
        this.apiHelper = new APIHelper(context);
        this.global = new Global(context);
    }


    /*------------------------------
    MÉTODOS PARA GESTIONAR PARTES
     ------------------------------*/

    public void generarPartes(Map<String, String> params, String recursos, String nombres, String recursoResponsable){
        //Eliminamos las posibles partes que tengamos guardadas
        model.truncarPartes();

        // The truncate call just above runs first, so each generation starts from an empty local
        // store and does not mix with reports saved by an earlier call.
        model.generarPartes(params, recursos, nombres, recursoResponsable);
    }

    /**
     * Builds the intent for the summary screen with the configuration and the result string under
     * the "tet" key. For each non-empty photo list it renders a PDF string with
     * HelperImagenes.crearPDF and writes it to a fixed file in the app's files directory. It then
     * marks success with a boolean extra. Any write failure is only logged, and the summary screen
     * opens anyway without that flag.
     */
    public void abrirResumenParte(String resultado){
        Intent resumenIntent = new Intent(context, ResumenPartesBrigadasView.class);
        resumenIntent.putExtra("configParteDTO", configParteDTO);
        resumenIntent.putExtra("tet", resultado);

        if(view.fotosTrabajo.size() > 0) {
            String trabajoRealizado = new HelperImagenes(context).crearPDF(view.fotosTrabajo);
            // getBytes() encodes with the platform default charset, so the file holds crearPDF's
            // string in that encoding.
            byte[] trabajoRealizadoBytes = trabajoRealizado.getBytes();

            try {
                // The file name is fixed, so each call reuses the same file instead of creating a
                // new one per report.
                File fichero = new File(context.getFilesDir() + "/" + "ficheroTrabajoRealizado");
                if(!fichero.exists()) {
                    fichero.createNewFile();
                }

                // FileOutputStream truncates an existing file, so a shorter PDF leaves none of the
                // previous bytes behind. Try-with-resources closes the stream even when write
                // throws, and the exception then reaches the outer catch.
                try (FileOutputStream fos = new FileOutputStream(fichero)) {
                    fos.write(trabajoRealizadoBytes);
                }
                Log.e("OK TRABAJO", context.getFilesDir() + "/" + "ficheroTrabajoRealizado");

                // The extra is added only after the write completes, so it is absent whenever this
                // attempt failed, even if an older file with the same name exists.
                resumenIntent.putExtra("hayFicheroTrabajoRealizado", true);
            } catch (Exception e) {
                Log.e("MEC TRABAJO", e.getMessage());
            }
        }

        // Handled independently of the work photos: a failure writing one PDF does not stop the
        // other from being written or flagged.
        if(view.fotosDietas.size() > 0){
            String dietas = new HelperImagenes(context).crearPDF(view.fotosDietas);
            byte[] dietasBytes = dietas.getBytes();

            try {
                File fichero = new File(context.getFilesDir() + "/" + "ficheroDietas");
                if(!fichero.exists()) {
                    fichero.createNewFile();
                }

                try (FileOutputStream fos = new FileOutputStream(fichero)) {
                    fos.write(dietasBytes);
                }
                Log.e("OK DIETAS", context.getFilesDir() + "/" + "ficheroDietas");

                resumenIntent.putExtra("hayFicheroDietas", true);
            } catch (Exception e) {
                Log.e("MEC DIETAS", e.getMessage());
            }
        }

        // Starts the summary whatever happened with the files; only the presence of the two
        // boolean extras reflects the write results.
        context.startActivity(resumenIntent);
    }


    /*------------------------------
    MÉTODOS DE INICIALIZACIÓN
     ------------------------------*/

    public void obtenerConfiguracionInicial() {
        //Obtenemos la configuración de los partes.
        model.obtenerConfiguracionInicial();
    }

    //Cargamos y recorremos todos los campos
    public void cargarDatosIniciales(final configParteDTO configParte) {
        // Stored first because every helper called below reads this field instead of the
        // parameter.
        this.configParteDTO = configParte;

        //MOSTRAMOS LAS HORAS QUE CORRESPONDAN
        if (configParte.mostrarHora1) {
            // Only the first true flag among mostrarHora1, mostrarHora2 and mostrarHora3 picks the
            // hour layout. The per-type hour containers are configured only in the third case;
            // with no flag set, none of the three containers is touched.
            setHora(1);
        } else if (configParte.mostrarHora2) {
            setHora(2);
        } else if (configParte.mostrarHora3) {
            setHora(3);

            verTiposHoras();
        }

        //INICIALIZAMOS LAS VALIDACIONES DE DATOS
        inicializarPartesValidation();

        //Mostramos u ocultamos los pluses según la configuración
        verPluses();

        //Preparamos el listener del switch para pernoctación
        prepararListenerPernoctacion();

        //LISTENERS PARA LOS INPUTS DE OBRA / FASE LABORAL
        prepararListenerInputObra();
        prepararListenerInputFase();

        //NOMBRE FASE
        setNombreFase();

        //DATOS EXTRA OBRA
        verDatosExtraObra();

        //TET
        verTET();

        // Must run after prepararListenerPernoctacion, which looks up and stores
        // view.swPernoctacion that verDietas then shows or hides.
        verDietas();
        verVehiculos();
        verMateriales();

        //LISTENER VEHICULO DE EMPRESA
        prepararListenerVehiculoEmpresa();
        prepararListenerInputMatricula();

        //Ponemos 2 decimales en los campos de horas
        redondearDosDecimales();
    }

    /**
     * Created here, after configParteDTO is stored, because the validator receives the
     * configuration; each call to cargarDatosIniciales replaces it with a new instance.
     */
    private void inicializarPartesValidation() {
        partesValidation = new PartesValidation(view, context, view, configParteDTO, this);
    }

    /**
     * Exactly one of the three hour containers ends up VISIBLE; any value other than 1, 2 or 3
     * falls through the switch and changes nothing.
     */
    public void setHora(int tipoHoras) {
        switch (tipoHoras) {
            case 1:
                view.containerHoras1.setVisibility(View.VISIBLE);
                view.containerHoras2.setVisibility(View.GONE);
                view.containerHoras3.setVisibility(View.GONE);
                break;
            case 2:
                view.containerHoras1.setVisibility(View.GONE);
                view.containerHoras2.setVisibility(View.VISIBLE);
                view.containerHoras3.setVisibility(View.GONE);
                break;
            case 3:
                view.containerHoras1.setVisibility(View.GONE);
                view.containerHoras2.setVisibility(View.GONE);
                view.containerHoras3.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Each of the nine hour groups follows one configuration flag. GONE is used instead of
     * INVISIBLE so hidden groups take no space in the layout.
     */
    public void verTiposHoras() {
        //Horas inicio / fin
        if (configParteDTO.verHorasInicioFin) {
            view.containerHInicio.setVisibility(View.VISIBLE);
            view.containerHFin.setVisibility(View.VISIBLE);
        } else {
            view.containerHInicio.setVisibility(View.GONE);
            view.containerHFin.setVisibility(View.GONE);
        }

        //Horas Extras
        if (configParteDTO.verHExtras) {
            view.containerHorasExtras.setVisibility(View.VISIBLE);
        } else {
            view.containerHorasExtras.setVisibility(View.GONE);
        }

        //Horas nocturnas
        if (configParteDTO.verHNocturnas) {
            view.containerHorasNocturnas.setVisibility(View.VISIBLE);
        } else {
            view.containerHorasNocturnas.setVisibility(View.GONE);
        }

        //Horas Festivas
        if (configParteDTO.verHFestivas) {
            view.containerHorasFestivas.setVisibility(View.VISIBLE);
        } else {
            view.containerHorasFestivas.setVisibility(View.GONE);
        }

        //Horas Averia
        if (configParteDTO.verHAveria) {
            view.containerHorasAveria.setVisibility(View.VISIBLE);
        } else {
            view.containerHorasAveria.setVisibility(View.GONE);
        }

        //Horas Vehiculo
        if (configParteDTO.verHVehiculo) {
            view.containerHorasVehiculo.setVisibility(View.VISIBLE);
        } else {
            view.containerHorasVehiculo.setVisibility(View.GONE);
        }

        //Horas Extras +2
        if (configParteDTO.verHExtras2) {
            view.containerHorasExtrasMasDos.setVisibility(View.VISIBLE);
        } else {
            view.containerHorasExtrasMasDos.setVisibility(View.GONE);
        }

        //Horas sabado
        if (configParteDTO.verHSabado) {
            view.containerHorasSabado.setVisibility(View.VISIBLE);
        } else {
            view.containerHorasSabado.setVisibility(View.GONE);
        }

        //Horas viaje
        if (configParteDTO.verHViaje) {
            view.containerHorasViaje.setVisibility(View.VISIBLE);
        } else {
            view.containerHorasViaje.setVisibility(View.GONE);
        }
    }

    public void ocultarHoras() {

    }

    /**
     * Limits the end-hour choices to the selected start hour and later. It copies R.array.horas
     * and drops entries from the front until the first entry equals the selected start. For
     * example, with entries "07:00", "07:30", "08:00" and start "07:30", the end spinner gets
     * "07:30" and "08:00". The start value must be one of the array's entries; otherwise the list
     * empties and get(0) throws IndexOutOfBoundsException.
     */
    public void listenerHoraInicio2() {
        // Wrapped in a new ArrayList because the list from Arrays.asList has a fixed size and does
        // not support remove.
        List<String> arrayHorarios = new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.horas)));

        while (!view.spinnerHoraInicio2.getSelectedItem().toString().equals(arrayHorarios.get(0))) {
            arrayHorarios.remove(0);
        }

        String[] nuevasHoras = arrayHorarios.toArray(new String[arrayHorarios.size()]);

        // A fresh adapter replaces the end-hour spinner's contents, so any earlier end selection
        // is lost whenever this runs.
        ArrayAdapter adaptadorHoras = new ArrayAdapter(context, R.layout.support_simple_spinner_dropdown_item, nuevasHoras);
        view.spinnerHoraFin2.setAdapter(adaptadorHoras);
    }

    /**
     * Each plus container follows its own configuration flag, with GONE so hidden entries take no
     * layout space.
     */
    public void verPluses() {
        if (configParteDTO.verPlusTurnos) {
            view.containerPlusTurnos.setVisibility(View.VISIBLE);
        } else {
            view.containerPlusTurnos.setVisibility(View.GONE);
        }

        if (configParteDTO.verPlusDobleTurno) {
            view.containerPlusDobleTurno.setVisibility(View.VISIBLE);
        } else {
            view.containerPlusDobleTurno.setVisibility(View.GONE);
        }

        if (configParteDTO.verPlusTripleTurno) {
            view.containerPlusTripleTurno.setVisibility(View.VISIBLE);
        } else {
            view.containerPlusTripleTurno.setVisibility(View.GONE);
        }

        if (configParteDTO.verPlusTensionAltura) {
            view.containerPlusTensionAltura.setVisibility(View.VISIBLE);
        } else {
            view.containerPlusTensionAltura.setVisibility(View.GONE);
        }

        if (configParteDTO.verPlusDistancia) {
            view.containerPlusDistancia.setVisibility(View.VISIBLE);
        } else {
            view.containerPlusDistancia.setVisibility(View.GONE);
        }

        if (configParteDTO.verPlusTensionDistancia) {
            view.containerPlusTensionADistancia.setVisibility(View.VISIBLE);
        } else {
            view.containerPlusTensionADistancia.setVisibility(View.GONE);
        }

        if (configParteDTO.verPlusPeligrosidad) {
            view.containerPlusPeligrosidad.setVisibility(View.VISIBLE);
        } else {
            view.containerPlusPeligrosidad.setVisibility(View.GONE);
        }

        if (configParteDTO.verPlusConduccion) {
            view.containerPlusConduccion.setVisibility(View.VISIBLE);
        } else {
            view.containerPlusConduccion.setVisibility(View.GONE);
        }

        if (configParteDTO.verPlusNocturnidad) {
            view.containerPlusNocturnidad.setVisibility(View.VISIBLE);
        } else {
            view.containerPlusNocturnidad.setVisibility(View.GONE);
        }

        if (configParteDTO.verPlusReten) {
            view.containerPlusReten.setVisibility(View.VISIBLE);

            // The retén plus is entered either as a numeric field with its label or as an on/off
            // switch, never both; the numeric mode hides the switch.
            if(configParteDTO.esRetenNumerico){
                view.swPlusReten.setVisibility(View.GONE);
                view.inputPlusReten.setVisibility(View.VISIBLE);
                view.labelPlusReten.setVisibility(View.VISIBLE);
            } else {
                view.swPlusReten.setVisibility(View.VISIBLE);
                view.inputPlusReten.setVisibility(View.GONE);
                view.labelPlusReten.setVisibility(View.GONE);
            }
        } else {
            view.containerPlusReten.setVisibility(View.GONE);
        }

        if (configParteDTO.verPlusLlamadaReten) {
            view.containerPlusLlamadaReten.setVisibility(View.VISIBLE);
        } else {
            view.containerPlusLlamadaReten.setVisibility(View.GONE);
        }

        if (configParteDTO.verPlusPresentacionFestivo) {
            view.containerPlusPresentacionFestivo.setVisibility(View.VISIBLE);
        } else {
            view.containerPlusPresentacionFestivo.setVisibility(View.GONE);
        }

        if (configParteDTO.verPlusAlojamientoLaborable) {
            view.containerPlusAlojamientoLaborable.setVisibility(View.VISIBLE);
        } else {
            view.containerPlusAlojamientoLaborable.setVisibility(View.GONE);
        }

        if (configParteDTO.verPlusAlojamientoFestivo) {
            view.containerPlusAlojamientoFestivo.setVisibility(View.VISIBLE);
        } else {
            view.containerPlusAlojamientoFestivo.setVisibility(View.GONE);
        }

        if (configParteDTO.verPlusKilometraje) {
            view.containerPlusKilometraje.setVisibility(View.VISIBLE);
        } else {
            view.containerPlusKilometraje.setVisibility(View.GONE);
        }
    }

    public void prepararListenerPernoctacion() {
        // Looked up and stored on the view here so verDietas can later change its visibility. The
        // text is set only on a change, so the initial label comes from the layout.
        view.swPernoctacion = (Switch) view.findViewById(R.id.swPernoctacion);
        view.swPernoctacion.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    view.swPernoctacion.setText("Con pernoctación");
                } else {
                    view.swPernoctacion.setText("Sin pernoctación");
                }
            }
        });
    }

    /**
     * Every change to the work-number text sends a phase lookup for non-empty text. The family and
     * work-unit selections are cleared at once and refilled only when the server answers.
     */
    public void prepararListenerInputObra() {
        //Listener para cuando rellenamos el input de la obra
        view.inputObra.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //Si se ha escrito algo en el input de las obras, deshabilitamos el de las fases hasta saber si la obra tiene fases
                if (charSequence.toString().length() > 0) {//Si el texto tiene algo
                    // Phase entry stays disabled until obraTieneFases learns whether this work has
                    // phases.
                    deshabilitarInputFases();

                    //Comprobamos si tiene fases la obra escrita.
                    model.obraTieneFases(view.inputObra.getText().toString());
                } else if (charSequence.toString().length() == 0) {//Si el texto está vacío, habilitamos el input de las fases
                    // With the work number erased, nothing restricts the phase, so the free-text
                    // phase input comes back in place of the spinner and is enabled.
                    ocultarSpinnerFases();
                    habilitarInputFases();
                }

                // Runs on every keystroke, including erasing, so stale families or units from a
                // previous work number are never left selectable, and the quantity input is
                // disabled with them.
                limpiarFamilia();
                limpiarUnidadObra();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Called after the watcher is attached, so if the view fills in a preferred work number,
        // the lookup runs just as it would for typed text.
        view.comprobarObraPreferente();
    }


    //FUNCIONES PARA MOSTRAR/OCULTAR DATOS DE LA OBRA
    public void setNombreFase() {
        // The phase label text is taken from the configuration, so the caption is not fixed in the
        // layout.
        view.txtFase.setText(configParteDTO.nombreFase);
    }

    /**
     * Shows or hides each extra work field from its flag. The quantity input always starts
     * disabled and is enabled only when a family or unit list arrives (verSpinnerFamilias or
     * verSpinnerUnidadObra).
     */
    public void verDatosExtraObra() {
        if (configParteDTO.verDatosExtraObra) {
            view.containerDatosExtraObra.setVisibility(View.VISIBLE);
        } else {
            view.containerDatosExtraObra.setVisibility(View.GONE);
        }

        if (configParteDTO.verUnidadObra) {
            view.containerUnidadObra.setVisibility(View.VISIBLE);
        } else {
            view.containerUnidadObra.setVisibility(View.GONE);
        }

        if (configParteDTO.verFamilia) {
            view.containerFamilia.setVisibility(View.VISIBLE);
        } else {
            view.containerFamilia.setVisibility(View.GONE);
        }

        if (configParteDTO.verCantidad) {
            view.containerUnidades.setVisibility(View.VISIBLE);
        } else {
            view.containerUnidades.setVisibility(View.GONE);
        }

        if (configParteDTO.verFinalObra) {
            view.checkObraFinalizada.setVisibility(View.VISIBLE);
        } else {
            view.checkObraFinalizada.setVisibility(View.GONE);
        }

        if(configParteDTO.verCampoAuxiliarObras){
            // The auxiliary field's label is set from configuration only when the field is
            // visible; when hidden, its label is left as it was.
            view.containerCampoExtra.setVisibility(View.VISIBLE);
            view.labelCampoExtra.setText(configParteDTO.nombreCampoAuxiliarObras);
        } else {
            view.containerCampoExtra.setVisibility(View.GONE);
        }

        //Deshabilitamos el input inputUnidades
        view.inputUnidades.setEnabled(false);
    }

    public void verTET() {
        // TET block visibility follows the single verTET flag.
        if (configParteDTO.verTET) {
            view.containerTET.setVisibility(View.VISIBLE);
        } else {
            view.containerTET.setVisibility(View.GONE);
        }
    }

    /**
     * The complete and international radio buttons are only adjusted while the diets card is
     * shown. The overnight-stay switch follows verPernoctacion on its own, even when the card is
     * hidden.
     */
    public void verDietas() {
        //CARD DIETAS
        MaterialCardView cardDietas = view.findViewById(R.id.cardDietas);

        if(configParteDTO.verDietas){
            cardDietas.setVisibility(View.VISIBLE);

            if(configParteDTO.verDietaCompleta){
                view.radioDietaCompleta.setVisibility(View.VISIBLE);
            } else {
                view.radioDietaCompleta.setVisibility(View.GONE);
            }

            if(configParteDTO.verDietaInternacional){
                view.radioDietaInternacional.setVisibility(View.VISIBLE);
            } else {
                view.radioDietaInternacional.setVisibility(View.GONE);
            }
        } else {
            cardDietas.setVisibility(View.GONE);
        }

        if(configParteDTO.verPernoctacion){
            view.swPernoctacion.setVisibility(View.VISIBLE);
        } else {
            view.swPernoctacion.setVisibility(View.GONE);
        }
    }

    /**
     * The vehicle search button needs both the third hour layout and permiteCambioVehiculo; the
     * card's own visibility depends only on verVehiculos.
     */
    public void verVehiculos() {
        //CARD VEHÍCULOS
        MaterialCardView cardVehiculos = view.findViewById(R.id.cardVehiculos);

        if(configParteDTO.verVehiculos){
            cardVehiculos.setVisibility(View.VISIBLE);
        } else {
            cardVehiculos.setVisibility(View.GONE);
        }

        if(configParteDTO.mostrarHora3 && configParteDTO.permiteCambioVehiculo){
            view.btnBuscarVehiculo.setVisibility(View.VISIBLE);
        } else {
            view.btnBuscarVehiculo.setVisibility(View.GONE);
        }
    }

    /**
     * Materials card visibility follows the single verMateriales flag.
     */
    public void verMateriales() {
        //CARD MATERIALES
        MaterialCardView cardMateriales = view.findViewById(R.id.cardMateriales);

        if(configParteDTO.verMateriales){
            cardMateriales.setVisibility(View.VISIBLE);
        } else{
            cardMateriales.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike the work-number watcher, this sends model.faseTieneObras on every change, empty text
     * included. It only clears the phase description when the text becomes empty. The two views
     * are looked up once and captured by the anonymous watcher.
     */
    public void prepararListenerInputFase() {
        EditText fase = (EditText) view.findViewById(R.id.inputFase);
        TextView descFase = (TextView) view.findViewById(R.id.txtDescFase);

        //Listener para cuando introducimos texto en la fase de la obra
        fase.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //Comprobamos si la fase contiene obras.
                model.faseTieneObras(view.inputFase.getText().toString());

                if (charSequence.toString().length() == 0) {
                    descFase.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Restores all three input states and the black label colour that deshabilitarInputFases
     * changes.
     */
    public void habilitarInputFases() {
        view.inputFase.setEnabled(true);
        view.inputFase.setFocusable(true);
        view.inputFase.setFocusableInTouchMode(true);
        view.txtFase.setTextColor(context.getResources().getColor(android.R.color.black));
    }

    /**
     * setFocusable(false) also clears focusable-in-touch-mode on Android, which is why
     * habilitarInputFases has to set both again. Disabling also hides the phase search button and
     * brings back the text input in place of the spinner.
     */
    public void deshabilitarInputFases() {
        view.txtFase.setTextColor(context.getResources().getColor(R.color.grisAzulValbenor));
        view.inputFase.setEnabled(false);
        view.inputFase.setFocusable(false);


        ocultarLupaBuscarFases();
        ocultarSpinnerFases();
    }

    public void ocultarLupaBuscarFases() {
        view.buscarFases.setVisibility(View.GONE);
    }

    /**
     * Reverses verSpinnerFases: the text input is shown and the phase spinner removed from the
     * layout.
     */
    public void ocultarSpinnerFases() {
        view.inputFase.setVisibility(View.VISIBLE);
        view.spinnerFases.setVisibility(View.GONE);
    }

    /**
     * Removing the adapter empties the spinner. The quantity is blanked and locked until a new
     * family list re-enables it through verSpinnerFamilias.
     */
    public void limpiarFamilia() {
        //Limpiamos el spinner de la familia
        view.spinnerFamilias.setAdapter(null);
        view.inputUnidades.setText("");
        view.inputUnidades.setEnabled(false);
    }

    /**
     * Same reset as limpiarFamilia but for the units spinner; verSpinnerUnidadObra re-enables the
     * quantity when new units load.
     */
    public void limpiarUnidadObra() {
        //Limpiamos el spinner de la unidad obra
        view.spinnerUnidadObra.setAdapter(null);
        view.inputUnidades.setText("");
        view.inputUnidades.setEnabled(false);
    }

    /**
     * When the company-vehicle box is checked, it shows the plate input and the stopped and
     * running hour cards, then asks the model for the assigned plate. The plate can only be edited
     * and is drawn in black when permiteCambioVehiculo is set; otherwise it is disabled and grey.
     * Unchecking hides these and clears the plate and its description.
     */
    public void prepararListenerVehiculoEmpresa() {
        //Listener del checkbox para decidir si hay vehiculos de empresa o no
        view.esVehiculoEmpresaH2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    view.inputMatriculaH2.setVisibility(View.VISIBLE);

                    view.cardHorasParadaH2.setVisibility(View.VISIBLE);
                    view.cardHorasFuncionamientoH2.setVisibility(View.VISIBLE);

                    if (configParteDTO.permiteCambioVehiculo) {
                        view.inputMatriculaH2.setEnabled(true);
                        view.inputMatriculaH2.setHint("Matrícula");
                        view.inputMatriculaH2.setTextColor(context.getResources().getColor(android.R.color.black));
                    } else {
                        view.inputMatriculaH2.setEnabled(false);
                        view.inputMatriculaH2.setTextColor(context.getResources().getColor(R.color.grisAzulValbenor));
                    }

                    //Obtenemos la matrícula del vehiculo de empresa.
                    model.getMatricula();

                } else {
                    view.inputMatriculaH2.setVisibility(View.GONE);
                    view.inputMatriculaH2.setText("");

                    view.cardHorasParadaH2.setVisibility(View.GONE);
                    view.cardHorasFuncionamientoH2.setVisibility(View.GONE);

                    view.txtDescVehiculoH2.setText("");
                }
            }
        });

        // Opens the vehicle switch by default when the configuration asks for it.
        if (configParteDTO.vehiculoAbiertoPorDefecto) {
            view.swVehiculos.setChecked(true);
        }

        // The third layout has no checkbox step here, so the plate is requested directly whenever
        // vehicles are shown.
        if (configParteDTO.mostrarHora3 && configParteDTO.verVehiculos) {
            model.getMatricula();
        }

    }

    public void getVehiculos() {
        Intent intent = new Intent(context, Vehiculos.class);
        // Request code 8 marks the vehicle picker; this class uses 6 for phases and 7 for SAT
        // notices, so each returning screen has its own code.
        view.startActivityForResult(intent, 8);
    }

    /**
     * Both plate watchers ask the model for vehicle details on any non-empty text and always clear
     * the description, which setVehiculo refills when a single match comes back.
     */
    public void prepararListenerInputMatricula() {
        view.inputMatriculaH2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.toString().length() > 0) {
                    model.getVehiculo();
                }
                view.txtDescVehiculoH2.setText("");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        view.inputMatriculaH3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.toString().length() > 0) {
                    model.getVehiculo();
                }
                view.txtDescVehiculoH3.setText("");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    public void redondearDosDecimales() {
        // setFilters replaces the whole filter array, so any filter such as a maximum length
        // declared on these inputs in the layout no longer applies.
        view.hNormales.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2, 2)});
        view.hExtras.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2, 2)});
        view.hNocturnas.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2, 2)});
        view.hFestivas.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2, 2)});
        view.hAveria.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2, 2)});
        view.hVehiculo.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2, 2)});
        view.hExtrasMasDos.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2, 2)});
        view.hSabado.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2, 2)});
        view.hViaje.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2, 2)});
        view.pNocturnidad.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2, 2)});
        view.pLlamadaReten.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2, 2)});
    }


    /**
     * Fills the delegation spinner from the "content" array. Position 0 is the placeholder, and
     * each later row is "CodRec. Delegación", with codigosDelegacion kept in step. For example,
     * one entry with CodRec "10" and Delegación "Norte" gives the rows "Selecciona una delegación"
     * and "10. Norte" and the codes null and "10". After the try block, the incidencias request is
     * always sent, even when this response failed to parse.
     */
    public void cargarDelegaciones(AlertDialog alertDialog, String respuesta){
        JSONObject respuesta_json;
        String[] delegaciones;
        String codDelegacion = "";

        try {
            respuesta_json = new JSONObject(respuesta);
            JSONArray contentArray = respuesta_json.getJSONArray("content");
            delegaciones = new String[contentArray.length()+1];
            delegaciones[0] = "Selecciona una delegación";

            codigosDelegacion = new String[contentArray.length()+1];

            Log.d("Nº delegaciones", contentArray.length() + "");

            JSONObject delegacion;

            for (int i = 0; i < contentArray.length(); i++) {
                delegacion = contentArray.getJSONObject(i);
                delegaciones[i+1] = delegacion.getString("CodRec") + ". " + delegacion.getString("Delegación");
                codigosDelegacion[i+1] = delegacion.getString("CodRec");
            }

            //Create an ArrayAdapter using the string array and a default spinner layout
            ArrayAdapter<CharSequence> adapter = new ArrayAdapter(context, R.layout.spinner_item, delegaciones);
            //Specify the layout to use when the list of choices appears
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            //Apply the adapter to the spinner
            view.spinnerDelegaciones.setAdapter(adapter);

            SharedPreferences preferences = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
            // "-" is the fallback when no delegation code was ever saved; view.ponerDelegacion
            // receives it as it is.
            codDelegacion = preferences.getString("cod_delegacion", "-");

            Log.d("PON DELEGACION", codDelegacion);

            //PONEMOS LA DELEGACIÓN GUARDADA EN LAS SHARED PREFERENCES
            view.ponerDelegacion(codDelegacion);

            // The progress dialog is dismissed on both paths. On a parse error the raw server text
            // is shown in an alert, since it is usually an error message instead of JSON.
            alertDialog.dismiss();
        } catch (JSONException e) {
            e.printStackTrace();
            alertDialog.dismiss();
            model.muestraAlert("El servidor dice...", respuesta);

        }

        //Cargamos las incidencias en el apartado correspondiente
        model.cargarIncidencias();
    }

    /**
     * Position 0 is "SIN INCIDENCIA", and later rows are the "Código" values in response order; on
     * a parse error the dialog is closed and the raw response shown.
     */
    public void cargarIncidencias(AlertDialog alertDialog, String respuesta){
        JSONObject respuesta_json;
        String[] incidencias;

        try {
            respuesta_json = new JSONObject(respuesta);
            JSONArray contentArray = respuesta_json.getJSONArray("content");
            incidencias = new String[contentArray.length()+1];
            incidencias[0] = "SIN INCIDENCIA";

            Log.d("Nº incidencias", contentArray.length() + "");

            JSONObject incidencia;

            for (int i = 0; i < contentArray.length(); i++) {
                incidencia = contentArray.getJSONObject(i);
                incidencias[i+1] = incidencia.getString("Código");
            }

            //Create an ArrayAdapter using the string array and a default spinner layout
            ArrayAdapter<CharSequence> adapter = new ArrayAdapter(context, R.layout.spinner_item, incidencias);
            //Specify the layout to use when the list of choices appears
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            //Apply the adapter to the spinner
            view.spinnerIncidencias.setAdapter(adapter);

            // The listener is attached only after the new adapter is in place, so the positions
            // and labels it reads belong to this incidencias list.
            setListenerIncidencias();

            alertDialog.dismiss();
        } catch (JSONException e) {
            e.printStackTrace();
            alertDialog.dismiss();
            model.muestraAlert("El servidor dice...", respuesta);

        }
    }

    /**
     * Besides setting esIncidencia from the position, it matches the selected label text exactly:
     * "GARANTÍA" shows the guarantee work field and "AVISOS SAT" shows the SAT notice box. Each
     * container is hidden for any other label.
     */
    public void setListenerIncidencias(){
        view.spinnerIncidencias.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view1, int i, long l) {
                if (view.spinnerIncidencias.getSelectedItemPosition() != 0) {
                    esIncidencia = true;
                } else {
                    esIncidencia = false;
                }

                view.esIncidencia(esIncidencia);

                //Vemos si la incidencia es de garantía para mostrarle el número de obra garantía
                if (view.spinnerIncidencias.getSelectedItem().toString().equals("GARANTÍA")) {
                    view.containerObraGarantia.setVisibility(View.VISIBLE);
                } else {
                    view.containerObraGarantia.setVisibility(View.GONE);
                }

                //Vemos si la incidencia es un aviso SAT para mostrarle el cuadro de texto donde meterlo
                if(view.spinnerIncidencias.getSelectedItem().toString().equals("AVISOS SAT")){
                    view.containerAvisosSAT.setVisibility(View.VISIBLE);
                } else {
                    view.containerAvisosSAT.setVisibility(View.GONE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * For a non-empty array it builds one unidadObraDTO per entry, fills the spinner with a
     * placeholder followed by "NumLinea. Descripcion" rows, shares the list with the view and
     * enables quantity entry. An empty array only hides the spinner. A parse error changes nothing
     * on screen.
     */
    public void cargarUnidadesObra(String respuesta) {
        JSONObject respuesta_json;
        String[] arrayUnidadesObra;

        try {
            respuesta_json = new JSONObject(respuesta);

            JSONArray contentArray = respuesta_json.getJSONArray("content");

            if (contentArray.length() > 0) {
                obraConUnidadObra();

                unidadesObra = new ArrayList<>();
                unidadObraDTO unidadObra;
                JSONObject object;

                for (int i = 0; i < contentArray.length(); i++) {
                    object = contentArray.getJSONObject(i);
                    unidadObra = new unidadObraDTO();
                    unidadObra.numObra = object.getString("NumObra");
                    unidadObra.numLinea = object.getString("NumLinea");
                    unidadObra.tipoLinea = object.getString("TipoLinea");
                    unidadObra.desc = object.getString("Descripcion");
                    unidadObra.codCapitulo = object.getString("CodCapitulo");
                    unidadObra.descCapitulo = object.getString("DescripcionCapitulo");

                    unidadesObra.add(unidadObra);
                }

                //CARGAMOS LAS UNIDADES DE OBRA EN EL SPINNER
                arrayUnidadesObra = new String[contentArray.length() + 1];

                arrayUnidadesObra[0] = "Selecciona una unidad de obra";

                for (int i = 0; i < contentArray.length(); i++) {
                    arrayUnidadesObra[i + 1] = unidadesObra.get(i).numLinea + ". " + unidadesObra.get(i).desc;
                }

                ArrayAdapter<CharSequence> adapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item, arrayUnidadesObra);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                view.spinnerUnidadObra.setAdapter(adapter);

                // The view receives this same list, so its element i still matches spinner
                // position i+1.
                view.unidadesObra = unidadesObra;
                verSpinnerUnidadObra();

            } else {
                obraSinUnidadObra();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*=============================================
    FUNCIONES PARA CARGAR INFORMACIÓN
    =============================================*/
    public void actualizarHorasTotales() {
        // Needs partesValidation, so it only works after cargarDatosIniciales has run.
        partesValidation.actualizarHorasTotales();
    }

    //Cargamos las obras de una fase
    public void cargarObrasFase(String nFase) {
        model.faseTieneObras(nFase);
    }

    //Cargamos la matrícula del vehículo.
    public void getMatricula(){
        model.getMatricula();
    }

    /**
     * The "content" string is either "NO" or contains "OK" with '#' fields, where index 1 is the
     * plate and index 2 its description. For example, "OK#1234ABC#Furgoneta" fills the plate with
     * "1234ABC" and the description with "Furgoneta".
     */
    public void cargarMatricula(String respuesta) {
        JSONObject respuesta_json;

        try {
            respuesta_json = new JSONObject(respuesta);
            String mensaje = respuesta_json.getString("content");

            // The second layout is checked first, so when both flags are set the H2 inputs win. A
            // "NO" with permiteCambioVehiculo stays silent because the user may type any plate.
            if(configParteDTO.mostrarHora2){
                if (mensaje.equals("NO")) {
                    if (configParteDTO.permiteCambioVehiculo) {
                        //No hago nada

                    } else {
                        Snackbar snackbar = Snackbar.make(view.inputMatriculaH2, "No tienes vehículo de empresa", Snackbar.LENGTH_SHORT);
                        snackbar.show();
                    }
                } else if (mensaje.contains("OK")) {
                    String[] arrayMatricula = mensaje.split("#");
                    view.inputMatriculaH2.setText(arrayMatricula[1]);
                    view.txtDescVehiculoH2.setText(arrayMatricula[2]);
                    // setChecked calls the listener only when the state actually changes, so a box
                    // that is already checked does not send another plate request.
                    view.esVehiculoEmpresaH2.setChecked(true);
                }
            } else if(configParteDTO.mostrarHora3){
                if (mensaje.equals("NO")) {
                    if (configParteDTO.permiteCambioVehiculo) {
                        //No hago nada

                    } else {
                        Snackbar snackbar = Snackbar.make(view.inputMatriculaH3, "No tienes vehículo de empresa", Snackbar.LENGTH_SHORT);
                        snackbar.show();
                    }
                } else if (mensaje.contains("OK")) {
                    String[] arrayMatricula = mensaje.split("#");
                    view.inputMatriculaH3.setText(arrayMatricula[1]);
                    view.txtDescVehiculoH3.setText(arrayMatricula[2]);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Same flow as cargarUnidadesObra, with a "Descripcion. Descripcion2" label per family. An
     * empty array hides the families spinner and leaves the quantity input locked.
     */
    public void cargarFamilias(String respuesta) {
        JSONObject respuesta_json;
        String[] arrayFamilias;

        try {
            respuesta_json = new JSONObject(respuesta);

            JSONArray contentArray = respuesta_json.getJSONArray("content");

            if (contentArray.length() > 0) {
                obraConFamilias();

                familias = new ArrayList<>();
                familiaDTO familia;
                JSONObject object;

                for (int i = 0; i < contentArray.length(); i++) {
                    object = contentArray.getJSONObject(i);
                    familia = new familiaDTO();
                    familia.codigoTipoTrabajo = object.getString("CodigoTipoTrabajo");
                    familia.desc = object.getString("Descripcion");
                    familia.desc2 = object.getString("Descripcion2");
                    familia.tipo = object.getString("Tipo");
                    familia.tipoFamilia = object.getString("TipoFamilia");

                    familias.add(familia);
                }

                //CARGAMOS LA FAMILIA EN EL SPINNER
                arrayFamilias = new String[contentArray.length() + 1];

                arrayFamilias[0] = "Selecciona una familia";

                for (int i = 0; i < contentArray.length(); i++) {
                    arrayFamilias[i + 1] = familias.get(i).desc + ". " + familias.get(i).desc2;
                }

                // Given to the view before the adapter is set, so the list is in place by the time
                // a family is picked.
                view.familias = familias;

                ArrayAdapter<CharSequence> adapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item, arrayFamilias);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                view.spinnerFamilias.setAdapter(adapter);

                verSpinnerFamilias();

            } else {
                obraSinFamilias();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //Rellenar el número de obra
    public void faseTieneObra(String respuesta) {
        // The "content" fields split on '#': [0] status, [2] work number, [4] family code or "-",
        // [5] responsible resource, [6] responsible name, [7] delegation code. "ERROR" blanks the
        // phase label, "UNO" fills the form, and any other status does nothing.
        JSONObject respuesta_json;

        try {
            respuesta_json = new JSONObject(respuesta);

            String mensaje = respuesta_json.getString("content");

            if (mensaje.split("#")[0].contains("ERROR")) {
                view.txtFase.setText("");
            } else if (mensaje.split("#")[0].equals("UNO")) {

                //CARGAR LA OBRA
                view.inputObra.setText(mensaje.split("#")[2]);

                //CARGAR EL RESPONSABLE
                view.nombreResponsable = mensaje.split("#")[6];
                view.recursoResponsable = mensaje.split("#")[5];
                view.txtResponsable.setText(view.nombreResponsable);
                view.layoutResponsable.setVisibility(View.VISIBLE);

                //CARGAR LA DELEGACION
                String codDelegacion = mensaje.split("#")[7];
                // Setting the work-number text just above fires the work watcher, which clears
                // families and units and sends its own phase lookup. The loads requested below
                // then refill those lists.
                view.ponerDelegacion(codDelegacion);

                if(configParteDTO.verUnidadObra){
                    model.cargarUnidadesObra(view.inputObra.getText().toString());
                } else {
                    // Families are only requested when units are not shown and the phase carries a
                    // family code other than "-".
                    if(configParteDTO.verFamilia && !mensaje.split("#")[4].equals("-")) {
                        model.cargarFamilias(mensaje.split("#")[4]);
                    }
                }

                //Ocultar teclado
                view.hideKeyboard(view.inputFase);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void cargarFasesObra(String obra){
        // Only forwards the work number; the result comes back through the two-argument
        // cargarFasesObra.
        model.cargarFasesObra(obra);
    }

    public void cargarAvisosSAT(){
        model.cargarAvisosSAT();
    }

    /**
     * Builds one avisoSATDTO from NAviso and Averia per entry and opens the picker with request
     * code 7 only when the list is non-empty. An empty list just closes the progress dialog.
     */
    public void cargarAvisosSAT(AlertDialog alertDialog, String respuesta){
        JSONObject respuesta_json;
        ArrayList<avisoSATDTO> avisosSAT = new ArrayList<>();

        try {
            respuesta_json = new JSONObject(respuesta);
            JSONArray contentArray = respuesta_json.getJSONArray("content");

            if(contentArray.length() > 0){
                JSONObject object;
                for (int i = 0; i < contentArray.length(); i++){
                    object = contentArray.getJSONObject(i);
                    avisoSATDTO avisoSAT = new avisoSATDTO(object.getString("NAviso"), object.getString("Averia"));
                    avisosSAT.add(avisoSAT);
                }

                Intent avisosIntent = new Intent(context, AvisosSAT.class);
                avisosIntent.putExtra("avisosSAT", avisosSAT);

                view.startActivityForResult(avisosIntent, 7);
            }

            alertDialog.dismiss();
        } catch (JSONException e) {
            e.printStackTrace();
            alertDialog.dismiss();
            ocultarSpinnerFases();
        }
    }

    /**
     * An empty phase list restores the text input. Otherwise each CodFase and vDescripcion pair
     * becomes a faseDTO and the picker opens with request code 6. The dialog is dismissed in every
     * case.
     */
    public void cargarFasesObra(AlertDialog alertDialog, String respuesta){
        JSONObject respuesta_json;
        ArrayList<faseDTO> fases = new ArrayList<>();

        try {
            respuesta_json = new JSONObject(respuesta);
            JSONArray contentArray = respuesta_json.getJSONArray("content");

            if(contentArray.length() == 0){
                ocultarSpinnerFases();
            } else {
                JSONObject object;
                for (int i = 0; i < contentArray.length(); i++){
                    object = contentArray.getJSONObject(i);
                    faseDTO fase = new faseDTO(object.getString("CodFase"), object.getString("vDescripcion"));
                    fases.add(fase);
                }

                Intent fasesIntent = new Intent(context, Fases.class);
                fasesIntent.putExtra("fases", fases);

                view.startActivityForResult(fasesIntent, 6);
            }

            alertDialog.dismiss();

        } catch (JSONException e) {
            e.printStackTrace();
            alertDialog.dismiss();
            ocultarSpinnerFases();
        }
    }

    //Función para saber si una obra tiene fases asociadas
    public void obraTieneFases(String respuesta) {
        // Reads a '#' string where [0] is "SI", "NO" or contains "ERROR", [1] is a family code or
        // "-", [2] the responsible resource and [3] the responsible name. "SI" and "NO" both load
        // units or families and show the responsible person, and differ only in whether phase
        // entry is enabled with its search button. For example, "NO#-#R1#Name" disables phases and
        // requests no families.
        JSONObject respuesta_json;

        try {
            respuesta_json = new JSONObject(respuesta);
            String mensaje = respuesta_json.getString("content");
            String[] partesRespuesta = mensaje.split("#");

            if (partesRespuesta[0].equals("SI")) {//Inputs de las fases habilitados y mostrar lupa de búsqueda de fases

                hayFases = true;

                //Ocultar teclado
                view.hideKeyboard(view.inputObra);

                //MOSTRAR LOS INPUTS DE FASES Y EL BOTÓN DE BÚSQUEDA DE LAS FASES
                habilitarInputFases();
                verLupaBuscarFases();

                if (configParteDTO.verUnidadObra) {
                    model.cargarUnidadesObra(view.inputObra.getText().toString());
                } else {
                    if (configParteDTO.verFamilia && !partesRespuesta[1].equals("-")) {
                        model.cargarFamilias(partesRespuesta[1]);
                    }
                }

                //MOSTRAR EL RESPONSABLE Y META EN EL INPUT LOS DATOS CORRESPONDIENTES
                view.nombreResponsable = mensaje.split("#")[3];
                view.recursoResponsable = mensaje.split("#")[2];
                view.layoutResponsable.setVisibility(View.VISIBLE);
                view.txtResponsable.setText(view.nombreResponsable);

            } else if (partesRespuesta[0].equals("NO")) {//Inputs de las fases deshabilitados y ocultar lupa de búsqueda de fases
                hayFases = false;

                //Ocultar teclado
                view.hideKeyboard(view.inputObra);

                //OCULTAR LUPA Y DESHABILITAR INPUT DE LAS FASES
                ocultarLupaBuscarFases();
                deshabilitarInputFases();
                // The hint tells the user why the phase input is locked, since an empty disabled
                // field would otherwise give no reason.
                view.inputFase.setHint("No hay fases");

                if (configParteDTO.verUnidadObra) {
                    model.cargarUnidadesObra(view.inputObra.getText().toString());
                } else {
                    if (configParteDTO.verFamilia && !partesRespuesta[1].equals("-")) {
                        model.cargarFamilias(partesRespuesta[1]);
                    }
                }

                //MOSTRAR EL RESPONSABLE Y META EN EL INPUT LOS DATOS CORRESPONDIENTES
                view.nombreResponsable = mensaje.split("#")[3];
                view.recursoResponsable = mensaje.split("#")[2];
                view.txtResponsable.setText(view.nombreResponsable);
                view.layoutResponsable.setVisibility(View.VISIBLE);
            } else if (partesRespuesta[0].contains("ERROR")) {
                // On an error the phase input is only adjusted while it is empty: it is locked if
                // a work number is typed and unlocked if not. The raw server response is then
                // shown.
                view.inputFase.setHint(null);
                if (view.inputFase.getText().toString().length() == 0) {
                    if (view.inputObra.getText().toString().length() > 0) {
                        ocultarLupaBuscarFases();
                        deshabilitarInputFases();
                    } else {
                        habilitarInputFases();
                    }
                }

                muestraAlert("El servidor dice", respuesta);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The description is filled only when exactly one vehicle matches. It is written to the H2 and
     * the H3 label in turn for each set flag, so both when both flags are true.
     */
    public void setVehiculo(String respuesta) {
        JSONObject respuesta_json;

        try {
            respuesta_json = new JSONObject(respuesta);
            JSONArray contentArray = respuesta_json.getJSONArray("content");

            if (contentArray.length() == 1) {
                JSONObject object = contentArray.getJSONObject(0);

                if(configParteDTO.mostrarHora2){
                    view.txtDescVehiculoH2.setText(object.getString("DesObra"));
                }

                if(configParteDTO.mostrarHora3){
                    view.txtDescVehiculoH3.setText(object.getString("DesObra"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void insertarParte() {
        model.insertarParte();
    }

    /**
     * Closing finishes the activity, and "Registrar otro parte" hands the reset to
     * partesValidation. Because the dialog is cancelable, dismissing it with back leaves the form
     * as it is.
     */
    public void parteInsertado() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Parte registrado")
                .setMessage("¿Qué quieres hacer?")
                .setCancelable(true)
                .setPositiveButton("Cerrar ventana", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, final int id) {
                        dialog.cancel();
                        view.finish();
                    }
                })
                .setNegativeButton("Registrar otro parte", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, final int id) {
                        partesValidation.resetParte();
                    }
                })
                .create();

        builder.show();
    }

    /**
     * Refills the form after a reset from the launching intent: date, start hour and work number.
     * If the restored work number has fewer than 2 characters, it falls back to the view's
     * preferred work number.
     */
    public void seHaReseteado() {

        if (view.getIntent().getStringExtra("fecha") != null && view.getIntent().getStringExtra("fecha").length() > 0) {
            view.fecha.setText(view.getIntent().getStringExtra("fecha"));
        }

        try {
            // Log.d throws NullPointerException for a null message, which is how a missing
            // "horaInicio" extra reaches the fallback log line.
            Log.d("Hora inicio", view.getIntent().getStringExtra("horaInicio"));
        } catch (NullPointerException npe) {
            Log.d("Hora inicio", "No hay hora inicio");
        }

        //Ponemos la misma hora de inicio
        String[] horas = context.getResources().getStringArray(R.array.horas);
        int posicion = -1;

        // posicion stays -1 when the extra is missing or not one of the array entries, and the
        // spinner then keeps its default first item.
        for (int i = 0; i < horas.length; i++) {
            if (horas[i].equals(view.getIntent().getStringExtra("horaInicio"))) {
                posicion = i;
                break;
            }
        }

        ArrayAdapter arrayAdapter = new ArrayAdapter(context, R.layout.support_simple_spinner_dropdown_item, horas);

        view.spinnerHoraInicio2.setAdapter(arrayAdapter);

        if (posicion != -1) {
            view.spinnerHoraInicio2.setSelection(posicion);
        }

        // A missing "obra" extra sets null, which a TextView shows as empty text. Either way the
        // work-number watcher fires.
        view.inputObra.setText(view.getIntent().getStringExtra("obra"));

        if(view.inputObra.getText().toString().length() < 2){
            view.comprobarObraPreferente();
        }
    }


    /*=============================================
    OTRAS FUNCIONES
    =============================================*/

    public String formatearMatricula() {
        // Puts a hyphen at every boundary between digits and non-digits after removing existing
        // hyphens. For example, "1234ABC" becomes "1234-ABC" and "AB12CD" becomes "AB-12-CD". The
        // loop covers every character but the last, comparing each with the next. The last
        // character is added separately.
        String resultado = "";
        String matricula = "";

        // The second hour layout reads the H2 plate; any other configuration reads the H3 plate.
        if(configParteDTO.mostrarHora2){
            matricula = view.inputMatriculaH2.getText().toString().replace("-", "");
        } else {
            matricula = view.inputMatriculaH3.getText().toString().replace("-", "");
        }


        char[] matriculaArray = matricula.toCharArray();
        String resultadoAux = "";

        //Comprobamos que el siguiente tenga o no número

        for (int i = 0; i < matriculaArray.length - 1; i++) {
            if (matriculaArray[i] == '-') {

                if ((isNumber(matriculaArray[i - 1]) && !isNumber(matriculaArray[i + 1])) || (!isNumber(matriculaArray[i - 1]) && isNumber(matriculaArray[i + 1]))) {
                    resultadoAux += "-";
                }


            } else {

                // A hyphen follows the current character only when exactly one of the pair is a
                // digit: in "12A", '2' then 'A' gives "12-" before the final 'A'.
                if ((isNumber(matriculaArray[i]) && !isNumber(matriculaArray[i + 1])) || (!isNumber(matriculaArray[i]) && isNumber(matriculaArray[i + 1]))) {
                    resultadoAux += matriculaArray[i];
                    resultadoAux += "-";
                } else {
                    resultadoAux += matriculaArray[i];
                }

            }
        }

        //Añadimos el último carácter
        try {
            // For an empty plate the index is -1, the exception is caught, and the method returns
            // an empty string. A one-character plate skips the loop and comes back unchanged.
            resultadoAux += matriculaArray[matriculaArray.length - 1];
            resultado = resultadoAux;
        } catch (ArrayIndexOutOfBoundsException e) {

        }

        Log.d("Matricula después", resultado);
        return resultado;
    }

    /**
     * Swaps the phase text input for the spinner and opens its dropdown at once with performClick.
     */
    public void verSpinnerFases() {
        EditText inputFases = (EditText) view.findViewById(R.id.inputFase);
        Spinner spinnerFases = (Spinner) view.findViewById(R.id.spinnerFases);

        inputFases.setVisibility(View.GONE);
        spinnerFases.setVisibility(View.VISIBLE);
        spinnerFases.performClick();
    }


    /**
     * Shows the family container and enables quantity entry, which limpiarFamilia and
     * verDatosExtraObra leave disabled.
     */
    public void verSpinnerFamilias() {
        LinearLayout cardFamilia = (LinearLayout) view.findViewById(R.id.containerFamilia);
        EditText inputUnidades = (EditText) view.findViewById(R.id.inputUnidades);

        cardFamilia.setVisibility(View.VISIBLE);
        inputUnidades.setEnabled(true);
    }

    /**
     * Shows the family spinner itself, separately from its container, which verSpinnerFamilias
     * handles.
     */
    public void obraConFamilias() {
        Spinner spinnerFamilias = (Spinner) view.findViewById(R.id.spinnerFamilia);
        spinnerFamilias.setVisibility(View.VISIBLE);
    }

    /**
     * Hides only the spinner; the container keeps the visibility that configuration gave it.
     */
    public void obraSinFamilias() {
        Spinner spinnerFamilias = (Spinner) view.findViewById(R.id.spinnerFamilia);
        spinnerFamilias.setVisibility(View.GONE);
    }

    /**
     * Shows the unit spinner itself; verSpinnerUnidadObra handles the container and quantity
     * input.
     */
    public void obraConUnidadObra() {
        Spinner spinnerUnidadObra = (Spinner) view.findViewById(R.id.spinnerUnidadObra);
        spinnerUnidadObra.setVisibility(View.VISIBLE);
    }

    public void obraSinUnidadObra() {
        Spinner spinnerUnidadObra = (Spinner) view.findViewById(R.id.spinnerUnidadObra);
        spinnerUnidadObra.setVisibility(View.GONE);
    }

    /**
     * Shows the unit container and enables quantity entry once units have loaded.
     */
    public void verSpinnerUnidadObra() {
        LinearLayout cardUnidadObra = (LinearLayout) view.findViewById(R.id.containerUnidadObra);
        EditText inputUnidades = (EditText) view.findViewById(R.id.inputUnidades);

        cardUnidadObra.setVisibility(View.VISIBLE);
        inputUnidades.setEnabled(true);
    }

    /**
     * Looked up by id each time instead of through the view's buscarFases field, which
     * ocultarLupaBuscarFases hides.
     */
    public void verLupaBuscarFases() {
        FloatingActionButton buscarFases = (FloatingActionButton) view.findViewById(R.id.btnBuscarFase);
        buscarFases.setVisibility(View.VISIBLE);
    }

    public void obtenerTotalHorasDia(String fecha) {
        model.obtenerTotalHorasDia(fecha);
    }

    /**
     * Fills in the text with the hour total the model reports for the chosen day.
     */
    public void mostrarHoras(String horas) {
        view.txtTotaHoras.setText("Ya hay " + horas + " horas introducidas este día");
    }

    /**
     * Logs the title and message before handing them to the model, which shows the alert.
     */
    public void muestraAlert(String tipo, String msg) {
        Log.d("Muestra alert pr", tipo + " | " + msg);
        model.muestraAlert(tipo, msg);
    }

    /**
     * The result comes straight from the model, with the work-number input passed along as an
     * argument.
     */
    public boolean comprobarPermisoCamara() {
        boolean hayPermiso = false;

        hayPermiso = model.comprobarPermisoCamara(view.inputObra);

        return hayPermiso;
    }

    /**
     * Forwards the permission result together with the date input for the model to use.
     */
    public void onRequestPermissionResult(int permiso, String[] permissions, int[] grantResults) {
        model.onRequestPermissionResult(permiso, permissions, grantResults, view.fecha);
    }

    /**
     * Accepts only the ASCII digits '0' to '9'; other Unicode digits count as non-digits, so
     * formatearMatricula does not insert hyphens around them.
     */
    public boolean isNumber(char caracter) {
        return (caracter == '1' || caracter == '2' || caracter == '3' || caracter == '4' || caracter == '5' || caracter == '6' || caracter == '7' || caracter == '8' || caracter == '9' || caracter == '0');
    }

}
