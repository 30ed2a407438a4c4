// Stand-in for the map SDK (com.baidu.mapapi), which can't be had here: only what the app calls.
package com.baidu.mapapi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** Draws no map: only its overlays, and its children at their points; a tap goes to the overlays, top first. */
public class MapView extends ViewGroup {
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private final MapController controller = new MapController(this);
    private final Projection projection = new Projection(this);
    private boolean traffic;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    public MapController getController() {
        return controller;
    }

    public Projection getProjection() {
        return projection;
    }

    /**
     * Ignored in this stub, unlike the SDK's map view, which shows or hides its own zoom buttons.
     */
    public void setBuiltInZoomControls(boolean on) {
    }

    public boolean isTraffic() {
        return traffic;
    }

    public void setTraffic(boolean on) {
        traffic = on;
    }

    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        measureChildren(widthSpec, heightSpec);
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            Point at = params.point == null ? new Point() : projection.toPixels(params.point, null);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            int hg = params.alignment & Gravity.HORIZONTAL_GRAVITY_MASK, vg = params.alignment & Gravity.VERTICAL_GRAVITY_MASK;
            int x = at.x + params.x - (hg == Gravity.CENTER_HORIZONTAL ? w / 2 : hg == Gravity.RIGHT ? w : 0);
            int y = at.y + params.y - (vg == Gravity.CENTER_VERTICAL ? h / 2 : vg == Gravity.BOTTOM ? h : 0);
            child.layout(x, y, x + w, y + h);
        }
    }

    protected void dispatchDraw(Canvas canvas) {
        for (Overlay overlay : overlays)
            overlay.draw(canvas, this, false);
        super.dispatchDraw(canvas);
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            GeoPoint point = projection.fromPixels((int) event.getX(), (int) event.getY());
            for (int i = overlays.size() - 1; i >= 0 && !overlays.get(i).onTap(point, this); i--)
                ;
        }
        return true;
    }

    /** A child at a point of the map (or, without one, at x, y of the view), aligned by Gravity bits. */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public GeoPoint point;
        public int x, y, alignment;

        public LayoutParams(int width, int height, GeoPoint point, int alignment) {
            this(width, height, point, 0, 0, alignment);
        }

        public LayoutParams(int width, int height, GeoPoint point, int x, int y, int alignment) {
            super(width, height);
            this.point = point;
            this.x = x;
            this.y = y;
            this.alignment = alignment;
        }
    }
}
