/*
 * Shows a tile that, when tapped, leads to the "MKEDIT" screen. With a session it navigates there
 * directly; without one it opens a login screen, chosen by whether any users are stored on the
 * device, and finishes the current activity.
 */
package com.brivibex.kmb.mobile.mykotak;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.login.LoginRequestManager;
import com.brivibex.kmb.mobile.login.NewLoginScreen;
import com.brivibex.kmb.mobile.login.OldLoginscreen;
import com.brivibex.kmb.mobile.menu.MenuBaseFragment;

public class AddMoreTile extends MenuBaseFragment implements View.OnClickListener {

	private LinearLayout addMoreLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View ret = inflater.inflate(R.layout.add_more_tile, null, false);
		addMoreLayout = (LinearLayout) ret.findViewById(R.id.addMoreTileLayout);
		// Only this layout gets the listener, and onClick matches it by reference.
		addMoreLayout.setOnClickListener(this);
		return ret;
	}

	@Override
	public void onClick(View v) {
		if (v == addMoreLayout) {
			openLogin();
		}
	}

	private void openLogin() {
		Intent loginIntent = null;
		if (!hasSession()) {
			// A null or empty stored-user list falls back to OldLoginscreen.
			if (LoginRequestManager.listStoredUsers(getActivity()) != null
					&& LoginRequestManager.listStoredUsers(getActivity()).length != 0) {
				if (LoginRequestManager.listStoredUsers(getActivity()).length != 0) {
					// The extras tell the login screen which screen to open afterwards and that
					// the request came from this tile.
					loginIntent = new Intent(context, NewLoginScreen.class);
					loginIntent.putExtra("NAVIGATE_SCREEN_KEY", "MKEDIT");
					loginIntent.putExtra("FROM_MYKOTAK_NAV", true);
					// Below API 16 the intent gets NEW_TASK and CLEAR_TOP flags; from API 16 the
					// activity's affinity is finished instead, since finishAffinity needs API 16.
					if (Build.VERSION.SDK_INT < 16)
						loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					if (Build.VERSION.SDK_INT >= 16)
						getActivity().finishAffinity();
				}
			} else {

				loginIntent = new Intent(context, OldLoginscreen.class);

			}
			// Started with request code 1, and the current activity is finished right after.
			getActivity().startActivityForResult(loginIntent, 1);
			getActivity().finish();
		} else {
			// With a session, no login is needed and navigation stays inside the app.
			navigateTo("MKEDIT", null);
		}
	}
}
