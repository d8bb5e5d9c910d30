// Stand-in for the Kotlin runtime's index message builder.
package text;

public final class IndexMessages {
    public static String describe(String prefix, int index, int size, String middle) {
        return prefix + index + middle + size;
    }
}
