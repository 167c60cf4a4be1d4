/*
 * Replacement for Volley's Response listener holder (com.android.volley.Response, obfuscated as
 * com.a.a.m): only its two listener interfaces; com.a.a.a.i hands the real Volley's calls on to them.
 */
package com.a.a;

public class m {
    public interface b<T> {
        void onResponse(T response);
    }

    public interface a {
        void onErrorResponse(r error);
    }
}
