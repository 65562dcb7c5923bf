/*
 * Shows a brigade's work reports in a swipe-to-delete list, with two collapsible filter lists for
 * workers and dates, and a counter of how many reports are shown. Loading, filtering and deletion
 * are handed to DetalleParteBrigadaPresenter. The presenter answers through the public setters
 * (setAdapter, setAdapterOperarios, setAdapterFechas, setTotalPartes, ponerParte, quitarParte).
 * Several of these post their work with runOnUiThread, so they can be reached from background
 * callbacks. The filter and report adapters receive this activity, and the public forwarding
 * methods (añadirPartes..., quitarPartes..., intentarBorrar) pass selections back to the
 * presenter.
 */
package com.valbenor.gestion.Activities.Personal.PartesTrabajo.DetalleParteBrigada;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.valbenor.gestion.Adapters.AdapterPartesPendientes;
import com.valbenor.gestion.Adapters.AdapterSeleccionOperarioBrigadaCheck;
import com.valbenor.gestion.DTO.operarioBrigadaDTO;
import com.valbenor.gestion.DTO.partePendienteDTO;
import com.valbenor.gestion.Global.Global;
import com.valbenor.gestion.Objetos.Deslizando.BorrarParteDeslizando;
import com.valbenor.gestion.R;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

public class DetalleParteBrigadaView extends AppCompatActivity {

    /**
     * fecha and tipoParte are passed unchanged to the presenter by getPartes, and fecha also by
     * intentarBorrar; tipoParte comes from the launching intent's "tipoParte" extra.
     */
    String fecha, tipoParte;
    private Global global;
    private RecyclerView listaPartes, listaOperarios, listaFechas;
    private MaterialCardView cardFiltroOperarios, cardExplicacionBorrado, cardFiltroFechas;
    private RecyclerView.LayoutManager layoutManager, layoutManager2, layoutManager3;
    private RecyclerView.Adapter mAdapter, adapterOperarios, adapterFechas;
    /**
     * Both filter lists start collapsed, so the first tap on a card shows its list and turns the
     * arrow from 0 to 180 degrees, and the next tap reverses both.
     */
    private boolean operariosDesplegados = false, fechasDesplegadas = false;
    private ImageView flechaOperarios, flechaFechas;
    public TextView txtTotalPartes;
    private DetalleParteBrigadaPresenter presenter;
    /**
     * Kept between calls so setAdapter can detach the previous swipe handler before attaching a
     * new one; otherwise each reload would stack another handler on the same list.
     */
    ItemTouchHelper itemTouchHelper;

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_detalle_parte_brigada_view);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Partes de brigada");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        global = new Global(this);
        // The activity is passed both as context and as the view the presenter reports back to.
        presenter = new DetalleParteBrigadaPresenter(this, this);

        findViews();
        // Read before getPartes below, because getPartes forwards tipoParte to the presenter.
        tipoParte = getIntent().getStringExtra("tipoParte");
        findViews();
        cardExplicacionBorrado.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                explicacionBorrado(view);
            }
        });

        // A one-column grid lays each list out as a plain vertical list; the layout managers are
        // set before getPartes so the lists can render as soon as adapters arrive.
        layoutManager = new GridLayoutManager(this, 1);
        listaPartes.setLayoutManager(layoutManager);
        layoutManager2 = new GridLayoutManager(this, 1);
        listaOperarios.setLayoutManager(layoutManager2);
        layoutManager3 = new GridLayoutManager(this, 1);
        listaFechas.setLayoutManager(layoutManager3);

        getPartes();

        cardFiltroOperarios.setClickable(true);
        cardFiltroOperarios.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag, the list visibility and the arrow angle change together, so the
                // arrow's resting angle always matches whether the list is shown.
                if (!operariosDesplegados) {
                    listaOperarios.setVisibility(View.VISIBLE);
                    cambiarIcono(flechaOperarios, 0, 180);
                    operariosDesplegados = true;
                } else {
                    listaOperarios.setVisibility(View.GONE);
                    cambiarIcono(flechaOperarios, 180, 0);
                    operariosDesplegados = false;
                }
            }
        });
        cardFiltroFechas.setClickable(true);
        cardFiltroFechas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!fechasDesplegadas) {
                    listaFechas.setVisibility(View.VISIBLE);
                    cambiarIcono(flechaFechas, 0, 180);
                    fechasDesplegadas = true;
                } else {
                    listaFechas.setVisibility(View.GONE);
                    cambiarIcono(flechaFechas, 180, 0);
                    fechasDesplegadas = false;
                }
            }
        });

    }

    public void findViews() {
        cardExplicacionBorrado = findViewById(R.id.cardExplicacionBorrado);
        listaPartes = (RecyclerView) findViewById(R.id.listaPartes);
        listaOperarios = (RecyclerView) findViewById(R.id.listaOperariosCheck);
        cardFiltroOperarios = findViewById(R.id.cardFiltroOperarios);
        flechaOperarios = (ImageView) findViewById(R.id.flechaOperarios);
        listaFechas = findViewById(R.id.listaFechasCheck);
        cardFiltroFechas = findViewById(R.id.cardFiltroFechas);
        flechaFechas = findViewById(R.id.flechaFechas);
        txtTotalPartes = findViewById(R.id.txtTotalPartes);
    }

    public void getPartes() {
        presenter.getPartes(fecha, tipoParte);
    }

    /**
     * The arrow turns about its own centre (pivot 0.5, 0.5 relative to itself) in 150 ms at
     * constant speed; setFillAfter keeps the end angle, so after 0→180 the arrow stays flipped
     * until the reverse 180→0 call.
     */
    public void cambiarIcono(ImageView i, int a, int b) { // Cambia la orientación de la flecha según se despliega la lista

        RotateAnimation anim = new RotateAnimation(a, b, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(150);
        anim.setInterpolator(new LinearInterpolator());
        anim.setFillAfter(true);
        i.startAnimation(anim);
    }

    /**
     * The adapter is built on the calling thread, but attaching it and the swipe helper is posted
     * to the UI thread; the count is the size of the list passed in, so 12 reports display "12".
     */
    public void setAdapter (ArrayList<partePendienteDTO> listaPartes) { // Recibe la lista de partes
        mAdapter = new AdapterPartesPendientes(this, listaPartes, this, true);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DetalleParteBrigadaView.this.listaPartes.setAdapter(mAdapter);
                // Detaching with null removes the old helper's touch listeners from the list
                // before a new one is created for the new adapter.
                if (itemTouchHelper != null) {
                    itemTouchHelper.attachToRecyclerView(null);
                }
                itemTouchHelper = new ItemTouchHelper(new BorrarParteDeslizando((AdapterPartesPendientes) mAdapter));
                itemTouchHelper.attachToRecyclerView(DetalleParteBrigadaView.this.listaPartes);
            }
        });
        setTotalPartes("" + listaPartes.size());
    }

    /**
     * Unlike setAdapter, this sets the adapter directly on the calling thread, so it has to be
     * called from the UI thread.
     */
    public void setAdapterOperarios (ArrayList<operarioBrigadaDTO> weblistaOperarios) { // Operarios de la brigada
        adapterOperarios = new AdapterSeleccionOperarioBrigadaCheck(this, weblistaOperarios, this);
        listaOperarios.setAdapter(adapterOperarios);
    }

    public void setAdapterFechas (ArrayList<String> listaFechas) { // Fechas de los partes
        // The same adapter class is used for dates through a different constructor that takes only
        // the string list and this activity.
        adapterFechas = new AdapterSeleccionOperarioBrigadaCheck(listaFechas, this);
        this.listaFechas.setAdapter(adapterFechas);
    }

    /**
     * Posted to the UI thread; any exception while setting the text is only printed, so the
     * counter may keep its old value.
     */
    public void setTotalPartes(final String numeroPartes) { // Actualiza el número de partes mostrado
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    txtTotalPartes.setText(numeroPartes);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void intentarBorrar(String numReg, int position) {
        // The adapter position travels with the record number so the matching row can later be
        // removed with quitarParte.
        presenter.intentarBorrar(fecha, numReg, position);
    }
    public void refrescarAdapter() {
        // Runs on the caller's thread and needs setAdapter to have run first, since mAdapter is
        // null until then.
        mAdapter.notifyDataSetChanged();
    }
    public void ponerParte() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    mAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * notifyItemRemoved only animates the row away; the item must already be gone from the
     * adapter's data or the list and data fall out of step.
     */
    public void quitarParte(final int pos) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    mAdapter.notifyItemRemoved(pos);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    public void añadirPartesTrabajador(String trabajadorSeleccionado) {
        presenter.añadirPartesTrabajador(trabajadorSeleccionado);
    }

    public void quitarPartesTrabajador(String trabajadorSeleccionado) {
        presenter.quitarPartesTrabajador(trabajadorSeleccionado);
    }

    public void añadirPartesFecha(String fechaPartesSeleccionado) {
        presenter.añadirPartesFecha(fechaPartesSeleccionado);
    }

    public void quitarPartesFecha(String fechaPartesQuitado) {
        presenter.quitarPartesFecha(fechaPartesQuitado);
    }

    public void explicacionBorrado(View view) {
        presenter.explicacionBorrado();
    }
    public void verSnackbar(String mensaje) {
        // The snackbar is anchored to the report list.
        global.verSnackbar(listaPartes, mensaje).show();
    }
    public void muestraAlert(String titulo, String mensaje) {
        global.muestraAlert(titulo, mensaje).show();
    }

    /**
     * The loader is shown here and returned so the caller can dismiss it when its work ends.
     */
    public AlertDialog muestraLoader(String mensaje) {
        AlertDialog loader = global.muestraLoader(mensaje);
        loader.show();
        return loader;
    }

    /**
     * Cancelable, so back or a tap outside closes the dialog without deleting; only the positive
     * button calls presenter.borradoMasivo, after closing the dialog.
     */
    public void borradoMasivo(View view) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Atención")
                .setMessage("Vas a borrar todos los partes que has seleccionado.\n\n" +
                        "¿Deseas continuar?")
                .setCancelable(true)
                .setPositiveButton("Borrar partes seleccionados" , new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        presenter.borradoMasivo();
                    }
                })
                .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                }).create();
        AlertDialog alert = alertDialog.create();
        alert.show();
    }



}
