package standin;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static standin.BackendStandIn.ok;
import static standin.Datos.texto;

/**
 * Endpoints of the time-control (CH) and signatures (Firmas) area.
 *
 * Tables (rows use the app's own reply keys):
 *   firmas    recurso (who must sign), usuario (same person, sent as codUsuario by the signing
 *             calls), estado ("Pendiente" = listed; Inicio counts the same rows), and the header
 *             keys Codigo, PeticionDe, Empresa, FechaSolicitud, Importe, Observaciones, Categoria,
 *             FirmarComo, Ruta, Rechazable (boolean)
 *   fichajes  the 13 keys of ObtenerListaFichajesXDia, plus Validado ("SI" = no longer pending)
 */
final class ControlFirmas {

    private static final List<String> CAMPOS_FICHAJE = List.of("NumLinea", "Recurso", "NombreRecurso", "FechaEntrada",
            "FechaSalida", "HoraEntrada", "HoraSalida", "Responsable", "NombreResponsable", "HorasTotales", "vLogCambios",
            "CoordenadaEntrada", "CoordenadaSalida");

    private ControlFirmas() {
    }

    static void registrar(Map<String, Handler> rutas, Datos datos) {

        // Firmas: the pending headers of the user (E10). Importe/Observaciones " - " and Ruta "-"
        // mean none; the app calls equals on them, so none may be missing.
        rutas.put("/api/ObtenerCabecerasFirmas", p -> ok(datos.filas("firmas", "recurso", p.getOrDefault("codRecurso", ""))
                .filter(f -> "Pendiente".equals(texto(f.get("estado"))))
                .map(f -> {
                    Map<String, Object> cabecera = new LinkedHashMap<>();
                    for (String campo : List.of("Codigo", "PeticionDe", "Empresa", "FechaSolicitud", "Categoria", "FirmarComo")) {
                        cabecera.put(campo, texto(f.get(campo)));
                    }
                    cabecera.put("Importe", texto(f.get("Importe")).isEmpty() ? " - " : texto(f.get("Importe")));
                    cabecera.put("Observaciones", texto(f.get("Observaciones")).isEmpty() ? " - " : texto(f.get("Observaciones")));
                    cabecera.put("Ruta", texto(f.get("Ruta")).isEmpty() ? "-" : texto(f.get("Ruta")));
                    cabecera.put("Rechazable", Boolean.TRUE.equals(f.get("Rechazable")));
                    return cabecera;
                })
                .collect(Collectors.toList())));

        // ControlHorario (codRecurso ""), CabecerasCH (fecha "") and DetallesCH (one day,
        // yyyy-MM-dd): the clock-ins not yet validated of codResponsable's workers, by entry day
        // and time. All 13 keys as text.
        rutas.put("/api/ObtenerListaFichajesXDia", p -> {
            String recurso = p.getOrDefault("codRecurso", "");
            String fecha = p.getOrDefault("fecha", "");
            return ok(datos.filas("fichajes", "Responsable", p.getOrDefault("codResponsable", ""))
                    .filter(f -> !"SI".equals(texto(f.get("Validado"))))
                    .filter(f -> recurso.isEmpty() || recurso.equals(texto(f.get("Recurso"))))
                    .filter(f -> fecha.isEmpty() || texto(f.get("FechaEntrada")).startsWith(fecha))
                    .sorted(Comparator.comparing((Map<String, Object> f) -> texto(f.get("FechaEntrada")))
                            .thenComparing(f -> texto(f.get("HoraEntrada"))))
                    .map(f -> {
                        Map<String, Object> fichaje = new LinkedHashMap<>();
                        for (String campo : CAMPOS_FICHAJE) {
                            fichaje.put(campo, texto(f.get(campo)));
                        }
                        return fichaje;
                    })
                    .collect(Collectors.toList()));
        });
    }
}
