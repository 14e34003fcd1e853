/*
 * Fills the home screen grid from three parallel arrays of labels, icon resources and color
 * resources, all indexed by position, and sizes each card so that two fit across the screen width.
 * Tapping a card starts the screen tied to that position and puts the position itself in the
 * "color" extra. Positions 0 and 1 both open Status_Saver_Activity and differ only by a "type"
 * extra. Most taps then request a full ad through the shared LoadAds with argument 2 or 3. The
 * item count follows the icon array alone.
 */
package com.lanvedor.status.saver.storysaver.adapter;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedor.status.saver.storysaver.R;
import com.lanvedor.status.saver.storysaver.activity.Blankmsg_Activity;
import com.lanvedor.status.saver.storysaver.activity.Caption_Status_Activity;
import com.lanvedor.status.saver.storysaver.activity.DirectMessage_Activity;
import com.lanvedor.status.saver.storysaver.activity.Home_Activity;
import com.lanvedor.status.saver.storysaver.activity.Magic_Font_Activity;
import com.lanvedor.status.saver.storysaver.activity.Random_Text_Activity;
import com.lanvedor.status.saver.storysaver.activity.Repeatmsg_Activity;
import com.lanvedor.status.saver.storysaver.activity.Status_Saver_Activity;
import com.lanvedor.status.saver.storysaver.activity.Text_Emoji_Activity;
import com.lanvedor.status.saver.storysaver.activity.Text_Style_Activity;
import com.lanvedor.status.saver.storysaver.ads.LoadAds;

public class Maingrid_Adapter extends RecyclerView.Adapter<Maingrid_Adapter.ViewHolder> {

    Home_Activity activity;
    /**
     * Labels indexed by position; each index below modual_icon.length needs an entry here, or
     * binding throws ArrayIndexOutOfBoundsException.
     */
    String[] modual;
    int[] modual_icon;
    /**
     * Color resource IDs, resolved through getResources().getColor at bind time rather than used
     * as raw color values.
     */
    int[] modual_color;
    LayoutInflater inflater;
    private final LoadAds loadAds;

    public class ViewHolder extends RecyclerView.ViewHolder {
        CardView card;
        ImageView m_icon;
        TextView modual_name;

        public ViewHolder(View view) {
            super(view);
            this.m_icon = view.findViewById(R.id.m_icon);
            this.card = view.findViewById(R.id.card);
            this.modual_name = view.findViewById(R.id.modual_name);
        }
    }

    public Maingrid_Adapter(Home_Activity home_activity, String[] modual, int[] modual_icon, int[] modual_color) {
        this.activity = home_activity;
        this.modual_icon = modual_icon;
        this.modual = modual;
        this.modual_color = modual_color;
        // Shared ad loader used after each launch in the click handler.
        this.loadAds= LoadAds.getInstance(activity);
        this.inflater = LayoutInflater.from(this.activity);
    }

    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(this.inflater.inflate(R.layout.item_main, viewGroup, false));
    }

    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {
        // Two cards per row: card height is half of the screen width minus the margins
        int dimensionPixelSize = this.activity.getResources().getDimensionPixelSize(R.dimen._30sdp);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // For example, a 1080-pixel-wide screen and a 60-pixel dimension give (1080 - 60) / 2 =
        // 510 pixels of height.
        viewHolder.card.getLayoutParams().height = (displayMetrics.widthPixels - dimensionPixelSize) / 2;
        viewHolder.m_icon.setImageResource(this.modual_icon[i]);
        viewHolder.modual_name.setText(this.modual[i]);
        // Index i must also exist in modual_color, under the same length rule as the labels.
        viewHolder.modual_name.setTextColor(this.activity.getResources().getColor(this.modual_color[i]));
        // The listener captures the position i given at bind time, so the tap goes to the screen
        // for that position.
        viewHolder.card.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Each case starts its activity first and requests the ad after it, then returns,
                // so no case falls through into the next.
                switch (i) {
                    // Cases 0 and 1 open the same activity, told apart only by the "type" extra of
                    // 0 or 1.
                    case 0:
                        Intent intent = new Intent(Maingrid_Adapter.this.activity, Status_Saver_Activity.class);
                        intent.putExtra("type", 0);
                        intent.putExtra("color", i);
                        Maingrid_Adapter.this.activity.startActivity(intent);
                        loadAds.showFullAd(2);
                        return;
                    case 1:
                        Intent intent2 = new Intent(Maingrid_Adapter.this.activity, Status_Saver_Activity.class);
                        intent2.putExtra("type", 1);
                        intent2.putExtra("color", i);
                        Maingrid_Adapter.this.activity.startActivity(intent2);
                        loadAds.showFullAd(2);
                        return;
                    case 2:
                        Intent intent3 = new Intent(Maingrid_Adapter.this.activity, DirectMessage_Activity.class);
                        intent3.putExtra("color", i);
                        Maingrid_Adapter.this.activity.startActivity(intent3);
                        loadAds.showFullAd(2);
                        return;
                    case 3:
                        Intent intent4 = new Intent(Maingrid_Adapter.this.activity, Magic_Font_Activity.class);
                        intent4.putExtra("color", i);
                        Maingrid_Adapter.this.activity.startActivity(intent4);
                        loadAds.showFullAd(3);
                        return;
                    case 4:
                        Intent intent5 = new Intent(Maingrid_Adapter.this.activity, Blankmsg_Activity.class);
                        intent5.putExtra("color", i);
                        Maingrid_Adapter.this.activity.startActivity(intent5);
                        loadAds.showFullAd(3);
                        return;
                    case 5:
                        Intent intent6 = new Intent(Maingrid_Adapter.this.activity, Repeatmsg_Activity.class);
                        intent6.putExtra("color", i);
                        Maingrid_Adapter.this.activity.startActivity(intent6);
                        loadAds.showFullAd(2);
                        return;
                    case 6:
                        Intent intent7 = new Intent(Maingrid_Adapter.this.activity, Text_Style_Activity.class);
                        intent7.putExtra("color", i);
                        Maingrid_Adapter.this.activity.startActivity(intent7);
                        loadAds.showFullAd(3);
                        return;
                    case 7:
                        // Position 7 is the only case that starts its screen without requesting a
                        // full ad.
                        Intent intent8 = new Intent(Maingrid_Adapter.this.activity, Caption_Status_Activity.class);
                        intent8.putExtra("color", i);
                        Maingrid_Adapter.this.activity.startActivity(intent8);
                        return;
                    case 8:
                        Intent intent9 = new Intent(Maingrid_Adapter.this.activity, Random_Text_Activity.class);
                        intent9.putExtra("color", i);
                        Maingrid_Adapter.this.activity.startActivity(intent9);
                        loadAds.showFullAd(3);
                        return;
                    case 9:
                        Intent intent10 = new Intent(Maingrid_Adapter.this.activity, Text_Emoji_Activity.class);
                        intent10.putExtra("color", i);
                        Maingrid_Adapter.this.activity.startActivity(intent10);
                        loadAds.showFullAd(3);
                        return;
                    // A position above 9 does nothing when tapped, so any extra grid entries would
                    // show but not open a screen.
                    default:
                        return;
                }
            }
        });
    }

    public int getItemCount() {
        // Only the icon array sets the count, so the label and color arrays must be at least this
        // long.
        return this.modual_icon.length;
    }
}
