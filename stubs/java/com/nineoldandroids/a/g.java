// Stand-in for the obfuscated ObjectAnimator class com.nineoldandroids.a.g of an animation library: hands on to android.animation.ObjectAnimator.
package com.nineoldandroids.a;

import android.animation.ObjectAnimator;

public final class g extends a {

    private g(ObjectAnimator animator) {
        super(animator);
    }

    /** Animates the float property propertyName of target through values. */
    public static g a(Object target, String propertyName, float... values) {
        return new g(ObjectAnimator.ofFloat(target, propertyName, values));
    }

    /** Sets the duration in milliseconds. */
    public g a(long duration) {
        animator.setDuration(duration);
        return this;
    }
}
