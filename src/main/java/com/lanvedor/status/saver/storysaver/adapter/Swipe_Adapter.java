/*
 * Pages through ImageModel files in a ViewPager: names ending ".jpg" get a zoomable image page,
 * all others get a video page with its own seek bar, time labels, play button and auto-hiding
 * controls. setPrimaryItem drives playback by clicking the play buttons of the old and new shown
 * page, so icon, playback and seek bar refresh stay in step. The static videoView holds the last
 * video page built, which need not be the one shown. getItemPosition makes the pager rebuild every
 * page when the data changes.
 */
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

public class Swipe_Adapter extends PagerAdapter {
    List<ImageModel> image_list;
    LayoutInflater inflater;
    Activity activity;
    public static TouchImageView imageView;
    public static VideoView videoView;
    /**
     * The page on screen, whose video is the one that plays.
     */
    private Object shownPage;

    public Swipe_Adapter(Activity activity, List<ImageModel> file_list) {
        this.activity = activity;
        this.image_list = file_list;
        inflater = LayoutInflater.from(this.activity);
    }

    public int getCount() {
        return this.image_list.size();
    }

    public Object instantiateItem(ViewGroup container, int position) {
        // The suffix check is case-sensitive, so ".JPG" or any other name is given the video
        // layout.
        if (image_list.get(position).getFileName().endsWith(".jpg")) {
            View imageItemView = inflater.inflate(R.layout.item_slide_image, container, false);
            TouchImageView touchImageView = imageItemView.findViewById(R.id.imageView);
            Glide.with(this.activity).load(image_list.get(position).getCompletePath()).into(touchImageView);

            container.addView(imageItemView);
            return imageItemView;
        } else {
            View videoItemView = inflater.inflate(R.layout.item_slide_video, container, false);
            // The page's listeners use its own video view, not the static field that later pages
            // overwrite.
            VideoView videoView = videoItemView.findViewById(R.id.videoView);
            Swipe_Adapter.videoView = videoView;
            SeekBar seekBar = videoItemView.findViewById(R.id.seekbar);
            ImageView playButton = videoItemView.findViewById(R.id.play);
            TextView endTime = videoItemView.findViewById(R.id.end_time);
            TextView progressTime = videoItemView.findViewById(R.id.progress_time);
            final LinearLayout controller = videoItemView.findViewById(R.id.controller);
            Uri uri = Uri.parse(image_list.get(position).getCompletePath());

            // The controls hide themselves 2.5 s after the page is built.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    controller.setVisibility(View.INVISIBLE);
                }
            }, 2500L);
            // Each video page has its own refresh task, held here so that the listeners set before
            // it is made can reach it.
            final Runnable[] onEverySecond = new Runnable[1];
            // The seek bar's maximum is the duration in ms, so its progress values can go straight
            // to seekTo. For 95000 ms the label reads "01:35"; hours are not shown in the text.
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    seekBar.setMax(videoView.getDuration());
                    int seconds = mp.getDuration() / 1000;
                    int hours = seconds / 3600;
                    int minutes = (seconds / 60) - hours * 60;
                    String result = String.format("%02d:%02d", minutes, seconds - hours * 3600 - minutes * 60);
                    endTime.setText(result);
                    // This first refresh runs once; after it, the task reposts itself only while
                    // the video plays.
                    seekBar.postDelayed(onEverySecond[0], 1000);

                }
            });
            // A tap shows the controls for 2.5 s; hide tasks posted earlier are not cancelled, so
            // the controls can vanish sooner.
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
            // Updates the seek bar and elapsed label from the current position and repeats every
            // second while playing; once paused or finished it stops until the play button posts
            // it again.
            onEverySecond[0] = new Runnable() {
                @Override
                public void run() {
                    if (seekBar != null) {
                        seekBar.setProgress(videoView.getCurrentPosition());
                        int seconds = videoView.getCurrentPosition() / 1000;
                        int hours = seconds / 3600;
                        int minutes = (seconds / 60) - hours * 60;
                        String result = String.format("%02d:%02d", minutes, seconds - hours * 3600 - minutes * 60);
                        progressTime.setText(result);
                    }

                    if (videoView.isPlaying()) {
                        seekBar.postDelayed(onEverySecond[0], 1000);
                    }
                }
            };
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                    // Only user drags seek the video, so the refresh task's own setProgress calls
                    // do not loop back into seekTo.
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

            // At the end of playback the button goes back to its play icon, so the next tap
            // restarts playback.
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    playButton.setImageResource(R.drawable.iv_play_button);
                }
            });
            // Toggles playback and the icon together; setPrimaryItem reuses this handler through
            // performClick.
            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (videoView.isPlaying()) {
                        playButton.setImageResource(R.drawable.iv_play_button);
                        videoView.pause();
                    } else {
                        playButton.setImageResource(R.drawable.iv_pause_button);
                        videoView.start();
                        seekBar.postDelayed(onEverySecond[0], 1000);
                    }
                }
            });
            videoView.setVideoURI(uri);
            videoView.requestFocus();
            // Playback starts when the pager shows the page, in setPrimaryItem.

            container.addView(videoItemView);
            return videoItemView;
        }
    }


    /**
     * Called by the pager with the page on screen. When that page changes, a video left playing
     * is paused and the shown video starts, each as its play button would do it. Pages built
     * beside the shown one stay paused.
     */
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The pager calls this repeatedly for the same page, so work is done only when the shown
        // page changes.
        if (object != shownPage) {
            tapPlayWhen(shownPage, true);
            tapPlayWhen(object, false);
            shownPage = object;
        }
    }

    /**
     * Clicks the page's play button only if its video's playing state equals the given one, so it
     * pauses only a playing video and starts only a stopped one. A null page or an image page has
     * no video view and is skipped.
     */
    private void tapPlayWhen(Object page, boolean playing) {
        VideoView video = page == null ? null : ((View) page).findViewById(R.id.videoView);
        if (video != null && video.isPlaying() == playing) {
            ((View) page).findViewById(R.id.play).performClick();
        }
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page object is its view, so removing it from the container is the whole teardown.
        container.removeView((View) object);
    }

    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page whenever notifyDataSetChanged
        // is called.
        return POSITION_NONE;
    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * No pager state is saved, so restoreState has nothing to read back.
     */
    public Parcelable saveState() {
        return null;
    }

    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
    }
}
