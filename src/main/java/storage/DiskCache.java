/*
 * Tracks the total byte size, file count and last-use time of a cache folder. The atomics and the
 * synchronized map let other threads read them while the constructor's background thread adds
 * every file already present. The totals therefore grow after construction and are complete only
 * once calculateThread has ended. The limits start at the largest values, so nothing is bounded
 * until they are set.
 */
package storage;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class DiskCache {
    public final File cacheDir;
    public final Map<File, Long> lastUsageDates = Collections.synchronizedMap(new HashMap<>());
    public final AtomicLong cacheSize = new AtomicLong();
    public final AtomicInteger cacheCount = new AtomicInteger();
    public long maxSize = Long.MAX_VALUE;
    public int maxCount = Integer.MAX_VALUE;
    public final Thread calculateThread;

    public DiskCache(File cacheDir) {
        this.cacheDir = cacheDir;
        // Counts the files already in the folder.
        calculateThread = new Thread(() -> {
            File[] files = cacheDir.listFiles();
            // listFiles gives null when the path is not a readable directory; the totals then stay
            // at zero.
            if (files == null) {
                return;
            }
            for (File file : files) {
                cacheSize.addAndGet(file.length());
                cacheCount.incrementAndGet();
                lastUsageDates.put(file, file.lastModified());
            }
        });
        calculateThread.start();
    }
}
