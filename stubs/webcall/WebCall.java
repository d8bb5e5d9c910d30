// Stand-in for OkHttp's RealCall: sends the request with HttpURLConnection (HttpsURLConnection for https).
package webcall;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.util.List;
import shared.BuiltRequest;
import web.ResponseContent;
import web.WebClient;
import web.WebResponse;

public final class WebCall {
    private final WebClient client;
    private final BuiltRequest request;

    public WebCall(WebClient client, BuiltRequest request) {
        this.client = client;
        this.request = request;
    }

    /**
     * Runs again on every call, where OkHttp throws on a second execute. The write and call
     * timeouts are not applied.
     */
    public WebResponse execute() throws IOException {
        URI uri = URI.create(request.url);
        // Only the first selected proxy is tried. OkHttp falls back to the others.
        HttpURLConnection c = (HttpURLConnection) uri.toURL().openConnection(client.proxySelector.select(uri).get(0));
        try {
            c.setConnectTimeout(client.connectTimeout);
            c.setReadTimeout(client.readTimeout);
            c.setRequestMethod(request.method);
            List<String> h = request.headers;
            for (int i = 0; i < h.size(); i += 2) {
                c.addRequestProperty(h.get(i), h.get(i + 1));
            }
            if (request.body != null) {
                c.setRequestProperty("Content-Type", request.body.contentType.value);
                c.setDoOutput(true);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(request.body.bytes);
                }
            }
            int code = c.getResponseCode();
            // An error status still has a body, on the error stream (null when it is empty).
            InputStream in = code >= 400 ? c.getErrorStream() : c.getInputStream();
            if (in == null) {
                return new WebResponse(code, new ResponseContent(new byte[0]));
            }
            try (in) {
                return new WebResponse(code, new ResponseContent(in.readAllBytes()));
            }
        } finally {
            c.disconnect();
        }
    }
}
