// Part of the stand-in for the app's backend (stubs/server, see BackendStandIn): one endpoint.
package standin;

import java.util.Map;

/** One endpoint of the stand-in: the request's form params in, the JSON body out. */
@FunctionalInterface
public interface Handler {
    String atender(Map<String, String> params);
}
