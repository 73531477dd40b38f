/*
 * Stand-in for the remote configuration service (obfuscated name kept): the one instance holds the
 * values that the configuration server hands over, as its fetch response {"entries": {key: value}}.
 */
package a.e.a.a;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class b_2 {
    private static final b_2 INSTANCE = new b_2();
    private final Map<String, String> values = new ConcurrentHashMap<>();

    public static b_2 b() {
        return INSTANCE;
    }

    public String c(String key, String defaultValue) {
        return values.getOrDefault(key, defaultValue);
    }

    /** Activates a fetch response from the configuration server. */
    public void a(String fetchResponse) throws JSONException {
        JSONObject entries = new JSONObject(fetchResponse).getJSONObject("entries");
        for (Iterator<String> keys = entries.keys(); keys.hasNext(); ) {
            String key = keys.next();
            values.put(key, entries.getString(key));
        }
    }
}
