/*
 * Lets a long-pressed item be dragged as a floating image in a window overlay while the cells
 * between its slot and the finger slide one step over. A down event installs a
 * DragLongClickListener, whose long press builds the overlay and seeds the shared position fields.
 * Each move then repositions the overlay, picks targetPosition and animates neighbours, and
 * DragAnimationListener commits the data move when the last slide ends. An up event removes the
 * overlay.
 */
package com.ok619.bbx.grid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

public class DragGrid extends GridView {

	boolean initialized = false;
	int firstRowOffset;
	int halfItemWidth;
	int itemCount;
	int rowCount;
	int lastRowItemCount;
	/**
	 * -1 means there is no such cell; DragLongClickListener fills these once from the item count.
	 */
	int lastFullRowEnd = -1;
	int lastRowStart = -1;
	int lastRowTop;
	int columnCount= 3;
	int touchStartX;
	int touchStartY;
	int dragPosition;
	private int animPosition;
	/**
	 * originPosition is the dragged item's current slot in adapter data, and dragPosition is the
	 * slot the animations have walked to.
	 */
	int originPosition;
	int targetPosition;
	private int offsetX;
	int offsetY;
	boolean animating = false;
	boolean dragFinished = false;
	ViewGroup dragItemView = null;
	ImageView dragView = null;
	WindowManager windowManager = null;
	WindowManager.LayoutParams dragLayoutParams = null;
	String animationTag;
	private final static int magicNumber = 45;

	public DragGrid(Context context) {
		super(context);
	}

	public DragGrid(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Leaves dragView null, so onTouchEvent falls back to plain GridView handling; a second call
	 * does nothing.
	 */
	final void removeDragView() {
		if (dragView != null) {
			windowManager.removeView(dragView);
			dragView = null;
		}
	}

	@Override
	public boolean onInterceptTouchEvent(final MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			setOnItemLongClickListener(new DragLongClickListener(this, ev));
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (dragView == null || dragPosition == AdapterView.INVALID_POSITION) {
			return super.onTouchEvent(ev);
		}
		int x = (int) ev.getX();
		int y = (int) ev.getY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_MOVE:
			// Drag item view
			if (!initialized) {
				offsetX = x - touchStartX;
				offsetY = y - touchStartY;
				initialized = true;
			}
			if (dragView != null) {
				dragLayoutParams.alpha = 0.8f;
				// Moves the overlay by the finger's travel since the press, measured from the
				// item's own left and top.
				dragLayoutParams.x = x - touchStartX - offsetX + dragItemView.getLeft() + 8;
				dragLayoutParams.y = y - touchStartY - offsetY + dragItemView.getTop() + (int) (magicNumber * ScreenMetrics.density) + 250;
				windowManager.updateViewLayout(dragView, dragLayoutParams);
			}

			if (!animating) {
				// Find future gap position in the grid
				int temp = pointToPosition(x, y);
				int temp2 = 0;
				if (firstRowOffset == -1) {
					temp2 = y - touchStartY;
				} else {
					temp2 = y - firstRowOffset - halfItemWidth;
				}
				int temp3 = 0;
				if (lastRowTop == -1) {
					temp3 = y - touchStartY;
				} else {
					temp3 = y - lastRowTop - halfItemWidth;
				}
				if (temp != AdapterView.INVALID_POSITION && temp != dragPosition) {
					targetPosition = temp;
				} else if (lastFullRowEnd != -1 && dragPosition == lastFullRowEnd && temp2 >= halfItemWidth) {
					targetPosition = itemCount - 1;
				} else if (lastRowStart != -1 && dragPosition == lastRowStart && temp3 >= halfItemWidth) {
					targetPosition = itemCount - 1;
				}

				// correct dragPosition after dropping end.
				DragGrid dragGrid = this;
				if (dragGrid.dragPosition != dragGrid.originPosition) {
					dragGrid.dragPosition = dragGrid.originPosition;
				}

				// Animations restart from the item's data slot; e.g. origin 2 and target 5 gives
				// move 3, animating cells 3, 4 and 5.
				int move = targetPosition - dragPosition;
				// If drag position is in oldPosition and has reordered before,no need to do duplicate order
				if (dragPosition != originPosition && dragPosition == targetPosition) {
					move = 0;
				}
				if (move != 0) {
					int tempMove = Math.abs(move);
					for (int i = 0; i < tempMove; i++) {
						float xValue = 0;
						float yValue = 0;
						if (move > 0) {
							animPosition = dragPosition + 1;
							// Each neighbour slides one width left, or wraps to the previous row's
							// end; with 3 columns, cell 3 moves 2 widths right and 1 row up into
							// slot 2.
							xValue = dragPosition / columnCount == animPosition / columnCount ? -1: columnCount - 1;
							yValue = dragPosition / columnCount == animPosition / columnCount ? 0: -1;
						} else {
							animPosition = dragPosition - 1;
							xValue = dragPosition / columnCount == animPosition / columnCount ? 1: -(columnCount - 1);
							yValue = dragPosition / columnCount == animPosition / columnCount ? 0: 1;
						}
						Animation anim = getAnimation(xValue, yValue);
						ViewGroup moveView = (ViewGroup) getChildAt(animPosition - getFirstVisiblePosition());
						moveView.startAnimation(anim);
						dragPosition = animPosition;
						// Only the final step's animation is tagged, so DragAnimationListener
						// commits the data move once.
						if (dragPosition == targetPosition) {
							animationTag = anim.toString();
						}
						DragGridAdapter adapter = (DragGridAdapter) getAdapter();
						anim.setAnimationListener(new DragAnimationListener(this, adapter));
					}
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			// Remove drag item view
			removeDragView();
			// show hidden item
			DragGridAdapter adapter = ((DragGridAdapter) getAdapter());
			// Setting dragging to true stops getView from hiding the drop slot, so the rebuild
			// shows every item.
			adapter.setDragging(true);
			adapter.notifyDataSetChanged();
			break;
		}
		return super.onTouchEvent(ev);
	}

	private Animation getAnimation(float x, float y) {
		// Offsets are multiples of the cell's own size, and fill-after keeps the cell displaced
		// until the data move redraws the grid.
		TranslateAnimation go = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, x, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, y);
		go.setFillAfter(true);
		go.setDuration(300);
		return go;
	}
}
