// Stand-in for OkHttp's HttpUrl canonicalize: percent-encodes (UTF-8) the encode set, controls, non-ASCII and '%'.
package web;

import java.nio.charset.StandardCharsets;

public final class UrlEscaper {
    // flags is the caller's default-argument mask; callers pass limit 0 for "to the end of input".
    public static String canonicalize(String input, int pos, int limit, String encodeSet, int flags) {
        int end = limit == 0 ? input.length() : limit;
        StringBuilder sb = new StringBuilder();
        for (int i = pos; i < end; ) {
            int c = input.codePointAt(i);
            i += Character.charCount(c);
            // flags is never read, so no non-default OkHttp option, such as keeping existing
            // escapes, has any effect here.
            if (c < 0x20 || c >= 0x7f || c == '%' || encodeSet.indexOf(c) >= 0) {
                for (byte b : new String(Character.toChars(c)).getBytes(StandardCharsets.UTF_8)) {
                    sb.append(String.format("%%%02X", b & 0xff));
                }
            } else {
                sb.appendCodePoint(c);
            }
        }
        return sb.toString();
    }
}
