/*
 * Lists the entries of the recursos map as thin cards and reports the tapped entry to the hosting
 * RecursoDestino screen through checked, passing the value first and the key second. Each row
 * reads the value and the key at the same position of the HashMap, which lines them up because the
 * map's keys and values iterate in the same order.
 */
package com.valbenor.gestion.Adapters

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valbenor.gestion.Activities.Almacenes.Herramientas.RecursoDestino
import com.valbenor.gestion.R
import com.google.android.material.card.MaterialCardView

import java.util.HashMap

class AdapterRecursos(var recursos: HashMap<String, String>, val context: Context, var act: Activity)
    : RecyclerView.Adapter<AdapterRecursos.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterRecursos.ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_list_thin_dark,
            parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: AdapterRecursos.ViewHolder, position: Int) {

        holder.txtNombre.text = recursos.values.elementAt(position)
        holder.txtRecurso.text = recursos.keys.elementAt(position)

        // act must be a RecursoDestino; with any other activity the cast throws when a card is
        // tapped.
        holder.card.setOnClickListener {
            (act as RecursoDestino).checked(
                recursos.values.elementAt(position),
                recursos.keys.elementAt(position)
            )
        }
    }

    override fun getItemCount(): Int {
        return recursos.size
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view){
        val card: MaterialCardView = view.findViewById(R.id.card)
        val txtNombre: TextView = view.findViewById(R.id.txtModelo)
        val txtRecurso: TextView = view.findViewById(R.id.txtMatricula)
    }
}
