// Stand-in for Kotlin runtime helpers.
package support;

import java.util.Collection;
import java.util.List;
import java.util.Objects;
import web.ContentType;

public final class Helpers {
    public static boolean rangeEquals(Object[] array, int offset, int length, List other) {
        if (length != other.size()) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            if (!Objects.equals(array[offset + i], other.get(i))) {
                return false;
            }
        }
        return true;
    }

    public static String rangeToString(Object[] array, int offset, int length, Collection self) {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < length; i++) {
            Object e = array[offset + i];
            sb.append(i > 0 ? ", " : "").append(e == self ? "(this Collection)" : String.valueOf(e));
        }
        return sb.append(']').toString();
    }

    // OkHttp's String.toMediaType(): the header text as a ContentType.
    public static ContentType toContentType(String text) {
        // The text is kept unparsed; OkHttp's toMediaType throws IllegalArgumentException for text
        // that is not a valid media type.
        return new ContentType(text);
    }
}
