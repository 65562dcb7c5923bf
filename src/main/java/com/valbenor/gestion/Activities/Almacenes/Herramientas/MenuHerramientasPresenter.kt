/*
 * Turns the tools response into four category counts for the view and later builds filtered tool
 * lists for the next screens. The flow runs getHerramientas(), then the model request, then
 * setAdapter, which parses "content", drops repeated codes, stores the tools and counts, calls
 * view.setAdapter and ends loading. openHeaders and nuevoParte filter the stored tools by
 * comparing operators with the current resource code. Both need setAdapter to have stored at least
 * one tool first, because the lateinit list is otherwise uninitialised and reading it throws.
 */
package com.valbenor.gestion.Activities.Almacenes.Herramientas

import android.content.Context
import android.content.Intent
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import com.valbenor.gestion.Activities.Almacenes.Herramientas.CabecerasHerramientas.CabecerasHerramientasView
import com.valbenor.gestion.Activities.Almacenes.Herramientas.FormularioParteHerramienta.FormularioParteHerramientaView
import com.valbenor.gestion.DTO.herramientaDTO
import com.valbenor.gestion.R
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import org.json.JSONException
import org.json.JSONObject

class MenuHerramientasPresenter (private val context: Context, private val view: MenuHerramientasView) {
    /**
     * The model receives this presenter so its network callbacks can reach setAdapter, exitLoading
     * and showSnackbar.
     */
    private val model = MenuHerramientasModel(this.context, this)
    /**
     * Maps each category label, which is also the text sent to the view, to the number of tools in
     * it.
     */
    private lateinit var repeticiones:HashMap<String, Int>
    /**
     * Holds the codes already accepted in the current parse and is used only to skip duplicates.
     */
    private lateinit var codigos: ArrayList<String>
    private lateinit var herramientas: ArrayList<herramientaDTO>

    fun getHerramientas () {
        this.model.getHerramientas()
    }

    fun setAdapter(response: String) {
        // An empty response skips parsing, but loading is still ended below.
        if (response.isNotEmpty()) {
           try{
               val jsonObj = JSONObject(response)
               val jsonARRAY = jsonObj.getJSONArray("content")
               // With an empty array, the fields keep their previous contents, or stay
               // uninitialised, and the view is not updated.
               if(jsonARRAY.length() > 0) {
                   this.herramientas = ArrayList()
                   this.codigos = ArrayList()
                   // A LinkedHashMap keeps insertion order, so the view gets the categories in the
                   // order they are put below.
                   this.repeticiones = LinkedHashMap()
                   this.repeticiones["Herramientas en propiedad"] = 0
                   this.repeticiones["Herramientas en custodia"] = 0
                   this.repeticiones["Herramientas prestadas"] = 0
                   this.repeticiones["Herramientas averiadas"] = 0

                   // Categories overlap. For resource "R1", a tool assigned to R1, held in custody
                   // by R1, with estado "Prestada" and situacion "Stock" counts once each in
                   // propiedad, prestadas and custodia.
                   for (i in 0 until jsonARRAY.length()) {
                       val herramienta = Gson().fromJson(jsonARRAY.getJSONObject(i).toString(), herramientaDTO::class.java)
                       // The first occurrence of a code wins, and later entries with that code are
                       // ignored even if their fields differ. Each lookup scans the list, so cost
                       // grows quadratically with the array size.
                       if(!this.codigos.contains(herramienta.codigo)){
                           this.codigos.add(herramienta.codigo)
                           this.herramientas.add(herramienta)
                           // HERRAMIENTAS EN PROPIEDAD
                           if (herramienta.operarioAsignado == this.model.getRecurso()) {
                               // PRESTADAS
                               if(herramienta.estado == "Prestada") {
                                   // Only tools assigned to the resource reach this point, so the
                                   // borrowed count never exceeds the owned count.
                                   this.repeticiones["Herramientas prestadas"] = this.repeticiones["Herramientas prestadas"]!! + 1
                               }
                               // EN PROPIEDAD
                               this.repeticiones["Herramientas en propiedad"] = this.repeticiones["Herramientas en propiedad"]!! + 1
                           }
                           // HERRAMIENTAS EN CUSTODIA
                           if (herramienta.operarioCustodia== this.model.getRecurso()) {
                               // Within custody, a tool counts either as broken or as held, never
                               // both.
                               if(herramienta.situacion == "Averia") {
                                   this.repeticiones["Herramientas averiadas"] = this.repeticiones["Herramientas averiadas"]!! + 1
                               } else {
                                   // EN CUSTODIA
                                   this.repeticiones["Herramientas en custodia"] = this.repeticiones["Herramientas en custodia"]!! + 1
                               }
                           }
                           Log.d("SITUACION", herramienta.situacion)
                           if (herramienta.situacion == "Averia") {
                               Log.d("AVERIADA", herramienta.toString())
                           }
                       }
                   }
                   this.view.setAdapter(this.repeticiones)
               }
           } catch (e: JSONException) {
               // On malformed JSON, only the stack trace is printed. The view is not updated, but
               // loading is still ended below.
               e.printStackTrace()
           }
        }
        this.exitLoading()
    }

    fun exitLoading () {
        this.view.exitLoading()
    }

    /**
     * categoria must be one of the four labels counted in setAdapter; any other text sends an
     * empty list.
     */
    fun openHeaders(categoria: String) {
        val context: Context = this.context
        val intent = Intent(context, CabecerasHerramientasView::class.java)
        intent.putExtra("herramientas", this.getHerramientas(categoria))
        intent.putExtra("categoria", categoria)
        context.startActivity(intent)
        // The transition is applied right after startActivity, so it animates this launch.
        this.view.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    fun nuevoParte(operacion: String) {
        val context: Context = this.context
        val intent = Intent(context, FormularioParteHerramientaView::class.java)
        intent.putExtra("operacion", operacion)
        intent.putExtra("herramientas", this.getHerramientasFiltradas(operacion))
        context.startActivity(intent)
        this.view.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /**
     * PRESTAMO and CESION use the same rule: the resource both owns and holds the tool. BAJA and
     * AVERIA take everything the resource holds. DEVOLUCION takes held tools that are either lent
     * out and in stock, or broken. Any other operation gives an empty list.
     */
    fun getHerramientasFiltradas(operacion: String) : ArrayList<herramientaDTO> {
        val arrayList = ArrayList<herramientaDTO>()
        when(operacion){
            "PRESTAMO" -> {
                for (i in this.herramientas) {
                    if (i.operarioCustodia == this.model.getRecurso() && i.operarioAsignado == this.model.getRecurso()) {
                        arrayList.add(i)
                    }
                }
            }
            "CESION" -> {
                for (i in this.herramientas) {
                    if (i.operarioCustodia == this.model.getRecurso() && i.operarioAsignado == this.model.getRecurso()) {
                        arrayList.add(i)
                    }
                }
            }
            "BAJA" -> {
                for (i in this.herramientas) {
                    if (i.operarioCustodia== this.model.getRecurso()) {
                        arrayList.add(i)
                    }
                }
            }
            "AVERIA" -> {
                for (i in this.herramientas) {
                    if (i.operarioCustodia== this.model.getRecurso()) {
                        arrayList.add(i)
                    }
                }
            }
            "DEVOLUCION" -> {
                for (i in this.herramientas) {
                    if (i.operarioCustodia== this.model.getRecurso()) {
                        // PRESTADA - DISPONIBLE
                        if(i.estado == "Prestada" && i.situacion == "Stock") {
                            arrayList.add(i)
                        } else if (i.situacion == "Averia") { // AVERIADA
                            arrayList.add(i)
                        }
                    }
                }
            }
        }
        return arrayList
    }

    /**
     * Each filter applies the same test as its counter in setAdapter, over the same deduplicated
     * list. The list opened for a category therefore has as many tools as the count shown for it.
     * This overload only filters, while the one without arguments starts a network load.
     */
    fun getHerramientas(categoria: String) : ArrayList<herramientaDTO> {
        val arrayList = ArrayList<herramientaDTO>()
        when(categoria) {
            "Herramientas en propiedad" -> {
                for (i in this.herramientas) {
                    if (i.operarioAsignado == this.model.getRecurso()) {
                        arrayList.add(i)
                    }
                }
            }
            "Herramientas en custodia" -> {
                for (i in this.herramientas) {
                    if (i.operarioCustodia== this.model.getRecurso() && i.situacion != "Averia") {
                        arrayList.add(i)
                    }
                }
            }
            "Herramientas prestadas" -> {
                for (i in this.herramientas) {
                    if (i.operarioAsignado == this.model.getRecurso() && i.estado == "Prestada") {
                        arrayList.add(i)
                    }
                }
            }
            "Herramientas averiadas" -> {
                for (i in this.herramientas) {
                    if (i.operarioCustodia== this.model.getRecurso() && i.situacion == "Averia") {
                        arrayList.add(i)
                    }
                }
            }
        }
        Log.d("CHOSEN", arrayList.size.toString())
        return arrayList
    }

    fun showSnackbar(message: String) {
        // The snackbar is anchored to the view's toolbar. Its layout is then replaced, so its
        // position comes from the margin below rather than the default placement.
        val snack = Snackbar.make( this.view.findViewById<Toolbar>(R.id.toolbar), message,
            Snackbar.LENGTH_LONG)
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        val displayMetrics = DisplayMetrics()
        this.view.windowManager.defaultDisplay.getMetrics(displayMetrics)
        val height = displayMetrics.heightPixels
        val width = displayMetrics.widthPixels
        // The top margin places the snackbar 200 px above the bottom edge of the display. For a
        // 1920 px tall display, the margin is 1720.
        params.setMargins(0,height-200,0,0)
        params.gravity = Gravity.CENTER
        snack.view.layoutParams = params
        snack.getView().setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
        snack.show()
    }

}
