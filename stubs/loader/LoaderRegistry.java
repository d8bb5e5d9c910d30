// Stand-in for Glide's MultiModelLoaderFactory.
package loader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoaderRegistry {
    private final Map<List<Class<?>>, DataLoader> loaders = new HashMap<>();

    public void register(Class<?> model, Class<?> data, DataLoader loader) {
        loaders.put(List.of(model, data), loader);
    }

    // The loader registered for that model/data pair, or null.
    public DataLoader loaderFor(Class<?> model, Class<?> data) {
        return loaders.get(List.of(model, data));
    }
}
