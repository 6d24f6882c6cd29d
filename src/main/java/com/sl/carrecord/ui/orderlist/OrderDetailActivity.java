/*
 * Shows one order passed in through the launching Intent and lets the user cancel it. init reads
 * the order bean from the Intent extra. initView fills the bound views and picks which shipping
 * rows and whether the pay button to show, from the order's status and operation type.
 * initListener wires that button to request, which sends an encrypted cancel call on an IO thread
 * and handles the reply on the main thread. Each reply, error or refused click posts a message to
 * handler, which re-enables the button and, on message 0, marks the order cancelled.
 */
package com.sl.carrecord.ui.orderlist;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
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
import com.sl.carrecord.bean.result.GetOrderListResult;
import com.sl.carrecord.bean.result.GetWeChatForServerResult;
import com.sl.carrecord.ui.wechat.utils.Utils;
import com.sl.carrecord.util.Des;
import com.sl.carrecord.util.SPUtils;
import com.sl.carrecord.util.UIUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderDetailActivity extends BaseActivity {

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.tv_order_number)
    TextView order_number;
    @Bind(R.id.tv_order_time)
    TextView order_time;
    @Bind(R.id.tv_order_detail_phone)
    TextView order_detail_phone;
    @Bind(R.id.tv_order_detail_address)
    TextView order_detail_address;
    @Bind(R.id.tv_order_price)
    TextView tv_order_price;
    @Bind(R.id.tv_product_name)
    TextView product_name;
    @Bind(R.id.tv_phone_name)
    TextView phone_name;
    @Bind(R.id.tv_phone_Status)
    TextView phone_Status;
    @Bind(R.id.tv_go_pay)
    TextView go_pay;
    @Bind(R.id.rl_sum_price)
    RelativeLayout rl_sum_price;
    @Bind(R.id.pv_order_totalmoney)
    TextView pv_order_totalmoney;
    @Bind(R.id.rl_sum_yf)
    RelativeLayout rl_sum_yf;
    @Bind(R.id.tv_order_yf)
    TextView tv_order_yf;
    @Bind(R.id.rv_state_key)
    RelativeLayout rv_state_key;
    @Bind(R.id.tv_state)
    TextView tv_state;
    @Bind(R.id.rv_kdgs_key)
    RelativeLayout rv_kdgs_key;
    @Bind(R.id.tv_kdgs)
    TextView tv_kdgs;
    @Bind(R.id.rl_kddh_key)
    RelativeLayout rl_kddh_key;
    @Bind(R.id.tv_kddh)
    TextView tv_kddh;
    /**
     * The launching Intent has to carry a serializable order under "orderdetil". initView and
     * request dereference this field without a null check.
     */
    private GetOrderListResult.MyJsonModelBean.MyModelBean modelBean;

    @Override
    public void init() {
        super.init();
        modelBean = (GetOrderListResult.MyJsonModelBean.MyModelBean) getIntent()
                .getSerializableExtra("orderdetil");
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; request calls ApiRetrofit directly.
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        toolbarTitle.setText("订单详情");
        Log.i("asdsd", "initView: "+modelBean.getTimeUpdated());
        Log.i("asdsd", "initView: "+modelBean.getOrderPrice());
        Log.i("asdsd", "initView: "+modelBean.getRegionFullName());
        Log.i("asdsd", "initView: "+modelBean.getCityRegionID());
        Log.i("asdsd", "initView: "+modelBean.getCountyRegionID());
        Log.i("asdsd", "initView: "+modelBean.getShippingAddress());
        order_number.setText(modelBean.getOrderCode());
        // Replaces the T between date and time in the server timestamp with a U+2000 space, so a
        // value of the form dateTtime displays as date time. replace changes every T, not only the
        // first.
        order_time.setText(modelBean.getTimeUpdated().replace("T","\u2000"));
        order_detail_phone.setText(modelBean.getReceiverName());
        // Region name and street address are joined with no separator between them.
        order_detail_address.setText(modelBean.getRegionFullName()+ modelBean.getShippingAddress());
        tv_order_price.setText(String.valueOf(modelBean.getOrderPrice()) + "元");
        product_name.setText("定位设备");
        phone_name.setText(modelBean.getReceiverTel());
        // The total is computed here as quantity times unit price rather than taken from
        // getOrderPrice. For example, quantity 3 at unit price 20 shows 60 followed by the
        // currency unit, in whatever form String.valueOf gives for the product's type.
        pv_order_totalmoney.setText(String.valueOf(modelBean.getOrderNum() * modelBean.getUnitPrice())+"元");
        tv_order_yf.setText(String.valueOf(modelBean.getFreightPrice()) + "元");
        // Status 1 is labelled paid, 0 unpaid and 2 cancelled. The state, courier and tracking
        // rows are shown only for status 1 with operation type 1. They are hidden for status 0,
        // status 2, or status 1 with operation type 0. Any other combination leaves them as the
        // layout defines them.
        if (modelBean.getStatus() == 1) {
            phone_Status.setText("支付成功");
        if (modelBean.getOperationType() == 1) {
            tv_state.setText("已发货");
            rv_state_key.setVisibility(View.VISIBLE);
            rv_kdgs_key.setVisibility(View.VISIBLE);
            tv_kdgs.setText(modelBean.getLogisticsCompany());
            rl_kddh_key.setVisibility(View.VISIBLE);
            tv_kddh.setText(modelBean.getLogisticsNumber());

        } else if (modelBean.getOperationType() == 0){
            tv_state.setText("未发货");
            rv_state_key.setVisibility(View.GONE);
            rv_kdgs_key.setVisibility(View.GONE);
            rl_kddh_key.setVisibility(View.GONE);
        }

        } else if (modelBean.getStatus() == 0) {
            phone_Status.setText("未支付");
            rv_state_key.setVisibility(View.GONE);
            rv_kdgs_key.setVisibility(View.GONE);
            rl_kddh_key.setVisibility(View.GONE);
        } else if (modelBean.getStatus() == 2) {
            phone_Status.setText("已取消");
            rv_state_key.setVisibility(View.GONE);
            rv_kdgs_key.setVisibility(View.GONE);
            rl_kddh_key.setVisibility(View.GONE);
        }

        // The pay button is hidden for a paid order and shown for an unpaid one. For status 2 or
        // any other value, its visibility is left as the layout sets it.
        if (modelBean.getStatus() == 1){
            go_pay.setVisibility(View.GONE);
        }else if (modelBean.getStatus() == 0){
            go_pay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initListener() {
        super.initListener();
        go_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabling and greying the button before the call blocks repeat taps. Only
                // handler re-enables it, so each path below ends by posting a handler message.
                go_pay.setEnabled(false);
                go_pay.setBackgroundResource(R.color.black_999);
                showProgressDialog("正在跳转……");
                // When Utils.isClickAllowed returns false, no request is sent. The dialog is
                // dismissed and message 1 restores the button without changing the order.
                if (Utils.isClickAllowed()) {
                    UIUtils.showToast("正在取消订单……",1000);
                    request();
                } else {
                    dismissProgressDialog();
                    handler.sendEmptyMessage(1);
                    UIUtils.showToast("正在取消订单……");
                }
            }
        });
    }


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==0){
                go_pay.setVisibility(View.GONE);
                phone_Status.setText("已取消");
            }
            // Both branches re-enable the button and restore its normal colour, undoing what
            // onClick changed.
            go_pay.setEnabled(true);
            go_pay.setBackgroundResource(R.color.btn_color);
        }
    };
    private void request() {
        // The request names the order only by its code. The user block carries the stored login
        // and user names, each an empty string when absent from preferences, plus the device id
        // and app version code.
        UpdateOrderStatusRequest orderStatusRequest = new UpdateOrderStatusRequest(modelBean.getOrderCode());
        Log.i("asdf : ",orderStatusRequest.toString());
        MyApiUserModelBean myApiUserModelBean = new MyApiUserModelBean(
                SPUtils.getInstance(OrderDetailActivity.this).getString("LoginName", ""),
                SPUtils.getInstance(OrderDetailActivity.this).getString("UserName", ""),
                UIUtils.getDeviceId(),
                UIUtils.getAppVersionCode()
        );
        BaseBean baseBean = new BaseBean("", myApiUserModelBean, orderStatusRequest);
        Log.i(TAG, new Gson().toJson(baseBean));
        // The whole BaseBean is serialized to JSON and encrypted with Des before sending. The call
        // runs on the IO scheduler and the callbacks on the main thread, so they can touch views
        // and dismiss the dialog directly.
        ApiRetrofit.getInstance()
                .CancelOrder(Des.encryptDES(new Gson().toJson(baseBean)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or stream failure leaves the order as shown and only restores
                        // the button.
                        dismissProgressDialog();
                        handler.sendEmptyMessage(1);
                        UIUtils.showToast("请检查网络");
                    }

                    @Override
                    public void onNext(String s) {
                        Log.i("asd", s.toString());
                        dismissProgressDialog();
                        // The reply is a Des-encrypted JSON string, decrypted before Gson maps it
                        // to the result bean.
                        GetWeChatForServerResult resultBean = new Gson().fromJson(Des.decryptDES(s), GetWeChatForServerResult.class);
                        if (resultBean.isIsSuccess()) {
                            // On success the handler marks the order cancelled and the screen then
                            // closes. On failure only the button is restored. The server's message
                            // is shown as a toast either way.
                            handler.sendEmptyMessage(0);
                            UIUtils.showToast(resultBean.getMessage());
                            finish();
                        } else {
                            handler.sendEmptyMessage(1);
                            UIUtils.showToast(resultBean.getMessage());
                        }
                    }
                });
    }
}
