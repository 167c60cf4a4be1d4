/*
 * Replacement for Volley's error type (com.android.volley.VolleyError, obfuscated as com.a.a.r):
 * carries the real VolleyError as its cause.
 */
package com.a.a;

import com.android.volley.VolleyError;

public class r extends VolleyError {
    public r(VolleyError cause) {
        super(cause);
    }
}
