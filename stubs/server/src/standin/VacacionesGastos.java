// Stand-in for the app's holidays and expenses backend, which can't be had (part of stubs/server,
// see BackendStandIn): requests, revocations, proofs, availability, licence types, the team tree,
// expense concepts, supplies, tickets and their lines, answered from seed.json and seed-vacaciones-gastos.json.
package standin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static standin.BackendStandIn.error;
import static standin.BackendStandIn.ok;
import static standin.Datos.numero;
import static standin.Datos.texto;

/**
 * Endpoints of the holidays and expenses area and the co-worker
 * picker (CambiarUsuario). Delegaciones, obras and fases are Partes' routes over its tables; a
 * licence's proof is downloaded through ControlFirmas' GestorDocumental/GetFile.
 *
 * Tables (seed.json and seed-vacaciones-gastos.json):
 *   usuarios          the responsable tree: "responsable" is the cod_recurso of the worker's boss
 *   vacaciones        one row per request, with the app's reply keys of ObtenerListaVacaciones plus
 *                     empresa, recurso, dias (number: working days Monday-Friday) and
 *                     observaciones; estado Aprobada|Pendiente|Rechazadas|Revocada
 *   tipos_licencia    empresa, Descripcion
 *   adjuntos          Ruta, Contenido (the Base64 text as sent): the proofs, where GetFile finds them
 *   sobres            empresa, recurso, Numero, Procesado, Conformado, Pagado (booleans); the one
 *                     with Procesado false is the worker's open envelope, where new tickets go
 *   gastos            one row per ticket line: empresa, recurso, Numero (its sobre), Linea, Fecha
 *                     (yyyy-MM-dd), Concepto, Importe (number), Observaciones, Estado (Pendiente
 *                     lines may be deleted) and the other CrearGasto params as sent
 *   conceptos_gasto   empresa, codigo (2 characters), desc, detallado
 *   suministros       empresa, Codigo
 * Inicio's ObtenerDatosMenuPrincipal reads vacaciones (recurso, dias, estado) and gastos
 * (recurso, Importe), so the menu's counts follow what is done here.
 */
final class VacacionesGastos {

    private static final DateTimeFormatter DD_MM_YYYY = DateTimeFormatter.ofPattern("dd/MM/uuuu").withResolverStyle(ResolverStyle.STRICT);
    private static final DateTimeFormatter FECHA_SOLICITUD = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final Set<String> VIGENTES = Set.of("Aprobada", "Pendiente");
    private static final String ANYO_ANTERIOR = "Vacaciones del año anterior";

    private VacacionesGastos() {
    }

    static void registrar(Map<String, Handler> rutas, Datos datos) {

        // A worker's requests, in the order they were made.
        rutas.put("/api/ObtenerListaVacaciones", p -> ok(solicitudes(datos, p.getOrDefault("empresa", ""), p.getOrDefault("codRecurso", ""))
                .map(v -> {
                    Map<String, Object> fila = new LinkedHashMap<>();
                    for (String campo : List.of("inicio", "fin", "dias", "tipo", "estado", "NumSolicitud", "vRuta",
                            "existeFichero", "UsuarioAutorizador", "Observaciones", "FechaSolicitud")) {
                        fila.put(campo, texto(v.get(campo)));
                    }
                    return fila;
                })
                .collect(Collectors.toList())));

        // A pending request of the worker, found by its dates.
        rutas.put("/api/BorrarSolicitud", p -> {
            Map<String, Object> v = solicitudes(datos, p.getOrDefault("empresa", ""), p.getOrDefault("codRecurso", ""))
                    .filter(s -> texto(s.get("inicio")).equals(p.get("inicio")) && texto(s.get("fin")).equals(p.get("fin")))
                    .findFirst().orElse(null);
            if (v == null) return error("No existe la solicitud del " + p.get("inicio") + " al " + p.get("fin"));
            if (!"Pendiente".equals(texto(v.get("estado")))) {
                return error("La solicitud " + texto(v.get("NumSolicitud")) + " está " + texto(v.get("estado")) + " y no se puede cancelar");
            }
            datos.tabla("vacaciones").remove(v);
            return ok("Vacaciones eliminadas correctamente");
        });

        // An approved request revoked by a responsable.
        rutas.put("/api/codeunits/wsgestion/RevocaPeticionVacaciones", p -> {
            Map<String, Object> v = datos.filas("vacaciones", "NumSolicitud", p.getOrDefault("codSolicitud", ""))
                    .filter(s -> texto(s.get("empresa")).equals(p.get("empresa"))).findFirst().orElse(null);
            if (v == null) return error("No existe la solicitud " + p.get("codSolicitud"));
            if (!"Aprobada".equals(texto(v.get("estado")))) {
                return error("Solo se pueden revocar solicitudes aprobadas y esta está " + texto(v.get("estado")));
            }
            v.put("estado", "Revocada");
            v.put("UsuarioRevocador", p.getOrDefault("codUsuarioRevocador", "-"));
            return ok("Vacaciones revocadas correctamente");
        });

        // The proof of a licence, stored at the request's ruta.
        rutas.put("/api/codeunits/wsgestion/InsertaDocumentacionLicencia", p -> {
            Map<String, Object> v = datos.buscar("vacaciones", "vRuta", p.getOrDefault("pRuta", ""));
            if (v == null) return error("ERROR: No hay ninguna solicitud con la ruta " + p.get("pRuta"));
            String problema = problemaFichero(p);
            if (problema != null) return error(problema);
            if (paginas(p.get("pFichero")) == 0) return error("ERROR: El justificante no tiene ninguna página");
            guardarFichero(datos, texto(v.get("vRuta")), p.get("pFichero"));
            v.put("existeFichero", "SI");
            return ok("OK");
        });

        // The working days the request would take, or why it can't be made.
        rutas.put("/api/wsgestion/ComprobarDisponibilidad", p -> {
            String problema = problemaSolicitud(datos, p);
            return problema != null ? error(problema) : ok(String.valueOf(diasLaborables(fecha(p.get("inicio")), fecha(p.get("fin")))));
        });

        // A new request, pending approval.
        rutas.put("/api/wsgestion/InsertaPeticionVacaciones", p -> {
            String problema = problemaSolicitud(datos, p);
            if (problema == null) problema = problemaFichero(p);
            if (problema != null) return error(problema);
            String empresa = p.get("empresa");
            String recurso = p.get("codRecurso");
            long ultima = datos.tabla("vacaciones").stream()
                    .mapToLong(v -> (long) numero(texto(v.get("NumSolicitud")).replaceAll("\\D", ""))).max().orElse(0);
            String num = String.format(Locale.ROOT, "SV%05d", ultima + 1);
            String ruta = "vacaciones/" + empresa + "/" + num + ".pdf";
            boolean conJustificante = paginas(p.get("pFichero")) > 0;
            if (conJustificante) guardarFichero(datos, ruta, p.get("pFichero"));
            Map<String, Object> responsable = datos.buscar("usuarios", "cod_recurso", texto(usuario(datos, recurso).get("responsable")));

            Map<String, Object> v = new LinkedHashMap<>();
            v.put("empresa", empresa);
            v.put("recurso", recurso);
            v.put("inicio", p.get("inicio"));
            v.put("fin", p.get("fin"));
            v.put("dias", (double) diasLaborables(fecha(p.get("inicio")), fecha(p.get("fin"))));
            v.put("tipo", p.get("tipo"));
            v.put("estado", "Pendiente");
            v.put("NumSolicitud", num);
            v.put("vRuta", ruta);
            v.put("existeFichero", conJustificante ? "SI" : "NO");
            v.put("UsuarioAutorizador", responsable == null ? "-" : texto(responsable.get("usuario")));
            v.put("Observaciones", p.getOrDefault("licencia", "-"));
            v.put("FechaSolicitud", LocalDateTime.now().format(FECHA_SOLICITUD));
            v.put("observaciones", p.getOrDefault("observaciones", "-"));
            datos.tabla("vacaciones").add(v);
            return ok("Vacaciones insertadas correctamente con el número " + num);
        });

        // The company's licence types, after the form's placeholder.
        rutas.put("/api/codeunits/wspartes/ObtenerTiposLicencia", p -> ok(Stream.concat(Stream.of("Selecciona una opción..."),
                        datos.filas("tipos_licencia", "empresa", p.getOrDefault("empresa", "")).map(t -> texto(t.get("Descripcion"))))
                .map(d -> Map.of("Descripcion", d))
                .collect(Collectors.toList())));

        // The workers whose responsable is codResponsable, with their days this year.
        rutas.put("/api/pages/RelacionResponsables/ObtenerListaRelacionResponsables", p -> {
            String codResponsable = p.getOrDefault("codResponsable", "");
            Map<String, Object> jefe = datos.buscar("usuarios", "cod_recurso", codResponsable);
            if (jefe == null) return error("No existe el recurso " + codResponsable);
            return ok(datos.filas("usuarios", "responsable", codResponsable).map(u -> {
                String recurso = texto(u.get("cod_recurso"));
                Map<String, Object> fila = new LinkedHashMap<>();
                fila.put("NombreSubordinado", texto(u.get("nombre")));
                fila.put("CodRecursoSubordinado", recurso);
                fila.put("SubordinadoEsResponsable", datos.filas("usuarios", "responsable", recurso).findAny().isPresent());
                fila.put("NombreResponsable", texto(jefe.get("nombre")));
                fila.put("CodUsuarioResponsable", texto(jefe.get("usuario")));
                fila.put("EmpresaSubordinado", texto(u.get("empresa")));
                fila.put("CodRecursoResponsable", codResponsable);
                fila.put("DiasAprobados", dias(datos, recurso, Set.of("Aprobada")));
                fila.put("DiasSolicitados", dias(datos, recurso, VIGENTES));
                fila.put("DiasVacReales", numero(u.get("dias_vacaciones")));
                fila.put("DiasRestantesAnt", texto(u.get("dias_anyo_anterior")));
                return fila;
            }).collect(Collectors.toList()));
        });

        // CambiarUsuario: the company's workers.
        rutas.putIfAbsent("/api/pages/Obras/ObtenerListaOperarios", p -> ok(datos.filas("usuarios", "empresa", p.getOrDefault("empresa", ""))
                .map(u -> Map.of("Operario", texto(u.get("cod_recurso")), "NombreOperario", texto(u.get("nombre"))))
                .collect(Collectors.toList())));

        // Expense concepts and supply units of the company.
        rutas.put("/api/pages/ConceptoGasto/ObtenerListaConceptosGasto", p -> ok(datos.filas("conceptos_gasto", "empresa", p.getOrDefault("empresa", ""))
                .map(c -> Map.of("codigo", texto(c.get("codigo")), "desc", texto(c.get("desc")), "detallado", texto(c.get("detallado"))))
                .collect(Collectors.toList())));
        rutas.put("/api/pages/Suministros/ObtenerListaSuministros", p -> ok(datos.filas("suministros", "empresa", p.getOrDefault("empresa", ""))
                .map(s -> Map.of("Codigo", texto(s.get("Codigo"))))
                .collect(Collectors.toList())));

        // A ticket line in the worker's open envelope (a new envelope if none is open).
        rutas.put("/api/codeunits/wsgestion/CrearGasto", p -> crearGasto(datos, p));

        // The worker's envelopes with their totals.
        rutas.put("/api/ObtenerListaCabecerasGastos", p -> ok(datos.filas("sobres", "recurso", p.getOrDefault("codRecurso", ""))
                .filter(s -> texto(s.get("empresa")).equals(p.get("empresa")))
                .map(s -> {
                    Map<String, Object> fila = new LinkedHashMap<>();
                    fila.put("Numero", texto(s.get("Numero")));
                    for (String campo : List.of("Procesado", "Conformado", "Pagado")) fila.put(campo, Boolean.TRUE.equals(s.get(campo)));
                    fila.put("TotalSobre", importe(lineas(datos, texto(s.get("empresa")), texto(s.get("Numero")))
                            .mapToDouble(l -> numero(l.get("Importe"))).sum()));
                    return fila;
                })
                .collect(Collectors.toList())));

        // The lines of an envelope.
        rutas.put("/api/pages/GastosNV/ObtenerListaLineasGastos", p -> ok(lineas(datos, p.getOrDefault("empresa", ""), p.getOrDefault("numTicket", ""))
                .map(l -> {
                    Map<String, Object> fila = new LinkedHashMap<>();
                    for (String campo : List.of("Observaciones", "Fecha", "Concepto", "Linea", "Estado")) fila.put(campo, texto(l.get(campo)));
                    fila.put("Importe", importe(numero(l.get("Importe"))));
                    return fila;
                })
                .collect(Collectors.toList())));

        // A pending line of the worker's envelope.
        rutas.put("/api/codeunits/wsgestion/EliminarGastoV2", p -> {
            Map<String, Object> l = lineas(datos, p.getOrDefault("pEmpresa", ""), p.getOrDefault("numSobre", ""))
                    .filter(x -> texto(x.get("Linea")).equals(p.get("numLinea")) && texto(x.get("recurso")).equals(p.get("pOperario")))
                    .findFirst().orElse(null);
            if (l == null) return error("No existe la línea " + p.get("numLinea") + " del sobre " + p.get("numSobre"));
            if (!"Pendiente".equals(texto(l.get("Estado")))) {
                return error("La línea " + p.get("numLinea") + " está " + texto(l.get("Estado")) + " y ya no se puede borrar");
            }
            datos.tabla("gastos").remove(l);
            return ok("OK");
        });
    }

    private static String crearGasto(Datos datos, Map<String, String> p) {
        String empresa = p.getOrDefault("pEmpresa", "");
        String recurso = p.getOrDefault("pOperario", "");
        Map<String, Object> u = usuario(datos, recurso);
        if (u == null || !texto(u.get("empresa")).equals(empresa)) return error("No existe el operario " + recurso + " en " + empresa);
        String concepto = p.getOrDefault("pConcepto", "");
        if (datos.filas("conceptos_gasto", "empresa", empresa).noneMatch(c -> texto(c.get("desc")).equals(concepto))) {
            return error("No existe el concepto de gasto '" + concepto + "'");
        }
        double importe;
        try {
            importe = Double.parseDouble(p.getOrDefault("pImporte", "").trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            return error("El importe '" + p.get("pImporte") + "' no es un número");
        }
        LocalDate dia;
        try {
            dia = LocalDate.parse(p.getOrDefault("pFecha", ""));
        } catch (DateTimeParseException e) {
            return error("La fecha '" + p.get("pFecha") + "' no es válida");
        }
        if (dia.isAfter(LocalDate.now())) return error("La fecha del gasto no puede ser posterior a hoy");
        String obra = p.getOrDefault("pObra", "");
        String fase = p.getOrDefault("pFase", "-");
        if (!Set.of("", "-").contains(obra)) {
            if (datos.filas("obras", "empresa", empresa).noneMatch(o -> texto(o.get("NumObra")).equals(obra))) {
                return error("No existe la obra " + obra);
            }
            if (!"-".equals(fase) && datos.filas("fases", "empresa", empresa)
                    .noneMatch(f -> texto(f.get("NumObra")).equals(obra) && texto(f.get("CodFase")).equals(fase))) {
                return error("La fase " + fase + " no es de la obra " + obra);
            }
        }
        for (int i = 1; i <= 4; i++) {
            String implicado = p.getOrDefault("pImplicado" + i, "-");
            if (!"-".equals(implicado) && usuario(datos, implicado) == null) return error("No existe el operario " + implicado);
        }
        String problema = problemaFichero(p);
        if (problema != null) return error(problema);

        Map<String, Object> sobre = datos.filas("sobres", "recurso", recurso)
                .filter(s -> texto(s.get("empresa")).equals(empresa) && !Boolean.TRUE.equals(s.get("Procesado")))
                .findFirst().orElse(null);
        if (sobre == null) {
            long ultimo = datos.tabla("sobres").stream()
                    .mapToLong(s -> (long) numero(texto(s.get("Numero")).replaceAll(".*-", ""))).max().orElse(0);
            sobre = new LinkedHashMap<>();
            sobre.put("empresa", empresa);
            sobre.put("recurso", recurso);
            sobre.put("Numero", String.format(Locale.ROOT, "GV-%02d-%04d", LocalDate.now().getYear() % 100, ultimo + 1));
            sobre.put("Procesado", false);
            sobre.put("Conformado", false);
            sobre.put("Pagado", false);
            datos.tabla("sobres").add(sobre);
        }
        String numSobre = texto(sobre.get("Numero"));
        long linea = lineas(datos, empresa, numSobre).mapToLong(l -> (long) numero(l.get("Linea"))).max().orElse(0) + 10000;

        Map<String, Object> fila = new LinkedHashMap<>(p);
        fila.remove("usuarioApp");
        fila.remove("passwordApp");
        fila.remove("pFichero");
        fila.put("empresa", empresa);
        fila.put("recurso", recurso);
        fila.put("Numero", numSobre);
        fila.put("Linea", String.valueOf(linea));
        fila.put("Fecha", dia.toString());
        fila.put("Concepto", concepto);
        fila.put("Importe", importe);
        fila.put("Observaciones", p.getOrDefault("pObservaciones", "-"));
        fila.put("Estado", "Pendiente");
        datos.tabla("gastos").add(fila);
        return ok("OK. Gasto añadido al sobre " + numSobre + " con la línea " + linea);
    }

    /** Why the request in p can't be made (dates, overlap, days left), or null. */
    private static String problemaSolicitud(Datos datos, Map<String, String> p) {
        LocalDate inicio = fecha(p.get("inicio"));
        LocalDate fin = fecha(p.get("fin"));
        if (inicio == null || fin == null || fin.isBefore(inicio)) return "Las fechas de la solicitud no son correctas";
        String recurso = p.getOrDefault("codRecurso", "");
        Map<String, Object> u = usuario(datos, recurso);
        if (u == null) return "No existe el recurso " + recurso;
        Map<String, Object> solapada = solicitudes(datos, p.getOrDefault("empresa", ""), recurso)
                .filter(v -> VIGENTES.contains(texto(v.get("estado"))))
                .filter(v -> fecha(texto(v.get("inicio"))) != null && fecha(texto(v.get("fin"))) != null
                        && !fecha(texto(v.get("inicio"))).isAfter(fin) && !fecha(texto(v.get("fin"))).isBefore(inicio))
                .findFirst().orElse(null);
        if (solapada != null) {
            return "El recurso ya tiene Vacaciones solicitadas del " + texto(solapada.get("inicio")) + " al " + texto(solapada.get("fin"));
        }
        int pedidos = diasLaborables(inicio, fin);
        if (pedidos == 0) return "Las fechas elegidas no incluyen ningún día laborable";
        String tipo = p.getOrDefault("tipo", "");
        if (tipo.startsWith("Vacaciones")) {
            boolean anterior = tipo.equals(ANYO_ANTERIOR);
            double usados = solicitudes(datos, p.getOrDefault("empresa", ""), recurso)
                    .filter(v -> VIGENTES.contains(texto(v.get("estado"))) && texto(v.get("tipo")).equals(ANYO_ANTERIOR) == anterior)
                    .mapToDouble(v -> numero(v.get("dias"))).sum();
            double disponibles = numero(u.get(anterior ? "dias_anyo_anterior" : "dias_vacaciones")) - usados;
            if (pedidos > disponibles) return "No tienes días suficientes: pides " + pedidos + " y te quedan " + texto(disponibles);
        }
        return null;
    }

    /** Why an attached file is not acceptable (its md5 must be that of the Base64 text as sent), or null. */
    private static String problemaFichero(Map<String, String> p) {
        String fichero = p.get("pFichero");
        if (fichero == null || "-".equals(fichero)) return null;
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(fichero.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) hex.append(String.format("%02x", b));
            return hex.toString().equals(p.get("md5")) ? null : "ERROR: El fichero no coincide con su md5";
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The pages of a Base64 PDF (its "/Type /Page" objects); 0 for none or for text that isn't one. */
    private static int paginas(String base64) {
        if (base64 == null || "-".equals(base64)) return 0;
        String pdf;
        try {
            pdf = new String(Base64.getMimeDecoder().decode(base64), StandardCharsets.ISO_8859_1);
        } catch (IllegalArgumentException e) {
            return 0;
        }
        Matcher m = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])").matcher(pdf);
        int n = 0;
        while (m.find()) n++;
        return n;
    }

    private static void guardarFichero(Datos datos, String ruta, String contenido) {
        datos.tabla("adjuntos").removeIf(f -> texto(f.get("Ruta")).equals(ruta));
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("Ruta", ruta);
        f.put("Contenido", contenido);
        datos.tabla("adjuntos").add(f);
    }

    private static Stream<Map<String, Object>> solicitudes(Datos datos, String empresa, String recurso) {
        return datos.filas("vacaciones", "recurso", recurso).filter(v -> texto(v.get("empresa")).equals(empresa));
    }

    /** Days of the worker's requests in these states, as ObtenerDatosMenuPrincipal counts them. */
    private static double dias(Datos datos, String recurso, Set<String> estados) {
        return datos.filas("vacaciones", "recurso", recurso).filter(v -> estados.contains(texto(v.get("estado"))))
                .mapToDouble(v -> numero(v.get("dias"))).sum();
    }

    private static Stream<Map<String, Object>> lineas(Datos datos, String empresa, String numero) {
        return datos.filas("gastos", "Numero", numero).filter(l -> texto(l.get("empresa")).equals(empresa));
    }

    private static Map<String, Object> usuario(Datos datos, String recurso) {
        return datos.buscar("usuarios", "cod_recurso", recurso);
    }

    private static LocalDate fecha(String ddMMyyyy) {
        try {
            return ddMMyyyy == null ? null : LocalDate.parse(ddMMyyyy, DD_MM_YYYY);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** Monday to Friday from inicio to fin, both included. */
    private static int diasLaborables(LocalDate inicio, LocalDate fin) {
        int n = 0;
        for (LocalDate d = inicio; !d.isAfter(fin); d = d.plusDays(1)) {
            if (d.getDayOfWeek() != DayOfWeek.SATURDAY && d.getDayOfWeek() != DayOfWeek.SUNDAY) n++;
        }
        return n;
    }

    private static String importe(double valor) {
        return String.format(Locale.ROOT, "%.2f", valor);
    }
}
