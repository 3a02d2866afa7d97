// Stand-in for the Firebase Realtime Database REST API (https://<name>.firebaseio.com/<path>.json, GET and PUT) on the data of FirebaseStore, and its security rules (/.settings/rules.json).
package standin.firebase;

import com.google.gson.Gson;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import standin.web.Web;

/**
 * Serves data without enforcing the stored rules or checking auth, unlike Firebase.
 */
public final class Rest implements Web.Handler {

    // a new database's rules, as the Firebase console wrote them
    private static final String DEFAULT_RULES = "{\n  /* Visit https://firebase.google.com/docs/database/security to learn more about security rules. */\n"
            + "  \"rules\": {\n    \".read\": \"auth != null\",\n    \".write\": \"auth != null\"\n  }\n}";

    private final Gson gson = new Gson();
    private final Map<String, String> rules = new ConcurrentHashMap<>();

    @Override
    public Web.Response serve(Web.Request request) {
        String url = "https://" + request.host;
        if (!FirebaseStore.exists(url)) {
            return new Web.Response(404, "{\"error\":\"Firebase error. Please ensure that you spelled the name of your Firebase correctly\"}");
        }
        String path = request.path.replaceAll("\\.json$", "");
        if (path.equals("/.settings/rules")) {
            if (request.method.equals("PUT")) {
                rules.put(url, request.body);
                return new Web.Response(200, "{\"status\":\"ok\"}");
            }
            return new Web.Response(200, rules.getOrDefault(url, DEFAULT_RULES));
        }
        // Any method but PUT reads here; Firebase deletes, patches or pushes instead.
        if (request.method.equals("PUT")) {
            FirebaseStore.write(url, path, gson.fromJson(request.body, Object.class));
            return new Web.Response(200, request.body);
        }
        return new Web.Response(200, gson.toJson(FirebaseStore.read(url, path)));
    }
}
