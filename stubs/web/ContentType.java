// Stand-in for OkHttp's MediaType; value is the header text, e.g. "application/json; charset=utf-8".
package web;

public final class ContentType {
    public final String value;

    public ContentType(String value) {
        this.value = value;
    }
}
