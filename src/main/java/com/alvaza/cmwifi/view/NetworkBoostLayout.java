/*
 * Screen block for network boosting: it shows a title, the current Wi-Fi name and a vertical list
 * of WifiItem rows. The constructor inflates the layout, fills in the name from WifiUtils and
 * gives a NetworkBoostAdapter an empty list. After that, rows are added and refreshed through
 * addItem and updateItem, which only pass the call on to the adapter.
 */
package com.alvaza.cmwifi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fast.link.wifi.R;

import app.base.lib.bean.WifiItem;
import app.base.lib.ui.boost.adapter.NetworkBoostAdapter;
import app.base.lib.utils.StringUtils;
import app.base.lib.utils.WifiUtils;

import java.util.ArrayList;

/**
 * 网络加速界面的视图：wifi信息设置、扫描信息项设置
 */
public class NetworkBoostLayout extends FrameLayout {

    public NetworkBoostAdapter adapter;
    public TextView titleView;
    public TextView wifiNameView;

    public NetworkBoostLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetworkBoostLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.layout_network_boost, this, true);

        titleView = findViewById(R.id.tv_title);
        wifiNameView = findViewById(R.id.tv_wifi_name);

        // The name is read once here; setWifiName can replace it later.
        wifiNameView.setText(WifiUtils.getWifiName());

        RecyclerView recyclerView = findViewById(R.id.recycler_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);

        recyclerView.setLayoutManager(layoutManager);

        adapter = new NetworkBoostAdapter();
        recyclerView.setAdapter(adapter);

        ArrayList<WifiItem> data = new ArrayList<>();

        // The list starts empty; rows arrive one at a time through addItem.
        adapter.setData(data);
    }

    public void addItem(WifiItem wifiItem) {
        adapter.addItem(wifiItem);

    }

    public void updateItem(int position) {
        adapter.updateItem(position);
    }

    public void setTitle(String title) {
        // An empty title is ignored, so the previous text stays instead of being cleared.
        if (StringUtils.isEmpty(title)) {
            return;
        }
        titleView.setText(title);
    }

    public void setWifiName(String wifiName) {
        // The same rule applies here: an empty name keeps the one set before, such as the
        // WifiUtils value from the constructor.
        if (StringUtils.isEmpty(wifiName)) {
            return;
        }
        wifiNameView.setText(wifiName);
    }

}
