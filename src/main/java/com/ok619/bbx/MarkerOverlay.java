/*
 * Map overlay that draws a pin at one point and toggles the activity's shared popup view when
 * tapped. The constructor converts degrees to microdegrees. draw projects the point to pixels on
 * every call. onTap either anchors popupView at the point, showing it and hiding detailView, or
 * hides a popup that is already showing.
 */
package com.ok619.bbx;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.Overlay;

final class MarkerOverlay extends Overlay {
    
    public MarkerOverlay(BaiduMapActivity paramBaiduMapActivity, double paramDouble1, double paramDouble2) {
        activity = paramBaiduMapActivity;
        point = new GeoPoint((int) (paramDouble1 * 1E6D), (int) (paramDouble2 * 1E6D));
    }
    
    Paint paint = new Paint();
    BitmapDrawable bitmap;
    final BaiduMapActivity activity;
    GeoPoint point = new GeoPoint(39915000, 116404000);

    public final void draw(Canvas paramCanvas, MapView paramMapView, boolean paramBoolean) {
        super.draw(paramCanvas, paramMapView, paramBoolean);
        Point localPoint = paramMapView.getProjection().toPixels(point, null);
        bitmap = (BitmapDrawable) activity.getResources().getDrawable(R.drawable.pin);
        // The pin's bottom edge sits on the point, and its right edge lies 20 px to the right of
        // it; e.g. a 40x60 pin at pixel (100,200) is drawn from (80,140).
        paramCanvas.drawBitmap(bitmap.getBitmap(),
                -bitmap.getIntrinsicWidth() + localPoint.x + 20,
                -bitmap.getIntrinsicHeight() + localPoint.y, paint);
    }

    public final boolean onTap(GeoPoint paramGeoPoint, MapView paramMapView) {
        if (BaiduMapActivity.popupView.getVisibility() == View.GONE) {
            // -2 is WRAP_CONTENT for both sizes, and the popup is offset by (-5,-20) from the
            // point.
            paramMapView.updateViewLayout(BaiduMapActivity.popupView,
                    new MapView.LayoutParams(-2, -2, point, -5, -20, 81));
            BaiduMapActivity.popupView.setVisibility(View.VISIBLE);
            BaiduMapActivity.detailView.setVisibility(View.GONE);
        } else {
            BaiduMapActivity.popupView.setVisibility(View.GONE);
        }
        return true;
    }
}
