/*
 * Makes its single Proxy once, at construction, and returns that same one-element list for every
 * URI. The key is split at its last colon, so "localhost:8080" gives host "localhost" and port
 * 8080. A non-blank key without a colon, or with a non-numeric port, throws from the constructor.
 * createUnresolved leaves the host unresolved here, so name lookup happens only when a connection
 * is made.
 */
package proxy;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

/** Picks the same route for every URI: direct for a blank or null key, else the HTTP proxy host:port. */
public final class SiteSelector extends ProxySelector {
    private final Proxy proxy;

    public SiteSelector(String key) {
        if (key == null || key.isBlank()) {
            proxy = Proxy.NO_PROXY;
        } else {
            int colon = key.lastIndexOf(':');
            proxy = new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved(
                    key.substring(0, colon), Integer.parseInt(key.substring(colon + 1))));
        }
    }

    @Override
    public List<Proxy> select(URI uri) {
        return List.of(proxy);
    }

    @Override
    public void connectFailed(URI uri, SocketAddress address, IOException e) {
    }
}
