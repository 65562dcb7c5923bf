// Stand-in for the app's start backend, which can't be had (part of stubs/server, see
// BackendStandIn): login, legal terms, the main menu's counters, access metrics, incidents (GEMA) and
// the profile's warehouses, answered from seed.json and the other areas' tables.
package standin;

import java.time.LocalDateTime;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import static standin.BackendStandIn.error;
import static standin.BackendStandIn.ok;
import static standin.Datos.numero;
import static standin.Datos.texto;

/**
 * Endpoints of the start area: login, legal terms, main menu, access metrics, incidents (GEMA) and
 * the warehouse list of the profile.
 *
 * Fields read from the tables other areas fill (rows use the app's own reply keys where it has them):
 *   vacaciones   recurso, dias, estado ("Aprobada"/"Pendiente" count as requested days)
 *   gastos       recurso, Importe (one row per ticket line)
 *   firmas       recurso (who must sign), estado ("Pendiente" counts)
 *   fichajes     Recurso, Responsable, Validado ("SI" = no longer pending)
 *   partes       CodRecurso, FechaParte (yyyy-MM-ddTHH:mm:ss)
 *   herramientas OperarioAsignado, OperarioCustodia, Situacion, OperarioDestino
 */
final class Inicio {

    private Inicio() {
    }

    static void registrar(Map<String, Handler> rutas, Datos datos) {

        // APIHelper.insertarMetrica: a screen access.
        rutas.put("/api/InsertarMetrica", p -> {
            Map<String, Object> fila = new LinkedHashMap<>();
            for (String campo : List.of("empresa", "recurso", "usuario", "tipo", "modulo")) {
                fila.put(campo, p.getOrDefault(campo, ""));
            }
            fila.put("fecha", LocalDateTime.now().toString());
            datos.tabla("metricas").add(fila);
            return ok("OK");
        });

        // GEMA.registrarIncidencia: the incident as sent.
        rutas.put("/api/RegistrarIncidencia", p -> {
            Map<String, Object> fila = new LinkedHashMap<>(p);
            fila.remove("usuarioApp");
            fila.remove("passwordApp");
            fila.put("fecha", LocalDateTime.now().toString());
            datos.tabla("incidencias").add(fila);
            return ok("OK");
        });

        // The launcher's login: the session keys it stores in myPrefs.
        rutas.put("/api/Login", p -> {
            Map<String, Object> u = datos.filas("usuarios", "usuario", p.getOrDefault("usuario", ""))
                    .filter(f -> texto(f.get("password")).equals(p.get("password")))
                    .findFirst().orElse(null);
            if (u == null) return error("Usuario o contraseña incorrectos");
            u.put("token", UUID.randomUUID().toString());
            Map<String, Object> sesion = new LinkedHashMap<>();
            for (String campo : List.of("cod_recurso", "empresa", "usuario", "email", "cod_delegacion",
                    "metodo_reparto_coste", "token", "nombre", "departamento", "delegacion", "almacen")) {
                sesion.put(campo, texto(u.get(campo)));
            }
            // Whether the legal terms were accepted (SetLegal): the launcher skips AcuerdoLegal then.
            sesion.put("legal", Boolean.TRUE.equals(u.get("legal")));
            return ok(sesion);
        });

        // AcuerdoLegal: success is a body containing "OK"; may arrive twice (Volley retry).
        rutas.put("/api/SetLegal", p -> {
            Map<String, Object> u = datos.buscar("usuarios", "cod_recurso", p.getOrDefault("codRecurso", ""));
            if (u == null) return error("No existe el recurso " + p.get("codRecurso"));
            u.put("legal", true);
            return ok("OK");
        });

        // PersonalFragmentView: 15 fields split on '#' (Java drops trailing empty fields, so none
        // may be empty); 0,1,2,5,6,10,12,13,14 must parse as int, 3 as double.
        rutas.put("/api/ObtenerDatosMenuPrincipal", p -> {
            String recurso = p.getOrDefault("codRecurso", "");
            Map<String, Object> u = datos.buscar("usuarios", "cod_recurso", recurso);
            if (u == null) return error("No existe el recurso " + recurso);

            int diasTotales = (int) numero(u.get("dias_vacaciones"));
            int diasGastados = (int) datos.filas("vacaciones", "recurso", recurso)
                    .filter(v -> Set.of("Aprobada", "Pendiente").contains(texto(v.get("estado"))))
                    .mapToDouble(v -> numero(v.get("dias"))).sum();
            long numTickets = datos.filas("gastos", "recurso", recurso).count();
            double importe = datos.filas("gastos", "recurso", recurso).mapToDouble(g -> numero(g.get("Importe"))).sum();
            Map<String, Object> empresa = datos.buscar("empresas", "codigo", p.getOrDefault("empresa", ""));
            String moneda = empresa == null ? "EUR" : texto(empresa.get("moneda"));
            long numFirmas = datos.filas("firmas", "recurso", recurso)
                    .filter(f -> "Pendiente".equals(texto(f.get("estado")))).count();
            long numTrabajadores = datos.filas("fichajes", "Responsable", recurso)
                    .filter(ControlFirmas::porValidar)
                    .map(f -> texto(f.get("Recurso"))).distinct().count();
            String llevaEquipo = datos.filas("usuarios", "responsable", recurso).findAny().isPresent() ? "S" : "-";
            String nombreCorto = texto(u.get("nombreCorto")).isEmpty() ? texto(u.get("nombre")) : texto(u.get("nombreCorto"));
            String ultimoParte = datos.filas("partes", "CodRecurso", recurso)
                    .map(f -> texto(f.get("FechaParte")))
                    .filter(f -> f.length() >= 10)
                    .map(f -> f.substring(0, 10))
                    .max(String::compareTo)
                    .map(f -> f.substring(8, 10) + "/" + f.substring(5, 7) + "/" + f.substring(0, 4))
                    .orElse("-");
            int diasAnyoAnterior = (int) numero(u.get("dias_anyo_anterior"));
            String permisoHerramientas = texto(u.get("permiso_herramientas")).isEmpty() ? "N" : texto(u.get("permiso_herramientas"));
            List<Map<String, Object>> herramientas = datos.tabla("herramientas");
            long custodia = herramientas.stream()
                    .filter(h -> recurso.equals(texto(h.get("OperarioCustodia"))) && !"Averia".equals(texto(h.get("Situacion"))))
                    .count();
            long propiedad = herramientas.stream().filter(h -> recurso.equals(texto(h.get("OperarioAsignado")))).count();
            long pendiente = herramientas.stream()
                    .filter(h -> recurso.equals(texto(h.get("OperarioAsignado"))) || recurso.equals(texto(h.get("OperarioCustodia"))))
                    .filter(h -> texto(h.get("OperarioDestino")).length() > 1)
                    .count();

            return ok(List.of(diasTotales, diasGastados, numTickets, String.format(Locale.ROOT, "%.2f", importe),
                            moneda, numFirmas, numTrabajadores, llevaEquipo, nombreCorto, ultimoParte,
                            diasAnyoAnterior, permisoHerramientas, custodia, propiedad, pendiente)
                    .stream().map(String::valueOf).collect(Collectors.joining("#")));
        });

        // Perfil's spinnerAlmacenes: the company's warehouses.
        rutas.put("/api/ObtenerListaAlmacenes", p -> ok(datos.filas("almacenes", "empresa", p.getOrDefault("empresa", ""))
                .map(a -> {
                    Map<String, Object> almacen = new LinkedHashMap<>();
                    almacen.put("Codigo", texto(a.get("Codigo")));
                    almacen.put("Nombre", texto(a.get("Nombre")));
                    return almacen;
                })
                .collect(Collectors.toList())));
    }
}
