/*
 * Replacement written for this app's calls of Glide: the disk-cache strategy; the app only asks for
 * NONE (this replacement keeps no disk cache).
 */
package com.bumptech.glide.load.engine;

public enum DiskCacheStrategy {
    NONE
}
