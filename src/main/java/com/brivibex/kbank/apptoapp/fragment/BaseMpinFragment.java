/*
 * Base fragment for MPIN screens that hides the soft keyboard for a field by asking the host
 * activity to do it.
 */
package com.brivibex.kbank.apptoapp.fragment;

import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.brivibex.kbank.apptoapp.activity.BaseActivity;

public class BaseMpinFragment extends Fragment {
    public void handleEditText(EditText mpinField) {
        // The host must be a BaseActivity, or this cast throws ClassCastException; while the
        // fragment is detached getActivity() returns null.
        BaseActivity activity = (BaseActivity) getActivity();
        activity.hideKeyboard(mpinField);
    }
}
