package standin;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import static standin.BackendStandIn.error;
import static standin.BackendStandIn.ok;
import static standin.Datos.numero;
import static standin.Datos.texto;

/**
 * Endpoints of the warehouse area: purchase delivery notes (AlbaranesCompra and its model).
 *
 * Tables (seed.json):
 *   prefijos             empresa, Prefijo, Predeterminado (boolean)
 *   pedidos              empresa, NumPedido, CodProveedor, NombreProveedor, CodObra, DescObra,
 *                        FechaPedido (yyyy-MM-ddTHH:mm:ss), OkCompras (boolean), NombreJefeObra,
 *                        TelefonoJefeObra, DireccionEntrega, CpEntrega, PoblacionEntrega,
 *                        ProvinciaEntrega ("-" = none), Lineas: [{NumLinea, DescMaterial,
 *                        DescMaterial2, Total, Pendiente, ARecibir, Precio}]
 *   permisos_albaranes   empresa, usuario: who may register received units (InsertaYRegistraAlbaran)
 *   albaranes            written here: one row per delivery note inserted (registrado false) or
 *                        inserted and registered (registrado true, with its lines and amount)
 *
 * Registering lowers each line's Pendiente by the units received and resets ARecibir to the new
 * Pendiente. InsertaAlbaran only files the document (no lines are sent), so units do not change.
 */
final class Almacenes {

    private static final DateTimeFormatter FECHA_ALBARAN = DateTimeFormatter.ofPattern("dd/MM/uuuu").withResolverStyle(ResolverStyle.STRICT);

    private Almacenes() {
    }

    static void registrar(Map<String, Handler> rutas, Datos datos) {

        // AlbaranesCompraModel.obtenerPrefijos: the company's order-number prefixes.
        rutas.put("/api/pages/PrefijosPedidos/ObtenerPrefijosPedido", p -> ok(datos.filas("prefijos", "empresa", p.getOrDefault("empresa", ""))
                .map(f -> {
                    Map<String, Object> prefijo = new LinkedHashMap<>();
                    prefijo.put("Prefijo", texto(f.get("Prefijo")));
                    prefijo.put("Predeterminado", Boolean.TRUE.equals(f.get("Predeterminado")));
                    return prefijo;
                })
                .collect(Collectors.toList())));

        // AlbaranesCompraModel.cargarInfoPedido: the order with its lines; [] = not found.
        rutas.put("/api/pages/PedidosCompra/ObtenerInfoPedido", p -> {
            Map<String, Object> pedido = pedido(datos, p);
            List<Object> content = new ArrayList<>();
            if (pedido != null) {
                Map<String, Object> cabecera = new LinkedHashMap<>();
                for (String campo : List.of("NumPedido", "CodProveedor", "NombreProveedor", "CodObra", "DescObra", "FechaPedido")) {
                    cabecera.put(campo, texto(pedido.get(campo)));
                }
                cabecera.put("OkCompras", Boolean.TRUE.equals(pedido.get("OkCompras")));
                for (String campo : List.of("NombreJefeObra", "TelefonoJefeObra", "DireccionEntrega", "CpEntrega", "PoblacionEntrega", "ProvinciaEntrega")) {
                    String valor = texto(pedido.get(campo));
                    cabecera.put(campo, valor.isEmpty() ? "-" : valor);
                }
                List<Object> lineas = new ArrayList<>();
                for (Map<String, Object> l : lineas(pedido)) {
                    Map<String, Object> linea = new LinkedHashMap<>();
                    linea.put("NumLinea", (long) numero(l.get("NumLinea")));
                    linea.put("DescMaterial", texto(l.get("DescMaterial")));
                    linea.put("DescMaterial2", texto(l.get("DescMaterial2")));
                    linea.put("Total", numero(l.get("Total")));
                    linea.put("Pendiente", numero(l.get("Pendiente")));
                    linea.put("ARecibir", numero(l.get("ARecibir")));
                    lineas.add(linea);
                }
                cabecera.put("Lineas", lineas);
                content.add(cabecera);
            }
            return ok(content);
        });

        // AlbaranesCompraModel.puedeRegistrarAlbaran: "SI" when the user may register received units.
        rutas.put("/api/codeunits/wsCompras/PuedeRegistrarAlbaran", p -> ok(puedeRegistrar(datos, p) ? "SI" : "NO"));

        // AlbaranesCompraModel.obtenerImporteTotal: sum of price x units received over the lines sent.
        rutas.put("/api/codeunits/wsCompras/ObtenerImporteTotal", p -> {
            Map<String, Object> pedido = pedido(datos, p);
            if (pedido == null) return error("No existe el pedido " + p.get("codPedido"));
            Map<Map<String, Object>, Double> recibidas = new LinkedHashMap<>();
            String fallo = leerLineas(pedido, p.getOrDefault("lineas", ""), recibidas);
            if (fallo != null) return error(fallo);
            return ok(String.format(Locale.ROOT, "%.2f", importe(recibidas)));
        });

        // AlbaranesCompraModel: the delivery note inserted and registered with its received units.
        rutas.put("/api/codeunits/wsCompras/InsertaYRegistraAlbaran", p -> {
            Map<String, Object> pedido = pedido(datos, p);
            if (pedido == null) return error("No existe el pedido " + p.get("codPedido"));
            if (!puedeRegistrar(datos, p)) return error("No tienes permiso para registrar albaranes");
            String fecha = p.getOrDefault("fecha", "");
            try {
                LocalDate.parse(fecha, FECHA_ALBARAN);
            } catch (DateTimeParseException e) {
                return error("La fecha del albarán no es válida: " + fecha);
            }
            if (p.getOrDefault("numAlbaran", "").isBlank()) return error("Falta el nº de albarán");
            String falloFichero = comprobarFichero(p);
            if (falloFichero != null) return error(falloFichero);
            Map<Map<String, Object>, Double> recibidas = new LinkedHashMap<>();
            String fallo = leerLineas(pedido, p.getOrDefault("lineas", ""), recibidas);
            if (fallo != null) return error(fallo);
            if (recibidas.values().stream().noneMatch(u -> u > 0)) return error("No hay unidades a recibir en el albarán");

            List<Object> lineasAlbaran = new ArrayList<>();
            for (Map.Entry<Map<String, Object>, Double> e : recibidas.entrySet()) {
                if (e.getValue() <= 0) continue;
                Map<String, Object> linea = e.getKey();
                double pendiente = numero(linea.get("Pendiente")) - e.getValue();
                linea.put("Pendiente", pendiente);
                linea.put("ARecibir", pendiente);
                Map<String, Object> recibida = new LinkedHashMap<>();
                recibida.put("NumLinea", (long) numero(linea.get("NumLinea")));
                recibida.put("Cantidad", e.getValue());
                lineasAlbaran.add(recibida);
            }
            Map<String, Object> albaran = nuevoAlbaran(datos, p, true);
            albaran.put("numAlbaran", p.get("numAlbaran"));
            albaran.put("fecha", fecha);
            albaran.put("importe", importe(recibidas));
            albaran.put("lineas", lineasAlbaran);
            return ok("OK#" + albaran.get("numero"));
        });

        // AlbaranesCompra.insertarAlbaran: the delivery note's document filed against the order.
        rutas.put("/api/codeunits/wsCompras/InsertaAlbaran", p -> {
            if (pedido(datos, p) == null) return error("No existe el pedido " + p.get("codPedido"));
            String falloFichero = comprobarFichero(p);
            if (falloFichero != null) return error(falloFichero);
            return ok("OK#" + nuevoAlbaran(datos, p, false).get("numero"));
        });
    }

    /** The order codPedido of the company empresa, or null. */
    private static Map<String, Object> pedido(Datos datos, Map<String, String> p) {
        return datos.filas("pedidos", "empresa", p.getOrDefault("empresa", ""))
                .filter(f -> texto(f.get("NumPedido")).equals(p.getOrDefault("codPedido", "")))
                .findFirst().orElse(null);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> lineas(Map<String, Object> pedido) {
        Object lineas = pedido.get("Lineas");
        return lineas instanceof List ? (List<Map<String, Object>>) lineas : new ArrayList<>();
    }

    private static boolean puedeRegistrar(Datos datos, Map<String, String> p) {
        return datos.filas("permisos_albaranes", "usuario", p.getOrDefault("codUsuario", ""))
                .anyMatch(f -> texto(f.get("empresa")).equals(p.getOrDefault("empresa", "")));
    }

    /**
     * Reads "numLinea;aRecibir#...#" (empty pieces skipped; an empty aRecibir is 0) into line ->
     * units. Returns the error text, or null when every line exists and its units are between 0
     * and its Pendiente.
     */
    private static String leerLineas(Map<String, Object> pedido, String lineas, Map<Map<String, Object>, Double> recibidas) {
        for (String trozo : lineas.split("#")) {
            if (trozo.isEmpty()) continue;
            String[] partes = trozo.split(";", -1);
            String numLinea = partes[0];
            Map<String, Object> linea = lineas(pedido).stream()
                    .filter(l -> texto(l.get("NumLinea")).equals(numLinea))
                    .findFirst().orElse(null);
            if (linea == null) return "El pedido no tiene la línea " + numLinea;
            String cantidad = partes.length > 1 ? partes[1].trim() : "";
            double unidades;
            try {
                unidades = cantidad.isEmpty() ? 0 : Double.parseDouble(cantidad.replace(',', '.'));
            } catch (NumberFormatException e) {
                return "Cantidad no válida en la línea " + numLinea + ": " + cantidad;
            }
            if (unidades < 0) return "Cantidad no válida en la línea " + numLinea + ": " + cantidad;
            if (unidades > numero(linea.get("Pendiente"))) {
                return "La cantidad a recibir de la línea " + numLinea + " (" + texto(unidades)
                        + ") supera la pendiente (" + texto(linea.get("Pendiente")) + ")";
            }
            recibidas.put(linea, unidades);
        }
        return null;
    }

    private static double importe(Map<Map<String, Object>, Double> recibidas) {
        return recibidas.entrySet().stream().mapToDouble(e -> numero(e.getKey().get("Precio")) * e.getValue()).sum();
    }

    /** null when md5 is the lowercase hex MD5 of the fichero text as sent. */
    private static String comprobarFichero(Map<String, String> p) {
        String fichero = p.getOrDefault("fichero", "");
        if (fichero.isEmpty()) return "Falta el fichero del albarán";
        if (!md5(fichero).equals(p.getOrDefault("md5", ""))) return "El fichero del albarán no coincide con su md5";
        return null;
    }

    private static String md5(String texto) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(texto.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, hash));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new row in "albaranes" with the fields both inserts share; its number is ALB-00001, ... */
    private static Map<String, Object> nuevoAlbaran(Datos datos, Map<String, String> p, boolean registrado) {
        List<Map<String, Object>> albaranes = datos.tabla("albaranes");
        Map<String, Object> albaran = new LinkedHashMap<>();
        albaran.put("numero", String.format(Locale.ROOT, "ALB-%05d", albaranes.size() + 1));
        albaran.put("empresa", p.get("empresa"));
        albaran.put("codPedido", p.get("codPedido"));
        albaran.put("codUsuario", p.get("codUsuario"));
        albaran.put("observaciones", p.getOrDefault("observaciones", ""));
        albaran.put("hayIncidencia", p.getOrDefault("hayIncidencia", "NO"));
        albaran.put("extFichero", p.getOrDefault("extFichero", ""));
        albaran.put("md5", p.get("md5"));
        albaran.put("registrado", registrado);
        albaran.put("creado", LocalDateTime.now().toString());
        albaranes.add(albaran);
        return albaran;
    }
}
