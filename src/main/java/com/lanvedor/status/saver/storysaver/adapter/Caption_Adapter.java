/*
 * Binds a list of caption strings to item_caption rows in a RecyclerView, giving each row a font
 * picked at random on each bind and a send button. Pressing send requests a full-screen ad through
 * the shared LoadAds instance. It then builds a plain-text ACTION_SEND intent limited to one
 * package and opens a chooser. If that package is not installed, a short toast appears instead.
 * The item count and each row's text are read straight from the list given to the constructor.
 */
package com.lanvedor.status.saver.storysaver.adapter;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedor.status.saver.storysaver.Custom.CustomTextView;
import com.lanvedor.status.saver.storysaver.R;
import com.lanvedor.status.saver.storysaver.ads.LoadAds;

import java.util.ArrayList;
import java.util.Random;

public class Caption_Adapter extends RecyclerView.Adapter<Caption_Adapter.ViewHolder> {
    FragmentActivity activity;
    ArrayList<String> caption_list;
    LayoutInflater inflater;
    /**
     * Holds the typeface picked most recently in onBindViewHolder; it is reassigned before it is
     * applied on each bind, so between binds it only reflects the last row bound.
     */
    Typeface typeface;
    private final LoadAds loadAds;

    public Caption_Adapter(FragmentActivity activity, ArrayList<String> arrayList) {
        this.activity = activity;
        this.caption_list = arrayList;
        this.inflater = LayoutInflater.from(activity);
        // Shared ad loader, reached from the send button's click handler.
        this.loadAds= LoadAds.getInstance(activity);
    }

    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(this.inflater.inflate(R.layout.item_caption, viewGroup, false));
    }

    public void onBindViewHolder(final ViewHolder viewHolder, int i) {
        viewHolder.text_caption.setText(this.caption_list.get(i));
        // Each caption is shown in a randomly picked font
        int nextInt = new Random().nextInt(4);
        // nextInt(4) yields 0 to 3, so exactly one of these four branches runs on every bind; for
        // example a draw of 2 selects the Quicksand font.
        if (nextInt == 0) {
            this.typeface = Typeface.createFromAsset(this.activity.getAssets(), "Fonts/DroidSerif.ttf");
        } else if (nextInt == 1) {
            this.typeface = Typeface.createFromAsset(this.activity.getAssets(), "Fonts/Walkway.ttf");
        } else if (nextInt == 2) {
            this.typeface = Typeface.createFromAsset(this.activity.getAssets(), "Fonts/Quicksand_Regular.otf");
        } else if (nextInt == 3) {
            this.typeface = Typeface.createFromAsset(this.activity.getAssets(), "Fonts/Titillium.otf");
        }
        viewHolder.text_caption.setTypeface(this.typeface);
        // The listener captures this holder and reads its text at click time, so it sends whatever
        // caption the row shows when tapped.
        viewHolder.c_send.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                PackageManager packageManager = Caption_Adapter.this.activity.getPackageManager();

                try {
                    // The ad is requested before the package check, so it is requested even when
                    // the lookup below fails.
                    loadAds.showFullAd(3);
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    // getPackageInfo throws NameNotFoundException when the package is absent,
                    // which jumps to the toast before setPackage and startActivity run.
                    packageManager.getPackageInfo("com.lanvedor", PackageManager.GET_META_DATA);
                    intent.setPackage("com.lanvedor");
                    // The caption is trimmed and then joined with an empty string, which leaves it
                    // unchanged; for example "  Hello " is sent as "Hello".
                    intent.putExtra(Intent.EXTRA_TEXT, TextUtils.concat(viewHolder.text_caption.getText().toString().trim(), "").toString());
                    Caption_Adapter.this.activity.startActivity(Intent.createChooser(intent, "Share with"));
                } catch (PackageManager.NameNotFoundException unused) {
                    Toast.makeText(Caption_Adapter.this.activity, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public int getItemCount() {
        // The row count follows the list passed in, so an empty list shows no rows.
        return this.caption_list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CustomTextView text_caption;
        ImageView c_send;

        public ViewHolder(View view) {
            super(view);
            this.text_caption = view.findViewById(R.id.text_caption);
            this.c_send = view.findViewById(R.id.c_send);
        }
    }
}
