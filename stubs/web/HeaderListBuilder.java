// Stand-in for OkHttp's Headers.Builder: names and values in the order added.
package web;

import java.util.ArrayList;
import java.util.List;

public final class HeaderListBuilder {
    public final List<String> namesAndValues = new ArrayList<>();

    /**
     * There is no checking or trimming here, unlike OkHttp's add.
     */
    public void add(String name, String value) {
        namesAndValues.add(name);
        namesAndValues.add(value);
    }
}
