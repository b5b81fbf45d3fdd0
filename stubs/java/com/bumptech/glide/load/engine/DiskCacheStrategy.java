// Stand-in for com.bumptech.glide.load.engine.DiskCacheStrategy (Glide).
package com.bumptech.glide.load.engine;

/**
 * Which loaded data is kept on disk: AUTOMATIC (the default) keeps what was fetched from the
 * network, NONE keeps nothing.
 */
public abstract class DiskCacheStrategy {

    public static final DiskCacheStrategy NONE = new DiskCacheStrategy() {
        @Override
        public boolean isDataCacheable(boolean isRemote) {
            return false;
        }
    };

    public static final DiskCacheStrategy AUTOMATIC = new DiskCacheStrategy() {
        @Override
        public boolean isDataCacheable(boolean isRemote) {
            return isRemote;
        }
    };

    /** Whether the fetched bytes are kept in the disk cache. */
    public abstract boolean isDataCacheable(boolean isRemote);
}
