/*
 * Click listener whose onClick does nothing; MessageHandler installs it on the title bar, and the
 * handler it receives is only stored.
 */
package com.ok619.bbx;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
    
    NoOpClickListener(MessageHandler paramMessageHandler) {
        handler = paramMessageHandler;
    }

    final MessageHandler handler;

    public final void onClick(View paramView) {
    }
}
