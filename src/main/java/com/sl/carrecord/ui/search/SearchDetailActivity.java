/*
 * Shows one vehicle's record details as a web page rather than as native views. initData sets the
 * title and builds the page URL from the VehicleID extra that SearchAdapter puts in the intent. It
 * encrypts that id with Des and loads the result into the bound ProgressWebView. The screen has no
 * presenter.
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
import com.sl.carrecord.api.ApiRetrofit;
import com.sl.carrecord.base.BaseActivity;
import com.sl.carrecord.base.BasePresenter;
import com.sl.carrecord.util.Des;
import com.sl.carrecord.view.ProgressWebView;

/**
 * show 车辆详情
 */
public class SearchDetailActivity extends BaseActivity {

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
    public void initData() {
        super.initData();
        toolbarTitle.setText("备案详情");
        initWebView();
    }

    private void initWebView() {
        WebSettings settings = webView.getSettings();
        //如果访问的页面中有Javascript，则webview必须设置支持Javascript。
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Caching is off, so each opening fetches the record again.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //当Html中的图片像素大于手机屏幕的像素   那么我们可以缩放一下
        settings.setUseWideViewPort(true); //将图片调整到适合webView的大小
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        //加载图片http和Https
        if (Build.VERSION.SDK_INT > 21) {
            // Lets the page load http resources, such as images, even when the page itself came
            // over https. The check only passes on API 22 and above.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        String url;
        // The page host follows the API base URL: one host is matched by prefix, another exactly,
        // and any other base falls back to a default host. All three send the same encrypted
        // RequestData query.
        if (ApiRetrofit.BASE_URL.startsWith("http://192.168.62.127")) {
            // Any '+' in the ciphertext becomes %2B, because a bare '+' in a query string is read
            // back as a space.
            url = "http://192.168.62.127/APPVehicle/VehicleInfo?RequestData=" + Des.encryptDES(getIntent().getStringExtra("VehicleID") + ",REQUEST_SECRET_PLACEHOLDER").replace("+", "%2B");
        } else if (ApiRetrofit.BASE_URL.equals("http://203.0.113.10:8689/api/")) {
            url = "http://203.0.113.10:8690/APPVehicle/VehicleInfo?RequestData=" + Des.encryptDES(getIntent().getStringExtra("VehicleID") + ",REQUEST_SECRET_PLACEHOLDER").replace("+", "%2B");
        } else {
            url = "http://tracker.example/APPVehicle/VehicleInfo?RequestData=" + Des.encryptDES(getIntent().getStringExtra("VehicleID") + ",REQUEST_SECRET_PLACEHOLDER").replace("+", "%2B");
        }
        Log.i("qwe", url);
        webView.getSettings().setBlockNetworkImage(false);
        webView.loadUrl(url);
        //当加载的网页需要重定向的时候就需要重写这个方法
        webView.setWebViewClient(new WebViewClient() {
            // Each link the page follows is loaded in this same view, and returning true stops the
            // system from handing it to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                webView.loadUrl(url);
                return true;
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_search_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


}
