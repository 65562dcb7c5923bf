package com.valbenor.gestion.Objetos;

import android.content.Context;

import com.valbenor.gestion.Global.APIHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports incidents to the incident service (GEMA). Fire and forget: nothing is shown to the user
 * and errors are only logged.
 */
public class GEMA {

    private static final String URL_REGISTRAR_INCIDENCIA = "https://api.gestion.example/api/RegistrarIncidencia";

    private Context context;

    public GEMA(Context context) {
        this.context = context;
    }

    /**
     * @param usuario     e-mail of the user, or "-"
     * @param recurso     resource code of the user
     * @param categoria   category of the incident, e.g. "3" or "4"
     * @param tipoCaptura "app:...|modulo:...|captura:..." text saying where it happened
     * @param detalle     raw server response or error text
     * @param accion      what support should do, or "-"
     * @param gravedad    severity, e.g. "1", "3" or "4"
     * @param origen      where it is reported from, "APP"
     */
    public void registrarIncidencia(final String usuario, final String recurso, final String categoria,
                                    final String tipoCaptura, final String detalle, final String accion,
                                    final String gravedad, final String origen) {
        Map<String, String> params = new HashMap<>();
        params.put("usuario", usuario);
        params.put("recurso", recurso);
        params.put("categoria", categoria);
        params.put("tipoCaptura", tipoCaptura);
        params.put("detalle", detalle);
        params.put("accion", accion);
        params.put("gravedad", gravedad);
        params.put("origen", origen);
        new APIHelper(context).enviar(URL_REGISTRAR_INCIDENCIA, params, "GEMA");
    }
}
