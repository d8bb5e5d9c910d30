// Stand-in for ExoPlayer's streaming manifest parser.
package manifest;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ManifestParser {
    private final String uri;

    public ManifestParser(String uri) {
        this.uri = uri;
    }

    // Reads the whole document (so malformed XML throws); keeps the root element's name and attributes.
    public Manifest parse(XmlPullParser parser) throws XmlPullParserException, IOException {
        String root = null;
        Map<String, String> attributes = new LinkedHashMap<>();
        for (int e = parser.next(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
            // Only the first start tag counts; nested elements, which ExoPlayer's parser turns
            // into streams, are passed over.
            if (e == XmlPullParser.START_TAG && root == null) {
                root = parser.getName();
                for (int i = 0; i < parser.getAttributeCount(); i++) {
                    attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                }
            }
        }
        return new Manifest(uri, root, attributes);
    }
}
