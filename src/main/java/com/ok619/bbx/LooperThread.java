/*
 * Runs the second Runnable inside a freshly prepared Looper, then loops so that handlers it
 * created receive messages. The first Runnable is given to Thread, but this run() never calls it.
 */
package com.ok619.bbx;

import android.os.Looper;

final class LooperThread extends Thread {
    
    LooperThread(BbxApplication paramBbxApplication, Runnable paramRunnable1, Runnable paramRunnable2) {
        super(paramRunnable1);
        application = paramBbxApplication;
        task = paramRunnable2;
    }

    final BbxApplication application;
    private final Runnable task;

    public final void run() {
        Looper.prepare();
        task.run();
        Looper.loop();
    }

}
