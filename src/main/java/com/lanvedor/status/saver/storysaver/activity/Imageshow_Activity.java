/*
 * Pages full-screen through the list it receives, starting at the tapped item. When "type" is 0,
 * the save button copies the page on screen into the download folder; otherwise the button is
 * hidden.
 */
package com.lanvedor.status.saver.storysaver.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.lanvedor.status.saver.storysaver.Model.ImageModel;
import com.lanvedor.status.saver.storysaver.R;
import com.lanvedor.status.saver.storysaver.adapter.Swipe_Adapter;
import com.lanvedor.status.saver.storysaver.util.FileHelper;

import java.util.List;

/**
 * Full-screen viewer of the list RecentImageListAdapter sends ("imagemodel"), opened at "pos".
 * For statuses ("type" 0) the save button copies the shown one into the download folder.
 */
public class Imageshow_Activity extends BaseActivity {

    private ViewPager view_pager;
    private List<ImageModel> imageModels;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imageshow);
        // The list arrives as a Serializable extra, which is why ImageModel is Serializable; the
        // cast is unchecked.
        imageModels = (List<ImageModel>) getIntent().getSerializableExtra("imagemodel");

        view_pager = findViewById(R.id.view_pager);
        view_pager.setAdapter(new Swipe_Adapter(this, imageModels));
        // A missing "pos" opens the first item.
        view_pager.setCurrentItem(getIntent().getIntExtra("pos", 0));

        Button save_status = findViewById(R.id.save_status);
        if (getIntent().getIntExtra("type", 0) == 0) {
            save_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The page index read at click time picks the model, so the save follows any
                    // swipes. saveStatus also returns true when the file was saved before, so a
                    // repeat tap still says "Status Saved".
                    if (new FileHelper(Imageshow_Activity.this).saveStatus(imageModels.get(view_pager.getCurrentItem()))) {
                        Toast.makeText(Imageshow_Activity.this, "Status Saved", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(Imageshow_Activity.this, "Status not Saved", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            save_status.setVisibility(View.GONE);
        }
    }
}
