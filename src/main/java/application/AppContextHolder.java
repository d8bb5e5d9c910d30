/*
 * Keeps the application Context in a static field for code that has none, such as CommonUtils and
 * CacheManager; context() returns null until init runs.
 */
package application;

import android.content.Context;

public final class AppContextHolder {
    private static Context context;

    // Called once from MainActivity.onCreate with the application context.
    public static void init(Context appContext) {
        context = appContext;
    }

    public static Context context() {
        return context;
    }
}
