/*
 * Robolectric test of the caption screen. It loads the captions through Home_Activity, opens the
 * category pager, and checks that one page's list matches that category. It also checks that a
 * row's send button reports a missing messaging package, then shares that caption once the package
 * is installed.
 */
package com.lanvedor.status.saver.storysaver.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lanvedor.status.saver.storysaver.R;
import com.lanvedor.status.saver.storysaver.util.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CaptionStatusTest {

    @Test
    public void pagePerCategoryListsAndSendsItsCaptions() {
        // This fills the static captionArrayList that the pager and fragments read.
        Robolectric.buildActivity(Home_Activity.class).setup();
        Caption_Status_Activity activity = Robolectric.buildActivity(Caption_Status_Activity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.caption_pager);
        TabLayout tabs = activity.findViewById(R.id.caption_tabs);
        assertEquals(19, pager.getAdapter().getCount());
        assertEquals(Constant.caption_category[4], tabs.getTabAt(4).getText().toString());

        // Selecting page 4 and idling the main looper lets the pager create and attach that page's
        // fragment.
        pager.setCurrentItem(4);
        shadowOf(Looper.getMainLooper()).idle();
        // The pager also keeps neighbouring pages, so the fragment is picked by its "pos"
        // argument, not by position in the list.
        RecyclerView page = (RecyclerView) activity.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> "4".equals(fragment.getArguments().getString("pos"))).findFirst().get().getView();
        List<String> captions = Home_Activity.captionArrayList.get(4).getQuote();
        assertEquals(captions.size(), page.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = page.findViewHolderForAdapterPosition(1);
        assertEquals(captions.get(1), ((TextView) row.itemView.findViewById(R.id.text_caption)).getText().toString());

        row.itemView.findViewById(R.id.c_send).performClick();
        assertEquals("WhatsApp not Installed", ShadowToast.getTextOfLatestToast());
        // Adding a package to the shadow package manager makes the lookup in the send handler
        // succeed on the second click.
        PackageInfo messenger = new PackageInfo();
        messenger.packageName = "com.lanvedor";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(messenger);
        row.itemView.findViewById(R.id.c_send).performClick();
        // The started activity is the chooser; the share intent itself is inside its EXTRA_INTENT.
        Intent sent = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.lanvedor", sent.getPackage());
        assertEquals(captions.get(1), sent.getStringExtra(Intent.EXTRA_TEXT));
    }
}
