/*
 * Lazily builds and caches ApiClient instances in a HashMap keyed by client key. Each client is
 * built with the activity given on its first request; later calls with the same key return that
 * client even when a different activity is passed.
 */
package clients;

import app.network.ApiClient;
import com.tiktok.MainActivity;
import java.util.HashMap;
import java.util.Map;

/** One ApiClient per client key (null included), made on first use. */
public final class ApiClientCache {
    private final Map<String, ApiClient> clients = new HashMap<>();

    // Synchronized: requests run on worker threads and must share one client per key.
    public synchronized ApiClient clientFor(MainActivity activity, String key) {
        return clients.computeIfAbsent(key, k -> new ApiClient(activity, k));
    }
}
