// Stand-in for the obfuscated Animator class com.nineoldandroids.a.a of an animation library: hands on to android.animation.Animator.
package com.nineoldandroids.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public abstract class a {

    /** Animation listener: a on start, b on cancel, c on end. */
    public interface a_2 {
        void a(a animation);

        void b(a animation);

        void c(a animation);
    }

    final Animator animator;

    a(Animator animator) {
        this.animator = animator;
    }

    /** Starts the animation. */
    public void a() {
        animator.start();
    }

    /** Adds a listener. */
    public void a(final a_2 listener) {
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.a(a.this);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                listener.b(a.this);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.c(a.this);
            }
        });
    }
}
