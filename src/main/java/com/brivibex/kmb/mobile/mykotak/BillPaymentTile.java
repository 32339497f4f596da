/*
 * Shows the user's bills one at a time in a flipping tile. loadData runs the base setup, inflates
 * the bill layout, then asks for bill details. The reply fills billDetailsResponse and itemCount,
 * shows entry 0 and starts flipping. After that, bindItem(position) reads the same stored list to
 * show any entry.
 */
package com.brivibex.kmb.mobile.mykotak;

import android.view.View;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.model.bankingbilldetails.BankingBillDetailsRequest;
import com.brivibex.kmb.model.bankingbilldetails.BankingBillDetailsResponse;
import com.brivibex.kmb.model.bankingbilldetails.BillList;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;

public class BillPaymentTile extends FlipTileFragment {

    private KMBTextView billerNickNameText;

    private KMBTextView billerNameText;

    /**
     * Set only by a matching valid response; bindItem reads it, so no item can be bound before
     * that reply arrives.
     */
    private BankingBillDetailsResponse billDetailsResponse;

    @Override
    protected void loadData() {
        // The base load runs setupTile first, which sets menuKey and locked, both checked by
        // requestData below.
        super.loadData();
        bindBillViews();
        requestData();
    }

    private void bindBillViews() {
        View tileView = inflateTile(R.layout.mk_tile_inst_pymt);
        billerNickNameText = (KMBTextView) tileView.findViewById(R.id.billerNickNameTxt);
        billerNameText = (KMBTextView) tileView.findViewById(R.id.billerNameTxt);
    }

    @Override
    protected boolean requestData() {
        // The base check returns false when the tile is locked or its menu key is in the downtime
        // list, so no loader or request is started then.
        if (super.requestData()) {
            showLoading(getLocalizedString("KMB_LOADING"));
            BankingBillDetailsRequest billDetailReq = new BankingBillDetailsRequest();
            billDetailReq.setCRN(getScreenTitle());
            billDetailReq.setType("I");
            BankingBillDetailsRequest.sendRequest(billDetailReq, context, presenter);
            return true;
        }
        return false;
    }

    @Override
    public void onResponseValid(Object response) {
        super.onResponseValid(response);
        JSONResponse jsonResponse = (JSONResponse) response;
        // Replies for any other service get only the base handling.
        if (jsonResponse.getServiceName().equalsIgnoreCase("BillDetails")
                && jsonResponse.getServiceGroup().equalsIgnoreCase("Banking")) {
            try {
                billDetailsResponse = (BankingBillDetailsResponse) jsonResponse.getResponse();
                // A null list throws here and an empty one throws at get(0) in bindItem; either
                // way the catch logs it and startFlipping is skipped.
                itemCount = billDetailsResponse.getBillList().size();
                bindItem(0);
                startFlipping();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void bindItem(int position) {

        // Position must be below itemCount, which is the size of this same list.
        BillList billList = (BillList) billDetailsResponse.getBillList().get(position);
        billerNickNameText.setText(billList.getShortName());
        billerNameText.setText(billList.getBillerName());
    }
}
