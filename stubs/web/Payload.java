// Stand-in for OkHttp's RequestBody: a content type and the bytes to send.
package web;

import java.nio.charset.StandardCharsets;

public class Payload {
    public final ContentType contentType;
    public final byte[] bytes;

    public Payload(ContentType contentType, byte[] bytes) {
        this.contentType = contentType;
        this.bytes = bytes;
    }

    // The text as UTF-8 bytes.
    public static Payload create(ContentType contentType, String text) {
        // Always encodes as UTF-8, unlike OkHttp, which uses a charset named in the content type.
        return new Payload(contentType, text.getBytes(StandardCharsets.UTF_8));
    }
}
