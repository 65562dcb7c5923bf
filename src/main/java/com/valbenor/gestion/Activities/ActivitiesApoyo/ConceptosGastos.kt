/*
 * Shows a one-column list of expense concepts received in the "concs" extra and hands the chosen
 * one back to the calling screen as an activity result. onCreate reads the list and gives it, with
 * this activity, to AdapterConceptosGastos. setConcepto sends the choice back as text in the
 * "concepto" extra with RESULT_OK and closes the screen.
 */
package com.valbenor.gestion.Activities.ActivitiesApoyo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valbenor.gestion.Adapters.AdapterConceptosGastos
import com.valbenor.gestion.DTO.conceptoGastoDTO
import com.valbenor.gestion.Global.Global
import com.valbenor.gestion.R
import kotlinx.android.synthetic.main.activity_conceptos_gastos.*

class ConceptosGastos : AppCompatActivity() {
    private lateinit var mAdapter:RecyclerView.Adapter<*>
    private lateinit var global: Global

    // Closes the screen and returns true, so the Up arrow leaves without calling setResult and the
    // caller gets no concept.
    override fun onSupportNavigateUp()
            = true.apply { finish() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_conceptos_gastos)
        var context: Context = this
        global = Global(this)
        setSupportActionBar(toolbar)
        this.toolbar.title = "Conceptos gastos"
        this.title = "Conceptos gastos"
        this.supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        @Suppress("UNCHECKED_CAST")
        var conc = this.intent.getSerializableExtra("concs") as ArrayList<conceptoGastoDTO>
        Log.d("concs", conc.size.toString())
        listaConceptos.layoutManager = GridLayoutManager(context, 1)
        mAdapter = AdapterConceptosGastos(conc, this, this)
        listaConceptos.adapter = mAdapter
    }

    fun setConcepto (concepto:conceptoGastoDTO ) {
        val returnIntent = Intent()
        // The result is one string, not the object. For example, codigo "12" and nombre "Dietas"
        // give "12. Dietas".
        returnIntent.putExtra("concepto",concepto.codigo+". "+concepto.nombre)
        setResult(Activity.RESULT_OK,returnIntent)
        finish()
    }

}
