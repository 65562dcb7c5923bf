/*
 * Shows tool sets and loose tools in one RecyclerView list, sets first, each on the
 * itm_tool_header row. The host is a SeleccionHerramientaFragmentView in fragment or an Activity
 * in act, and that decides which callbacks clicks reach and whether lent items are greyed. With
 * seleccionMultiple false a card click reports one code to the fragment. With it true, clicks
 * toggle the radio button, the marcado flag on the DTO and the seleccionados list, and each bind
 * rebuilds the radio from those two. When act is a CabecerasHerramientasView, tool rows also get
 * an orange status line chosen by its categoria.
 */
package com.valbenor.gestion.Adapters

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valbenor.gestion.Activities.Almacenes.Herramientas.CabecerasHerramientas.CabecerasHerramientasView
import com.valbenor.gestion.Activities.Almacenes.Herramientas.FormularioParteHerramienta.FormularioParteHerramientaView
import com.valbenor.gestion.DTO.conjuntoHerramientaDTO
import com.valbenor.gestion.DTO.herramientaDTO
import com.valbenor.gestion.Fragments.SeleccionHerramientaFragment.SeleccionHerramientaFragmentView
import com.valbenor.gestion.R
import com.google.android.material.card.MaterialCardView

/**
 * The primary constructor takes the host Activity directly and leaves fragment null, so
 * single-selection clicks and the add/drop callbacks reach nothing; only the radio state and the
 * marcado flags change.
 */
class AdapterCabecerasHerramientas (
    var herramientas: ArrayList<herramientaDTO>,
    var conjuntos: ArrayList<conjuntoHerramientaDTO>,
    val context: Context,
    var act: Activity,
    var seleccionMultiple: Boolean
) :

    RecyclerView.Adapter<AdapterCabecerasHerramientas.ViewHolder>() {
    /**
     * For a fragment host, the delegation passes a newly created CabecerasHerramientasView as act
     * and act keeps it. The set icon's click therefore goes to fragment.verHerramientasConjunto,
     * and the category block at the end of onBindViewHolder tests that instance.
     */
    constructor(
        herramientas: ArrayList<herramientaDTO>,
        conjuntos: ArrayList<conjuntoHerramientaDTO>, context: Context,
        fragment: SeleccionHerramientaFragmentView, seleccionMultiple: Boolean
    )
            : this(herramientas, conjuntos, context, CabecerasHerramientasView(), seleccionMultiple){
        this.herramientas=herramientas
        this.conjuntos=conjuntos
        // This assignment holds because the class-body initializers, including fragment = null,
        // run inside the delegated primary constructor, before this body.
        this.fragment=fragment
        this.seleccionMultiple=seleccionMultiple
    }

    /**
     * For a form host, act is swapped for the given FormularioParteHerramientaView after
     * delegation and fragment stays null. The set icon then opens the set's tools through the
     * form, and no lent item is greyed.
     */
    constructor(
        herramientas: ArrayList<herramientaDTO>,
        conjuntos: ArrayList<conjuntoHerramientaDTO>, context: Context,
        act: FormularioParteHerramientaView, seleccionMultiple: Boolean
    )
            : this(herramientas, conjuntos, context, CabecerasHerramientasView(), seleccionMultiple){
        this.herramientas=herramientas
        this.conjuntos=conjuntos
        this.seleccionMultiple=seleccionMultiple
        this.act=act
    }

    /**
     * Holds adapter positions checked in multiple-selection mode, not list indexes, so tool
     * entries are offset by conjuntos.size. Because the element type is Int, remove(position)
     * drops that value rather than the element at that index.
     */
    var seleccionados=ArrayList<Int>()
    var fragment: SeleccionHerramientaFragmentView? =null


    /**
     * Every row uses the same layout and the adapter has a single view type; sets and tools differ
     * only in how onBindViewHolder fills the row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.itm_tool_header,parent, false))
    }


    /**
     * Positions below conjuntos.size are sets and the rest map to herramientas[position -
     * conjuntos.size]. For example, with 2 sets and 3 tools getItemCount is 5, and position 3
     * binds herramientas[1].
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if(position<conjuntos.size){
            holder.imgHerramientasConjunto.visibility=View.VISIBLE
            holder.txtNombre.text=conjuntos[position].nombreConjunto
            holder.txtMarcaje.text=conjuntos[position].codigoConjunto

            // The listener captures the bind-time position and replaces the one left from the
            // holder's previous binding.
            holder.cardGridItem.setOnClickListener {
                if (!seleccionMultiple) {
                    fragment?.setConjunto(conjuntos[position].codigoConjunto)

                } else {
                    // The radio button's current state decides the toggle. The click keeps the
                    // button, seleccionados and marcado in step, and tells the fragment, if any,
                    // to add or drop the set.
                    if (holder.radioButton.isChecked) {
                        holder.radioButton.isChecked = false
                        seleccionados.remove(position)
                        conjuntos[position].marcado=false
                        if(fragment!=null) fragment?.dropConjuntoSeleccionado(conjuntos[position])

                    } else {
                        holder.radioButton.isChecked = true
                        seleccionados.add(position)
                        conjuntos[position].marcado=true

                        if(fragment!=null)fragment?.addConjuntoSeleccionado(conjuntos[position])
                    }
                }
            }
           // Only set rows show this icon, and tool rows hide it again, so a recycled holder never
           // keeps a set's icon.
           holder.imgHerramientasConjunto.setOnClickListener {
               if(act is FormularioParteHerramientaView){
                   (act as FormularioParteHerramientaView).verHerramientasConjunto(conjuntos[position].codigoConjunto)
               } else{
                   fragment?.verHerramientasConjunto(conjuntos[position].codigoConjunto)
               }
            }
            // Holders are reused, so the radio is set both ways on every bind. marcado on the DTO
            // carries a selection across rebinding even when seleccionados lacks the position, and
            // a checked row is written back as marcado=true.
            if (seleccionMultiple) {
                holder.radioButton.visibility = View.VISIBLE
                if (seleccionados.contains(position) || conjuntos[position].marcado) {
                    conjuntos[position].marcado=true
                    holder.radioButton.isChecked=true
                } else{
                    conjuntos[position].marcado=false
                    holder.radioButton.isChecked=false
                }
            } else {
                holder.radioButton.visibility = View.GONE
            }
            // This check applies only to fragment-hosted lists. A nombreOpDestino longer than one
            // character marks the set as lent, so an empty or one-character name counts as none.
            if(fragment!=null){
                //Si OperarioDestino, no se puede seleccionar
                if(conjuntos[position].nombreOpDestino.length>1){
                    holder.txtOperarioDestino.visibility=View.VISIBLE
                    // setOnClickListener above makes the card clickable, so this call must come
                    // after it to block selecting a lent item.
                    holder.cardGridItem.setClickable(false)
                    holder.txtOperarioDestino.setText("Prestado a "+conjuntos[position].nombreOpDestino)
                    holder.txtNombre.setTextColor(context.resources.getColor(R.color.grisAzulValbenor))
                    holder.txtMarcaje.setTextColor(context.resources.getColor(R.color.grisAzulValbenor))
                    holder.txtOperarioDestino.setTextColor(context.resources.getColor(R.color.grisAzulValbenor))
                }else{
                    // Clickability and white text are set explicitly because a recycled holder may
                    // still carry the grey, non-clickable state of a lent row.
                    holder.txtOperarioDestino.visibility=View.GONE
                    holder.cardGridItem.setClickable(true)
                    holder.txtNombre.setTextColor(context.resources.getColor(android.R.color.white))
                    holder.txtMarcaje.setTextColor(context.resources.getColor(android.R.color.white))
                    holder.txtOperarioDestino.setTextColor(context.resources.getColor(android.R.color.white))
                }
            }
        } else{
            // Tool rows follow the same flow as sets, with the index shifted by conjuntos.size:
            // with 2 sets, position 2 is herramientas[0].
            holder.imgHerramientasConjunto.visibility=View.GONE
            holder.txtNombre.text=herramientas[position-conjuntos.size].nombre
            holder.txtMarcaje.text=herramientas[position-conjuntos.size].marcaje

            // In single selection the tool's codigo goes to fragment.setHerramienta. Multiple
            // selection toggles like the set rows but calls the tool add/drop callbacks.
            holder.cardGridItem.setOnClickListener {
                if (!seleccionMultiple) {
                    fragment?.setHerramienta(herramientas[position - conjuntos.size].codigo)

                } else {
                    if (holder.radioButton.isChecked) {
                        holder.radioButton.isChecked = false
                        seleccionados.remove(position)
                        herramientas[position - conjuntos.size].marcado = false

                        if(fragment!=null) fragment?.dropHerramientaSeleccionada(herramientas[position-conjuntos.size])
                    } else {
                        holder.radioButton.isChecked = true
                        seleccionados.add(position)
                        herramientas[position - conjuntos.size].marcado = true

                        if(fragment!=null) fragment?.addHerramientaSeleccionada(herramientas[position-conjuntos.size])
                    }
                }

            }
            // The radio is rebuilt as for sets: a position in seleccionados or marcado checks it,
            // and otherwise both are cleared.
            if (seleccionMultiple) {
                holder.radioButton.visibility = View.VISIBLE
                if (seleccionados.contains(position) || herramientas[position - conjuntos.size].marcado) {
                    herramientas[position - conjuntos.size].marcado = true
                    holder.radioButton.isChecked = true
                } else {
                    herramientas[position - conjuntos.size].marcado = false
                    holder.radioButton.isChecked = false
                }
            } else {
                holder.radioButton.visibility = View.GONE
            }
            // Tools use the same lent rule as sets, labelled "Pendiente de" instead of "Prestado
            // a".
            if(fragment!=null){
                //Si OperarioDestino, no se puede seleccionar
                if(herramientas[position-conjuntos.size].nombreOpDestino.length>1){
                    holder.txtOperarioDestino.visibility=View.VISIBLE
                    holder.cardGridItem.setClickable(false)
                    holder.txtOperarioDestino.setText("Pendiente de "+herramientas[position-conjuntos.size].nombreOpDestino)
                    holder.txtNombre.setTextColor(context.resources.getColor(R.color.grisAzulValbenor))
                    holder.txtMarcaje.setTextColor(context.resources.getColor(R.color.grisAzulValbenor))
                    holder.txtOperarioDestino.setTextColor(context.resources.getColor(R.color.grisAzulValbenor))
                }else{
                    holder.txtOperarioDestino.visibility=View.GONE
                    holder.cardGridItem.setClickable(true)
                    holder.txtNombre.setTextColor(context.resources.getColor(android.R.color.white))
                    holder.txtMarcaje.setTextColor(context.resources.getColor(android.R.color.white))
                    holder.txtOperarioDestino.setTextColor(context.resources.getColor(android.R.color.white))
                }
            }
        }

        // This runs after the branches above and overrides the text, colour and visibility of
        // txtOperarioDestino on tool rows for the category being shown. Matching is by exact category string,
        // and unmatched categories leave the earlier state.
        if (act is CabecerasHerramientasView && position>=conjuntos.size){
            //Texto adicional en naranja según la categoría mostrada
            when ((act as CabecerasHerramientasView).categoria) {
                "Herramientas averiadas" -> {
                    // In this view only tools whose situacion is exactly "Averia" show the date
                    // from fechaAveria.toString(); others hide the line.
                    if (herramientas[position-conjuntos.size].situacion=="Averia"){
                        holder.txtOperarioDestino.visibility=View.VISIBLE
                        holder.txtOperarioDestino.setTextColor(context.resources.getColor(android.R.color.holo_orange_dark))
                        holder.txtOperarioDestino.text="Averiada desde "+herramientas[position-conjuntos.size].fechaAveria.toString()
                    } else{
                        holder.txtOperarioDestino.visibility=View.GONE
                    }
                }
                "Herramientas prestadas" -> {
                    // A tool counts as lent when operarioAsignado differs from operarioCustodia,
                    // and this view names the holder from nombreOpCustodia.
                    if (herramientas[position-conjuntos.size].operarioAsignado!=herramientas[position-conjuntos.size].operarioCustodia) {
                        holder.txtOperarioDestino.visibility=View.VISIBLE
                        holder.txtOperarioDestino.setTextColor(context.resources.getColor(android.R.color.holo_orange_dark))
                        holder.txtOperarioDestino.text="Prestada a "+herramientas[position-conjuntos.size].nombreOpCustodia
                    } else{
                        holder.txtOperarioDestino.visibility=View.GONE
                    }
                }
                "Herramientas en custodia" -> {
                    // This uses the same test as the lent view but names the owner from
                    // nombreOpAsignado.
                    if (herramientas[position-conjuntos.size].operarioAsignado!=herramientas[position-conjuntos.size].operarioCustodia) {
                        holder.txtOperarioDestino.visibility=View.VISIBLE
                        holder.txtOperarioDestino.setTextColor(context.resources.getColor(android.R.color.holo_orange_dark))
                        holder.txtOperarioDestino.text="Propiedad de "+herramientas[position-conjuntos.size].nombreOpAsignado
                    } else{
                        holder.txtOperarioDestino.visibility=View.GONE
                    }
                }
                "Herramientas en propiedad" -> {
                    // A breakdown is checked before a loan, so a broken tool that is also lent
                    // shows only "Averiada".
                    if (herramientas[position-conjuntos.size].situacion=="Averia") {
                        holder.txtOperarioDestino.visibility=View.VISIBLE
                        holder.txtOperarioDestino.setTextColor(context.resources.getColor(android.R.color.holo_orange_dark))
                        holder.txtOperarioDestino.text="Averiada"
                    } else if (herramientas[position-conjuntos.size].operarioAsignado!=herramientas[position-conjuntos.size].operarioCustodia){
                            holder.txtOperarioDestino.visibility=View.VISIBLE
                            holder.txtOperarioDestino.setTextColor(context.resources.getColor(android.R.color.holo_orange_dark))
                            holder.txtOperarioDestino.text="Prestada a  "+herramientas[position-conjuntos.size].nombreOpCustodia
                        } else{
                            // The else paths in this block change only visibility; the text and
                            // colour from earlier steps stay on the hidden view.
                            holder.txtOperarioDestino.visibility=View.GONE
                        }


                    }
                }
            }
        }


    /**
     * Sets and tools share one sequence, so the count is their sum; with two empty lists there are
     * no rows and no binds.
     */
    override fun getItemCount(): Int {
        return conjuntos.size+herramientas.size
    }


    /**
     * Looks up the six views once per inflated row, so each bind only sets values on them.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view){
        val txtNombre: TextView =view.findViewById(R.id.txtNombre)
        val txtMarcaje: TextView =view.findViewById(R.id.txtMarcaje)
        val txtOperarioDestino: TextView =view.findViewById(R.id.txtOperarioDestino)
        val radioButton: RadioButton =view.findViewById(R.id.radioButton)
        val imgHerramientasConjunto: ImageView =view.findViewById(R.id.imgHerramientasConjunto)
        val cardGridItem: MaterialCardView =view.findViewById(R.id.cardGridItem)
    }



}
