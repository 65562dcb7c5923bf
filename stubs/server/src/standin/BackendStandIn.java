/*
 * Stand-in for the app's backend servers, which can't be had. It answers on port 443 (https) of
 * the address in stubs/server/hosts (127.0.0.1) for all the *.example hosts the app calls,
 * computing each reply from its own data: seed.json,
 * loaded into memory, which the app's inserts and updates then change. Requests are routed on the
 * URL path whatever the host. The test environment that ActivityPruebas switches to has data of its
 * own, a second copy loaded from the same seed: a request the app marks as a test (esProduccion
 * "0") reads and changes that copy, any other the production one.
 *
 * The app reaches it with these JVM settings (surefire argLine), paths relative to the project:
 *   -Djdk.net.hosts.file=stubs/server/hosts
 *   -Djavax.net.ssl.trustStore=stubs/server/truststore.p12 -Djavax.net.ssl.trustStorePassword=changeit
 * Tests call BackendStandIn.start() (runs once per JVM). On its own: java standin.BackendStandIn
 * (as root for port 443). System properties: standin.port (443), standin.seed
 * (stubs/server/seed.json), standin.keystore (stubs/server/server.p12).
 *
 * server.p12, truststore.p12 and hosts were made in stubs/server with (SAN = every host in
 * `grep -rhoE 'https://[A-Za-z0-9.-]+' src/main/java | sort -u`, without www.google.com):
 *   keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname CN=api.gestion.example
 *     -ext SAN=dns:almacen-api.example,dns:api.empresa.example,dns:api.example,dns:api.gastos-app.example,
 *     dns:api.gestion-ejemplo.example,dns:api.gestion.example,dns:backend.example,dns:gestion-api.example,
 *     dns:rrhh-api.example,dns:services.example,dns:servicio-gestion.example,dns:servicio.empresa.example,
 *     dns:servicio.example,dns:servicio.gestion.example,dns:servicios.example,dns:servicios.obras.example,
 *     dns:ws.example   (one argument, no spaces)
 *     -keystore server.p12 -storetype PKCS12 -storepass changeit -keypass changeit
 *   keytool -exportcert -rfc -alias standin -keystore server.p12 -storepass changeit -file standin.pem
 *   keytool -importcert -noprompt -alias standin -file standin.pem -keystore truststore.p12 -storetype PKCS12 -storepass changeit
 *   hosts: one line "127.0.0.1 <the same host names>".
 * A new host in the app needs a new certificate, trust store and hosts line.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class BackendStandIn {

    /** Set once the server runs in this JVM; shared by every classloader (Robolectric sandboxes). */
    public static final String PROPIEDAD_ARRANCADO = "standin.arrancado";

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private BackendStandIn() {
    }

    /** Starts the server unless it already runs in this JVM. */
    public static void start() {
        if (System.getProperties().putIfAbsent(PROPIEDAD_ARRANCADO, "si") != null) return;
        try {
            arrancar();
        } catch (Exception e) {
            System.getProperties().remove(PROPIEDAD_ARRANCADO);
            throw new IllegalStateException("No se pudo arrancar el stand-in del backend", e);
        }
    }

    public static void main(String[] args) {
        start();
        System.out.println("Stand-in del backend en el puerto " + puerto());
    }

    private static int puerto() {
        return Integer.parseInt(System.getProperty("standin.port", "443"));
    }

    /** The address that the hosts file gives the app's host names (127.0.0.1). */
    private static String direccion() throws IOException {
        String hosts = System.getProperty("jdk.net.hosts.file", "stubs/server/hosts");
        return Files.readString(Paths.get(hosts)).trim().split("\\s+")[0];
    }

    private static void arrancar() throws Exception {
        Path seed = Paths.get(System.getProperty("standin.seed", "stubs/server/seed.json"));
        Datos datos = Datos.cargar(seed);
        Map<String, Handler> rutas = rutas(datos);
        // The test environment's data (ActivityPruebas): a second copy, loaded from the same seed.
        Map<String, Handler> rutasPruebas = rutas(Datos.cargar(seed));

        KeyStore almacenClaves = KeyStore.getInstance("PKCS12");
        char[] clave = "changeit".toCharArray();
        try (InputStream in = new java.io.FileInputStream(System.getProperty("standin.keystore", "stubs/server/server.p12"))) {
            almacenClaves.load(in, clave);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(almacenClaves, clave);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        // Under Robolectric, Conscrypt becomes the first security provider later on; a JDK TLS
        // server built before that fails its first handshake unless an engine is made once here.
        ctx.createSSLEngine();

        HttpsServer servidor = HttpsServer.create(new InetSocketAddress(direccion(), puerto()), 0);
        servidor.setHttpsConfigurator(new HttpsConfigurator(ctx));
        // No executor: requests are handled one at a time, so the data needs no locking.
        servidor.createContext("/", intercambio -> atender(intercambio, rutas, rutasPruebas, datos));
        servidor.start();
    }

    /** The endpoints over one copy of the data. */
    private static Map<String, Handler> rutas(Datos datos) {
        // One line per area: each registers its endpoints (path -> Handler) over the shared data.
        Map<String, Handler> rutas = new HashMap<>();
        Inicio.registrar(rutas, datos);
        ControlFirmas.registrar(rutas, datos);
        Almacenes.registrar(rutas, datos);
        Partes.registrar(rutas, datos);
        PartesPeriodo.registrar(rutas, datos);
        Herramientas.registrar(rutas, datos);
        Compras.registrar(rutas, datos);
        VacacionesGastos.registrar(rutas, datos);
        return rutas;
    }

    private static void atender(HttpExchange intercambio, Map<String, Handler> rutas, Map<String, Handler> rutasPruebas,
                                Datos datos) throws IOException {
        String respuesta;
        int estado = 200;
        try {
            Map<String, String> params = leerFormulario(intercambio.getRequestBody().readAllBytes());
            // The app marks a request of the test environment with esProduccion "0" (the main menu
            // instead sends "true" in production only, which reads as production like no mark).
            Handler handler = ("0".equals(params.get("esProduccion")) ? rutasPruebas : rutas).get(intercambio.getRequestURI().getPath());
            if (handler == null || !"POST".equals(intercambio.getRequestMethod())) {
                estado = 404;
                respuesta = error("No existe el servicio " + intercambio.getRequestURI().getPath());
            } else {
                if (!datos.usuarioApp.equals(params.get("usuarioApp")) || !datos.passwordApp.equals(params.get("passwordApp"))) {
                    respuesta = error("Usuario o contraseña del servicio web incorrectos");
                } else {
                    respuesta = handler.atender(params);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            respuesta = error("Error del servidor: " + e);
        }
        byte[] cuerpo = respuesta.getBytes(StandardCharsets.UTF_8);
        intercambio.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        intercambio.sendResponseHeaders(estado, cuerpo.length);
        try (OutputStream out = intercambio.getResponseBody()) {
            out.write(cuerpo);
        }
    }

    /** application/x-www-form-urlencoded in UTF-8; Volley ends the body with '&'. */
    static Map<String, String> leerFormulario(byte[] cuerpo) {
        Map<String, String> params = new LinkedHashMap<>();
        for (String par : new String(cuerpo, StandardCharsets.UTF_8).split("&")) {
            if (par.isEmpty()) continue;
            int igual = par.indexOf('=');
            String nombre = igual < 0 ? par : par.substring(0, igual);
            String valor = igual < 0 ? "" : par.substring(igual + 1);
            params.put(URLDecoder.decode(nombre, StandardCharsets.UTF_8), URLDecoder.decode(valor, StandardCharsets.UTF_8));
        }
        return params;
    }

    /** {"error":false,"content":content}; content may be a String, a list or a map. */
    public static String ok(Object content) {
        Map<String, Object> cuerpo = new LinkedHashMap<>();
        cuerpo.put("error", false);
        cuerpo.put("content", content);
        return GSON.toJson(cuerpo);
    }

    /** {"error":true,"content":texto}. */
    public static String error(String texto) {
        Map<String, Object> cuerpo = new LinkedHashMap<>();
        cuerpo.put("error", true);
        cuerpo.put("content", texto);
        return GSON.toJson(cuerpo);
    }
}
