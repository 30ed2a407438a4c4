/*
 * Long-press handler on a MainActivity view that opens RankingActivity.
 */
package com.ok619.bbx;

import android.view.View;

import com.ok619.bbx.core.MessageHelper;

final class RankingLongClickListener implements android.view.View.OnLongClickListener {
    final MainActivity activity;

    RankingLongClickListener(MainActivity mainactivity) {
        activity = mainactivity;
    }

    @Override
    public final boolean onLongClick(View view) {
        MessageHelper.startActivity(activity, RankingActivity.class);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
