/*
 * Base fragment for one dashboard tile, which holds a menu key taken from its arguments. loadData
 * runs setupTile, which reads the key, may inflate a fixed layout and title, and works out whether
 * the tile is locked. Subclasses then inflate their own content with inflateTile and call
 * requestData, which refuses while the tile is locked or in downtime. Responses and failures hide
 * the loader and show either content or an error text. Taps on the content or the lock overlay go
 * to onTileClicked, which routes by session and access.
 */
package com.brivibex.kmb.mobile.mykotak;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.app.AppUtils;
import com.brivibex.kmb.login.LoginRequestManager;
import com.brivibex.kmb.mobile.login.NewLoginScreen;
import com.brivibex.kmb.mobile.login.OldLoginscreen;
import com.brivibex.kmb.mobile.menu.MenuBaseFragment;
import com.brivibex.kmb.mobile.menu.MenuInformationScreen;
import com.brivibex.kmb.mobile.menu.MenuRouter;
import com.brivibex.kmb.mykotak.MyKotakAccessManager;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.network.NetworkRequest;
import com.brivibex.request.JSONResponse;
import com.brivibex.util.logging.Logger;
import com.brivibex.util.operation.AmountFormatter;

import java.util.ArrayList;
import java.util.List;

public class MykotakBaseTile extends MenuBaseFragment {

    /**
     * Keys that have a fixed layout in getTileLayout; registerTileKeys adds them on every
     * setupTile call.
     */
    private ArrayList<String> layoutKeys = new ArrayList<String>();

    private MyKotakAccessManager tileHelper;

    private LinearLayout progressLayout;

    private RelativeLayout lockLayout;

    private LinearLayout contentLayout;

    /**
     * Keys from getMpinOptionalValues, passed to isMpinRequired to decide locked.
     */
    private List<String> menuKeys;

    protected String menuKey;

    private KMBTextView errorMsgText;

    private KMBTextView tileNameText;

    /**
     * Set in setupTile and left false when the arguments carry no menu key; requestData refuses
     * while it is true.
     */
    protected boolean locked;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base layout holds the progress, lock, error, title and content views that bindViews
        // looks up; subclass content goes inside the content layout.
        View view = inflater.inflate(R.layout.mk_base_tile, null, false);
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {

        errorMsgText = (KMBTextView) view.findViewById(R.id.mkTileErrorMsgTxt);
        tileNameText = (KMBTextView) view.findViewById(R.id.tileNameTextView);
        lockLayout = (RelativeLayout) view.findViewById(R.id.mkTileLockLayout);
        progressLayout = (LinearLayout) view.findViewById(R.id.customProgressLayout);
        contentLayout = (LinearLayout) view.findViewById(R.id.mkTileContentLayout);
        tileHelper = new MyKotakAccessManager(context, presenter);
    }

    /**
     * Returns true to let a subclass send its request. A locked tile returns false at once. With a
     * session, a key in the downtime list hides the loader, shows the configured downtime message
     * and returns false; otherwise the content is made visible. Without a session none of this is
     * checked and true is returned.
     */
    protected boolean requestData() {

	    Logger.debug("Sending Request=" + menuKey);

        if (!locked) {
            if (hasSession()) {
                if (AppUtils.getDownTimeMenuList(context).contains(menuKey)) {
                    hideLoading();
                    errorMsgText.setText(AmountFormatter.formatMessage(AppUtils.getConfigMessage(context, "EDT0001")));
                    return false;
                }
                contentLayout.setVisibility(View.VISIBLE);
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * With no key, taps do nothing. With a session every key goes through navigateToMenu. Without
     * a session, open-access keys do too, the two keys named below open the login screen, and any
     * other key goes to navigateTo with FROM_MYKOTAK_NAV set.
     */
    protected void onTileClicked() {

        if (menuKey != null) {
            if (hasSession()) {
                navigateToMenu(menuKey);
            } else if (!hasSession() && tileHelper.isOpenAccess(menuKey)) {
                navigateToMenu(menuKey);
            } else if ((menuKey.equalsIgnoreCase("JIFI") || menuKey.equalsIgnoreCase("KOTAKOFFERS"))) {
                openLoginScreen();
            } else {
                Intent i = new Intent();
                i.putExtra("FROM_MYKOTAK_NAV", true);
                navigateTo(menuKey, i);
            }
        }
    }

    /**
     * Chooses NewLoginScreen when stored users are returned and OldLoginscreen when the list is
     * null or empty. The menu key rides along so login can continue to it.
     */
    private void openLoginScreen() {
        Intent i = null;
        if (LoginRequestManager.listStoredUsers(getActivity()) != null) {
            if (LoginRequestManager.listStoredUsers(getActivity()).length != 0) {
                i = new Intent(context, NewLoginScreen.class);
            } else {
                i = new Intent(context, OldLoginscreen.class);
            }
        } else {
            i = new Intent(context, OldLoginscreen.class);
        }

        i.putExtra("NAVIGATE_SCREEN_KEY", menuKey);
        // Request code 1 is the same code navigateToMenu uses for the screens it opens.
        startActivityForResult(i, 1);
    }

    /**
     * One key opens a dialog from the access manager instead of a screen. Any other key needs a
     * screen class from MenuRouter, or nothing happens. A key in the downtime list opens the
     * information screen with DOWN_TIME set instead of its own screen.
     */
    private void navigateToMenu(String menuKey) {

        if (menuKey.equalsIgnoreCase("KOTAKOFFERS")) {
            tileHelper.showKotakAppDialog();
        }

        else if (MenuRouter.getScreenClass(menuKey, context) != null) {

            Intent intent;
            if (AppUtils.getDownTimeMenuList(context).contains(menuKey)) {
                intent = new Intent(context, MenuInformationScreen.class);
                intent.putExtra("DOWN_TIME", true);
            } else {
                intent = new Intent();
                intent.setClass(context, MenuRouter.getScreenClass(menuKey, context));
                intent.putExtra("FROM_MYKOTAK_NAV", true);
            }

            // Both the downtime screen and the routed screen receive the key.
            intent.putExtra("MENU_KEY", menuKey);

            // When this activity is hosted inside a parent, the parent starts the screen and so
            // receives its result; otherwise this activity does.
            if (getActivity().getParent() == null) {
                getActivity().startActivityForResult(intent, 1);
            } else {
                getActivity().getParent().startActivityForResult(intent, 1);
            }
        }
    }

    /**
     * Uses getView(), so it only works after onCreateView. The spinner is hidden and only the
     * message text is shown, at size 14.
     */
    public void showLoading(String loadinMsg) {
        progressLayout.setVisibility(View.VISIBLE);
        ((ProgressBar) getView().findViewById(com.brivibex.kmb.R.id.progress_loading)).setVisibility(View.GONE);
        ((KMBTextView) getView().findViewById(com.brivibex.kmb.R.id.progress_text)).setVisibility(View.VISIBLE);
        ((KMBTextView) getView().findViewById(com.brivibex.kmb.R.id.progress_text)).setTextSize(14);
        ((KMBTextView) getView().findViewById(com.brivibex.kmb.R.id.progress_text)).setText(loadinMsg);
    }

    public void hideLoading() {
        progressLayout.setVisibility(View.GONE);
    }

    /**
     * Inflates layoutId with match-parent width and height and makes it the only child of the
     * content layout. If MenuRouter gives a nonzero icon for menuKey, it is set on the layout's
     * background icon view. Any exception from that icon step is swallowed, and the view is
     * returned so callers can look up their own fields.
     */
    protected View inflateTile(int layoutId) {

        View tileView = LayoutInflater.from(context).inflate(layoutId, null, false);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        tileView.setLayoutParams(lp);
        setTileContent(tileView);

        try {

            int iconId = MenuRouter.getMkIconId(menuKey);
            if (iconId != 0) {
                ((ImageView) tileView.findViewById(R.id.mkTileBGIcon)).setImageResource(iconId);
            }
        }catch (Exception e){
            // Layouts without a background icon are left unchanged
        }
        return tileView;
    }

    protected void setTileContent(View v) {
        // Removing first keeps exactly one content view, so a subclass that inflates after
        // setupTile replaces any fixed layout added there.
        contentLayout.removeAllViews();
        contentLayout.addView(v);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // setupTile runs here, before any subclass code that follows its super.loadData call, so
        // menuKey and locked are ready for requestData.
        setupTile();
    }

    protected void setupTile() {
        // Appends to layoutKeys on every call, so repeated setup adds duplicate entries; contains
        // still matches.
        registerTileKeys();
        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTileClicked();
            }
        });
        // The user id is passed with a session and the session token without one.
        if (hasSession()) {
            menuKeys = tileHelper.getMpinOptionalValues(getUserId());
        } else {
            menuKeys = tileHelper.getMpinOptionalValues(getSessionToken());
        }
        // Arguments must be set before loading; a missing MENU_KEY leaves the tile with no fixed
        // layout, no title and no lock.
        menuKey = getArguments().getString("MENU_KEY");
        if (menuKey != null) {

            // ADD_MORE gets neither a fixed layout nor a title, but it still goes through the lock
            // check.
            if (!menuKey.equalsIgnoreCase("ADD_MORE")) {
                // contains is exact-case while getTileLayout ignores case, so only keys in the
                // registered upper case get a fixed layout.
                if (layoutKeys.contains(menuKey)) {
                    inflateTile(getTileLayout(menuKey));
                }
                // A key with no title hides the title view: TDVIEW, for example, gets no title,
                // while ACCOVR shows "Account Overview".
                if (getTileTitle(menuKey) == null) {
                    tileNameText.setVisibility(View.GONE);
                } else {
                    tileNameText.setVisibility(View.VISIBLE);
                    tileNameText.setText(getTileTitle(menuKey));
                }
            }

            locked = tileHelper.isMpinRequired(hasSession(), menuKey, menuKeys);
            // The lock overlay takes taps itself and sends them to onTileClicked, the same handler
            // the content uses.
            if (locked) {
                lockLayout.setVisibility(View.VISIBLE);
                lockLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onTileClicked();
                    }
                });
            } else {
                lockLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns a fixed English title for most keys and a localized string for two; unknown keys
     * give null.
     */
    private String getTileTitle(String menuKey) {

        if (menuKey.equalsIgnoreCase("ACCOVR")) {
            return "Account Overview";
        } else if (menuKey.equalsIgnoreCase("ACCACT")) {
            return "Account Activity";
        } else if (menuKey.equalsIgnoreCase("FRXRT")) {
            return "Forex Rates";
        } else if (menuKey.equalsIgnoreCase("TDRTS")) {
            return "Term Deposit Rates";
        } else if (menuKey.equalsIgnoreCase("CCACCSUM")) {
            return "Credit Card Summary";
        } else if (menuKey.equalsIgnoreCase("BPPAY")) {
            return "Pay Due Bills";
        } else if (menuKey.equalsIgnoreCase("IMPSMMID")) {
            return "View / Modify MMID";
        } else if (menuKey.equalsIgnoreCase("MKTDATA")) {
            return "Market Data";
        } else if (menuKey.equalsIgnoreCase("BPINSTPAY")) {
            return "Pay Your Bills Instantly";
        } else if (menuKey.equalsIgnoreCase("IVMYINV")) {
            return "My Investments";
        } else if (menuKey.equalsIgnoreCase("PUSHNF")) {
            return "Notifications";
        } else if (menuKey.equalsIgnoreCase("MCFB")) {
            return getLocalizedString(menuKey);
        } else if (menuKey.equalsIgnoreCase("IMPSMP")) {
            return "IMPS Merchant Payment";
        } else if (menuKey.equalsIgnoreCase("TDCALC")) {
            return "TD Calculator";
        } else if (menuKey.equalsIgnoreCase("CCSTMT")) {
            return "Credit Card Transactions";
        } else if (menuKey.equalsIgnoreCase("ONEVIEW")) {
            return getLocalizedString(menuKey);
        }

        return null;
    }

    @Override
    public void onFailure(int requestCode, String errorMessage, Object errorObject, NetworkRequest e) {
        // Each failure or info callback hides the loader and puts the text it receives into the
        // error view; the content is left as it was.
        hideLoading();
        errorMsgText.setText(errorMessage);
    }

    @Override
    public void onInfoAction54(int message, String state, JSONResponse jsonResponse) {
        hideLoading();
        errorMsgText.setText(state);
    }

    @Override
    public void onInfoActionDefault(int message, String state, JSONResponse jsonResponse) {
        hideLoading();
        errorMsgText.setText(state);
    }

    @Override
    public void onResponseValid(Object response) {
        super.onResponseValid(response);
        // Subclasses call this first, so the loader is gone and the data container is visible
        // before they bind their items.
        hideLoading();
        contentLayout.setVisibility(View.VISIBLE);
        ((RelativeLayout) getView().findViewById(R.id.tileDataContainer)).setVisibility(View.VISIBLE);
    }

    /**
     * Returns 0 for an unlisted key; setupTile only calls it for keys in layoutKeys, which holds
     * the same twenty keys.
     */
    private int getTileLayout(String menuKey) {
        if (menuKey.equalsIgnoreCase("TDVIEW")) {
            return R.layout.mk_tile_view_td;
        } else if (menuKey.equalsIgnoreCase("FNDTR")) {
            return R.layout.mk_tile_transfer_money;
        } else if (menuKey.equalsIgnoreCase("IMPSFT")) {
            return R.layout.mk_tile_imps_fundtfr;
        }  else if (menuKey.equalsIgnoreCase("IMPSMP")) {
            return R.layout.mk_tile_merchant_payment;
        } else if (menuKey.equalsIgnoreCase("IMPSGOTP")) {
            return R.layout.mk_tile_gotp;
        } else if (menuKey.equalsIgnoreCase("CQREQ")) {
            return R.layout.mk_tile_cheque_status;
        } else if(menuKey.equalsIgnoreCase("TDOPN")){
            return R.layout.mk_tile_opn_td;
        } else if (menuKey.equalsIgnoreCase("TDCALC")) {
            return R.layout.mk_tile_td_cal;
        } else if (menuKey.equalsIgnoreCase("STREQ")) {
            return R.layout.mk_tile_bank_statements;
        } else if (menuKey.equalsIgnoreCase("CCPYMT")) {
            return R.layout.mk_tile_cc_payment;
        } else if (menuKey.equalsIgnoreCase("IVPURREQ")) {
            return R.layout.mk_tile_purchase_mf;
        } else if (menuKey.equalsIgnoreCase("IVREDREQ")) {
            return R.layout.mk_tile_mf_redemption;
        } else if (menuKey.equalsIgnoreCase("CCSTMT")){
            return R.layout.mk_tile_view_lst_stmt;
        } else if (menuKey.equalsIgnoreCase("DCREQ")) {
            return R.layout.mk_tile_bank_lossofcard;
        } else if (menuKey.equalsIgnoreCase("CCLOSTORDMGD")) {
            return R.layout.mk_tile_cc_lossofcard;
        } else if (menuKey.equalsIgnoreCase("BPDTHRC")) {
            return R.layout.mk_tile_dth_recharge;
        } else if (menuKey.equalsIgnoreCase("BPMOBRC")) {
            return R.layout.mk_tile_mobile_recharge;
        }else if (menuKey.equalsIgnoreCase("KOTAKOFFERS")) {
            return R.layout.mk_tile_kotak_offers;
        }else if (menuKey.equalsIgnoreCase("MCFB")) {
            return R.layout.mk_tile_goibibo;
        }else if (menuKey.equalsIgnoreCase("IVLSTNAV")) {
            return R.layout.mutualfund_mk_tile;
        }
        return 0;
    }

    private void registerTileKeys() {

        layoutKeys.add("TDVIEW");
        layoutKeys.add("FNDTR");
        layoutKeys.add("IMPSFT");
        layoutKeys.add("IMPSMP");
        layoutKeys.add("IMPSGOTP");
        layoutKeys.add("CQREQ");
        layoutKeys.add("TDOPN");
        layoutKeys.add("TDCALC");
        layoutKeys.add("STREQ");
        layoutKeys.add("CCPYMT");
        layoutKeys.add("IVPURREQ");
        layoutKeys.add("IVREDREQ");
        layoutKeys.add("CCSTMT");
        layoutKeys.add("DCREQ");
        layoutKeys.add("CCLOSTORDMGD");
        layoutKeys.add("BPDTHRC");
        layoutKeys.add("BPMOBRC");
        layoutKeys.add("KOTAKOFFERS");
        layoutKeys.add("MCFB");
        layoutKeys.add("IVLSTNAV");
    }

}
