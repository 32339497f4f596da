/*
 * Shows the terms text, whose middle part is a link that opens the full terms in
 * CommonWebViewScreen. The agree button is enabled only while the checkbox is checked. Pressing it
 * finishes the screen with result 45. Back goes through confirmExit instead of simply closing.
 */
package com.brivibex.kmb.mobile.init;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.Spannable.Factory;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.mobile.NavigationActivity;
import com.brivibex.kmb.mobile.bank.common.CommonWebViewScreen;
import com.brivibex.kmb.parser.MSFConfig;
import com.brivibex.kmb.view.KMBButton;
import com.brivibex.kmb.view.KMBTextView;

public class TermsAndConditionScreen extends NavigationActivity implements OnClickListener {
	private KMBTextView termAndConditionText;
	private KMBButton termAndConditionAgreeButton;
	private CheckBox terms_cond_checkbox;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.termsandcondition);
		setMenuKey("TERMS_AND_CONDITIONS");
		initViews();
		setupScreen();

	}

	private void initViews() {
		termAndConditionText = (KMBTextView) findViewById(R.id.termsCondText);
		termAndConditionAgreeButton = (KMBButton) findViewById(R.id.TERMS_AND_COND_AGREE_BTN);
		terms_cond_checkbox = (CheckBox) findViewById(R.id.termsConditionCheckbox);
	}

	private void setupScreen() {
		termAndConditionAgreeButton.setOnClickListener(this);
		// The button starts disabled and is enabled only by checking the checkbox.
		termAndConditionAgreeButton.setEnabled(false);

		// The link text is the PAGE_TWO label, which also appears as the middle part of the full
		// text below.
		final String linkTxt = getLabel("TERMS_AND_CONDITION_PAGE_TWO");
		final String termsAndConditionTxt = getLabel("TERMS_AND_CONDITION_PAGE_ONE") + " " + getLabel("TERMS_AND_CONDITION_PAGE_TWO")
				+ " " + getLabel("TERMS_AND_CONDITION_PAGE_THREE");

		final ClickableSpan span = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				Intent screen = new Intent(TermsAndConditionScreen.this, CommonWebViewScreen.class);
				screen.putExtra("TITLE_TXT", getLabel("TERMS_AND_CONDITION_HEADER_LBL"));
				screen.putExtra("WEBURL", MSFConfig.getString(activityContext,"TAC_URL"));
				// Opens the terms page on top of this screen under request code 1.
				startActivityForResult(screen, 1);

			}
		};

		// The span covers the first occurrence of the link text: with parts "Please read", "Terms"
		// and "carefully", start is 12 and end is 17.
		final int start = termsAndConditionTxt.indexOf(linkTxt);
		final int end = start + linkTxt.length();

		final Spannable msgInHTML = Factory.getInstance().newSpannable(termsAndConditionTxt);
		msgInHTML.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		termAndConditionText.setText(msgInHTML);
		// Without LinkMovementMethod, taps on the text would not reach the ClickableSpan.
		termAndConditionText.setMovementMethod(LinkMovementMethod.getInstance());
		terms_cond_checkbox.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					termAndConditionAgreeButton.setEnabled(true);
				} else {
					termAndConditionAgreeButton.setEnabled(false);
				}
			}
		});

	}

	@Override
	public void onClick(View v) {
		if (v == termAndConditionAgreeButton) {
			// Reports result 45 to the caller before closing.
			finishWithResult(45);
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		// Back is routed to confirmExit rather than closing the screen.
		confirmExit();
	}

}
