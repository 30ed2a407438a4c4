/*
 * Application singleton that holds global state for the app. onCreate publishes the static
 * instance, restores localInfo, and builds and starts one map manager with its search object and
 * location listener. localInfo is saved and loaded as a serialized string under the key
 * "localInfo" in the private "data" preferences. setupHeader fills in the shared title bar for an
 * Activity or a Dialog. onTerminate destroys the map manager and sets it to null.
 */
package com.ok619.bbx;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKSearch;
import com.ok619.bbx.core.SubmitFormData;
import com.ok619.bbx.util.AppUtils;
import com.ok619.bbx.util.DialogUtils;

import java.util.HashMap;

/**
 * Bbx应用程序类。
 * 
 */
public class BbxApplication extends Application {

    /**
     * Both arrays hold six entries, so an index that is valid in one is valid in the other.
     */
    public static final String[] typeCodes = new String[] { "bbxjyztype",
	    "bbxtcctype", "bbxlssgtype", "bbxdctype", "bbxgctype", "bbxtltype" };
    public static final String[] statusNames = new String[] { "忙闲", "空位", "施工",
	    "路况", "警察", "贴条" };

    /**
     * Set at the start of onCreate; every static helper reads it, so none of them may run before
     * the application is created.
     */
    public static BbxApplication instance;
    /**
     * loadLocalInfo always assigns a non-null object, even when the stored data is missing or
     * cannot be read.
     */
    public static SubmitFormData localInfo;
    public HashMap cache = new HashMap();
    public int mapType = 1;
    public Activity currentActivity = null;
    public final Handler handler = new MessageHandler(this);
    /**
     * Package-private; it is null after onTerminate, and BaiduMapActivity creates a new one when
     * it finds null.
     */
    BMapManager mapManager = null;
    public MKSearch search = null;
    public LocationListener locationListener = null;
    public MapSearchListener searchListener = null;
    public String mapKey = null;
    boolean ready = true;
    /**
     * Both tasks are built with this application but are not started here.
     */
    Runnable dictionaryTask = new DictionaryLoadTask(this);
    Runnable rankingTask = new RankingLoadTask(this);

    /**
     * 保存本地信息。
     */
    public static void saveLocalInfo() {
	SharedPreferences preferences = instance.getSharedPreferences("data",
		Context.MODE_PRIVATE);
	SharedPreferences.Editor editor = preferences.edit();
	// When serialization throws, commit is skipped, so the previously stored value stays.
	try {
	    editor.putString("localInfo", AppUtils.serialize(localInfo));
	    editor.commit();
	} catch (Exception ex) {

	}
    }

    // Shows the prompt dialog with its confirm listener.
    static void showPromptDialog(BbxApplication application, Context context) {
	// Only the confirm button gets a listener (ExitDialogListener); the cancel button gets none.
	DialogUtils.showConfirmDialog(context, R.string.title_confirm, R.string.message_system_exit, R.string.btn_ok,
		new ExitDialogListener(application), R.string.btn_cancel);
    }

    // Runs the given task on a background thread.
    static void runInBackground(BbxApplication application, Runnable runnable) {
	// Each call starts a new LooperThread; no thread is reused.
	new LooperThread(application, runnable, runnable).start();
    }

    /**
     * Same as the six-argument form with isSelect set to false.
     */
    public static void setupHeader(Object view, Object title,
	    View.OnClickListener onLeftClick, int right, View.OnClickListener onRightClick) {
	BbxApplication.setupHeader(view, title, onLeftClick, right, onRightClick, false);
    }

    /**
     * Fills in the shared header: the title, the back button and the right button.
     * view must be an Activity or a Dialog that holds R.id.dialog. Any other type, or a missing
     * layout, leaves everything unchanged. title may be a String or an Integer resource id; any
     * other type keeps the current title.
     */
    public static void setupHeader(Object view, Object title,
	    View.OnClickListener onLeftClick, int right, View.OnClickListener onRightClick, boolean isSelect) {
	RelativeLayout layout = null;
	if (view instanceof Activity)
	    layout = (RelativeLayout) ((Activity) view)
		    .findViewById(R.id.dialog);
	else if (view instanceof Dialog)
	    layout = (RelativeLayout) ((Dialog) view).findViewById(R.id.dialog);

	if (layout != null) {
	    // Assumes the layout contains header_title, header_back, header_more and header; the title
	    // is drawn with fake bold.
	    TextView textView = (TextView) layout.findViewById(R.id.header_title);
	    textView.getPaint().setFakeBoldText(true); 
	    if (title instanceof String) textView.setText((String) title);
	    else if (title instanceof Integer) textView.setText(((Integer) title).intValue());

	    TextView dxtLeft = (TextView) layout
		    .findViewById(R.id.header_back);

	    // Without a listener the back button gets a blank background. Its text is still set to
	    // menu_back below in every case.
	    if (onLeftClick == null)
    		dxtLeft.setBackgroundResource(R.drawable.blank);
	    else
		dxtLeft.setOnClickListener(onLeftClick);

	    dxtLeft.setText(R.string.menu_back);

	    TextView dxtRight = (TextView) layout
		    .findViewById(R.id.header_more);
	    if (null == onRightClick)
	    	dxtRight.setBackgroundResource(R.drawable.blank);
	    else
		dxtRight.setOnClickListener(onRightClick);

	    // Passing R.string.menu_back as right keeps the right button's text and background as they
	    // are, so with a null listener it stays blank.
	    if (right != R.string.menu_back) {
		dxtRight.setText(right);
		dxtRight.setBackgroundResource(R.drawable.btn_blue);
	    }
	    
	    if (isSelect){
		RelativeLayout header = (RelativeLayout) layout
			    .findViewById(R.id.header);
		header.setBackgroundResource(R.drawable.tab_home_select);
	    }
	}
    }

    private static SubmitFormData loadLocalInfo() {
	SharedPreferences preferences = instance.getSharedPreferences("data",
		Context.MODE_PRIVATE);
	// A missing key returns "", which leads to a new empty SubmitFormData.
	String value = preferences.getString("localInfo", "");

	if (AppUtils.isNotEmpty(value))
	    try {
		// If the stored string cannot be deserialized, it is replaced in memory by an empty
		// record. The stored value stays until the next saveLocalInfo.
		localInfo = (SubmitFormData) AppUtils.deserialize(value);
	    } catch (Exception e) {
		localInfo = new SubmitFormData();
	    }
	else {
	    localInfo = new SubmitFormData();
	}

	return localInfo;
    }

    @Override
    public void onCreate() {
	Log.v("BbxApplication", "onCreate");
	// Must come first, because loadLocalInfo reads the preferences through instance.
	instance = this;
	BbxApplication.loadLocalInfo();

	mapManager = new BMapManager(this);
	mapKey = this.getResources().getString(R.string.map_api_key);
	// The manager must be initialised before search.init and the location manager use it.
	mapManager.init(mapKey, new MapGeneralListener());

	search = new MKSearch();
	searchListener = new MapSearchListener(this);
	search.init(mapManager, searchListener);

	locationListener = new LocationUpdateListener(this);
	// Both providers are enabled and the listener is registered before start(), which is called
	// only after all setup is done.
	mapManager.getLocationManager().enableProvider(1);
	mapManager.getLocationManager().enableProvider(0);
	mapManager.getLocationManager().requestLocationUpdates(locationListener);
	mapManager.getLocationManager().setNotifyInternal(120, 60);
	mapManager.start();
	super.onCreate();
    }

    @Override
    public void onTerminate() {
	if (mapManager != null) {
	    // Setting the field to null is what lets BaiduMapActivity know it must build a new
	    // manager.
	    mapManager.destroy();
	    mapManager = null;
	}
	super.onTerminate();
    }
}
