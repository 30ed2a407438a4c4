/*
 * Background step that closes WhatsnewPages after a one-second pause. On first launch it also
 * opens MainActivity and records the launch time.
 */
package com.ok619.bbx;

import com.ok619.bbx.core.MessageHelper;
import com.ok619.bbx.util.AppUtils;

import java.util.Date;

final class WhatsnewFinishRunnable implements Runnable {
    final WhatsnewPages pages;

    WhatsnewFinishRunnable(WhatsnewPages whatsnewpages) {
        pages = whatsnewpages;
    }

    @Override
    public final void run() {
        try
        {
            // An interrupt during the sleep skips everything below, including finish.
            Thread.sleep(1000L);
            // The launch time is saved as epoch milliseconds in text, so later runs skip this
            // branch and only finish the pages.
            if(AppUtils.isBlank(BbxApplication.localInfo.getLaunchTime())) {
                MessageHelper.startActivity(pages, MainActivity.class);
                BbxApplication.localInfo.setLaunchTime((new StringBuilder()).append((new Date()).getTime()).toString());
                BbxApplication.saveLocalInfo();
            }
            pages.finish();
        }
        catch(InterruptedException interruptedexception)
        {
        }
    }
}
