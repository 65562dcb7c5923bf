// Stand-in for the app's work-report backend, which can't be had (part of stubs/server, see
// BackendStandIn): the new parte form's endpoints (wspartes, Incidencias, Familias, UnidadesObra,
// AvisosSAT, Vehiculos) and the brigade send, answered from seed.json and seed-partes.json.
package standin;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static standin.BackendStandIn.error;
import static standin.BackendStandIn.ok;
import static standin.Datos.numero;
import static standin.Datos.texto;

/**
 * Endpoints of the new parte form (FormularioPartesTrabajoModel), the
 * Vehiculos picker, the Obras picker and the brigade summary's send (InsertarParteTiposHoras,
 * BorrarPartesAnteriores).
 *
 * Tables (seed.json, seed-partes.json; every row has "empresa"):
 *   configuracion_partes  recurso ("-" = the company's default, a code = that user's overrides),
 *                         tipoHoras (H1|H2|H3) and any configParteDTO key (booleans, nombreFase,
 *                         nombreCampoAuxiliarObras); a user's row overrides the company's
 *   delegaciones          CodRec, Delegación
 *   obras                 NumObra, DesObra, CodDelegacion, Familia (a familias group code or "-"),
 *                         Responsable (recurso of the revisor)
 *   fases                 NumObra, CodFase, vDescripcion
 *   familias              CodFamilia (the group an obra names), CodigoTipoTrabajo, Descripcion
 *                         (space-free code: the app sends the text before its first ". "),
 *                         Descripcion2, Tipo, TipoFamilia
 *   unidades_obra         NumObra, NumLinea, TipoLinea, Descripcion, CodCapitulo, DescripcionCapitulo
 *   incidencias_parte     Código (GARANTÍA and AVISOS SAT switch extra fields on in the app)
 *   avisos_sat            NAviso, Averia, recurso (assigned worker, "-" = anyone)
 *   vehiculos             Matricula, Descripcion, recurso (whose company vehicle it is, or "-")
 *   partes                one row per parte received by InsertarParte or InsertarParteTiposHoras,
 *                         with the app's reply keys of PartesPendientesH2/H3 (see insertarParte)
 *                         and the params as sent (a brigade worker's row keeps its lineaPadre).
 *
 * Texts in '#'-separated replies never contain '#' and are never empty ("-" instead): the app
 * splits them and reads fixed indexes.
 */
final class Partes {

    private static final DateTimeFormatter DD_MM_YYYY = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    /** Every configParteDTO flag; those a configuration row does not name are false. */
    private static final List<String> FLAGS_CONFIGURACION = List.of(
            "mostrarHora1", "mostrarHora2", "mostrarHora3", "horasObligatoriasPorcentajes",
            "verHExtras", "verHNocturnas", "verHFestivas", "verHAveria", "verHVehiculo", "verHSabado",
            "verHViaje", "verHExtras2", "verHorasInicioFin", "obligaHorasInicioFin",
            "verPlusTurnos", "verPlusDobleTurno", "verPlusTripleTurno", "verPlusTensionAltura",
            "verPlusDistancia", "verPlusTensionDistancia", "verPlusPeligrosidad", "verPlusConduccion",
            "verPlusNocturnidad", "verPlusReten", "verPlusLlamadaReten", "verPlusPresentacionFestivo",
            "verPlusAlojamientoLaborable", "verPlusAlojamientoFestivo", "verPlusKilometraje", "esRetenNumerico",
            "verDatosExtraObra", "verFamilia", "verUnidadObra", "verCantidad", "verFinalObra",
            "verCampoAuxiliarObras",
            "verDietas", "verDietaCompleta", "verDietaInternacional", "verPernoctacion", "permiteDietaSinHoras",
            "verVehiculos", "verMateriales",
            "obligaObra", "obligaFase", "obligaTrabajoRealizado", "obligaFotoDieta",
            "permiteCambioVehiculo", "vehiculoAbiertoPorDefecto", "verTET");

    /** The nine hour kinds of H3, in the order of the "horas" param, as PartesPendientesH3 names them. */
    private static final List<String> CLAVES_HORAS = List.of(
            "HorasNormales", "HorasExtras", "HorasNocturnas", "HorasFestivas", "HorasAveria",
            "HorasVehiculo", "HorasExtras2", "HorasSabado", "HorasViaje");

    private Partes() {
    }

    static void registrar(Map<String, Handler> rutas, Datos datos) {

        // The configuration of the form for this user.
        rutas.put("/api/codeunits/wspartes/ObtenerConfiguracionParte", p -> {
            Map<String, Object> config = configuracion(datos, empresa(p), recurso(p));
            if (config == null) return error("No hay configuración de partes para la empresa " + empresa(p));
            return ok(config);
        });

        // The company's delegaciones (also AjustesPartes, AjustesGastos).
        rutas.putIfAbsent("/api/pages/Delegaciones/ObtenerListaDelegaciones", p -> ok(deEmpresa(datos, "delegaciones", p)
                .map(d -> fila("CodRec", texto(d.get("CodRec")), "Delegación", texto(d.get("Delegación"))))
                .collect(Collectors.toList())));

        // The incidencias a parte can have.
        rutas.put("/api/pages/Incidencias/ObtenerListaIncidencias", p -> ok(deEmpresa(datos, "incidencias_parte", p)
                .map(i -> fila("Código", texto(i.get("Código"))))
                .collect(Collectors.toList())));

        // On every keystroke in the obra field: SI|NO (has fases) #familia#recursoResp#nombreResp.
        rutas.put("/api/codeunits/wspartes/ObraTieneFases", p -> {
            String obra = p.getOrDefault("obra", "");
            Map<String, Object> o = obra(datos, empresa(p), obra);
            if (o == null) return error("ERROR#La obra " + obra + " no existe");
            boolean tieneFases = deEmpresa(datos, "fases", p).anyMatch(f -> obra.equals(texto(f.get("NumObra"))));
            String responsable = texto(o.get("Responsable"));
            return ok(String.join("#", tieneFases ? "SI" : "NO", campo(o.get("Familia")), campo(responsable),
                    campo(nombreRecurso(datos, responsable))));
        });

        // On every change in the fase field (also when emptied): UNO#fase#obra#descObra#familia#
        // recursoResp#nombreResp#codDelegacion when the fase belongs to one obra, else NINGUNA/VARIAS.
        rutas.put("/api/codeunits/wspartes/FaseTieneObras", p -> {
            String fase = p.getOrDefault("fase", "");
            if (fase.isEmpty()) return ok("NINGUNA");
            List<String> obras = deEmpresa(datos, "fases", p)
                    .filter(f -> fase.equals(texto(f.get("CodFase"))))
                    .map(f -> texto(f.get("NumObra"))).distinct().collect(Collectors.toList());
            if (obras.isEmpty()) return ok("NINGUNA");
            if (obras.size() > 1) return ok("VARIAS");
            Map<String, Object> o = obra(datos, empresa(p), obras.get(0));
            if (o == null) return ok("NINGUNA");
            String responsable = texto(o.get("Responsable"));
            return ok(String.join("#", "UNO", campo(fase), campo(o.get("NumObra")), campo(o.get("DesObra")),
                    campo(o.get("Familia")), campo(responsable), campo(nombreRecurso(datos, responsable)),
                    campo(o.get("CodDelegacion"))));
        });

        // The familias of a family group (the group comes from ObraTieneFases).
        rutas.put("/api/pages/Familias/ObtenerListaFamilias", p -> ok(deEmpresa(datos, "familias", p)
                .filter(f -> texto(f.get("CodFamilia")).equals(p.getOrDefault("codFamilia", "")))
                .map(f -> fila("CodigoTipoTrabajo", texto(f.get("CodigoTipoTrabajo")), "Descripcion", texto(f.get("Descripcion")),
                        "Descripcion2", texto(f.get("Descripcion2")), "Tipo", texto(f.get("Tipo")),
                        "TipoFamilia", texto(f.get("TipoFamilia"))))
                .collect(Collectors.toList())));

        // The unidades de obra of an obra.
        rutas.put("/api/pages/UnidadesObra/ObtenerListaUnidadesObra", p -> ok(deEmpresa(datos, "unidades_obra", p)
                .filter(u -> texto(u.get("NumObra")).equals(p.getOrDefault("codObra", "")))
                .map(u -> fila("NumObra", texto(u.get("NumObra")), "NumLinea", texto(u.get("NumLinea")),
                        "TipoLinea", texto(u.get("TipoLinea")), "Descripcion", texto(u.get("Descripcion")),
                        "CodCapitulo", texto(u.get("CodCapitulo")), "DescripcionCapitulo", texto(u.get("DescripcionCapitulo"))))
                .collect(Collectors.toList())));

        // The fases of an obra (same path on the almacenes and gastos hosts).
        rutas.putIfAbsent("/api/pages/Fases/ObtenerListaFasesObra", p -> ok(deEmpresa(datos, "fases", p)
                .filter(f -> texto(f.get("NumObra")).equals(p.getOrDefault("codObra", "")))
                .map(f -> fila("CodFase", texto(f.get("CodFase")), "vDescripcion", texto(f.get("vDescripcion"))))
                .collect(Collectors.toList())));

        // The avisos SAT assigned to the user or to nobody.
        rutas.put("/api/pages/AvisosSAT/ObtenerListaAvisosSAT", p -> ok(deEmpresa(datos, "avisos_sat", p)
                .filter(a -> Set.of("", "-", recurso(p)).contains(texto(a.get("recurso"))))
                .map(a -> fila("NAviso", texto(a.get("NAviso")), "Averia", texto(a.get("Averia"))))
                .collect(Collectors.toList())));

        // The user's company vehicle, OK#matricula#descripcion, or NO.
        rutas.put("/api/codeunits/wspartes/ObtenerMatricula", p -> deEmpresa(datos, "vehiculos", p)
                .filter(v -> recurso(p).equals(texto(v.get("recurso"))))
                .findFirst()
                .map(v -> ok("OK#" + campo(v.get("Matricula")) + "#" + campo(v.get("Descripcion"))))
                .orElse(ok("NO")));

        // On every change of a plate: the vehicles with that plate (dashes and case ignored).
        rutas.put("/api/pages/Vehiculos/ObtenerVehiculo", p -> {
            String matricula = normalizarMatricula(p.getOrDefault("matricula", ""));
            return ok(deEmpresa(datos, "vehiculos", p)
                    .filter(v -> !matricula.isEmpty() && normalizarMatricula(texto(v.get("Matricula"))).equals(matricula))
                    .map(Partes::vehiculo)
                    .collect(Collectors.toList()));
        });

        // Every vehicle of the company, for the Vehiculos picker.
        rutas.put("/api/pages/Vehiculos/ObtenerListaVehiculos", p -> ok(deEmpresa(datos, "vehiculos", p)
                .map(Partes::vehiculo)
                .collect(Collectors.toList())));

        // The obras of a delegación, for the Obras picker (all the company's without one).
        rutas.putIfAbsent("/api/pages/Obras/ObtenerListaObras", p -> ok(deEmpresa(datos, "obras", p)
                .filter(o -> p.getOrDefault("codDelegacion", "").isEmpty()
                        || texto(o.get("CodDelegacion")).equals(p.get("codDelegacion")))
                .map(o -> fila("NumObra", texto(o.get("NumObra")), "DesObra", texto(o.get("DesObra"))))
                .collect(Collectors.toList())));

        // The hours the user already logged on fecha (dd/MM/yyyy), e.g. "7.5".
        rutas.put("/api/codeunits/wspartes/ObtenerTotalHorasDia", p -> {
            LocalDate dia = fecha(p.get("fecha"));
            if (dia == null) return error("ERROR: Fecha incorrecta " + p.get("fecha"));
            return ok(formatoHoras(horasDelDia(datos, recurso(p), dia)));
        });

        // A parte of the user alone; stored in "partes". Reply OK#NLinea or ERROR: ...
        rutas.put("/api/codeunits/wspartes/InsertarParte", p -> insertarParte(datos, p));

        // Summary of a brigade (ResumenPartesBrigadasModel): one parte per worker, the parent first
        // (lineaPadre "-"), then the rest with lineaPadre = the parent's NLinea. Same reply.
        rutas.put("/api/codeunits/wspartes/InsertarParteTiposHoras", p -> {
            String lineaPadre = p.getOrDefault("lineaPadre", "-");
            if (!lineaPadre.equals("-") && datos.buscar("partes", "NLinea", lineaPadre) == null) {
                return error("ERROR: No existe el parte padre " + lineaPadre);
            }
            return insertarParte(datos, p);
        });

        // After a failed brigade send: deletes the parent line numLinea and the partes under it
        // ("-" when the parent itself failed: nothing was stored).
        rutas.put("/api/codeunits/wspartes/BorrarPartesAnteriores", p -> {
            String numLinea = p.getOrDefault("numLinea", "-");
            if (numLinea.equals("-")) return ok("OK");
            datos.tabla("partes").removeIf(x -> empresa(p).equals(texto(x.get("empresa")))
                    && (numLinea.equals(texto(x.get("NLinea"))) || numLinea.equals(texto(x.get("lineaPadre")))));
            return ok("OK");
        });
    }

    /**
     * The company's configuration with the user's overrides; mostrarHora1/2/3 come from tipoHoras.
     * Null when the company has no configuration at all.
     */
    private static Map<String, Object> configuracion(Datos datos, String empresa, String recurso) {
        Map<String, Object> deEmpresa = datos.filas("configuracion_partes", "empresa", empresa)
                .filter(c -> Set.of("", "-").contains(texto(c.get("recurso")))).findFirst().orElse(null);
        Map<String, Object> delUsuario = datos.filas("configuracion_partes", "empresa", empresa)
                .filter(c -> recurso.equals(texto(c.get("recurso")))).findFirst().orElse(null);
        if (deEmpresa == null && delUsuario == null) return null;

        Map<String, Object> config = new LinkedHashMap<>();
        for (String flag : FLAGS_CONFIGURACION) config.put(flag, false);
        config.put("nombreFase", "-");
        config.put("nombreCampoAuxiliarObras", "-");
        String tipoHoras = "H3";
        for (Map<String, Object> fila : Arrays.asList(deEmpresa, delUsuario)) {
            if (fila == null) continue;
            for (Map.Entry<String, Object> e : fila.entrySet()) {
                if (e.getKey().equals("tipoHoras")) {
                    tipoHoras = texto(e.getValue());
                } else if (!Set.of("empresa", "recurso").contains(e.getKey())) {
                    config.put(e.getKey(), e.getValue());
                }
            }
        }
        config.put("mostrarHora1", tipoHoras.equals("H1"));
        config.put("mostrarHora2", tipoHoras.equals("H2"));
        config.put("mostrarHora3", tipoHoras.equals("H3"));
        return config;
    }

    /**
     * Checks the parte against the data (date, obra and fase exist, an AVISOS SAT parte names an
     * aviso where the extra obra data are shown, no more than 24 hours that day) and stores it as one "partes" row: the params as sent
     * (without credentials and files) plus the keys the app reads back from PartesPendientesH2/H3
     * and the menu (CodRecurso, FechaParte yyyy-MM-ddT00:00:00). Insertadopor is the insertador
     * param (a brigade's chief) or else the worker.
     */
    private static String insertarParte(Datos datos, Map<String, String> p) {
        String empresa = empresa(p);
        String recurso = recurso(p);
        LocalDate dia = fecha(p.get("fecha"));
        if (dia == null) return error("ERROR: Fecha incorrecta " + p.get("fecha"));
        if (datos.buscar("usuarios", "cod_recurso", recurso) == null) return error("ERROR: No existe el recurso " + recurso);

        // Hours: H3 sends "horas" (9 amounts#entrada#salida); H1/H2 send horaInicio/horaFin.
        Map<String, Object> config = configuracion(datos, empresa, recurso);
        String tipoHoras;
        double[] horas = new double[CLAVES_HORAS.size()];
        String horaInicio;
        String horaFin;
        if (p.containsKey("horas")) {
            tipoHoras = "H3";
            String[] partes = p.get("horas").split("#", -1);
            for (int i = 0; i < horas.length && i < partes.length; i++) horas[i] = numero(partes[i]);
            horaInicio = partes.length > 9 ? partes[9] : "-";
            horaFin = partes.length > 10 ? partes[10] : "-";
        } else {
            tipoHoras = config != null && Boolean.TRUE.equals(config.get("mostrarHora1")) ? "H1" : "H2";
            horaInicio = p.getOrDefault("horaInicio", "");
            horaFin = p.getOrDefault("horaFin", "");
            Integer inicio = minutos(horaInicio);
            Integer fin = minutos(horaFin);
            if (inicio == null) return error("ERROR: Hora de inicio incorrecta " + horaInicio);
            if (fin == null) return error("ERROR: Hora de fin incorrecta " + horaFin);
            int duracion = fin - inicio;
            if (duracion < 0) duracion += 24 * 60;
            horas[0] = duracion / 60.0;
        }
        double total = 0;
        for (double h : horas) total += h;

        double yaRegistradas = horasDelDia(datos, recurso, dia);
        if (yaRegistradas + total > 24) {
            return error("ERROR: Con este parte tendrías " + formatoHoras(yaRegistradas + total)
                    + " horas el día " + p.get("fecha") + ". No se pueden superar las 24 horas.");
        }

        // Obra and fase, when given, must exist (a parte with an incidencia may have no obra).
        String obra = p.getOrDefault("obra", "-");
        Map<String, Object> o = null;
        if (!Set.of("", "-", "null").contains(obra)) {
            o = obra(datos, empresa, obra);
            if (o == null) return error("ERROR: La obra " + obra + " no existe");
        }
        String fase = p.getOrDefault("fase", "-");
        Map<String, Object> f = null;
        if (o != null && !Set.of("", "-", "null").contains(fase)) {
            f = datos.filas("fases", "empresa", empresa)
                    .filter(x -> obra.equals(texto(x.get("NumObra"))) && fase.equals(texto(x.get("CodFase"))))
                    .findFirst().orElse(null);
            if (f == null) return error("ERROR: La fase " + fase + " no es de la obra " + obra);
        }

        String[] dietas = p.getOrDefault("dietas", "NO#NO#NO").split("#", -1);
        String tipoDieta = dietas.length >= 3 ? dietas[0] : "NO";
        boolean pernocta = dietas.length >= 2 && dietas[dietas.length - 2].equals("SI");
        String[] pluses = p.getOrDefault("pluses", "").split("#", -1);
        String[] vehiculos = p.getOrDefault("vehiculos", "").split("#", -1);
        String[] extraObra = p.getOrDefault("datosExtraObra", "").split("#", -1);
        // An AVISOS SAT parte names one of the company's avisos in the seventh field, which the app
        // sends only where the configuration shows the extra obra data ("-#-#-#-" otherwise).
        String avisoSAT = extraObra.length > 6 ? extraObra[6] : "";
        boolean verDatosExtraObra = config != null && Boolean.TRUE.equals(config.get("verDatosExtraObra"));
        if (verDatosExtraObra && p.getOrDefault("incidencia", "-").equals("AVISOS SAT") && datos.filas("avisos_sat", "empresa", empresa)
                .noneMatch(a -> avisoSAT.equals(texto(a.get("NAviso"))))) {
            return error("ERROR: Falta el aviso SAT del parte");
        }
        String insertador = p.getOrDefault("insertador", recurso);

        String nLinea = String.valueOf(datos.tabla("partes").stream()
                .mapToLong(x -> (long) numero(x.get("NLinea"))).max().orElse(10000) + 1);
        String fechaIso = dia.toString();
        String nombre = nombreRecurso(datos, recurso);

        Map<String, Object> fila = new LinkedHashMap<>();
        fila.put("empresa", empresa);
        fila.put("CodRecurso", recurso);
        fila.put("NombreRecurso", nombre);
        fila.put("FechaParte", fechaIso + "T00:00:00");
        fila.put("TipoHoras", tipoHoras);
        fila.put("NLinea", nLinea);
        fila.put("HoraInicio", fechaIso + "T" + hhmm(minutos(horaInicio)) + ":00");
        fila.put("HoraFin", fechaIso + "T" + hhmm(minutos(horaFin)) + ":00");
        fila.put("Obra", o == null ? "-" : texto(o.get("NumObra")));
        fila.put("DescripcionProyecto", o == null ? "-" : texto(o.get("DesObra")));
        fila.put("NombreObra", o == null ? "-" : texto(o.get("DesObra")));
        fila.put("Fase", f == null ? "-" : texto(f.get("CodFase")));
        fila.put("NombreFase", f == null ? "-" : texto(f.get("vDescripcion")));
        fila.put("Familia", extraObra.length > 0 && !extraObra[0].isEmpty() ? extraObra[0] : "-");
        for (int i = 0; i < horas.length; i++) fila.put(CLAVES_HORAS.get(i), horas[i]);
        fila.put("TotalHoras", total);
        fila.put("MediaDieta", tipoDieta.equals("MEDIA"));
        fila.put("DietaCompleta", tipoDieta.equals("COMPLETA") || tipoDieta.equals("INTERNACIONAL"));
        fila.put("Comida", tipoDieta.equals("MEDIA"));
        fila.put("Alojamiento", pernocta);
        fila.put("TipoDietaCompleta", tipoDieta.equals("COMPLETA") || tipoDieta.equals("INTERNACIONAL") ? (pernocta ? "2" : "1") : "0");
        fila.put("ServiciodeGuardia", pluses.length > 9 && numero(pluses[9]) != 0);
        fila.put("AsistenciaenGuardia", pluses.length > 10 && numero(pluses[10]) != 0);
        fila.put("Kmempresa", vehiculos.length > 4 ? numero(vehiculos[4]) : 0.0);
        fila.put("Incidencia", p.getOrDefault("incidencia", "-"));
        fila.put("Responsable", p.getOrDefault("responsable", "-"));
        fila.put("Insertadopor", insertador);
        fila.put("Nombreinsertadopor", nombreRecurso(datos, insertador));
        fila.put("ConFicheroTrabajo", p.containsKey("pFicheroTrabajo"));
        fila.put("ConFicheroDieta", p.containsKey("pFicheroDieta"));
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (Set.of("usuarioApp", "passwordApp", "pFicheroTrabajo", "pFicheroDieta").contains(e.getKey())) continue;
            fila.putIfAbsent(e.getKey(), e.getValue());
        }
        datos.tabla("partes").add(fila);
        return ok("OK#" + nLinea);
    }

    /** The hours of the user's partes on that day: TotalHoras, or the hour kinds, or HoraFin-HoraInicio. */
    private static double horasDelDia(Datos datos, String recurso, LocalDate dia) {
        return datos.filas("partes", "CodRecurso", recurso)
                .filter(x -> texto(x.get("FechaParte")).startsWith(dia.toString()))
                .mapToDouble(Partes::horasDeParte)
                .sum();
    }

    private static double horasDeParte(Map<String, Object> parte) {
        if (parte.get("TotalHoras") != null) return numero(parte.get("TotalHoras"));
        double suma = 0;
        for (String clave : CLAVES_HORAS) suma += numero(parte.get(clave));
        if (suma > 0) return suma;
        String inicio = texto(parte.get("HoraInicio"));
        String fin = texto(parte.get("HoraFin"));
        if (inicio.length() >= 16 && fin.length() >= 16) {
            Integer a = minutos(inicio.substring(11, 16));
            Integer b = minutos(fin.substring(11, 16));
            if (a != null && b != null && b >= a) return (b - a) / 60.0;
        }
        return 0;
    }

    /** "8", "7.5", "0". */
    private static String formatoHoras(double horas) {
        return new BigDecimal(String.format(Locale.ROOT, "%.2f", horas)).stripTrailingZeros().toPlainString();
    }

    /** HH:mm (spaces allowed, "07 : 30") to minutes; null when it is not a time. */
    private static Integer minutos(String hora) {
        if (hora == null) return null;
        String[] partes = hora.replace(" ", "").split(":");
        if (partes.length != 2) return null;
        try {
            int h = Integer.parseInt(partes[0]);
            int m = Integer.parseInt(partes[1]);
            if (h < 0 || h > 24 || m < 0 || m > 59) return null;
            return h * 60 + m;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Minutes to HH:mm; "00:00" for no time. */
    private static String hhmm(Integer minutos) {
        if (minutos == null) return "00:00";
        return String.format(Locale.ROOT, "%02d:%02d", minutos / 60, minutos % 60);
    }

    private static LocalDate fecha(String ddMMyyyy) {
        if (ddMMyyyy == null) return null;
        try {
            return LocalDate.parse(ddMMyyyy.trim(), DD_MM_YYYY);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static Map<String, Object> obra(Datos datos, String empresa, String numObra) {
        return datos.filas("obras", "empresa", empresa)
                .filter(o -> numObra.equals(texto(o.get("NumObra")))).findFirst().orElse(null);
    }

    private static Map<String, Object> vehiculo(Map<String, Object> v) {
        return fila("NumObra", texto(v.get("Matricula")), "DesObra", texto(v.get("Descripcion")));
    }

    private static String normalizarMatricula(String matricula) {
        return matricula.replaceAll("[^A-Za-z0-9]", "").toUpperCase(Locale.ROOT);
    }

    private static String nombreRecurso(Datos datos, String recurso) {
        Map<String, Object> u = datos.buscar("usuarios", "cod_recurso", recurso);
        return u == null ? recurso : texto(u.get("nombre"));
    }

    private static Stream<Map<String, Object>> deEmpresa(Datos datos, String tabla, Map<String, String> p) {
        return datos.filas(tabla, "empresa", empresa(p));
    }

    private static String empresa(Map<String, String> p) {
        return p.getOrDefault("empresa", "");
    }

    private static String recurso(Map<String, String> p) {
        return p.getOrDefault("recurso", "");
    }

    /** A value for a '#'-separated reply: never empty, never with '#'. */
    private static String campo(Object valor) {
        String t = texto(valor).replace('#', ' ').trim();
        return t.isEmpty() ? "-" : t;
    }

    /** A reply row from key, value pairs, in order. */
    private static Map<String, Object> fila(Object... clavesValores) {
        Map<String, Object> fila = new LinkedHashMap<>();
        for (int i = 0; i + 1 < clavesValores.length; i += 2) {
            fila.put(Objects.toString(clavesValores[i]), clavesValores[i + 1]);
        }
        return fila;
    }
}
