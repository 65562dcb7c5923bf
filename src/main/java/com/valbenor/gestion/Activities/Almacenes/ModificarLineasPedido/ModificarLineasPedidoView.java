/*
 * Activity where the user enters the quantity received for each order line, with a text filter
 * over the descriptions. onCreate creates the presenter, which loads the lines from the intent and
 * binds them back through setAdapter. Each keystroke in the filter rebuilds the adapter with the
 * matching lines. The adapter reports edits through cantidadIntroducida, which maps the row to the
 * presenter's full list. Navigating up finishes without a result, so the edits are dropped.
 */
package com.valbenor.gestion.Activities.Almacenes.ModificarLineasPedido;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valbenor.gestion.Adapters.AdapterModificarLineasPedido;
import com.valbenor.gestion.Objetos.LineaPedido;
import com.valbenor.gestion.R;

import java.util.ArrayList;

public class ModificarLineasPedidoView extends AppCompatActivity {

    /**
     * The list currently shown: either the presenter's full list or a filtered subset of the same
     * objects.
     */
    ArrayList<LineaPedido> lineasPedido;
    private ModificarLineasPedidoPresenter presenter;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager layoutManager;
    EditText filtroLineaPedido;
    String delegacion, token;

    /**
     * Finishes without setResult, so the caller receives no edited lines.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modificar_lineas_pedido_view);

        filtroLineaPedido = findViewById(R.id.filtroLineaPedido);
        recyclerView = findViewById(R.id.listaLineasPedido);
        // A one-column grid, so it acts as a plain vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));

        presenter = new ModificarLineasPedidoPresenter(this, this);
        // Must run after recyclerView is found, because this calls back into setAdapter.
        presenter.setLineasPedido(getIntent());

        filtroLineaPedido.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                filtrar(s.toString());
            }
        });

    }

    /**
     * Matches case-insensitively on either description, and an empty text matches every line; for
     * example, "tor" matches "Tornillo". A new adapter is built on each call.
     */
    private void filtrar(String texto){
        ArrayList<LineaPedido> lineasFiltradas = new ArrayList<>();

        for (int i = 0; i < presenter.lineasPedido.size(); i++){
            if (presenter.lineasPedido.get(i).getDescMaterial2().toLowerCase().contains(texto.toLowerCase()) || presenter.lineasPedido.get(i).getDescMaterial().toLowerCase().contains(texto.toLowerCase()))
                lineasFiltradas.add(presenter.lineasPedido.get(i));
        }

        lineasPedido = lineasFiltradas;
        mAdapter = new AdapterModificarLineasPedido(this, lineasFiltradas, this);
        recyclerView.setAdapter((AdapterModificarLineasPedido)mAdapter);
    }

    public void setAdapter(ArrayList<LineaPedido> lineasPedido) {

        this.lineasPedido = lineasPedido;
        mAdapter = new AdapterModificarLineasPedido(this, lineasPedido, this);
        recyclerView.setAdapter((AdapterModificarLineasPedido)mAdapter);
    }

    public void resetearCantRecibida(View v){
        presenter.resetearCantRecibida();
        // Reapplies the current search, because the presenter's reset showed the full list.
        filtrar(filtroLineaPedido.getText().toString());
    }

    public void confirmarCambios(View view){
        presenter.confirmarCambios();
    }

    /**
     * Called by the adapter with the row position and the typed quantity. The row position is
     * in the list shown (the filtered one after a search), so the presenter gets that line's
     * position in the whole list.
     */
    public void cantidadIntroducida(int posicion, String cant){
        Log.d("VALORES", posicion + ", " + cant);
        presenter.cantidadIntroducida(presenter.lineasPedido.indexOf(lineasPedido.get(posicion)), cant);
    }

}
