/*
 * Shows a web page inside a ProgressWebView under a toolbar whose back button closes the screen.
 * initData sets the title, then builds the page address from the launching intent's extras and
 * stored region codes and loads it. The fields it uses are filled by ButterKnife.bind in onCreate.
 * Links clicked in the page open in the same view.
 */
package com.sl.carrecord.ui.search;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sl.carrecord.R;
import com.sl.carrecord.base.BaseActivity;
import com.sl.carrecord.base.BasePresenter;
import com.sl.carrecord.view.ProgressWebView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class MapActivity extends BaseActivity {

    @Bind(R.id.toolbar_back)
    RelativeLayout toolbarBack;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right)
    TextView toolbarRight;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.pwb_map)
    ProgressWebView webView;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_map;
    }

    @Override
    public void initData() {
        super.initData();
        toolbarTitle.setText("轨迹回放");
        initWebView();
    }

    private void initWebView() {

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Disabling the cache makes every load fetch the page again, and wide viewport with
        // overview mode fits the page's width to the screen.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT > 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, hence the +1; month and day are not zero-padded.
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        String start = year + "-" + month + "-" + day + " 00:00:00";
        String end = year + "-" + month + "-" + day + " 23:59:59";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String type = "0";
        String areaNo = "";
        String url="";
        String code = spUtils.getString("ProvinceRegionCode", "");
        try {
            // With no code extra, the trip page is requested for the car number passed as carno,
            // with the stored province code as area and type 0. A missing carno is concatenated as
            // the text null.
            if (getIntent().getStringExtra("code") == null) {
                url = "http://open.carplatform.example/smart/trips/mobile?car_no=" + getIntent().getStringExtra("carno") + "&area_no=" + code + "&type="+type ;
            } else {

                // Only this exact code value switches to the live map; any other non-null code
                // leaves url empty.
                if (getIntent().getStringExtra("code").equals("0x001")) {
                    // Picks the most specific stored region: county when county, city and province
                    // are all set, city when only county is empty, and province in every other
                    // case, for example county set but city empty.
                    if (!spUtils.getString("CountyRegionCode", "").equals("") && !spUtils.getString("CityRegionCode", "").equals("") && !spUtils.getString("ProvinceRegionCode", "").equals("")) {
                        areaNo = spUtils.getString("CountyRegionCode", "");
                    } else if (spUtils.getString("CountyRegionCode", "").equals("") && !spUtils.getString("CityRegionCode", "").equals("") && !spUtils.getString("ProvinceRegionCode", "").equals("")) {
                        areaNo = spUtils.getString("CityRegionCode", "");
                    } else {
                        areaNo = spUtils.getString("ProvinceRegionCode", "");
                    }


                    toolbarTitle.setText("实时信息");
                    url = "http://qua.carplatform.example/smart/live-map/mobile?area_no=" + areaNo;
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        Log.i("qwe", url);
        webSettings.setBlockNetworkImage(false);

        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            // 点击的链接在当前 WebView 中加载
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Loading the clicked address here and returning true keeps navigation inside this
                // WebView instead of handing it to another app.
                webView.loadUrl(url);

                return true;
            }

        });
    }

    @Override
    public void initListener() {
        super.initListener();
        toolbarBack.setOnClickListener((v -> {
            MapActivity.this.finish();
        }));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
