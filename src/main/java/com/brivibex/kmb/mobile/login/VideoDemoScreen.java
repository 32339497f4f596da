/*
 * Plays a demo video whose URI comes from the VIEW_DEMO configuration value, with playback
 * controls and a blocking loading dialog until the video is ready. The playback position is saved
 * with the instance state and restored afterwards. When the player is prepared it seeks to that
 * position, and it starts playing only from zero; otherwise it waits paused.
 */
package com.brivibex.kmb.mobile.login;

import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.MediaController;
import android.widget.VideoView;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.mobile.NavigationActivity;
import com.brivibex.kmb.parser.MSFConfig;

public class VideoDemoScreen extends NavigationActivity {

	VideoView videoView;
	private ProgressDialog progressDialog;
	private MediaController mediaController;
	private int savedPosition = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.video_view);
		setMenuKey("VIEW_DEMO");

		initVideoView();
		setupPlayer();
	}

	private void initVideoView() {
		videoView = (VideoView) findViewById(R.id.video_view);

	}

	private void setupPlayer() {

		setTitleText(getLabel("LG_DEMO_VID_HEAD"));

		// Create media controller
		if (mediaController == null) {
			// Created only once, so a repeated setupPlayer call reuses the same controller.
			mediaController = new MediaController(this);
		}

		videoView = (VideoView) findViewById(R.id.video_view);

		// The dialog cannot be cancelled by the user and is dismissed when the video reports it is
		// prepared, when loading fails, or when the screen is destroyed.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("Loading...");
		progressDialog.setCancelable(false);
		progressDialog.show();
		try {
			// Set media controller
			videoView.setMediaController(mediaController);

			String videoUri = MSFConfig.getConfigValue(activityContext, "VIEW_DEMO");

			videoView.setVideoURI(Uri.parse(videoUri));

		} catch (Exception e) {
			// The dialog is dismissed here because neither the prepared nor the error callback may
			// follow a failed setup.
			Log.e("Error", e.getMessage());
			e.printStackTrace();
			progressDialog.dismiss();
		}

		videoView.requestFocus();

		videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				progressDialog.dismiss();
				// Returning false leaves the error to VideoView's own handling once the dialog is
				// closed.
				return false;
			}
		});

		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				progressDialog.dismiss();
				videoView.seekTo(savedPosition);

				// A restored position above zero leaves the video paused there for the user to
				// resume with the controller.
				if (savedPosition == 0)
					videoView.start();
				else
					videoView.pause();
			}
		});

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onSaveInstanceState(android.os.Bundle)
	 */
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {

		super.onSaveInstanceState(savedInstanceState);

		// Stored under "Position" and read back in onRestoreInstanceState.
		savedInstanceState.putInt("Position", videoView.getCurrentPosition());
		videoView.pause();

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.app.Activity#onRestoreInstanceState(android.os.Bundle)
	 */
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {

		super.onRestoreInstanceState(savedInstanceState);

		savedPosition = savedInstanceState.getInt("Position");
		// Also kept in savedPosition so onPrepared can seek again and choose between start and
		// pause.
		videoView.seekTo(savedPosition);

	}

	@Override
	protected void onDestroy() {
		// Dismissing here avoids leaking a dialog window attached to the destroyed activity.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}

}
