// Stand-in for OkHttp's ResponseBody, already read into memory.
package web;

import java.nio.charset.StandardCharsets;

public final class ResponseContent {
    private final byte[] bytes;

    public ResponseContent(byte[] bytes) {
        this.bytes = bytes;
    }

    public String text() {
        // Always decodes UTF-8, where OkHttp follows the response charset and a byte-order mark.
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
