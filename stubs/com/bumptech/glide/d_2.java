// Stand-in for OkHttp's String.toRequestBody(MediaType): the text as UTF-8 bytes.
package com.bumptech.glide;

import java.nio.charset.StandardCharsets;
import web.ContentType;
import web.Payload;

public final class d_2 {
    public static Payload h(ContentType type, String text) {
        return new Payload(type, text.getBytes(StandardCharsets.UTF_8));
    }
}
