/*
 * Replacement for Volley's queue factory (com.android.volley.toolbox.Volley, obfuscated as
 * com.a.a.a.j): a(Context) makes a real Volley RequestQueue, whose a(i) adds the request.
 */
package com.a.a.a;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class j {
    private final RequestQueue queue;

    private j(RequestQueue queue) {
        this.queue = queue;
    }

    public static j a(Context context) {
        return new j(Volley.newRequestQueue(context));
    }

    public void a(i request) {
        queue.add(request);
    }
}
