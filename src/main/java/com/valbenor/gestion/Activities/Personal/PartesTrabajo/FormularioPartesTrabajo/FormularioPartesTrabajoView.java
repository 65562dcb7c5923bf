/*
 * Android screen for filling in and sending a work report: date, start and end hours through time
 * pickers or hour spinners, hour and bonus fields, work or incident data, vehicles, materials,
 * interventions, and up to three work photos and three diet photos. The activity holds the widgets
 * and the local lists. Loading the configuration, hour totals, lookups, validation and sending are
 * passed to FormularioPartesTrabajoPresenter, which is built with this view. Camera, gallery and
 * the lookup screens for obra, fase, aviso SAT and vehicle report back through onActivityResult,
 * told apart by request code. Photos are kept as Bitmaps until crearPDF turns one list into a PDF,
 * and mCurrentPhotoPath links each camera launch to its result, including across activity
 * recreation.
 */
package com.valbenor.gestion.Activities.Personal.PartesTrabajo.FormularioPartesTrabajo;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.Time;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valbenor.gestion.Activities.ActivitiesApoyo.AvisosSAT;
import com.valbenor.gestion.Activities.ActivitiesApoyo.Obras;
import com.valbenor.gestion.Adapters.AdapterIntervenciones;
import com.valbenor.gestion.Adapters.AdapterMaterialesPartesTrabajo;
import com.valbenor.gestion.Adapters.ListaFotosAdapter;
import com.valbenor.gestion.DTO.familiaDTO;
import com.valbenor.gestion.DTO.materialParteTrabajoDTO;
import com.valbenor.gestion.DTO.unidadObraDTO;
import com.valbenor.gestion.Global.Global;
import com.valbenor.gestion.Global.HelperImagenes;
import com.valbenor.gestion.Global.HelperImagenesV2;
import com.valbenor.gestion.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

/**
 * Acts as the shared checked-change listener for the diet, vehicle and materials switches;
 * onCheckedChanged tells them apart by view id.
 */
public class FormularioPartesTrabajoView extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * Created in onCreate before any view is bound, so every listener set up afterwards can call
     * into it.
     */
    public FormularioPartesTrabajoPresenter presenter;
    private TimePickerDialog dialogHoraInicio1, dialogHoraFin1;
    /**
     * Bitmaps shown in the two photo lists and later passed to crearPDF; addPicture and setPic
     * keep each list at no more than three entries.
     */
    public ArrayList<Bitmap> fotosDietas, fotosTrabajo;
    public Button fecha, btnHoraInicio, btnHoraFin;
    private Button btnHoraInicio1, btnHoraFin1;
    private MaterialCardView btnFotoTrabajo, btnFotoDieta;
    public Switch swDietas, swPernoctacion, swVehiculos;
    private Switch swMateriales;
    public RadioGroup radioDietas, radioGroupTET;
    public DatePickerDialog pickerFecha;
    public FloatingActionButton buscarObra, buscarFases;
    public Spinner spinnerObras, spinnerFases, spinnerDelegaciones, spinnerFamilias, spinnerUnidadObra, spinnerIncidencias, spinnerHoraInicio2, spinnerHoraFin2;
    /**
     * Typed as the base RecyclerView.Adapter because callers here only use notify calls; the photo
     * adapters are replaced on every added photo, while the material and intervention adapters are
     * created once, when their first line is added.
     */
    public RecyclerView.Adapter listaFotosTrabajoAdapter, listaFotosDietaAdapter, adapterMateriales, adapterIntervenciones;
    private RecyclerView listaFotosTrabajo, listaMateriales;
    private LinearLayout containerVehiculosH2, containerVehiculosH3;
    private RecyclerView.LayoutManager layoutManagerFotosTrabajo, layoutManagerFotosDieta, layoutManager;
    public LinearLayout containerDatosExtraObra, containerObra, containerHInicio, containerHFin, containerFamilia, containerUnidadObra, containerUnidades, containerTET, containerIntervenciones, containerCampoExtra, containerObraGarantia, containerHorasFestivas, containerHorasNormales, containerHorasAveria,
            containerHoras1, containerHoras2, containerHoras3, containerHorasViaje, containerHorasVehiculo, containerHorasNocturnas, containerHorasSabado, containerHorasExtras, containerHorasExtrasMasDos, containerAvisosSAT;
    LinearLayout containerPlusTurnos, containerPlusDobleTurno, containerPlusTripleTurno, containerPlusTensionAltura,
            containerPlusDistancia, containerPlusTensionADistancia, containerPlusPeligrosidad, containerPlusConduccion, containerPlusNocturnidad, containerPlusReten, containerPlusPresentacionFestivo, containerPlusAlojamientoLaborable, containerPlusAlojamientoFestivo;
    public TextView txtFase, labelCampoExtra, txtDescAvisoSAT;
    public EditText hNormales, hExtras, hNocturnas, hFestivas, hAveria, hVehiculo, hExtrasMasDos, hSabado, hViaje, pNocturnidad, pLlamadaReten, inputFase, inputObra, inputObraGarantia, inputIntervencion, inputCampoExtra, inputAvisoSAT;
    public TextView txtTotaHoras, txtResponsable, txtDescObra, txtDescFase;
    public LinearLayout layoutResponsable;
    private LinearLayout containerDietas, containerMateriales;
    /**
     * Created empty in onCreate; this class only initialises unidadesObra and familias and never
     * fills them.
     */
    public ArrayList<unidadObraDTO> unidadesObra;
    public ArrayList<materialParteTrabajoDTO> materiales;
    public ArrayList<familiaDTO> familias;
    public RecyclerView listaFotosDieta, listaIntervenciones;
    public RadioButton radioDietaCompleta, radioDietaInternacional, noTET, TETAT, TETBT;
    /**
     * Not assigned in this class; enviarParte's path hands recursoResponsable to the presenter
     * through generarPartes, so it is null there unless set beforehand.
     */
    public String nombreResponsable, recursoResponsable;
    private EditText inputMaterial, inputCantidadMaterial;
    public EditText inputUnidades;
    private FloatingActionButton btnAñadirMaterial;
    private Global global;
    public MaterialCardView cardHorasParadaH2, cardHorasFuncionamientoH2, cardHorasParadaH3, cardHorasFuncionamientoH3, cardTotalHoras;
    Switch swPlusReten;
    public EditText inputMatriculaH2, inputHorasFuncionamientoH2, inputHorasParadaH2, inputKmH2;
    public EditText inputMatriculaH3, inputHorasFuncionamientoH3, inputHorasParadaH3, inputKmH3;
    public TextView txtDescVehiculoH2, txtDescVehiculoH3;
    LinearLayout containerPlusKilometraje, containerPlusLlamadaReten;
    public EditText inputPlusKilometraje, inputPlusReten;
    public FloatingActionButton btnBuscarVehiculo;
    public CheckBox checkObraFinalizada, esVehiculoEmpresaH2, esVehiculoEmpresaH3;

    /**
     * Read from the launching intent in the "dd/MM/yy" format and used to bound the date picker.
     */
    public String fechaMinima, fechaMaxima;
    /**
     * Absolute path of the file most recently made by createImageFile; camera results are decoded
     * from it, so it is saved in onSaveInstanceState and restored in onCreate.
     */
    private String mCurrentPhotoPath;
    TextView labelPlusReten;


    /**
     * Closes the screen when the toolbar's up arrow is pressed; returning true marks the
     * navigation as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the pending camera file path if the activity is destroyed while the camera app is
        // in front; without it, setPic would have no path to read the photo from.
        outState.putString("mCurrentPhotoPath", mCurrentPhotoPath);
    }

    /**
     * Builds the screen in a fixed order: the presenter and Global first, then views, then
     * listeners and pickers that use both, then the presenter's initial configuration request, and
     * only at the end the working lists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera file path before anything else, so a camera result delivered after
        // recreation can still find its file.
        if (savedInstanceState != null) {
            mCurrentPhotoPath = savedInstanceState.getString("mCurrentPhotoPath");
        }
        setContentView(R.layout.activity_formulario_partes_trabajo);

        // ====== INICIAMOS COSAS NECESARIAS ======
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Nuevo parte de trabajo");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //presenter
        presenter = new FormularioPartesTrabajoPresenter(this, this);
        // Global gives access to shared preferences (global.sp), used by ponerDelegacion and
        // comprobarObraPreferente, and to global.muestraAlert.
        global = new Global(this);

        // ====== ENLAZAMOS LAS VISTAS =====
        findViews();

        //listener para los switches
        setSwListeners();

        // ==== PICKER DE FECHAS ======
        prepararPickerFecha();

        //listener RadioGroup TET
        prepararRadioTET();

        //listener pickers de hora inicio y fin
        prepararPickerHorasInicioFin();

        //spinners de horas 2
        prepararSpinnerHoras2();

        //listener botón añadir foto trabajo
        listenerBotonFotoTrabajo();

        //listener botón añadir foto dieta
        listenerBotonFotoDieta();

        //COSAS DE MATERIALES
        cosasDeMateriales();

        //obtenemos la configuración del parte
        obtenerConfiguracionInicial();

        //inicializamos variables
        fotosTrabajo = new ArrayList<>();
        // These lists are built only after the setup calls above, so none of those calls, nor
        // anything the presenter runs synchronously from them, may touch fotosTrabajo,
        // fotosDietas, intervenciones, materiales, familias or unidadesObra.
        fotosDietas = new ArrayList<>();
        intervenciones = new ArrayList<>();
        materiales = new ArrayList<>();
        familias = new ArrayList<>();
        unidadesObra = new ArrayList<>();
    }

    /**
     * Binds every widget field to its layout id; it must run before any method that sets listeners
     * or visibility, since all of them dereference these fields.
     */
    private void findViews() {
        // ========= OBTENEMOS LAS REFERENCIAS A LOS OBJETOS DEL LAYOUT ==========
        //fecha horas
        fecha = findViewById(R.id.btnFecha);
        txtTotaHoras = findViewById(R.id.txtTotalHoras);
        //horas
        containerHoras1 = findViewById(R.id.containerHoras1);
        btnHoraInicio1 = findViewById(R.id.btnHoraInicio1);
        btnHoraFin1 = findViewById(R.id.btnHoraFin1);
        containerHoras2 = findViewById(R.id.containerHoras2);
        spinnerHoraInicio2 = findViewById(R.id.spinnerHoraInicio2);
        spinnerHoraFin2 = findViewById(R.id.spinnerHoraFin2);
        containerHInicio = findViewById(R.id.containerHInicio);
        containerHFin = findViewById(R.id.containerHFin);
        btnHoraInicio = findViewById(R.id.btnHInicio);
        btnHoraFin = findViewById(R.id.btnHFin);
        containerHoras3 = findViewById(R.id.containerHoras3);

        containerHorasNormales = findViewById(R.id.containerHorasNormales);
        containerHorasExtras = findViewById(R.id.containerHorasExtras);
        containerHorasNocturnas = findViewById(R.id.containerHorasNocturnas);
        containerHorasFestivas = findViewById(R.id.containerHorasFestivas);
        containerHorasAveria = findViewById(R.id.containerHorasAveria);
        containerHorasVehiculo = findViewById(R.id.containerHorasVehiculo);
        containerHorasExtrasMasDos = findViewById(R.id.containerHorasExtrasMasDos);
        containerHorasSabado = findViewById(R.id.containerHorasSabado);
        containerHorasViaje = findViewById(R.id.containerHorasViaje);

        hNormales = findViewById(R.id.inputHorasNormales);
        hExtras = findViewById(R.id.inputHorasExtras);
        hNocturnas = findViewById(R.id.inputHorasNocturnas);
        hFestivas = findViewById(R.id.inputHorasFestivas);
        hAveria = findViewById(R.id.inputHorasAveria);
        hVehiculo = findViewById(R.id.inputHorasVehiculo);
        hExtrasMasDos = findViewById(R.id.inputHorasExtrasMasDos);
        hSabado = findViewById(R.id.inputHorasSabado);
        hViaje = findViewById(R.id.inputHorasViaje);

        //PLUS
        pNocturnidad = findViewById(R.id.inputPlusNocturnidad);
        pLlamadaReten = findViewById(R.id.inputPlusLlamadaReten);
        containerPlusTurnos = findViewById(R.id.containerPlusTurnos);
        containerPlusDobleTurno = findViewById(R.id.containerPlusDobleTurno);
        containerPlusTripleTurno = findViewById(R.id.containerPlusTripleTurno);
        containerPlusTensionAltura = findViewById(R.id.containerPlusTensionAltura);
        containerPlusDistancia = findViewById(R.id.containerPlusDistancia);
        containerPlusTensionADistancia = findViewById(R.id.containerPlusTensionADistancia);
        containerPlusPeligrosidad = findViewById(R.id.containerPlusPeligrosidad);
        containerPlusConduccion = findViewById(R.id.containerPlusConduccion);
        containerPlusNocturnidad = findViewById(R.id.containerPlusNocturnidad);
        containerPlusReten = findViewById(R.id.containerPlusReten);
        swPlusReten = findViewById(R.id.swPlusReten);
        inputPlusReten = findViewById(R.id.inputPlusReten);
        labelPlusReten = findViewById(R.id.labelPlusReten);
        containerPlusLlamadaReten = findViewById(R.id.containerPlusLlamadaReten);
        containerPlusPresentacionFestivo = findViewById(R.id.containerPlusPresentacionFestivo);
        containerPlusAlojamientoLaborable = findViewById(R.id.containerPlusAlojamientoLaborable);
        containerPlusAlojamientoFestivo = findViewById(R.id.containerPlusAlojamientoFestivo);
        containerPlusKilometraje = findViewById(R.id.containerPlusKilometraje);
        inputPlusKilometraje = findViewById(R.id.inputPlusKilometraje);
        //TET
        containerTET = findViewById(R.id.containerTET);
        radioGroupTET = findViewById(R.id.radioGroupTET);
        noTET = findViewById(R.id.noTET);
        TETAT = findViewById(R.id.TETAT);
        TETBT = findViewById(R.id.TETBT);
        //intervenciones
        containerIntervenciones = findViewById(R.id.containerIntervenciones);
        inputIntervencion = findViewById(R.id.inputIntervencion);
        listaIntervenciones = findViewById(R.id.listaIntervenciones);
        //fotos de trabajo
        listaFotosTrabajo = findViewById(R.id.listaFotosTrabajo);
        btnFotoTrabajo = findViewById(R.id.btnFotoTrabajo);
        //dietas
        listaFotosDieta = findViewById(R.id.listaFotosDieta);
        swDietas = findViewById(R.id.swDietas);
        containerDietas = findViewById(R.id.containerDietas);
        radioDietas = findViewById(R.id.radioDietas);
        radioDietaCompleta = findViewById(R.id.radioCompleta);
        radioDietaInternacional = findViewById(R.id.radioInternacional);
        btnFotoDieta = findViewById(R.id.btnFotoDieta);
        //pernota
        swPernoctacion = findViewById(R.id.swPernoctacion);
        //obra
        containerObra = findViewById(R.id.containerObra);
        txtDescObra = findViewById(R.id.txtDescObra);
        txtDescFase = findViewById(R.id.txtDescFase);
        //extra obra
        txtFase = findViewById(R.id.txtFase);
        spinnerFases = findViewById(R.id.spinnerFases);

        spinnerDelegaciones = findViewById(R.id.spinnerDelegaciones);
        inputObra = findViewById(R.id.inputObra);
        inputFase = findViewById(R.id.inputFase);
        buscarObra = findViewById(R.id.btnBuscarObra);
        buscarFases = findViewById(R.id.btnBuscarFase);
        spinnerObras = findViewById(R.id.spinnerObras);
        spinnerFases = findViewById(R.id.spinnerFases);
        spinnerFamilias = findViewById(R.id.spinnerFamilia);
        spinnerUnidadObra = findViewById(R.id.spinnerUnidadObra);
        spinnerIncidencias = findViewById(R.id.spinnerIncidencias);
        inputObraGarantia = findViewById(R.id.inputObraGarantia);
        containerObraGarantia = findViewById(R.id.containerObraGarantia);
        txtResponsable = findViewById(R.id.txtRevisor);
        layoutResponsable = findViewById(R.id.containerRevisor);
        inputUnidades = findViewById(R.id.inputUnidades);
        spinnerUnidadObra = findViewById(R.id.spinnerUnidadObra);
        containerDatosExtraObra = findViewById(R.id.containerDatosExtraObra);
        containerFamilia = findViewById(R.id.containerFamilia);
        containerUnidadObra = findViewById(R.id.containerUnidadObra);
        containerUnidades = findViewById(R.id.containerUnidades);
        checkObraFinalizada = findViewById(R.id.checkObraFinalizada);
        inputUnidades = findViewById(R.id.inputUnidades);
        //campo extra
        containerCampoExtra = findViewById(R.id.containerCampoExtra);
        labelCampoExtra = findViewById(R.id.labelCampoExtra);
        inputCampoExtra = findViewById(R.id.inputCampoExtra);
        //aviso SAT
        containerAvisosSAT = findViewById(R.id.containerAvisosSAT);
        inputAvisoSAT = findViewById(R.id.inputAvisoSAT);
        txtDescAvisoSAT = findViewById(R.id.txtDescAvisoSAT);
        //coche h2
        cardHorasParadaH2 = findViewById(R.id.cardHorasParadaH2);
        cardHorasFuncionamientoH2 = findViewById(R.id.cardHorasFuncionamientoH2);
        swVehiculos = findViewById(R.id.swVehiculos);
        containerVehiculosH2 = findViewById(R.id.containerVehiculosH2);
        inputMatriculaH2 = findViewById(R.id.inputMatriculaH2);
        inputHorasFuncionamientoH2 = findViewById(R.id.inputHorasFuncionamientoH2);
        inputHorasParadaH2 = findViewById(R.id.inputHorasParadaH2);
        inputKmH2 = findViewById(R.id.inputKmH2);
        esVehiculoEmpresaH2 = findViewById(R.id.esVehiculoEmpresaH2);
        txtDescVehiculoH2 = findViewById(R.id.txtDescVehiculoH2);
        //coche h3
        cardHorasParadaH3 = findViewById(R.id.cardHorasParadaH3);
        cardHorasFuncionamientoH3 = findViewById(R.id.cardHorasFuncionamientoH3);
        containerVehiculosH3 = findViewById(R.id.containerVehiculosH3);
        inputMatriculaH3 = findViewById(R.id.inputMatriculaH3);
        btnBuscarVehiculo = findViewById(R.id.btnBuscarVehiculo);
        inputHorasFuncionamientoH3 = findViewById(R.id.inputHorasFuncionamientoH3);
        inputHorasParadaH3 = findViewById(R.id.inputHorasParadaH3);
        inputKmH3 = findViewById(R.id.inputKmH3);
        txtDescVehiculoH3 = findViewById(R.id.txtDescVehiculoH3);
        //materiales
        swMateriales = findViewById(R.id.swMateriales);
        containerMateriales = findViewById(R.id.containerMateriales);
        listaMateriales = findViewById(R.id.listaMateriales);
        inputMaterial = findViewById(R.id.inputMaterial);
        inputCantidadMaterial = findViewById(R.id.inputCantidadMaterial);
        btnAñadirMaterial = findViewById(R.id.btnAnyadirMaterial);
    }


    /**
     * Registers the activity itself as listener for the three switches; swPernoctacion and
     * swPlusReten get no listener here.
     */
    private void setSwListeners() {
        swDietas.setOnCheckedChangeListener(this);
        swVehiculos.setOnCheckedChangeListener(this);
        swMateriales.setOnCheckedChangeListener(this);
    }


    /**
     * Sets up the date picker: it opens on today, shows the chosen day on the fecha button, asks
     * the presenter for that day's hour total, and limits selectable days using the current time
     * and the fechaMinima and fechaMaxima extras.
     */
    private void prepararPickerFecha() {
        Time current = new Time(Time.getCurrentTimezone());
        current.setToNow();

        // The picker's month is zero based, so one is added before padding; day 5 with month index
        // 2 becomes "05/03/" followed by the four-digit year.
        pickerFecha = new DatePickerDialog(this, (view, year, month, dayOfMonth) -> {
            String fechaMes = "" + dayOfMonth;
            if (fechaMes.length() == 1) {
                fechaMes = "0" + dayOfMonth;
            }

            String mesElegido = "" + (month + 1);
            if (mesElegido.length() == 1) {
                mesElegido = "0" + mesElegido;
            }
            fecha.setText(fechaMes + "/" + mesElegido + "/" + year);
            // The presenter gets exactly the string shown on the button, in dd/MM/yyyy form.
            presenter.obtenerTotalHorasDia(fechaMes + "/" + mesElegido + "/" + year);
        }, current.year, current.month, current.monthDay);

        fecha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickerFecha.show();
            }
        });
        // The upper limit starts at one second before now, so today stays selectable but no later
        // day.
        pickerFecha.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);

        Intent intent = getIntent();
        fechaMinima = intent.getStringExtra("fechaMinima");
        fechaMaxima = intent.getStringExtra("fechaMaxima");


        // The extras are parsed with a two-digit-year pattern, which differs from the four-digit
        // year written to the button.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");


        try {
            // If the minimum cannot be parsed, the exception skips the maximum as well, leaving
            // only the now-based cap.
            Date mindate = sdf.parse(fechaMinima);
            pickerFecha.getDatePicker().setMinDate(mindate.getTime());

            Date maxdate = sdf.parse(fechaMaxima);
            // The extra maximum replaces the cap only when it lies in the future; an earlier
            // maximum leaves the limit at the present moment.
            if (maxdate.getTime() > System.currentTimeMillis())
                pickerFecha.getDatePicker().setMaxDate(maxdate.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides both the obra block and the extra obra data when the report is an incident, and shows
     * both otherwise; the two containers always change together.
     */
    public void esIncidencia(boolean esIncidencia) {
        if (esIncidencia) {
            //obra y extra obra
            containerObra.setVisibility(View.GONE);

            //datos extra obra
            containerDatosExtraObra.setVisibility(View.GONE);
        } else {
            //obra y extra obra
            containerObra.setVisibility(View.VISIBLE);

            //datos extra obra
            containerDatosExtraObra.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows or hides the container for the switch that changed, and hides the keyboard when a
     * container is hidden so it does not stay open for fields that are no longer visible.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.swDietas:
                if (isChecked) {
                    containerDietas.setVisibility(View.VISIBLE);
                } else {
                    containerDietas.setVisibility(View.GONE);
                    hideKeyboard(containerDietas);
                }
                break;
            case R.id.swVehiculos:
                if (isChecked) {
                    // Needs presenter.configParteDTO to be loaded before the switch is toggled.
                    // When switched on, only one vehicle block is shown, H2 taking priority over
                    // H3, and the presenter is then asked for the plate number.
                    if (presenter.configParteDTO.mostrarHora2) {
                        containerVehiculosH2.setVisibility(View.VISIBLE);
                    } else if (presenter.configParteDTO.mostrarHora3) {
                        containerVehiculosH3.setVisibility(View.VISIBLE);
                    }
                    presenter.getMatricula();
                } else {
                    // Switching off checks both flags independently, so each configured block is
                    // hidden.
                    if (presenter.configParteDTO.mostrarHora2) {
                        containerVehiculosH2.setVisibility(View.GONE);
                        hideKeyboard(containerVehiculosH2);
                    }
                    if (presenter.configParteDTO.mostrarHora3) {
                        containerVehiculosH3.setVisibility(View.GONE);
                        hideKeyboard(containerVehiculosH3);
                    }
                }
                break;
            case R.id.swMateriales:
                if (isChecked) {
                    containerMateriales.setVisibility(View.VISIBLE);
                } else {
                    containerMateriales.setVisibility(View.GONE);
                    hideKeyboard(containerMateriales);
                }
                break;
        }
    }

    /**
     * The interventions block is visible only while TETAT is checked; checking noTET or TETBT
     * hides it again.
     */
    public void prepararRadioTET() {
        radioGroupTET.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.TETAT) {
                    containerIntervenciones.setVisibility(View.VISIBLE);
                } else {
                    containerIntervenciones.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Creates four time pickers, all opening on the current time in 24-hour mode. The
     * btnHoraInicio and btnHoraFin pickers only write the chosen time, while the mode 1 pickers
     * also recompute the total hours.
     */
    public void prepararPickerHorasInicioFin() {
        Time ahora = new Time(Time.getCurrentTimezone());
        ahora.setToNow();
        // Hours and minutes are padded by hand to two digits, so 7 and 5 become "07:05"; the mode
        // 1 pickers below get the same result with String.format.
        TimePickerDialog dialogHoraInicio = new TimePickerDialog(this,
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        String hora = "" + hourOfDay;
                        if (hora.length() == 1) {
                            hora = "0" + hora;
                        }
                        String minutos = "" + minute;
                        if (minutos.length() == 1) {
                            minutos = "0" + minutos;
                        }
                        btnHoraInicio.setText(hora + ":" + minutos);
                    }
                }, ahora.hour, ahora.minute, true);

        btnHoraInicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogHoraInicio.show();
            }
        });


        TimePickerDialog dialogHoraFin = new TimePickerDialog(this,
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        String hora = "" + hourOfDay;
                        if (hora.length() == 1) {
                            hora = "0" + hora;
                        }
                        String minutos = "" + minute;
                        if (minutos.length() == 1) {
                            minutos = "0" + minutos;
                        }
                        btnHoraFin.setText(hora + ":" + minutos);
                    }
                }, ahora.hour, ahora.minute, true);

        btnHoraFin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogHoraFin.show();
            }
        });

        // Horas de inicio y fin del modo 1: each pick recomputes the total.
        dialogHoraInicio1 = new TimePickerDialog(this, (view, hourOfDay, minute) -> {
            // The text is written before actualizarHorasTotales runs, so the presenter sees the
            // new value.
            btnHoraInicio1.setText(String.format("%02d:%02d", hourOfDay, minute));
            actualizarHorasTotales();
        }, ahora.hour, ahora.minute, true);
        btnHoraInicio1.setOnClickListener(v -> dialogHoraInicio1.show());

        dialogHoraFin1 = new TimePickerDialog(this, (view, hourOfDay, minute) -> {
            btnHoraFin1.setText(String.format("%02d:%02d", hourOfDay, minute));
            actualizarHorasTotales();
        }, ahora.hour, ahora.minute, true);
        btnHoraFin1.setOnClickListener(v -> dialogHoraFin1.show());

    }

    /**
     * Both hour spinners share one adapter over the horas string array, so they always offer the
     * same list of values.
     */
    public void prepararSpinnerHoras2() {
        ArrayAdapter<String> adaptadorHoras = new ArrayAdapter<String>(this,
                R.layout.support_simple_spinner_dropdown_item,
                this.getResources().getStringArray(R.array.horas));
        // Android usually reports an initial selection once a spinner is laid out, so these
        // listeners, and the presenter calls inside them, can run before the user touches
        // anything.
        spinnerHoraInicio2.setAdapter(adaptadorHoras);
        spinnerHoraFin2.setAdapter(adaptadorHoras);

        spinnerHoraInicio2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A change in the start spinner first lets the presenter react to the new start,
                // then recomputes the total; a change in the end spinner only recomputes the
                // total.
                presenter.listenerHoraInicio2();
                actualizarHorasTotales();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerHoraFin2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                actualizarHorasTotales();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Selects a delegation in spinnerDelegaciones by code. A stored "delegacionPreferente"
     * preference overrides the passed value, and "-" is the preference's unset marker.
     */
    public void ponerDelegacion(String delegacionPasada) {
        String delegacionSP =  global.sp.getString("delegacionPreferente", "-");
        String delegacion = delegacionPasada;
        if(!delegacionSP.equals("-")){
            delegacion = delegacionSP;
        }
        else{
            Log.d("Delegacion marcada", delegacion);
            Log.d("Delegaciones", presenter.codigosDelegacion.toString());
        }
        // Starts at index 1, so entry 0 can never be selected here; if several codes matched, the
        // last one would win because the loop does not stop.
        for(int i = 1; i < presenter.codigosDelegacion.length; i++){
            if(presenter.codigosDelegacion[i].equals(delegacion)){
                Log.d("Encontrado", presenter.codigosDelegacion[i]);
                // Requires presenter.codigosDelegacion to line up index by index with the
                // spinner's entries.
                spinnerDelegaciones.setSelection(i, true);
            }
        }
    }

    /**
     * When an "obraPreferente" preference is stored, fills in the obra code and its stored
     * description; otherwise the fields are left unchanged.
     */
    public void comprobarObraPreferente(){
        String obraPreferente =  global.sp.getString("obraPreferente", "-");
        if(!obraPreferente.equals("-")) {
            String descripcionObra =  global.sp.getString("descObraPreferente", "-");
            txtDescObra.setText(descripcionObra);
            inputObra.setText(obraPreferente);
            Log.d("Se ha puesto obra", inputObra.getText().toString());
        }
    }
    /**
     * Opens the Obras lookup for the selected delegation and waits for request code 5. Position 0
     * counts as no selection, and the error is then drawn on the spinner's own selected view
     * instead of opening anything.
     */
    public void cargarObras(View view) {
        hideKeyboard(view);

        if (spinnerDelegaciones.getSelectedItemPosition() != 0) {
            Intent i = new Intent(this, Obras.class);
            // The code sent is the text before the first ". ", so "12. Norte" gives "12".
            i.putExtra("delegacion", spinnerDelegaciones.getSelectedItem().toString().split("\\. ")[0]);
            startActivityForResult(i, 5);
        } else {
            // Relies on the spinner's selected view being a TextView, as with the simple dropdown
            // layouts.
            TextView errorText = (TextView) spinnerDelegaciones.getSelectedView();
            errorText.setError("No se ha seleccionado delegación");
            errorText.setTextColor(Color.RED);//just to highlight that this is an error
            errorText.setText("Selecciona una delegación");
        }
    }

    /**
     * Hides the keyboard and lets the presenter start the SAT notice lookup; the result is handled
     * under request code 7.
     */
    public void cargarAvisosSAT(View view) {
        hideKeyboard(view);

        Intent i = new Intent(this, AvisosSAT.class);
        presenter.cargarAvisosSAT();
    }

    /**
     * Passes the obra code currently typed, which may be empty, to the presenter to load its
     * phases.
     */
    public void cargarFasesObra(View view) {
        hideKeyboard(view);
        presenter.cargarFasesObra(inputObra.getText().toString());
    }

    /**
     * Entry point used by onCreate; the presenter loads the report configuration that later drives
     * visibility, such as configParteDTO.
     */
    public void obtenerConfiguracionInicial() {
        presenter.obtenerConfiguracionInicial();
    }



    /**
     * Offers camera, gallery or cancel for a work photo. Camera results come back with request
     * code 3 and gallery results with 4; diet photos use 1 and 2, which is how onActivityResult
     * knows the target list.
     */
    public void listenerBotonFotoTrabajo() {
        btnFotoTrabajo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("Pulsado", "Añadir foto dietas");
                final CharSequence[] items = {"Hacer foto con la cámara", "Seleccionar imagen desde galería", "Cancelar"};
                TextView title = new TextView(FormularioPartesTrabajoView.this);
                // You Can Customise your Title here
                title.setText("Selecciona una opción");
                title.setBackgroundColor(Color.RED);
                title.setPadding(10, 20, 10, 20);
                title.setGravity(Gravity.CENTER);
                title.setTextColor(Color.WHITE);
                title.setTextSize(18);
                AlertDialog.Builder builder = new AlertDialog.Builder(FormularioPartesTrabajoView.this);
                builder.setCustomTitle(title);
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        // Options are matched by their label text, so a changed label in the items
                        // array must also be changed in these comparisons.
                        if (items[item].equals("Hacer foto con la cámara")) {
                            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // Ensure that there's a camera activity to handle the intent
                            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                                // Create the File where the photo should go
                                File photoFile = null;
                                try {
                                    photoFile = createImageFile();
                                } catch (IOException ex) {
                                    // Error occurred while creating the File
                                    Toast.makeText(FormularioPartesTrabajoView.this, "No se ha podido crear el archivo de la foto", Toast.LENGTH_LONG).show();

                                }
                                // Continue only if the File was successfully created
                                if (photoFile != null) {
                                    // The camera app gets a content URI for the temp file through
                                    // the FileProvider, with the authority declared for this app,
                                    // and writes the full-size photo there instead of returning it
                                    // in the result intent.
                                    Uri photoURI = FileProvider.getUriForFile(FormularioPartesTrabajoView.this,
                                            "com.valbenor.gestion.provider",
                                            photoFile);
                                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                                    // Nothing is launched unless the presenter reports the
                                    // permission as granted, so the user has to choose the option
                                    // again afterwards.
                                    if (presenter.comprobarPermisoCamara())
                                        startActivityForResult(takePictureIntent, 3);
                                }
                            }
                        } else if (items[item].equals("Seleccionar imagen desde galería")) {
                            // Creates an empty temp file and points mCurrentPhotoPath at it before
                            // the picker opens; the single-image path in setPic makes its own new
                            // file again.
                            try {
                                File photoFile = createImageFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // En el caso de compartir una imagen, es necesario crear un nuevo intent implícito para iniciar cualquier actividad
                            Intent photoPickerIntent = new Intent();
                            photoPickerIntent.setType("image/*");
                            photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
                            // Multiple selection is allowed, so the result may carry several URIs
                            // in ClipData, which setPic handles as a batch.
                            photoPickerIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);

                            // Comprobamos los permisos y disparamos el Intent
                            if (presenter.comprobarPermisoCamara())
                                startActivityForResult(android.content.Intent.createChooser(photoPickerIntent, "Selecciona una imagen"), 4);
                        } else if (items[item].equals("Cancelar")) {
                            dialog.dismiss();
                        }
                    }
                });
                builder.show();
            }
        });
    }

    /**
     * Same flow as listenerBotonFotoTrabajo for diet photos, using request codes 1 for the camera
     * and 2 for the gallery.
     */
    public void listenerBotonFotoDieta() {
        btnFotoDieta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("Pulsado", "Añadir foto dietas");
                final CharSequence[] items = {"Hacer foto con la cámara", "Seleccionar imagen desde galería", "Cancelar"};
                TextView title = new TextView(FormularioPartesTrabajoView.this);
                // You Can Customise your Title here
                title.setText("Selecciona una opción");
                title.setBackgroundColor(Color.RED);
                title.setPadding(10, 20, 10, 20);
                title.setGravity(Gravity.CENTER);
                title.setTextColor(Color.WHITE);
                title.setTextSize(18);
                AlertDialog.Builder builder = new AlertDialog.Builder(FormularioPartesTrabajoView.this);
                builder.setCustomTitle(title);
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        if (items[item].equals("Hacer foto con la cámara")) {
                            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // Ensure that there's a camera activity to handle the intent
                            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                                // Create the File where the photo should go
                                File photoFile = null;
                                try {
                                    photoFile = createImageFile();
                                } catch (IOException ex) {
                                    // Error occurred while creating the File
                                    Toast.makeText(FormularioPartesTrabajoView.this, "No se ha podido crear el archivo de la foto", Toast.LENGTH_LONG).show();

                                }
                                // Continue only if the File was successfully created
                                if (photoFile != null) {
                                    Uri photoURI = FileProvider.getUriForFile(FormularioPartesTrabajoView.this,
                                            "com.valbenor.gestion.provider",
                                            photoFile);
                                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                                    if (presenter.comprobarPermisoCamara())
                                        startActivityForResult(takePictureIntent, 1);
                                }
                            }
                        } else if (items[item].equals("Seleccionar imagen desde galería")) {
                            try {
                                File photoFile = createImageFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // En el caso de compartir una imagen, es necesario crear un nuevo intent implícito para iniciar cualquier actividad
                            Intent photoPickerIntent = new Intent();
                            photoPickerIntent.setType("image/*");
                            photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
                            photoPickerIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);

                            // Comprobamos los permisos y disparamos el Intent
                            if (presenter.comprobarPermisoCamara())
                                startActivityForResult(android.content.Intent.createChooser(photoPickerIntent, "Selecciona una imagen"), 2);
                        } else if (items[item].equals("Cancelar")) {
                            dialog.dismiss();
                        }
                    }
                });
                builder.show();
            }
        });
    }

    /**
     * Creates a uniquely named empty JPEG file in the app's external pictures directory and
     * records its path. Each call overwrites mCurrentPhotoPath, so a camera result is always read
     * from the most recently created file.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile adds a random part between prefix and suffix, so two calls within the
        // same second still get different files; a null directory makes Java fall back to the
        // system temp directory.
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Dispatches results by request code: 1 and 3 are camera shots, 2 and 4 gallery picks, 5 obra,
     * 6 fase, 7 SAT notice and 8 vehicle. -1 is Activity.RESULT_OK; any other code shows a toast
     * and changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera results pass null data, which makes setPic read the file at mCurrentPhotoPath;
        // gallery results pass the intent so setPic can read the picked URIs.
        if (requestCode == 1) {
            if (resultCode == -1) {
                setPic(null, "dietas");
            } else
                Toast.makeText(this, "No se ha realizado ninguna foto", Toast.LENGTH_LONG).show();
        } else if (requestCode == 2) {
            if (resultCode == -1) {
                setPic(data, "dietas");
            } else
                Toast.makeText(this, "No se ha seleccionado ninguna foto", Toast.LENGTH_LONG).show();
        } else if (requestCode == 3) {
            if (resultCode == -1) {
                setPic(null, "trabajo");
            } else
                Toast.makeText(this, "No se ha seleccionado ninguna foto", Toast.LENGTH_LONG).show();
        } else if (requestCode == 4) {
            if (resultCode == -1) {
                setPic(data, "trabajo");
            } else
                Toast.makeText(this, "No se ha seleccionado ninguna foto", Toast.LENGTH_LONG).show();
        }

        //obra
        else if (requestCode == 5) {
            // A new obra clears the phase code and its hint, since a phase from the previous obra
            // would no longer fit, and the presenter then disables phase input for the new obra.
            if (resultCode == -1) {
                Log.d("Desc obra", data.getStringExtra("desc"));
                inputFase.setHint(null);
                inputFase.setText("");
                inputObra.setText(data.getStringExtra("obra"));
                txtDescObra.setText(data.getStringExtra("desc"));
                presenter.deshabilitarInputFases();
            } else
                Toast.makeText(this, "No se ha seleccionado ninguna obra", Toast.LENGTH_LONG).show();
        }

        //fase
        else if (requestCode == 6) {
            if (resultCode == -1) {
                Log.d("Desc fase", data.getStringExtra("desc"));
                inputFase.setHint(null);
                inputFase.setText(data.getStringExtra("fase"));
                txtDescFase.setText(data.getStringExtra("desc"));
            } else
                Toast.makeText(this, "No se ha seleccionado ninguna fase", Toast.LENGTH_LONG).show();
        }

        //aviso SAT
        else if (requestCode == 7) {
            // The SAT notice number is read from the "fase" extra, not from a field of its own.
            if (resultCode == -1) {
                Log.d("Desc aviso SAT", data.getStringExtra("desc"));
                inputAvisoSAT.setHint(null);
                inputAvisoSAT.setText(data.getStringExtra("fase"));
                txtDescAvisoSAT.setText(data.getStringExtra("desc"));
            } else
                Toast.makeText(this, "No se ha seleccionado ninguna fase", Toast.LENGTH_LONG).show();
        }

        //vehiculo
        else if (requestCode == 8) {
            // The vehicle plate comes back in the "obra" extra and is written only to the H3
            // vehicle fields.
            if (resultCode == -1) {
                Log.d("Desc vehiculo", data.getStringExtra("desc"));
                inputMatriculaH3.setHint(null);
                inputMatriculaH3.setText(data.getStringExtra("obra"));
                txtDescVehiculoH3.setText(data.getStringExtra("desc"));
            } else
                Toast.makeText(this, "No se ha seleccionado ninguna fase", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Decodes returned images and adds them to the list named by tipo ("trabajo" or "dietas").
     * With data it handles gallery picks; without data it reads the camera file at
     * mCurrentPhotoPath. Each list is capped at three photos.
     */
    private void setPic(Intent data, String tipo) {
        HelperImagenes helperImagenes = new HelperImagenes(this);

        // A single gallery pick usually arrives without ClipData, so clipData.getItemCount()
        // throws NullPointerException and the catch block below handles the pick as one image.
        if (data != null) {
            try {
                //múltiple imagen
                ClipData clipData = data.getClipData();

                // A batch larger than three is refused whole. Smaller batches still go through
                // addPicture's per-list cap: with two photos already stored, picking three adds
                // the first and shows the limit alert for each of the other two.
                if (clipData.getItemCount() > 3) {
                    global.muestraAlert("Demasiadas fotos",
                            "Puedes incluir un máximo de 3 fotos.").show();
                } else {
                    for (int i = 0; i < clipData.getItemCount(); i++) {

                        File photoFile = createImageFile();
                        Uri imagenSeleccionada = clipData.getItemAt(i).getUri();

                        HelperImagenesV2 helperImagenesV2 = new HelperImagenesV2(this);
                        // Each picked URI is copied to an optimised file by HelperImagenesV2, and
                        // the Bitmap decoded from that copy is what gets stored.
                        String respo = helperImagenesV2.crearCopiaOptimizada(imagenSeleccionada);

                        Log.d("RESPO", respo);
                        addPicture(BitmapFactory.decodeFile(respo), tipo);

                    }
                }

            } catch (NullPointerException e) {
                // Single-image path: helperImagenes.setPic decodes the pick using the intent and
                // the freshly created file path.
                Log.d("URI PATH", data.getData().getPath());
                //una sola imagen
                try {
                    File photoFile = createImageFile();
                    Bitmap imagenASubir = helperImagenes.setPic(data, mCurrentPhotoPath);
                    addPicture(imagenASubir, tipo);
                } catch (FileNotFoundException e1) {
                    e1.printStackTrace();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // Camera path. The limit is checked before decoding, so a fourth photo is never loaded
            // into memory; a failed decode only shows a toast.
            if (tipo.equals("trabajo")) {
                if (fotosTrabajo.size() >= 3) {
                    muestraAlert("Límite excedido", "Puedes incluir un máximo de 3 fotos");
                } else {
                    // data is null here, so the helper can only rely on mCurrentPhotoPath.
                    Bitmap foto = helperImagenes.setPic(data, mCurrentPhotoPath);
                    if (foto == null) {
                        Toast.makeText(this, "No se ha podido cargar la foto", Toast.LENGTH_LONG).show();
                        return;
                    }
                    fotosTrabajo.add(foto);
                    //Instanciamos y asignamos el adaptador al recyclerview
                    listaFotosTrabajoAdapter = new ListaFotosAdapter(this, fotosTrabajo, this, this, tipo);
                    // A new adapter is attached for every photo instead of notifying the old one,
                    // so the list is fully rebound each time.
                    listaFotosTrabajo.setAdapter(listaFotosTrabajoAdapter);
                    listaFotosTrabajo.setNestedScrollingEnabled(false);
                }
            } else if (tipo.equals("dietas")) {
                if (fotosDietas.size() >= 3) {
                    muestraAlert("Límite excedido", "Puedes incluir un máximo de 3 fotos");
                } else {
                    Bitmap foto = helperImagenes.setPic(data, mCurrentPhotoPath);
                    if (foto == null) {
                        Toast.makeText(this, "No se ha podido cargar la foto", Toast.LENGTH_LONG).show();
                        return;
                    }
                    fotosDietas.add(foto);
                    //Instanciamos y asignamos el adaptador al recyclerview
                    listaFotosDietaAdapter = new ListaFotosAdapter(this, fotosDietas, this, this, tipo);
                    listaFotosDieta.setAdapter(listaFotosDietaAdapter);
                    listaFotosDieta.setNestedScrollingEnabled(false);
                }
            }
        }
    }

    /**
     * Adds one decoded image to the list chosen by tipo, refusing a null bitmap and any fourth
     * photo. An unknown tipo is silently ignored.
     */
    public void addPicture(Bitmap imagen, String tipo){
        if (imagen == null) {
            Toast.makeText(this, "No se ha podido cargar la foto", Toast.LENGTH_LONG).show();
            return;
        }
        if (tipo.equals("trabajo")) {
            if (fotosTrabajo.size() >= 3) {
                muestraAlert("Límite excedido", "Puedes incluir un máximo de 3 fotos");
            } else {
                fotosTrabajo.add(imagen);
                //Instanciamos y asignamos el adaptador al recyclerview
                listaFotosTrabajoAdapter = new ListaFotosAdapter(this, fotosTrabajo, this, this, tipo);
                // Replacing the adapter keeps listaFotosTrabajoAdapter pointing at the adapter
                // borrarFoto will notify.
                listaFotosTrabajo.setAdapter(listaFotosTrabajoAdapter);
                listaFotosTrabajo.setNestedScrollingEnabled(false);
            }
        } else if (tipo.equals("dietas")) {
            if (fotosDietas.size() >= 3) {
                muestraAlert("Límite excedido", "Puedes incluir un máximo de 3 fotos");
            } else {
                fotosDietas.add(imagen);
                //Instanciamos y asignamos el adaptador al recyclerview
                listaFotosDietaAdapter = new ListaFotosAdapter(this, fotosDietas, this, this, tipo);
                listaFotosDieta.setAdapter(listaFotosDietaAdapter);
                listaFotosDieta.setNestedScrollingEnabled(false);
            }
        }
    }

    /**
     * Removes the photo at index from the list for tipo and tells the current adapter. index must
     * be valid for that list, and the adapter exists only after addPicture or setPic has added a
     * photo of that type.
     */
    public void borrarFoto(int index, String tipo) {
        if (tipo.equals("trabajo")) {
            fotosTrabajo.remove(index);
            // The range-changed notice makes the rows after the removed one rebind, so their
            // positions match the list again.
            listaFotosTrabajoAdapter.notifyItemRemoved(index);
            listaFotosTrabajoAdapter.notifyItemRangeChanged(index, fotosTrabajo.size());
        } else if (tipo.equals("dietas")) {
            fotosDietas.remove(index);
            listaFotosDietaAdapter.notifyItemRemoved(index);
            listaFotosDietaAdapter.notifyItemRangeChanged(index, fotosDietas.size());
        }
    }

    /**
     * Refreshes only the diet photo list; it needs listaFotosDietaAdapter to exist already, which
     * happens only after the first diet photo is added.
     */
    public void actualizarFotos() {
        listaFotosDietaAdapter.notifyDataSetChanged();
    }


    /**
     * Creación del documento PDF a subir
     *
     * @param tipo String que indica el tipo de imágenes para el PDF. Puede ser "trabajo" o "dietas"
     * @return String con la ruta del archivo PDF generado
     */
    public String crearPDF(String tipo) {
        // Any tipo other than the two known values keeps this empty list, so the helper gets no
        // images; for the known values the helper receives the live photo list itself, not a copy.
        ArrayList<Bitmap> fotosPDF = new ArrayList<>();
        if (tipo.equals("trabajo"))
            fotosPDF = fotosTrabajo;
        else if (tipo.equals("dietas")) {
            fotosPDF = fotosDietas;
        }
        HelperImagenes helper = new HelperImagenes(this);
        return helper.crearPDF(fotosPDF);
    }

    /**
     * Delegates the hash to HelperImagenes, returning whatever that helper produces for the given
     * string.
     */
    public String md5(String cadenaMD5) {
        HelperImagenes helperImagenes = new HelperImagenes(this);
        return helperImagenes.md5(cadenaMD5);
    }

    /**
     * A one-column grid behaves as a plain vertical list; it is set once here, before any material
     * adapter exists.
     */
    private void cosasDeMateriales() {
        layoutManager = new GridLayoutManager(this, 1);
        listaMateriales.setLayoutManager(layoutManager);
    }

    /**
     * Adds one material line from the two input fields, newest first, after checking that both
     * fields are filled. The adapter is created with the first line and only notified for later
     * ones.
     */
    public void añadirMaterial(View view) {
        if (inputMaterial.getText().toString().length() < 1 || inputMaterial.getText().toString() == null) {
            inputMaterial.setError("Escribe el material");
            inputMaterial.requestFocus();
            return;
        }

        // Only an empty quantity or the exact text "0" is refused; values such as "00" or "0.5"
        // pass unchanged.
        if (inputCantidadMaterial.getText().toString().length() < 1 || inputCantidadMaterial.getText().toString() == null || inputCantidadMaterial.getText().toString().equals("0")) {
            inputCantidadMaterial.setError("Escribe la cantidad");
            inputCantidadMaterial.requestFocus();
            return;
        }

        if (materiales == null)
            materiales = new ArrayList<>();

        materialParteTrabajoDTO material = new materialParteTrabajoDTO();
        material.material = inputMaterial.getText().toString();
        material.cantidad = inputCantidadMaterial.getText().toString();

        // Inserting at index 0 keeps the newest line on top, which is why the adapter is told
        // about position 0.
        materiales.add(0, material);

        // A size of one means the list was empty before, so a new adapter is attached; later
        // additions only notify the existing one.
        if (materiales.size() == 1) {
            adapterMateriales = new AdapterMaterialesPartesTrabajo(this, materiales, this);
            listaMateriales.setAdapter(adapterMateriales);
        } else {
            adapterMateriales.notifyItemInserted(0);
        }

        hideKeyboard(inputMaterial);
        inputMaterial.setText(null);
        inputCantidadMaterial.setText(null);


        inputMaterial.clearFocus();
        inputCantidadMaterial.clearFocus();

    }

    /**
     * Button handler that passes the vehicle lookup to the presenter; the chosen vehicle returns
     * through request code 8.
     */
    public void getVehiculos(View v) {
        presenter.getVehiculos();
    }

    /**
     * ************** INTERVENCIONES ***********************
     */

    public ArrayList<String> intervenciones;


    /**
     * Adds the typed intervention to the top of intervenciones with the same pattern as
     * añadirMaterial; the list's layout manager and adapter are both set on the first entry.
     */
    public void añadirIntervencion(View view) {
        if (inputIntervencion.getText().toString().length() < 1 || inputIntervencion.getText().toString() == null) {
            inputIntervencion.setError("Escribe la intervención");
            inputIntervencion.requestFocus();
            return;
        }

        if (intervenciones == null)
            intervenciones = new ArrayList<>();

        // The text is stored as typed, with no trimming, so different spacing counts as a
        // different intervention.
        intervenciones.add(0, inputIntervencion.getText().toString());

        // After all lines have been removed, the next addition creates a fresh adapter and layout
        // manager again.
        if (intervenciones.size() == 1) {
            listaIntervenciones.setLayoutManager(new GridLayoutManager(this, 1));
            adapterIntervenciones = new AdapterIntervenciones(this, intervenciones, this);
            listaIntervenciones.setAdapter(adapterIntervenciones);
        } else {
            adapterIntervenciones.notifyItemInserted(0);
        }

        hideKeyboard(inputIntervencion);
        inputIntervencion.setText(null);

        inputIntervencion.clearFocus();
    }


    // ******************* ENVÍO *****************************

    public void enviarParte(View v) {
        Log.d("Pulsado", "Se ha pulsado el botón de envío");
        // Sending starts only when partesValidation reports the form valid; otherwise nothing else
        // happens here, and the brigade lookup is the next step of the send sequence.
        if (presenter.partesValidation.validar()) {
            //obtenemos la brigada
            presenter.partesValidation.getBrigada();
        }
    }

    //generar los partes
    public void generarPartes(Map<String, String> params, String recursos, String nombres){
        // Adds the view's recursoResponsable to the params, resources and names received, and lets
        // the presenter build the reports.
        presenter.generarPartes(params, recursos, nombres, recursoResponsable);
    }

    /**
     * Passes the insert step straight to the presenter.
     */
    public void insertarParte() {
        presenter.insertarParte();
    }

    /**
     * Logs the message, then lets the presenter build and show the dialog; setPic's batch check
     * uses global.muestraAlert instead.
     */
    public void muestraAlert(String titulo, String mensaje) {
        Log.d("Muestra alert v", titulo + " | " + mensaje);
        presenter.muestraAlert(titulo, mensaje);
    }

    public void deshabilitarBotonEnvio() {
    }

    public void habilitarBotonEnvio() {
    }

    /**
     * Shared by the mode 1 time pickers and both mode 2 spinners; the presenter computes the
     * total.
     */
    public void actualizarHorasTotales() {
        presenter.actualizarHorasTotales();
    }

    /**
     * Any view attached to the window supplies a usable token, including a container that has just
     * been hidden.
     */
    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Removes the line and notifies only that position; adapterIntervenciones exists once at least
     * one intervention has been added.
     */
    public void borrarLineaIntervencion(int index) {
        intervenciones.remove(index);
        adapterIntervenciones.notifyItemRemoved(index);
    }

    /**
     * Rebinds every intervention row after a change that a single-position notice does not cover.
     */
    public void actualizarLineasIntervencion() {
        adapterIntervenciones.notifyDataSetChanged();
    }

    /**
     * Forwards permission answers to the presenter (onRequestPermissionResult); it does not
     * restart the camera or gallery action that was refused.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        presenter.onRequestPermissionResult(requestCode, permissions, grantResults);
    }
}
