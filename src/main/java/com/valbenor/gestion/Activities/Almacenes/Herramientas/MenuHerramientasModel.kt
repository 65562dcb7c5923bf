/*
 * Fetches the current user's tools from the tools endpoint with a form-encoded POST and gives the
 * raw response text to the presenter. The body carries the app user and password, plus the company
 * and resource code read from shared preferences. On success the presenter parses the text in
 * setAdapter. On failure the model ends the loading state and shows a snackbar. getRecurso exposes
 * the same resource code, and the presenter compares each tool's operators against it.
 */
package com.valbenor.gestion.Activities.Almacenes.Herramientas

import android.content.Context
import android.util.Log
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.valbenor.gestion.Global.APIHelper
import com.valbenor.gestion.Global.ApiHelper2
import com.valbenor.gestion.Global.Global
import org.json.JSONObject

class MenuHerramientasModel(private val context: Context, private val presenter: MenuHerramientasPresenter) {
    private val apiHelper2 = ApiHelper2()

    fun getHerramientas() {
        // This map exists only to be logged. The body actually sent is built again in getParams,
        // with the real password.
        val params = HashMap<String, String>()
        params["usuarioApp"] = APIHelper(this.context).usuarioApp
        // The password is masked so it does not end up in the log
        params["passwordApp"] = "***"
        // getString returns a nullable String, hence the !!. A missing key yields "-" rather than
        // null.
        params["empresa"] = Global(this.context).sp.getString("empresa", "-")!!
        params["recurso"] = Global(this.context).sp.getString("cod_recurso", "-")!!
        Log.d("PARAMS", JSONObject(params as Map<*, *>).toString())
        // A new queue is created on every call. Each listener stops it after its single response,
        // so queues do not pile up across repeated loads.
        val cola = Volley.newRequestQueue(this.context)

        val getRequest = object : StringRequest(
            Request.Method.POST,
            this.apiHelper2.URL_HERRAMIENTAS,
            Response.Listener<String> { response ->
                val dato = response.toString()
                Log.d("API", dato)
                cola.stop()
                // Parsing and the end of loading are left to the presenter, which calls
                // exitLoading itself.
                this.presenter.setAdapter(dato)
            },
            Response.ErrorListener {
                error -> Log.d("API", "error => $error")
                cola.stop()
                // The spinner is hidden before the message, so the user is not left on a loading
                // screen after a failure.
                this.presenter.exitLoading()
                this.presenter.showSnackbar("No se han podido cargar las herramientas")
            }
        ){
            // Volley calls this when it builds the POST body. The values are read again at that
            // moment rather than reused from the logged map.
            override fun getParams(): MutableMap<String, String> {
                val params = HashMap<String, String>()
                params["usuarioApp"] = APIHelper(this@MenuHerramientasModel.context).usuarioApp
                params["passwordApp"] = APIHelper(this@MenuHerramientasModel.context).passwordApp
                params["empresa"] = Global(this@MenuHerramientasModel.context).sp.getString("empresa", "-")!!
                params["recurso"] = Global(this@MenuHerramientasModel.context).sp.getString("cod_recurso", "-")!!

                return params
            }
        }
        cola.add(getRequest)
    }

    fun getRecurso () : String {
        // Returns "-" when no resource code is stored. That value then matches no tool operator
        // unless a tool also holds "-".
        return Global(this.context).sp.getString("cod_recurso", "-")!!
    }

}
