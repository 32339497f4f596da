/*
 * Shows one offer banner. requestData sends an offer-details request for the customer's CRN.
 * onResponseValid takes the first offer's name, link, image URL and treatment code, then starts
 * BannerImageLoader to download the image off the main thread. showBanner receives the bitmap on
 * the main thread, hides the loading indicator and shows the name and image. A tap with menu key
 * "MKBANER" and a known link first reports the offer response through registerTileKeys, then opens
 * the link in DynamicWebMenu.
 */
package com.brivibex.kmb.mobile.mykotak;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brivibex.data.DataManager;
import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.mobile.DynamicWebMenu;
import com.brivibex.kmb.model.bannergetoffer.BannerGetOfferResponseResponse;
import com.brivibex.kmb.model.bannergetofferdetails.BannerGetOfferDetailsRequest;
import com.brivibex.kmb.model.bannergetofferdetails.BannerGetOfferDetailsResponse;
import com.brivibex.kmb.model.bannergetofferresponse.BannerGetOfferResponseRequest;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;
import com.brivibex.request.ServiceRequest;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BannerTile extends MykotakBaseTile {
    private KMBTextView nameText;
    /**
     * The banner fields stay null until an offer-details response sets them from its first offer.
     */
    String bannerName;
    String bannerUri;
    String bannerImageUrl;
    ImageView bannerImage;
    RelativeLayout bannerContainer;
    /**
     * Sent back with the offer response when the banner is tapped.
     */
    String treatmentCode;

    @Override
    protected void loadData() {
        super.loadData();

        openLoginScreen();
        requestData();


    }

    private void openLoginScreen() {

        View tileContent = inflateTile(R.layout.mk_tile_contextual_banner);
        bannerContainer = (RelativeLayout) tileContent.findViewById(R.id.commonContainer);
        nameText = (KMBTextView) tileContent.findViewById(R.id.mkBannerNameTxt);
        bannerImage = (ImageView) tileContent.findViewById(R.id.mkTileBGIcon);

    }

    @Override
    protected boolean requestData() {
        if (super.requestData()) {

            showLoading(getLocalizedString("KMB_LOADING"));
            String crn = getCrn();

            BannerGetOfferDetailsRequest request = new BannerGetOfferDetailsRequest();
            // The CRN is set only when it is not null; the request is sent either way.
            if (null != crn)
                request.setCRN(crn);
            BannerGetOfferDetailsRequest.sendRequest(request, context, presenter);

            return true;
        }
        return false;
    }

    @Override
    public void onResponseValid(Object data) {
        super.onResponseValid(data);
        JSONResponse response = (JSONResponse) data;
        if ("Banner".equalsIgnoreCase(response.getServiceGroup())
                && "GetOfferDetails".equalsIgnoreCase(response.getServiceName())) {
            try {

                BannerGetOfferDetailsResponse bannerGetOfferResponse = (BannerGetOfferDetailsResponse) response.getResponse();
                // Only the first offer is used; an empty list throws and is caught, so the loader
                // never starts and showBanner, the only place here that hides the loading
                // indicator, is not reached.
                bannerName = bannerGetOfferResponse.getOfferDetails().get(0).getName();
                bannerUri = bannerGetOfferResponse.getOfferDetails().get(0).getUri();
                bannerImageUrl = bannerGetOfferResponse.getOfferDetails().get(0).getImage();
                treatmentCode = bannerGetOfferResponse.getOfferDetails().get(0).getTreatmentCode();

                // All four fields are assigned before the loader starts, so its background thread
                // reads a complete set.
                new BannerImageLoader().execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("Banner".equals(response.getServiceGroup())
                && "GetOfferResponse".equals(response.getServiceName())) {

        }
    }

    /**
     * Opens a connection to url and decodes the stream into a bitmap. It returns null if any step
     * throws or the data can't be decoded, and the stream and connection are closed in finally. It
     * blocks on the network and here runs only from the loader's background thread.
     */
    public Bitmap navigateToMenu(String url) {

        Bitmap bmp = null;
        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setDoInput(true);
            conn.connect();
            is = conn.getInputStream();
            bmp = BitmapFactory.decodeStream(is);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return bmp;
    }

    @Override
    public void onInfoActionDefault(int errorCode, String errorMessage, JSONResponse response) {
        super.onInfoActionDefault(errorCode, errorMessage, response);
        // After the base class's default info handling, the container's click listener is removed.
        bannerContainer.setOnClickListener(null);
    }

    private class BannerImageLoader extends AsyncTask<Void, Integer, Bitmap> {

        @Override
        protected Bitmap doInBackground(Void... params) {

            // Runs on a worker thread and reads bannerImageUrl, which is set before execute.
            return getTileTitle(bannerImageUrl);
        }

        @Override
        protected void onPostExecute(Bitmap image) {
            super.onPostExecute(image);
            // Runs on the main thread, so views may be updated here; a null image leaves the image
            // view empty.
            showBanner(image);

        }

        @Override
        protected void onProgressUpdate(Integer... params) {

        }
    }

    private Bitmap getTileTitle(String imageUrl) {
        return navigateToMenu(imageUrl);
    }

    private void showBanner(Bitmap image) {
        hideLoading();
        nameText.setText(bannerName);
        bannerImage.setImageBitmap(image);

    }

    @Override
    protected void onTileClicked() {
        super.onTileClicked();
        try {
            // bannerUri stays null until an offer has loaded, so taps before then do nothing; a
            // null menuKey throws and the catch absorbs it.
            if (menuKey.equals("MKBANER") && bannerUri != null) {
                // The offer response is sent before the page opens; its reply comes back to
                // onResponseValid.
                registerTileKeys();
                Intent bannerIntent = new Intent(context, DynamicWebMenu.class);
                bannerIntent.putExtra("MENU_KEY", menuKey);
                bannerIntent.putExtra("BANNER_URL", bannerUri);
                startActivity(bannerIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void registerTileKeys() {

        BannerGetOfferResponseRequest offerresponse = new BannerGetOfferResponseRequest();
        offerresponse.setCRN(getCrn());
        offerresponse.setTreatmentCode(treatmentCode);
        try {
            ServiceRequest serviceRequest = new ServiceRequest(context, offerresponse.toJSONObject());

            // Service group "Banner", name "GetOfferResponse" and version "1.0.0" route this
            // request; the group and name are the ones onResponseValid's second branch matches.
            serviceRequest.setServiceRoute("Banner", "GetOfferResponse", "1.0.0");
            serviceRequest.setResponseClass(BannerGetOfferResponseResponse.class);

            DataManager.getInstance(context).send(serviceRequest, presenter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
