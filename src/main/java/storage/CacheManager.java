/*
 * A process-wide singleton that holds the one DiskCache. getDiskCache is synchronized, so
 * concurrent callers share one check, one folder creation and one instance. It returns null when
 * the folder cannot be made.
 */
package storage;

import java.io.File;

import application.AppContextHolder;

public final class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();
    private DiskCache diskCache;

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    // The one disk cache, in <cache dir>/disk_cache; remade when the folder is gone or the context's cache dir changed.
    public synchronized DiskCache getDiskCache() {
        File dir = new File(AppContextHolder.context().getCacheDir(), "disk_cache");
        if (diskCache == null || !dir.isDirectory() || !diskCache.cacheDir.equals(dir)) {
            if (!dir.isDirectory() && !dir.mkdirs()) {
                return null;
            }
            // A new DiskCache starts its own counting thread, so the totals start again from the
            // files present now.
            diskCache = new DiskCache(dir);
        }
        return diskCache;
    }
}
