/*
 * Lays wheels side by side in a centered horizontal LinearLayout and stacks a highlight image over
 * them inside a FrameLayout. addWheel places each wheel, sized by weight or by its own layout, and
 * can follow it with a divider. It also hooks the wheel's draw-finished callback, which shows the
 * highlighter centered over the wheels with the height the wheel reports. The drum background is
 * set on the wheel container, so getDrumBackground returns that same drawable.
 */
package com.brivibex.ui.drumview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MultiWheelView extends FrameLayout {

    private LinearLayout wheelContainer;
    private ImageView highlighter;
    private Context context;
    /**
     * -1 means no divider; addDivider reads this when each wheel is added, so it must be set
     * before addWheel.
     */
    private int dividerBackgroundResource = -1;

    public MultiWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        wheelContainer = new LinearLayout(context);
        wheelContainer.setGravity(Gravity.CENTER);
        highlighter = new ImageView(context);
        // These FrameLayout params are cast back in the draw-finished callback, which changes
        // their height and gravity.
        highlighter.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Hidden until a wheel reports its drawn height.
        highlighter.setVisibility(View.GONE);
        addView(wheelContainer);
        // Added after the container, so it draws above the wheels.
        addView(highlighter);
    }

    public void setMultiDrumBackgroundResource(int resId) {
        wheelContainer.setBackgroundResource(resId);
    }

    public Drawable getDrumBackground() {

        return wheelContainer.getBackground();
    }

    public MultiWheelView(Context context) {
        this(context, null);
    }

    public void setHighliterBackgroundResource(int resId) {
        highlighter.setBackgroundResource(resId);
    }

    public void addWheel(WheelView wheel, boolean showDivider, float weight) {

        // A weight of -1 means the wheel keeps its default layout
        if (weight != -1.0F) {
            // A zero width lets the container split its spare width by weight; e.g. weights 1, 2
            // and 1 give the wheels a quarter, a half and a quarter of it.
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
            linearLayoutParams.weight = weight;
            wheelContainer.addView(wheel, linearLayoutParams);
        } else {
            wheelContainer.addView(wheel);
        }

        setupWheel(wheel, showDivider);
    }

    private void setupWheel(WheelView wheel, boolean showDivider) {

        if (showDivider) {
            // The divider is added after the wheel, so it sits to the wheel's right.
            addDivider();
        }
        wheel.setOnWheelDrawFinishedListener(new WheelView.OnWheelDrawFinishedListener() {
            @Override
            public void onWheelDrawFinished(int height) {
                if (highlighter != null) {
                    highlighter.setVisibility(VISIBLE);
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) highlighter.getLayoutParams();
                    lp.height = height;
                    lp.gravity = Gravity.CENTER;
                    highlighter.setLayoutParams(lp);
                }
            }
        });
    }

    public int getDividerBackgroundResource() {
        return dividerBackgroundResource;
    }

    public void setDividerBackgroundResource(int dividerBackgroundResource) {
        this.dividerBackgroundResource = dividerBackgroundResource;
    }

    private void addDivider() {

        if (dividerBackgroundResource != -1) {
            TextView divider = new TextView(context);
            divider.setBackgroundResource(dividerBackgroundResource);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.MATCH_PARENT);
            wheelContainer.addView(divider, lp);
        }
    }
}
