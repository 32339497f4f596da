/*
 * Fills a one-view financial summary screen. One method writes a liabilities block into an
 * existing view, another inflates and appends one assets block per asset entry, and a third sends
 * the base service request whose answer goes to the listener given at construction. Each block
 * writes a total, then shows or hides rows by whether each amount parses to nonzero. Sub-rows are
 * nested under their group total, so a zero group hides all of its children. Tappable amounts
 * forward clicks to callback interfaces supplied by the caller.
 */
package com.brivibex.kmb.oneview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brivibex.data.DataManager;
import com.brivibex.kmb.R;
import com.brivibex.kmb.app.DeviceContactUtils;
import com.brivibex.kmb.app.StringLookup;
import com.brivibex.kmb.banking.accountoverview.AccountOverviewFetcher;
import com.brivibex.kmb.constants.AppConstants;
import com.brivibex.kmb.model.oneviewbase.Asset;
import com.brivibex.kmb.model.oneviewbase.Liabilitie;
import com.brivibex.kmb.model.oneviewbase.OneViewBaseRequest;
import com.brivibex.kmb.model.oneviewbase.OneViewBaseResponse;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;
import com.brivibex.util.date.DateFormatter;
import com.brivibex.util.operation.AmountFormatter;

import java.util.List;

/**
 * Extends StringLookup so that resolveString can turn label keys into display text; implementing
 * AppConstants makes its members visible here without qualification.
 */
public class OneViewRenderer extends StringLookup implements AppConstants {

	/**
	 * Context used both to inflate asset blocks in renderAssets and to build the ServiceRequest;
	 * the same context is also handed to the superclass.
	 */
	private Context context7;
	/**
	 * Receives the result of every request sent by requestOneViewBase; it is fixed at construction
	 * and shared across calls.
	 */
	private ResponseListener responseListener;

	public OneViewRenderer(Context context, ResponseListener responseListener) {
		super(context);
		this.context7 = context;
		this.responseListener = responseListener;
	}

	/**
	 * Populates liabilities rows that already exist in view. Amounts and dates arrive as strings
	 * on liabilities, and action runs when the credit card amount is tapped. The total is always
	 * written; visibility then decides what the user actually sees.
	 */
	public void renderLiabilities(View view, Liabilitie liabilities,
			final int primaryColor, final int normalFontType,
			final ClickAction action) {
		KMBTextView liabilitiesLbl = (KMBTextView) view
				.findViewById(R.id.MK_ONEVIEW_LIABILITIES_KEY_LBL);
		// The heading is the resolved label plus the currency in brackets, e.g. curr "INR" gives
		// the label followed by " (INR) : ".
		liabilitiesLbl.setText(resolveString("MK_ONEVIEW_TOTAL_LIABILITIES_LBL")
				+ " (" + liabilities.getCurr() + ") : ");

		KMBTextView liabilitiesValueLbl = (KMBTextView) view
				.findViewById(R.id.MK_ONEVIEW_LIABILITIES_VALUE_LBL);
		AccountOverviewFetcher.setStyledText(liabilitiesValueLbl,
				AmountFormatter.formatAmount(liabilities.getTotalLiabilities()),
				primaryColor, normalFontType);

		// A zero total hides the whole liabilities block, including the value just written, and
		// skips every sub-row, so the credit card row is never evaluated in that case.
		if (DeviceContactUtils.parseDoubleSafe(liabilities.getTotalLiabilities()) == 0) {
			LinearLayout liabilitiesLinearLayout = (LinearLayout) view
					.findViewById(R.id.liabilitiesMainLayout);
			liabilitiesLinearLayout.setVisibility(View.GONE);
		} else {
			// The loans group total gates its three sub-rows: home, personal and auto are filled
			// only when this figure is nonzero. A nonzero home loan under a zero loan total
			// therefore stays hidden.
			if (DeviceContactUtils.parseDoubleSafe(liabilities.getLoanOutstding()) != 0) {
				KMBTextView loansKeyLbl = (KMBTextView) view
						.findViewById(R.id.MK_ONEVIEW_LOANS_LBL);
				AccountOverviewFetcher.setStyledText(loansKeyLbl,
						AmountFormatter.formatAmount(liabilities.getLoanOutstding()),
						primaryColor, normalFontType);

				if (DeviceContactUtils.parseDoubleSafe(liabilities
						.getHomeLoanOutstding()) != 0) {
					KMBTextView homeLoansLbl = (KMBTextView) view
							.findViewById(R.id.MK_ONEVIEW_HOME_LOANS_LBL);
					AccountOverviewFetcher.setStyledText(
							homeLoansLbl,
							AmountFormatter.formatAmount(liabilities
									.getHomeLoanOutstding()), primaryColor,
							normalFontType);
					KMBTextView homeLoansdateLbl = (KMBTextView) view
							.findViewById(R.id.MK_ONEVIEW_HOME_LOANS_DATE_LBL);
					// An empty date string hides only the date line and leaves the amount row
					// visible; otherwise the date is reformatted to the dd MMM yyyy pattern behind
					// an "As on " prefix.
					if (liabilities.getHomeLoanOutstdingDate().equalsIgnoreCase(
							"")) {
						homeLoansdateLbl.setVisibility(View.GONE);
					} else {
						homeLoansdateLbl
								.setText("As on "
										+ DateFormatter
												.formatDate(liabilities
														.getHomeLoanOutstdingDate(),
														"dd MMM yyyy"));
					}
				} else {
					// Hides the whole home loan row container, not only its value label; the
					// personal and auto branches below follow the same pattern.
					RelativeLayout homeLoansLbl = (RelativeLayout) view
							.findViewById(R.id.MK_ONEVIEW_HOME_LOANS_LAYOUT);
					homeLoansLbl.setVisibility(View.GONE);
				}

				if (DeviceContactUtils.parseDoubleSafe(liabilities
						.getPersonalLoanOutstding()) != 0) {
					KMBTextView perosnalLoansLbl = (KMBTextView) view
							.findViewById(R.id.MK_ONEVIEW_PERSONAL_LOANS_LBL);
					AccountOverviewFetcher.setStyledText(
							perosnalLoansLbl,
							AmountFormatter.formatAmount(liabilities
									.getPersonalLoanOutstding()), primaryColor,
							normalFontType);
					KMBTextView perosnalLoansdateLbl = (KMBTextView) view
							.findViewById(R.id.MK_ONEVIEW_PERSONAL_LOANS_DATE_LBL);
					if (liabilities.getPersonalLoanOutstdingDate()
							.equalsIgnoreCase("")) {
						perosnalLoansdateLbl.setVisibility(View.GONE);
					} else {
						perosnalLoansdateLbl
								.setText("As on "
										+ DateFormatter
												.formatDate(liabilities
														.getPersonalLoanOutstdingDate(),
														"dd MMM yyyy"));
					}
				} else {
					RelativeLayout homeLoansLbl = (RelativeLayout) view
							.findViewById(R.id.MK_ONEVIEW_PERSONAL_LOANS_LAYOUT);
					homeLoansLbl.setVisibility(View.GONE);
				}

				if (DeviceContactUtils.parseDoubleSafe(liabilities
						.getAutoLoanOutstding()) != 0) {
					KMBTextView autoLoansLbl = (KMBTextView) view
							.findViewById(R.id.MK_ONEVIEW_AUTO_LOANS_LBL);
					AccountOverviewFetcher.setStyledText(
							autoLoansLbl,
							AmountFormatter.formatAmount(liabilities
									.getAutoLoanOutstding()), primaryColor,
							normalFontType);
					KMBTextView autoLoansdateLbl = (KMBTextView) view
							.findViewById(R.id.MK_ONEVIEW_AUTO_LOANS_DATE_LBL);
					if (liabilities.getAutoLoanOutstdingDate().equalsIgnoreCase(
							"")) {
						autoLoansdateLbl.setVisibility(View.GONE);
					} else {
						autoLoansdateLbl
								.setText("As on "
										+ DateFormatter
												.formatDate(liabilities
														.getAutoLoanOutstdingDate(),
														"dd MMM yyyy"));
					}
				} else {
					RelativeLayout homeLoansLbl = (RelativeLayout) view
							.findViewById(R.id.MK_ONEVIEW_AUTO_LOANS_LAYOUT);
					homeLoansLbl.setVisibility(View.GONE);
				}
			} else {
				// With a zero loan total, the group row and all three sub-row containers are
				// hidden together, so none of their labels is ever populated.
				RelativeLayout loansLbl = (RelativeLayout) view
						.findViewById(R.id.MK_ONEVIEW_LOANS_LAYOUT);
				loansLbl.setVisibility(View.GONE);
				RelativeLayout homeLoansLbl = (RelativeLayout) view
						.findViewById(R.id.MK_ONEVIEW_HOME_LOANS_LAYOUT);
				homeLoansLbl.setVisibility(View.GONE);
				RelativeLayout personalLoansLbl = (RelativeLayout) view
						.findViewById(R.id.MK_ONEVIEW_PERSONAL_LOANS_LAYOUT);
				personalLoansLbl.setVisibility(View.GONE);
				RelativeLayout autoLoansLbl = (RelativeLayout) view
						.findViewById(R.id.MK_ONEVIEW_AUTO_LOANS_LAYOUT);
				autoLoansLbl.setVisibility(View.GONE);
			}
			// Credit card is checked independently of the loans group, so it can show while every
			// loan row is hidden.
			if (DeviceContactUtils.parseDoubleSafe(liabilities.getCCOutstding()) != 0) {
				KMBTextView creditCardLbl = (KMBTextView) view
						.findViewById(R.id.MK_ONEVIEW_CREDITCARDS_LBL);
				AccountOverviewFetcher.setStyledTextUnderlined(creditCardLbl,
						AmountFormatter.formatAmount(liabilities.getCCOutstding()),
						primaryColor, normalFontType, true);
				// The tap handler is attached only when the amount is nonzero, so a hidden credit
				// card row never gets one; the captured action is invoked on each tap.
				creditCardLbl.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						action.onAction();
					}
				});
				KMBTextView creditCardDateLbl = (KMBTextView) view
						.findViewById(R.id.MK_ONEVIEW_CREDITCARDS_DATE_LBL);
				// Unlike loan dates, this one uses an "Unbilled amount as on " prefix; an empty
				// string again hides the date line.
				if (liabilities.getCCOutstdingDate().equalsIgnoreCase("")) {
					creditCardDateLbl.setVisibility(View.GONE);
				} else {
					creditCardDateLbl
							.setText("Unbilled amount as on "
									+ DateFormatter
											.formatDate(liabilities.getCCOutstdingDate(),
													"dd MMM yyyy"));
				}
			} else {
				RelativeLayout creditCardLbl = (RelativeLayout) view
						.findViewById(R.id.MK_ONEVIEW_CREDITCARDS_LAYOUT);
				creditCardLbl.setVisibility(View.GONE);
			}

		}

	}

	/**
	 * Inflates one block per Asset and appends it to linearLayout in list order. An empty list
	 * adds nothing, and existing children are never removed, so calling this again on the same
	 * container adds a second set of blocks. primaryColor and normalFontType style totals and most
	 * group rows, while secondaryColor and boldFontType style the current, savings, linked,
	 * standalone and swept breakdown rows.
	 */
	public void renderAssets(List<Asset> assets, LinearLayout linearLayout,
			final int primaryColor, final int normalFontType,
			final int secondaryColor, final int boldFontType,
			final AssetClickListener listener) {
		for (Asset asset : assets) {
			View assetView = LayoutInflater.from(context7).inflate(
					R.layout.oneview_assets_layout, null);
			KMBTextView totalAssetsLbl = (KMBTextView) assetView
					.findViewById(R.id.MK_ONEVIEW_ASSETS_KEY_LBL);
			// Each block's heading carries that asset's own currency, so a list holding two
			// currencies yields two separately labelled totals.
			totalAssetsLbl.setText(resolveString("MK_ONEVIEW_TOTAL_ASSETS_LBL")
					+ " (" + asset.getCurr() + ") : ");

			KMBTextView totalAssetsValueLbl = (KMBTextView) assetView
					.findViewById(R.id.MK_ONEVIEW_TOTAL_ASSETS_VALUE_LBL);
			AccountOverviewFetcher.setStyledText(totalAssetsValueLbl,
					AmountFormatter.formatAmount(asset.getTotalAssets()),
					primaryColor, normalFontType);

			// Everything inside is skipped for a zero total. The block is still added to the
			// container, but with its main layout hidden.
			if (DeviceContactUtils.parseDoubleSafe(asset.getTotalAssets()) != 0) {
				// The deposit total gates the current and savings rows; when it is zero, all three
				// containers are hidden in the else branch.
				if (DeviceContactUtils.parseDoubleSafe(asset
						.getDepositAccountTotal()) != 0) {
					KMBTextView depositAccountLbl = (KMBTextView) assetView
							.findViewById(R.id.MK_ONEVIEW_DEPOSIT_ACCOUNTS_LBL);
					AccountOverviewFetcher.setStyledText(
							depositAccountLbl,
							AmountFormatter.formatAmount(asset
									.getDepositAccountTotal()),
							primaryColor, normalFontType);
					KMBTextView depositAccountDateLbl = (KMBTextView) assetView
							.findViewById(R.id.MK_ONEVIEW_DEPOSIT_ACCOUNTS_DATE_LBL);
					if (asset.getDepositAccountDate().equalsIgnoreCase("")) {
						depositAccountDateLbl.setVisibility(View.GONE);
					} else {
						depositAccountDateLbl
								.setText("As on "
										+ DateFormatter
												.formatDate(asset.getDepositAccountDate(),
														"dd MMM yyyy"));
					}

					// Current and savings amounts both call onAccountsClick, so the listener
					// cannot tell which of the two rows was tapped.
					if (DeviceContactUtils.parseDoubleSafe(asset.getCATotal()) != 0) {
						KMBTextView currentAccountsLbl = (KMBTextView) assetView
								.findViewById(R.id.MK_ONEVIEW_CURRENT_ACCOUNTS_LBL);
						AccountOverviewFetcher.setStyledTextUnderlined(
								currentAccountsLbl,
								AmountFormatter.formatAmount(asset.getCATotal()),
								secondaryColor, boldFontType, true);
						currentAccountsLbl
								.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										listener.onAccountsClick();
									}
								});
					} else {
						RelativeLayout currentAccountsLbl = (RelativeLayout) assetView
								.findViewById(R.id.MK_ONEVIEW_CURRENT_ACCOUNTS_LAYOUT);
						currentAccountsLbl.setVisibility(View.GONE);
					}
					if (DeviceContactUtils.parseDoubleSafe(asset.getSATotal()) != 0) {
						KMBTextView savingsAccountsLbl = (KMBTextView) assetView
								.findViewById(R.id.MK_ONEVIEW_SAVINGS_ACCOUNTS_LBL);
						AccountOverviewFetcher.setStyledTextUnderlined(
								savingsAccountsLbl,
								AmountFormatter.formatAmount(asset.getSATotal()),
								secondaryColor, boldFontType, true);
						savingsAccountsLbl
								.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										listener.onAccountsClick();
									}
								});
					} else {
						RelativeLayout savingsAccountsLbl = (RelativeLayout) assetView
								.findViewById(R.id.MK_ONEVIEW_SAVINGS_ACCOUNTS_LAYOUT);
						savingsAccountsLbl.setVisibility(View.GONE);
					}
				} else {
					RelativeLayout depositAccountLbl = (RelativeLayout) assetView
							.findViewById(R.id.MK_ONEVIEW_DEPOSIT_ACCOUNTS_LAYOUT);
					depositAccountLbl.setVisibility(View.GONE);
					RelativeLayout currentAccountsLbl = (RelativeLayout) assetView
							.findViewById(R.id.MK_ONEVIEW_CURRENT_ACCOUNTS_LAYOUT);
					currentAccountsLbl.setVisibility(View.GONE);
					RelativeLayout savingsAccountsLbl = (RelativeLayout) assetView
							.findViewById(R.id.MK_ONEVIEW_SAVINGS_ACCOUNTS_LAYOUT);
					savingsAccountsLbl.setVisibility(View.GONE);
				}

				// The combined term and recurring total gates five rows: term, linked, standalone,
				// swept and RD. Only this combined row gets a click handler, which calls
				// onRecurringDepositClick; its sub-rows display amounts only.
				if (DeviceContactUtils.parseDoubleSafe(asset.getRDTDTotal()) != 0) {
					KMBTextView termRecurringDepositLbl = (KMBTextView) assetView
							.findViewById(R.id.MK_ONEVIEW_TERM_RECURRING_DEPOSITS_LBL);
					AccountOverviewFetcher.setStyledTextUnderlined(
							termRecurringDepositLbl,
							AmountFormatter.formatAmount(asset.getRDTDTotal()),
							primaryColor, normalFontType, true);
					termRecurringDepositLbl
							.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									listener.onRecurringDepositClick();
								}
							});
					// Term deposits pass false as the final styling flag, whereas the combined row
					// above passes true, and this row gets no click handler.
					if (DeviceContactUtils.parseDoubleSafe(asset.getTDTotal()) != 0) {
						KMBTextView termDepositsLbl = (KMBTextView) assetView
								.findViewById(R.id.MK_ONEVIEW_TERM_DEPOSITS_LBL);
						AccountOverviewFetcher.setStyledTextUnderlined(
								termDepositsLbl,
								AmountFormatter.formatAmount(asset.getTDTotal()),
								primaryColor, normalFontType, false);
					} else {
						RelativeLayout termDepositsLbl = (RelativeLayout) assetView
								.findViewById(R.id.MK_ONEVIEW_TERM_DEPOSITS_LAYOUT);
						termDepositsLbl.setVisibility(View.GONE);
					}
					if (DeviceContactUtils.parseDoubleSafe(asset
							.getLinkedTDTotal()) != 0) {
						KMBTextView linkedTermDepositsLbl = (KMBTextView) assetView
								.findViewById(R.id.MK_ONEVIEW_TERM_DEPOSITS_LINKED_LBL);
						AccountOverviewFetcher.setStyledText(
								linkedTermDepositsLbl,
								AmountFormatter.formatAmount(asset
										.getLinkedTDTotal()),
								secondaryColor, boldFontType);
					} else {
						// Linked, standalone and swept rows sit in LinearLayout containers, so
						// their hide branches cast to LinearLayout rather than RelativeLayout.
						// Changing the container type in the layout would make these casts throw
						// ClassCastException.
						LinearLayout linkedTermDepositsLbl = (LinearLayout) assetView
								.findViewById(R.id.MK_ONEVIEW_TERM_DEPOSITS_LINKED_LAYOUT);
						linkedTermDepositsLbl.setVisibility(View.GONE);
					}
					if (DeviceContactUtils.parseDoubleSafe(asset
							.getStandAloneTDTotal()) != 0) {
						KMBTextView standaloneTermDepositsLbl = (KMBTextView) assetView
								.findViewById(R.id.MK_ONEVIEW_TERM_DEPOSITS_STANDALONE_LBL);
						AccountOverviewFetcher.setStyledText(
								standaloneTermDepositsLbl,
								AmountFormatter.formatAmount(asset
										.getStandAloneTDTotal()),
								secondaryColor, boldFontType);
					} else {
						LinearLayout standaloneTermDepositsLbl = (LinearLayout) assetView
								.findViewById(R.id.MK_ONEVIEW_TERM_DEPOSITS_STANDALONE_LAYOUT);
						standaloneTermDepositsLbl.setVisibility(View.GONE);
					}
					if (DeviceContactUtils.parseDoubleSafe(asset
							.getSweptTDTotal()) != 0) {
						KMBTextView sweptTermDepositsLbl = (KMBTextView) assetView
								.findViewById(R.id.MK_ONEVIEW_TERM_DEPOSITS_SWEPT_LBL);
						AccountOverviewFetcher.setStyledText(
								sweptTermDepositsLbl,
								AmountFormatter.formatAmount(asset.getSweptTDTotal()),
								secondaryColor, boldFontType);
					} else {
						LinearLayout sweptTermDepositsLbl = (LinearLayout) assetView
								.findViewById(R.id.MK_ONEVIEW_TERM_DEPOSITS_SWEPT_LAYOUT);
						sweptTermDepositsLbl.setVisibility(View.GONE);
					}
					if (DeviceContactUtils.parseDoubleSafe(asset.getRDTotal()) != 0) {
						KMBTextView rdLbl = (KMBTextView) assetView
								.findViewById(R.id.MK_ONEVIEW_RD_LBL);
						AccountOverviewFetcher.setStyledTextUnderlined(
								rdLbl,
								AmountFormatter.formatAmount(asset.getRDTotal()),
								primaryColor, normalFontType, false);
					} else {
						RelativeLayout rdLayout = (RelativeLayout) assetView
								.findViewById(R.id.MK_ONEVIEW_RD_LAYOUT);
						rdLayout.setVisibility(View.GONE);
					}
				} else {
					RelativeLayout termRecurringDepositLbl = (RelativeLayout) assetView
							.findViewById(R.id.MK_ONEVIEW_TERM_RECURRING_DEPOSITS_LAYOUT);
					termRecurringDepositLbl.setVisibility(View.GONE);
					RelativeLayout termDepositsLbl = (RelativeLayout) assetView
							.findViewById(R.id.MK_ONEVIEW_TERM_DEPOSITS_LAYOUT);
					termDepositsLbl.setVisibility(View.GONE);
					LinearLayout linkedTermDepositsLbl = (LinearLayout) assetView
							.findViewById(R.id.MK_ONEVIEW_TERM_DEPOSITS_LINKED_LAYOUT);
					linkedTermDepositsLbl.setVisibility(View.GONE);
					LinearLayout standaloneTermDepositsLbl = (LinearLayout) assetView
							.findViewById(R.id.MK_ONEVIEW_TERM_DEPOSITS_STANDALONE_LAYOUT);
					standaloneTermDepositsLbl.setVisibility(View.GONE);
					LinearLayout sweptTermDepositsLbl = (LinearLayout) assetView
							.findViewById(R.id.MK_ONEVIEW_TERM_DEPOSITS_SWEPT_LAYOUT);
					sweptTermDepositsLbl.setVisibility(View.GONE);
					RelativeLayout rdLayout = (RelativeLayout) assetView
							.findViewById(R.id.MK_ONEVIEW_RD_LAYOUT);
					rdLayout.setVisibility(View.GONE);
				}

				// Demat and investment rows do not depend on the deposit groups; they are checked
				// for every asset whose total is nonzero.
				if (DeviceContactUtils.parseDoubleSafe(asset.getDematHoldingTotal()) != 0) {
					KMBTextView dematHoldingsLbl = (KMBTextView) assetView
							.findViewById(R.id.MK_ONEVIEW_DEMAT_HOLDINGS_LBL);
					AccountOverviewFetcher.setStyledTextUnderlined(
							dematHoldingsLbl,
							AmountFormatter.formatAmount(asset.getDematHoldingTotal()),
							primaryColor, normalFontType, true);

					KMBTextView dematHoldingsDateLbl = (KMBTextView) assetView
							.findViewById(R.id.MK_ONEVIEW_DEMAT_HOLDINGS_DATE_LBL);
					// Both an empty string and the literal "0" hide the demat date line, whereas
					// deposit and loan dates treat only the empty string this way.
					if (asset.getDematHoldingDate()
							.equalsIgnoreCase("")
							|| asset.getDematHoldingDate()
							.equalsIgnoreCase("0")) {
						dematHoldingsDateLbl.setVisibility(View.GONE);
					} else {
						dematHoldingsDateLbl
								.setText("As on "
										+ DateFormatter
										.formatDate(asset.getDematHoldingDate(),
												"dd MMM yyyy"));
					}

					// Only the amount label, not the date line, receives the tap handler, which
					// forwards to onDematClick.
					dematHoldingsLbl.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							listener.onDematClick();
						}
					});

				} else {
					RelativeLayout rdLayout = (RelativeLayout) assetView
							.findViewById(R.id.MK_ONEVIEW_DEMAT_HOLDINGS_LAYOUT);
					rdLayout.setVisibility(View.GONE);
				}
				if (DeviceContactUtils.parseDoubleSafe(asset.getInvTotal()) != 0) {
					KMBTextView investmentHoldingsLbl = (KMBTextView) assetView
							.findViewById(R.id.MK_ONEVIEW_INVESTMENT_HOLDINGS_LBL);
					AccountOverviewFetcher.setStyledTextUnderlined(
							investmentHoldingsLbl,
							AmountFormatter.formatAmount(asset.getInvTotal()),
							primaryColor, normalFontType, true);
					KMBTextView investmentHoldingsDateLbl = (KMBTextView) assetView
							.findViewById(R.id.MK_ONEVIEW_INVESTMENT_HOLDINGS_DATE_LBL);
					// Uses the same empty-or-"0" rule as the demat date to decide whether the
					// investment date line is hidden.
					if (asset.getInvDate().equalsIgnoreCase("")
							|| asset.getInvDate().equalsIgnoreCase("0")) {
						investmentHoldingsDateLbl.setVisibility(View.GONE);
					} else {
						investmentHoldingsDateLbl
								.setText("As on "
										+ DateFormatter
												.formatDate(asset.getInvDate(),
														"dd MMM yyyy"));
					}

					investmentHoldingsLbl
							.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									listener.onInvestmentClick();
								}
							});
				} else {
					RelativeLayout rdLayout = (RelativeLayout) assetView
							.findViewById(R.id.MK_ONEVIEW_INVESTMENT_HOLDINGS_LAYOUT);
					rdLayout.setVisibility(View.GONE);
				}

			} else {
				LinearLayout assetsLinearLayout = (LinearLayout) assetView
						.findViewById(R.id.assetMainLayout);
				assetsLinearLayout.setVisibility(View.GONE);
			}
			// Runs whether or not the asset total was zero, so a zero-total asset still occupies a
			// child slot in the container.
			linearLayout.addView(assetView);
		}
	}

	/**
	 * Single callback that renderLiabilities invokes when the credit card amount is tapped.
	 */
	public static interface ClickAction {
		public void onAction();
	}

	/**
	 * Tap callbacks used by renderAssets. Each method matches one clickable amount group, with
	 * current and savings accounts sharing onAccountsClick.
	 */
	public static interface AssetClickListener {
		public void onRecurringDepositClick();

		public void onDematClick();

		public void onInvestmentClick();

		public void onAccountsClick();
	}

	/**
	 * Sends one OneView Base request for the given crn through the DataManager singleton. The
	 * outcome reaches the listener passed to the constructor rather than being returned here.
	 */
	public void requestOneViewBase(String crn) {

		/* Make service call */
		OneViewBaseRequest request = new OneViewBaseRequest();
		// The CRN must be set before toJSONObject is called below, because the request body is
		// built from the request's current state at that point.
		request.setCRN(crn);

		// Any exception while building or sending is caught, and only its stack trace is printed,
		// so in that case the listener receives no callback from this method.
		try {
			ServiceRequest serviceRequest = new ServiceRequest(context7,
					request.toJSONObject());

			// Route name, operation and version identify the service being called. The response
			// class is set before sending so that it is in place when the request is dispatched.
			serviceRequest.setServiceRoute("OneView", "Base", "1.0.0");
			serviceRequest.setResponseClass(OneViewBaseResponse.class);

			DataManager.getInstance(context7).sendRequest(serviceRequest, responseListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
