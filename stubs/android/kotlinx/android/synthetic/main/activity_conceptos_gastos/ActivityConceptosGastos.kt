// Stand-in for the Kotlin Android Extensions' synthetic properties (gone since Kotlin 1.8):
// the views of activity_conceptos_gastos that ConceptosGastos.kt reads.
package kotlinx.android.synthetic.main.activity_conceptos_gastos

import android.app.Activity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.valbenor.gestion.R

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.listaConceptos: RecyclerView get() = findViewById(R.id.listaConceptos)
