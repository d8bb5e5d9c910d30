// Stand-in for OkHttp's OkHttpClient: the settings a WebCall runs with (timeouts in milliseconds).
package web;

import java.net.ProxySelector;
import java.util.List;

public final class WebClient {
    public final Object dispatcher;
    public final Object connectionPool;
    public final List<Object> interceptors;
    public final List<Object> networkInterceptors;
    public final Object eventListenerFactory;
    public final boolean retryOnConnectionFailure;
    public final Object authenticator;
    public final boolean followRedirects;
    public final boolean followSslRedirects;
    public final Object cookieJar;
    public final ProxySelector proxySelector;
    public final Object proxyAuthenticator;
    public final Object socketFactory;
    public final Object sslSocketFactoryOrNull;
    public final Object x509TrustManagerOrNull;
    public final Object connectionSpecs;
    public final Object protocols;
    public final Object hostnameVerifier;
    public final Object certificatePinner;
    public final Object certificateChainCleaner;
    public final int callTimeout;
    public final int connectTimeout;
    public final int readTimeout;
    public final int writeTimeout;
    public final int pingInterval;
    public final Object routeDatabase;

    public WebClient() {
        this(new WebClientBuilder());
    }

    public WebClient(WebClientBuilder b) {
        dispatcher = b.dispatcher;
        connectionPool = b.connectionPool;
        interceptors = List.copyOf(b.interceptors);
        networkInterceptors = List.copyOf(b.networkInterceptors);
        eventListenerFactory = b.eventListenerFactory;
        retryOnConnectionFailure = b.retryOnConnectionFailure;
        authenticator = b.authenticator;
        followRedirects = b.followRedirects;
        followSslRedirects = b.followSslRedirects;
        cookieJar = b.cookieJar;
        proxySelector = b.proxySelector;
        proxyAuthenticator = b.proxyAuthenticator;
        socketFactory = b.socketFactory;
        // A null stays null here, while OkHttp fills in the platform's default TLS socket factory
        // and trust manager when the builder gives none.
        sslSocketFactoryOrNull = b.sslSocketFactoryOrNull;
        x509TrustManagerOrNull = b.x509TrustManagerOrNull;
        connectionSpecs = b.connectionSpecs;
        protocols = b.protocols;
        hostnameVerifier = b.hostnameVerifier;
        certificatePinner = b.certificatePinner;
        certificateChainCleaner = b.certificateChainCleaner;
        callTimeout = b.callTimeout;
        connectTimeout = b.connectTimeout;
        readTimeout = b.readTimeout;
        writeTimeout = b.writeTimeout;
        pingInterval = b.pingInterval;
        // Copied as is, even when null, where OkHttp creates a new route database.
        routeDatabase = b.routeDatabase;
    }
}
