/*
 * Shows the caption categories as swipeable pages with a tab strip. The page count comes from
 * Home_Activity.captionArrayList, so that static list must already be filled, as CaptionStatusTest
 * does by building Home_Activity first.
 */
package com.lanvedor.status.saver.storysaver.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.lanvedor.status.saver.storysaver.R;
import com.lanvedor.status.saver.storysaver.adapter.Caption_Viewpager_Adapter;
import com.lanvedor.status.saver.storysaver.util.Constant;

/**
 * Captions: a page per category of Home_Activity.captionArrayList, with a tab named after each.
 */
public class Caption_Status_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caption_status);

        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsingToolbarLayout);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "Fonts/BlackberryJam.ttf");
        collapsingToolbarLayout.setCollapsedTitleTypeface(typeface);
        collapsingToolbarLayout.setExpandedTitleTypeface(typeface);
        setSupportActionBar(findViewById(R.id.caption_toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Captions");

        ViewPager caption_pager = findViewById(R.id.caption_pager);
        // The count passed here is the number of categories loaded; the test expects 19.
        caption_pager.setAdapter(new Caption_Viewpager_Adapter(getSupportFragmentManager(), this, Home_Activity.captionArrayList.size()));
        TabLayout caption_tabs = findViewById(R.id.caption_tabs);
        caption_tabs.setupWithViewPager(caption_pager);
        // setupWithViewPager makes one tab per page; each is then retitled from caption_category
        // by index, so that array needs at least as many names as there are pages.
        for (int i = 0; i < caption_tabs.getTabCount(); i++) {
            caption_tabs.getTabAt(i).setText(Constant.caption_category[i]);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
        }
        return false;
    }
}
