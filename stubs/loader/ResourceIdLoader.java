// Stand-in for Glide's ResourceLoader (resource ids through a Uri loader).
package loader;

import android.content.res.Resources;

public class ResourceIdLoader implements DataLoader {
    public final Resources resources;
    public final DataLoader uriLoader;

    public ResourceIdLoader(Resources resources, DataLoader uriLoader) {
        this.resources = resources;
        this.uriLoader = uriLoader;
    }
}
