/*
 * Callback contract reporting either a failure for a CRN or the CRNDetails list loaded for it.
 */
package com.brivibex.kbank.apptoapp.callback;

import com.brivibex.kbank.apptoapp.model.CRNDetails;

import java.util.ArrayList;

public interface CRNDetailsCallback {

    public void onError(String crn);

    public void onDetailsLoaded(ArrayList<CRNDetails> nuban, String crn);
}
