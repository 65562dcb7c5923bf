// Stand-in for the app's tools backend, which can't be had (part of stubs/server, see
// BackendStandIn): the tools list, write-off reasons, contacts and the tool reports (loan, owner
// change, return, breakdown, write-off: wsherramientas), answered from seed-herramientas.json.
package standin;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import static standin.BackendStandIn.error;
import static standin.BackendStandIn.ok;
import static standin.Datos.texto;

/**
 * Endpoints of the tools area (ApiHelper2's URLs: MenuHerramientasModel and
 * FormularioParteHerramientaModel).
 *
 * Tables (seed-herramientas.json):
 *   herramientas         empresa and the 21 text keys of ObtenerHerramientasController (CAMPOS):
 *                        OperarioAsignado = owner, OperarioCustodia = holder, Estado "Prestada"
 *                        while lent ("Disponible" otherwise), Situacion "Stock"|"Averia", Conjunto
 *                        "-" = in no set, OperarioDestino = name of a pending destination ("-" =
 *                        none; such a tool can't be picked). Inicio counts this table for the
 *                        main menu's tool counters.
 *   motivos_baja         empresa, Motivo
 *   partes_herramientas  written here: one row per report accepted (numero, tipo, the params
 *                        without credentials, fecha)
 * People (ObtenerContactosHerramientas, and the names written into the tools) are the seed's
 * usuarios: cod_recurso, nombre, empresa.
 *
 * Effects: a loan moves custody to the destination (Estado "Prestada"); a return gives custody
 * back to the owner; an owner change moves owner and custody to the destination; a breakdown sets
 * Situacion "Averia"; a write-off removes the tool. In "herramientas" a set travels as the Codigo
 * of its first tool and stands for every tool of the set. Replies are {"content":"OK#<parte>"}
 * or {"content":"ERROR#<message>"}; a rejected report changes nothing.
 */
final class Herramientas {

    static final List<String> CAMPOS = List.of("Codigo", "Nombre", "Grupo", "Conjunto", "Situacion", "EstadoEnvio",
            "Estado", "OperarioAsignado", "OperarioCustodia", "Marca", "Modelo", "OperarioAveria", "Marcaje", "Producto",
            "Matricula", "NombreOpAsignado", "NombreOpCustodia", "NombreOpAveria", "OperarioDestino", "NombreConjunto",
            "FechaAveria");

    private static final DateTimeFormatter DD_MM_YYYY = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    private Herramientas() {
    }

    static void registrar(Map<String, Handler> rutas, Datos datos) {

        // The tools the user owns or holds, every key present as text.
        rutas.put("/api/pages/Herramientas/ObtenerHerramientasController", p -> {
            String recurso = p.getOrDefault("recurso", "");
            return ok(datos.filas("herramientas", "empresa", p.getOrDefault("empresa", ""))
                    .filter(h -> recurso.equals(texto(h.get("OperarioAsignado"))) || recurso.equals(texto(h.get("OperarioCustodia"))))
                    .map(h -> {
                        Map<String, Object> herramienta = new LinkedHashMap<>();
                        for (String campo : CAMPOS) herramienta.put(campo, texto(h.get(campo)));
                        return herramienta;
                    })
                    .collect(Collectors.toList()));
        });

        // The company's write-off reasons, '#'-separated with no trailing '#'.
        rutas.put("/api/codeunits/wsherramientas/ObtenerMotivosBaja", p -> ok(datos.filas("motivos_baja", "empresa", p.getOrDefault("empresa", ""))
                .map(m -> texto(m.get("Motivo")))
                .collect(Collectors.joining("#"))));

        // The company's people who may receive tools.
        rutas.put("/api/pages/Listin/ObtenerContactosHerramientas", p -> ok(datos.filas("usuarios", "empresa", p.getOrDefault("empresa", ""))
                .map(u -> {
                    Map<String, Object> contacto = new LinkedHashMap<>();
                    contacto.put("Cod_Recurso", texto(u.get("cod_recurso")));
                    contacto.put("Nombre_y_apellidos", texto(u.get("nombre")));
                    return contacto;
                })
                .collect(Collectors.toList())));

        // Loan. The destination holds the tools until they are returned.
        rutas.put("/api/codeunits/wsherramientas/InsertarPartePrestamo", p -> {
            Map<String, Object> destino = destino(datos, p);
            if (destino == null) return error("ERROR#Indica a quién prestas las herramientas");
            List<Map<String, Object>> lista = new ArrayList<>();
            String fallo = propias(datos, p, lista);
            if (fallo != null) return error("ERROR#" + fallo);
            for (Map<String, Object> h : lista) {
                h.put("OperarioCustodia", texto(destino.get("cod_recurso")));
                h.put("NombreOpCustodia", texto(destino.get("nombre")));
                h.put("Estado", "Prestada");
            }
            return ok("OK#" + registrarParte(datos, "PRESTAMO", p));
        });

        // Owner change. The destination becomes owner and holder.
        rutas.put("/api/codeunits/wsherramientas/InsertarParteCesion", p -> {
            Map<String, Object> destino = destino(datos, p);
            if (destino == null) return error("ERROR#Indica el nuevo propietario de las herramientas");
            List<Map<String, Object>> lista = new ArrayList<>();
            String fallo = propias(datos, p, lista);
            if (fallo != null) return error("ERROR#" + fallo);
            for (Map<String, Object> h : lista) {
                for (String campo : List.of("OperarioAsignado", "OperarioCustodia")) h.put(campo, texto(destino.get("cod_recurso")));
                for (String campo : List.of("NombreOpAsignado", "NombreOpCustodia")) h.put(campo, texto(destino.get("nombre")));
            }
            return ok("OK#" + registrarParte(datos, "CESION", p));
        });

        // Return of lent or broken tools the user holds: the owner holds them again.
        rutas.put("/api/codeunits/wsherramientas/InsertarParteDevolucion", p -> {
            String recurso = p.getOrDefault("recurso", "");
            List<Map<String, Object>> lista = new ArrayList<>();
            String fallo = leer(datos, p, lista);
            if (fallo != null) return error("ERROR#" + fallo);
            for (Map<String, Object> h : lista) {
                if (!recurso.equals(texto(h.get("OperarioCustodia")))) return error("ERROR#La herramienta " + h.get("Codigo") + " no está en tu custodia");
                if (!"Prestada".equals(texto(h.get("Estado"))) && !"Averia".equals(texto(h.get("Situacion")))) {
                    return error("ERROR#La herramienta " + h.get("Codigo") + " no está prestada ni averiada");
                }
            }
            for (Map<String, Object> h : lista) {
                h.put("OperarioCustodia", texto(h.get("OperarioAsignado")));
                h.put("NombreOpCustodia", texto(h.get("NombreOpAsignado")));
                h.put("Estado", "Disponible");
            }
            return ok("OK#" + registrarParte(datos, "DEVOLUCION", p));
        });

        // Breakdown of one tool the user holds.
        rutas.put("/api/codeunits/wsherramientas/InsertarParteAveria", p -> {
            Map<String, Object> h = custodiada(datos, p);
            if (h == null) return error("ERROR#La herramienta " + p.get("codHerramienta") + " no está en tu custodia");
            if ("Averia".equals(texto(h.get("Situacion")))) return error("ERROR#La herramienta " + h.get("Codigo") + " ya está averiada");
            if (p.getOrDefault("observaciones", "").isBlank()) return error("ERROR#Describe la avería");
            Map<String, Object> u = datos.buscar("usuarios", "cod_recurso", p.get("recurso"));
            h.put("Situacion", "Averia");
            h.put("FechaAveria", LocalDate.now().format(DD_MM_YYYY));
            h.put("OperarioAveria", p.get("recurso"));
            h.put("NombreOpAveria", u == null ? "-" : texto(u.get("nombre")));
            return ok("OK#" + registrarParte(datos, "AVERIA", p));
        });

        // Write-off of one tool the user holds, with one of the company's reasons.
        rutas.put("/api/codeunits/wsherramientas/InsertarParteBaja", p -> {
            Map<String, Object> h = custodiada(datos, p);
            if (h == null) return error("ERROR#La herramienta " + p.get("codHerramienta") + " no está en tu custodia");
            boolean motivoValido = datos.filas("motivos_baja", "empresa", p.getOrDefault("empresa", ""))
                    .anyMatch(m -> texto(m.get("Motivo")).equals(p.get("motivoBaja")));
            if (!motivoValido) return error("ERROR#El motivo de baja no es válido");
            if (p.getOrDefault("observaciones", "").isBlank()) return error("ERROR#Describe el motivo de la baja");
            datos.tabla("herramientas").remove(h);
            return ok("OK#" + registrarParte(datos, "BAJA", p));
        });
    }

    /** The destination person of a loan or owner change (of the company, not the sender), or null. */
    private static Map<String, Object> destino(Datos datos, Map<String, String> p) {
        String codigo = p.getOrDefault("recursoDestino", "");
        if (codigo.equals(p.get("recurso"))) return null;
        return datos.filas("usuarios", "empresa", p.getOrDefault("empresa", ""))
                .filter(u -> texto(u.get("cod_recurso")).equals(codigo))
                .findFirst().orElse(null);
    }

    /** The tool codHerramienta of the company held by recurso, or null. */
    private static Map<String, Object> custodiada(Datos datos, Map<String, String> p) {
        return datos.filas("herramientas", "empresa", p.getOrDefault("empresa", ""))
                .filter(h -> texto(h.get("Codigo")).equals(p.getOrDefault("codHerramienta", "")))
                .filter(h -> texto(h.get("OperarioCustodia")).equals(p.get("recurso")))
                .findFirst().orElse(null);
    }

    /**
     * Reads "herramientas" into lista (a set's first tool brings the whole set). Also requires
     * each tool to be owned and held by recurso, in stock and with no pending destination, as a
     * loan or an owner change needs. Returns the error text, or null.
     */
    private static String propias(Datos datos, Map<String, String> p, List<Map<String, Object>> lista) {
        String fallo = leer(datos, p, lista);
        if (fallo != null) return fallo;
        String recurso = p.getOrDefault("recurso", "");
        for (Map<String, Object> h : lista) {
            if (!recurso.equals(texto(h.get("OperarioAsignado"))) || !recurso.equals(texto(h.get("OperarioCustodia")))) {
                return "La herramienta " + h.get("Codigo") + " no es tuya o no la tienes tú";
            }
            if ("Averia".equals(texto(h.get("Situacion")))) return "La herramienta " + h.get("Codigo") + " está averiada";
            if (texto(h.get("OperarioDestino")).length() > 1) {
                return "La herramienta " + h.get("Codigo") + " está pendiente de " + h.get("OperarioDestino");
            }
        }
        return null;
    }

    /** "H001#H007#" into the company's tools; unknown codes or an empty list give the error text. */
    private static String leer(Datos datos, Map<String, String> p, List<Map<String, Object>> lista) {
        String empresa = p.getOrDefault("empresa", "");
        Set<Map<String, Object>> elegidas = new LinkedHashSet<>();
        for (String codigo : p.getOrDefault("herramientas", "").split("#")) {
            if (codigo.isEmpty()) continue;
            Map<String, Object> h = datos.filas("herramientas", "empresa", empresa)
                    .filter(f -> texto(f.get("Codigo")).equals(codigo)).findFirst().orElse(null);
            if (h == null) return "No existe la herramienta " + codigo;
            String conjunto = texto(h.get("Conjunto"));
            List<Map<String, Object>> delConjunto = conjunto.equals("-") ? List.of()
                    : datos.filas("herramientas", "empresa", empresa).filter(f -> texto(f.get("Conjunto")).equals(conjunto)).collect(Collectors.toList());
            if (!delConjunto.isEmpty() && delConjunto.get(0) == h) elegidas.addAll(delConjunto);
            else elegidas.add(h);
        }
        if (elegidas.isEmpty()) return "Indica las herramientas";
        lista.addAll(elegidas);
        return null;
    }

    /** Files the report in partes_herramientas; returns its number (PH-00001, ...). */
    private static String registrarParte(Datos datos, String tipo, Map<String, String> p) {
        List<Map<String, Object>> partes = datos.tabla("partes_herramientas");
        Map<String, Object> parte = new LinkedHashMap<>();
        parte.put("numero", String.format(Locale.ROOT, "PH-%05d", partes.size() + 1));
        parte.put("tipo", tipo);
        parte.putAll(p);
        parte.remove("usuarioApp");
        parte.remove("passwordApp");
        parte.put("fecha", LocalDateTime.now().toString());
        partes.add(parte);
        return texto(parte.get("numero"));
    }
}
