/*
 * One login page for a single customer: it shows the masked CRN, name and type passed in through
 * newInstance, plus an MPIN field. For corporate users it enlarges the text and the profile image,
 * more so on screens of 4.5 inches or more, and shows the corporate name. When the trimmed MPIN
 * reaches six characters, or the done action fires, it calls initViews on the hosting
 * NewLoginScreen, which can then read the entered values through getMpin and getCrn.
 */
package com.brivibex.kmb.mobile.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.app.DeviceContactUtils;
import com.brivibex.kmb.login.LoginRequestManager;
import com.brivibex.kmb.mobile.menu.MenuBaseFragment;
import com.brivibex.kmb.view.KMBEditText;
import com.brivibex.kmb.view.KMBTextView;

public class CrnMpinFragment extends MenuBaseFragment {
	private View rootView;
	private KMBTextView crnValueText;
	private KMBTextView crnTypeText;
	private KMBTextView crnNameText;
	private KMBEditText mpinEditText;
	private String crn;
	private String crnName;
	private String maskedCrn;
	private String crnType;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.loginpager_item, container, false);

		// Arguments come from newInstance; getArguments() is null if the fragment was created
		// without them.
		crn = getArguments().getString("CRN");
		crnName = getArguments().getString("CRNNAME");
		maskedCrn = getArguments().getString("MASKEDCRN");
		crnType = getArguments().getString("CRNTYPE");

		crnValueText = (KMBTextView) rootView.findViewById(R.id.crnValue);
		crnValueText.setText(maskedCrn);

		crnNameText = (KMBTextView) rootView.findViewById(R.id.crnName);
		crnNameText.setText(crnName);

		mpinEditText = (KMBEditText) rootView.findViewById(R.id.mpinValue);

		crnTypeText = (KMBTextView) rootView.findViewById(R.id.crnType);
		crnTypeText.setText(crnType);

		try {
			// Any exception in this block is printed, and the page keeps its default sizes with
			// the corporate name hidden.
			if (LoginRequestManager.loadUserDetails(crn).getIsCorpUser()) {
				boolean isTablet = false;
				if (DeviceContactUtils.getScreenDiagonalInches(getActivity()) >= 4.5)
					isTablet = true;

				int imageHw = isTablet ? 110 : 100;
				int valueSize = isTablet ? 20 : 16;
				int typeSize = isTablet ? 16 : 12;

				KMBTextView tagCrn = (KMBTextView) rootView
						.findViewById(R.id.crnText);
				ImageView userImg = (ImageView) rootView
						.findViewById(R.id.userImage);
				KMBTextView tagUser = (KMBTextView) rootView
						.findViewById(R.id.corpName);

				crnTypeText.setTextSize(typeSize);
				crnValueText.setTextSize(valueSize);
				tagCrn.setTextSize(typeSize);
				crnNameText.setTextSize(valueSize);
				final float scale = getResources().getDisplayMetrics().density;
				// Converts dp to pixels with rounding: at density 1.5 a 100 dp image gives 150.5,
				// which becomes 150 px.
				int hwInPixel = (int) (imageHw * scale + 0.5f);
				userImg.getLayoutParams().height = hwInPixel;
				userImg.getLayoutParams().width = hwInPixel;

				tagUser.setVisibility(View.VISIBLE);
				tagUser.setText(LoginRequestManager.loadUserDetails(crn)
						.getCorpName());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// To load user profile picture if exist
		final ImageView imgView = (ImageView) rootView
				.findViewById(R.id.userImage);
		loadImage(imgView, crn);

		setupDoneAction(mpinEditText);

		// Adding listener to edit-text to hide keyboard when MPIN reach six
		// digit
		mpinEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				int curTextLength = mpinEditText.getText().toString().trim()
						.length();
				// The check is exactly six, so a jump from five to seven characters does not
				// trigger it, and the host activity must be a NewLoginScreen or the cast fails.
				if (curTextLength == 6) {
					hideKeyboard(mpinEditText);
					((NewLoginScreen) getActivity()).initViews();
				}
			}
		});

		return rootView;
	}

	@Override
	public void onResume() {
		// Clears any earlier MPIN each time the page comes back to the foreground.
		mpinEditText.setText("");
		super.onResume();
	}

	public String getMpin() {
		// Returns an empty string before onCreateView has run.
		if (mpinEditText == null)
			return "";
		else
			return mpinEditText.getText().toString().trim();
	}

	/**
	 * The lookup goes through rootView, so onCreateView must have run first.
	 */
	public KMBEditText getMpinInput() {
		return (KMBEditText) rootView.findViewById(R.id.mpinValue);
	}

	public String getCrn() {
		// The value is read from the arguments rather than the field, so this works before the
		// view exists.
		return getArguments().getString("CRN");
	}

	public static final CrnMpinFragment newInstance(String crn, String crnName,
			String maskedCrn, String crnType) {
		CrnMpinFragment f = new CrnMpinFragment();
		// The capacity of 1 is only an initial size; the Bundle grows to hold all four entries.
		Bundle bundle = new Bundle(1);
		bundle.putString("CRNNAME", crnName);
		bundle.putString("CRN", crn);
		bundle.putString("MASKEDCRN", maskedCrn);
		bundle.putString("CRNTYPE", crnType);
		f.setArguments(bundle);
		return f;
	}

	protected void hideKeyboard(EditText pageNoEditText) {
		if (pageNoEditText != null) {
			InputMethodManager imm = (InputMethodManager) getActivity()
					.getSystemService(context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(pageNoEditText.getWindowToken(), 0);
		}
	}

	@Override
	protected void onDoneAction(KMBEditText editText) {
		((NewLoginScreen) getActivity()).initViews();
	}
}
