/*
 * Shows each entry of the repeticiones map as a grid card labelled with the key and its count, and
 * on tap asks the MenuHerramientasView screen to open that key through openHeaders. A row's
 * position indexes the map's key set, so rows appear in the HashMap's iteration order and the item
 * count equals the number of keys.
 */
package com.valbenor.gestion.Adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valbenor.gestion.Activities.Almacenes.Herramientas.MenuHerramientasView
import com.valbenor.gestion.R
import com.google.android.material.card.MaterialCardView

import java.util.HashMap

class AdapterMenuHerramientas(val repeticiones: HashMap<String, Int>, val context: Context, val act: MenuHerramientasView)
    : RecyclerView.Adapter<AdapterMenuHerramientas.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.grid_firmas_item, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The key set is turned into an array so it can be indexed by position; a key "Taladro"
        // mapped to 3 is shown as "Taladro (3)".
        holder.txtGridFirmas.text = "${repeticiones.keys.toTypedArray()[position]} (${repeticiones[repeticiones.keys.toTypedArray()[position]]})"

        holder.cardGridItem.setOnClickListener {
            Log.d("ABRIMOS", repeticiones.keys.toTypedArray()[position])
            act.openHeaders(repeticiones.keys.toTypedArray()[position])
        }
    }

    override fun getItemCount(): Int {
        return repeticiones.size
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view){
        val txtGridFirmas: TextView = view.findViewById(R.id.txtGridFirmas)
        val cardGridItem: MaterialCardView = view.findViewById(R.id.cardGridItem)
    }
}
