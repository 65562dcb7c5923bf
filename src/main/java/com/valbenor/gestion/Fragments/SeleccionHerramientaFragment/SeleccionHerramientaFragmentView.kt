/*
 * A bottom sheet that shows the tools and tool sets it is given, filters them as the user types,
 * and passes choices back to the hosting FormularioParteHerramientaView activity. When the view is
 * built, items already flagged marcado become the starting selection. The adapter is handed this
 * fragment, so its rows can reach the public add/drop, set and verHerramientasConjunto methods.
 * Those methods either change the two selection lists or forward a code to the activity. In
 * multiple-selection mode, the confirm button sends both lists together and closes the sheet;
 * otherwise that button is hidden.
 */
package com.valbenor.gestion.Fragments.SeleccionHerramientaFragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valbenor.gestion.Activities.Almacenes.Herramientas.FormularioParteHerramienta.FormularioParteHerramientaView
import com.valbenor.gestion.Adapters.AdapterCabecerasHerramientas
import com.valbenor.gestion.DTO.conjuntoHerramientaDTO
import com.valbenor.gestion.DTO.herramientaDTO
import com.valbenor.gestion.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import java.util.Locale

class SeleccionHerramientaFragmentView(
    private val herramientas: ArrayList<herramientaDTO>,
    private val conjuntos: ArrayList<conjuntoHerramientaDTO>,
    private val seleccionMultiple: Boolean) : BottomSheetDialogFragment() {
    lateinit var v: View
    lateinit var listaHerramientas: RecyclerView
    private lateinit var filtroHerramientas: EditText
    private lateinit var btnConfirmar: Button
    /**
     * Both selection lists start empty and are filled in onCreateView from the marcado flags. The
     * add methods below append without checking for an existing entry.
     */
    private var conjuntosSeleccionados = ArrayList<conjuntoHerramientaDTO>()
    private var herramientasSeleccionadas = ArrayList<herramientaDTO>()

    /**
     * The system rebuilds a shown sheet (a rotation or a restored process) through this
     * constructor, without the screen's lists, so onCreate closes it.
     */
    constructor() : this(ArrayList(), ArrayList(), false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        v = inflater.inflate(R.layout.fragment_seleccion_herramienta, container, false)

        findViews()

        // Seeding from marcado means that confirming without touching any row still returns the
        // items that were already chosen.
        for (herramienta in herramientas) {
            if (herramienta.marcado) {
                addHerramientaSeleccionada(herramienta)
            }
        }

        for (conjunto in conjuntos) {
            if (conjunto.marcado) {
                addConjuntoSeleccionado(conjunto)
            }
        }

        // A grid with a span count of 1 lays the rows out as a single column.
        listaHerramientas.layoutManager = GridLayoutManager(context, 1)
        setAdapter()

        // Every edit rebuilds the list through filtrar. An empty field matches every item, because
        // contains("") is true, so clearing the text restores the full lists.
        filtroHerramientas.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                filtrar(s.toString())
            }
        })

        // Only multiple selection needs an explicit confirm step, so the button is wired only in
        // that mode.
        if (!seleccionMultiple) {
            btnConfirmar.visibility = View.GONE
        } else {
            btnConfirmar.setOnClickListener { confirmar() }
        }

        return v
    }

    private fun findViews() {
        btnConfirmar = v.findViewById(R.id.btnConfirmar)
        listaHerramientas = v.findViewById(R.id.listaHerramientas)
        filtroHerramientas = v.findViewById(R.id.filtroHerramientas)
    }

    private fun setAdapter() {
        val adapterHerramientas = AdapterCabecerasHerramientas(
            herramientas,
            conjuntos,
            requireContext(),
            this,
            seleccionMultiple
        )
        listaHerramientas.adapter = adapterHerramientas
    }

    companion object {
        @JvmStatic
        fun newInstance(
            herramientas: ArrayList<herramientaDTO>,
            conjuntos: ArrayList<conjuntoHerramientaDTO>,
            seleccionMultiple: Boolean
        ) =
            SeleccionHerramientaFragmentView(herramientas, conjuntos, seleccionMultiple)
    }
    /**
     * The cast throws ClassCastException if the host is any other activity, so this sheet can only
     * be shown from FormularioParteHerramientaView.
     */
    fun setHerramienta(codigo: String){
        (activity as FormularioParteHerramientaView).setHerramienta(codigo)
    }
    fun setConjunto(codigo: String) {
        (activity as FormularioParteHerramientaView).setConjunto(codigo)
    }

    /**
     * The match is case-insensitive and substring-based: tools match on codigo, nombre or marcaje,
     * and sets match on codigoConjunto or nombreConjunto. For example, "tal" matches a tool named
     * "Taladro". The source lists are never changed, and the matched items are the same objects,
     * so their marcado flags and the selection lists survive filtering.
     */
    private fun filtrar(texto: String) {
        val filtrarHerramientas = ArrayList<herramientaDTO>()
        for (herramienta in herramientas) {
            if (herramienta.codigo.lowercase(Locale.getDefault()).contains(texto.lowercase(Locale.getDefault())) || herramienta.nombre.lowercase(Locale.getDefault())
                    .contains(texto.lowercase(Locale.getDefault()))
                || herramienta.marcaje.lowercase(Locale.getDefault()).contains(texto.lowercase(Locale.getDefault()))
            ) {
                filtrarHerramientas.add(herramienta)
            }
        }

        val filtrarConjuntos = ArrayList<conjuntoHerramientaDTO>()
        for (conjunto in conjuntos) {
            if (conjunto.codigoConjunto.lowercase(Locale.getDefault()).contains(texto.lowercase(Locale.getDefault())) || conjunto.nombreConjunto.lowercase(Locale.getDefault())
                    .contains(texto.lowercase(Locale.getDefault()))
            ) {
                filtrarConjuntos.add(conjunto)
            }
        }

        // A new adapter is built on every keystroke instead of updating the existing one.
        val adapterHerramientas = AdapterCabecerasHerramientas(
            filtrarHerramientas,
            filtrarConjuntos,
            requireContext(),
            this,
            seleccionMultiple
        )
        listaHerramientas.adapter = adapterHerramientas
    }
    //Agregar herramienta a la lista de herramientas seleccionadas
    fun addHerramientaSeleccionada(herramienta: herramientaDTO) {
        herramientasSeleccionadas.add(herramienta)
    }

    //Eliminar herramienta de la lista de herramientas seleccionadas
    fun dropHerramientaSeleccionada(herramienta: herramientaDTO) {
        // remove compares with equals and drops only the first match. It does nothing if the item
        // is absent.
        herramientasSeleccionadas.remove(herramienta)
    }

    //Agregar conjunto a la lista de conjuntos seleccionados
    fun addConjuntoSeleccionado(conjunto: conjuntoHerramientaDTO) {
        conjuntosSeleccionados.add(conjunto)
    }

    //Eliminar conjunto de la lista de conjuntos seleccionados
    fun dropConjuntoSeleccionado(conjunto: conjuntoHerramientaDTO) {
        // Like the tool version, this removes only the first equal entry and ignores items that
        // are not present.
        conjuntosSeleccionados.remove(conjunto)
    }

    private fun confirmar(){
        (activity as FormularioParteHerramientaView).setAdapterHerramientas(herramientasSeleccionadas, conjuntosSeleccionados)
        this.dismiss()
    }

    /**
     * Forwards the set's code so the activity can show the tools inside that set.
     */
    fun verHerramientasConjunto(codigoConjunto: String) {
        (activity as FormularioParteHerramientaView).verHerramientasConjunto(codigoConjunto)
    }
}
