/*
 * Replacement for Picasso's memory cache policy (com.squareup.picasso.MemoryPolicy, obfuscated as
 * com.b.a.p); the request builder maps it onto the real MemoryPolicy of the same name.
 */
package com.b.a;

public enum p {
    NO_CACHE
}
