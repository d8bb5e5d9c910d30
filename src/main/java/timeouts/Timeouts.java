/*
 * Holds the single ApiClient timeout value; 30_000 ms is 30 seconds.
 */
package timeouts;

public final class Timeouts {
    // Connect, read and write timeout of an ApiClient, in milliseconds.
    public static int defaultTimeout() {
        return 30_000;
    }
}
