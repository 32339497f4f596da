/*
 * Hosts two tabs that both show SMSPAYReinitiateListFragment: the first gets REQUEST_TYPE "UPDATE"
 * and the second gets "CANCEL". The tab fragments store their fetched transactions in
 * updateResponse and cancelResponse, so a tab's data outlives its fragment and switching back to
 * it does not fetch again. A side menu of four labels sends the user to other screens by position.
 */
package com.brivibex.kmb.mobile.bank.sendmoneyviasms.forgototp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.mobile.MoreMenuActivity;
import com.brivibex.kmb.model.smsemailpaygettransactions.SMSEmailPayGetTransactionsResponse;

import java.util.ArrayList;

public class SMSPAYReinitiateHomeScreen extends MoreMenuActivity {

    private FragmentTabHost tabHost;

    /**
     * Order matters: a label's position in this list is the itemSeq that onMenuItemSelected maps
     * back to a menu key.
     */
    private ArrayList<String> tabKeys = new ArrayList<String>();

    /**
     * Shared cache written by the tab fragments; it stays null until that tab's first
     * GetTransactions reply arrives.
     */
    protected SMSEmailPayGetTransactionsResponse updateResponse;
    protected SMSEmailPayGetTransactionsResponse cancelResponse;

    private Intent tabIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_layout);
        // setupTabs builds the tabs; setScreenTitle only sets the title.
        setupTabs();
        setScreenTitle();
    }

    private void setupTabs() {
        inflateLayout(R.layout.sendmoneycancelreq_tabhost);
        addMenuItems();
        setupMenu(tabKeys, null);

        tabHost = (FragmentTabHost)findViewById(android.R.id.tabhost);
        // setup must run before any addTab, and tab content goes into android.R.id.tabcontent from
        // the layout inflated above.
        tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        tabHost.addTab(tabHost.newTabSpec("tab1").setIndicator(
                createTabIndicator(this, getLabel("SMSPAYSNDMNY_UPDATE_OTP_REINITIATE_HEADER"))), SMSPAYReinitiateListFragment.class,
                        createTabArgs("UPDATE"));
        tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator(
                createTabIndicator(this, getLabel("KMB_CANCEL"))), SMSPAYReinitiateListFragment.class,
                        createTabArgs("CANCEL"));
        tabHost.setCurrentTab(0);
    }

    private void addMenuItems() {
        tabKeys.add(getLabel("SMSPAYSNDMNY"));
        tabKeys.add(getLabel("SMSPAYHISTORY"));
        tabKeys.add(getLabel("SMSPAYHIW"));
        tabKeys.add(getLabel("FNDTR"));
    }

    @Override
    public void onMenuItemSelected(int itemSeq) {
        super.onMenuItemSelected(itemSeq);
        // Each position maps to the key it was built from; for example, itemSeq 2 goes to
        // SMSPAYHIW, and any other position does nothing here.
        if (itemSeq == 0) {
            tabIntent = new Intent();
            navigateToMenu2("SMSPAYSNDMNY", tabIntent);
        }
        if (itemSeq == 1) {
            tabIntent = new Intent();
            navigateToMenu2("SMSPAYHISTORY", tabIntent);
        }
        if (itemSeq == 2) {
            tabIntent = new Intent();
            navigateToMenu2("SMSPAYHIW", tabIntent);
        }
        if (itemSeq == 3) {
            tabIntent = new Intent();
            navigateToMenu2("FNDTR", tabIntent);
        }
    }

    private Bundle createTabArgs(String reqType) {
        Bundle b = new Bundle();
        b.putString("REQUEST_TYPE", reqType);
        return b;
    }

    /**
     * The view is inflated without a parent, and the tab host uses the returned view as one tab's
     * indicator.
     */
    private static View createTabIndicator(Context ctx, String label) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.tab_indicater, null);
        TextView textView = (TextView)view.findViewById(R.id.textView1);
        textView.setText(label);
        return view;
    }

    private void setScreenTitle() {
        setTitleText(getLabel("SMSPAYUPDATEOTP"));
    }
}
