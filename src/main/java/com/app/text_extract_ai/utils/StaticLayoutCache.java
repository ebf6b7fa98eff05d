/*
 * Keeps up to 50 StaticLayout objects keyed by string in one process-wide LRU cache, reached
 * through INSTANCE's get and set.
 */
package com.app.text_extract_ai.utils;

import android.text.StaticLayout;
import android.util.LruCache;

final class StaticLayoutCache {
    private static final int MAX_SIZE = 50;
    public static final StaticLayoutCache INSTANCE = new StaticLayoutCache();
    private static final LruCache<String, StaticLayout> cache = new LruCache<String, StaticLayout>(MAX_SIZE) {
        @Override
        protected StaticLayout create(String key) {
            // A miss creates nothing, so get returns null and stores no entry.
            return null;
        }

        // Each entry counts as one toward the cache size.
        @Override
        public int sizeOf(String key, StaticLayout value) {
            return 1;
        }

        // Evicted or replaced layouts are dropped without any cleanup.
        @Override
        protected void entryRemoved(boolean evicted, String key, StaticLayout oldValue, StaticLayout newValue) {
        }
    };

    private StaticLayoutCache() {
    }

    public final StaticLayout get(String key) {
        return cache.get(key);
    }

    public final void set(String key, StaticLayout staticLayout) {
        cache.put(key, staticLayout);
    }
}
