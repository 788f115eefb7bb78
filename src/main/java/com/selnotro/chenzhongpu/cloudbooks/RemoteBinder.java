package com.selnotro.chenzhongpu.cloudbooks;

import android.os.Handler;

/**
 * The remote binder that RemoteServiceBinder loads by name: i() gives its one instance, a(Handler)
 * keeps the handler that points changes are sent through.
 */
public class RemoteBinder {
    private static final RemoteBinder INSTANCE = new RemoteBinder();
    volatile Handler handler;

    public static RemoteBinder i() {
        return INSTANCE;
    }

    public void a(Handler handler) {
        this.handler = handler;
    }
}
