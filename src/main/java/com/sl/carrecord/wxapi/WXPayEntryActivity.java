/*
 * The WeChat SDK parses each incoming intent and delivers the payment response to onResp. The app
 * id comes from preferences under "appid", so it must be stored before a payment starts.
 */
package com.sl.carrecord.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sl.carrecord.ui.wechat.PayBackCallActivity;
import com.sl.carrecord.util.SPUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果回调页：把结果码交给 PayBackCallActivity 显示
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, SPUtils.getInstance(this).getString("appid", ""));
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent current when this activity is reused for another result.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Intent intent = new Intent(this, PayBackCallActivity.class);
        // errCode goes as an int extra under "errcode", and the receiving screen interprets it.
        intent.putExtra("errcode", resp.errCode);
        startActivity(intent);
        // Finishing at once keeps this pass-through screen out of the back stack.
        finish();
    }
}
