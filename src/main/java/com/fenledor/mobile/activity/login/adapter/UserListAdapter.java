/*
 * Adapter for the saved-account drop-down. Each row is the stock one-line TextView showing the
 * LoginInfo's getU text, and a tap on it reports that row's position to the listener given by
 * setOnTvClickListener.
 */
package com.fenledor.mobile.activity.login.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenledor.mobile.entity.LoginInfo;

import java.util.List;

public class UserListAdapter extends ArrayAdapter<LoginInfo> {
    private OnTvClickListener onTvClickListener;

    public interface OnTvClickListener {
        void onTvClick(int position);
    }

    public UserListAdapter(Context context, List<LoginInfo> list) {
        super(context, android.R.layout.simple_list_item_1, list);
    }

    public void setOnTvClickListener(OnTvClickListener onTvClickListener) {
        this.onTvClickListener = onTvClickListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // This reuses the stock row, so convertView recycling comes from ArrayAdapter. The click
        // listener is set again on every bind so it always carries the row's current position.
        TextView tv = (TextView) super.getView(position, convertView, parent);
        tv.setText(getItem(position).getU());
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTvClickListener.onTvClick(position);
            }
        });
        return tv;
    }
}
