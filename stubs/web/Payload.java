// Stand-in for OkHttp's RequestBody: a content type and the bytes to send.
package web;

public class Payload {
    public final ContentType contentType;
    public final byte[] bytes;

    public Payload(ContentType contentType, byte[] bytes) {
        this.contentType = contentType;
        this.bytes = bytes;
    }
}
