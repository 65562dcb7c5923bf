/*
 * Reads a work-report form's widgets, checks them before sending, and packs their values into a
 * map of text parameters, mostly '#'-separated. The constructor looks up the widgets and attaches
 * a watcher to the nine hour fields. Whichever of three hour modes the configuration enables
 * (mostrarHora1, mostrarHora2 or mostrarHora3) decides how actualizarHorasTotales computes the
 * total, which fields getParams sends and which tipoHoras añadirCamposLocales adds.
 * actualizarHorasTotales stores a flag, horasPositivas, that validar later reads, so the total
 * should be recalculated before validar runs. getBrigada then either starts the insert directly or
 * opens a crew-selection dialog, and resetParte reopens the form for another report.
 */
package com.valbenor.gestion.Activities.Personal.PartesTrabajo.FormularioPartesTrabajo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.valbenor.gestion.DTO.configParteDTO;
import com.valbenor.gestion.Fragments.SeleccionBrigada;
import com.valbenor.gestion.Global.Global;
import com.valbenor.gestion.Objetos.MySqliteOpenHelper;
import com.valbenor.gestion.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Works on two references of type FormularioPartesTrabajoView, activity and view. Widgets are read
 * from both, and some names (for example inputPlusReten) exist both here as a Switch and on view
 * as a separate field.
 */
public class PartesValidation {

    /**
     * Crew string for the send. getBrigada sets it to "-" when the local database has no
     * operators; the SeleccionBrigada dialog receives this instance in the other case.
     */
    public String cadenaBrigada;
    private Context context;
    private FormularioPartesTrabajoPresenter presenter;
    private Global global;
    private Button btnHoraInicio1;
    private Button btnHoraFin1;
    TextView txtHorasTotales;

    private Switch inputPlusTurnos;
    private Switch inputPlusDobleTurno;
    private Switch inputPlusTripleTurno;
    private Switch inputPlusTensionAltura;
    private Switch inputPlusADistancia;
    private Switch inputPlusTensionDistancia;
    private Switch inputPlusPeligrosidad;
    private Switch inputPlusConduccion;
    private EditText inputPlusNocturnidad;
    private Switch inputPlusReten;
    private EditText inputPlusLlamadaReten;
    private Switch inputPlusPresentacionFestivo;
    private Switch inputPlusAlojamientoLaborable;
    private Switch inputPlusAlojamientoFestivo;

    private RadioGroup radioDietas;
    private Switch swPernoctacion;

    private EditText inputMatriculaH2;
    private EditText inputHorasFuncionamientoH2;
    private EditText inputHorasParadaH2;
    private EditText inputKmH2;
    private CheckBox esVehiculoEmpresaH2;

    private EditText inputMatriculaH3;
    private EditText inputHorasFuncionamientoH3;
    private EditText inputHorasParadaH3;
    private EditText inputKmH3;

    private Spinner spinnerObra;
    private EditText inputObra;
    private EditText inputFase;
    private Spinner spinnerFases;
    private CheckBox finalObra;

    private Spinner spinnerFamilia;
    private Spinner spinnerUnidadObra;
    private EditText inputUnidades;
    private Spinner spinnerIncidencias;

    private EditText inputObservaciones;
    EditText inputTrabajoRealizado;

    private FormularioPartesTrabajoView activity;
    private FormularioPartesTrabajoView view;
    private configParteDTO configParteDTO;

    /**
     * The order matters. findViews must fill the widget fields before any getter or validar reads
     * them, and setEditTextListeners needs view's hour EditTexts to be non-null when it runs.
     */
    public PartesValidation(FormularioPartesTrabajoView activity, Context context, FormularioPartesTrabajoView view, configParteDTO configParteDTO, FormularioPartesTrabajoPresenter presenter) {
        this.activity = activity;
        this.context = context;
        this.view = view;
        this.configParteDTO = configParteDTO;
        this.presenter = presenter;

        global = new Global(context);

        findViews();
        setEditTextListeners();
    }

    /**
     * Every lookup goes through view.findViewById, so the ids must exist in the layout that view
     * has inflated. Any id missing from it leaves its field null, and the later getters that read
     * that field would then throw.
     */
    public void findViews() {
        btnHoraInicio1 = view.findViewById(R.id.btnHoraInicio1);
        btnHoraFin1 = view.findViewById(R.id.btnHoraFin1);
        txtHorasTotales = view.findViewById(R.id.totalHoras);

        inputPlusTurnos = view.findViewById(R.id.swPlusTurnos);
        inputPlusDobleTurno = view.findViewById(R.id.swPlusDobleTurno);
        inputPlusTripleTurno = view.findViewById(R.id.swPlusTripleTurno);
        inputPlusTensionAltura = view.findViewById(R.id.swPlusTensionAltura);
        inputPlusADistancia = view.findViewById(R.id.swPlusDistancia);
        inputPlusTensionDistancia = view.findViewById(R.id.swPlusTensionDistancia);
        inputPlusPeligrosidad = view.findViewById(R.id.swPlusPeligrosidad);
        inputPlusConduccion = view.findViewById(R.id.swPlusConduccion);
        inputPlusReten = view.findViewById(R.id.swPlusReten);
        inputPlusPresentacionFestivo = view.findViewById(R.id.swPlusPresentacionFestivo);
        inputPlusLlamadaReten = view.findViewById(R.id.inputPlusLlamadaReten);
        inputPlusNocturnidad = view.findViewById(R.id.inputPlusNocturnidad);
        inputPlusAlojamientoLaborable = view.findViewById(R.id.swPlusAlojamientoLaborable);
        inputPlusAlojamientoFestivo = view.findViewById(R.id.swPlusAlojamientFestivo);

        inputTrabajoRealizado = view.findViewById(R.id.inputTrabajoRealizado);

        radioDietas = view.findViewById(R.id.radioDietas);
        swPernoctacion = view.findViewById(R.id.swPernoctacion);

        inputMatriculaH2 = view.findViewById(R.id.inputMatriculaH2);
        inputHorasFuncionamientoH2 = view.findViewById(R.id.inputHorasFuncionamientoH2);
        inputHorasParadaH2 = view.findViewById(R.id.inputHorasParadaH2);
        inputKmH2 = view.findViewById(R.id.inputKmH2);
        esVehiculoEmpresaH2 = view.findViewById(R.id.esVehiculoEmpresaH2);

        inputMatriculaH3 = view.findViewById(R.id.inputMatriculaH3);
        inputHorasFuncionamientoH3 = view.findViewById(R.id.inputHorasFuncionamientoH3);
        inputHorasParadaH3 = view.findViewById(R.id.inputHorasParadaH3);
        inputKmH3 = view.findViewById(R.id.inputKmH3);

        inputObra = view.findViewById(R.id.inputObra);
        inputFase = view.findViewById(R.id.inputFase);
        spinnerFases = view.findViewById(R.id.spinnerFases);
        spinnerObra = view.findViewById(R.id.spinnerObras);
        finalObra = view.findViewById(R.id.checkObraFinalizada);
        spinnerFamilia = view.findViewById(R.id.spinnerFamilia);
        spinnerUnidadObra = view.findViewById(R.id.spinnerUnidadObra);
        spinnerIncidencias = view.findViewById(R.id.spinnerIncidencias);
        inputUnidades = view.findViewById(R.id.inputUnidades);

        inputObservaciones = view.findViewById(R.id.inputObservaciones);
    }

    /**
     * Written by each branch of actualizarHorasTotales and read by validar. It starts as false, so
     * validar treats the hours as not positive until a recalculation has set it to true.
     */
    private boolean horasPositivas = false;

    /**
     * One watcher instance is shared by all nine hour fields. Every keystroke in any of them calls
     * the activity's actualizarHorasTotales, so the displayed total follows the typing.
     */
    public void setEditTextListeners() {
        TextWatcher horasWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                activity.actualizarHorasTotales();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };

        view.hNormales.addTextChangedListener(horasWatcher);
        view.hExtras.addTextChangedListener(horasWatcher);
        view.hNocturnas.addTextChangedListener(horasWatcher);
        view.hFestivas.addTextChangedListener(horasWatcher);
        view.hAveria.addTextChangedListener(horasWatcher);
        view.hVehiculo.addTextChangedListener(horasWatcher);
        view.hExtrasMasDos.addTextChangedListener(horasWatcher);
        view.hSabado.addTextChangedListener(horasWatcher);
        view.hViaje.addTextChangedListener(horasWatcher);
    }

    /**
     * Only the first enabled mode is used, checked in the order 1, 2, 3. If none is enabled,
     * neither the label nor horasPositivas changes.
     */
    public void actualizarHorasTotales() {
        if (configParteDTO.mostrarHora1) {
            // "-- : --" is the placeholder shown while no time has been picked. Until both buttons
            // hold a real "HH:MM", the total is cleared and shown in black, and horasPositivas
            // keeps its previous value.
            if (!btnHoraInicio1.getText().toString().equals("-- : --") && !btnHoraFin1.getText().toString().equals("-- : --")) {
                String[] hoursInicio = btnHoraInicio1.getText().toString().split(":");
                int minutosInicio = Integer.parseInt(hoursInicio[0]) * 60 + Integer.parseInt(hoursInicio[1]);

                String[] hoursFin = btnHoraFin1.getText().toString().split(":");
                int minutosFin = Integer.parseInt(hoursFin[0]) * 60 + Integer.parseInt(hoursFin[1]);

                // Worked example: 08:00 to 16:30 gives 480 and 990 minutes, so the difference is
                // 510, giving 8 whole hours and a remainder of 30.
                int diffMinutos = minutosFin - minutosInicio;

                int diffDecimalesHoras = diffMinutos / 60;
                // Minutes expressed as tenths of an hour
                int diffMinutosEnDecimales = diffMinutos % 60 * 100 / 600;
                boolean esNegativo = false;

                // Java's / and % keep the sign of the dividend. For 09:00 to 08:30 the difference
                // is -30, the hours are 0 and the digit is -5. The digit is flipped to 5, and
                // because the hour part is 0 the "- " prefix is added, giving "- 0,5 horas". For a
                // difference of -90 the hours are -1, which already carries the sign, so the label
                // is "-1,5 horas".
                if (diffMinutosEnDecimales < 0) {
                    diffMinutosEnDecimales = diffMinutosEnDecimales * -1;
                    if (diffDecimalesHoras == 0) {
                        esNegativo = true;
                    }
                }
                if (esNegativo) {
                    txtHorasTotales.setText("- " + diffDecimalesHoras + "," + diffMinutosEnDecimales + " horas");
                } else {
                    txtHorasTotales.setText(diffDecimalesHoras + "," + diffMinutosEnDecimales + " horas");
                }


                // Zero or a negative span is shown in red and clears horasPositivas; validar then
                // rejects any such label other than "0.00 horas".
                if (diffMinutos <= 0) {
                    txtHorasTotales.setTextColor(context.getResources().getColor(R.color.rojoValbenor));
                    horasPositivas = false;
                } else {
                    txtHorasTotales.setTextColor(context.getResources().getColor(R.color.verdeValbenor));
                    horasPositivas = true;
                }
            } else {
                txtHorasTotales.setText("");
                txtHorasTotales.setTextColor(context.getResources().getColor(android.R.color.black));
            }
        } else if (configParteDTO.mostrarHora2) {
            try {
                // In this mode the two spinners are expected to hold "HH:MM" items. A spinner with
                // no selection makes getSelectedItem return null, which throws a
                // NullPointerException; the catch then leaves the label and horasPositivas
                // unchanged.
                String[] hoursInicio = view.spinnerHoraInicio2.getSelectedItem().toString().split(":");
                int minutosInicio = Integer.parseInt(hoursInicio[0]) * 60 + Integer.parseInt(hoursInicio[1]);

                String[] hoursFin = view.spinnerHoraFin2.getSelectedItem().toString().split(":");
                int minutosFin = Integer.parseInt(hoursFin[0]) * 60 + Integer.parseInt(hoursFin[1]);

                int diffMinutos = minutosFin - minutosInicio;

                int diffDecimalesHoras = diffMinutos / 60;
                // Minutes expressed as tenths of an hour
                int diffMinutosEnDecimales = diffMinutos % 60 * 100 / 600;
                boolean esNegativo = false;

                if (diffMinutosEnDecimales < 0) {
                    diffMinutosEnDecimales = diffMinutosEnDecimales * -1;
                    if (diffDecimalesHoras == 0) {
                        esNegativo = true;
                    }
                }

                if (esNegativo) {
                    txtHorasTotales.setText("- " + diffDecimalesHoras + "," + diffMinutosEnDecimales + " horas");
                } else {
                    txtHorasTotales.setText(diffDecimalesHoras + "," + diffMinutosEnDecimales + " horas");
                }

                if (diffMinutos <= 0) {
                    txtHorasTotales.setTextColor(context.getResources().getColor(R.color.rojoValbenor));
                    horasPositivas = false;
                } else {
                    txtHorasTotales.setTextColor(context.getResources().getColor(R.color.verdeValbenor));
                    horasPositivas = true;
                }

                // Copies the part of the label before the first space into the machine
                // running-hours field. For "8,5 horas" the field receives "8,5"; for "- 0,5 horas"
                // it receives "-".
                inputHorasFuncionamientoH2.setText(txtHorasTotales.getText().toString().split(" ")[0]);

            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        } else if (configParteDTO.mostrarHora3) {
            // Empty fields count as 0, and fields are summed whether or not their containers are
            // shown. The total is formatted with two decimals and a dot separator, e.g. 8 + 1.5
            // gives "9.50 horas".
            double totalHoras = 0;
            try {

            if (view.hNormales.getText().toString().length() > 0) {
                totalHoras += Double.parseDouble(view.hNormales.getText().toString());
            }
            if (view.hExtras.getText().toString().length() > 0) {
                totalHoras += Double.parseDouble(view.hExtras.getText().toString());
            }
            if (view.hNocturnas.getText().toString().length() > 0) {
                totalHoras += Double.parseDouble(view.hNocturnas.getText().toString());
            }
            if (view.hFestivas.getText().toString().length() > 0) {
                totalHoras += Double.parseDouble(view.hFestivas.getText().toString());
            }
            if (view.hAveria.getText().toString().length() > 0) {
                totalHoras += Double.parseDouble(view.hAveria.getText().toString());
            }
            if (view.hVehiculo.getText().toString().length() > 0) {
                totalHoras += Double.parseDouble(view.hVehiculo.getText().toString());
            }
            if (view.hExtrasMasDos.getText().toString().length() > 0) {
                totalHoras += Double.parseDouble(view.hExtrasMasDos.getText().toString());
            }
            if (view.hSabado.getText().toString().length() > 0) {
                totalHoras += Double.parseDouble(view.hSabado.getText().toString());
            }
            if (view.hViaje.getText().toString().length() > 0) {
                totalHoras += Double.parseDouble(view.hViaje.getText().toString());
            }
            } catch (NumberFormatException e) {
                // A partly typed number, such as a lone separator, keeps the previous total.
                return;
            }


            txtHorasTotales.setText(String.format(Locale.US, "%.2f", totalHoras) + " horas");

            // Unlike the time-span modes, zero hours here produces exactly "0.00 horas". validar
            // accepts that text when horasPositivas is false and its retén or configuration checks
            // pass.
            if (totalHoras <= 0) {
                txtHorasTotales.setTextColor(context.getResources().getColor(R.color.rojoValbenor));
                horasPositivas = false;
            } else {
                txtHorasTotales.setTextColor(context.getResources().getColor(R.color.verdeValbenor));
                horasPositivas = true;
            }

        }
    }

    /**
     * Runs the checks in a fixed order. The first one that fails shows an alert and returns false,
     * so a maintainer adding a check must place it where its message should take priority. Returns
     * true only when every check passes.
     */
    public boolean validar() {
        // "--/--/----" is the date placeholder, so a report without a picked date never gets past
        // this point.
        if (view.fecha.getText().toString().equals("--/--/----")) {
            activity.muestraAlert("Fecha obligatoria", "No has introducido la fecha.");
            Log.d("Validar", "No has introducido la fecha.");

            return false;
        }

        // Only mode 1 checks the start and end buttons here. Mode 2 always has spinner values, and
        // mode 3 relies on the hour fields instead.
        if (configParteDTO.mostrarHora1) {
            if (btnHoraInicio1.getText().toString().equals("-- : --")) {
                activity.muestraAlert("Hora de inicio obligatoria", "No has introducido la hora de inicio.");
                return false;
            } else if (btnHoraFin1.getText().toString().equals("-- : --")) {
                activity.muestraAlert("Hora de fin obligatoria", "No has introducido la hora de fin.");
                return false;
            }
        }

        // When the total is not positive, a non-empty label other than "0.00 horas" (for example
        // "0,0 horas" for 08:00 to 08:00, or any negative value) is rejected. An empty label or
        // "0.00 horas" is allowed only in the cases below, and each of those sets the label to
        // "0.00 horas" so that the 24-hour check that follows can parse it.
        if (!horasPositivas) {
            if (txtHorasTotales.getText().toString().length() != 0 && !txtHorasTotales.getText().toString().equals("0.00 horas")) {
                activity.muestraAlert("Horas incorrectas 2", "No se pueden registrar " + txtHorasTotales.getText().toString());
                return false;
            } else {
                // Sin retén marcado ni horas de retén, solo se sigue si la configuración lo permite
                if (!inputPlusReten.isChecked() && !(view.inputPlusReten.getText().toString().length() > 0)) {
                    if (!configParteDTO.permiteDietaSinHoras) {
                        // Reads the cost-split method from Global's preferences. With
                        // "Por_Porcentajes", and hours not made mandatory for that method, zero
                        // hours pass even without permiteDietaSinHoras.
                        if (new Global(context).sp.getString("metodo_reparto_coste", "-").equals("Por_Porcentajes") && !configParteDTO.horasObligatoriasPorcentajes) {
                            txtHorasTotales.setText("0.00 horas");
                        } else {
                            activity.muestraAlert("Horas incorrectas 1", "No se pueden registrar " + txtHorasTotales.getText().toString());
                            return false;
                        }
                    } else {
                        txtHorasTotales.setText("0.00 horas");
                    }
                } else {
                    txtHorasTotales.setText("0.00 horas");
                }
            }
        }

        // Parses the label text up to the first space and then up to the first comma. "9.50 horas"
        // gives 9.50 and "8,5 horas" gives 8, so only the whole-hour part of a mode 1 or mode 2
        // total is compared with 24.
        if (Double.parseDouble(txtHorasTotales.getText().toString().split(" ")[0].split(",")[0]) > 24) {
            activity.muestraAlert("Límite de horas excedido", "No puedes registrar un parte DIARIO de más de 24 horas.");
            return false;
        }
        // These separate entry and exit buttons use the placeholder "--:--" without spaces, unlike
        // btnHoraInicio1 and btnHoraFin1. They are required only when the configuration both shows
        // them and makes them mandatory.
        if (configParteDTO.verHorasInicioFin && configParteDTO.obligaHorasInicioFin && (view.btnHoraInicio.getText().toString().equals("--:--") || view.btnHoraFin.getText().toString().equals("--:--"))) {
            activity.muestraAlert("Horas de entrada y salida", "Debes indicar la hora de entrada y la hora de salida.");
            return false;
        }
        // Position 0 of the incident spinner means no incident. Only then are the obra and fase
        // fields required.
        if (view.spinnerIncidencias.getSelectedItemPosition() == 0) {
            // A null inputObra, when the layout lacks that field, ends up in the catch and is
            // reported the same way as an empty obra.
            try {
                if (configParteDTO.obligaObra) {
                    if (inputObra.getText().toString().length() == 0) {
                        activity.muestraAlert("Obra obligatoria", "No has introducido la obra.");
                        return false;
                    }
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
                activity.muestraAlert("Obra obligatoria", "No has introducido la obra.");
                return false;
            }

            // Phase is required only if the presenter reports that phases exist. Whichever phase
            // widget is visible is checked: the spinner needs a choice other than position 0, and
            // otherwise the text field must be non-empty.
            if (configParteDTO.obligaFase && presenter.hayFases) {
                if (spinnerFases.getVisibility() == View.VISIBLE) {
                    if (spinnerFases.getSelectedItemPosition() == 0) {
                        activity.muestraAlert("Fase obligatoria", "No has introducido la fase.");
                        return false;
                    }
                } else {
                    if (view.inputFase.getText().toString().length() == 0) {
                        activity.muestraAlert("Fase obligatoria", "No has introducido la fase.");
                        return false;
                    }
                }
            }

        }
        // Compares the spinner's item text with the literal "AVISOS SAT", so a change to that
        // wording in the spinner data would silently skip this check.
        if (view.spinnerIncidencias.getSelectedItem().toString().equals("AVISOS SAT") && view.inputAvisoSAT.getText().toString().length() == 0) {
            activity.muestraAlert("Aviso SAT seleccionado", "Es necesario indicar el aviso SAT del parte.");
            return false;
        }
        // With TET enabled and the AT option chosen, at least one entry in the activity's
        // intervenciones list is required.
        if (configParteDTO.verTET && activity.radioGroupTET.getCheckedRadioButtonId() == R.id.TETAT && activity.intervenciones.size() == 0) {
            activity.muestraAlert("Campo requerido", "Es necesario que indiques la/s intervención/es cuando el trabajo es en TET AT");
            return false;
        }
        if (configParteDTO.obligaTrabajoRealizado && inputTrabajoRealizado.getText().toString().length() == 0) {
            activity.muestraAlert("Campo requerido", "Es necesario que indiques el trabajo realizado en tu parte de trabajo.");
            return false;
        }
        // Any diet option other than "no diet" needs at least one proof photo, but only when the
        // configuration asks for one.
        if (radioDietas.getCheckedRadioButtonId() != R.id.radioSinDieta && activity.fotosDietas.size() == 0 && configParteDTO.obligaFotoDieta) {
            activity.muestraAlert("Sin fotos de dieta", "Has indicado dieta pero no has adjuntado justificante.\n\nPor favor, adjunta la/s fotos necesarias para justificar la dieta.");
            return false;
        }
        // A ticked company-vehicle box in mode 2 needs a plate, plus at least one of running
        // hours, stopped hours or km.
        if (esVehiculoEmpresaH2.isChecked()) {
            if (inputMatriculaH2.getText().toString().length() == 0) {
                activity.muestraAlert("No hay vehículo", "Indica la matrícula de tu vehículo de empresa.");
                return false;
            } else if (!(inputHorasFuncionamientoH2.getText().toString().length() > 0 || inputHorasParadaH2.getText().toString().length() > 0 || inputKmH2.getText().toString().length() > 0)) {
                activity.muestraAlert("No hay datos del vehículo", "Has indicado un vehículo, pero no has introducido horas ni km.");
                return false;
            }
        }
        return true;
    }

    /**
     * Called after validar. Also has side effects: whenever work or diet photos exist, each call
     * asks the activity to build a PDF and computes its md5, so repeated calls rebuild those
     * files.
     */
    public Map<String, String> getParams() {
        // Volem emmagatzemar tots els paramètres del parte per al formulari
        Map<String, String> params = new HashMap<>();

        // Paràmetres de seguretat
        params.put("usuarioApp", context.getResources().getString(R.string.usuario_servicio_web));
        // The service user and password come from string resources, and the company and resource
        // codes from the "myPrefs" preferences, with "-" when a key is missing.
        params.put("passwordApp", context.getResources().getString(R.string.password_servicio_web));

        SharedPreferences prefs = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);

        // Paràmetres de l'empleat
        params.put("empresa", prefs.getString("empresa", "-"));
        params.put("recurso", prefs.getString("cod_recurso", "-"));

        // Paràmetres del parte
        params.put("fecha", view.fecha.getText().toString());

        // Mode 1 and mode 2 send the raw "HH:MM" start and end; mode 3 sends the packed hour
        // string instead. If no mode is enabled, none of these keys is added.
        if (configParteDTO.mostrarHora1) {
            params.put("horaInicio", btnHoraInicio1.getText().toString());
            params.put("horaFin", btnHoraFin1.getText().toString());
        } else if (configParteDTO.mostrarHora2) {
            params.put("horaInicio", view.spinnerHoraInicio2.getSelectedItem().toString());
            params.put("horaFin", view.spinnerHoraFin2.getSelectedItem().toString());
        } else if (configParteDTO.mostrarHora3) {
            // Syntax param: HNormales#HExtras#HNocturnas#HFest#HAveria#HVehiculo#HExtrasMasDos#HSabado#HViaje#HoraInicio#HoraFin
            params.put("horas", getHoras3());
        }

        // Pluses
        params.put("pluses", getPluses());

        // Builds the TET value. For AT with intervenciones "a" and "b" it becomes "AT#a;b;"; BT
        // gives "BT#" and no TET gives "NO#". If no radio is checked, no case matches and an empty
        // string is sent.
        if (configParteDTO.verTET) {
            String ccodPeligrosidad = "";
            int radioId = activity.radioGroupTET.getCheckedRadioButtonId();
            switch (radioId) {
                case R.id.TETAT:
                    for (int i = 0; i < activity.intervenciones.size(); i++) {
                        String puntoIntervencion = activity.intervenciones.get(i);
                        ccodPeligrosidad = ccodPeligrosidad + puntoIntervencion + ";";
                    }
                    ccodPeligrosidad = "AT#" + ccodPeligrosidad;
                    break;

                case R.id.TETBT:
                    ccodPeligrosidad += "BT#";
                    break;

                case R.id.noTET:
                    ccodPeligrosidad += "NO#";
                    break;
            }

            params.put("tet", ccodPeligrosidad);
        }

        params.put("trabajoRealizado", getTrabajoRealizado());
        // The PDF and its md5 are sent only when photos exist, so the server sees the md5 keys
        // only together with the matching file keys.
        if (activity.fotosTrabajo.size() > 0) {
            String ficheroTrabajo = activity.crearPDF("trabajo");
            params.put("pFicheroTrabajo", ficheroTrabajo);
            params.put("pExtFicheroTrabajo", "pdf");
            params.put("md5Trabajo", activity.md5(ficheroTrabajo));
        }

        params.put("dietas", getDietas());
        if (activity.fotosDietas.size() > 0) {
            String ficheroDietas = activity.crearPDF("dietas");
            params.put("pFicheroDieta", ficheroDietas);
            params.put("pExtFicheroDieta", "pdf");
            params.put("md5Dieta", activity.md5(ficheroDietas));
        }

        // An empty obra is sent as "-". A null inputObra throws inside the try, and "obra" is then
        // left out of the map entirely.
        try {
            if (inputObra.getText().toString().length() > 0) {
                params.put("obra", inputObra.getText().toString());
            } else {
                params.put("obra", "-");
            }
        } catch (NullPointerException e) {
            Log.d("Obra", "No hay obra para enviar");
        }

        // The visible widget decides the source. Spinner items look like "code. description", and
        // splitting on ". " keeps only the code, so "12. Zanja" sends "12". With neither widget
        // visible, "fase" is not sent.
        try {
            if (inputFase.getVisibility() == View.VISIBLE) {
                if (inputFase.getText().toString().length() > 0) {
                    params.put("fase", inputFase.getText().toString());
                } else {
                    params.put("fase", "-");
                }
            } else if (spinnerFases.getVisibility() == View.VISIBLE) {
                params.put("fase", spinnerFases.getSelectedItem().toString().split("\\. ")[0]);
            }
        } catch (NullPointerException e) {
            Log.d("Fase", "No hay fase para enviar");
        }

        try {
            // "-#-#-#-" is the placeholder sent when extra obra data is hidden. It has four
            // fields, fewer than getDatosExtraObra produces.
            if (configParteDTO.verDatosExtraObra) {
                params.put("datosExtraObra", getDatosExtraObra());
            } else {
                params.put("datosExtraObra", "-#-#-#-");
            }
        } catch (NullPointerException e) {
            Log.d("DatosExtraObra", "No hay datos extra obra para enviar");
        }

        // The incident name is sent only for a real incident. When no incident is chosen, the
        // responsible person is sent further down; so each report carries one of "incidencia" or
        // "responsable", never both.
        if (spinnerIncidencias.getSelectedItemPosition() != 0) {
            params.put("incidencia", spinnerIncidencias.getSelectedItem().toString());
        }


        // Vehículos de empresa
        params.put("vehiculos", getVehiculos());

        // Materiales
        params.put("materiales", getMateriales());

        // Añadimos las observaciones
        params.put("observaciones", inputObservaciones.getText().toString());

        if (view.spinnerIncidencias.getSelectedItemPosition() == 0) {
            Log.d("RESPONSABLE", activity.recursoResponsable + ". " + activity.nombreResponsable);
            params.put("responsable", activity.recursoResponsable);
        } else {
            Log.d("Responsable", "No hay responsable para enviar");
        }

        // The password is left out of the log
        Map<String, String> paramsLog = new HashMap<>(params);
        paramsLog.remove("passwordApp");
        Log.d("Params envio", paramsLog.toString());
        return params;
    }

    /**
     * Packs eleven '#'-separated fields: nine hour values, then entry and exit. A field whose
     * container is GONE, or whose text is empty, is sent as "0"; an INVISIBLE container still
     * sends its text. For example, normal 8 and extra 1.5 with entry/exit hidden gives
     * "8#1.5#0#0#0#0#0#0#0#-#-".
     */
    public String getHoras3() {
        String cadenaHoras;


        if (view.containerHorasNormales.getVisibility() == View.GONE || view.hNormales.getText().toString().length() == 0) {
            cadenaHoras = "0#";
        } else {
            cadenaHoras = view.hNormales.getText().toString() + "#";
        }
        if (view.containerHorasExtras.getVisibility() == View.GONE) {
            cadenaHoras += "0#";
        } else {
            if (view.hExtras.getText().toString().length() == 0) {
                cadenaHoras += "0#";
            } else {
                cadenaHoras += view.hExtras.getText().toString() + "#";
            }
        }
        if (view.containerHorasNocturnas.getVisibility() == View.GONE) {
            cadenaHoras += "0#";
        } else {
            if (view.hNocturnas.getText().toString().length() == 0) {
                cadenaHoras += "0#";
            } else {
                cadenaHoras += view.hNocturnas.getText().toString() + "#";
            }
        }
        if (view.containerHorasFestivas.getVisibility() == View.GONE) {
            cadenaHoras += "0#";
        } else {
            if (view.hFestivas.getText().toString().length() == 0) {
                cadenaHoras += "0#";
            } else {
                cadenaHoras += view.hFestivas.getText().toString() + "#";
            }
        }
        if (view.containerHorasAveria.getVisibility() == View.GONE) {
            cadenaHoras += "0#";
        } else {
            if (view.hAveria.getText().toString().length() == 0) {
                cadenaHoras += "0#";
            } else {
                cadenaHoras += view.hAveria.getText().toString() + "#";
            }
        }
        if (view.containerHorasVehiculo.getVisibility() == View.GONE) {
            cadenaHoras += "0#";
        } else {
            if (view.hVehiculo.getText().toString().length() == 0) {
                cadenaHoras += "0#";
            } else {
                cadenaHoras += view.hVehiculo.getText().toString() + "#";
            }
        }
        if (view.containerHorasExtrasMasDos.getVisibility() == View.GONE) {
            cadenaHoras += "0#";
        } else {
            if (view.hExtrasMasDos.getText().toString().length() == 0) {
                cadenaHoras += "0#";
            } else {
                cadenaHoras += view.hExtrasMasDos.getText().toString() + "#";
            }
        }
        if (view.containerHorasSabado.getVisibility() == View.GONE) {
            cadenaHoras += "0#";
        } else {
            if (view.hSabado.getText().toString().length() == 0) {
                cadenaHoras += "0#";
            } else {
                cadenaHoras += view.hSabado.getText().toString() + "#";
            }
        }
        if (view.containerHorasViaje.getVisibility() == View.GONE) {
            cadenaHoras += "0#";
        } else {
            if (view.hViaje.getText().toString().length() == 0) {
                cadenaHoras += "0#";
            } else {
                cadenaHoras += view.hViaje.getText().toString() + "#";
            }
        }
        Log.d("CAMPOSNUEVOSHORAS", configParteDTO.verHorasInicioFin + ", " + configParteDTO.obligaHorasInicioFin);
        // Entry and exit are sent as the button texts, which can be the "--:--" placeholder when
        // they are shown but not mandatory; when hidden they are sent as "-#-".
        if (configParteDTO.verHorasInicioFin) {
            cadenaHoras += view.btnHoraInicio.getText().toString() + "#" + view.btnHoraFin.getText().toString();

        } else {
            cadenaHoras += "-#-";
        }
        Log.d("Cadena de horas", cadenaHoras);
        return cadenaHoras;
    }

    /**
     * Packs fifteen fields in a fixed order that the receiver must match: eight switches as 0 or
     * 1, night text, retén, retén-call text, three more switches, and mileage last, with no
     * trailing '#'. Empty text fields become "0".
     */
    public String getPluses() {
        String cadenaPluses;
        if (!inputPlusTurnos.isChecked()) {
            cadenaPluses = "0#";
        } else {
            cadenaPluses = "1#";
        }
        if (!inputPlusDobleTurno.isChecked()) {
            cadenaPluses += "0#";
        } else {
            cadenaPluses += "1#";
        }
        if (!inputPlusTripleTurno.isChecked()) {
            cadenaPluses += "0#";
        } else {
            cadenaPluses += "1#";
        }
        if (!inputPlusTensionAltura.isChecked()) {
            cadenaPluses += "0#";
        } else {
            cadenaPluses += "1#";
        }
        if (!inputPlusADistancia.isChecked()) {
            cadenaPluses += "0#";
        } else {
            cadenaPluses += "1#";
        }
        if (!inputPlusTensionDistancia.isChecked()) {
            cadenaPluses += "0#";
        } else {
            cadenaPluses += "1#";
        }
        if (!inputPlusPeligrosidad.isChecked()) {
            cadenaPluses += "0#";
        } else {
            cadenaPluses += "1#";
        }
        if (!inputPlusConduccion.isChecked()) {
            cadenaPluses += "0#";
        } else {
            cadenaPluses += "1#";
        }
        if (inputPlusNocturnidad.getText().toString().length() == 0) {
            cadenaPluses += "0#";
        } else {
            cadenaPluses += inputPlusNocturnidad.getText().toString() + "#";
        }
        // With numeric retén, the value comes from view's text field; otherwise it comes from this
        // class's Switch as 0 or 1. Either way, the retén slot stays tenth.
        if (configParteDTO.esRetenNumerico) {
            if (view.inputPlusReten.getText().toString().length() > 0) {
                cadenaPluses += view.inputPlusReten.getText().toString() + "#";
            } else {
                cadenaPluses += "0#";
            }
        } else if (!inputPlusReten.isChecked()) {
            cadenaPluses += "0#";
        } else {
            cadenaPluses += "1#";
        }
        if (inputPlusLlamadaReten.getText().toString().length() == 0) {
            cadenaPluses += "0#";
        } else {
            cadenaPluses += inputPlusLlamadaReten.getText().toString() + "#";
        }
        if (!inputPlusPresentacionFestivo.isChecked()) {
            cadenaPluses += "0#";
        } else {
            cadenaPluses += "1#";
        }
        if (!inputPlusAlojamientoLaborable.isChecked()) {
            cadenaPluses += "0#";
        } else {
            cadenaPluses += "1#";
        }
        if (!inputPlusAlojamientoFestivo.isChecked()) {
            cadenaPluses += "0#";
        } else {
            cadenaPluses += "1#";
        }
        if (view.inputPlusKilometraje.getText().toString().length() == 0) {
            cadenaPluses += "0";
        } else {
            cadenaPluses += view.inputPlusKilometraje.getText().toString();
        }

        return cadenaPluses;
    }

    /**
     * Gives "SI#" or "NO#" depending on whether work photos exist, followed by the text, or "-"
     * when it is empty, for example "NO#-".
     */
    public String getTrabajoRealizado() {
        // Devolvemos si se han subido fotos y el texto del campo trabajo realizado
        String cadena;
        if (activity.fotosTrabajo.size() > 0) {
            cadena = "SI#";
        } else {
            cadena = "NO#";
        }

        if (inputTrabajoRealizado.getText().toString().length() > 0) {
            cadena += inputTrabajoRealizado.getText().toString();
        } else {
            cadena += "-";
        }
        return cadena;
    }

    /**
     * Gives diet type, overnight stay and photos, for example "MEDIA#SI#NO". If no diet radio is
     * checked, the switch matches nothing and the result has only two fields, such as "NO#NO".
     */
    public String getDietas() {
        String cadena = "";

        switch (radioDietas.getCheckedRadioButtonId()) {
            case R.id.radioCompleta:
                cadena = "COMPLETA#";
                break;
            case R.id.radioInternacional:
                cadena = "INTERNACIONAL#";
                break;
            case R.id.radioMedia:
                cadena = "MEDIA#";
                break;
            case R.id.radioSinDieta:
                cadena = "NO#";
                break;
        }

        if (swPernoctacion.isChecked()) {
            cadena += "SI#";
        } else {
            cadena += "NO#";
        }

        // Si se han subido fotografías para justificar la dieta
        if (activity.fotosDietas.size() > 0) {
            cadena += "SI";
        } else {
            cadena += "NO";
        }

        return cadena;
    }

    /**
     * In mode 2, the first field reflects the company-vehicle checkbox. In every other mode it is
     * always "SI". An empty plate gives "-", and otherwise the plate comes from the presenter's
     * formatearMatricula. Empty hours and km become 0, for example "NO#-#0#0#0".
     */
    public String getVehiculos() {
        String cadena;
        if (configParteDTO.mostrarHora2) {

            if (esVehiculoEmpresaH2.isChecked()) {
                cadena = "SI#";
            } else {
                cadena = "NO#";
            }

            if (inputMatriculaH2.getText().toString().length() == 0) {
                cadena += "-#";
            } else {
                cadena += view.presenter.formatearMatricula() + "#";
            }

            if (inputHorasFuncionamientoH2.getText().toString().length() == 0) {
                cadena += "0#";
            } else {
                cadena += inputHorasFuncionamientoH2.getText().toString() + "#";
            }

            if (inputHorasParadaH2.getText().toString().length() == 0) {
                cadena += "0#";
            } else {
                cadena += inputHorasParadaH2.getText().toString() + "#";
            }

            if (inputKmH2.getText().toString().length() == 0) {
                cadena += "0";
            } else {
                cadena += inputKmH2.getText().toString();
            }
        } else {
            if (inputMatriculaH3.getText().toString().length() == 0) {
                cadena = "SI#";
                cadena += "-#";
            } else {
                cadena = "SI#";
                cadena += view.presenter.formatearMatricula() + "#";
            }

            if (inputHorasFuncionamientoH3.getText().toString().length() == 0) {
                cadena += "0#";
            } else {
                cadena += inputHorasFuncionamientoH3.getText().toString() + "#";
            }

            if (inputHorasParadaH3.getText().toString().length() == 0) {
                cadena += "0#";
            } else {
                cadena += inputHorasParadaH3.getText().toString() + "#";
            }

            if (inputKmH3.getText().toString().length() == 0) {
                cadena += "0";
            } else {
                cadena += inputKmH3.getText().toString();
            }
        }

        return cadena;
    }

    public String getMateriales() {
        String cadena = "";

        cadena += crearCSV();

        return cadena;
    }

    /**
     * Each material becomes "name;quantity#". Semicolons inside a name are replaced by commas so
     * that ';' stays the name/quantity separator. An empty list gives "-", for example two items
     * "Tubo;3#Codo;2#".
     */
    public String crearCSV() {
        StringBuilder sb = new StringBuilder();

        if (activity.materiales.size() > 0) {
            for (int i = 0; i < activity.materiales.size(); i++) {
                sb.append(activity.materiales.get(i).material.replace(";", ",") + ";" + activity.materiales.get(i).cantidad + "#");
            }

            String cadena = String.valueOf(sb);

            Log.d("", cadena);

            return cadena;
        } else {
            return "-";
        }
    }

    /**
     * Packs family code, work-unit code, units, finished flag, extra field and warranty obra, each
     * ending in '#'. Codes are the part before ". " of the selected spinner item. The aviso SAT
     * value is added, without a trailing '#', only when "AVISOS SAT" is selected. For example,
     * with nothing filled: "-#0#0#NO#-#-#".
     */
    public String getDatosExtraObra() {
        String cadena = "";
        Log.d("Ver familia", configParteDTO.verFamilia + "");
        Log.d("Familias size", view.familias.size() + "");
        Log.d("Fam spinner position", view.spinnerFamilias.getSelectedItemPosition() + "");

        // Reads family from view's spinnerFamilias, not from this class's spinnerFamilia field.
        // Position 0, or an empty list, sends "-".
        if (configParteDTO.verFamilia && view.familias.size() > 0 && view.spinnerFamilias.getSelectedItemPosition() != 0) {
            cadena = view.spinnerFamilias.getSelectedItem().toString().split("\\. ")[0] + "#";
        } else {
            cadena = "-#";
        }

        // Unlike family, a missing work unit is sent as "0", not "-".
        if (configParteDTO.verUnidadObra && activity.unidadesObra.size() > 0 && spinnerUnidadObra.getSelectedItemPosition() != 0) {
            cadena += spinnerUnidadObra.getSelectedItem().toString().split("\\. ")[0] + "#";
        } else {
            cadena += "0#";
        }

        if (inputUnidades.getText().toString().length() > 0) {
            cadena += inputUnidades.getText().toString() + "#";
        } else {
            cadena += "0#";
        }

        if (finalObra.isChecked()) {
            cadena += "SI#";
        } else {
            cadena += "NO#";
        }

        if (configParteDTO.verCampoAuxiliarObras) {
            if (view.inputCampoExtra.getText().toString().length() > 0) {
                cadena += view.inputCampoExtra.getText().toString() + "#";
            } else {
                cadena += "-#";
            }
        } else {
            cadena += "-#";
        }

        if (view.spinnerIncidencias.getSelectedItem().toString().equals("GARANTÍA")) {
            if (view.inputObraGarantia.getText().toString().length() > 0) {
                cadena += view.inputObraGarantia.getText().toString() + "#";
            } else {
                cadena += "-#";
            }
        } else {
            cadena += "-#";
        }

        if (view.spinnerIncidencias.getSelectedItem().toString().equals("AVISOS SAT")) {
            if (view.inputAvisoSAT.getText().toString().length() > 0) {
                cadena += view.inputAvisoSAT.getText().toString();
            } else {
                cadena += "-";
            }
        }

        Log.d("DatosExtraObra", cadena);

        return cadena;

    }


    // SELECCIÓN DE LA BRIGADA PARA EL ENVÍO
    public void getBrigada() {
        MySqliteOpenHelper mySqliteOpenHelper = new MySqliteOpenHelper(context);
        SQLiteDatabase db;
        db = mySqliteOpenHelper.getWritableDatabase();
        final ArrayList operarios = mySqliteOpenHelper.getOperarios(db);
        mySqliteOpenHelper.close();

        // With no operators, there is no crew to choose, so the crew is "-" and the activity's
        // insertarParte is called right away.
        if (operarios.size() == 0) {
            // Si no tenemos operarios para brigadas, lanzamos el envío
            cadenaBrigada = "-";
            activity.insertarParte();
        } else {
            // Desplegamos un dialog para escoger la brigada
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new SeleccionBrigada(view, view, PartesValidation.this, operarios).show(view.getSupportFragmentManager(), "seleccionBrigada");
                }
            });
        }
    }

    /**
     * Adds the fields needed only for the locally stored copy. The delegation sent is the code
     * before ". " in the selected item. tipoHoras follows the same mode order as the rest of the
     * class, and nothing is added if no mode is enabled.
     */
    public void añadirCamposLocales(Map<String, String> params) {
        // Devolvemos la delegación y el revisor para el parte local
        params.put("delegacion", activity.spinnerDelegaciones.getSelectedItem().toString().split("\\. ")[0]);
        params.put("nombreRevisor", activity.txtResponsable.getText().toString());

        if (configParteDTO.mostrarHora1) {
            params.put("tipoHoras", "H1");
        } else if (configParteDTO.mostrarHora2) {
            params.put("tipoHoras", "H2");
        } else if (configParteDTO.mostrarHora3) {
            params.put("tipoHoras", "H3");
        }
    }

    /**
     * Restarts the form activity for a new report and finishes the current one. Mode 2 carries
     * over the date, obra and date bounds, and passes the current end hour as the next start hour.
     * Mode 3 carries over only the date and bounds. In mode 1 nothing happens.
     */
    public void resetParte() {
        if (configParteDTO.mostrarHora2) {
            Intent intent = new Intent(context, FormularioPartesTrabajoView.class);
            intent.putExtra("fecha", view.fecha.getText().toString());
            intent.putExtra("horaInicio", view.spinnerHoraFin2.getSelectedItem().toString());
            intent.putExtra("obra", inputObra.getText().toString());
            intent.putExtra("fechaMinima", activity.fechaMinima);
            intent.putExtra("fechaMaxima", activity.fechaMaxima);
            context.startActivity(intent);
            activity.finish();
        } else if (configParteDTO.mostrarHora3) {
            Intent intent = new Intent(context, FormularioPartesTrabajoView.class);
            intent.putExtra("fecha", view.fecha.getText().toString());
            intent.putExtra("fechaMinima", activity.fechaMinima);
            intent.putExtra("fechaMaxima", activity.fechaMaxima);
            context.startActivity(intent);
            activity.finish();
        }
    }
}
