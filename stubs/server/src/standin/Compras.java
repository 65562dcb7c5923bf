package standin;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static standin.BackendStandIn.ok;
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
