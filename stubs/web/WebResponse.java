// Stand-in for OkHttp's Response: the status code and the body.
package web;

/**
 * OkHttp's response also carries headers and the status message.
 */
public final class WebResponse {
    public final int code;
    public final ResponseContent body;

    public WebResponse(int code, ResponseContent body) {
        this.code = code;
        this.body = body;
    }
}
