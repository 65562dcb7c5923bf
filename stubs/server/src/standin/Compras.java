// Stand-in for the app's urgent-purchase backend, which can't be had (part of stubs/server, see
// BackendStandIn): companies, the user's maximum, obras, fases, suppliers and their emails, and the
// purchase's send (wsCodeunitCompras, wsPage*), answered from seed-compras.json.
package standin;

import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static standin.BackendStandIn.error;
import static standin.BackendStandIn.ok;
import static standin.Datos.numero;
import static standin.Datos.texto;

/**
 * Endpoints of urgent purchases (ComprasUrgentes and SeleccionarProveedor, notes D1-D6).
 *
 * Tables (seed-compras.json; "empresa" is the company's Name, as the app sends it):
 *   compras_empresas     Name, URL ("-" = its obras can't be loaded), Estado (VIVA|FISCAL|...)
 *   compras_importes     empresa, usuario, ImporteMaximo (whole number)
 *   compras_obras        empresa, usuarios (who may buy for it), NumeroObra (no spaces),
 *                        DescripcionObra, EsServicio ("SI" = bought for by fase)
 *   compras_fases        empresa, NumeroObra, CodFase, vDescripcion
 *   proveedores          empresa, CIF, Nombre, AdmiteCU, Subcontratista (booleans)
 *   proveedores_emails   empresa, CIF, Direccion, Poblacion, Telefono, Contacto, Email ("-" = none)
 *   compras_urgentes     written here: one row per purchase accepted (numero CU-00001..., empresa,
 *                        usuario, codObra, codFase, tipoCompra, importe, cifProveedor,
 *                        nombreProveedor, emailProveedor, proveedorNuevo, avisarCompras, fecha)
 */
final class Compras {

    private Compras() {
    }

    static void registrar(Map<String, Handler> rutas, Datos datos) {

        // D1: the companies whose Estado is one of tipoEstado ("VIVA|FISCAL").
        rutas.put("/api/wsPageEmpresasFiltros/getEmpresasFiltros", p -> {
            List<String> estados = List.of(p.getOrDefault("tipoEstado", "").split("\\|"));
            return ok(datos.tabla("compras_empresas").stream()
                    .filter(e -> estados.contains(texto(e.get("Estado"))))
                    .map(e -> campos(e, "Name", "URL"))
                    .collect(Collectors.toList()));
        });

        // D2: the user's maximum amount for the company, a whole number as text ("0" if none).
        rutas.put("/api/wsCodeunitCompras/GetImporteMaximo", p -> ok(deEmpresa(datos, "compras_importes", p)
                .filter(f -> texto(f.get("usuario")).equals(p.get("codUsuario")))
                .map(f -> texto(f.get("ImporteMaximo")))
                .findFirst().orElse("0")));

        // D3: the company's obras the user may buy for.
        rutas.put("/api/wsPageObrasUsuario/getObrasUsuario", p -> ok(deEmpresa(datos, "compras_obras", p)
                .filter(o -> o.get("usuarios") instanceof List && ((List<?>) o.get("usuarios")).contains(p.get("codUsuario")))
                .map(o -> campos(o, "NumeroObra", "DescripcionObra", "EsServicio"))
                .collect(Collectors.toList())));

        // D4: the fases of an obra of the company.
        rutas.put("/api/wsPageFases/getFasesObra", p -> ok(deEmpresa(datos, "compras_fases", p)
                .filter(f -> texto(f.get("NumeroObra")).equals(p.get("codObra")))
                .map(f -> campos(f, "CodFase", "vDescripcion"))
                .collect(Collectors.toList())));

        // D5: a supplier's addresses with their contact emails.
        rutas.put("/api/wsPageDireccionesP/GetEmailsProveedor", p -> ok(deEmpresa(datos, "proveedores_emails", p)
                .filter(d -> texto(d.get("CIF")).equals(p.get("cifProveedor")))
                .map(d -> campos(d, "Direccion", "Poblacion", "Telefono", "Contacto", "Email"))
                .collect(Collectors.toList())));

        // D6: the company's suppliers whose CIF or Nombre (nombreFiltro) matches criterio, where
        // '*' is any text; case is ignored.
        rutas.put("/api/wsPageListaProv/GetListaProveedores", p -> {
            String campo = "CIF".equals(p.get("nombreFiltro")) ? "CIF" : "Nombre";
            String patron = Arrays.stream(p.getOrDefault("criterio", "").split("\\*", -1)).map(Pattern::quote).collect(Collectors.joining(".*"));
            Pattern criterio = Pattern.compile(patron, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
            return ok(deEmpresa(datos, "proveedores", p)
                    .filter(f -> criterio.matcher(texto(f.get(campo))).matches())
                    .map(f -> {
                        Map<String, Object> proveedor = campos(f, "CIF", "Nombre");
                        proveedor.put("AdmiteCU", Boolean.TRUE.equals(f.get("AdmiteCU")));
                        proveedor.put("Subcontratista", Boolean.TRUE.equals(f.get("Subcontratista")));
                        return proveedor;
                    })
                    .collect(Collectors.toList()));
        });
        // ComprasUrgentes' send: the purchase is stored and its number returned when the obra (one
        // the user may buy for), its fase (required for an obra bought for by fase), the type, the
        // supplier (an existing one of the company by its CIF, or a new one with name, CIF and
        // email) and the amount (up to the user's maximum for the company) are known; otherwise
        // {"error":true} with what is wrong.
        rutas.put("/api/wsCodeunitCompras/InsertarCompraUrgente", p -> {
            String usuario = p.getOrDefault("codUsuario", "");
            String codObra = p.getOrDefault("codObra", "");
            Map<String, Object> obra = deEmpresa(datos, "compras_obras", p)
                    .filter(o -> texto(o.get("NumeroObra")).equals(codObra))
                    .filter(o -> o.get("usuarios") instanceof List && ((List<?>) o.get("usuarios")).contains(usuario))
                    .findFirst().orElse(null);
            if (obra == null) return error(codObra.isEmpty() ? "Elige una obra" : "No puedes comprar para la obra " + codObra);
            List<String> fases = deEmpresa(datos, "compras_fases", p)
                    .filter(f -> texto(f.get("NumeroObra")).equals(codObra))
                    .map(f -> texto(f.get("CodFase"))).collect(Collectors.toList());
            String codFase = p.get("codFase");
            if ("SI".equals(texto(obra.get("EsServicio"))) && fases.isEmpty()) return error("La obra " + codObra + " no tiene fases");
            if ("SI".equals(texto(obra.get("EsServicio"))) && codFase == null) return error("Elige una fase de la obra " + codObra);
            if (codFase != null && !fases.contains(codFase)) return error("La fase " + codFase + " no es de la obra " + codObra);
            String tipo = p.getOrDefault("tipoCompra", "");
            if (!List.of("MA", "SU", "SE").contains(tipo)) return error("Elige el tipo de compra");

            String cif = p.getOrDefault("cifProveedor", "");
            boolean nuevo = cif.isEmpty();
            String nombre;
            String email = p.getOrDefault("emailProveedor", "");
            if (!nuevo) {
                Map<String, Object> proveedor = datos.filas("proveedores", "CIF", cif)
                        .filter(f -> texto(f.get("empresa")).equals(p.get("empresa"))).findFirst().orElse(null);
                if (proveedor == null) return error("No existe el proveedor " + cif);
                nombre = texto(proveedor.get("Nombre"));
            } else {
                cif = p.getOrDefault("cifNuevoProveedor", "").trim();
                nombre = p.getOrDefault("nombreNuevoProveedor", "").trim();
                email = p.getOrDefault("emailNuevoProveedor", "").trim();
                if (cif.isEmpty() || nombre.isEmpty() || !email.contains("@")) {
                    return error("Indica el nombre, el CIF y el email del nuevo proveedor");
                }
            }

            double importe = numero(p.get("importe"));
            if (importe <= 0) return error("Indica el importe de la compra");
            double maximo = numero(deEmpresa(datos, "compras_importes", p)
                    .filter(f -> texto(f.get("usuario")).equals(usuario))
                    .map(f -> f.get("ImporteMaximo")).findFirst().orElse(0));
            if (importe > maximo) return error("El importe máximo es " + texto(maximo));

            List<Map<String, Object>> compras = datos.tabla("compras_urgentes");
            Map<String, Object> compra = new LinkedHashMap<>();
            compra.put("numero", String.format(Locale.ROOT, "CU-%05d", compras.size() + 1));
            compra.put("empresa", p.get("empresa"));
            compra.put("usuario", usuario);
            compra.put("codObra", codObra);
            compra.put("codFase", codFase == null ? "" : codFase);
            compra.put("tipoCompra", tipo);
            compra.put("importe", importe);
            compra.put("cifProveedor", cif);
            compra.put("nombreProveedor", nombre);
            compra.put("emailProveedor", email);
            compra.put("proveedorNuevo", nuevo);
            compra.put("avisarCompras", Boolean.parseBoolean(p.get("avisarCompras")));
            compra.put("fecha", LocalDateTime.now().toString());
            compras.add(compra);
            return ok(compra.get("numero"));
        });

        // Not called by the app: the user's urgent purchases of the company as stored above, so
        // that the tests can find what was sent.
        rutas.put("/api/wsCodeunitCompras/GetComprasUrgentes", p -> ok(deEmpresa(datos, "compras_urgentes", p)
                .filter(c -> texto(c.get("usuario")).equals(p.get("codUsuario")))
                .collect(Collectors.toList())));
    }

    private static Stream<Map<String, Object>> deEmpresa(Datos datos, String tabla, Map<String, String> p) {
        return datos.filas(tabla, "empresa", p.getOrDefault("empresa", ""));
    }

    private static Map<String, Object> campos(Map<String, Object> fila, String... nombres) {
        Map<String, Object> salida = new LinkedHashMap<>();
        for (String nombre : nombres) salida.put(nombre, texto(fila.get(nombre)));
        return salida;
    }
}
