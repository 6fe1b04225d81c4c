/*
 * Maps animation progress through a damped cosine, so the value can overshoot 1 and swing around
 * it with shrinking amplitude.
 */
package com.midatix.audiocutter.videomeseringtone.anim;

import android.view.animation.Interpolator;

public class BounceInterpolator implements Interpolator {
    double damping = 1.0;
    double frequency = 10.0;
    public BounceInterpolator(double damping, double frequency) {
        this.damping = damping;
        this.frequency=frequency;
    }

    // Damped cosine: 1 - e^(-t / damping) * cos(frequency * t)
    @Override
    public float getInterpolation(float t) {
        double pow = Math.pow(Math.E, -t / damping);
        // With damping 1 and frequency 10, t=0 gives 0, and t=1 gives 1 + 0.368 × 0.839 ≈ 1.31, an
        // overshoot above 1.
        return (float) (1.0 - pow * Math.cos(frequency * t));
    }
}
