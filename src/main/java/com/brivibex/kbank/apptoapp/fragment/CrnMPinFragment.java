/*
 * Shows one customer's details with an MPIN field, and passes the MPIN to the login screen as soon
 * as six characters are typed. newInstance stores a CRNDetails object in the argument bundle.
 * onCreateView reads it back and fills the name, masked number, type and picture views from it. A
 * text watcher sends every edit to onMpinEntered. Each time the page resumes, onResume clears the
 * field and brings up the keyboard again.
 */
package com.brivibex.kbank.apptoapp.fragment;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivibex.kbank.apptoapp.activity.KMBLoginScreen;
import com.brivibex.kbank.apptoapp.callback.EditableCallback;
import com.brivibex.kbank.apptoapp.model.CRNDetails;
import com.brivibex.kbank.apptoapp.view.KMBEditText;
import com.brivibex.kbank.apptoapp.view.KMBTextView;
import com.brivibex.kbank.apptoapp.watcher.CallbackTextWatcher;
import com.brivibex.kbank.mobile.R;

public class CrnMPinFragment extends BaseMpinFragment {

    private CRNDetails crnDetails;
    private KMBEditText mpinField;

    /**
     * Passing the details through the arguments bundle under CRN_DETAILS lets the framework
     * restore them when it recreates the fragment.
     */
    public static final CrnMPinFragment newInstance(CRNDetails details) {
        CrnMPinFragment eFragment = new CrnMPinFragment();
        Bundle bundle = new Bundle(1);
        bundle.putSerializable("CRN_DETAILS", details);
        eFragment.setArguments(bundle);
        return eFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.app_to_app_loginpager_item, container, false);
        // The order matters: crnDetails must be loaded before showCrnDetails reads it, and
        // mpinField must be bound before the watcher is attached to it.
        loadArguments();
        bindMpinView(view);
        showCrnDetails(view);
        attachTextWatcher();
        return view;
    }

    private void showCrnDetails(View view) {
        TextView userCRN = (TextView) view.findViewById(R.id.crnValue);
        userCRN.setText(crnDetails.getMaskedCRN());
        KMBTextView crnName = (KMBTextView) view.findViewById(R.id.crnName);
        crnName.setText(crnDetails.getCrnName());
    ((TextView) view.findViewById(R.id.crnType)).setText("(" + crnDetails.getCrnType() + ")");
    ImageView userImage = (ImageView) view.findViewById(R.id.userImage);
    setUserImage(userImage, crnDetails.getBitmap());
  }

  private void loadArguments() {
    crnDetails = (CRNDetails) getArguments().getSerializable("CRN_DETAILS");
  }

  public String getCrn() {
    return crnDetails.getCrn();
  }

  private void bindMpinView(View view) {
    mpinField = (KMBEditText) view.findViewById(R.id.mpinValue);
  }

  private void attachTextWatcher() {
    mpinField.addTextChangedListener(textWatcher);
  }

  @Override
  public void onResume() {
    // The field is cleared before it is shown, so a partly typed MPIN never carries over. The
    // watcher sees the empty text and ignores it because of the length check.
    mpinField.setText("");
    super.onResume();
    mpinField.requestFocus();
    InputMethodManager inputMethodManager = (InputMethodManager) getActivity()
        .getSystemService(Context.INPUT_METHOD_SERVICE);
    inputMethodManager.showSoftInput(mpinField, InputMethodManager.SHOW_IMPLICIT);
  }

  CallbackTextWatcher textWatcher = new CallbackTextWatcher(new EditableCallback() {
    @Override
    public void handleText(Editable editable) {
      onMpinEntered(editable.toString());
    }
  });

  // A complete 6-digit MPIN is handed to the login screen and the field is cleared.
  protected void onMpinEntered(String mpin) {
    // Submission needs exactly six characters. Clearing the field afterwards fires the watcher
    // again with empty text, which fails this check, so each MPIN is submitted once.
    if (mpin.length() == 6) {
      handleEditText(mpinField);
      String newmpin = mpin;
      mpinField.setText("");
      ((KMBLoginScreen) getActivity()).submitMPin(newmpin);
    }
  }

  /**
   * Decodes the stored bytes into a mutable bitmap. A null array leaves the view unchanged, and
   * any exception is printed and ignored.
   */
  public void setUserImage(ImageView imgView, byte[] bt) {
    try {
      if (bt != null) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        imgView.setImageBitmap(BitmapFactory.decodeByteArray(bt, 0, bt.length, options));
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }
}
