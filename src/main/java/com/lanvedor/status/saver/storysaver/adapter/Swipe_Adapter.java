package com.lanvedor.status.saver.storysaver.adapter;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.lanvedor.status.saver.storysaver.Custom.TouchImageView;
import com.lanvedor.status.saver.storysaver.Model.ImageModel;
import com.lanvedor.status.saver.storysaver.R;

import java.util.List;

/**
 * Pages through media full screen. A file ending in ".jpg" gets a zoomable image, and any other
 * file is treated as a video.
 */
public class Swipe_Adapter extends PagerAdapter {
    List<ImageModel> image_list;
    LayoutInflater inflater;
    Activity activity;
    public static TouchImageView imageView;
    /**
     * Static and reassigned on every video page that is created, so it refers to the most recently
     * created video page.
     */
    public static VideoView videoView;
    /**
     * A single field shared by all pages. Each new video page overwrites it.
     */
    private Runnable onEverySecond;

    public Swipe_Adapter(Activity activity, List<ImageModel> file_list) {
        this.activity = activity;
        this.image_list = file_list;
        inflater = LayoutInflater.from(this.activity);
    }

    public int getCount() {
        return this.image_list.size();
    }

    public Object instantiateItem(ViewGroup container, int position) {
        if (image_list.get(position).getFileName().endsWith(".jpg")) {
            View viewGroup = inflater.inflate(R.layout.item_slide_image, container, false);
            TouchImageView touchImageView = (TouchImageView) viewGroup.findViewById(R.id.imageView);
            Glide.with(this.activity).load(image_list.get(position).getCompletePath()).into(touchImageView);

            container.addView(viewGroup);
            return viewGroup;
        } else {
            View videoItemView = inflater.inflate(R.layout.item_slide_video, container, false);
            videoView = (VideoView) videoItemView.findViewById(R.id.videoView);
            SeekBar seekBar = (SeekBar) videoItemView.findViewById(R.id.seekbar);
            ImageView imageView = (ImageView) videoItemView.findViewById(R.id.play);
            TextView endTime = (TextView) videoItemView.findViewById(R.id.end_time);
            TextView progressTime = (TextView) videoItemView.findViewById(R.id.progress_time);
            final LinearLayout controller = (LinearLayout) videoItemView.findViewById(R.id.controller);
            // The stored path is parsed as it is, with no scheme added.
            Uri uri = Uri.parse(image_list.get(position).getCompletePath());

            // The controls hide themselves 2.5 s after the page is built.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    controller.setVisibility(View.INVISIBLE);
                }
            }, 2500L);
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // The seek bar range is the duration in milliseconds, so a progress value can
                    // go straight into seekTo.
                    seekBar.setMax(videoView.getDuration());
                    // Converted to minutes and seconds, as in the grid. For example, 95000 ms is
                    // shown as "01:35".
                    int seconds = (int) (mp.getDuration() / 1000);
                    int hours = seconds / 3600;
                    int minutes = (seconds / 60) - hours * 60;
                    String result = String.format("%02d:%02d", minutes, seconds - hours * 3600 - minutes * 60);
                    endTime.setText(result);
                    // Starts the once-a-second progress refresh when playback is ready.
                    seekBar.postDelayed(onEverySecond, 1000);

                }
            });
            // Tapping the video shows the controls for another 2.5 s.
            videoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    controller.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            controller.setVisibility(View.INVISIBLE);
                        }
                    }, 2500L);
                }
            });
            onEverySecond = new Runnable() {
                @Override
                public void run() {
                    if (seekBar != null) {
                        seekBar.setProgress(videoView.getCurrentPosition());
                        int seconds = (int) ((int) videoView.getCurrentPosition() / 1000);
                        int hours = seconds / 3600;
                        int minutes = (seconds / 60) - hours * 60;
                        String result = String.format("%02d:%02d", minutes, seconds - hours * 3600 - minutes * 60);
                        progressTime.setText(result);
                    }

                    // The refresh reposts itself only while playing. Pausing stops it, and the
                    // play button starts it again.
                    if (videoView.isPlaying()) {
                        seekBar.postDelayed(onEverySecond, 1000);
                    }
                }
            };
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                    // Only user drags seek the video. Progress set by the timer is ignored here.
                    if (fromUser) {
                        videoView.seekTo(progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    imageView.setImageResource(R.drawable.iv_play_button);
                }
            });
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (videoView.isPlaying()) {
                        imageView.setImageResource(R.drawable.iv_play_button);
                        videoView.pause();
                    } else {
                        imageView.setImageResource(R.drawable.iv_pause_button);
                        videoView.start();
                        seekBar.postDelayed(onEverySecond, 1000);
                    }
                }
            });
            videoView.setVideoURI(uri);
            videoView.requestFocus();
            // Playback starts as soon as the page is created.
            videoView.start();

            container.addView(videoItemView);
            return videoItemView;
        }
    }


    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * POSITION_NONE makes the pager rebuild every page after notifyDataSetChanged.
     */
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * The object returned for each page is its root view.
     */
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * No pager state is saved or restored.
     */
    public Parcelable saveState() {
        return null;
    }

    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
    }
}
