/*
 * Activity that shows a brigade work report summary and lets the user change its values for each
 * worker. onCreate sets up the toolbar, binds every view, builds the presenter from the launching
 * intent, may ask it to load the work-done and diet files, wires the click listeners, and then
 * asks it for the brigade reports and general data. The presenter sends data back through the
 * public set* methods, adds tabs through addTabItem and shows optional rows through the ver*
 * methods. Choosing a tab makes the presenter load that tab's worker. Tapping a row card passes
 * the selected tab's text, plus a field key where one is needed, to the matching presenter edit
 * method, and fotosDietas can block diet edits.
 */
package com.valbenor.gestion.Activities.Personal.PartesTrabajo.ResumenPartesBrigadas;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valbenor.gestion.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

/**
 * It implements View.OnClickListener so that all the editable row cards and the send card share
 * the single onClick dispatcher below. The preview card is the only card with its own listener.
 */
public class ResumenPartesBrigadasView extends AppCompatActivity implements View.OnClickListener {

    /**
     * Built in onCreate after findViews. modificarPlusReten reads its configParteDTO field
     * directly, so that field must be filled before the reten row can be tapped.
     */
    private ResumenPartesBrigadasPresenter presenter;

    private Toolbar toolbar;


    /**
     * Each tab's text is the only worker identifier this class has. It is passed as-is to
     * cargarOperario and to every edit call in onClick.
     */
    private TabLayout tabLayout;
    //DATOS PARTE

    private TextView txtFecha;
    /**
     * These text fields show values that the presenter has already formatted, and no setter here
     * parses or checks them.
     */
    private TextView txtObra;
    private TextView txtFase;
    private TextView txtIncidencia;
    private TextView txtTrabajoRealizado;

    /**
     * Hour values arrive as strings and are shown unchanged. The field name uses a lowercase h,
     * but it is bound to R.id.txtHorasNormales.
     */
    private TextView txthorasNormales;
    private TextView txtHorasExtras;
    private TextView txtHorasNocturnas;
    private TextView txtHorasFestivas;
    private TextView txtHorasAveria;
    private TextView txtHorasVehiculo;
    private TextView txtHorasExtras2;
    private TextView txtHorasSabado;
    private TextView txtHorasViaje;

    /**
     * Most plus fields are filled from booleans and show SÍ or NO. Reten also has a String
     * overload that can show any text.
     */
    private TextView txtPlusTurnos;
    private TextView txtPlusDobleTurno;
    private TextView txtPlusTripleTurno;
    private TextView txtPlusTensionAltura;
    private TextView txtPlusDistancia;
    private TextView txtPlusTensionDistancia;
    private TextView txtPlusPeligrosidad;
    private TextView txtPlusConduccion;
    private TextView txtPlusReten;
    private TextView txtPlusPresentacionFestivo;
    private TextView txtPlusLlamadaReten;
    private TextView txtPlusNocturnidad;

    private TextView txtDieta;
    private TextView txtPernoctacion;

    private TextView txtMatricula;
    private TextView txtEsVehiculoEmpresa;
    private TextView txtHorasFuncionamiento;
    private TextView txtHorasParada;
    private TextView txtKmRealizados;

    private TextView txtObservaciones;


    /**
     * Containers are public and act as the tap targets. Tapping one starts an edit for the worker
     * in the selected tab, so every one of them is registered in setListeners.
     */
    public MaterialCardView containerObservaciones;

    public MaterialCardView containerHorasNormales;
    public MaterialCardView containerHorasExtras;
    public MaterialCardView containerHorasNocturnas;
    public MaterialCardView containerHorasFestivas;
    public MaterialCardView containerHorasAveria;
    public MaterialCardView containerHorasVehiculos;
    public MaterialCardView containerHorasExtras2;
    public MaterialCardView containerHorasSabado;
    public MaterialCardView containerHorasViaje;

    public MaterialCardView containerPlusTurnos;
    public MaterialCardView containerPlusDobleTurno;
    public MaterialCardView containerPlusTripleTurno;
    public MaterialCardView containerPlusTensionAltura;
    public MaterialCardView containerPlusDistancia;
    public MaterialCardView containerPlusTensionDistancia;
    public MaterialCardView containerPlusPeligrosidad;
    public MaterialCardView containerPlusConduccion;
    public MaterialCardView containerPlusReten;
    public MaterialCardView containerPlusPresentacionFestivo;
    public MaterialCardView containerPlusLlamadaReten;
    public MaterialCardView containerPlusNocturnidad;

    public MaterialCardView containerDieta;
    public MaterialCardView containerPernoctacion;

    public MaterialCardView containerMatricula;
    public MaterialCardView containerEsVehiculoEmpresa;
    public MaterialCardView containerHorasFuncionamiento;
    public MaterialCardView containerHorasParada;
    public MaterialCardView containerKmRealizados;

    /**
     * The preview card gets an anonymous listener in onCreate, while the send card goes through
     * onClick like the rows.
     */
    public MaterialCardView cardVistaPrevia;
    public MaterialCardView cardEnviar;


    /**
     * Read once from the intent in onCreate and never changed afterwards. onClick checks it before
     * allowing a diet edit.
     */
    private boolean fotosDietas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resumen_partes_brigadas_view);

        // The title is set before setSupportActionBar so the action bar takes it over. After that
        // call getSupportActionBar returns this toolbar, so enabling the up arrow works.
        toolbar = (Toolbar) findViewById(R.id.toolbarResumenParteBrigada);
        toolbar.setTitle("Resumen del parte");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Must run before setListeners, addTabItem or any setter, because until then every view
        // field is still null.
        findViews();

        // The activity is passed for both constructor parameters, together with the launching
        // intent.
        presenter = new ResumenPartesBrigadasPresenter(this, this, getIntent());

        //cogemos la imagen de trabajos realizados del intent   si la hay.
        try {
            // getBooleanExtra returns false when the extra is missing, so the file is loaded only
            // when the caller asked for it. Any exception from the load is printed and onCreate
            // continues.
            boolean hayTrabajoRealizado = getIntent().getBooleanExtra("hayFicheroTrabajoRealizado", false);
            Log.d("HAYFOTOSTRABAJO", ""+hayTrabajoRealizado);
            if (hayTrabajoRealizado) {
                presenter.cogerFicheroTrabajoRealizado();
            }
        }catch(Exception e){
            e.printStackTrace();
        }

        try {
            // The assignment finishes before cogerFicheroDietas runs. If that load throws,
            // fotosDietas stays true and diet edits are still allowed.
            fotosDietas = getIntent().getBooleanExtra("hayFicheroDietas",false);
            Log.d("HAYFOTOSDIETAS", ""+fotosDietas);
            if (fotosDietas) {
                presenter.cogerFicheroDietas();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // Listeners are wired before the data requests, so the rows can be tapped as soon as the
        // presenter fills them.
        setListeners();
        getPartesBrigada();
        getDatosGenerales();



        //TAB LISTENER
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab's display text is the key the presenter uses to load that worker.
                presenter.cargarOperario(tab.getText().toString());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        // Opens the preview through the presenter and does not depend on which tab is selected.
        cardVistaPrevia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                abrirVistaPrevia();
            }
        });



    }


    /**
     * Up navigation closes this activity and returns true so the toolbar arrow counts as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }


    /**
     * findViewById returns null for an id that is missing from the inflated layout, and that would
     * fail later in setListeners or a setter. The separator "linea" views are not cached here;
     * each ver* method looks them up again.
     */
    public void findViews() {
        tabLayout = findViewById(R.id.tabsBrigada);
        txtFecha = findViewById(R.id.txtFecha);
        txtObra = findViewById(R.id.txtObra);
        txtFase = findViewById(R.id.txtFase);
        txtIncidencia = findViewById(R.id.txtIncidencia);
        txtTrabajoRealizado = findViewById(R.id.txtTrabajoRealizado);

        txthorasNormales = findViewById(R.id.txtHorasNormales);
        txtHorasExtras = findViewById(R.id.txtHorasExtras);
        txtHorasNocturnas = findViewById(R.id.txtHorasNocturnas);
        txtHorasFestivas = findViewById(R.id.txtHorasFestivas);
        txtHorasAveria = findViewById(R.id.txtHorasAveria);
        txtHorasVehiculo = findViewById(R.id.txtHorasVehiculo);
        txtHorasExtras2 = findViewById(R.id.txtHorasExtras2);
        txtHorasSabado = findViewById(R.id.txtHorasSabado);
        txtHorasViaje = findViewById(R.id.txtHorasViaje);

        txtPlusTurnos = findViewById(R.id.txtPlusTurnos);
        txtPlusDobleTurno = findViewById(R.id.txtPlusDobleTurno);
        txtPlusTripleTurno = findViewById(R.id.txtPlusTripleTurno);
        txtPlusTensionAltura = findViewById(R.id.txtPlusTensionAltura);
        txtPlusDistancia = findViewById(R.id.txtPlusDistancia);
        txtPlusTensionDistancia = findViewById(R.id.txtPlusTensionDistancia);
        txtPlusPeligrosidad = findViewById(R.id.txtPlusPeligrosidad);
        txtPlusConduccion = findViewById(R.id.txtPlusConduccion);
        txtPlusReten = findViewById(R.id.txtPlusReten);
        txtPlusPresentacionFestivo = findViewById(R.id.txtPlusPresentacionFestivo);
        txtPlusLlamadaReten = findViewById(R.id.txtPlusLlamadaReten);
        txtPlusNocturnidad = findViewById(R.id.txtPlusNocturnidad);

        txtDieta = findViewById(R.id.txtDieta);
        txtPernoctacion = findViewById(R.id.txtPernoctacion);

        txtMatricula = findViewById(R.id.txtMatricula);
        txtEsVehiculoEmpresa = findViewById(R.id.txtEsVehiculoEmpresa);
        txtHorasFuncionamiento = findViewById(R.id.txtHorasFuncionamiento);
        txtHorasParada = findViewById(R.id.txtHorasParada);
        txtKmRealizados = findViewById(R.id.txtKmRealizados);

        txtObservaciones = findViewById(R.id.txtObservaciones);

        // Containers are bound after the text fields. Every container used by setListeners must be
        // bound here, or setOnClickListener will be called on null.
        containerHorasNormales = findViewById(R.id.containerHorasNormales);
        containerHorasExtras = findViewById(R.id.containerHorasExtras);
        containerHorasNocturnas = findViewById(R.id.containerHorasNocturnas);
        containerHorasFestivas = findViewById(R.id.containerHorasFestivas);
        containerHorasAveria = findViewById(R.id.containerHorasAveria);
        containerHorasVehiculos = findViewById(R.id.containerHorasVehiculos);
        containerHorasExtras2 = findViewById(R.id.containerHorasExtras2);
        containerHorasSabado = findViewById(R.id.containerHorasSabado);
        containerHorasViaje = findViewById(R.id.containerHorasViaje);

        containerPlusTurnos = findViewById(R.id.containerPlusTurnos);
        containerPlusDobleTurno = findViewById(R.id.containerPlusDobleTurno);
        containerPlusTripleTurno = findViewById(R.id.containerPlusTripleTurno);
        containerPlusTensionAltura = findViewById(R.id.containerPlusTensionAltura);
        containerPlusDistancia = findViewById(R.id.containerPlusDistancia);
        containerPlusTensionDistancia = findViewById(R.id.containerPlusTensionDistancia);
        containerPlusPeligrosidad = findViewById(R.id.containerPlusPeligrosidad);
        containerPlusConduccion = findViewById(R.id.containerPlusConduccion);
        containerPlusReten = findViewById(R.id.containerPlusReten);
        containerPlusPresentacionFestivo = findViewById(R.id.containerPlusPresentacionFestivo);
        containerPlusLlamadaReten = findViewById(R.id.containerPlusLlamadaReten);
        containerPlusNocturnidad = findViewById(R.id.containerPlusNocturnidad);

        containerDieta = findViewById(R.id.containerDieta);
        containerPernoctacion = findViewById(R.id.containerPernoctacion);

        containerMatricula = findViewById(R.id.containerMatricula);
        containerEsVehiculoEmpresa = findViewById(R.id.containerEsVehiculoEmpresa);
        containerHorasFuncionamiento = findViewById(R.id.containerHorasFuncionamiento);
        containerHorasParada = findViewById(R.id.containerHorasParada);
        containerKmRealizados = findViewById(R.id.containerKmRealizados);

        containerObservaciones = findViewById(R.id.containerObservaciones);

        cardVistaPrevia = findViewById(R.id.cardVistaPrevia);
        cardEnviar = findViewById(R.id.cardEnviar);

    }

    /**
     * Every editable row and the send card route to this.onClick, and onClick tells them apart by
     * view id. A new row needs both a registration here and a case in onClick.
     */
    public void setListeners() {
        containerHorasNormales.setOnClickListener(this);
        containerHorasExtras.setOnClickListener(this);
        containerHorasNocturnas.setOnClickListener(this);
        containerHorasFestivas.setOnClickListener(this);
        containerHorasAveria.setOnClickListener(this);
        containerHorasVehiculos.setOnClickListener(this);
        containerHorasExtras2.setOnClickListener(this);
        containerHorasSabado.setOnClickListener(this);
        containerHorasViaje.setOnClickListener(this);

        containerPlusTurnos.setOnClickListener(this);
        containerPlusDobleTurno.setOnClickListener(this);
        containerPlusTripleTurno.setOnClickListener(this);
        containerPlusTensionAltura.setOnClickListener(this);
        containerPlusDistancia.setOnClickListener(this);
        containerPlusTensionDistancia.setOnClickListener(this);
        containerPlusPeligrosidad.setOnClickListener(this);
        containerPlusConduccion.setOnClickListener(this);
        containerPlusReten.setOnClickListener(this);
        containerPlusPresentacionFestivo.setOnClickListener(this);
        containerPlusLlamadaReten.setOnClickListener(this);
        containerPlusNocturnidad.setOnClickListener(this);

        containerDieta.setOnClickListener(this);
        containerPernoctacion.setOnClickListener(this);

        containerMatricula.setOnClickListener(this);
        containerEsVehiculoEmpresa.setOnClickListener(this);
        containerHorasFuncionamiento.setOnClickListener(this);
        containerHorasParada.setOnClickListener(this);
        containerKmRealizados.setOnClickListener(this);
        containerObservaciones.setOnClickListener(this);

        cardEnviar.setOnClickListener(this);
    }

    /**
     * Hands the request to the presenter, which fills the tabs through addTabItem.
     */
    public void getPartesBrigada() {
        presenter.getPartesBrigada();
    }

    /**
     * addTab appends the new tab, so the last index is the new tab and gets the text. Tab 0 is
     * then selected again, so the first worker stays selected. For example, with tabs [A], adding
     * B gives a count of 2, index 1 gets B, and A stays selected.
     */
    public void addTabItem(String item) {
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.getTabAt(tabLayout.getTabCount() -1).setText(item);
        tabLayout.getTabAt(0).select();
    }

    /**
     * Hands the request for report-wide data, such as date and site, to the presenter.
     */
    public void getDatosGenerales() {
        presenter.getDatosGenerales();
    }


    /**
     * Used by the preview card's listener.
     */
    public void abrirVistaPrevia() {
        presenter.abrirVistaPrevia();
    }

    /**
     * The header setters from here to setTrabajoRealizado write the given string straight into
     * their field.
     */
    public void setFecha(String fecha) {
        txtFecha.setText(fecha);
    }

    public void setObra(String obra) {
        txtObra.setText(obra);
    }

    public void setFase(String fase) {
        txtFase.setText(fase);
    }

    public void setIncidencia(String incidencia) {
        txtIncidencia.setText(incidencia);
    }

    public void setTrabajoRealizado(String trabajoRealizado) {
        txtTrabajoRealizado.setText(trabajoRealizado);
    }

    public void setHorasNormales(String horasNormales) {
        txthorasNormales.setText(horasNormales);
    }

    public void setHorasExtras(String horasExtras) {
        txtHorasExtras.setText(horasExtras);
    }

    public void setHorasNocturnas(String horasNocturnas) {
        txtHorasNocturnas.setText(horasNocturnas);
    }

    public void setHorasFestivos(String horasFestivas) {
        txtHorasFestivas.setText(horasFestivas);
    }

    public void setHorasAveria(String horasAveria) {
        txtHorasAveria.setText(horasAveria);
    }

    public void setHorasVehiculos(String horasVehiculos) {
        txtHorasVehiculo.setText(horasVehiculos);
    }

    public void setHorasExtras2(String horasExtras2) {
        txtHorasExtras2.setText(horasExtras2);
    }

    public void setHorasSabado(String horasSabado) {
        txtHorasSabado.setText(horasSabado);
    }

    public void setHorasViaje(String horasViaje) {
        txtHorasViaje.setText(horasViaje);
    }

    /**
     * Boolean plus setters map true to SÍ and false to NO. The text written here is display text
     * only and is not read back anywhere in this class.
     */
    public void setPlusTurnos(boolean plusTurnos) {
        if (plusTurnos) {
            txtPlusTurnos.setText("SÍ");
        }else{
            txtPlusTurnos.setText("NO");
        }
    }

    public void setPlusDobleTurno(boolean plusDobleTurno) {
        if (plusDobleTurno) {
            txtPlusDobleTurno.setText("SÍ");
        }else{
            txtPlusDobleTurno.setText("NO");
        }
    }

    public void setPlusTripleTurno(boolean plusTripleTurno) {
        if (plusTripleTurno) {
            txtPlusTripleTurno.setText("SÍ");
        }else{
            txtPlusTripleTurno.setText("NO");
        }
    }

    public void setPlusTensionAltura(boolean plusTensionAltura) {
        if (plusTensionAltura) {
            txtPlusTensionAltura.setText("SÍ");
        }else{
            txtPlusTensionAltura.setText("NO");
        }
    }

    public void setPlusDistancia(boolean plusDistancia) {
        if (plusDistancia) {
            txtPlusDistancia.setText("SÍ");
        }else{
            txtPlusDistancia.setText("NO");
        }
    }

    public void setPlusTensionDistancia(boolean plusTensionDistancia) {
        if (plusTensionDistancia) {
            txtPlusTensionDistancia.setText("SÍ");
        }else{
            txtPlusTensionDistancia.setText("NO");
        }
    }

    public void setPlusPeligrosidad(boolean plusPeligrosidad) {
        if (plusPeligrosidad) {
            txtPlusPeligrosidad.setText("SÍ");
        }else{
            txtPlusPeligrosidad.setText("NO");
        }
    }

    public void setPlusConduccion(boolean plusConduccion) {
        if (plusConduccion) {
            txtPlusConduccion.setText("SÍ");
        }else{
            txtPlusConduccion.setText("NO");
        }
    }

    public void setPlusReten(boolean plusReten) {
        if (plusReten) {
            txtPlusReten.setText("SÍ");
        }else{
            txtPlusReten.setText("NO");
        }
    }

    /**
     * String overload of setPlusReten. It shows any value verbatim, such as a number, instead of
     * the SÍ/NO pair.
     */
    public void setPlusReten(String valor) {
        txtPlusReten.setText(valor);
    }

    public void setPlusPresentacionFestivo(boolean plusPresentacionFestivo) {
        if (plusPresentacionFestivo) {
            txtPlusPresentacionFestivo.setText("SÍ");
        }else{
            txtPlusPresentacionFestivo.setText("NO");
        }
    }

    public void setPlusLlamadaReten(boolean plusLlamadaReten) {
        if (plusLlamadaReten) {
            txtPlusLlamadaReten.setText("SÍ");
        }else{
            txtPlusLlamadaReten.setText("NO");
        }
    }

    public void setPlusNocturnidad(boolean plusNocturnidad) {
        if (plusNocturnidad) {
            txtPlusNocturnidad.setText("SÍ");
        }else{
            txtPlusNocturnidad.setText("NO");
        }
    }

    /**
     * The diet row takes a display string, while the overnight row next to it takes a boolean.
     */
    public void setDieta(String dieta) {
        txtDieta.setText(dieta);
    }

    public void setPernoctacion(boolean pernoctacion) {
        if (pernoctacion) {
            txtPernoctacion.setText("SÍ");
        }else{
            txtPernoctacion.setText("NO");
        }
    }

    public void setMatricula(String matricula) {
        txtMatricula.setText(matricula);
    }

    /**
     * Takes a boolean and shows SÍ or NO. verVehiculos takes a separate string to decide which
     * vehicle rows to show.
     */
    public void setEsVehiculoEmpresa(boolean esVehiculoEmpresa) {
        if (esVehiculoEmpresa) {
            txtEsVehiculoEmpresa.setText("SÍ");
        }else{
            txtEsVehiculoEmpresa.setText("NO");
        }
    }

    public void setHorasFuncionamiento(String horasFuncionamiento) {
        txtHorasFuncionamiento.setText(horasFuncionamiento);
    }

    public void setHorasParada(String horasParada) {
        txtHorasParada.setText(horasParada);
    }

    public void setKmRealizados(String kmRealizados) {
        txtKmRealizados.setText(kmRealizados);
    }

    public void setObservaciones(String observaciones) {
        txtObservaciones.setText(observaciones);
    }

    /**
     * getSelectedTabPosition returns -1 when no tab is selected, getTabAt(-1) returns null, and so
     * nombreEnTab becomes null. In that case every tap except the send card is ignored, because
     * all the edits need a worker name.
     */
    @Override
    public void onClick(View view) {
        // Set only in the numeric cases. It holds the field key passed to modificarNumero.
        String tipoHora = "";
        int id = view.getId();
        int indiceTab = tabLayout.getSelectedTabPosition();
        TabLayout.Tab tabSeleccionada = tabLayout.getTabAt(indiceTab);
        String nombreEnTab = tabSeleccionada != null ? tabSeleccionada.getText().toString() : null;
        if (nombreEnTab == null && id != R.id.cardEnviar) {
            return;
        }
        switch (id) {
            // Each hours row passes a fixed key and the worker name to the shared modificarNumero.
            // The presenter tells the fields apart by that key string, so renaming a key changes
            // which field is edited.
            case R.id.containerHorasNormales:
                tipoHora = "hNormales";
                presenter.modificarNumero(tipoHora, nombreEnTab);
                break;

            case R.id.containerHorasExtras:
                tipoHora = "hExtras";
                presenter.modificarNumero(tipoHora, nombreEnTab);
                break;

            case R.id.containerHorasNocturnas:
                tipoHora = "hNocturnas";
                presenter.modificarNumero(tipoHora, nombreEnTab);
                break;

            case R.id.containerHorasFestivas:
                tipoHora = "hFestivas";
                presenter.modificarNumero(tipoHora, nombreEnTab);
                break;

            case R.id.containerHorasAveria:
                tipoHora = "hAveria";
                presenter.modificarNumero(tipoHora, nombreEnTab);
                break;

            case R.id.containerHorasVehiculos:
                tipoHora = "hVehiculos";
                presenter.modificarNumero(tipoHora, nombreEnTab);
                break;

            case R.id.containerHorasExtras2:
                tipoHora = "hExtras2";
                presenter.modificarNumero(tipoHora, nombreEnTab);
                break;

            case R.id.containerHorasSabado:
                tipoHora = "hSabado";
                presenter.modificarNumero(tipoHora, nombreEnTab);
                break;

            case R.id.containerHorasViaje:
                tipoHora = "hViaje";
                presenter.modificarNumero(tipoHora, nombreEnTab);
                break;

            // Yes/no plus rows each call their own presenter method with only the worker name.
            case R.id.containerPlusTurnos:
                presenter.modificarPlusTurnos(nombreEnTab);
                break;

            case R.id.containerPlusDobleTurno:
                presenter.modificarPlusDobleTurno(nombreEnTab);
                break;

            case R.id.containerPlusTripleTurno:
                presenter.modificarPlusTripleTurno(nombreEnTab);
                break;

            case R.id.containerPlusTensionAltura:
                presenter.modificarPlusTensionAltura(nombreEnTab);
                break;

            case R.id.containerPlusDistancia:
                presenter.modificarPlusDistancia(nombreEnTab);
                break;

            case R.id.containerPlusTensionDistancia:
                presenter.modificarPlusTensionDistancia(nombreEnTab);
                break;

            case R.id.containerPlusPeligrosidad:
                presenter.modificarPlusPeligrosidad(nombreEnTab);
                break;

            case R.id.containerPlusConduccion:
                presenter.modificarPlusConduccion(nombreEnTab);
                break;

            // Goes through the local helper because reten can be numeric or yes/no, depending on
            // the presenter's configuration.
            case R.id.containerPlusReten:
                modificarPlusReten(nombreEnTab);
                break;

            case R.id.containerPlusPresentacionFestivo:
                presenter.modificarPlusPresentacionFestivo(nombreEnTab);
                break;

            case R.id.containerPlusLlamadaReten:
                presenter.modificarPlusLlamadaReten(nombreEnTab);
                break;

            case R.id.containerPlusNocturnidad:
                presenter.modificarPlusNocturnidad(nombreEnTab);
                break;

            // The diet edit is allowed only when the intent reported a diet file. Otherwise a
            // short Snackbar anchored on the diet card explains that a photo is required.
            case R.id.containerDieta:
                if(fotosDietas) {
                    presenter.modificarDieta(nombreEnTab);
                }else{
                    Snackbar.make(containerDieta, "No hay fotos de dieta. Para incluir dieta debe adjuntarse foto desde el formulario.", Snackbar.LENGTH_SHORT).show();
                }
                break;

            case R.id.containerPernoctacion:
                presenter.modificarPernoctacion(nombreEnTab);
                break;

            // Free-text fields share modificarTexto, and a key string picks which field is edited.
            case R.id.containerMatricula:
                presenter.modificarTexto("matricula", nombreEnTab);
                break;

            case R.id.containerEsVehiculoEmpresa:
                presenter.modificarEsVehiculoEmpresa(nombreEnTab);
                break;

            // The vehicle-use numeric rows reuse modificarNumero with their own keys, including
            // kilometres, which is not an hours value.
            case R.id.containerHorasFuncionamiento:
                tipoHora = "hFuncionamiento";
                presenter.modificarNumero(tipoHora, nombreEnTab);
                break;

            case R.id.containerHorasParada:
                tipoHora = "hParada";
                presenter.modificarNumero(tipoHora, nombreEnTab);
                break;

            case R.id.containerKmRealizados:
                tipoHora = "kmRealizados";
                presenter.modificarNumero(tipoHora, nombreEnTab);
                break;

            case R.id.containerObservaciones:
                presenter.modificarTexto("observaciones", nombreEnTab);
                break;

            // The only case that runs with a null worker name. It is the last case, so the missing
            // break has no effect.
            case R.id.cardEnviar:
                presenter.enviarPadre();
        }
    }

    /**
     * Reads esRetenNumerico from the presenter at tap time. When it is true, the row is edited as
     * a number under the key plusReten. When it is false, the presenter's own reten method is
     * called.
     */
    public void modificarPlusReten(String nombreEnTab) {
        if (presenter.configParteDTO.esRetenNumerico) {
            presenter.modificarNumero("plusReten", nombreEnTab);
        } else {
            presenter.modificarPlusReten(nombreEnTab);
        }
    }

    /**
     * Each ver* method makes a row card and its separator line visible. These methods never hide
     * anything, so a row stays visible for the rest of the activity.
     */
    public void verHExtras() {
        containerHorasExtras.setVisibility(View.VISIBLE);
        findViewById(R.id.lineaHorasExtra).setVisibility(View.VISIBLE);
    }

    public void verHNocturnas() {
        containerHorasNocturnas.setVisibility(View.VISIBLE);
        findViewById(R.id.lineaHorasNocturnas).setVisibility(View.VISIBLE);
    }

    public void verHFestivos() {
        containerHorasFestivas.setVisibility(View.VISIBLE);
        findViewById(R.id.lineaHorasFestivas).setVisibility(View.VISIBLE);
    }

    /**
     * The separator id here is linearHorasAveria, not the linea… pattern the other rows use. It
     * must match the layout exactly.
     */
    public void verHAveria() {
        containerHorasAveria.setVisibility(View.VISIBLE);
        findViewById(R.id.linearHorasAveria).setVisibility(View.VISIBLE);
    }

    public void verHVehiculos() {
        containerHorasVehiculos.setVisibility(View.VISIBLE);
        findViewById(R.id.lineaHorasVehiculos).setVisibility(View.VISIBLE);
    }

    public void verHExtras2() {
        containerHorasExtras2.setVisibility(View.VISIBLE);
        findViewById(R.id.lineaHorasExtras2).setVisibility(View.VISIBLE);
    }

    public void verHSabado() {
        containerHorasSabado.setVisibility(View.VISIBLE);
        findViewById(R.id.lineaHorasSabado).setVisibility(View.VISIBLE);
    }

    public void verHViaje() {
        containerHorasViaje.setVisibility(View.VISIBLE);
        findViewById(R.id.lineaHorasViaje).setVisibility(View.VISIBLE);
    }

    public void verPlusTurnos() {
        containerPlusTurnos.setVisibility(View.VISIBLE);
        findViewById(R.id.lineaPlusTurnos).setVisibility(View.VISIBLE);
    }

    public void verPlusDobleTurno() {
        containerPlusDobleTurno.setVisibility(View.VISIBLE);
        findViewById(R.id.lineaPlusDobleTurno).setVisibility(View.VISIBLE);
    }

    public void verPlusTripleTurno() {
        containerPlusTripleTurno.setVisibility(View.VISIBLE);
        findViewById(R.id.lineaPlusTripleTurno).setVisibility(View.VISIBLE);
    }

    public void verPlusTensionAltura() {
        containerPlusTensionAltura.setVisibility(View.VISIBLE);
        findViewById(R.id.lineaPlusTensionAltura).setVisibility(View.VISIBLE);
    }

    public void verPlusDistancia() {
        containerPlusDistancia.setVisibility(View.VISIBLE);
        findViewById(R.id.lineaPlusDistancia).setVisibility(View.VISIBLE);
    }

    public void verPlusTensionDistancia() {
        containerPlusTensionDistancia.setVisibility(View.VISIBLE);
        findViewById(R.id.lineaPlusTensionDistancia).setVisibility(View.VISIBLE);
    }

    public void verPlusPeligrosidad() {
        containerPlusPeligrosidad.setVisibility(View.VISIBLE);
        findViewById(R.id.lineaPlusPeligrosidad).setVisibility(View.VISIBLE);
    }

    public void verPlusConduccion() {
        containerPlusConduccion.setVisibility(View.VISIBLE);
        findViewById(R.id.lineaPlusConduccion).setVisibility(View.VISIBLE);
    }

    public void verPlusReten() {
        containerPlusReten.setVisibility(View.VISIBLE);
        findViewById(R.id.lineaPlusReten).setVisibility(View.VISIBLE);
    }

    public void verPlusPresentacionFestivo() {
        containerPlusPresentacionFestivo.setVisibility(View.VISIBLE);
        findViewById(R.id.lineaPlusPresentacionFestivo).setVisibility(View.VISIBLE);
    }

    public void verPlusLlamadaReten() {
        containerPlusLlamadaReten.setVisibility(View.VISIBLE);
        findViewById(R.id.lineaPlusLlamadaReten).setVisibility(View.VISIBLE);
    }

    public void verPlusNocturnidad() {
        containerPlusNocturnidad.setVisibility(View.VISIBLE);
        findViewById(R.id.lineaPlusNocturnidad).setVisibility(View.VISIBLE);
    }

    /**
     * Diet and overnight rows are always shown together by this one call.
     */
    public void verDietas() {
        containerDieta.setVisibility(View.VISIBLE);
        findViewById(R.id.lineaDieta).setVisibility(View.VISIBLE);

        containerPernoctacion.setVisibility(View.VISIBLE);
        findViewById(R.id.lineaPernoctacion).setVisibility(View.VISIBLE);
    }

    /**
     * The company-vehicle flag and kilometre rows are always shown. The check on the next lines is
     * an exact, case-sensitive match on "SI" without an accent, unlike the "SÍ" the boolean
     * setters write, so "Si" or "SÍ" fall into the else branch.
     */
    public void verVehiculos(String esVehiculoEmpresa) {
        containerEsVehiculoEmpresa.setVisibility(View.VISIBLE);
        findViewById(R.id.lineaVehiculoEmpresa).setVisibility(View.VISIBLE);

        containerKmRealizados.setVisibility(View.VISIBLE);
        findViewById(R.id.lineaKmRealizados).setVisibility(View.VISIBLE);

        // Only this method can hide rows. Calling it again with a different value toggles plate,
        // running hours and stopped hours without touching the rows shown above.
        if (esVehiculoEmpresa.equals("SI")) {
            containerMatricula.setVisibility(View.VISIBLE);
            findViewById(R.id.lineaMatricula).setVisibility(View.VISIBLE);

            containerHorasFuncionamiento.setVisibility(View.VISIBLE);
            findViewById(R.id.lineaHorasFuncionamiento).setVisibility(View.VISIBLE);

            containerHorasParada.setVisibility(View.VISIBLE);
            findViewById(R.id.lineaHorasParada).setVisibility(View.VISIBLE);
        } else {
            // The three cards and their separator lines are set to GONE here.
            containerMatricula.setVisibility(View.GONE);
            findViewById(R.id.lineaMatricula).setVisibility(View.GONE);
            containerHorasFuncionamiento.setVisibility(View.GONE);
            findViewById(R.id.lineaHorasFuncionamiento).setVisibility(View.GONE);
            containerHorasParada.setVisibility(View.GONE);
            findViewById(R.id.lineaHorasParada).setVisibility(View.GONE);
        }
    }
}
