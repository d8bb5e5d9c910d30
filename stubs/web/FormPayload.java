// Stand-in for OkHttp's FormBody: joins already-escaped names and values as n1=v1&n2=v2.
package web;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public final class FormPayload extends Payload {
    public FormPayload(List<?> names, List<?> values) {
        super(new ContentType("application/x-www-form-urlencoded"), IntStream.range(0, names.size())
                .mapToObj(i -> names.get(i) + "=" + values.get(i))
                .collect(Collectors.joining("&")).getBytes(StandardCharsets.UTF_8));
    }
}
