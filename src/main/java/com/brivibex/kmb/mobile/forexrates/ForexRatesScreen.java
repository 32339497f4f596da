/*
 * Shows a list of foreign-exchange rates with buy and sell prices. onCreate binds the views, sets
 * the labels and creates the RateLoader, then wraps an empty row list in a RowAdapter, then shows
 * a progress dialog and asks the loader to load. When a ForexRates/Base response reaches
 * onResponseValid, each ForexRate is copied into a MenuItem row, added to the adapter, and the
 * list is refreshed once. Row views are styled once in onViewsCreated and filled per row in bind.
 */
package com.brivibex.kmb.mobile.forexrates;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.loader.forexrates.RateLoader;
import com.brivibex.kmb.mobile.NavigationActivity;
import com.brivibex.kmb.model.forexratesbase.ForexRate;
import com.brivibex.kmb.model.forexratesbase.ForexRatesBaseResponse;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;
import com.brivibex.ui.adapter.LegacyRowCallback;
import com.brivibex.ui.adapter.MenuItem;
import com.brivibex.ui.adapter.RowAdapter;

import java.util.ArrayList;
import java.util.List;

public class ForexRatesScreen extends NavigationActivity {
    private KMBTextView titleText;
    private KMBTextView disclaimerText;
    private ListView rateList;
    /**
     * List handed to the RowAdapter when it is created; rows are appended through rateAdapter.add.
     */
    private List<MenuItem> rateRows;
    /**
     * Scratch reference, reassigned for each rate in onResponseValid.
     */
    private MenuItem currentRow;
    private RowAdapter rateAdapter;
    private RateLoader rateLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forexrates_screen);
        setMenuKey("FOREX_RATES");
        initViews();
        setupScreen();
        setupList();
        // Runs last because it needs rateLoader from setupScreen and the adapter from
        // setupList, which receives the rows.
        loadRates();
    }

    private void initViews() {
        titleText = (KMBTextView) findViewById(R.id.homePageTitleTxt);
        rateList = (ListView) findViewById(R.id.forexRatesList);
        disclaimerText =(KMBTextView) findViewById(R.id.MK_FXRT_DISCLAIMER_TXT);

    }

    private void setupScreen() {
        titleText.setText(getLabel("MYKOTAK_TAB"));
        titleText.setVisibility(View.VISIBLE);
        setTitleText(getLabel("CR_SCREEN_HEADING"));
        // The loader is built here with this activity and the inherited helper, so loadRates must
        // not run before setupScreen.
        rateLoader =new RateLoader(ForexRatesScreen.this,helper);
        disclaimerText.setText(getLabel("MK_FXRT_DISCLAIMER_TXT"));
    }

    private void setupList() {
        rateRows = new ArrayList<MenuItem>();
        rateAdapter = new RowAdapter(this, rateRows);
        // The order of these five ids sets the indexes of columnRows in the callbacks below: 0
        // currency, 1 buy, 2 sell, 3 bottom layout (hidden), 4 top layout (padded).
        rateAdapter.setLayout(com.brivibex.kmb.R.layout.common_row_items, new int[]{com.brivibex.kmb.R.id.commonRowHead1, com.brivibex.kmb.R.id.commonRowHead2, com.brivibex.kmb.R.id.commonRowHead3,
                com.brivibex.kmb.R.id.dataBottomLayout, com.brivibex.kmb.R.id.dataTopLayout});

        rateAdapter.setListener(new LegacyRowCallback() {
            @Override
            public void bind(View convertView, int index, MenuItem holder, View[] columnRows) {
                convertView.setBackgroundColor(Color.WHITE);

                ((KMBTextView) columnRows[0]).setText(holder.getCurrency());
                // flag drawables are named after the lower-case currency code
                int resID = getResources().getIdentifier("flag_"+holder.getCurrency().toLowerCase() , "drawable",  activityContext.getPackageName());
                // getIdentifier returns 0 when no flag drawable exists, and getDrawable(0) throws;
                // dr then stays null, which clears any flag left on a reused row view.
                Drawable dr = null;
                try {
				dr = getResources().getDrawable(resID);
                } catch (Exception ex) {
				// no flag for this currency: the row is shown without an icon
                }
                ((KMBTextView) columnRows[0]).setCompoundDrawablesWithIntrinsicBounds(dr, null, null, null);
                ((KMBTextView) columnRows[1]).setText(getLabel("CR_BUY") + ": " + holder.getBuyPrice());
                ((KMBTextView) columnRows[2]).setText(getLabel("CR_SELL") + ": " + holder.getSellPrice());
            }

            @Override
            public void onViewsCreated(View[] columnRows) {
                ((KMBTextView) columnRows[0]).setCompoundDrawablePadding(5);
                ((KMBTextView) columnRows[0]).setTextColor(getResources().getColor(com.brivibex.kmb.R.color.forex_blue));
                ((KMBTextView) columnRows[0]).setTextSize(15);
                ((KMBTextView) columnRows[0]).setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                ((KMBTextView) columnRows[0]).setTypeface(null, Typeface.BOLD);
                ((KMBTextView) columnRows[1]).setTextColor(getResources().getColor(com.brivibex.kmb.R.color.forex_green));
                ((KMBTextView) columnRows[1]).setTextSize(15);
                ((KMBTextView) columnRows[1]).setGravity(Gravity.LEFT);
                ((KMBTextView) columnRows[1]).setTypeface(null, Typeface.BOLD);
                ((KMBTextView) columnRows[2]).setTextColor(getResources().getColor(com.brivibex.kmb.R.color.forex_red));
                ((KMBTextView) columnRows[2]).setTextSize(15);
                ((KMBTextView) columnRows[2]).setGravity(Gravity.LEFT);
                ((KMBTextView) columnRows[2]).setTypeface(null, Typeface.BOLD);

                ((LinearLayout) columnRows[3]).setVisibility(View.GONE);
                ((LinearLayout) columnRows[4]).setPadding(5, 5 , 5 , 5);

            }
        });
        rateList.setAdapter(rateAdapter);

    }
    private void loadRates(){
         // The dialog is shown before the request starts so that it covers the whole load.
         showProgressDialog(getLabel("CR_LOADING_MSG"), true);
        rateLoader.load();
    }


    @Override
    public void onResponseValid(Object response) {
        // The base handling runs first; this screen then filters for its own service.
        super.onResponseValid(response);
        JSONResponse jsonResponse = (JSONResponse) response;
        // Group and name are compared ignoring case; responses from any other service leave the
        // list unchanged.
        if (jsonResponse.getServiceGroup().equalsIgnoreCase("ForexRates") && jsonResponse.getServiceName().equalsIgnoreCase("Base")){
                // A failed cast or a null rate list is caught and printed, and
                // notifyDataSetChanged is then skipped.
                try {
                    ForexRatesBaseResponse forexRatesBaseResponse = (ForexRatesBaseResponse) jsonResponse.getResponse();
                    List<ForexRate> forexRatesList = forexRatesBaseResponse.getForexRates();
                    // Rows are appended, so a second matching response adds its rates after those
                    // already shown.
                    for(int i=0;i<forexRatesList.size();i++){
                        currentRow = new MenuItem();
                        currentRow.setCurrency(forexRatesList.get(i).getCurrency());
                        currentRow.setBuyPrice(forexRatesList.get(i).getBuyPrice());
                        currentRow.setSellPrice(forexRatesList.get(i).getSellPrice());
                        rateAdapter.add(currentRow);
                    }
                    // One refresh after all rows are added, rather than one per row.
                    rateAdapter.notifyDataSetChanged();
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
    }

}
