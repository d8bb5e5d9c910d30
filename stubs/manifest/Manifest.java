// Stand-in for ExoPlayer's parsed streaming manifest.
package manifest;

import java.util.Map;

public class Manifest {
    public final String uri;
    public final String root;
    public final Map<String, String> attributes;

    public Manifest(String uri, String root, Map<String, String> attributes) {
        this.uri = uri;
        this.root = root;
        this.attributes = attributes;
    }
}
