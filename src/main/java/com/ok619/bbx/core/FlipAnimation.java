package com.ok619.bbx.core;

/**
 * Turns the view away about its centre, from flat to edge-on (90 degrees about the y axis).
 */
public class FlipAnimation extends CenteredAnimation {

    public FlipAnimation(float centerX, float centerY) {
        super(centerX, centerY);
    }

    @Override
    float turned(float interpolatedTime) {
        return interpolatedTime;
    }
}
