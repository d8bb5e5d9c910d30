// Stand-in for OkHttp's MediaType; value is the header text, e.g. "application/json; charset=utf-8".
package web;

import java.util.regex.Pattern;

public final class ContentType {
    // type/subtype, as tokens.
    public static final Pattern PATTERN = Pattern.compile("([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)/([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)");
    public final String value;

    public ContentType(String value) {
        this.value = value;
    }
}
