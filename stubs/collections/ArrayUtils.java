// Stand-in for the Kotlin runtime's array helpers (kotlin.collections.ArraysKt).
package collections;

import kotlin.collections.ArraysKt;

public final class ArrayUtils {
    public static Object[] copyOfRange(Object[] array, int from, int to) {
        return ArraysKt.copyOfRange(array, from, to);
    }

    public static void copyInto(int destOffset, int start, int end, Object[] source, Object[] dest) {
        ArraysKt.copyInto(source, dest, destOffset, start, end);
    }
}
