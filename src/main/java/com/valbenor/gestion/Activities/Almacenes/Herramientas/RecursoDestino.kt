/*
 * Lets the user pick one resource from a name-to-resource map passed in the launching intent, and
 * returns the choice as the activity result. Typing in the filter field rebuilds the list from
 * only the matching entries. The full map stays unchanged, so each filter runs against all of it.
 * Picking an entry goes through checked, which sets the result and closes the screen.
 */
package com.valbenor.gestion.Activities.Almacenes.Herramientas

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valbenor.gestion.Adapters.AdapterRecursos
import com.valbenor.gestion.R

import java.util.Locale

class RecursoDestino : AppCompatActivity() {
    private lateinit var listaRecursos: RecyclerView
    private lateinit var filtroRecursos: EditText
    /**
     * Holds the full, unfiltered map from the "recursos" extra. It is read on every filter pass.
     */
    lateinit var recursos: HashMap<String,String>

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recurso_destino)
        setSupportActionBar(findViewById(R.id.toolbar))
        findViewById<Toolbar>(R.id.toolbar).title = ""
        title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        findViews()
        listaRecursos.layoutManager = GridLayoutManager(this,1)
        // The extra must be present and hold a HashMap; if it is missing, the cast of null to a
        // non-null type throws.
        recursos = intent.getSerializableExtra("recursos") as HashMap<String, String>
        listaRecursos.adapter = AdapterRecursos(recursos,this, this)

        filtroRecursos.addTextChangedListener(object : TextWatcher{
            // Runs the filter after every edit, including edits that clear the field.
            override fun afterTextChanged(editable: Editable) = filtrar(editable.toString())

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

        })

    }

    private fun findViews(){
        listaRecursos = findViewById(R.id.listaRecursos)
        filtroRecursos = findViewById(R.id.filtroRecursos)
    }

    /**
     * Keeps an entry if its key or its value contains the filter, ignoring case. Example: the
     * filter "TAL" keeps a value "taladro". An empty filter is contained in every string, so all
     * entries come back.
     */
    private fun filtrar(filtro: String) {
        val recursosFiltrados = HashMap<String,String>()
        recursos.forEach { (k,v) ->
            if(k.lowercase(Locale.getDefault()).contains(filtro.lowercase(Locale.getDefault())) ||
                    v.lowercase(Locale.getDefault()).contains(filtro.lowercase(Locale.getDefault()))){
                recursosFiltrados[k] = v
            }
        }
        // A new adapter is built for each filter pass, rather than the existing one being updated.
        listaRecursos.adapter = AdapterRecursos(recursosFiltrados,this,this)
    }

    /**
     * Returns the chosen name and resource under the keys "nombre" and "recurso" with RESULT_OK,
     * then closes the screen.
     */
    fun checked(nombre: String, recurso: String){
        val result = Intent()
        result.putExtra("nombre", nombre)
        result.putExtra("recurso", recurso)
        setResult(RESULT_OK, result)
        finish()
    }

    /**
     * Applies the same exit transition as the menu screen.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right)
    }
}
