// Part of the stand-in for the app's backend (stubs/server, see BackendStandIn): its data in memory.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/**
 * The stand-in's data, in memory: every array of seed.json (and seed-*.json) is a table (a list
 * of rows, each row a map from field to value); the object "credenciales" holds the app's usuarioApp/passwordApp.
 * Inserts and updates change these lists and maps directly. Gson reads JSON numbers as Double.
 * BackendStandIn loads two from the same seed: production's and the test environment's.
 */
public class Datos {

    public final Map<String, List<Map<String, Object>>> tablas = new HashMap<>();
    public String usuarioApp;
    public String passwordApp;

    /** Loads seed.json, then each seed-*.json beside it; rows of a table already loaded are appended. */
    public static Datos cargar(Path seed) throws IOException {
        Datos datos = new Datos();
        Type tipoTabla = new TypeToken<ArrayList<Map<String, Object>>>() {}.getType();
        Gson gson = new Gson();
        List<Path> ficheros = new ArrayList<>(List.of(seed));
        try (Stream<Path> areas = Files.list(seed.toAbsolutePath().getParent())) {
            areas.filter(f -> f.getFileName().toString().matches("seed-.*\\.json")).sorted().forEach(ficheros::add);
        }
        for (Path fichero : ficheros) {
            try (Reader lector = Files.newBufferedReader(fichero, StandardCharsets.UTF_8)) {
                JsonObject raiz = JsonParser.parseReader(lector).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : raiz.entrySet()) {
                    if (e.getValue().isJsonArray()) {
                        List<Map<String, Object>> filas = gson.fromJson(e.getValue(), tipoTabla);
                        datos.tabla(e.getKey()).addAll(filas);
                    }
                }
                JsonObject credenciales = raiz.getAsJsonObject("credenciales");
                if (credenciales != null) {
                    datos.usuarioApp = credenciales.get("usuarioApp").getAsString();
                    datos.passwordApp = credenciales.get("passwordApp").getAsString();
                }
            }
        }
        return datos;
    }

    /** The rows of a table; a table the seed does not have starts empty. */
    public List<Map<String, Object>> tabla(String nombre) {
        return tablas.computeIfAbsent(nombre, k -> new ArrayList<>());
    }

    /** The rows whose field equals the value (compared as text). */
    public Stream<Map<String, Object>> filas(String tabla, String campo, String valor) {
        return tabla(tabla).stream().filter(f -> texto(f.get(campo)).equals(valor));
    }

    /** The first row whose field equals the value, or null. */
    public Map<String, Object> buscar(String tabla, String campo, String valor) {
        return filas(tabla, campo, valor).findFirst().orElse(null);
    }

    /** A field as text: null is "", a whole Double loses its ".0". */
    public static String texto(Object valor) {
        if (valor == null) return "";
        if (valor instanceof Double && (Double) valor == Math.rint((Double) valor)) {
            return String.valueOf(((Double) valor).longValue());
        }
        return valor.toString();
    }

    /** A field as a number, whether it was stored as a JSON number or as text; 0 if it is neither. */
    public static double numero(Object valor) {
        if (valor instanceof Number) return ((Number) valor).doubleValue();
        try {
            return Double.parseDouble(texto(valor).trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
