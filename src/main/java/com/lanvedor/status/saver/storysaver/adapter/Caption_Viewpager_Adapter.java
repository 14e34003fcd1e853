/*
 * Supplies ViewPager pages for the caption screen, creating a new Caption_Fragment for each
 * requested position. Its "pos" argument carries the page index as a string. The page count is the
 * constructor's behavior argument, which is also passed on to FragmentPagerAdapter.
 */
package com.lanvedor.status.saver.storysaver.adapter;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lanvedor.status.saver.storysaver.activity.Caption_Status_Activity;
import com.lanvedor.status.saver.storysaver.fragment.Caption_Fragment;

public class Caption_Viewpager_Adapter extends FragmentPagerAdapter {
    Caption_Status_Activity activity;
    int behavior;

    public Caption_Viewpager_Adapter(FragmentManager fragmentManager, Caption_Status_Activity caption_status_activity, int behavior) {
        super(fragmentManager, behavior);
        this.activity = caption_status_activity;
        this.behavior = behavior;
    }

    @Override
    public Caption_Fragment getItem(int i) {
        Bundle bundle = new Bundle();
        // The index is stored as text, so page 3 gets the string "3".
        bundle.putString("pos", String.valueOf(i));
        Caption_Fragment caption_fragment = new Caption_Fragment();
        caption_fragment.setArguments(bundle);
        return caption_fragment;
    }

    // The behavior value also serves as the page count
    public int getCount() {
        return this.behavior;
    }
}
