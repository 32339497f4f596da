/*
 * Fills an acknowledgement screen for a debit card request using only values from the launching
 * intent. The message falls back to a default label when none is passed, and the date is always
 * shown. The request type picks the button texts, the brief text and the label of the reference
 * number row. The page title comes from the DEBIT_CARD_PAGE_HEADER extra. A tap on the left button
 * ends the screen with result code 60.
 */
package com.brivibex.kmb.mobile.bank.servicerequests;

import android.os.Bundle;

import com.brivibex.kmb.mobile.bank.common.AcknowledgeScreen;

/**
 * This class will display the acknowledgement screen for debit card request details
 */
public class DebitCardRequestAckScreen extends AcknowledgeScreen {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bindViews();

	setMenuKey("SR_DEBIT_CARD_ACKNOWLEDGEMENT");
	}

	/**
	 * display the data in UI
	 */
	private void bindViews() {
		String requestType = this.getIntent().getStringExtra("DEBITCARDCOMMONDATA");
		String message = this.getIntent().getStringExtra("DEBITCARDCOMMONMSG");
		String refNumber = this.getIntent().getStringExtra("CommonRefNumber");
		// A missing DEBITCARDCOMMONMSG extra gives the default status label, so the message area
		// is never left unset.
		if (message == null) {
			setMessage(this.getLabel("BA_DCREQ_ACTDCACK_STATUS_LBL"));
		} else {
			setMessage(message);
		}
		showDate();
		// Request types are compared without regard to case, so "debitcardlosskeyarray" takes the
		// loss branch. A null or unknown type sets no buttons, brief text or reference row, and
		// leaves just the message, date and title. The NewPin, WhiteListRmv and WhiteListAdd
		// branches use the same labels.
		if (requestType != null
				&& requestType.equalsIgnoreCase("DebitCardNewPinKeyArray")) {
			setLeftButtonText(this.getLabel("BA_CQREQ_ACK_NEW_REQ_BTN"));
			setRightButtonText(this.getLabel("BA_DCREQ_ACTDCACK_HOME_BTN"));
			setBriefText(this.getLabel("BA_DCREQ_WLC_ACK_INFO_LBL"));
			addDetailRow(this.getLabel("BA_DCREQ_ACTDCACK_REF_NUM_LBL"),
					refNumber);

		} else if (requestType != null
				&& requestType.equalsIgnoreCase("DebitCardPrimaryKeyArray")) {
			setLeftButtonText(this.getLabel("BA_CQREQ_ACK_NEW_REQ_BTN"));
			setRightButtonText(this.getLabel("BA_DCREQ_SPAACK_HOME_BTN"));
			setBriefText(this.getLabel("BA_DCREQ_SPAACK_INFO_LBL"));
			addDetailRow(this.getLabel("BA_DCREQ_SPAACK_REF_NUM_LBL"),
					refNumber);

		} else if (requestType != null
				&& requestType.equalsIgnoreCase("DebitCardLossKeyArray")) {
			setLeftButtonText(this.getLabel("BA_CQREQ_ACK_NEW_REQ_BTN"));
			setRightButtonText(this.getLabel("BA_DCREQ_RLCACK_HOME_BTN"));
			setBriefText(this.getLabel("BA_DCREQ_RLCACK_INFO_LBL"));
			addDetailRow(this.getLabel("BA_DCREQ_RLCACK_REF_NUM_LBL"),
					refNumber);

		} else if (requestType != null
				&& requestType.equalsIgnoreCase("DebitCardActivateKeyArray")) {
			setLeftButtonText(this.getLabel("BA_CQREQ_ACK_NEW_REQ_BTN"));
			setRightButtonText(this.getLabel("BA_DCREQ_ACTDCACK_HOME_BTN"));
			setBriefText(this.getLabel("BA_DCREQ_ACTDCACK_INFO_LBL"));
			addDetailRow(this.getLabel("BA_DCREQ_ACTDCACK_REF_NUM_LBL"),
					refNumber);

		} else if (requestType != null
				&& requestType
						.equalsIgnoreCase("DebitCardWhiteListRmvKeyArray")) {
			setLeftButtonText(this.getLabel("BA_CQREQ_ACK_NEW_REQ_BTN"));
			setRightButtonText(this.getLabel("BA_DCREQ_ACTDCACK_HOME_BTN"));
			setBriefText(this.getLabel("BA_DCREQ_WLC_ACK_INFO_LBL"));
			addDetailRow(this.getLabel("BA_DCREQ_ACTDCACK_REF_NUM_LBL"),
					refNumber);

		} else if (requestType != null
				&& requestType
						.equalsIgnoreCase("DebitCardWhiteListAddKeyArray")) {
			setLeftButtonText(this.getLabel("BA_CQREQ_ACK_NEW_REQ_BTN"));
			setRightButtonText(this.getLabel("BA_DCREQ_ACTDCACK_HOME_BTN"));
			setBriefText(this.getLabel("BA_DCREQ_WLC_ACK_INFO_LBL"));
			addDetailRow(this.getLabel("BA_DCREQ_ACTDCACK_REF_NUM_LBL"),
					refNumber);

		}

		// The title is read after the branches; with no header extra a null title is passed on.
		setTitleText(this.getIntent().getStringExtra("DEBIT_CARD_PAGE_HEADER"));
	}

	@Override
	protected void onLeftButtonClick() {
		// The result code 60 is handed to the base helper first, and finish then closes this
		// screen.
		finishWithResult(60);
		this.finish();
	}

}
