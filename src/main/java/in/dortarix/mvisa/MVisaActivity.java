/*
 * Hosts a WebView-based screen inside dui_container, locked to portrait, with an optional header
 * view supplied by the caller. start passes the init bundle as an intent extra and the header view
 * through a static field. onCreate attaches that header, wires a ConsoleLogger, builds an
 * MVisaBridge from the init data and loads the page URL. Lifecycle event names are passed to
 * dui.c, and the activity ends with RESULT_CANCELED plus an mVisaStatus extra.
 */
package in.dortarix.mvisa;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import in.dortarix.mystique.d;
import in.dortarix.mystique.e;

public class MVisaActivity extends Activity {

    /**
     * Static, so once debug mode replaces it with the local server address, it stays that way for
     * later instances in the same process.
     */
    private static String url = "file:///android_asset/mvisa.html";
    private boolean backEnabled = true;
    private d dui;
    private Bundle initData;
    private ConsoleLogger bridge;
    private MVisaBridge qrHelper = null;
    /**
     * Set by start before the activity is launched and read in onCreate.
     */
    public static View headerView = null;

    public static void start(Bundle initData, Activity context,View headerView) {
        Intent intent = new Intent(context, MVisaActivity.class);
        intent.putExtra("initData", initData);
        MVisaActivity.headerView = headerView;
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.mvisa_activity_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        FrameLayout duicontainer = (FrameLayout) findViewById(R.id.dui_container);
        addHeaderView();
        bridge = new ConsoleLogger();

        dui = new d(this, duicontainer, null, new e() {
            @Override
            public void a(String s, String msg) {
                bridge.debugLog(s, msg);
                bridge.debugError(s, msg);
            }
        });

        d.a(new ConsoleLogger());

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            initData = extras.getBundle("initData");
        }

        // When mvisa_app_debuggable is true, WebView remote debugging is turned on (KitKat and
        // later only). The page is then loaded from port 8080 of the mvisa_local_url host instead
        // of the bundled asset.
        if (getResources().getBoolean(R.bool.mvisa_app_debuggable)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
            url = "http://" + getResources().getString(R.string.mvisa_local_url) + ":8080/index.html";
        }

        qrHelper = new MVisaBridge(MVisaActivity.this, dui, initData);
        dui.a(qrHelper, "MVisa");
        dui.b(url);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (dui != null) {
            dui.c("onResume");
        }
    }

    @Override
    protected void onPause() {
        if (dui != null) {
            dui.c("onPause");
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (dui != null) {
            dui.c("onDestroy");
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (backEnabled) {
            // This runs before super.onBackPressed, so the back_pressed result is recorded first.
            finishWithStatus("back_pressed");
            if (dui != null) {
                qrHelper.closeQRScanner();
                dui.a();
            }
            super.onBackPressed();
        } else {
            if (qrHelper.isBackButtonEnabled()) {
                dui.d();
            }
        }
    }


    public void setBackEnabled(boolean backEnabled) {
        this.backEnabled = backEnabled;
    }

    public void finishWithStatus(String s) {
        Intent intent = new Intent();
        intent.putExtra("mVisaStatus", s);
        setResult(RESULT_CANCELED,intent);
        finish();
    }

    public void addHeaderView() {
        LinearLayout headerContainer = (LinearLayout) findViewById(R.id.kotak_header);
        if (headerView != null) {
            // A view can have only one parent, so it is first detached from wherever an earlier
            // instance of this activity added it.
            if (headerView.getParent() != null) {
                ((ViewGroup) headerView.getParent()).removeView(headerView);
            }
            headerContainer.addView(headerView);
        }
    }
}
