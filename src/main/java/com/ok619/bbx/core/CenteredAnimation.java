package com.ok619.bbx.core;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns the view in about its centre, from edge-on (90 degrees about the y axis) to flat.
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
        float turn = turned(interpolatedTime);
        camera.save();
        camera.translate(0.0F, 0.0F, 300.0F * turn);
        camera.rotateY(90.0F * turn);
        camera.getMatrix(matrix);
        camera.restore();
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }

    // How far the view is turned away (0 flat, 1 edge-on) at this point of the animation.
    float turned(float interpolatedTime) {
        return 1.0F - interpolatedTime;
    }
}
