/*
 * Adds no behaviour of its own; it only passes the centre on to CenteredAnimation.
 */
package com.ok619.bbx.core;

/**
 * The what's-new pages' turn: a CenteredAnimation, from flat to edge-on.
 */
public class FlipAnimation extends CenteredAnimation {

    public FlipAnimation(float centerX, float centerY) {
        super(centerX, centerY);
    }
}
