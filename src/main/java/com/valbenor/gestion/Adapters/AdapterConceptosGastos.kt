/*
 * Shows a list of expense concepts in a RecyclerView, one card per conceptoGastoDTO in the
 * conceptos list, and passes the tapped concept back to the hosting screen. Rows are inflated from
 * item_concepto_gasto and filled by position in onBindViewHolder, and the row count always follows
 * the current list size.
 */
package com.valbenor.gestion.Adapters

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valbenor.gestion.Activities.ActivitiesApoyo.ConceptosGastos
import com.valbenor.gestion.DTO.conceptoGastoDTO
import com.valbenor.gestion.R
import com.google.android.material.card.MaterialCardView

import java.util.ArrayList

class AdapterConceptosGastos(var conceptos: ArrayList<conceptoGastoDTO>,
                             val context: Context,
                             var act: Activity)
    : RecyclerView.Adapter<AdapterConceptosGastos.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterConceptosGastos.ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_concepto_gasto,
            parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: AdapterConceptosGastos.ViewHolder, position: Int) {

        // The title joins the code and the name with a dot, so codigo 4 and nombre "Luz" give "4.
        // Luz".
        holder.txtConcepto.text = "${conceptos[position].codigo}. ${conceptos[position].nombre}"
        holder.txtDescripcion.text = conceptos[position].detalle.toString()

        holder.card.setOnClickListener {
            // The tap is forwarded only when act is a ConceptosGastos screen; with any other
            // activity the card ignores clicks.
            if(act is ConceptosGastos ){
                (act as ConceptosGastos).setConcepto(conceptos[position])
            }
        }
    }

    override fun getItemCount(): Int {
        return conceptos.size
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view){
        val card: MaterialCardView = view.findViewById(R.id.card)
        val txtConcepto: TextView = view.findViewById(R.id.txtConcepto)
        val txtDescripcion: TextView = view.findViewById(R.id.txtDescripcion)
    }
}
