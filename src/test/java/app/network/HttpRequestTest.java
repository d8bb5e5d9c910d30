/*
 * Runs ApiClient against a local HTTPS MockWebServer. setUp makes a localhost certificate, serves
 * with it and sets it as the trusted default for HttpsURLConnection. tearDown restores that
 * default and the static hostPath, since both are JVM-wide. The tests cover channel GET and POST,
 * form posts and their statuses, failures, and the client key used as a proxy address.
 */
package app.network;

import static org.junit.Assert.assertEquals;

import app.AppStart;

import com.tiktok.MainActivity;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import mockwebserver3.MockResponse;
import mockwebserver3.MockWebServer;
import mockwebserver3.RecordedRequest;

import okhttp3.Headers;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {
    private final MockWebServer server = new MockWebServer();
    private SSLSocketFactory oldFactory;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        HeldCertificate cert = new HeldCertificate.Builder().addSubjectAlternativeName("localhost").build();
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(cert).build().sslSocketFactory());
        server.start();
        // The default factory is global to the JVM, so the old one is kept for tearDown.
        oldFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(new HandshakeCertificates.Builder()
                .addTrustedCertificate(cert.certificate()).build().sslSocketFactory());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        HttpsURLConnection.setDefaultSSLSocketFactory(oldFactory);
        ApiClient.hostPath = "";
        server.close();
    }

    private static MockResponse reply(int code, String body) {
        return new MockResponse(code, Headers.of(), body);
    }

    // hostPath stays "", so the base is "https:" and the path carries the host.
    private String items() {
        return "//localhost:" + server.getPort() + "/api/items";
    }

    @Test
    public void channelGetAndPost() throws Exception {
        server.enqueue(reply(200, "got"));
        server.enqueue(reply(500, "posted"));
        JSONObject get = new JSONObject().put("method", "GET").put("url", "u").put("path", items())
                .put("params", new JSONObject().put("q", "a b").put("n", 2))
                .put("headers", new JSONObject().put("X-Token", "t1"));
        assertEquals("got", AppStart.call(activity, "HttpRequest", "request", get));
        RecordedRequest r = server.takeRequest();
        // GET params go into the query string, with the space form-encoded as +.
        assertEquals("GET /api/items?q=a+b&n=2", r.getMethod() + " " + r.getTarget());
        assertEquals("t1", r.getHeaders().get("X-Token"));
        JSONObject post = new JSONObject().put("method", "POST").put("url", "u").put("path", items())
                .put("params", new JSONObject().put("name", "x"));
        // A JSON POST returns the body whatever the status.
        assertEquals("posted", AppStart.call(activity, "HttpRequest", "request", post));
        r = server.takeRequest();
        assertEquals("POST /api/items", r.getMethod() + " " + r.getTarget());
        // POST params are sent as a JSON body with a JSON content type.
        assertEquals("{\"name\":\"x\"}", r.getBody().utf8());
        assertEquals("application/json; charset=utf-8", r.getHeaders().get("Content-Type"));
    }

    @Test
    public void formStatusAndFailures() throws Exception {
        // The host moves into hostPath, so only "form" is passed as the path.
        ApiClient.hostPath = "//localhost:" + server.getPort();
        ApiClient client = new ApiClient(activity, "");
        HashMap form = new HashMap(Map.of("a", 1, "b", "x y"));
        server.enqueue(reply(201, "made"));
        server.enqueue(reply(500, "err"));
        assertEquals("made", client.sendRequest("form", 2, form, new HashMap()));
        RecordedRequest r = server.takeRequest();
        assertEquals("POST /form", r.getMethod() + " " + r.getTarget());
        // The form body percent-encodes the space as %20, unlike the + in the GET query.
        assertEquals("a=1&b=x%20y", r.getBody().utf8());
        // A 500 reply to a form post gives an empty string, unlike the JSON POST over the channel.
        assertEquals("", client.sendRequest("form", 2, form, new HashMap()));
        // Neither an unknown type nor an empty header name sends anything.
        assertEquals("", client.sendRequest("form", 3, form, new HashMap()));
        assertEquals("", client.sendRequest("form", 2, form, new HashMap(Map.of("", "v"))));
        // Only the first two form posts reached the server.
        assertEquals(2, server.getRequestCount());
        // Nothing listens on a just-closed port: the failure is logged and gives "".
        int closed;
        // Binding port 0 takes a free port, and the socket is closed again at once.
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        ApiClient.hostPath = "//localhost:" + closed;
        assertEquals("", new ApiClient(activity, "").sendRequest("/x", 1, form, new HashMap()));
    }

    @Test
    public void keyIsProxy() throws Exception {
        // The server is the proxy: it answers the CONNECT, then serves the tunnelled request. Nothing
        // listens on port 1, so only a request sent through the proxy can get a reply.
        server.enqueue(new MockResponse.Builder().inTunnel().build());
        server.enqueue(reply(200, "via proxy"));
        ApiClient client = new ApiClient(activity, "localhost:" + server.getPort());
        // With no params, the request target still ends in "?".
        assertEquals("via proxy", client.sendRequest("//localhost:1/api/items", 0, new HashMap(), new HashMap()));
        RecordedRequest r = server.takeRequest();
        // A CONNECT to localhost:1 at the server shows the request went through the key's host and
        // port.
        assertEquals("CONNECT localhost:1", r.getMethod() + " " + r.getTarget());
        assertEquals("/api/items?", server.takeRequest().getTarget());
    }
}
