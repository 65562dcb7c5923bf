// Stand-in for the app's time-control and signatures backend, which can't be had (part of
// stubs/server, see BackendStandIn): clock-ins by day, their changes and log, signature headers and
// details, signing, rejecting, archiving and GestorDocumental/GetFile, answered from seed-control-firmas.json.
package standin;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import static standin.BackendStandIn.error;
import static standin.BackendStandIn.ok;
import static standin.Datos.texto;

/**
 * Endpoints of the time-control (CH) and signatures (Firmas) area.
 *
 * Tables (seed-control-firmas.json; rows use the app's own reply keys):
 *   firmas          recurso (who must sign), usuario (same person, sent as codUsuario by the signing
 *                   calls), estado ("Pendiente" = listed; Inicio counts the same rows; "Firmado",
 *                   "Rechazado", "Archivado"), the header keys Codigo, PeticionDe, Empresa,
 *                   FechaSolicitud, Importe, Observaciones, Categoria, FirmarComo, Ruta, Rechazable
 *                   (boolean), InfoExtra (more NombreCampo/ValorCampo pairs of the header) and
 *                   Lineas (one map per detail line, keyed by the category's Campos)
 *   titulos_firmas  Categoria, Campos and Titulos (';'-separated, same count) of the detail lines
 *   adjuntos        Ruta, Contenido (the file in Base64, a PDF)
 *   fichajes        the 13 keys of ObtenerListaFichajesXDia, plus Validado ("SI" = no longer pending)
 *   log_fichajes    NumLinea, Recurso and the 6 keys of ObtenerLogFichaje: one row per change
 *
 * The app tests replies with contains("OK") / contains("ERROR"), so a failure text starts with
 * "ERROR" and never contains "OK".
 */
final class ControlFirmas {

    private static final List<String> CAMPOS_FICHAJE = List.of("NumLinea", "Recurso", "NombreRecurso", "FechaEntrada",
            "FechaSalida", "HoraEntrada", "HoraSalida", "Responsable", "NombreResponsable", "HorasTotales", "vLogCambios",
            "CoordenadaEntrada", "CoordenadaSalida");

    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final DateTimeFormatter FORMULARIO = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm");

    private ControlFirmas() {
    }

    static void registrar(Map<String, Handler> rutas, Datos datos) {

        // Firmas: the pending headers of the user. Importe/Observaciones " - " and Ruta "-"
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

        // CH swipe (firmarComo = the day key) and validate-all (MASIVO): tipoDocumento "Horario",
        // numDocumento the worker, codUsuario the responsable who validates. Only the clock-ins
        // the screen shows are validated: an open one (FechaSalida with "01-01") is left out, as
        // CabecerasCH leaves it out. Anything else is a document of the firmas table.
        rutas.put("/api/FirmarDocumento", p -> {
            if (!"Horario".equals(p.get("tipoDocumento"))) return cambiarEstado(datos, p, "Firmado");
            String dia = p.getOrDefault("firmarComo", "");
            List<Map<String, Object>> pendientes = datos.filas("fichajes", "Recurso", p.getOrDefault("numDocumento", ""))
                    .filter(f -> texto(f.get("Responsable")).equals(p.get("codUsuario")))
                    .filter(ControlFirmas::porValidar)
                    .filter(f -> "MASIVO".equals(dia) || (dia.length() >= 10 && texto(f.get("FechaEntrada")).startsWith(dia.substring(0, 10))))
                    .collect(Collectors.toList());
            if (pendientes.isEmpty()) {
                return ok("ERROR: no hay fichajes pendientes de validar de " + p.get("numDocumento") + " para " + p.get("codUsuario"));
            }
            pendientes.forEach(f -> f.put("Validado", "SI"));
            return ok("OK");
        });

        rutas.put("/api/codeunits/wsgestion/RechazarDocumento", p -> cambiarEstado(datos, p, "Rechazado"));
        rutas.put("/api/ArchivarDocumento", p -> cambiarEstado(datos, p, "Archivado"));

        // ModificarCH: new entry and exit (dd/MM/yyyy + HH:mm) of one clock-in; the change goes to
        // log_fichajes. The app takes any body containing "OK" as success.
        rutas.put("/api/ModificaFichajeFirma", p -> {
            Map<String, Object> fichaje = datos.filas("fichajes", "NumLinea", p.getOrDefault("nLinea", ""))
                    .filter(f -> texto(f.get("Recurso")).equals(p.get("codRecurso")))
                    .filter(f -> texto(f.get("Responsable")).equals(p.get("codResponsable")))
                    .findFirst().orElse(null);
            if (fichaje == null) return error("ERROR: no existe el fichaje " + p.get("nLinea") + " de " + p.get("codRecurso"));
            LocalDateTime entrada, salida;
            try {
                entrada = LocalDateTime.parse(p.get("fecha") + " " + p.get("hora"), FORMULARIO);
                salida = LocalDateTime.parse(p.get("fechaFin") + " " + p.get("horaFin"), FORMULARIO);
            } catch (DateTimeParseException | NullPointerException e) {
                return error("ERROR: fecha u hora incorrecta");
            }
            if (salida.isBefore(entrada)) return error("ERROR: la salida es anterior a la entrada");

            Map<String, Object> cambio = new LinkedHashMap<>();
            cambio.put("NumLinea", texto(fichaje.get("NumLinea")));
            cambio.put("Recurso", texto(fichaje.get("Recurso")));
            cambio.put("Usuario", p.getOrDefault("modificador", ""));
            cambio.put("Fecha", LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
            cambio.put("Hora", LocalDateTime.now().format(DateTimeFormatter.ofPattern("HH:mm")));
            cambio.put("ValorAnterior", legible(fichaje.get("HoraEntrada")) + " - " + legible(fichaje.get("HoraSalida")));
            cambio.put("ValorNuevo", entrada.format(FORMULARIO) + " - " + salida.format(FORMULARIO));
            cambio.put("Observaciones", "Entrada y salida modificadas desde la app");
            datos.tabla("log_fichajes").add(cambio);

            fichaje.put("FechaEntrada", entrada.toLocalDate().atStartOfDay().format(ISO));
            fichaje.put("HoraEntrada", entrada.format(ISO));
            fichaje.put("FechaSalida", salida.format(ISO));
            fichaje.put("HoraSalida", salida.format(ISO));
            fichaje.put("HorasTotales", String.format(Locale.ROOT, "%.2f", Duration.between(entrada, salida).toMinutes() / 60.0));
            fichaje.put("vLogCambios", "SI");
            return ok("OK");
        });

        // HistoricoFichajes: filtro = NumLinea + "-" + Recurso (split on the first '-').
        rutas.put("/api/ObtenerLogFichaje", p -> {
            String filtro = p.getOrDefault("filtro", "");
            int guion = filtro.indexOf('-');
            String numLinea = guion < 0 ? filtro : filtro.substring(0, guion);
            String recurso = guion < 0 ? "" : filtro.substring(guion + 1);
            return ok(datos.filas("log_fichajes", "NumLinea", numLinea)
                    .filter(f -> texto(f.get("Recurso")).equals(recurso))
                    .map(f -> {
                        Map<String, Object> cambio = new LinkedHashMap<>();
                        for (String campo : List.of("Usuario", "Fecha", "Hora", "ValorAnterior", "ValorNuevo", "Observaciones")) {
                            cambio.put(campo, texto(f.get(campo)));
                        }
                        return cambio;
                    })
                    .collect(Collectors.toList()));
        });

        // DetallesFirmas' load chain: GenerarInfoDocumento (any body with "OK" goes on),
        // ObtenerInfoCabeceras, ObtenerTitulosDetalle, ObtenerInfoDetalles.
        rutas.put("/api/GenerarInfoDocumento", p -> documento(datos, p) == null
                ? error("ERROR: no existe el documento " + p.get("numDocumento") + " (" + p.get("tipoDocumento") + ")")
                : ok("OK"));

        rutas.put("/api/ObtenerInfoCabeceras", p -> {
            Map<String, Object> doc = documento(datos, p);
            if (doc == null) return error("ERROR: no existe el documento " + p.get("numDocumento"));
            List<Map<String, Object>> campos = new ArrayList<>();
            campos.add(campo("Petición de", doc.get("PeticionDe")));
            campos.add(campo("Empresa", doc.get("Empresa")));
            campos.add(campo("Fecha de solicitud", doc.get("FechaSolicitud")));
            campos.add(campo("Importe", doc.get("Importe")));
            campos.add(campo("Observaciones", doc.get("Observaciones")));
            if (doc.get("InfoExtra") instanceof List) {
                for (Object extra : (List<?>) doc.get("InfoExtra")) {
                    Map<?, ?> par = (Map<?, ?>) extra;
                    campos.add(campo(texto(par.get("NombreCampo")), par.get("ValorCampo")));
                }
            }
            return ok(campos);
        });

        // "Campos#Titulos"; a category without titles has no detail lines: ";#;".
        rutas.put("/api/ObtenerTitulosDetalle", p -> {
            Map<String, Object> titulos = datos.buscar("titulos_firmas", "Categoria", p.getOrDefault("tipoDocumento", ""));
            return ok(titulos == null ? ";#;" : texto(titulos.get("Campos")) + "#" + texto(titulos.get("Titulos")));
        });

        // The lines of the document, each with exactly the asked campos.
        rutas.put("/api/ObtenerInfoDetalles", p -> {
            Map<String, Object> doc = documento(datos, p);
            if (doc == null) return error("ERROR: no existe el documento " + p.get("numDocumento"));
            List<Map<String, Object>> lineas = new ArrayList<>();
            if (doc.get("Lineas") instanceof List) {
                for (Object l : (List<?>) doc.get("Lineas")) {
                    Map<String, Object> linea = new LinkedHashMap<>();
                    for (String campo : p.getOrDefault("campos", "").split(";")) {
                        if (!campo.isEmpty()) linea.put(campo, texto(((Map<?, ?>) l).get(campo)));
                    }
                    lineas.add(linea);
                }
            }
            return ok(lineas);
        });

        // The attachment at pRuta in Base64; "ERROR..." when there is none. The same path serves
        // other areas (DetallesSolicitudesVacaciones): a path not in adjuntos goes to the handler
        // registered before this one, if any.
        Handler anterior = rutas.get("/api/GestorDocumental/GetFile");
        rutas.put("/api/GestorDocumental/GetFile", p -> {
            Map<String, Object> adjunto = datos.buscar("adjuntos", "Ruta", p.getOrDefault("pRuta", ""));
            if (adjunto != null) return ok(texto(adjunto.get("Contenido")));
            return anterior != null ? anterior.atender(p) : ok("ERROR: no existe el fichero " + p.get("pRuta"));
        });
    }

    /**
     * A clock-in its responsable can still validate: not validated yet and closed (an open one has
     * a FechaSalida with "01-01"). Validate-all validates these, and the main menu counts their workers.
     */
    static boolean porValidar(Map<String, Object> f) {
        return !"SI".equals(texto(f.get("Validado"))) && !texto(f.get("FechaSalida")).contains("01-01");
    }

    /** The firmas row of tipoDocumento/numDocumento/empresa, whatever its estado; or null. */
    private static Map<String, Object> documento(Datos datos, Map<String, String> p) {
        return datos.filas("firmas", "Codigo", p.getOrDefault("numDocumento", ""))
                .filter(f -> texto(f.get("Categoria")).equals(p.get("tipoDocumento")))
                .filter(f -> texto(f.get("Empresa")).equals(p.get("empresa")))
                .findFirst().orElse(null);
    }

    /** Sign, reject or archive a pending document of codUsuario; only a Rechazable one is rejected. */
    private static String cambiarEstado(Datos datos, Map<String, String> p, String estado) {
        Map<String, Object> doc = documento(datos, p);
        if (doc == null || !"Pendiente".equals(texto(doc.get("estado"))) || !texto(doc.get("usuario")).equals(p.get("codUsuario"))) {
            return ok("ERROR: el documento " + p.get("numDocumento") + " no está pendiente de firma de " + p.get("codUsuario"));
        }
        if ("Rechazado".equals(estado) && !Boolean.TRUE.equals(doc.get("Rechazable"))) {
            return ok("ERROR: el documento " + p.get("numDocumento") + " no se puede rechazar");
        }
        doc.put("estado", estado);
        doc.put("firmadoComo", p.getOrDefault("firmarComo", ""));
        return ok("OK");
    }

    private static Map<String, Object> campo(String nombre, Object valor) {
        Map<String, Object> campo = new LinkedHashMap<>();
        campo.put("NombreCampo", nombre);
        campo.put("ValorCampo", texto(valor));
        return campo;
    }

    /** yyyy-MM-ddTHH:mm:ss as dd/MM/yyyy HH:mm, as the form shows it. */
    private static String legible(Object iso) {
        try {
            return LocalDateTime.parse(texto(iso), ISO).format(FORMULARIO);
        } catch (DateTimeParseException e) {
            return texto(iso);
        }
    }
}
