/*
 * Shows the outcome of a payment from the integer errcode passed in the launching intent, where 0
 * means success. provideContentViewId reads that code, and initData then switches the layout
 * between an order summary and a failure notice. On success the summary is filled from order
 * values kept in shared preferences, and requestMethord sends the order code to the server through
 * ApiRetrofit, handling the reply on the main thread. In either case the single button goes back
 * to ProductInfoActivity and closes this screen.
 */
package com.sl.carrecord.ui.wechat;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.sl.carrecord.R;
import com.sl.carrecord.api.ApiRetrofit;
import com.sl.carrecord.base.BaseActivity;
import com.sl.carrecord.base.BasePresenter;
import com.sl.carrecord.bean.request.BaseBean;
import com.sl.carrecord.bean.request.MyApiUserModelBean;
import com.sl.carrecord.bean.request.UpdateOrderStatusRequest;
import com.sl.carrecord.bean.result.UpdateOrderStatusResult;
import com.sl.carrecord.ui.wechat.utils.Utils;
import com.sl.carrecord.util.SPUtils;
import com.sl.carrecord.util.UIUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PayBackCallActivity extends BaseActivity {
    /**
     * The view fields are package-private because PayBackCallActivity$$ViewBinder assigns them
     * directly.
     */
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.buy_again)
    Button buyAgain;

    @Bind(R.id.order_code)
    TextView orderCode;
    @Bind(R.id.product_name)
    TextView orderName;
    @Bind(R.id.order_number)
    TextView orderNumber;
    @Bind(R.id.order_price)
    TextView orderPrice;
    @Bind(R.id.order_time)
    TextView timeStamp;
    @Bind(R.id.iv_pay_callback)
    ImageView iv_pay_callback;
    @Bind(R.id.tv_pay_callback)
    TextView tv_pay_callback;
    @Bind(R.id.lv_order_message)
    LinearLayout lv_order_message;
    @Bind(R.id.tv_shuoming)
    TextView tv_shuoming;

    /**
     * Copies of the stored order values, filled only on the success path of initData.
     */
    private String str_orderCode;
    private String str_orderName;
    private String str_orderNumber;
    private String str_orderPrice;
    private String str_timestamp;
    private int errcode;

    @Override
    protected int provideContentViewId() {

        Intent intent = getIntent();
        //支付结果码，0 为成功
        errcode = intent.getIntExtra("errcode", -100);
        Log.i(TAG, "asd: *****errStr:" + errcode + "********");
        return R.layout.activity_paysuccess;
    }


    @SuppressLint("ResourceType")
    @Override
    public void initData() {
        super.initData();
        // Only 0 counts as success; -1 and every other value, including the -100 default, take the
        // failure branch.
        if (errcode == 0) {
            buyAgain.setText("再次购买");
            lv_order_message.setVisibility(View.VISIBLE);
            toolbarTitle.setText("支付成功");
            tv_pay_callback.setText("订单支付成功!");
            iv_pay_callback.setImageResource(R.mipmap.paysuccess);
            tv_shuoming.setVisibility(View.GONE);
            // Each value read from spUtils falls back to an empty string when its key is absent;
            // the timestamp string goes through Utils.times before display.
            str_orderCode = spUtils.getString("ordercode", "");
            str_orderName = "定位设备";
            str_orderNumber = spUtils.getString("count", "");
            str_orderPrice = spUtils.getString("orderprice", "");
            str_timestamp = spUtils.getString("timestamp", "");
            Log.i("asd", "str_orderCode: " + str_orderCode + "str_orderNumber:" + str_orderNumber);
            orderCode.setText(str_orderCode);
            orderName.setText(str_orderName);
            orderNumber.setText(str_orderNumber);
            timeStamp.setText(Utils.times(str_timestamp));
            orderPrice.setText(str_orderPrice);
            // The server update is sent only after a success result.
            requestMethord();
        } else {
            tv_pay_callback.setText("订单支付失败!");
            tv_shuoming.setVisibility(View.VISIBLE);
            lv_order_message.setVisibility(View.GONE);
            toolbarTitle.setText("支付失败");
            iv_pay_callback.setImageResource(R.mipmap.payfail);
            // -1 labels the button to pay again, while other failure codes label it to buy again;
            // the explanation text is the same in both.
            if (errcode == -1) {
                buyAgain.setText("重新支付");
                tv_shuoming.setText("您的订单支付出现异常啦，请重新购买");
            } else {
                tv_shuoming.setText("您的订单支付出现异常啦，请重新购买");
                buyAgain.setText("重新购买");
            }

        }

    }

    private void requestMethord() {
        // The order code is read from spUtils under the same ordercode key used in initData, while
        // login and user names come from SPUtils.getInstance(this); BaseBean's first argument is
        // sent as an empty string.
        UpdateOrderStatusRequest updateOrderStatusRequest = new UpdateOrderStatusRequest(spUtils.getString("ordercode", ""));
        MyApiUserModelBean myApiUserModelBean = new MyApiUserModelBean(SPUtils.getInstance(this).getString("LoginName", ""), SPUtils.getInstance(this).getString("UserName", ""), UIUtils.getDeviceId(), UIUtils.getAppVersionCode());
        BaseBean baseBean = new BaseBean("", myApiUserModelBean, updateOrderStatusRequest);
        Gson gson = new Gson();
        Log.i("asd", gson.toJson(baseBean));

        // The request body is the Gson JSON of baseBean, serialized a second time after the log
        // line above.
        ApiRetrofit.getInstance().UpdateOrderStatus(gson.toJson(baseBean))
                .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any transport or stream error only shows a network toast, with no retry.
                        UIUtils.showToast("请检查网络");
                    }

                    @Override
                    public void onNext(String s) {
                        Log.i("asdff", s.toString());
                        dismissProgressDialog();
                        //解析数据
                        Gson gson = new Gson();
                        UpdateOrderStatusResult result = gson.fromJson(s, UpdateOrderStatusResult.class);
                        // A successful update needs no UI change; a failed one shows the server's
                        // message in a toast.
                        if (result.isIsSuccess()) {
                            return;
                        } else {
                            UIUtils.showToast(result.getMessage());
                            return;
                        }
                    }
                });
    }

    @Override
    public void initListener() {
        super.initListener();
        // The same action follows success or failure: open the product page again and finish this
        // activity so it does not stay on the back stack.
        buyAgain.setOnClickListener(view -> {
                    startActivity(new Intent(PayBackCallActivity.this, ProductInfoActivity.class));
                    finish();
                }

        );

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
