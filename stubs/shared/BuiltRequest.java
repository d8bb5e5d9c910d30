// Stand-in for OkHttp's Request; headers alternate name, value.
package shared;

import java.util.List;
import web.Payload;

public final class BuiltRequest {
    public final String url;
    public final String method;
    public final List<String> headers;
    public final Payload body;

    public BuiltRequest(String url, String method, List<String> headers, Payload body) {
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.body = body;
    }
}
