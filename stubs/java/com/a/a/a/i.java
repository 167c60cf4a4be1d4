/*
 * Replacement for Volley's StringRequest (obfuscated as com.a.a.a.i): the real
 * com.android.volley.toolbox.StringRequest (GET) with the app's listeners adapted.
 */
package com.a.a.a;

import com.a.a.m;
import com.a.a.r;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

public class i extends StringRequest {
    public i(String url, final m.b<String> listener, final m.a errorListener) {
        super(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                listener.onResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorListener.onErrorResponse(new r(error));
            }
        });
    }
}
