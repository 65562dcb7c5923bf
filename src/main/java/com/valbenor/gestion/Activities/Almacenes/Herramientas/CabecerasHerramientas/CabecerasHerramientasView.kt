/*
 * Shows the herramientaDTO list passed in through the intent as a single-column RecyclerView,
 * titled with the intent's "categoria" value. onCreate binds the views first, then sets up the
 * toolbar, creates the presenter, reads the extras and finally attaches the adapter. The up arrow
 * and any other close go through the overridden finish, so each exit plays the same slide
 * animation.
 */
package com.valbenor.gestion.Activities.Almacenes.Herramientas.CabecerasHerramientas

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valbenor.gestion.Adapters.AdapterCabecerasHerramientas
import com.valbenor.gestion.DTO.conjuntoHerramientaDTO
import com.valbenor.gestion.DTO.herramientaDTO
import com.valbenor.gestion.R

class CabecerasHerramientasView : AppCompatActivity() {

    private lateinit var presenter: CabecerasHerramientasPresenter

    private lateinit var herramientas: ArrayList<herramientaDTO>
    private lateinit var toolsList: RecyclerView
    private lateinit var toolbar: Toolbar
    var categoria: String = ""

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cabeceras_herramientas_view)
        // Must run before setSupportActionBar and setAdapter, because both use lateinit views that
        // are only assigned here.
        findViews()

        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        presenter = CabecerasHerramientasPresenter(this, this)

        // Callers must always put a "herramientas" list; without it the cast of null throws.
        herramientas = intent.getSerializableExtra("herramientas") as ArrayList<herramientaDTO>
        // A missing "categoria" leaves both titles as the empty string.
        categoria = intent.getStringExtra("categoria") ?: ""
        toolbar.title = categoria
        title = categoria

        setAdapter()
    }


    private fun findViews() {
        toolbar = findViewById(R.id.toolbar)
        toolsList = findViewById(R.id.toolsList)
    }

    private fun setAdapter() {
        val list = arrayListOf<conjuntoHerramientaDTO>()
        // The conjuntoHerramientaDTO list is created empty here and nothing adds to it.
        val adapter = AdapterCabecerasHerramientas(herramientas, list, this, this, false)

        // A span count of 1 gives one item per row.
        toolsList.layoutManager = GridLayoutManager(this, 1)
        toolsList.adapter = adapter
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }
}
