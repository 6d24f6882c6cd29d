package com.sl.carrecord.shop;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sl.carrecord.R;
import com.sl.carrecord.TestServer;
import com.sl.carrecord.server.CarRecordServer;
import com.sl.carrecord.server.Records.Order;
import com.sl.carrecord.ui.wechat.utils.Utils;
import com.sl.carrecord.util.SPUtils;

import java.time.Duration;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The shop tests' shared steps: the logged-in county user, stored orders, an unhurried tap. */
final class Shop {

    static final String USER = "13800000002";

    /** Seed data, and user 2 (李用户, Shandong) logged in. */
    static CarRecordServer login() {
        CarRecordServer server = TestServer.server();
        SPUtils sp = SPUtils.getInstance(RuntimeEnvironment.getApplication());
        sp.putString("LoginName", USER);
        sp.putString("UserName", "李用户");
        sp.putInt("ProvinceRegionID", 2);
        return server;
    }

    /** An order of user 2 stored on the server, as AddPayOrder stores it. */
    static Order order(CarRecordServer server, String code, int status) {
        Order o = new Order();
        o.OrderID = server.orders.size() + 1;
        o.OrderCode = code;
        o.PayerLoginName = USER;
        o.PayerName = "李用户";
        o.ReceiverName = "收货人" + o.OrderID;
        o.ReceiverTel = "13900000000";
        o.ProvinceRegionID = 2;
        o.CityRegionID = 3;
        o.CountyRegionID = 5;
        o.RegionFullName = "山东省济南市历下区";
        o.ShippingAddress = "泉城路" + o.OrderID + "号";
        o.OrderNum = 1;
        o.UnitPrice = 460;
        o.FreightPrice = 20;
        o.OrderPrice = 480;
        o.Status = status;
        o.TimeCreated = "2026-01-02T10:00:00";
        o.TimeUpdated = o.TimeCreated;
        server.orders.add(o);
        return o;
    }

    /** A tap a while after any earlier one, so Utils.isClickAllowed lets it through. */
    static void tapUnhurried(View v) {
        ReflectionHelpers.setStaticField(Utils.class, "lastClickTime", 0L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        v.performClick();
    }

    /** Lets layout and animations run. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The order list of the tab with this title. */
    static RecyclerView list(AppCompatActivity a, String title) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (title.equals(f.getArguments().getString("Title"))) {
                return f.getView().findViewById(R.id.recyclerview_order);
            }
        }
        throw new AssertionError("no tab " + title);
    }

    static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /** The row at pos, once laid out; its order code is in tv_item_record_owner. */
    static View row(RecyclerView list, int pos) {
        settle();
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    static String code(RecyclerView list, int pos) {
        return ((TextView) row(list, pos).findViewById(R.id.tv_item_record_owner)).getText().toString();
    }
}
