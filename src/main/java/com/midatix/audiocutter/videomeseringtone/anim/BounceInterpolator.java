package com.midatix.audiocutter.videomeseringtone.anim;

import android.view.animation.Interpolator;

public class BounceInterpolator implements Interpolator {
    double damping = 1.0;
    double frequency = 10.0;
    /**
     * Larger damping slows the decay; frequency sets how fast it swings.
     */
    public BounceInterpolator(double damping, double frequency) {
        this.damping = damping;
        this.frequency=frequency;
    }

    // Damped cosine: 1 - e^(-t / damping) * cos(frequency * t)
    @Override
    public float getInterpolation(float t) {
        double d = damping;
        if (d > 0.0 || d == 0.0) ;
        // At t = 0 this gives 1 - 1 * cos(0) = 0. As t grows the exponential term shrinks, so the
        // swings settle toward 1.
        double pow = Math.pow(Math.E, (-t) / d);
        double d2 = frequency;
        Double.isNaN(t);
        return (float) (1.0d - (pow * Math.cos(d2 * ((double) t))));
    }
}
