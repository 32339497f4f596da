/*
 * Loads the customer records that the provider's Crns table exposes and reports them to a
 * CRNDetailsCallback. setListener stores the callback and starts the query straight away, so
 * loadCrns relies on a listener already being set. Each cursor row is copied into a CRNDetails
 * object, and the whole list is delivered in one onDetailsLoaded call.
 */
package com.brivibex.kbank.apptoapp.service;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.brivibex.kbank.apptoapp.callback.CRNDetailsCallback;
import com.brivibex.kbank.apptoapp.callback.CursorCallback;
import com.brivibex.kbank.apptoapp.content.ContentQueryHelper;
import com.brivibex.kbank.apptoapp.model.CRNDetails;

import java.util.ArrayList;

public class CrnLoader {

    private CRNDetailsCallback listener;
    private Context context;

    public CrnLoader(Context context) {
        this.context = context;
    }

    public void setListener(CRNDetailsCallback listener) {
        this.listener = listener;
        loadCrns();
    }

    public void loadCrns() {
        final Uri URI = Uri.parse("content://com.brivibex.kbank.mobile.provider.MSFDataProvider/Crns");
        ContentQueryHelper manager = new ContentQueryHelper(context);
        manager.query(URI, new CursorCallback() {
            @Override
            public void handleCursor(Cursor cursor) {
                ArrayList<CRNDetails> list = new ArrayList<>();
                String appId = "";
                // A null or empty cursor reports a registration error instead. Otherwise each row
                // becomes one CRNDetails, and the appId reported is the one from the last row.
                if (cursor != null && cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        CRNDetails details = new CRNDetails();
                        details.setCrn(cursor.getString(cursor.getColumnIndex("crn")));
                        details.setMaskedCRN(cursor.getString(cursor.getColumnIndex("crnMasked")));
                        details.setCrnName(cursor.getString(cursor.getColumnIndex("crnName")));
                        details.setCrnType(cursor.getString(cursor.getColumnIndex("crnType")));
                        details.setBitmap(cursor.getBlob(cursor.getColumnIndex("crnImage")));
                        details.setPrimary();
                        list.add(details);
                        appId = cursor.getString(cursor.getColumnIndex("appId"));
                    }
                    listener.onDetailsLoaded(list, appId);
                } else {
                    listener.onError("No CRN is registered with your ExampleBank application. Please register to continue.");
                }
            }
        });
    }
}
