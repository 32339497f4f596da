/*
 * A ProgressBar that resizes layers of its LayerDrawable just before each draw. The layer with id
 * progress spans the progress fraction of the drawable's width. The pattern layer sits one pixel
 * inside it, or scales on its own when no progress layer exists. setProgress invalidates the view
 * so onDraw runs and recomputes these bounds.
 */
package com.brivibex.kmb.customprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.brivibex.kmb.R;

public class CustomProgress extends ProgressBar {

	public CustomProgress(Context context) {
		super(context);
	}

	public CustomProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomProgress(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		// Bounds must be updated before super.onDraw paints the layers, or the frame would show
		// the previous progress.
		updateLayers();
		super.onDraw(canvas);
	}

	@Override
	public synchronized void setProgress(int progress) {
		super.setProgress(progress);
		invalidate();
	}

	private float progressFraction(int progress) {
		final int max = getMax();
		// A max of 0 or less yields 0 instead of dividing by zero. For example, progress 30 with
		// max 120 gives 0.25.
		return (max > 0) ? ((float) progress) / max : 0f;
	}

	private void updateLayers() {
		final Drawable drawable = getProgressDrawable();
		if (drawable != null && drawable instanceof LayerDrawable) {
			final LayerDrawable layered = (LayerDrawable) drawable;
			final float fraction = progressFraction(getProgress());
			Drawable progress = layered.findDrawableByLayerId(R.id.progress);
			final int right = layered.getBounds().right
					- layered.getBounds().left;
			if (progress != null) {
				final Rect bounds = progress.getBounds();
				// Adding 0.5 before the int cast rounds to the nearest pixel. A 200-wide drawable
				// at 0.25 gives right = left + 50.
				bounds.right = bounds.left
						+ (int) ((right * fraction) + 0.5f);
				progress.setBounds(bounds);
			}
			final Drawable pattern = layered.findDrawableByLayerId(R.id.pattern);
			if (pattern != null) {
				if (progress != null) {
					// copyBounds works on a copy, so insetting the pattern does not shrink the
					// progress layer.
					final Rect bounds = progress.copyBounds();

					int l = bounds.left;
					int r = bounds.right;
					// Insets by one pixel on each side. Left moves only if it stays within right,
					// and right shrinks only when positive, so bounds 0..50 become 1..49.
					bounds.left = l + 1 <= r ? l + 1 : l;
					bounds.right = r > 0 ? r - 1 : r;
					pattern.setBounds(bounds);
				} else {
					final Rect bounds = pattern.getBounds();
					bounds.right = bounds.left
							+ (int) ((fraction * right) + 0.5f);
					pattern.setBounds(bounds);
				}
			}
		}
	}
}
