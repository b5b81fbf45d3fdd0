// Stand-in for com.bumptech.glide.load.Key (Glide).
package com.bumptech.glide.load;

import java.security.MessageDigest;

/** Something that is part of a load's cache key. */
public interface Key {

    /** Adds this key's bytes to the digest the cache key is made from. */
    void updateDiskCacheKey(MessageDigest messageDigest);
}
