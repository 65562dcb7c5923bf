/*
 * Shows a list of document headers passed in the launching intent and lets the user sign them by
 * swiping, through a FirmarDocumentoDeslizando helper bound to the adapter. Signed items are
 * removed from the in-memory list in two ways: firmado removes them by position and notifies the
 * adapter, while onActivityResult removes the matching code and rebuilds the adapter. Nothing is
 * fetched from the network here, so the list only reflects what the caller passed in. The help
 * menu opens a separate help activity.
 */
package com.valbenor.gestion.Activities.Personal.ActivitiesApoyo;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.valbenor.gestion.Activities.ActivitiesApoyo.Ayudas.AyudasCabecerasFirmas;
import com.valbenor.gestion.Adapters.AdapterCabecerasFirmas;
import com.valbenor.gestion.Objetos.CabeceraFirmas;
import com.valbenor.gestion.Objetos.Deslizando.FirmarDocumentoDeslizando;
import com.valbenor.gestion.R;

import java.util.ArrayList;

public class CabecerasFirmas extends AppCompatActivity {

    private RecyclerView listaCabeceras;

    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager layoutManager;

    private Toolbar toolbar;

    ArrayList<CabeceraFirmas> cabecerasDeFirmas;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cabeceras_firmas);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Firmas");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        listaCabeceras = findViewById(R.id.listaCabeceras);
        layoutManager = new GridLayoutManager(this,1);
        listaCabeceras.setLayoutManager(layoutManager);

        // Recoger lista de cabeceras y añadirlas al RecyclerView:
        cabecerasDeFirmas = new ArrayList<>();
        // The empty list made just above is replaced at once by the intent extra, via an unchecked
        // raw cast, so the adapter and the swipe helper share that same list instance.
        cabecerasDeFirmas = (ArrayList) getIntent().getSerializableExtra("arrayCabeceras");
        mAdapter = new AdapterCabecerasFirmas(CabecerasFirmas.this, cabecerasDeFirmas, CabecerasFirmas.this, this);
        listaCabeceras.setAdapter(mAdapter);

        // Deslizado para firmar:
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new FirmarDocumentoDeslizando((AdapterCabecerasFirmas) mAdapter, CabecerasFirmas.this));
        itemTouchHelper.attachToRecyclerView(listaCabeceras);

    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ayuda, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.ayuda) {
            // Ir a actividad de las preguntas frecuentes
            startActivity(new Intent(this, AyudasCabecerasFirmas.class));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {

        // Handles only request code 0 with RESULT_OK. The returned numDoc is compared against each
        // header's getCodigo.
        if(requestCode == 0)
        {
            if(resultCode == Activity.RESULT_OK)
            {
                // Si se ha firmado algún documento eliminarlo del listado en la posición desde donde se ha lanzado esta actividad
                // y refrescar el RecyclerView:

                // Saber de que número de línea forma parte:
                String numDoc = data.getStringExtra("numDoc");
                boolean eliminado = false;
                int i = 0;
                // The loop scans forward from index 0 and stops at the first header whose code
                // equals numDoc. Only that header is removed, even if later ones share the code.
                while(!eliminado)
                {
                    if(cabecerasDeFirmas.get(i).getCodigo().equals(numDoc))
                    {
                        cabecerasDeFirmas.remove(i);
                        // A new adapter is created over the shortened list instead of a notify
                        // call, so every row is rebound.
                        mAdapter = new AdapterCabecerasFirmas(CabecerasFirmas.this, cabecerasDeFirmas, CabecerasFirmas.this, this);
                        listaCabeceras.setAdapter(mAdapter);
                        eliminado = true;
                    }
                    i++;
                }
            }
        }
    }

    /**
     * posElemento must be a current index in cabecerasDeFirmas. For example, removing index 2 from
     * five items leaves four items, and notifyItemRangeChanged(2, 4) rebinds the rows that moved
     * up, so their stored positions stay correct.
     */
    public void firmado(int posElemento)
    {
        // Borrar elemento:
        cabecerasDeFirmas.remove(posElemento);
        mAdapter.notifyItemRemoved(posElemento);
        mAdapter.notifyItemRangeChanged(posElemento, cabecerasDeFirmas.size());
    }

    /**
     * Only shows an explanatory animation dialog. It has no effect on the list.
     */
    public void firmaRapida(View v)
    {
        // Explicación animada del icono de firma rápida pulsado:
        LottieAnimationView animationView = new LottieAnimationView(this);
        animationView.setAnimation(R.raw.mano);
        animationView.setScale(1f);
        animationView.loop(true);
        animationView.playAnimation();

        // Mostrar Alert Dialog:
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(animationView).setTitle("Nueva firma rápida")
                .setMessage("Ahora puedes firmar cualquier documento deslizando el que desees firmar.")
                .setCancelable(true)
                .setPositiveButton("OK", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int id)
                    {
                        dialog.cancel();
                    }
                }).create();
        AlertDialog alert = builder.create();
        alert.show();

    }

}
