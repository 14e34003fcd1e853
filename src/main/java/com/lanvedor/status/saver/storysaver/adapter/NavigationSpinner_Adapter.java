/*
 * Feeds category names to a spinner on the status saver screen by inflating
 * navigation_spinner_item and setting its text for each position. getItem and getItemId both
 * return the position rather than the string, so callers look a category up by its index in the
 * array.
 */
package com.lanvedor.status.saver.storysaver.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvedor.status.saver.storysaver.R;
import com.lanvedor.status.saver.storysaver.activity.Status_Saver_Activity;

public class NavigationSpinner_Adapter extends BaseAdapter {
    Status_Saver_Activity activity;
    String[] category;
    LayoutInflater inflater;

    public NavigationSpinner_Adapter(Status_Saver_Activity status_saver_activity, String[] category) {
        this.activity = status_saver_activity;
        this.category = category;
        this.inflater = LayoutInflater.from(status_saver_activity);
    }

    public int getCount() {
        return this.category.length;
    }

    public Object getItem(int i) {
        return i;
    }

    public long getItemId(int i) {
        return i;
    }

    /**
     * A new row is inflated on every call and the passed-in view is not reused; BaseAdapter's
     * default dropdown view also calls this method, so the closed spinner and its open list share
     * this layout.
     */
    public View getView(int i, View view, ViewGroup viewGroup) {
        View inflate = this.inflater.inflate(R.layout.navigation_spinner_item, viewGroup, false);
        ((TextView) inflate.findViewById(R.id.spinner_id)).setText(this.category[i]);
        return inflate;
    }
}
