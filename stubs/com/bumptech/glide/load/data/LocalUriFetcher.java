// Stand-in for Glide's local-URI fetcher (a ContentResolver and a Uri).
package com.bumptech.glide.load.data;

import android.content.ContentResolver;
import android.net.Uri;

/**
 * Concrete and not generic, unlike Glide's abstract LocalUriFetcher.
 */
public class LocalUriFetcher implements DataFetcher {
    public final ContentResolver resolver;
    public final Uri uri;

    public LocalUriFetcher(ContentResolver resolver, Uri uri, int kind) {
        this.resolver = resolver;
        this.uri = uri;
    }
}
