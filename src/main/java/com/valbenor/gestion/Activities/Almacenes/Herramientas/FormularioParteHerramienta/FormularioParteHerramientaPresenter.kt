/*
 * Runs the tool report form for five report kinds (return, loan, write-off, breakdown and change
 * of owner), chosen by the string in tipoParte. setTipoParte picks the layout and title.
 * setHerramientas splits the incoming tools into loose tools and tool sets, which the selection
 * dialog then shows. The dialog's choice comes back through setHerramienta or setConjunto.
 * validarYEnviar checks the form for the current kind, builds that kind's parameter map and passes
 * it to the model; responseEnviar and errorEnviar report the outcome. The destination resource is
 * picked in a separate activity whose result arrives in onActivityResult. setTipoParte must run
 * before validating, sending or handling a response, and setHerramientas must run before any
 * selection method, because those fields are lateinit.
 */
package com.valbenor.gestion.Activities.Almacenes.Herramientas.FormularioParteHerramienta

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.valbenor.gestion.Activities.Almacenes.Herramientas.CabecerasHerramientas.CabecerasHerramientasView
import com.valbenor.gestion.Activities.Almacenes.Herramientas.RecursoDestino
import com.valbenor.gestion.Adapters.AdapterCabecerasHerramientas
import com.valbenor.gestion.DTO.conjuntoHerramientaDTO
import com.valbenor.gestion.DTO.herramientaDTO
import com.valbenor.gestion.Fragments.SeleccionHerramientaFragment.SeleccionHerramientaFragmentView
import com.valbenor.gestion.Global.APIHelper
import com.valbenor.gestion.Global.Global
import com.valbenor.gestion.Global.Global2
import com.valbenor.gestion.R
import com.google.android.material.card.MaterialCardView

import org.json.JSONArray
import org.json.JSONObject

class FormularioParteHerramientaPresenter(
    private val context: Context,
    private val view: FormularioParteHerramientaView
) {

    /**
     * Set only through setTipoParte; reading it earlier throws
     * UninitializedPropertyAccessException. Only five exact, case-sensitive values are recognised,
     * and any other value falls through every when without effect.
     */
    private lateinit var tipoParte: String
    /**
     * Created with the presenter itself, so the model exists from construction and holds a
     * reference back to this presenter.
     */
    private val model = FormularioParteHerramientaModel(context, this)

    /**
     * Tools offered in the selection dialog: the loose tools only when the view allows multiple
     * selection, otherwise every tool. Its elements are the same objects as in
     * herramientasOriginales, so marcado changes show in both lists.
     */
    private lateinit var herramientas: ArrayList<herramientaDTO>
    /**
     * The full list as received, including tools that belong to a set; verHerramientasConjunto
     * reads this one because herramientas may leave set members out.
     */
    private lateinit var herramientasOriginales: ArrayList<herramientaDTO>
    /**
     * One entry per distinct set code, filled only when the view allows multiple selection.
     */
    private lateinit var conjuntos: ArrayList<conjuntoHerramientaDTO>
    /**
     * Assigned by abrirFragmentSeleccionHerramienta; setHerramienta and setConjunto dismiss it, so
     * the dialog must have been opened first.
     */
    private lateinit var fragment: SeleccionHerramientaFragmentView

    // Get's y Set's

    fun getMotivosBaja() {
        model.getMotivosBaja()
    }

    fun setTipoParte(tipoParte: String) {
        this.tipoParte = tipoParte
        // loadTipoParte reads the field assigned just above, so the assignment must come first.
        loadTipoParte()
    }

    /**
     * Una vez tenemos el tipo de parte, cargamos la UI general
     * también llamaremos a los métodos que necesitemos de la view
     * que nos cargue los campos correspondientes.
     */
    fun loadTipoParte() {
        // An unrecognised value matches no branch, which leaves the form empty and the title
        // unchanged.
        when (tipoParte) {
            "DEVOLUCION" -> {
                view.cargarFormularioDevolucion()
                view.setTitle("Parte de devolución")
            }

            "PRESTAMO" -> {
                view.cargarFormularioPrestamo()
                view.setTitle("Parte de préstamo")
            }

            "BAJA" -> {
                view.cargarFormularioBaja()
                view.setTitle("Parte de baja")
            }

            "AVERIA" -> {
                view.cargarFormularioAveria()
                view.setTitle("Parte de avería")
            }

            "CESION" -> {
                view.cargarFormularioCesion()
                view.setTitle("Parte de cambio de propietario")
            }
        }
    }

    /**
     * Filters the full list rather than herramientas, which in multi-selection mode holds no set
     * members. A code with no members still opens the screen, with an empty list.
     */
    fun verHerramientasConjunto(codigoConjunto: String) {
        val herramientas: ArrayList<herramientaDTO> = ArrayList()
        for (h: herramientaDTO in herramientasOriginales) {
            Log.d("CODIGOCONJUNTO", h.conjunto)
            if (h.conjunto == codigoConjunto) {
                herramientas.add(h)
            }
        }

        // The list goes through putExtra's Serializable overload, so the receiving activity gets a
        // serialized copy, not these objects.
        val i = Intent(context, CabecerasHerramientasView::class.java)
        i.putExtra("herramientas", herramientas)
        view.startActivity(i)
        view.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /**
     * Example with multiple selection on: tools A("-"), B("C1"), C("C1") and D("C2") give
     * herramientas=[A] and conjuntos=[C1, C2]. Each set is built from its first tool, B or D. C
     * lands in neither list and stays only in herramientasOriginales. With multiple selection off,
     * the result is herramientas=[A,B,C,D] and conjuntos is empty.
     */
    fun setHerramientas(herramientas: ArrayList<herramientaDTO>) {
        herramientasOriginales = herramientas
        this.herramientas = ArrayList()
        this.conjuntos = ArrayList()
        // Records the set codes already added, so each set gets exactly one
        // conjuntoHerramientaDTO.
        val codigosConjuntos: ArrayList<String> = ArrayList()
        for (h: herramientaDTO in herramientas) {
            if (h.conjunto != "-" && !codigosConjuntos.contains(h.conjunto) && view.seleccionMultiple) {
                codigosConjuntos.add(h.conjunto)
                conjuntos.add(
                    conjuntoHerramientaDTO(
                        h.conjunto,
                        h.nombreConjunto,
                        h.codigo,
                        false,
                        h.nombreOpDestino
                    )
                )
            } else if (h.conjunto == "-" || !view.seleccionMultiple) {
                // A later member of a set that was already added, in multi-selection mode, fails
                // both conditions and is skipped.
                this.herramientas.add(h)
            }
        }
    }

    /**
     * Marks as selected each entry that equals one in the view's selection. Matching uses equals()
     * and indexOf takes the first match; selections not found in the lists are ignored. This needs
     * setHerramientas to have run first.
     */
    fun setHerramientasSeleccionadas(
        herramientasSeleccionadas: ArrayList<herramientaDTO>,
        conjuntosSeleccionados: ArrayList<conjuntoHerramientaDTO>
    ) {
        for (h: herramientaDTO in herramientasSeleccionadas) {
            if (herramientas.contains(h)) {
                herramientas[herramientas.indexOf(h)].marcado = true
            }
        }

        for (c: conjuntoHerramientaDTO in conjuntosSeleccionados) {
            if (conjuntos.contains(c)) {
                conjuntos[conjuntos.indexOf(c)].marcado = true
            }
        }
    }

    /**
     * position indexes the adapter's combined list, where selected sets come first and selected
     * tools follow. With 2 sets and 3 tools, position 1 is set 1 and position 3 is tool 3-2=1. The
     * marcado flag is cleared before removeAt, because the item is read from the view list by that
     * same index.
     */
    fun desmarcarHerramienta(position: Int) {
        if (position < view.conjuntosSeleccionados.size) {
            conjuntos[conjuntos.indexOf(view.conjuntosSeleccionados[position])].marcado = false
            view.conjuntosSeleccionados.removeAt(position)
            // Assumes listaHerramientas is backed by AdapterCabecerasHerramientas; notifying the
            // same position keeps the adapter in step with the list just shortened.
            val lista: RecyclerView = view.findViewById(R.id.listaHerramientas)
            (lista.adapter as AdapterCabecerasHerramientas).notifyItemRemoved(position)
        } else {
            herramientas[herramientas.indexOf(view.herramientasSeleccionadas[position - view.conjuntosSeleccionados.size])].marcado =
                false
            view.herramientasSeleccionadas.removeAt(position - view.conjuntosSeleccionados.size)
            val lista: RecyclerView = view.findViewById(R.id.listaHerramientas)
            (lista.adapter as AdapterCabecerasHerramientas).notifyItemRemoved(position)
        }
    }

    fun abrirFragmentSeleccionHerramienta(seleccionMultiple: Boolean) {
        // A new dialog is built on every call and receives these list instances, so marks made
        // here and marks made in the dialog refer to the same objects.
        fragment =
            SeleccionHerramientaFragmentView(herramientas, conjuntos, seleccionMultiple)
        fragment.show(view.supportFragmentManager, "SeleccionHerramientaFragmentView")
    }

    /**
     * Scans every tool and keeps the index of the last one with this code. The code must be
     * present; otherwise posicion stays -1 and the indexing below throws.
     */
    fun setHerramienta(codigo: String) {
        var posicion = -1
        for (h in herramientas) {
            if (h.codigo == codigo) {
                posicion = herramientas.indexOf(h)
            }
        }
        // Closes the dialog, then swaps the no-tool placeholder for the info block before filling
        // it.
        fragment.dismiss()
        view.findViewById<TextView>(R.id.txt_no_herramienta).visibility = View.GONE
        view.findViewById<LinearLayout>(R.id.linear_info_herramienta).visibility = View.VISIBLE
        view.setCodigoHerramienta(herramientas[posicion].codigo.toString())
        view.setNombreHerramienta(herramientas[posicion].nombre.toString())
        view.setMarcajeHerramienta(herramientas[posicion].marcaje.toString())
    }

    /**
     * Shows a set in the single-tool fields: the code slot gets the set's representative tool
     * code, the name slot the set name, and the marcaje slot the set code. As in setHerramienta,
     * the code must exist in conjuntos.
     */
    fun setConjunto(codigo: String) {
        var posicion = -1
        for (c in conjuntos) {
            if (c.codigoConjunto == codigo) {
                posicion = conjuntos.indexOf(c)
            }
        }
        fragment.dismiss()
        view.findViewById<TextView>(R.id.txt_no_herramienta).visibility = View.GONE
        view.findViewById<LinearLayout>(R.id.linear_info_herramienta).visibility = View.VISIBLE
        view.setCodigoHerramienta(conjuntos[posicion].codigoHerramienta.toString())
        view.setNombreHerramienta(conjuntos[posicion].nombreConjunto.toString())
        view.setMarcajeHerramienta(conjuntos[posicion].codigoConjunto.toString())
    }

    fun setMotivosBaja(motivosBaja: MutableList<String>) {
        view.setMotivosBaja(motivosBaja)
    }

    // Funciones para Validar

    fun validarYEnviar() {
        if (validar()) {
            when (tipoParte) {
                "DEVOLUCION" -> enviar(getParamsDevolucion())

                "PRESTAMO" -> enviar(getParamsPrestamo())

                "BAJA" -> enviar(getParamsBaja())

                "AVERIA" -> enviar(getParamsAveria())

                "CESION" -> enviar(getParamsCesion())
            }
        }
    }

    /**
     * Each kind's check shows its own snackbar and calls cancelButtonAnimation when it fails, so
     * callers only need the Boolean.
     */
    fun validar(): Boolean {
        when (tipoParte) {
            "DEVOLUCION" -> {
                return validarDevolucion()
            }

            "PRESTAMO" -> {
                return validarPrestamo()
            }

            "BAJA" -> {
                return validarBaja()
            }

            "AVERIA" -> {
                return validarAveria()
            }

            "CESION" -> {
                return validarCesion()
            }
        }

        return true
    }

    /**
     * Loan, return and change of owner call tieneHerramienta(true); breakdown and write-off pass
     * false, matching their single-tool parameters built with getCodHerramienta.
     */
    fun validarPrestamo(): Boolean {
        if (view.tieneHerramienta(true)) {
            return true
        } else {
            val global = Global2(context)
            global.snackbar(
                view,
                view.findViewById<MaterialCardView>(R.id.card_seleccionar_herramienta),
                "Indica la/s herramienta/s que vas a prestar"
            ).show()
            view.cancelButtonAnimation()
            return false
        }
    }

    fun validarDevolucion(): Boolean {
        if (view.tieneHerramienta(true)) {
            return true
        } else {
            val global = Global2(context)
            global.snackbar(
                view,
                view.findViewById<MaterialCardView>(R.id.card_seleccionar_herramienta),
                "Indica la/s herramienta/s que vas a devolver"
            ).show()
            view.cancelButtonAnimation()
            return false
        }
    }

    /**
     * Checks run in order, tool first and then observations, so only the first failure is
     * reported. Any character, including whitespace, counts as a description.
     */
    fun validarAveria(): Boolean {
        if (!view.tieneHerramienta(false)) {
            val global = Global2(context)
            global.snackbar(
                view,
                view.findViewById<MaterialCardView>(R.id.card_seleccionar_herramienta),
                "Indica la herramienta que se ha averiado"
            ).show()
            view.cancelButtonAnimation()
            return false
        }

        if (view.findViewById<EditText>(R.id.txt_observaciones).text.isEmpty()) {
            val global = Global2(context)
            global.snackbar(
                view,
                view.findViewById<EditText>(R.id.txt_observaciones),
                "Describe la avería y sus causas"
            ).show()
            view.cancelButtonAnimation()
            return false
        }

        return true
    }

    /**
     * Same two checks as a breakdown; motivoBaja is not checked here and is sent as the view
     * returns it.
     */
    fun validarBaja(): Boolean {
        if (!view.tieneHerramienta(false)) {
            val global = Global2(context)
            global.snackbar(
                view,
                view.findViewById<MaterialCardView>(R.id.card_seleccionar_herramienta),
                "Indica la herramienta que quieres dar de baja"
            ).show()
            view.cancelButtonAnimation()
            return false
        }

        if (view.findViewById<EditText>(R.id.txt_observaciones).text.isEmpty()) {
            val global = Global2(context)
            global.snackbar(
                view,
                view.findViewById<EditText>(R.id.txt_observaciones),
                "Describe el motivo de la baja"
            ).show()
            view.cancelButtonAnimation()
            return false
        }

        return true
    }

    fun validarCesion(): Boolean {
        if (view.tieneHerramienta(true)) {
            return true
        } else {
            val global = Global2(context)
            global.snackbar(
                view,
                view.findViewById<MaterialCardView>(R.id.card_seleccionar_herramienta),
                "Indica la/s herramienta/s que vas a asignar a otra persona"
            ).show()
            view.cancelButtonAnimation()
            return false
        }
    }

    // Llamadas a la API
    fun getRecursosDestino() {
        model.getRecursosDestino()
    }

    /**
     * Builds a code-to-name map of every resource except the current user's own. Example: entries
     * (R1,N1) and (R2,N2) with user R1 give {R2: N2}. A repeated code keeps its last name. An
     * empty array opens nothing and shows no message; an array holding only the user still opens
     * the picker, with an empty map.
     */
    fun setRecursosDestino(res: JSONArray) {
        Log.d("Recursos", res.length().toString())
        val recursos: HashMap<String, String> = HashMap()
        if (res.length() > 0) {
            (0 until res.length()).forEach { i ->
                val d = res.getJSONObject(i)
                if (d.getString("Cod_Recurso") != model.getRecurso()) {
                    recursos[d.getString("Cod_Recurso")] = d.getString("Nombre_y_apellidos")
                }
            }

            Log.d("RECURSOS", recursos.keys.toString())
            Log.d("NOMBRES", recursos.values.toString())

            val i = Intent(context, RecursoDestino::class.java)
            i.putExtra("recursos", recursos)
            // Request code 0 is the one onActivityResult checks.
            view.startActivityForResult(i, 0)
            view.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }

    /**
     * Credentials come from APIHelper, and !! throws if either is null. empresa falls back to "-"
     * when the preference is missing. Loan and change of owner send the same keys.
     */
    fun getParamsPrestamo(): HashMap<String, String> {
        val params: HashMap<String, String> = HashMap()
        params["recurso"] = model.getRecurso()
        params["recursoDestino"] = view.getRecursoDestino()
        params["herramientas"] = view.getHerramientas()
        params["observaciones"] = view.getObservaciones()
        params["usuarioApp"] = APIHelper(context).usuarioApp!!
        params["passwordApp"] = APIHelper(context).passwordApp!!
        params["empresa"] = Global(context).sp.getString("empresa", "-")!!

        // Subtracting the key logs a copy without the password; the returned map still holds it.
        Log.d("params", (params - "passwordApp").toString())
        return params
    }

    /**
     * A return has no destination resource.
     */
    fun getParamsDevolucion(): HashMap<String, String> {
        val params: HashMap<String, String> = HashMap()
        params["recurso"] = model.getRecurso()
        params["herramientas"] = view.getHerramientas()
        params["observaciones"] = view.getObservaciones()
        params["usuarioApp"] = APIHelper(context).usuarioApp!!
        params["passwordApp"] = APIHelper(context).passwordApp!!
        params["empresa"] = Global(context).sp.getString("empresa", "-")!!

        Log.d("params", (params - "passwordApp").toString())
        return params
    }

    /**
     * A breakdown covers one tool, sent as codHerramienta rather than the herramientas list.
     */
    fun getParamsAveria(): HashMap<String, String> {
        val params: HashMap<String, String> = HashMap()
        params["recurso"] = model.getRecurso()
        params["codHerramienta"] = view.getCodHerramienta()
        params["observaciones"] = view.getObservaciones()
        params["usuarioApp"] = APIHelper(context).usuarioApp!!
        params["passwordApp"] = APIHelper(context).passwordApp!!
        params["empresa"] = Global(context).sp.getString("empresa", "-")!!

        Log.d("params", (params - "passwordApp").toString())
        return params
    }

    /**
     * The only map that carries motivoBaja.
     */
    fun getParamsBaja(): HashMap<String, String> {
        val params: HashMap<String, String> = HashMap()
        params["recurso"] = model.getRecurso()
        params["motivoBaja"] = view.getMotivoBaja()
        params["codHerramienta"] = view.getCodHerramienta()
        params["observaciones"] = view.getObservaciones()
        params["usuarioApp"] = APIHelper(context).usuarioApp!!
        params["passwordApp"] = APIHelper(context).passwordApp!!
        params["empresa"] = Global(context).sp.getString("empresa", "-")!!

        Log.d("params", (params - "passwordApp").toString())
        return params
    }

    fun getParamsCesion(): HashMap<String, String> {
        val params: HashMap<String, String> = HashMap()
        params["recurso"] = model.getRecurso()
        params["recursoDestino"] = view.getRecursoDestino()
        params["herramientas"] = view.getHerramientas()
        params["observaciones"] = view.getObservaciones()
        params["usuarioApp"] = APIHelper(context).usuarioApp!!
        params["passwordApp"] = APIHelper(context).passwordApp!!
        params["empresa"] = Global(context).sp.getString("empresa", "-")!!

        Log.d("params", (params - "passwordApp").toString())
        return params
    }

    private fun enviar(params: HashMap<String, String>) {
        // The same maps serve loan and change of owner, so tipoParte is passed along to tell them
        // apart.
        model.enviar(params, tipoParte)
    }

    /**
     * Reads the "content" string. "ERROR" is checked before "OK", so a reply containing both
     * counts as an error. An error reply must hold a '#': "ERROR#text" shows "text", and with no
     * '#' the [1] index throws. A reply with neither word shows no dialog.
     */
    fun responseEnviar(response: String) {
        val res = JSONObject(response).getString("content")
        if (res.contains("ERROR")) {
            val global = Global2(context)
            // This uses Global2's alert, so after an error the form stays open for a retry; the
            // success alerts below, from muestraAlert, close the screen.
            global.muestraAlert("El servidor dice", res.split("#")[1].toString())!!.show()
        } else if (res.contains("OK")) {
            when (tipoParte) {
                "DEVOLUCION" -> {
                    val message = muestraAlert(
                        "El servidor dice",
                        "Se ha creado el parte de devolución correctamente."
                    )
                    message!!.show()
                }

                "PRESTAMO" -> {
                    val message = muestraAlert(
                        "El servidor dice",
                        "Se ha creado el parte de préstamo correctamente."
                    )
                    message!!.show()
                }

                "BAJA" -> {
                    val message = muestraAlert(
                        "El servidor dice",
                        "La herramienta se ha dado de baja correctamente."
                    )
                    message!!.show()
                }

                "AVERIA" -> {
                    val message = muestraAlert(
                        "El servidor dice",
                        "Se ha informado de la avería correctamente."
                    )
                    message!!.show()
                }

                "CESION" -> {
                    val message = muestraAlert(
                        "El servidor dice",
                        "Se ha creado el parte de cesión correctamente."
                    )
                    message!!.show()
                }
            }
        }
        // Runs on both outcomes and when the reply matches neither word.
        view.cancelButtonAnimation()
    }

    /**
     * The report could not be sent (no connection or a server error): the user is told and can
     * send it again.
     */
    fun errorEnviar() {
        Global2(context).muestraAlert("No se ha podido enviar el parte", "Necesitas conexión a internet para completar esta acción.").show()
        view.cancelButtonAnimation()
    }

    /**
     * Only request code 0, the destination picker, is handled. On RESULT_OK the intent must carry
     * both "nombre" and "recurso" extras, or the !! throws. Any other result keeps the previous
     * destination and shows a snackbar.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                val nombre = data!!.getStringExtra("nombre")!!
                val recurso = data.getStringExtra("recurso")!!
                view.setRecursoDestino(nombre, recurso)
            } else {
                val global = Global2(context)
                global.snackbar(
                    view,
                    view.findViewById<MaterialCardView>(R.id.card_seleccionar_recurso_destino),
                    "No se ha seleccionado ningún recurso"
                ).show()
            }
        }
    }

    /**
     * Builds a dialog that cannot be dismissed by tapping outside or pressing back; its OK button
     * closes the dialog and finishes the hosting activity. It always returns a new dialog, even
     * though the return type allows null.
     */
    fun muestraAlert(cabecera: String, mensaje: String): AlertDialog? {
        val alertDialogBuilder =
            AlertDialog.Builder(context)
        alertDialogBuilder.setTitle(cabecera)
            .setMessage(mensaje)
            .setCancelable(false)
            .setPositiveButton("OK") { dialog, _ ->
                dialog.cancel()
                view.finish()
            }
            .create()
        return alertDialogBuilder.create()
    }


}
