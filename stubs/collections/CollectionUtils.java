// Stand-in for the Kotlin runtime's MutableCollection.addAll(Iterable).
package collections;

import java.util.Collection;

public final class CollectionUtils {
    /**
     * Returns nothing, unlike Kotlin's addAll, which reports whether the collection changed.
     */
    public static <T> void addAll(Collection<? super T> target, Iterable<? extends T> items) {
        for (T item : items) {
            target.add(item);
        }
    }
}
