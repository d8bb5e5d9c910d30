// Stand-in for kotlin-reflect's lazy storage accessors.
package util;

import kotlin.Lazy;

public class StorageAccess {
    // The lazily made value behind the property.
    public static <T> T getValue(Lazy<T> storage, Object property) {
        return storage.getValue();
    }
}
