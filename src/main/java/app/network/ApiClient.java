/*
 * Sends synchronous HTTP requests against a fixed HTTPS base URL and returns the response body as
 * text. The constructor copies every setting from a default WebClient into a builder, replaces the
 * connect, read and write timeouts, and installs a SiteSelector built from the given sites as
 * proxy selector. sendRequest builds the URL and body for a query-string GET, a JSON POST or a
 * form POST, adds headers through buildHeaders, runs the call and reads the body. Errors are
 * logged and turned into an empty string rather than thrown.
 */
package app.network;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import clients.ApiClientCache;

import collections.CollectionUtils;

import digest.DigestHelper;

import internal.KotlinIntrinsics;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import proxy.SiteSelector;

import request.RequestBuilder;

import shared.BuiltRequest;

import support.Helpers;

import timeouts.Timeouts;

import web.ContentType;
import web.FormPayload;
import web.HeaderListBuilder;
import web.Payload;
import web.ResponseContent;
import web.UrlEscaper;
import web.WebClient;
import web.WebClientBuilder;
import web.WebResponse;

import webcall.WebCall;

public final class ApiClient {
    public static ApiClient instance = null;
    /**
     * Read once in the constructor, so it must be set before an instance is created; later changes
     * do not reach existing clients.
     */
    public static String hostPath = "";
    public final String baseUrl;
    public String cookie;
    public final WebClient httpClient;
    public final ContentType jsonMediaType;
    public final String tag;

    public static final ApiClientCache sharedCache = new ApiClientCache();


    public ApiClient(Context context,String sites) {
        KotlinIntrinsics.checkParameter(context, "context");
        Helpers.toContentType("application/x-www-form-urlencoded; charset=utf-8");
        this.jsonMediaType = Helpers.toContentType("application/json; charset=utf-8");
        Helpers.toContentType("text/x-markdown; charset=utf-8");
        this.tag = ApiClient.class.getSimpleName();
        // Only the scheme and colon are added here, so hostPath has to begin with the slashes and
        // host for a valid URL.
        this.baseUrl = "https:".concat(hostPath);
        this.cookie = "";
        WebClient defaults = new WebClient();
        WebClientBuilder builder = new WebClientBuilder();
        // Copies each setting from a fresh default client so that the three timeouts and the proxy
        // selector set below are the only changes.
        builder.dispatcher = defaults.dispatcher;
        builder.connectionPool = defaults.connectionPool;
        CollectionUtils.addAll(builder.interceptors, defaults.interceptors);
        CollectionUtils.addAll(builder.networkInterceptors, defaults.networkInterceptors);
        builder.eventListenerFactory = defaults.eventListenerFactory;
        builder.retryOnConnectionFailure = defaults.retryOnConnectionFailure;
        builder.authenticator = defaults.authenticator;
        builder.followRedirects = defaults.followRedirects;
        builder.followSslRedirects = defaults.followSslRedirects;
        builder.cookieJar = defaults.cookieJar;
        builder.proxySelector = defaults.proxySelector;
        builder.proxyAuthenticator = defaults.proxyAuthenticator;
        builder.socketFactory = defaults.socketFactory;
        builder.sslSocketFactoryOrNull = defaults.sslSocketFactoryOrNull;
        builder.x509TrustManagerOrNull = defaults.x509TrustManagerOrNull;
        builder.connectionSpecs = defaults.connectionSpecs;
        builder.protocols = defaults.protocols;
        builder.hostnameVerifier = defaults.hostnameVerifier;
        builder.certificatePinner = defaults.certificatePinner;
        builder.certificateChainCleaner = defaults.certificateChainCleaner;
        builder.callTimeout = defaults.callTimeout;
        builder.connectTimeout = defaults.connectTimeout;
        builder.readTimeout = defaults.readTimeout;
        builder.writeTimeout = defaults.writeTimeout;
        builder.pingInterval = defaults.pingInterval;
        builder.routeDatabase = defaults.routeDatabase;
        builder.connectTimeout = Timeouts.defaultTimeout();
        builder.readTimeout = Timeouts.defaultTimeout();
        builder.writeTimeout = Timeouts.defaultTimeout();
        SiteSelector siteSelector = new SiteSelector(sites);
        // Cached routes were worked out for the previous selector, so the route database is
        // dropped before the new selector is installed.
        if (!siteSelector.equals(builder.proxySelector)) {
            builder.routeDatabase = null;
        }
        builder.proxySelector = siteSelector;
        this.httpClient = new WebClient(builder);
        new Handler(context.getMainLooper());
    }

    /**
     * Adds one header per map entry with the value turned into text by toString, so a null value
     * throws NullPointerException; each name and value passes DigestHelper's checks before being
     * added.
     */
    public static RequestBuilder buildHeaders(HashMap hashMap) {
        RequestBuilder requestBuilder = new RequestBuilder();
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            String key = (String) entry.getKey();
            String value = entry.getValue().toString();
            KotlinIntrinsics.checkExpression(value, "toString(...)");
            KotlinIntrinsics.checkParameter(key, "name");
            HeaderListBuilder headers = requestBuilder.headers;
            DigestHelper.checkName(key);
            DigestHelper.checkValue(value, key);
            headers.add(key, value);
        }
        return requestBuilder;
    }

    // type 0 sends a GET with a query string, 1 a JSON POST and 2 a form POST.
    public final String sendRequest(String actionUrl, int type, HashMap paramsMap, HashMap headersMap) {
        // Returns the body text on success, null when the response has no body, and an empty
        // string when the call throws, when type is not 0, 1 or 2, or when a form POST gets a
        // status outside 200 to 299.
        KotlinIntrinsics.checkParameter(actionUrl, "actionUrl");
        KotlinIntrinsics.checkParameter(paramsMap, "paramsMap");
        KotlinIntrinsics.checkParameter(headersMap, "headersMap");
        WebClient client = this.httpClient;
        int count = 0;
        String logTag = this.tag;
        String base = this.baseUrl;
        if (type == 0) {
            StringBuilder sb = new StringBuilder();
            try {
                for (Map.Entry entry : (Set<Map.Entry>) paramsMap.entrySet()) {
                    String key = (String) entry.getKey();
                    if (count > 0) {
                        sb.append("&");
                    }
                    // Keys are written as they are while values go through URLEncoder, so {q: "a
                    // b"} becomes q=a+b; a null value becomes the text null, and HashMap order
                    // decides parameter order.
                    sb.append(key + "=" + URLEncoder.encode(String.valueOf(paramsMap.get(key)), "utf-8"));
                    count++;
                }
                // Base URL and actionUrl are joined with nothing between them, so actionUrl must
                // carry its own leading slash here; an empty map still leaves a trailing question
                // mark.
                String url = base + actionUrl + "?" + sb;
                RequestBuilder requestBuilder = buildHeaders(headersMap);
                requestBuilder.url(url);
                BuiltRequest request = requestBuilder.build();
                KotlinIntrinsics.checkNotNull(client);
                // No status check in this branch, so an error response with a body returns that
                // body as text.
                ResponseContent body = new WebCall(client, request).execute().body;
                if (body != null) {
                    return body.text();
                }
            } catch (Exception e) {
                Log.e(logTag, e.toString());
                return "";
            }
        } else if (type == 1) {
            try {
                // Entries are copied into a new map that JSONObject serializes as the POST body.
                HashMap map = new HashMap();
                for (Map.Entry entry : (Set<Map.Entry>) paramsMap.entrySet()) {
                    map.put((String) entry.getKey(), entry.getValue());
                }
                JSONObject json = new JSONObject(map);
                String url = base + actionUrl;
                Payload payload = Payload.create(this.jsonMediaType, String.valueOf(json));
                RequestBuilder requestBuilder2 = buildHeaders(headersMap);
                requestBuilder2.url(url);
                requestBuilder2.method("POST", payload);
                BuiltRequest request2 = requestBuilder2.build();
                KotlinIntrinsics.checkNotNull(client);
                ResponseContent body2 = new WebCall(client, request2).execute().body;
                if (body2 != null) {
                    return body2.text();
                }
            } catch (Exception e2) {
                Log.e(logTag, e2.toString());
                return "";
            }
        } else {
            if (type != 2) {
                return "";
            }
            try {
                ArrayList names = new ArrayList();
                ArrayList values = new ArrayList();
                for (Map.Entry entry : (Set<Map.Entry>) paramsMap.entrySet()) {
                    String key = (String) entry.getKey();
                    Object obj = paramsMap.get(key);
                    // Null values are skipped in form posts, unlike the GET branch, which sends
                    // them as the text null.
                    if (obj != null) {
                        String value = obj.toString();
                        KotlinIntrinsics.checkExpression(value, "toString(...)");
                        KotlinIntrinsics.checkParameter(key, "name");
                        // Names and values are escaped with the same set of reserved characters
                        // before going into the form body.
                        names.add(UrlEscaper.canonicalize(key, 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", 91));
                        values.add(UrlEscaper.canonicalize(value, 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", 91));
                    }
                }
                FormPayload formPayload = new FormPayload(names, values);
                // Unlike the other two branches, a slash is inserted between base and actionUrl.
                String url = String.format("%s/%s", base, actionUrl);
                RequestBuilder requestBuilder3 = buildHeaders(headersMap);
                requestBuilder3.url(url);
                requestBuilder3.method("POST", formPayload);
                BuiltRequest request3 = requestBuilder3.build();
                KotlinIntrinsics.checkNotNull(client);
                WebResponse response = new WebCall(client, request3).execute();
                int code = response.code;
                // Only the form branch checks the status code.
                if (!(200 <= code && code < 300)) {
                    return "";
                }
                ResponseContent body3 = response.body;
                if (body3 != null) {
                    return body3.text();
                }
            } catch (Exception e3) {
                Log.e(logTag, e3.toString());
                return "";
            }
        }
        // Reached only when a response came back with no body.
        return null;
    }
}
