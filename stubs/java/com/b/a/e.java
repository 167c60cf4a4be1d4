/*
 * Replacement for Picasso's load callback (com.squareup.picasso.Callback, obfuscated as com.b.a.e);
 * the request builder hands the real Callback's calls on to it.
 */
package com.b.a;

public interface e {
    void onSuccess();

    void onError();
}
