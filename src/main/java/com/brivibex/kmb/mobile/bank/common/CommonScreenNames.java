/*
 * Fixed set of screen identifiers for account overview, activity, holdings, requests, statements,
 * client master, pledge and nomination forms.
 */
package com.brivibex.kmb.mobile.bank.common;

public enum CommonScreenNames {
	scene_account_overview, scene_account_activity, scene_holding_details,
	scene_holding_full, scene_account_requests, scene_statement_transaction,
	scene_statement_holding, scene_statement_billing, scene_client_master, scene_pledge_form,
	scene_nomination_form
}
