/*
 * Lazily creates one Volley RequestQueue on the first getInstance call and passes requests to it,
 * so later calls ignore their Context. The queue is built from the application context, so it does
 * not keep a reference to the Activity that first asked for it.
 */
package com.selnotro.chenzhongpu.cloudbooks;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * One Volley RequestQueue for the whole application.
 */
public class SingletonQueue {
    private static SingletonQueue instance;
    private final RequestQueue requestQueue;

    private SingletonQueue(Context context) {
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized SingletonQueue getInstance(Context context) {
        if (instance == null) {
            instance = new SingletonQueue(context);
        }
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        requestQueue.add(request);
    }
}
