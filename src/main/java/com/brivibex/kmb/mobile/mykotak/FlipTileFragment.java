package com.brivibex.kmb.mobile.mykotak;

import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.brivibex.kbank.mobile.R;

/*
 * A subclass of MykotakBaseTile that implements a flipper that automatically
 * flips itself
 */
public class FlipTileFragment extends MykotakBaseTile {

	/*
	 * The time (in milliseconds) between tile flips
	 */
	private final int flipIntervalMs = 5000;

	/*
	 * The time (in milliseconds) that the animation for tile flips takes
	 */
	private final int animationDurationMs = 1000;

	/*
	 * The Handler responsible for scheduling repeated tile flips
	 */
	private FlipHandler flipHandler = new FlipHandler();

	/*
	 * Whether a flip was queued when the fragment was last paused
	 */
	private boolean flipPendingOnPause = false;

	/*
	 * The index of the layout being displayed
	 */
	private int currentIndex = 0;

	/*
	 * The container layout for the flip tile
	 */
	private RelativeLayout flipContainer;

	/*
	 * The number of pages in the tile
	 */
	protected int itemCount;

	/**
	 * Created with a field initialiser, so it uses the looper of the thread that builds the
	 * fragment.
	 */
	class FlipHandler extends Handler {

		@Override
		public void handleMessage(final Message msg) {
			flip();
		}

		/*
		 * Schedule the next flip to occur after a given delay
		 */
		public void scheduleFlip(final long delay) {
			// Removing the pending message first keeps at most one flip queued, so calling this
			// again restarts the delay instead of doubling flips.
			this.removeMessages(0);
			this.sendMessageDelayed(this.obtainMessage(0), delay);
		}
	}

	/*
	 * Look up the flip container before the base tile is set up
	 */
	@Override
	protected void setupTile() {
		// flipContainer is assigned before super.setupTile(), so anything that base setup calls
		// already sees it.
		flipContainer = (RelativeLayout) getView().findViewById(
				R.id.mkFlipTileContainer);
		super.setupTile();
	}

	/*
	 * Stop queued flips while the fragment is not in the foreground
	 */
	@Override
	public void onPause() {
		super.onPause();
		flipPendingOnPause = flipHandler.hasMessages(0);
		flipHandler.removeMessages(0);
	}

	/*
	 * Restart flipping if it was running when the fragment was paused
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (flipPendingOnPause) {
			flipPendingOnPause = false;
			flipHandler.scheduleFlip(flipIntervalMs);
		}
	}

	/*
	 * Flip the tile and schedule the next flip
	 */
	protected void flip() {
		// currentIndex wraps to 0, so this holds whenever itemCount is above 0. With itemCount 0,
		// no flip runs and the chain stops.
		if (currentIndex < itemCount) {
			flipTile(flipContainer);
			// The next flip is due 5000 ms after this one starts. Both halves take 1000 ms each,
			// so a page rests about 3000 ms.
			flipHandler.scheduleFlip(flipIntervalMs);
		}
	}

	/*
	 * Generate a single animated rotation of the flip tile
	 */
	private void flipTile(final ViewGroup container) {
		// First animate the rotation to 90 degrees, hiding the old page
		final com.nineoldandroids.a.g firstRotate = com.nineoldandroids.a.g.a(
				container, "rotationX", new float[] { 0.0f, 90.0f });
		firstRotate.a((long) animationDurationMs);
		firstRotate.a();
		container.setAnimationCacheEnabled(false);
		container.setDrawingCacheEnabled(false);
		container.setAlwaysDrawnWithCacheEnabled(false);

		// When this is complete, animate to 360 to reveal the new page
		firstRotate.a(new com.nineoldandroids.a.a.a_2() {

			@Override
			public void a(final com.nineoldandroids.a.a animation) {
			}

			@Override
			public void b(final com.nineoldandroids.a.a animation) {
			}

			@Override
			public void c(final com.nineoldandroids.a.a animation) {
				// Only continue while the fragment is attached
				if (isAdded()) {
					// Starting at 270 degrees continues the turn in the same direction, so the new
					// page appears from edge-on.
					com.nineoldandroids.a.g nextRotation = com.nineoldandroids.a.g.a(
							container, "rotationX", new float[] { 270.0f, 360.0f });
					// The index moves only for this fragment's own container. bindItem gets
					// the index after it advances, so the new page shows the next item.
					if (container == flipContainer) {
						currentIndex++;
						// Wraps around, so with itemCount 3 the index runs 0, 1, 2, 0.
						if (currentIndex == itemCount)
							currentIndex = 0;
						bindItem(currentIndex);
					}
					nextRotation.a((long) animationDurationMs);
					nextRotation.a();
				}
			}
		});
	}

	/*
	 * Empty method for subclasses that triggers when the current index
	 * changes
	 */
	protected void bindItem(final int currentIndex) {
	}

	protected void showNextItem() { flip(); }

	protected void startFlipping() { flip(); }

	protected void refreshItems() { flip(); }
}
