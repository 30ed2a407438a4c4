/*
 * Shows a map centred on one point passed as JSON in the intent extra "value", with a marker there
 * and a popup filled from its "yhm" and "dz" fields. It also shows the device location and
 * compass, and connects the header and bottom-panel buttons to separate listener classes. The map
 * manager is shared through BbxApplication and is built here only if none exists. Location and
 * compass tracking run only between onResume and onPause.
 */
package com.ok619.bbx;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapController;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.MyLocationOverlay;
import com.ok619.bbx.core.MessageHelper;
import com.ok619.bbx.util.AppUtils;

import org.json.JSONObject;

public class BaiduMapActivity extends MapActivity {
    /**
     * Static, so all instances share these two views; each onCreate replaces them with newly
     * inflated ones.
     */
    static View popupView = null;
    static View detailView = null;
    public MapView mapView;
    public RouteStepOverlay pointOverlay;
    public ImageButton prevButton;
    public ImageButton nextButton;
    public ImageButton navButton;
    MapController mapController;
    MyLocationOverlay mLocationOverlay;
    private JSONObject pointJson;
    /**
     * Stays null when the intent has no usable JSON point.
     */
    GeoPoint centerPoint = null;
    int step = 0;

    @Override
    protected boolean isRouteDisplayed() {
	// Tells the map framework that this screen shows no route.
	return false;
    }

    @Override
    public void onCreate(Bundle icicle) {
	super.onCreate(icicle);

	// Registers this activity as the application's current one before any other setup runs.
	BbxApplication.instance.currentActivity = this;
        setContentView(R.layout.map);
        MessageHelper.sendMessage(26);

        BbxApplication pixExApp = (BbxApplication) this.getApplication();

        // BbxApplication.onTerminate destroys the manager and sets it to null, so it is rebuilt
        // and started here before initMapActivity needs it.
        if (pixExApp.mapManager == null) {
            pixExApp.mapManager = new BMapManager(this.getApplication());

            pixExApp.mapManager.init(pixExApp.mapKey,
                    new MapGeneralListener());
            pixExApp.mapManager.start();
        }

        super.initMapActivity(pixExApp.mapManager);

        mapView = (MapView) this.findViewById(R.id.map_view);
        // The built-in zoom controls are off because the zoom in and zoom out buttons are wired up
        // at the end of onCreate.
        mapView.setBuiltInZoomControls(false);

        mLocationOverlay = new MyLocationOverlay(this, mapView);
        mLocationOverlay.enableMyLocation();
        mLocationOverlay.enableCompass();
        mapView.getOverlays().add(mLocationOverlay);

        mapController = mapView.getController();

	popupView = super.getLayoutInflater().inflate(R.layout.popup, null);
	detailView = super.getLayoutInflater().inflate(R.layout.detail, null);

	// Both views are children of the map and start hidden; only the popup gets a click listener
	// here.
	mapView.addView(popupView, new MapView.LayoutParams(-2, -2, null,
		51));
	mapView.addView(detailView, new MapView.LayoutParams(-2, -2, null,
		51));

	popupView.setVisibility(View.GONE);
	detailView.setVisibility(View.GONE);
	popupView.setOnClickListener(new BaiduMapCloseListener(this));

	String json = this.getIntent().getStringExtra("value");
	// A blank extra, or JSON that fails to parse and leaves pointJson null, skips the centring,
	// the popup text and the marker.
	if (!AppUtils.isBlank(json)) {
	    try {
		pointJson = new JSONObject(json);
	    } catch (Exception e1) {
		e1.printStackTrace();
	    }

	    if (pointJson != null) {

		double x = AppUtils.getDoubleOrZero(pointJson, "x");
		double y = AppUtils.getDoubleOrZero(pointJson, "y");

		// GeoPoint takes integer micro-degrees, so 116.4 becomes 116400000; the cast truncates.
		// Missing fields become 0. x is passed as the first coordinate and y as the second.
		centerPoint = new GeoPoint((int) (x * 1E6), (int) (y * 1E6));
		TextView nameText = (TextView) popupView
			.findViewById(R.id.map_toppanel_title);
		TextView descText = (TextView) popupView
			.findViewById(R.id.map_toppanel_desc);

		nameText.setText(AppUtils.getStringOrEmpty(pointJson, "yhm"));
		// The "dz" field is rendered as HTML, not as plain text.
		descText.setText(Html
			.fromHtml(AppUtils.getStringOrEmpty(pointJson, "dz")));

		mapController.setCenter(centerPoint);
		mapController.setZoom(15);

		// The marker gets the raw double coordinates, not the scaled GeoPoint.
		mapView.getOverlays().add(new MarkerOverlay(this, x, y));
	    }
	}

	// Because R.string.menu_back is passed as the right text with no right listener, setupHeader
	// blanks the right button. Passing true selects the highlighted header background.
	BbxApplication.setupHeader(this, R.string.map_title, new BaiduBackClickListener(this), R.string.menu_back, null, true);

        ImageButton locateButton = (ImageButton) this.findViewById(R.id.bottom_panel_locate_button);
	locateButton.setOnClickListener(new MapToggleClickListener(this, locateButton));

        this.navButton = (ImageButton) this.findViewById(R.id.bottom_panel_nav_button);
	navButton.setOnClickListener(new BaiduResetClickListener(this));

	(((ImageButton) this.findViewById(R.id.bottom_panel_relocate_button)))
		.setOnClickListener(new LocateClickListener(this, mLocationOverlay));

        ImageButton zoomOutButton = (ImageButton) this.findViewById(R.id.zoom_out_button);
        ImageButton zoomInButton = (ImageButton) this.findViewById(R.id.zoom_in_button);

        this.prevButton = (ImageButton) this.findViewById(R.id.zoom_prev_button);
        this.nextButton = (ImageButton) this.findViewById(R.id.zoom_next_button);

	this.nextButton.setOnClickListener(new NextStepClickListener(this));
	this.prevButton.setOnClickListener(new PrevStepClickListener(this));
	// Each zoom listener gets its own button first and the opposite button second.
	zoomInButton.setOnClickListener(new ZoomInClickListener(this, zoomInButton, zoomOutButton));
	zoomOutButton.setOnClickListener(new ZoomOutClickListener(this, zoomOutButton, zoomInButton));
    }

    @Override
    protected void onResume() {
	MessageHelper.sendMessage(26);
	// Turns back on what onPause turned off, before the superclass resumes.
	mLocationOverlay.enableMyLocation();
	mLocationOverlay.enableCompass();
	super.onResume();
    }

    @Override
    protected void onPause() {
	// Stops location and compass updates while the activity is not in the foreground.
	mLocationOverlay.disableMyLocation();
	mLocationOverlay.disableCompass();
	super.onPause();
    }
}
