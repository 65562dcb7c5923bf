package com.valbenor.gestion.Activities.Personal.PartesTrabajo;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valbenor.gestion.Adapters.AdapterListaDiasPartes;
import com.valbenor.gestion.Global.APIHelper;
import com.valbenor.gestion.Global.Global;
import com.valbenor.gestion.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

/**
 * Activity listing the open days of the current period. It owns the widgets and forwards every
 * user action to the presenter. The presenter calls back into the public methods below to fill it.
 */
public class PartesTrabajoView extends AppCompatActivity {

    // El PRESENTER relacionado
    private PartesTrabajoPresenter presenter;
    private Global global;

    // Elementos del LAYOUT
    private TextView txtInicioPeriodoPartes, txtFinPeriodoPartes, txtUltimoParteValidado, txtUltimoParteEnviado;
    public RecyclerView listaDias;
    private FloatingActionButton btnMas, btnPartesBrigada;
    private MaterialCardView cardGenerarPartesPorcentajes;

    // Lo usaremos para gestionar el RECYCLERVIEW de la VIEW
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter mAdapter;

    // Para mostrar o no la hamburguesa
    private boolean mostrarHamburguesa = false;

    /*
          Volver atrás al pulsar la flecha superior
    */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /*
         Se ejecuta al mostrar el MENU para ver las opciones disponibles

             Si tenemos acceso se muestra la primera opción del menú, sino se oculta.
    */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The hamburger option must be the first item of R.menu.settings. This runs again each
        // time invalidateOptionsMenu is called.
        if (mostrarHamburguesa == true) {
            menu.getItem(0).setVisible(true);
        } else {
            menu.getItem(0).setVisible(false);
        }
        return true;
    }

    /*
         Crea las OPCIONES del menú
    */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Infla el menú escogiendo el XML y pasándolo a "menu".
        getMenuInflater().inflate(R.menu.settings, menu);
        return true;
    }

    /*
         Gestionar clicks en menú
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Obtenemos el ID
        int id = item.getItemId();


        if (id == R.id.ajustes) {
            presenter.abrirAjustes();
        } else if (id == R.id.hamburguesa) {
            // Sends the period texts currently shown. Before the dates arrive, these are whatever
            // the fields hold.
            presenter.abrirFotosBrigada(txtInicioPeriodoPartes.getText().toString(), txtFinPeriodoPartes.getText().toString());
        }

        return super.onOptionsItemSelected(item);
    }


    /*
        CONSTRUCTOR DE LA VIEW *********************************
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partes_trabajo);

        // Configuración del TOOLBAR
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        myToolbar.setTitle("Partes de trabajo");
        setSupportActionBar(myToolbar);

        // Flecha de gestión superior para ir atrás
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Instancia del PRESENTER pasándole LA VIEW
        presenter = new PartesTrabajoPresenter(this, this);

        // Instanciamos el GLOBAL pasandole el contexto
        global = new Global(PartesTrabajoView.this);

        // Buscar VIEWS del este .xml
        findViews();

        // Gestionar el LAYOUT de la VIEW
        layoutManager = new GridLayoutManager(this, 1);
        listaDias.setLayoutManager(layoutManager);

        // Cargamos del PRESENTER, datos INICIALES
        obtenerFechasIniciales();

        // Registramos el acceso a Partes
        enviarMetricaAcceso();
    }

    /*
        Buscar ELEMENTOS de la VIEW
    */
    private void findViews() {
        txtInicioPeriodoPartes = (TextView) findViewById(R.id.txtInicioPeriodoPartes);
        txtFinPeriodoPartes = (TextView) findViewById(R.id.txtFinPeriodoPartes);
        txtUltimoParteValidado = (TextView) findViewById(R.id.txtUltimoParteValidado);
        txtUltimoParteEnviado = (TextView) findViewById(R.id.txtUltimoParteEnviado);

        listaDias = (RecyclerView) findViewById(R.id.listaDias);

        btnMas = (FloatingActionButton) findViewById(R.id.btnAbrirNuevoParte);
        btnPartesBrigada = (FloatingActionButton) findViewById(R.id.btnAbrirPartesBrigada);

        cardGenerarPartesPorcentajes = (MaterialCardView) findViewById(R.id.cardGenerarPartesPorcentajes);
    }


    /*
        Este método se encarga de mostrar la hamburguesa para navegar a las fotos de la brigada.
    */
    public void mostrarHamburguesa(boolean mostrar) {
        // Only switches the option on. A false argument leaves both the flag and the menu as they
        // are.
        if (mostrar == true) {
            mostrarHamburguesa = true;
            // Se ejecutará a mostrar el menú (onPrepareOptionsMenu)
            invalidateOptionsMenu();
        }
    }


    /*
        Estos métodos se encargan de efectuar una llamada al PRESENTER para que me traiga una información inicial. Además se encargan de mostrarla cuando vuelve.
    */
    public void obtenerFechasIniciales() {
        presenter.obtenerFechasIniciales();
    }

    // Pone texto al inicio del periodo
    public void setInicioPeriodo(String dato) {
        txtInicioPeriodoPartes.setText(dato);
    }

    // Pone texto al fin del periodo
    public void setFinPeriodo(String dato) {
        txtFinPeriodoPartes.setText(dato);
    }

    // Pone texto al último día en que el trabajador validó un parte
    public void setUltimoValidado(String dato) {
        txtUltimoParteValidado.setText(dato);
    }

    // Pone texto al último día en que el trabajador envió un parte
    public void setUltimoEnviado(String dato) {
        txtUltimoParteEnviado.setText(dato);
    }

    /*
        Mostrar el botón de mas para que el usuario cree un nuevo parte de trabajo.
    */
    public void verBotonMas() {
        btnMas.setVisibility(View.VISIBLE);
    }

    /*
        Ocultar el botón de mas.
    */
    public void ocultarBotonMas() {
        btnMas.setVisibility(View.GONE);
    }

    /*
        Mostrar el botón para ver los partes de la brigada.
    */
    public void verBotonBrigada() {
        btnPartesBrigada.setVisibility(View.VISIBLE);
    }

    /*
        Ocultar el botón de los partes de la brigada.
    */
    public void ocultarBotonBrigada() {
        btnPartesBrigada.setVisibility(View.GONE);
    }

    /*
        Mostrar el botón de mas y el botón para generar partes por porcentajes.
    */
    public void verBotonPorcentajes() {
        // Enseñar botón +
        btnMas.setVisibility(View.VISIBLE);

        // Enseñar botón de creación de partes por porcentajes
        cardGenerarPartesPorcentajes.setVisibility(View.VISIBLE);
        cardGenerarPartesPorcentajes.setClickable(true);
        // Each call replaces the previous click listener, so calling this again does not stack
        // listeners.
        cardGenerarPartesPorcentajes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.generarPartesPorcentajes();
            }
        });

    }

    /*
        Ocultar el botón para generar partes por porcentajes
    */
    public void ocultarBotonPorcentajes() {
        cardGenerarPartesPorcentajes.setVisibility(View.GONE);
    }

    // Encargado de PINTAR la LISTA de DÍAS
    public void setAdapter(ArrayList<String> diasArray, boolean esJefeBrigada) {
        // A new adapter is built on every call, so each day list fully replaces the previous one.
        mAdapter = new AdapterListaDiasPartes(this, diasArray, this, esJefeBrigada);
        listaDias.setAdapter((AdapterListaDiasPartes) mAdapter);
    }

    public void abrirDetalleParte(String item) {
        presenter.abrirDetalleParte(item);
    }

    public void nuevoParte(View view) {
        // The View argument is not used. The form receives the period texts currently shown.
        presenter.abrirNuevoParte(txtInicioPeriodoPartes.getText().toString(), txtFinPeriodoPartes.getText().toString());
    }

    public void abrirPartesBrigada(View view) {
        presenter.abrirPartesBrigada();
    }


    public void verSnackbar(String texto) {
        // Any view in the layout can anchor the Snackbar. This one needs findViews to have run.
        Snackbar.make(txtFinPeriodoPartes, texto, Snackbar.LENGTH_LONG)
                .show();
    }


    /*
        Este método se encarga de mostrar un aviso con título y contenido
     */
    public void muestraAlert(String titulo, String contenido) {
        // global.muestraAlert only builds the dialog, and showing it is left to this method.
        AlertDialog alertdialog = global.muestraAlert(titulo, contenido);
        alertdialog.show();
    }

    public AlertDialog muestraLoader(String dato) {
        // The caller keeps the dialog in order to dismiss it when its work ends.
        return global.muestraLoader(dato);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the initial data each time the screen comes back to the front, for example after
        // leaving a detail or form screen.
        obtenerFechasIniciales();
    }

    /*
        Este método se encarga de registrar una métrica de acceso a Partes
     */
    public void enviarMetricaAcceso() {
        // Called only from onCreate, so it counts each creation of the activity, not each return
        // through onResume.
        APIHelper apiHelper = new APIHelper(this);
        apiHelper.insertarMetrica("Acceso", "Partes");
    }
}
