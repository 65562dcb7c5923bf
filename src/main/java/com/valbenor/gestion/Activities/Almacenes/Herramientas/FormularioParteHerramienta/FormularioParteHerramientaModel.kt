/*
 * Issues Volley POST requests on behalf of FormularioParteHerramientaPresenter and hands each
 * result back to it through a callback. Two calls load data for the form (reasons from a
 * '#'-joined string, destination resources as a JSON array), each sending the app credentials and
 * the stored "empresa". enviar posts a caller-built parameter map to one of five endpoints chosen
 * by tipoParte, and reports either the raw response or a failure. All results arrive
 * asynchronously on Volley's callbacks, so the presenter must not expect them right after the call
 * returns.
 */
package com.valbenor.gestion.Activities.Almacenes.Herramientas.FormularioParteHerramienta

import android.content.Context
import android.util.Log
import com.android.volley.RequestQueue
import com.android.volley.toolbox.StringRequest
import com.valbenor.gestion.Global.APIHelper
import com.valbenor.gestion.Global.ApiHelper2
import com.valbenor.gestion.Global.Global
import org.json.JSONObject

class FormularioParteHerramientaModel(private val context: Context, private val presenter: FormularioParteHerramientaPresenter) {

    private val apiHelper2: ApiHelper2 = ApiHelper2()


    /**
     * Reads "cod_recurso" from Global's preferences, giving "-" when it was never stored.
     */
    fun getRecurso(): String {
        val global = Global(context)
        return global.sp.getString("cod_recurso", "-")!!
    }

    fun getMotivosBaja() {
        val queue = APIHelper.obtenerCola(context)
        val url: String = apiHelper2.URL_MOTIVOS_BAJA
        val stringRequest: StringRequest = object : StringRequest(Method.POST, url, { response ->
            val response = response.toString()
            Log.d("API", response)

            // A body that is not JSON or lacks "content" makes this throw JSONException inside the
            // listener, where nothing catches it.
            val jsonObject = JSONObject(response)
            val content = jsonObject.getString("content")
            // For example, "Rota#Perdida" gives ["Rota", "Perdida"]; an empty content gives a
            // single empty string.
            val motivos = content.split("#")

            presenter.setMotivosBaja(motivos.toMutableList())
        }, { error -> Log.d("API", "error => $error") }) {
            // Volley calls this when it builds the body, so credentials and "empresa" are read at
            // send time; a missing "empresa" is sent as "-".
            override fun getParams(): Map<String, String> = HashMap<String, String>().apply {
                val usuarioApp = APIHelper(context).usuarioApp
                put("usuarioApp", usuarioApp)
                val passwordApp = APIHelper(context).passwordApp
                put("passwordApp", passwordApp)
                put("empresa", Global(context).sp.getString("empresa", "-")!!)
            }
        }
        queue.add(stringRequest)

    }


    fun getRecursosDestino() {
        val queue = APIHelper.obtenerCola(context)
        val url: String = apiHelper2.URL_RECURSOS_HERRAMIENTAS
        val stringRequest: StringRequest = object : StringRequest(Method.POST, url, { response ->
            val response = response.toString()
            Log.d("API", response)

            val jsonObject = JSONObject(response)
            // The array is passed to the presenter unchanged, without reading its entries here.
            val content = jsonObject.getJSONArray("content")


            presenter.setRecursosDestino(content)

        }, { error -> Log.d("API", "error => $error") }) {
            override fun getParams(): Map<String, String> = HashMap<String, String>().apply {
                val usuarioApp = APIHelper(context).usuarioApp
                put("usuarioApp", usuarioApp)
                val passwordApp = APIHelper(context).passwordApp
                put("passwordApp", passwordApp)
                put("empresa", Global(context).sp.getString("empresa", "-")!!)
            }
        }
        queue.add(stringRequest)
    }


    fun enviar(params: HashMap<String, String>, tipoParte: String) {
        val queue = APIHelper.obtenerCola(context)

        var url = ""
        // Only these five values choose an endpoint; any other tipoParte leaves url as the empty
        // string.
        when (tipoParte) {
            "DEVOLUCION" -> url = apiHelper2.URL_INSERTAR_DEVOLUCION
            "PRESTAMO" -> url = apiHelper2.URL_INSERTAR_PRESTAMO
            "BAJA" -> url = apiHelper2.URL_INSERTAR_BAJA
            "AVERIA" -> url = apiHelper2.URL_INSERTAR_AVERIA
            "CESION" -> url = apiHelper2.URL_INSERTAR_CESION
        }

        val stringRequest: StringRequest = object : StringRequest(Method.POST, url, { response ->
            val response = response.toString()

            // The presenter gets the raw response text and must interpret it itself.
            presenter.responseEnviar(response)

            Log.d("API", response)
        }, { error ->
            Log.d("API", "error => $error")
            // Unlike the two loading requests, a failed send is reported to the presenter as well
            // as logged.
            presenter.errorEnviar()
        }) {
            // The map is sent exactly as given; no credentials or "empresa" are added here, so the
            // caller must include them.
            override fun getParams(): Map<String, String> = params
        }
        queue.add(stringRequest)


    }

}
