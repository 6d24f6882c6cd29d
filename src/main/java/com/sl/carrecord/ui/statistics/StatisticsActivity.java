/*
 * Shows a statistics page in a web view for the signed-in user's role and region. initData sets
 * the title and builds a request from four stored integers. The request is serialized with Gson,
 * encrypted with Des, and loaded as the RequestData query parameter of a host chosen from the
 * configured API base URL. The toolbar back button and the system back key both step back through
 * the web history first, and close the activity only when there is none.
 */
package com.sl.carrecord.ui.statistics;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.sl.carrecord.R;
import com.sl.carrecord.api.ApiRetrofit;
import com.sl.carrecord.base.BaseActivity;
import com.sl.carrecord.base.BasePresenter;
import com.sl.carrecord.bean.request.StatisticsRequest;
import com.sl.carrecord.util.Des;
import com.sl.carrecord.view.ProgressWebView;

public class StatisticsActivity extends BaseActivity {


    @Bind(R.id.toolbar_back)
    RelativeLayout toolbarBack;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right)
    TextView toolbarRight;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.pwb_detail)
    ProgressWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        toolbarTitle.setText("备案统计");

        initWebView();
    }

    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Mixed content is allowed only when the SDK is above 21; lower versions keep the web
        // view's default.
        if (Build.VERSION.SDK_INT > 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }


        // A preference that was never stored reads as -1, so a user with no saved region sends -1
        // for that level.
        int RoleType = spUtils.getInt("RoleType", -1);
        int ProvinceRegionID = spUtils.getInt("ProvinceRegionID", -1);
        int CityRegionID = spUtils.getInt("CityRegionID", -1);
        int CountyRegionID = spUtils.getInt("CountyRegionID", -1);
        myModelBean = new StatisticsRequest.MyModelBean(RoleType, ProvinceRegionID, CityRegionID, CountyRegionID);
        statisticsRequest = new StatisticsRequest("YOUR_APP_KEY", myModelBean);
        String url = "";
        // The page host follows the API base: each of the three development bases selects one
        // fixed statistics host, and any other base selects the default host.
        if (ApiRetrofit.BASE_URL.startsWith("http://203.0.113.10:8099")) {
            // The encrypted text can contain '+', which a query string reads as a space, so each
            // one is escaped as %2B before the text is appended.
            url = "http://203.0.113.10:8071/APPVehicle/VehicleStatistics?RequestData=" + Des.encryptDES(new Gson().toJson(statisticsRequest)).replace("+", "%2B");
            Log.i("asdsdfs", "initWebView: " + url);
        } else if (ApiRetrofit.BASE_URL.startsWith("http://192.168.62.127")) {
            url = "http://203.0.113.10:8071/APPVehicle/VehicleStatistics?RequestData=" + Des.encryptDES(new Gson().toJson(statisticsRequest)).replace("+", "%2B");
        } else if (ApiRetrofit.BASE_URL.equals("http://203.0.113.20:8689/api/")) {
            url = "http://203.0.113.10:8071/APPVehicle/VehicleStatistics?RequestData=" + Des.encryptDES(new Gson().toJson(statisticsRequest)).replace("+", "%2B");
        } else {
            url = "http://tracker.example/APPVehicle/VehicleStatistics?RequestData=" + Des.encryptDES(new Gson().toJson(statisticsRequest)).replace("+", "%2B");
        }
        Log.i("qwe", url);
        webView.getSettings().setBlockNetworkImage(false);
        webView.loadUrl(url);
        // Set after loadUrl is called; links followed inside the page are loaded in this web view
        // rather than handed to another app.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                webView.loadUrl(url);
                return false;
            }
        });

    }

    StatisticsRequest statisticsRequest;
    StatisticsRequest.MyModelBean myModelBean;


    @Override
    public void onBackPressed() {
        // Back goes one page back while the web view has history; only on the first page does it
        // close the screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // Repeats onBackPressed so the toolbar arrow behaves like the system back key.
        toolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        // The search detail layout supplies the pwb_detail web view and the toolbar views bound by
        // StatisticsActivity$$ViewBinder.
        return R.layout.activity_search_detail;
    }
}
