/*
 * Runs the home screen, which switches between a submit layout and a query layout by horizontal
 * fling or by button clicks. Each layout binds its buttons to onClick and shows a DragGrid whose
 * icon order is stored in localInfo as comma-separated indexes into one of two six-icon arrays.
 * onActivityResult chains two requests: request 27 returns a picked image, sent on to a square
 * crop, and request 28 returns the cropped bitmap, which is saved as the avatar. onCreate keeps
 * the screen on and sends handler message 34 or 33, depending on the launch flag.
 */
package com.ok619.bbx;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.ok619.bbx.core.CenteredAnimation;
import com.ok619.bbx.core.MessageHelper;
import com.ok619.bbx.core.UpdateChecker;
import com.ok619.bbx.core.UpdateListener;
import com.ok619.bbx.dialog.LoginDialog;
import com.ok619.bbx.dialog.ProfileDialog;
import com.ok619.bbx.dialog.SettingsDialog;
import com.ok619.bbx.grid.DragGrid;
import com.ok619.bbx.grid.DragGridAdapter;
import com.ok619.bbx.grid.ScreenMetrics;
import com.ok619.bbx.util.AppUtils;
import com.ok619.bbx.util.HttpUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class MainActivity extends Activity implements GestureDetector.OnGestureListener, View.OnClickListener {
    /**
     * Created in the constructor so it already exists when onCreate passes it to UpdateChecker.
     */
    UpdateListener callback;
    public UpdateChecker connector;
    /**
     * Static, so it is shared across instances; it is passed as-is to ProfileDialog.
     */
    public static JSONObject userInfo;
    public Bitmap avatarBitmap;
    ProgressDialog progressDialog;
    Dialog dialog;
    private Dialog profileDialog;
    private DragGrid dragGrid;
    ViewGroup rootView;
    private GestureDetector gestureDetector;
    Handler handler;
    
    /**
     * Six icons each; grid order entries 1 to 6 index these arrays at entry minus 1.
     */
    private int normalIcons[] = {
        0x7f02004f, 0x7f020050, 0x7f020051, 0x7f020052, 0x7f020053, 0x7f020054
    };
    private int alternateIcons[] = {
        0x7f020055, 0x7f020056, 0x7f020057, 0x7f020058, 0x7f020059, 0x7f02005a
    };
    
    public MainActivity() {
        callback = new UpdateCallbackImpl(this);
    }
    
    /**
     * A null data intent is ignored for both request codes.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data != null) {
	        // The picked image goes to a crop intent asking for a 1:1 crop of 138 by 138 pixels
	        // returned inline, with result code 28.
	        if(27 == requestCode) {
	            Uri uri = data.getData();
	            Intent intent = new Intent("com.android.camera.action.CROP");
	            intent.setDataAndType(uri, "image/*");
	            intent.putExtra("crop", "true");
	            intent.putExtra("aspectX", 1);
	            intent.putExtra("aspectY", 1);
	            intent.putExtra("outputX", 138);
	            intent.putExtra("outputY", 138);
	            intent.putExtra("return-data", true);
	            startActivityForResult(intent, 28);
	        }
	        // Request 28 is the crop result; its bitmap comes from the "data" extra.
	        if(requestCode == 28) {
	            Bundle extras = data.getExtras();
	            if(extras != null) {
	                try {
	                    Bitmap RCbitmap = (Bitmap)extras.getParcelable("data");
	                    // The avatar is stored and saved before handler gets message 29, so later
	                    // readers see the new picture.
	                    BbxApplication.localInfo.setAvatar(RCbitmap);
	                    BbxApplication.saveLocalInfo();
	                    MessageHelper.sendHandlerMessage(handler, 29);
	                    if(ProfileDialog.avatarView != null) {
	                        // Only the displayed copy is rounded with radius 90; the stored avatar
	                        // keeps square corners.
	                        RCbitmap = AppUtils.roundBitmapCorners(RCbitmap, 90);
	                        ProfileDialog.avatarView.setImageBitmap(RCbitmap);
	                    }
	                } catch(Exception e) {
	                    e.printStackTrace();
	                    Toast.makeText(this, "\u5904\u7406\u56FE\u7247\u5F02\u5E38\uFF0C\u8BF7\u91CD\u8BD5\uFF01", Toast.LENGTH_LONG).show();
	                }
	            }
	        }
        }
    }
    
    /**
     * Back presses only send message 16 with this activity, without calling super.
     */
    public void onBackPressed() {
        MessageHelper.sendMessageWithObject(16, this);
    }

    public void onClick(View v) {
        switch(v.getId()) {
	        case 2131361869: 
	            showQueryLayout();
	            break;
	
	        case 2131361866: 
	            showSubmitLayout();
	            break;
	
	        case 2131361864: 
	            // The settings dialog is created on first use and reused after that.
	            if(dialog == null) {
	                dialog = new SettingsDialog(this, handler);
	            }
	            dialog.show();
	            break;
	
	        case 2131361862: 
	            MessageHelper.sendMessage(35);
	            MessageHelper.startActivity(this, RankingActivity.class);
	            break;
	
	        case 2131361867: 
	            // Without a network only a toast is shown; otherwise any open profile dialog is
	            // dismissed first.
	            if(HttpUtils.isNetworkAvailable(BbxApplication.instance)) {
	                if(profileDialog != null && profileDialog.isShowing()) {
	                    profileDialog.dismiss();
	                }
	                // A login dialog is used when there is no login user and the account name is
	                // blank, otherwise the profile dialog.
	                if(BbxApplication.localInfo.getLoginUser() == null && AppUtils.isBlank(BbxApplication.localInfo.getAccountName())) {
	                    LoginSuccessListener loginListener = new LoginSuccessListener(this);
	                    profileDialog = new LoginDialog(this, loginListener, handler);
	                } else {
	                    profileDialog = new ProfileDialog(this, userInfo, handler);
	                }
	                profileDialog.show();
	            } else {
	                Toast.makeText(this, "\u5F53\u524D\u65E0\u53EF\u7528\u7F51\u7EDC\uFF0C\u65E0\u6CD5\u767B\u9646\u83B7\u53D6\u4FE1\u606F\uFF01", Toast.LENGTH_SHORT).show();
	            }
	            break;
        }
    }

    public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // Clears the current activity that ListItemInfoActivity sets on creation.
	    BbxApplication.instance.currentActivity = null;
	    Window window = getWindow();
	    // Keeps the screen on while this window is visible.
	    window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	    ScreenMetrics.initMetrics(this);
	    MessageHelper.sendMessage(14);
	    gestureDetector = new GestureDetector(this, this);
	    connector = new UpdateChecker(this, callback);
	    // The handler is created before the launch-flag messages are sent to it.
	    handler = new MainHandler(this);
	    // A blank launch flag sends message 34, any other value message 33.
	    if(AppUtils.isBlank(BbxApplication.localInfo.getLaunchFlag())) {
	        MessageHelper.sendHandlerMessage(handler, 34);
	    } else {
	        MessageHelper.sendHandlerMessage(handler, 33);
	    }
    }

    /**
     * Returning false means no options menu is shown.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

	@Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
	    // A horizontal swipe of more than 100 pixels switches layouts: right-to-left opens the
	    // query layout, left-to-right the submit layout.
	    if(e1.getX() - e2.getX() > 100F) {
	        showQueryLayout();
	        return true;
	    }
	    if(e2.getX() - e1.getX() > 100F) {
	        showSubmitLayout();
	        return true;
	    } else {
	        return false;
	    }
    }
    
	@Override
    public boolean onDown(MotionEvent event) {
	    return false;
    }

	@Override
    public void onLongPress(MotionEvent event) {
    
    }

	@Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
	    return false;
    }

	@Override
    public void onShowPress(MotionEvent event) {
	    ;
    }

	@Override
    public boolean onSingleTapUp(MotionEvent event) {
	    return false;
    }

    public boolean onTouchEvent(MotionEvent ev) {
	    // Every touch goes to gestureDetector, which calls back into onFling and the other gesture
	    // methods here.
	    return gestureDetector.onTouchEvent(ev);
    }

    private void showSubmitLayout() {
	    setContentView(R.layout.activity_main_submit);
	    // Binds the button that exists only in the submit layout; the grid then uses the normal
	    // icons.
	    bindClick(0x7f0a004d);
	    setupGrid(false);
    }

    private void bindClick(int id) {
	    ((ImageView)findViewById(id)).setOnClickListener(this);
    }

    /**
     * Binds the three shared buttons, shows avatarBitmap in the header image if one is set, and
     * fills dragGrid from the stored order.
     */
    private void setupGrid(boolean alternate) {
	    bindClick(0x7f0a004b);
	    bindClick(0x7f0a0048);
	    bindClick(0x7f0a0046);
	    ImageView header = (ImageView)findViewById(0x7f0a004b);
	    if(avatarBitmap != null) {
	        header.setImageBitmap(avatarBitmap);
	    }
	    header.setOnLongClickListener(new RankingLongClickListener(this));
	    dragGrid = (DragGrid)findViewById(0x7f0a0049);
	    String indexStr = BbxApplication.localInfo.getGridOrder();
	    // A blank stored order is replaced by the default and saved at once, so later calls read
	    // it from localInfo.
	    if(AppUtils.isBlank(indexStr)) {
	        indexStr = "1,4,2,3,5,6";
	        BbxApplication.localInfo.setGridOrder("1,4,2,3,5,6");
	        BbxApplication.saveLocalInfo();
	    }
	    String splitIndex[] = indexStr.split(",");
	    ArrayList indexs = new ArrayList();
	    for(String s : splitIndex) {
	        indexs.add(s);
	    }
	
	    ArrayList items = new ArrayList();
	    for(Object index : indexs) {
	        String s = (String)index;
	        // Example: "1,4,2,3,5,6" gives icons at positions 0, 3, 1, 2, 4, 5; every entry must
	        // lie between 1 and 6.
	        items.add(Integer.valueOf(alternate ? alternateIcons[Integer.valueOf(s).intValue() - 1] : normalIcons[Integer.valueOf(s).intValue() - 1]));
	    }
	
	    // The adapter gets both the order strings and the matching icon ids, in the same order.
	    DragGridAdapter adapter = new DragGridAdapter(this, indexs, items);
	    dragGrid.setAdapter(adapter);
	    // The click listener is told which icon set is shown.
	    AdapterView.OnItemClickListener clickListener = new MainItemClickListener(this, alternate);
	    dragGrid.setOnItemClickListener(clickListener);
    }

    void showQueryLayout() {
	    setContentView(R.layout.activity_main_query);
	    bindClick(0x7f0a004a);
	    setupGrid(true);
    }

    // Runs a one-second animation centred on the root view.
    static void animateRootView(MainActivity activity) {
	    // The centre comes from the current width and height, so rootView must already be laid
	    // out.
	    float centerX = activity.rootView.getWidth() / 2.0F;
	    float centerY = activity.rootView.getHeight() / 2.0F;
	    CenteredAnimation animation = new CenteredAnimation(centerX, centerY);
	    animation.setDuration(1000L);
	    animation.setFillAfter(true);
	    animation.setInterpolator(new AccelerateInterpolator());
	    activity.rootView.startAnimation(animation);
    }
}
