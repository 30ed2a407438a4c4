/*
 * Work queued by MainHandler's case 33 as message 15; after sleeping 500 ms it posts 32 to
 * MainActivity's handler.
 */
package com.ok619.bbx;

import com.ok619.bbx.core.MessageHelper;

final class SplashDelayRunnable implements Runnable {
    final MainHandler owner;

    SplashDelayRunnable(MainHandler mainhandler) {
        owner = mainhandler;
    }

    @Override
    public final void run() {
        try
        {
            Thread.sleep(500L);
        }
        catch(InterruptedException interruptedexception) { }
        // An interrupt only cuts the wait short; code 32 is still sent.
        MessageHelper.sendHandlerMessage(owner.activity.handler, 32);
    }
}
