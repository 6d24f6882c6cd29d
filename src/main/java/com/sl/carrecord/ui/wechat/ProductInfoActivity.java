/*
 * Lets the user pick a product quantity, shows a freight charge and a running total, and passes
 * them to WeChatPayActivity. The quantity lives in count, which the plus and minus buttons and the
 * text watcher on tvListCount all update; each path recomputes freight with initCount and the
 * total as 460 per unit plus that freight. initData takes the starting count and freight from the
 * texts already in the layout and loads five banner images into the slideshow.
 */
package com.sl.carrecord.ui.wechat;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.sl.carrecord.R;
import com.sl.carrecord.base.BaseActivity;
import com.sl.carrecord.base.BasePresenter;
import com.sl.carrecord.ui.wechat.utils.CountNumberView;

/**
 * 商品详请页
 */

public class ProductInfoActivity extends BaseActivity {
    @Bind(R.id.toolbar_back)
    RelativeLayout mBack;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.wechat_slideshowView)
    SlideShowView slideshowView;
    @Bind(R.id.minus)
    ImageView minus;
    @Bind(R.id.add)
    ImageView add;
    @Bind(R.id.tv_list_count)
    EditText tvListCount;
    @Bind(R.id.tv_list_priceValue)
    CountNumberView tv_totalMoney;
    @Bind(R.id.btn_addressConfirm)
    Button btn_commit;
    @Bind(R.id.edt_orderfreight)
    TextView orderfreight;
    /**
     * count mirrors the quantity field; fare holds the last freight computed by initCount.
     */
    private int count;
    double freight;
    private int fare;


    @Override
    protected int provideContentViewId() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return R.layout.activity_product_info;
    }

    @Override
    public void initData() {
        super.initData();
        toolbarTitle.setText("商品详情");
        count = Integer.valueOf(tvListCount.getText().toString());
        // The freight text is parsed and written back through String.valueOf of a double, so a
        // whole number gains a .0 suffix.
        freight = Double.parseDouble(orderfreight.getText().toString());
        orderfreight.setText(String.valueOf(freight));
        slideshowView.getImageUrlsTmp().clear();
        int[] imageurl = {R.mipmap.bannner_one, R.mipmap.bannner_two, R.mipmap.bannner_thre, R.mipmap.bannner_four, R.mipmap.bannner_five};
        for (int image : imageurl) {
            slideshowView.getImageUrlsTmp().add(image);
        }
        if (slideshowView.getImageUrlsTmp().size() > 0) {
            slideshowView.reinitUI(ProductInfoActivity.this);
            slideshowView.getSlideAdapter().notifyDataSetChanged();
        }

    }

    @Override
    public void initListener() {
        super.initListener();
        add.setOnClickListener(
                view -> {
                    // From zero or below the plus button jumps straight to 1; otherwise it adds
                    // one. The minus button below never goes under 1.
                    if (count > 0) {
                        count = count + 1;
                    } else {
                        count = 1;
                    }
                    // Setting the text also fires the text watcher added below, which parses the
                    // same number back into count and redraws freight and total.
                    tvListCount.setText(String.valueOf(count));
                    freight = initCount(count);
                    orderfreight.setText(String.valueOf(freight));
                    // The total is 460 times count plus the freight, shown with two decimals; for
                    // count 25 that is 11500 + 24 = 11524.00.
                    tv_totalMoney.showNumberWithAnimation((float) (460 * count + Integer.valueOf(initCount(count))), "%1$01.2f");
                }
        );
        minus.setOnClickListener(view -> {
            if (count > 1) {
                count = count - 1;
            } else {
                count = 1;
            }
            tvListCount.setText(String.valueOf(count));
            freight = initCount(count);
            orderfreight.setText(String.valueOf(freight));
            tv_totalMoney.showNumberWithAnimation((float) (460 * count + Integer.valueOf(initCount(count))), "%1$01.2f");
        });
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A count under 1, such as after typing 0 or clearing the field, blocks the
                // payment screen and marks the field with an error.
                if (count < 1) {
                    tvListCount.setError("商品数量不对");
                } else {
                    Intent intent = new Intent(ProductInfoActivity.this, WeChatPayActivity.class);
                    // count and freight travel as ints and the total as a float, under the keys
                    // count, freight and Totalprice.
                    intent.putExtra("count", count);
                    intent.putExtra("freight", initCount(count));
                    intent.putExtra("Totalprice", (float) (460 * count + Integer.valueOf(initCount(count))));
                    startActivity(intent);
                }
                Log.i("asd", "count: " + count);
                Log.i("asd", "freight: " + initCount(count));
                Log.i("asd", "Totalprice: " + (float) (460 * count + Integer.valueOf(initCount(count))));
            }
        });

        tvListCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field sets count to 0, so the total falls to the base freight of 20; a
                // typed 0 is kept as the count but flagged with an error.
                if(!editable.toString().trim().equals("")) {
                    if (editable.toString().trim().equals("0")) {
                        tvListCount.setError("数量不能为0");
                        count = Integer.valueOf(editable.toString().trim());
                    }else{
                        count = Integer.valueOf(editable.toString().trim());
                        Log.i("asd","数量"+count);
                    }
                } else {
                    count = 0;
                }
                    orderfreight.setText(String.valueOf(initCount(count)));
                    tv_totalMoney.showNumberWithAnimation((float) (460 * count + Integer.valueOf(initCount(count))), "%1$01.2f");
            }
        });
    }

    /**
     * Freight is 20 for up to ten units, plus 2 for every started block of ten beyond that: 25
     * units give ((25 - 10) / 10 + 1) * 2 + 20 = 24, while 20 units, an exact multiple, give (10 /
     * 10) * 2 + 20 = 22.
     */
    private int initCount(int count) {
        if (count <= 10) {
            fare = 20;
        } else if (count > 10) {
            if (count % 10 != 0) {
                fare = ((count - 10) / 10 + 1) * 2 + 20;
            } else {
                fare = ((count - 10) / 10) * 2 + 20;
            }
        }
        return fare;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
