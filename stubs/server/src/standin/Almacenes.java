// Stand-in for the app's warehouse backend, which can't be had (part of stubs/server, see
// BackendStandIn): delivery notes (PrefijosPedidos, PedidosCompra, wsCompras), transfers
// (TraspasosCabeceras, TraspasosDetalle), stock and material exit (StocksProductos, Operarios, Obras,
// PedIBEVivo), answered from seed-almacenes.json.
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
import java.util.Comparator;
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
 * Endpoints of the warehouse area: purchase delivery notes (AlbaranesCompra and its model), transfers
 * and material exit.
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
 *
 * Transfers and material exit (CabecerasTraspasos, DetallesTraspaso, SalidaMaterial and the
 * PedidosIBE picker; the Obras picker and the fases are Partes'). Tables (seed-almacenes.json):
 *   productos        empresa, Codigo, Descripcion
 *   stocks           empresa, Almacen, Producto, Stock: what a warehouse holds of a product
 *   pedidos_ibe      empresa, Pedido, Desc: the live IBE orders a transfer may go to
 *   traspasos        empresa, Numtraspaso, AlmOrigen, ProyectoDestino (obra or IBE order),
 *                    DescricionProyecto, Fase, CreadoPor, FechaCreacion, Observaciones, Recurso,
 *                    NombreRecurso, Estado ("Pendiente" until the warehouse registers it),
 *                    Lineas: [{Numlinea, Producto, Descripcion, Cantidad}]
 *   stock_generado   written here: empresa, usuario, almacen of each GenerarStockAlmacen
 * The user's warehouse is the one of the user's last GenerarStockAlmacen (the app's prefs almacen,
 * sent each time SalidaMaterial opens), else the user's own (usuarios.almacen). Stock lists and
 * pending transfers are those of that warehouse. Sending a transfer or lines takes the units out
 * of the transfer's warehouse; deleting a line puts them back.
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

        // CabecerasTraspasos: the pending transfers of the user's warehouse, newest first.
        rutas.put("/api/pages/TraspasosCabeceras/ObtenerListaTraspasosCabecera", p -> {
            String almacen = almacenDe(datos, p.getOrDefault("empresa", ""), p.getOrDefault("codUsuario", ""));
            return ok(datos.filas("traspasos", "empresa", p.getOrDefault("empresa", ""))
                    .filter(t -> "Pendiente".equals(texto(t.get("Estado"))) && texto(t.get("AlmOrigen")).equals(almacen))
                    .sorted(Comparator.comparing((Map<String, Object> t) -> texto(t.get("FechaCreacion")))
                            .thenComparing(t -> texto(t.get("Numtraspaso"))).reversed())
                    .map(Almacenes::cabecera)
                    .collect(Collectors.toList()));
        });

        // SalidaMaterialView.refrescarObservaciones: the transfer's header; [] if it does not exist.
        rutas.put("/api/pages/TraspasosCabeceras/ObtenerInfoTraspaso", p -> {
            Map<String, Object> traspaso = traspaso(datos, p);
            return ok(traspaso == null ? List.of() : List.of(cabecera(traspaso)));
        });

        // DetallesTraspaso: the transfer's lines.
        rutas.put("/api/pages/TraspasosDetalle/ObtenerListaDetallesTraspaso", p -> {
            Map<String, Object> traspaso = traspaso(datos, p);
            List<Object> content = new ArrayList<>();
            for (Map<String, Object> l : traspaso == null ? List.<Map<String, Object>>of() : lineas(traspaso)) {
                Map<String, Object> linea = new LinkedHashMap<>();
                linea.put("Num_documento", texto(traspaso.get("Numtraspaso")));
                linea.put("Numlinea", (long) numero(l.get("Numlinea")));
                linea.put("Producto", texto(l.get("Producto")));
                linea.put("Descripcion", texto(l.get("Descripcion")));
                linea.put("Cantidad", numero(l.get("Cantidad")));
                content.add(linea);
            }
            return ok(content);
        });

        // DetallesTraspaso: a line deleted; its units go back to the warehouse.
        rutas.put("/api/codeunits/wsCompras/EliminaLineaTraspaso", p -> {
            Map<String, Object> traspaso = traspaso(datos, p);
            if (traspaso == null) return error("No existe el traspaso " + p.get("numTraspaso"));
            if (!"Pendiente".equals(texto(traspaso.get("Estado")))) return error("El traspaso " + p.get("numTraspaso") + " ya está registrado");
            Map<String, Object> linea = lineas(traspaso).stream()
                    .filter(l -> texto(l.get("Numlinea")).equals(p.getOrDefault("numLinea", "")))
                    .findFirst().orElse(null);
            if (linea == null) return error("El traspaso " + p.get("numTraspaso") + " no tiene la línea " + p.get("numLinea"));
            lineas(traspaso).remove(linea);
            Map<String, Object> stock = stock(datos, texto(traspaso.get("empresa")), texto(traspaso.get("AlmOrigen")), texto(linea.get("Producto")));
            stock.put("Stock", numero(stock.get("Stock")) + numero(linea.get("Cantidad")));
            return ok("OK");
        });

        // SalidaMaterialModel.generarStock: prepares the stock of the warehouse the app works in.
        rutas.put("/api/codeunits/wsCompras/GenerarStockAlmacen", p -> {
            String empresa = p.getOrDefault("empresa", "");
            String almacen = p.getOrDefault("almacen", "");
            if (datos.filas("almacenes", "empresa", empresa).noneMatch(a -> texto(a.get("Codigo")).equals(almacen))) {
                return error("El almacén " + almacen + " no existe en la empresa " + empresa);
            }
            datos.tabla("stock_generado").removeIf(g -> texto(g.get("empresa")).equals(empresa) && texto(g.get("usuario")).equals(p.get("usuario")));
            Map<String, Object> generado = new LinkedHashMap<>();
            generado.put("empresa", empresa);
            generado.put("usuario", p.getOrDefault("usuario", ""));
            generado.put("almacen", almacen);
            datos.tabla("stock_generado").add(generado);
            return ok("OK");
        });

        // SalidaMaterialModel.cargarMateriales: what the user's warehouse holds.
        rutas.put("/api/pages/StocksProductos/ObtenerMateriales", p -> {
            String empresa = p.getOrDefault("empresa", "");
            String almacen = almacenDe(datos, empresa, p.getOrDefault("usuario", ""));
            return ok(datos.filas("stocks", "empresa", empresa)
                    .filter(s -> texto(s.get("Almacen")).equals(almacen) && numero(s.get("Stock")) > 0)
                    .map(s -> {
                        Map<String, Object> material = new LinkedHashMap<>();
                        material.put("Usuario", p.getOrDefault("usuario", ""));
                        material.put("Almacen", almacen);
                        material.put("CodArticulo", texto(s.get("Producto")));
                        material.put("Descripción", descripcion(datos, empresa, texto(s.get("Producto"))));
                        material.put("Stock", texto(numero(s.get("Stock"))));
                        return material;
                    })
                    .collect(Collectors.toList()));
        });

        // SalidaMaterialModel.obtenerStockProducto: a product and its stock in the user's warehouse; [] if unknown.
        rutas.put("/api/pages/StocksProductos/ObtenerStockProducto", p -> {
            String empresa = p.getOrDefault("empresa", "");
            String producto = p.getOrDefault("codProducto", "");
            if (producto(datos, empresa, producto) == null) return ok(List.of());
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("Descripción", descripcion(datos, empresa, producto));
            info.put("Stock", texto(numero(stock(datos, empresa, almacenDe(datos, empresa, p.getOrDefault("usuario", "")), producto).get("Stock"))));
            return ok(List.of(info));
        });

        // SalidaMaterialModel.buscarRecurso: the worker with that code.
        rutas.put("/api/pages/Operarios/BuscarRecurso", p -> ok(datos.filas("usuarios", "empresa", p.getOrDefault("empresa", ""))
                .filter(u -> texto(u.get("cod_recurso")).equalsIgnoreCase(p.getOrDefault("recurso", "")))
                .map(u -> Map.of("NombreOperario", texto(u.get("nombre"))))
                .collect(Collectors.toList())));

        // SalidaMaterialView.obtenerInfoObra: the obra typed in the dialog; [] if it does not exist.
        rutas.put("/api/pages/Obras/ObtenerInfoObra", p -> ok(datos.filas("obras", "empresa", p.getOrDefault("empresa", ""))
                .filter(o -> texto(o.get("NumObra")).equals(p.getOrDefault("codObra", "")))
                .map(o -> Map.of("NumObra", texto(o.get("NumObra")), "DesObra", texto(o.get("DesObra"))))
                .collect(Collectors.toList())));

        // PedidosIBE: the company's live IBE orders.
        rutas.put("/api/pages/PedIBEVivo/ObtenerPedidosIBE", p -> ok(datos.filas("pedidos_ibe", "empresa", p.getOrDefault("empresa", ""))
                .map(i -> Map.of("Pedido", texto(i.get("Pedido")), "Desc", texto(i.get("Desc"))))
                .collect(Collectors.toList())));

        // SalidaMaterialView.obtenerInfoPedidoIBE: the IBE order typed in the dialog; [] if it does not exist.
        rutas.put("/api/pages/PedIBEVivo/ObtenerInfoPedidoIBE", p -> ok(datos.filas("pedidos_ibe", "empresa", p.getOrDefault("empresa", ""))
                .filter(i -> texto(i.get("Pedido")).equals(p.getOrDefault("codPedido", "")))
                .map(i -> Map.of("Pedido", texto(i.get("Pedido")), "Desc", texto(i.get("Desc"))))
                .collect(Collectors.toList())));

        // SalidaMaterialView.insertarTraspaso: a new transfer from the warehouse to an obra (with its
        // fase when it has fases) or an IBE order.
        rutas.put("/api/codeunits/wsCompras/InsertaTraspaso", p -> {
            String empresa = p.getOrDefault("empresa", "");
            String almacen = p.getOrDefault("almacen", "");
            if (datos.filas("almacenes", "empresa", empresa).noneMatch(a -> texto(a.get("Codigo")).equals(almacen))) {
                return error("El almacén " + almacen + " no existe en la empresa " + empresa);
            }
            Map<String, Object> traspaso = new LinkedHashMap<>();
            if (p.containsKey("pedidoIBE")) {
                Map<String, Object> ibe = datos.filas("pedidos_ibe", "empresa", empresa)
                        .filter(i -> texto(i.get("Pedido")).equals(p.get("pedidoIBE"))).findFirst().orElse(null);
                if (ibe == null) return error("No existe el pedido de IBE " + p.get("pedidoIBE"));
                traspaso.put("ProyectoDestino", texto(ibe.get("Pedido")));
                traspaso.put("DescricionProyecto", texto(ibe.get("Desc")));
                traspaso.put("Fase", "");
            } else {
                String codObra = p.getOrDefault("obra", "");
                Map<String, Object> obra = datos.filas("obras", "empresa", empresa)
                        .filter(o -> texto(o.get("NumObra")).equals(codObra)).findFirst().orElse(null);
                if (obra == null) return error("No existe la obra " + codObra);
                List<String> fases = datos.filas("fases", "empresa", empresa)
                        .filter(f -> texto(f.get("NumObra")).equals(codObra))
                        .map(f -> texto(f.get("CodFase"))).collect(Collectors.toList());
                String fase = p.getOrDefault("fase", "");
                if (!fases.isEmpty() && !fases.contains(fase)) return error("La fase " + fase + " no es de la obra " + codObra);
                if (fases.isEmpty() && !fase.isEmpty()) return error("La obra " + codObra + " no tiene fases");
                traspaso.put("ProyectoDestino", codObra);
                traspaso.put("DescricionProyecto", texto(obra.get("DesObra")));
                traspaso.put("Fase", fase);
            }
            String recurso = p.getOrDefault("recurso", "");
            Map<String, Object> operario = datos.filas("usuarios", "empresa", empresa)
                    .filter(u -> texto(u.get("cod_recurso")).equalsIgnoreCase(recurso)).findFirst().orElse(null);
            if (!recurso.isEmpty() && operario == null) return error("No existe el recurso " + recurso);
            List<Map<String, Object>> nuevas = new ArrayList<>();
            String fallo = leerLineasTraspaso(datos, empresa, almacen, p.getOrDefault("lineas", ""), new ArrayList<>(), nuevas);
            if (fallo != null) return error(fallo);

            String numero = String.format(Locale.ROOT, "TRA-%06d", datos.tabla("traspasos").stream()
                    .mapToInt(t -> Integer.parseInt(texto(t.get("Numtraspaso")).replaceAll("\\D", ""))).max().orElse(100) + 1);
            traspaso.put("empresa", empresa);
            traspaso.put("Numtraspaso", numero);
            traspaso.put("AlmOrigen", almacen);
            traspaso.put("CreadoPor", p.getOrDefault("codUsuario", ""));
            traspaso.put("FechaCreacion", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")));
            traspaso.put("Observaciones", p.getOrDefault("observaciones", ""));
            traspaso.put("Recurso", operario == null ? "" : texto(operario.get("cod_recurso")));
            traspaso.put("NombreRecurso", operario == null ? "" : texto(operario.get("nombre")));
            traspaso.put("Estado", "Pendiente");
            traspaso.put("Lineas", new ArrayList<>());
            datos.tabla("traspasos").add(traspaso);
            sacarDelAlmacen(datos, traspaso, nuevas);
            return ok("OK#" + numero);
        });

        // SalidaMaterialView.insertarLineasTraspaso: lines added to a pending transfer, and its observaciones.
        rutas.put("/api/codeunits/wsCompras/InsertaLineaTraspaso", p -> {
            Map<String, Object> traspaso = traspaso(datos, p);
            if (traspaso == null) return error("No existe el traspaso " + p.get("numTraspaso"));
            if (!"Pendiente".equals(texto(traspaso.get("Estado")))) return error("El traspaso " + p.get("numTraspaso") + " ya está registrado");
            List<Map<String, Object>> nuevas = new ArrayList<>();
            String fallo = leerLineasTraspaso(datos, texto(traspaso.get("empresa")), texto(traspaso.get("AlmOrigen")),
                    p.getOrDefault("lineas", ""), lineas(traspaso), nuevas);
            if (fallo != null) return error(fallo);
            traspaso.put("Observaciones", p.getOrDefault("observaciones", ""));
            sacarDelAlmacen(datos, traspaso, nuevas);
            return ok("OK");
        });
    }

    /** A transfer header as the lists send it. */
    private static Map<String, Object> cabecera(Map<String, Object> t) {
        Map<String, Object> cabecera = new LinkedHashMap<>();
        for (String campo : List.of("Numtraspaso", "AlmOrigen", "ProyectoDestino", "DescricionProyecto", "CreadoPor",
                "FechaCreacion", "Observaciones", "Recurso", "NombreRecurso")) {
            cabecera.put(campo, texto(t.get(campo)));
        }
        return cabecera;
    }

    /** The transfer numTraspaso of the company empresa, or null. */
    private static Map<String, Object> traspaso(Datos datos, Map<String, String> p) {
        return datos.filas("traspasos", "empresa", p.getOrDefault("empresa", ""))
                .filter(t -> texto(t.get("Numtraspaso")).equals(p.getOrDefault("numTraspaso", "")))
                .findFirst().orElse(null);
    }

    /** The warehouse of the user's last GenerarStockAlmacen, else the user's own, else "-". */
    private static String almacenDe(Datos datos, String empresa, String usuario) {
        return datos.filas("stock_generado", "usuario", usuario)
                .filter(g -> texto(g.get("empresa")).equals(empresa))
                .map(g -> texto(g.get("almacen")))
                .findFirst()
                .orElseGet(() -> datos.filas("usuarios", "usuario", usuario)
                        .filter(u -> texto(u.get("empresa")).equals(empresa))
                        .map(u -> texto(u.get("almacen")))
                        .findFirst().orElse("-"));
    }

    private static Map<String, Object> producto(Datos datos, String empresa, String codigo) {
        return datos.filas("productos", "empresa", empresa)
                .filter(f -> texto(f.get("Codigo")).equals(codigo))
                .findFirst().orElse(null);
    }

    private static String descripcion(Datos datos, String empresa, String codigo) {
        Map<String, Object> producto = producto(datos, empresa, codigo);
        return producto == null ? "" : texto(producto.get("Descripcion"));
    }

    /** The stock row of a product in a warehouse, added with 0 units when there is none. */
    private static Map<String, Object> stock(Datos datos, String empresa, String almacen, String producto) {
        return datos.filas("stocks", "empresa", empresa)
                .filter(s -> texto(s.get("Almacen")).equals(almacen) && texto(s.get("Producto")).equals(producto))
                .findFirst()
                .orElseGet(() -> {
                    Map<String, Object> stock = new LinkedHashMap<>();
                    stock.put("empresa", empresa);
                    stock.put("Almacen", almacen);
                    stock.put("Producto", producto);
                    stock.put("Stock", 0.0);
                    datos.tabla("stocks").add(stock);
                    return stock;
                });
    }

    /**
     * Reads "producto;cantidad#...#" (empty pieces skipped) into new lines numbered after those the
     * transfer has. Returns the error text, or null when every product exists, every quantity is
     * above 0 and the warehouse holds the units of each product.
     */
    private static String leerLineasTraspaso(Datos datos, String empresa, String almacen, String lineas,
                                             List<Map<String, Object>> existentes, List<Map<String, Object>> nuevas) {
        long numLinea = existentes.stream().mapToLong(l -> (long) numero(l.get("Numlinea"))).max().orElse(0);
        Map<String, Double> porProducto = new LinkedHashMap<>();
        for (String trozo : lineas.split("#")) {
            if (trozo.isEmpty()) continue;
            String[] partes = trozo.split(";", -1);
            String producto = partes[0];
            if (producto(datos, empresa, producto) == null) return "No existe el producto " + producto;
            double cantidad;
            try {
                cantidad = Double.parseDouble(partes.length > 1 ? partes[1].trim() : "");
            } catch (NumberFormatException e) {
                return "Cantidad no válida del producto " + producto + ": " + (partes.length > 1 ? partes[1] : "");
            }
            if (!(cantidad > 0)) return "Cantidad no válida del producto " + producto + ": " + partes[1];
            porProducto.merge(producto, cantidad, Double::sum);
            numLinea += 10000;
            Map<String, Object> linea = new LinkedHashMap<>();
            linea.put("Numlinea", (double) numLinea);
            linea.put("Producto", producto);
            linea.put("Descripcion", descripcion(datos, empresa, producto));
            linea.put("Cantidad", cantidad);
            nuevas.add(linea);
        }
        if (nuevas.isEmpty()) return "El traspaso no tiene líneas";
        for (Map.Entry<String, Double> e : porProducto.entrySet()) {
            double disponible = numero(stock(datos, empresa, almacen, e.getKey()).get("Stock"));
            if (e.getValue() > disponible) {
                return "No hay stock suficiente de " + e.getKey() + " en el almacén " + almacen
                        + ": se piden " + texto(e.getValue()) + " y hay " + texto(disponible);
            }
        }
        return null;
    }

    /** Adds the lines to the transfer and takes their units out of its warehouse. */
    private static void sacarDelAlmacen(Datos datos, Map<String, Object> traspaso, List<Map<String, Object>> nuevas) {
        for (Map<String, Object> linea : nuevas) {
            Map<String, Object> stock = stock(datos, texto(traspaso.get("empresa")), texto(traspaso.get("AlmOrigen")), texto(linea.get("Producto")));
            stock.put("Stock", numero(stock.get("Stock")) - numero(linea.get("Cantidad")));
            lineas(traspaso).add(linea);
        }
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
