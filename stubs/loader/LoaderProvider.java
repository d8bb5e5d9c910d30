// Stand-in for Glide's ModelLoaderFactory.
package loader;

public interface LoaderProvider {
    DataLoader createLoader(LoaderRegistry registry);
}
