// Stand-in for the app's work-report backend, which can't be had (part of stubs/server, see
// BackendStandIn): the period and its days, pending partes and their deletion, partes by percentages,
// brigades and their partes, diet receipts (wspartes, OperariosBrigadas, PartesPendientesH2/H3),
// answered from seed-partes-periodo.json.
package standin;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static standin.BackendStandIn.error;
import static standin.BackendStandIn.ok;
import static standin.Datos.numero;
import static standin.Datos.texto;

/**
 * Endpoints of the work reports other than the form: the period and its
 * days, a day's pending partes and their deletion, partes by percentages, the brigade's partes,
 * brigade membership and the diet receipts of FotosBrigada (downloaded through GetFile).
 *
 * Tables (seed-partes-periodo.json; every row has "empresa"):
 *   periodos_partes     the open period: Inicio, Fin (yyyy-MM-dd), NuevoParte (SI|NO); recurso "-" is
 *                       the company's row, a code overrides it for that user field by field. Its
 *                       days are Monday to Friday, and weekend days that have partes.
 *   porcentajes_partes  recurso, Obra, Fase, Porcentaje: how GenerarPartesPorcentajes splits a day
 *   jefes_brigada       recurso of each brigade chief
 *   brigadas            jefeBrigada, recurso: the members a chief reported (InformarMovimientoBrigada)
 *   adjuntos            Ruta, Contenido (Base64): the receipts InsertaDietaBrigadista stores, which
 *                       ControlFirmas' GestorDocumental/GetFile serves
 *   partes              shared with Partes.java (the form stores there): CodRecurso, NombreRecurso,
 *                       FechaParte yyyy-MM-ddT00:00:00, NLinea, the reply keys of PartesPendientesH2/H3,
 *                       Insertadopor (or the form's param "insertador"), plus these of this area:
 *                       Revisado (true = validated, locked), RutaJustificante and
 *                       UsuarioJustificante (the diet receipt sent by FotosBrigada).
 *
 * The day's "jornada" is 8 hours. Texts inside the '-'-separated period reply never hold '-',
 * ';' or '#'.
 */
final class PartesPeriodo {

    private static final DateTimeFormatter DD_MM_YY = DateTimeFormatter.ofPattern("dd/MM/yy");
    private static final DateTimeFormatter DD_MM_YYYY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    private static final List<String> DIAS_SEMANA = List.of("Lunes", "Martes", "Miércoles", "Jueves", "Viernes", "Sábado", "Domingo");
    private static final List<String> CLAVES_HORAS = List.of("HorasNormales", "HorasExtras", "HorasNocturnas", "HorasSabado",
            "HorasFestivas", "HorasAveria", "HorasVehiculo", "HorasExtras2", "HorasViaje");
    private static final double JORNADA = 8;

    private PartesPeriodo() {
    }

    static void registrar(Map<String, Handler> rutas, Datos datos) {

        // Start-end-último enviado-último validado-días-nuevo parte-H2|H3-porcentajes-fotos.
        rutas.put("/api/codeunits/wspartes/ObtenerFechasIniciales", p -> {
            String empresa = p.getOrDefault("empresa", "");
            String recurso = p.getOrDefault("codRecurso", "");
            Map<String, Object> periodo = periodo(datos, empresa, recurso);
            if (periodo == null) return error("No hay ningún periodo de partes abierto");
            LocalDate inicio = LocalDate.parse(texto(periodo.get("Inicio")));
            LocalDate fin = LocalDate.parse(texto(periodo.get("Fin")));
            List<Map<String, Object>> suyos = partesDe(datos, empresa, recurso).collect(Collectors.toList());

            List<String> dias = new ArrayList<>();
            for (LocalDate d = inicio; !d.isAfter(fin) && !d.isAfter(LocalDate.now()); d = d.plusDays(1)) {
                LocalDate dia = d;
                List<Map<String, Object>> delDia = suyos.stream().filter(x -> esDelDia(x, dia)).collect(Collectors.toList());
                if (finDeSemana(d) && delDia.isEmpty()) continue;
                double horas = delDia.stream().mapToDouble(PartesPeriodo::horas).sum();
                String estado = horas >= JORNADA ? "COMPLETO SI (" + formato(horas) + " h)"
                        : horas == 0 ? "NO HAY PARTES" : "INCOMPLETO (" + formato(horas) + " h)";
                String revisado = delDia.stream().anyMatch(PartesPeriodo::revisado) ? "SI" : "NO";
                dias.add(DIAS_SEMANA.get(d.getDayOfWeek().getValue() - 1) + ", " + d.format(DD_MM_YY) + ";" + estado + ";" + revisado);
            }
            String ultimoEnviado = ultimaFecha(suyos.stream());
            String ultimoValidado = ultimaFecha(suyos.stream().filter(PartesPeriodo::revisado));
            boolean porcentajes = datos.filas("porcentajes_partes", "empresa", empresa).anyMatch(x -> recurso.equals(texto(x.get("recurso"))));
            boolean enBrigada = esJefe(datos, empresa, recurso)
                    || datos.filas("brigadas", "empresa", empresa).anyMatch(b -> recurso.equals(texto(b.get("recurso"))));

            return ok(String.join("-", inicio.format(DD_MM_YY), fin.format(DD_MM_YY), ultimoEnviado, ultimoValidado,
                    String.join("#", dias), texto(periodo.get("NuevoParte")), tipoParte(datos, empresa, recurso),
                    porcentajes ? "SI" : "NO", enBrigada ? "SI" : "NO"));
        });

        // SI when the user leads a brigade (api and servicio hosts).
        rutas.put("/api/codeunits/wspartes/EsJefeBrigada", p ->
                ok(esJefe(datos, p.getOrDefault("empresa", ""), p.getOrDefault("recurso", "")) ? "SI" : "NO"));

        // A parte per obra of the user's percentages on each period day that has none yet.
        rutas.put("/api/codeunits/wspartes/GenerarPartesPorcentajes", p -> generarPorcentajes(datos, p));

        // The company's workers that can join a brigade; Territorio = their delegación.
        rutas.put("/api/pages/OperariosBrigadas/ObtenerListaOperariosBrigadas", p ->
                ok(datos.filas("usuarios", "empresa", p.getOrDefault("empresa", ""))
                        .map(u -> fila("Operario", texto(u.get("cod_recurso")), "NombreOperario", texto(u.get("nombre")),
                                "Territorio", texto(u.get("cod_delegacion"))))
                        .collect(Collectors.toList())));

        // E adds the worker to the chief's brigade, S removes them.
        rutas.put("/api/codeunits/wspartes/InformarMovimientoBrigada", p -> {
            String empresa = p.getOrDefault("empresa", "");
            String jefe = p.getOrDefault("jefeBrigada", "");
            String trabajador = p.getOrDefault("recursoTrabajador", "");
            List<Map<String, Object>> brigadas = datos.tabla("brigadas");
            brigadas.removeIf(b -> empresa.equals(texto(b.get("empresa"))) && jefe.equals(texto(b.get("jefeBrigada")))
                    && trabajador.equals(texto(b.get("recurso"))));
            if ("E".equals(p.get("tipoMovimiento"))) {
                brigadas.add(fila("empresa", empresa, "jefeBrigada", jefe, "recurso", trabajador));
            } else if (!"S".equals(p.get("tipoMovimiento"))) {
                return error("Tipo de movimiento desconocido: " + p.get("tipoMovimiento"));
            }
            return ok("OK");
        });

        // The user's partes of one day (yyyy-MM-dd) not yet validated.
        Handler pendientes = p -> {
            LocalDate dia = fecha(p.get("fecha"), DateTimeFormatter.ISO_LOCAL_DATE);
            if (dia == null) return error("Fecha incorrecta " + p.get("fecha"));
            return ok(partesDe(datos, p.getOrDefault("empresa", ""), p.getOrDefault("recurso", ""))
                    .filter(x -> esDelDia(x, dia) && !revisado(x))
                    .map(PartesPeriodo::vista)
                    .collect(Collectors.toList()));
        };
        rutas.put("/api/pages/PartesPendientesH2/ObtenerPartesPendientesH2", pendientes);
        rutas.put("/api/pages/PartesPendientesH3/ObtenerPartesPendientesH3", pendientes);

        // One parte by its line, unless validated.
        Handler borrar = p -> {
            String error = noBorrables(datos, p.getOrDefault("empresa", ""), List.of(p.getOrDefault("linea", "")));
            if (error != null) return error(error);
            borrarLineas(datos, p.getOrDefault("empresa", ""), List.of(p.get("linea")));
            return ok("OK");
        };
        rutas.put("/api/codeunits/wspartes/BorrarParteH2", borrar);
        rutas.put("/api/codeunits/wspartes/BorrarParteH3", borrar);

        // The pending partes of the chief's brigade: those the chief inserted for others and
        // those of the members the chief reported.
        rutas.put("/api/pages/PartesPendientesH3/ObtenerPartesPendientesBrigada", p -> {
            String empresa = p.getOrDefault("empresa", "");
            String jefe = p.getOrDefault("recurso", "");
            Set<String> miembros = datos.filas("brigadas", "empresa", empresa)
                    .filter(b -> jefe.equals(texto(b.get("jefeBrigada"))))
                    .map(b -> texto(b.get("recurso"))).collect(Collectors.toSet());
            return ok(datos.filas("partes", "empresa", empresa)
                    .filter(x -> !revisado(x) && !jefe.equals(texto(x.get("CodRecurso"))))
                    .filter(x -> jefe.equals(texto(x.get("Insertadopor"))) || jefe.equals(texto(x.get("insertador")))
                            || miembros.contains(texto(x.get("CodRecurso"))))
                    .sorted(Comparator.comparing((Map<String, Object> x) -> texto(x.get("FechaParte")))
                            .thenComparing(x -> texto(x.get("NombreRecurso"))))
                    .map(PartesPeriodo::vista)
                    .collect(Collectors.toList()));
        });

        // Several lines joined by '#'; none is deleted if any of them can't be.
        rutas.put("/api/codeunits/wspartes/BorrarPartesBrigada", p -> {
            String empresa = p.getOrDefault("empresa", "");
            List<String> lineas = Arrays.stream(p.getOrDefault("lineas", "").split("#"))
                    .filter(l -> !l.isEmpty()).collect(Collectors.toList());
            if (lineas.isEmpty()) return error("No hay partes que borrar");
            String error = noBorrables(datos, empresa, lineas);
            if (error != null) return error(error);
            borrarLineas(datos, empresa, lineas);
            return ok("OK");
        });

        // The user's diet on fecha (dd/MM/yyyy): NO, REV, RUTA#ruta#usuario or SI#NLinea#tipo.
        rutas.put("/api/codeunits/wspartes/FechaTieneDieta", p -> {
            LocalDate dia = fecha(p.get("fecha"), DD_MM_YYYY);
            if (dia == null) return error("Fecha incorrecta " + p.get("fecha"));
            Map<String, Object> parte = partesDe(datos, p.getOrDefault("empresa", ""), p.getOrDefault("recurso", ""))
                    .filter(x -> esDelDia(x, dia) && (Boolean.TRUE.equals(x.get("MediaDieta")) || Boolean.TRUE.equals(x.get("DietaCompleta"))))
                    .findFirst().orElse(null);
            if (parte == null) return ok("NO");
            if (revisado(parte)) return ok("REV");
            if (!texto(parte.get("RutaJustificante")).isEmpty()) {
                return ok("RUTA#" + texto(parte.get("RutaJustificante")) + "#" + texto(parte.get("UsuarioJustificante")));
            }
            return ok("SI#" + texto(parte.get("NLinea")) + "#" + (Boolean.TRUE.equals(parte.get("DietaCompleta")) ? "COMPLETA" : "MEDIA"));
        });

        // The receipt PDF of a diet; numLinea is the parte's line, or its receipt's path
        // when esRutaCompleta is SI (then the receipt is replaced).
        rutas.put("/api/codeunits/wspartes/InsertaDietaBrigadista", p -> {
            String empresa = p.getOrDefault("empresa", "");
            String contenido = p.getOrDefault("pFicheroDieta", "");
            if (!md5(contenido).equals(p.get("md5Dieta"))) return error("ERROR: El fichero ha llegado dañado");
            String campo = "SI".equals(p.get("esRutaCompleta")) ? "RutaJustificante" : "NLinea";
            Map<String, Object> parte = datos.filas("partes", "empresa", empresa)
                    .filter(x -> texto(x.get(campo)).equals(p.getOrDefault("numLinea", "")))
                    .findFirst().orElse(null);
            if (parte == null) return error("ERROR: No hay ninguna dieta " + p.get("numLinea"));
            if (revisado(parte)) return error("ERROR: El parte ya está revisado");
            String ruta = "/dietas/" + texto(parte.get("CodRecurso")) + "/" + texto(parte.get("NLinea")) + ".pdf";
            datos.tabla("adjuntos").removeIf(f -> ruta.equals(texto(f.get("Ruta"))));
            datos.tabla("adjuntos").add(fila("Ruta", ruta, "Contenido", contenido));
            Map<String, Object> usuario = datos.buscar("usuarios", "cod_recurso", texto(parte.get("CodRecurso")));
            parte.put("RutaJustificante", ruta);
            parte.put("UsuarioJustificante", usuario == null ? texto(parte.get("CodRecurso")) : texto(usuario.get("usuario")));
            return ok("OK");
        });
    }

    /** The company's period with the user's overrides, or null. */
    private static Map<String, Object> periodo(Datos datos, String empresa, String recurso) {
        Map<String, Object> periodo = null;
        for (String quien : List.of("-", recurso)) {
            Map<String, Object> fila = datos.filas("periodos_partes", "empresa", empresa)
                    .filter(x -> quien.equals(texto(x.get("recurso")))).findFirst().orElse(null);
            if (fila == null) continue;
            if (periodo == null) periodo = new LinkedHashMap<>();
            periodo.putAll(fila);
        }
        return periodo == null || !periodo.containsKey("Inicio") ? null : periodo;
    }

    /** H3 when the user's configuration (configuracion_partes, as Partes.java) says so, else H2. */
    private static String tipoParte(Datos datos, String empresa, String recurso) {
        String tipo = "H3";
        for (String quien : List.of("-", recurso)) {
            tipo = datos.filas("configuracion_partes", "empresa", empresa)
                    .filter(c -> quien.equals(texto(c.get("recurso"))) && c.get("tipoHoras") != null)
                    .map(c -> texto(c.get("tipoHoras"))).findFirst().orElse(tipo);
        }
        return tipo.equals("H3") ? "H3" : "H2";
    }

    private static String generarPorcentajes(Datos datos, Map<String, String> p) {
        String empresa = p.getOrDefault("empresa", "");
        String recurso = p.getOrDefault("recurso", "");
        List<Map<String, Object>> porcentajes = datos.filas("porcentajes_partes", "empresa", empresa)
                .filter(x -> recurso.equals(texto(x.get("recurso")))).collect(Collectors.toList());
        if (porcentajes.isEmpty()) return ok("No tienes porcentajes asignados");
        Map<String, Object> periodo = periodo(datos, empresa, recurso);
        if (periodo == null) return ok("No hay ningún periodo de partes abierto");
        LocalDate fin = LocalDate.parse(texto(periodo.get("Fin")));
        for (LocalDate d = LocalDate.parse(texto(periodo.get("Inicio"))); !d.isAfter(fin) && !d.isAfter(LocalDate.now()); d = d.plusDays(1)) {
            LocalDate dia = d;
            if (finDeSemana(d) || partesDe(datos, empresa, recurso).anyMatch(x -> esDelDia(x, dia))) continue;
            for (Map<String, Object> porcentaje : porcentajes) {
                Map<String, Object> obra = datos.filas("obras", "empresa", empresa)
                        .filter(o -> texto(o.get("NumObra")).equals(texto(porcentaje.get("Obra")))).findFirst().orElse(null);
                Map<String, Object> fase = datos.filas("fases", "empresa", empresa)
                        .filter(f -> texto(f.get("CodFase")).equals(texto(porcentaje.get("Fase")))).findFirst().orElse(null);
                double horas = JORNADA * numero(porcentaje.get("Porcentaje")) / 100;
                Map<String, Object> parte = fila("empresa", empresa, "CodRecurso", recurso, "NombreRecurso", nombre(datos, recurso),
                        "FechaParte", dia + "T00:00:00", "TipoHoras", tipoParte(datos, empresa, recurso),
                        "NLinea", siguienteLinea(datos), "HoraInicio", dia + "T00:00:00", "HoraFin", dia + "T00:00:00",
                        "Obra", texto(porcentaje.get("Obra")), "NombreObra", obra == null ? "-" : texto(obra.get("DesObra")),
                        "DescripcionProyecto", obra == null ? "-" : texto(obra.get("DesObra")),
                        "Fase", fase == null ? "-" : texto(fase.get("CodFase")), "NombreFase", fase == null ? "-" : texto(fase.get("vDescripcion")),
                        "Familia", obra == null ? "-" : texto(obra.get("Familia")), "HorasNormales", horas, "TotalHoras", horas,
                        "Insertadopor", "-", "Nombreinsertadopor", "Generado por porcentajes", "Incidencia", "-");
                datos.tabla("partes").add(parte);
            }
        }
        return ok("OK");
    }

    /** A parte as the app reads it in PartesPendientesH2/H3/Brigada: every key, defaults where missing. */
    private static Map<String, Object> vista(Map<String, Object> x) {
        String fecha = texto(x.get("FechaParte"));
        String dia = fecha.length() >= 10 ? fecha.substring(0, 10) : fecha;
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("NLinea", texto(x.get("NLinea")));
        v.put("CodRecurso", texto(x.get("CodRecurso")));
        v.put("NombreRecurso", texto(x.get("NombreRecurso")));
        v.put("FechaParte", dia + "T00:00:00");
        v.put("HoraInicio", conDefecto(x.get("HoraInicio"), dia + "T00:00:00"));
        v.put("HoraFin", conDefecto(x.get("HoraFin"), dia + "T00:00:00"));
        for (String clave : List.of("Obra", "NombreObra", "DescripcionProyecto", "Fase", "NombreFase", "Familia", "Incidencia", "Insertadopor")) {
            v.put(clave, conDefecto(x.get(clave), "-"));
        }
        v.put("Nombreinsertadopor", conDefecto(x.get("Nombreinsertadopor"), "-"));
        for (String clave : CLAVES_HORAS) v.put(clave, numero(x.get(clave)));
        v.put("TotalHoras", horas(x));
        v.put("MediaDieta", Boolean.TRUE.equals(x.get("MediaDieta")));
        v.put("DietaCompleta", Boolean.TRUE.equals(x.get("DietaCompleta")));
        v.put("Comida", Boolean.TRUE.equals(x.get("Comida")) || Boolean.TRUE.equals(x.get("MediaDieta")));
        v.put("Alojamiento", Boolean.TRUE.equals(x.get("Alojamiento")));
        v.put("ServiciodeGuardia", Boolean.TRUE.equals(x.get("ServiciodeGuardia")));
        v.put("AsistenciaenGuardia", Boolean.TRUE.equals(x.get("AsistenciaenGuardia")));
        v.put("TipoDietaCompleta", conDefecto(x.get("TipoDietaCompleta"), Boolean.TRUE.equals(x.get("DietaCompleta")) ? "1" : "0"));
        v.put("Kmempresa", numero(x.get("Kmempresa")));
        return v;
    }

    /** The reason the lines can't all be deleted (missing or validated), or null. */
    private static String noBorrables(Datos datos, String empresa, List<String> lineas) {
        for (String linea : lineas) {
            Map<String, Object> parte = datos.filas("partes", "empresa", empresa)
                    .filter(x -> linea.equals(texto(x.get("NLinea")))).findFirst().orElse(null);
            if (parte == null) return "No existe el parte " + linea;
            if (revisado(parte)) return "El parte " + linea + " ya está validado y no se puede borrar";
        }
        return null;
    }

    private static void borrarLineas(Datos datos, String empresa, List<String> lineas) {
        datos.tabla("partes").removeIf(x -> empresa.equals(texto(x.get("empresa"))) && lineas.contains(texto(x.get("NLinea"))));
    }

    private static Stream<Map<String, Object>> partesDe(Datos datos, String empresa, String recurso) {
        return datos.filas("partes", "CodRecurso", recurso).filter(x -> empresa.equals(texto(x.get("empresa"))));
    }

    private static boolean esJefe(Datos datos, String empresa, String recurso) {
        return datos.filas("jefes_brigada", "empresa", empresa).anyMatch(j -> recurso.equals(texto(j.get("recurso"))));
    }

    private static boolean finDeSemana(LocalDate d) {
        return d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY;
    }

    private static boolean esDelDia(Map<String, Object> parte, LocalDate dia) {
        return texto(parte.get("FechaParte")).startsWith(dia.toString());
    }

    private static boolean revisado(Map<String, Object> parte) {
        return Boolean.TRUE.equals(parte.get("Revisado"));
    }

    /** TotalHoras, or the sum of the hour kinds. */
    private static double horas(Map<String, Object> parte) {
        if (parte.get("TotalHoras") != null) return numero(parte.get("TotalHoras"));
        return CLAVES_HORAS.stream().mapToDouble(c -> numero(parte.get(c))).sum();
    }

    /** The latest FechaParte as dd/MM/yy, or "Ninguno". */
    private static String ultimaFecha(Stream<Map<String, Object>> partes) {
        return partes.map(x -> texto(x.get("FechaParte"))).filter(f -> f.length() >= 10).map(f -> f.substring(0, 10))
                .max(String::compareTo).map(f -> LocalDate.parse(f).format(DD_MM_YY)).orElse("Ninguno");
    }

    private static String siguienteLinea(Datos datos) {
        return String.valueOf(datos.tabla("partes").stream().mapToLong(x -> (long) numero(x.get("NLinea"))).max().orElse(10000) + 1);
    }

    private static String nombre(Datos datos, String recurso) {
        Map<String, Object> u = datos.buscar("usuarios", "cod_recurso", recurso);
        return u == null ? recurso : texto(u.get("nombre"));
    }

    private static LocalDate fecha(String texto, DateTimeFormatter formato) {
        try {
            return texto == null ? null : LocalDate.parse(texto.trim(), formato);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static String formato(double horas) {
        return horas == Math.rint(horas) ? String.valueOf((long) horas) : String.valueOf(horas);
    }

    private static String conDefecto(Object valor, String defecto) {
        return texto(valor).isEmpty() ? defecto : texto(valor);
    }

    /** Lowercase hex MD5 of the text's bytes, as HelperImagenes.md5 computes it. */
    private static String md5(String s) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, hash));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, Object> fila(Object... clavesValores) {
        Map<String, Object> fila = new LinkedHashMap<>();
        for (int i = 0; i + 1 < clavesValores.length; i += 2) fila.put(String.valueOf(clavesValores[i]), clavesValores[i + 1]);
        return fila;
    }
}
