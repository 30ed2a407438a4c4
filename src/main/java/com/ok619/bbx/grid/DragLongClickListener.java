/*
 * Starts a drag in DragGrid on a long press. It seeds the grid's touch and position fields from
 * the stored down event and works out row geometry once. It then copies the pressed cell into a
 * bitmap, shows that bitmap in a floating ImageView through the WindowManager, and hides the cell
 * itself.
 */
package com.ok619.bbx.grid;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;

final class DragLongClickListener implements AdapterView.OnItemLongClickListener {
	final DragGrid grid;
	private final MotionEvent downEvent;
	
	DragLongClickListener(DragGrid grid, MotionEvent ev) {
		this.grid = grid;
		downEvent = ev;
	}
    
	@Override
	public final boolean onItemLongClick(final AdapterView parent, final View view, 
			final int position, final long id) {
		int x = (int) downEvent.getX();
		int y = (int) downEvent.getY();
		grid.touchStartX = x;
		grid.touchStartY = y;
		grid.targetPosition = position;
		grid.dragPosition = position;
		grid.originPosition = position;

		// drag Item view
		ViewGroup tmpDragItemView = (ViewGroup) grid.getChildAt((int)(grid.dragPosition - grid.getFirstVisiblePosition()));
		if (!grid.initialized) {
			grid.halfItemWidth = tmpDragItemView.getWidth() / 2;
			grid.itemCount = grid.getCount();
			// E.g. 8 items in 3 columns gives 2 in the last row, 3 rows, lastFullRowEnd 5 and
			// lastRowStart 6; with 7 items lastRowStart stays -1, and with 6 lastFullRowEnd
			// becomes -1.
			int tmpNumber = grid.itemCount / grid.columnCount;
			grid.lastRowItemCount = grid.itemCount % grid.columnCount;
			grid.rowCount = (grid.lastRowItemCount != 0) ? (tmpNumber + 1): tmpNumber;
			grid.lastFullRowEnd = (grid.itemCount -1 - grid.lastRowItemCount);
			if (grid.lastRowItemCount != 1) {
				grid.lastRowStart = grid.columnCount * (grid.rowCount - 1);
			}
			if (grid.lastRowItemCount == 0 || grid.rowCount == 1) {
				grid.lastFullRowEnd = -1;
			}
			grid.initialized = true;
		}
		// -1 makes DragGrid measure vertical travel from the press point.
		if (grid.lastFullRowEnd == grid.dragPosition || grid.dragPosition == -1) {
			grid.firstRowOffset = -1;
		}
		if (grid.lastRowStart != grid.dragPosition && grid.dragPosition != -1 && grid.lastRowStart != -1) {
			// The top of the last row's first cell serves as the reference line for drags that
			// start elsewhere.
			grid.lastRowTop = grid.getChildAt(grid.lastRowStart - grid.getFirstVisiblePosition()).getTop();
		} else {
			grid.lastRowTop = -1;
		}

		grid.dragItemView = tmpDragItemView;
		// Dropping the old cache first keeps the snapshot current, and the grey background makes
		// it opaque.
		tmpDragItemView.destroyDrawingCache();
		tmpDragItemView.setDrawingCacheEnabled(true);
		tmpDragItemView.setDrawingCacheBackgroundColor(0xFFCCCCCC);
		Bitmap dragBitmap = Bitmap.createBitmap(tmpDragItemView.getDrawingCache(true));

		// the initial position of dragging item view
		final int left = 0, top = 0;
		final Bitmap resizedBitmap = Bitmap.createBitmap(dragBitmap, left, top, left + dragBitmap.getWidth(), top + dragBitmap.getHeight());
		
		// Only one overlay exists at a time.
		grid.removeDragView();
		grid.dragLayoutParams = new WindowManager.LayoutParams();
		grid.dragLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
		grid.dragLayoutParams.x = grid.dragItemView.getLeft() + 8;
		// Uses the same formula as DragGrid's move handler with zero travel, so the image does not
		// jump on the first move.
		grid.dragLayoutParams.y = y - grid.touchStartY - grid.offsetY + grid.dragItemView.getTop() + (int) (45.0F * ScreenMetrics.density) + 250;
		grid.dragLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		grid.dragLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		grid.dragLayoutParams.alpha = 0.8f;

		ImageView dragView = new ImageView(grid.getContext());
		dragView.setImageBitmap(resizedBitmap);
		grid.windowManager = (WindowManager) grid.getContext().getSystemService(Context.WINDOW_SERVICE);
		grid.windowManager.addView(dragView, grid.dragLayoutParams);
		grid.dragView = dragView;

		// hide dragged item
		DragGridAdapter adapter = (DragGridAdapter) grid.getAdapter();
		// Setting dragging to false lets getView hide the drop slot after each committed move.
		adapter.setDragging(false);
		tmpDragItemView.setVisibility(View.INVISIBLE);
		grid.animating = false;
		// Reports the long click as not consumed.
		return false;
	}
}
