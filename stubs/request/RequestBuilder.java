// Stand-in for OkHttp's Request.Builder.
package request;

import java.util.List;
import shared.BuiltRequest;
import web.HeaderListBuilder;
import web.Payload;

public final class RequestBuilder {
    public final HeaderListBuilder headers = new HeaderListBuilder();
    private String url;
    private String method = "GET";
    private Payload body;

    public void url(String url) {
        this.url = url;
    }

    /**
     * OkHttp rejects a GET with a body and a POST without one; this accepts both.
     */
    public void method(String method, Payload body) {
        this.method = method;
        this.body = body;
    }

    public BuiltRequest build() {
        return new BuiltRequest(url, method, List.copyOf(headers.namesAndValues), body);
    }
}
