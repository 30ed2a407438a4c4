/*
 * Animation that turns a view about its centre. Each frame, the shared Camera builds a matrix for
 * the current interpolated time, and the matrix is then shifted so the turn pivots on the given
 * centre point.
 */
package com.ok619.bbx.core;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns the view away about its centre, from flat to edge-on (90 degrees about the y axis).
 */
public class CenteredAnimation extends Animation {
    private final float centerX;
    private final float centerY;
    private final Camera camera = new Camera();

    public CenteredAnimation(float centerX, float centerY) {
        this.centerX = centerX;
        this.centerY = centerY;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        Matrix matrix = t.getMatrix();
        float turn = interpolatedTime;
        camera.save();
        // Depth and angle both grow linearly with time: at 1 the view is 300 units back and turned
        // 90 degrees, and at 0.5 it is 150 units back and turned 45 degrees.
        camera.translate(0.0F, 0.0F, 300.0F * turn);
        camera.rotateY(90.0F * turn);
        camera.getMatrix(matrix);
        // save and restore undo this frame's translate and rotate, so the next frame starts from
        // an untouched camera.
        camera.restore();
        // The view is moved so its centre sits at the origin before the camera matrix, and moved
        // back after, so the turn pivots on (centerX, centerY) instead of the top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
