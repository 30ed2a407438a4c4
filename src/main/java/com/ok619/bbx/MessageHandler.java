/*
 * Main-thread dispatcher for the application's numbered messages. Each what code picks one action:
 * finishing an activity with a slide animation, starting the dictionary or ranking download in the
 * background, running a given Runnable, or showing a prompt dialog. Other codes refresh the title
 * bar, toggle traffic, start or clear driving navigation, or refresh the ranking screen. Several
 * cases cast currentActivity to a specific screen type, and unknown codes are ignored.
 */
package com.ok619.bbx;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MKPlanNode;
import com.ok619.bbx.core.MessageHelper;
import com.ok619.bbx.util.AppUtils;
import com.ok619.bbx.util.HttpUtils;

final class MessageHandler extends Handler {
    /**
     * Holds the last activity finished by message 13; no other case reads it.
     */
    Activity activity;
    
    MessageHandler(BbxApplication paramBbxApplication) {
        application = paramBbxApplication;
    }

    final BbxApplication application;

    public final void handleMessage(Message paramMessage) {
        switch (paramMessage.what) {
            default:
                break;

            case 13: // '\r'
                // obj must be the Activity to close, and the transition override right after
                // finish sets its exit animation.
                activity = (Activity) paramMessage.obj;
                activity.finish();
                activity.overridePendingTransition(R.anim.push_right_in,
                        R.anim.push_right_out);
                break;

            case 14: // '\016'
                // The dictionary download starts only when a network is available; otherwise the
                // message is dropped without notice.
                if (HttpUtils.isNetworkAvailable(BbxApplication.instance.getApplicationContext()))
                    BbxApplication.runInBackground(BbxApplication.instance,
                            application.dictionaryTask);
                break;

            case 15: // '\017'
                // obj must be a Runnable, which is handed to runInBackground.
                BbxApplication.runInBackground(BbxApplication.instance,
                        (Runnable) paramMessage.obj);
                break;

            case 16: // '\020'
                // obj is the Context in which the prompt dialog is shown.
                BbxApplication.showPromptDialog(BbxApplication.instance,
                        (Context) paramMessage.obj);
                break;

            case 25: // '\031'
                if (application.currentActivity != null) {
                    // Expects the current layout to contain bar_title with tv_bar_title inside it;
                    // the bar's click listener is replaced with one that does nothing.
                    RelativeLayout localRelativeLayout = (RelativeLayout) application.currentActivity
                            .findViewById(R.id.bar_title);
                    localRelativeLayout.setOnClickListener(new NoOpClickListener(this));
                    ((TextView) localRelativeLayout
                            .findViewById(R.id.tv_bar_title))
                            .setText(BbxApplication.localInfo.getTitleText());
                }
                break;

            case 26: // '\032'
                // Refreshes the title only when a title text is stored, by re-sending message 25.
                if (AppUtils.isNotEmpty(BbxApplication.localInfo.getTitleText()))
                    MessageHelper.sendMessage(25);
                break;

            case 30: // '\036'
                if (application.currentActivity != null) {
                    BaiduMapActivity localBaiduMapActivity = (BaiduMapActivity) application.currentActivity;
                    ImageButton localImageButton = (ImageButton) paramMessage.obj;
                    // Flips the traffic layer, and the button icon and toast follow the new state;
                    // obj must be the traffic ImageButton.
                    if (localBaiduMapActivity.mapView.isTraffic()) {
                        localBaiduMapActivity.mapView.setTraffic(false);
                        localImageButton.setImageResource(R.drawable.ic_traffic_selector);
                        Toast.makeText(application.currentActivity, "实时路况已关闭",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        localBaiduMapActivity.mapView.setTraffic(true);
                        localImageButton
                                .setImageResource(R.drawable.ic_traffic_on_selector);
                        Toast.makeText(application.currentActivity, "实时路况已打开",
                                Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case 31: // '\037'
                if (application.currentActivity != null) {
                    BaiduMapActivity localBaiduMapActivity = (BaiduMapActivity) application.currentActivity;
                    // Message 31 acts as a toggle. With a route overlay present, it clears
                    // navigation and stops there; without one, it starts a driving search.
                    if (localBaiduMapActivity.pointOverlay != null) {
                        localBaiduMapActivity.mapView.getOverlays().remove(
                                localBaiduMapActivity.pointOverlay);
                        localBaiduMapActivity.navButton
                                .setImageResource(R.drawable.ic_nav_selector);
                        localBaiduMapActivity.pointOverlay = null;
                        BaiduMapActivity.detailView.setVisibility(View.GONE);
                        localBaiduMapActivity.nextButton.setVisibility(View.GONE);
                        localBaiduMapActivity.prevButton.setVisibility(View.GONE);
                        break;
                    }
                    MKPlanNode localMKPlanNode1 = new MKPlanNode();
                    // The start is the last stored location in microdegrees, and the end is the
                    // map's centerPoint.
                    localMKPlanNode1.pt = new GeoPoint(
                                    (int) (1E6D * BbxApplication.localInfo
                                            .getLatitude()),
                                    (int) (1E6D * BbxApplication.localInfo
                                            .getLongitude()));
                    MKPlanNode localMKPlanNode2 = new MKPlanNode();
                    localMKPlanNode2.pt = localBaiduMapActivity.centerPoint;
                    // 开始导航
                    BbxApplication.instance.search.drivingSearch(null,
                            localMKPlanNode1, null, localMKPlanNode2);

                    // The step buttons are shown before the result arrives; prev starts disabled
                    // because the first step has no predecessor.
                    localBaiduMapActivity.prevButton.setEnabled(false);
                    localBaiduMapActivity.nextButton.setEnabled(true);
                    localBaiduMapActivity.nextButton.setVisibility(View.VISIBLE);
                    localBaiduMapActivity.prevButton.setVisibility(View.VISIBLE);
                    localBaiduMapActivity.navButton
                            .setImageResource(R.drawable.ic_clear_selector);
                }
                break;

            case 35: // '#'
                Toast.makeText(BbxApplication.instance, "检查排名信息，请稍候...",
                        Toast.LENGTH_SHORT).show();
                // Without a network, a toast explains why the ranking check was skipped.
                if (HttpUtils.isNetworkAvailable(BbxApplication.instance.getApplicationContext()))
                    BbxApplication.runInBackground(BbxApplication.instance,
                            application.rankingTask);
                else
                    Toast.makeText(BbxApplication.instance, "当前无可用网络，无法检查排名信息。",
                            Toast.LENGTH_SHORT).show();
                break;

            case 36: // '$'
                // The ranking list refreshes only if the ranking screen is in front;
                // RankingLoadTask sends 36 after storing new rows.
                if (application.currentActivity instanceof RankingActivity) {
                    ((RankingActivity) application.currentActivity)
                            .refreshRankings();
                    Toast.makeText(BbxApplication.instance, "排名信息更新加载完成！",
                            Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
