// Stand-in for Glide's UriLoader (fetchers from a factory).
package loader;

public class LoaderAdapter implements DataLoader {
    public final FetcherFactory factory;

    public LoaderAdapter(FetcherFactory factory) {
        this.factory = factory;
    }
}
