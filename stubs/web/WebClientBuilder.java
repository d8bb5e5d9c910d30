// Stand-in for OkHttp's OkHttpClient.Builder (the fields hold OkHttp's defaults).
package web;

import java.net.ProxySelector;
import java.util.ArrayList;
import java.util.List;

public final class WebClientBuilder {
    // Only proxySelector and the connect/read timeouts take part in a call; the rest are carried.
    public Object dispatcher;
    /**
     * Null here, like the other Object fields, where OkHttp's builder starts with a new pool and
     * dispatcher and default cookie jar, socket factory, specs, protocols and verifier.
     */
    public Object connectionPool;
    public final List<Object> interceptors = new ArrayList<>();
    public final List<Object> networkInterceptors = new ArrayList<>();
    public Object eventListenerFactory;
    public boolean retryOnConnectionFailure = true;
    public Object authenticator;
    public boolean followRedirects = true;
    public boolean followSslRedirects = true;
    public Object cookieJar;
    public ProxySelector proxySelector = ProxySelector.getDefault();
    public Object proxyAuthenticator;
    public Object socketFactory;
    public Object sslSocketFactoryOrNull;
    public Object x509TrustManagerOrNull;
    public Object connectionSpecs;
    public Object protocols;
    public Object hostnameVerifier;
    public Object certificatePinner;
    public Object certificateChainCleaner;
    public int callTimeout;
    public int connectTimeout = 10_000;
    public int readTimeout = 10_000;
    public int writeTimeout = 10_000;
    public int pingInterval;
    public Object routeDatabase;
}
