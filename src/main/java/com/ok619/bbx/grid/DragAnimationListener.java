/*
 * Commits a DragGrid reorder when its final slide animation ends, and raises the grid's animating
 * flag while slides run.
 */
package com.ok619.bbx.grid;

import android.view.animation.Animation;

final class DragAnimationListener implements Animation.AnimationListener {
	final DragGrid grid;
	private final DragGridAdapter adapter;
	
	DragAnimationListener(DragGrid grid, DragGridAdapter adapter) {
		this.grid = grid;
		this.adapter = adapter;
	}
	
	@Override
	public final void onAnimationEnd(final Animation animation) {
		// Only the animation whose string matches the tag saved for the last step moves adapter
		// data.
		if (animation.toString().equalsIgnoreCase(grid.animationTag)) {
			adapter.moveItem(grid.originPosition, grid.targetPosition);
			grid.originPosition = grid.targetPosition;
			grid.animating = false;
		}
	}

	@Override
	public final void onAnimationRepeat(final Animation animation) {
	}

	@Override
	public final void onAnimationStart(final Animation animation) {
		grid.animating = true;
	}
}
