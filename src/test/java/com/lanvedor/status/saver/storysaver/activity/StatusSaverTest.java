/*
 * Robolectric tests for the status screens. Each one writes files into a status folder and a
 * download folder under external storage, builds the photo or video list, the viewer or the saved
 * screen, and checks ordering, opening, playing, saving, deleting and autosave. The list and the
 * saved models are read from static fields on the activities, so each build replaces what the
 * previous one left there. setUp points the download location preference at the download folder
 * and makes AsyncTask work run inline, so lists are filled by the time setup() returns.
 */
package com.lanvedor.status.saver.storysaver.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanvedor.status.saver.storysaver.Model.ImageModel;
import com.lanvedor.status.saver.storysaver.R;
import com.lanvedor.status.saver.storysaver.adapter.RecentImageListAdapter;
import com.lanvedor.status.saver.storysaver.util.Prefrancemanager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StatusSaverTest {
    private File statuses;
    private File downloads;

    @Before
    public void setUp() {
        // Only the status folder is created here; the download folder is made by file() when a
        // test first writes to it, so tests that expect nothing saved start with it absent.
        statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        statuses.mkdirs();
        downloads = new File(Environment.getExternalStorageDirectory(), "Status Saver");
        Prefrancemanager.init(RuntimeEnvironment.getApplication());
        // The saving code takes its target folder from this preference, which is why saved copies
        // are looked for under downloads.
        Prefrancemanager.putDownLocation(downloads.getPath());
        // Runs AsyncTask background work on the calling thread instead of a pool, so file scans
        // finish inside setup().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Writes the file name as its content, so a saved copy can later be checked by reading its
     * bytes, and sets the modified time that the lists sort by.
     */
    private File file(File folder, String name, long modified) throws Exception {
        folder.mkdirs();
        File file = new File(folder, name);
        Files.write(file.toPath(), name.getBytes());
        file.setLastModified(modified);
        // Video files get a duration registered with the shadow retriever for this file's Uri;
        // 754000 ms is 754 s, which is 12 min 34 s, the "12:34" checked below.
        if (name.endsWith(".mp4")) {
            ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.fromFile(file)),
                    MediaMetadataRetriever.METADATA_KEY_DURATION, "754000");
        }
        return file;
    }

    private Status_Saver_Activity statusScreen(int type) {
        return Robolectric.buildActivity(Status_Saver_Activity.class, new Intent().putExtra("type", type)).setup().get();
    }

    private RecyclerView statusList(int type) {
        statusScreen(type);
        // The screen keeps its list view in a static field, so this returns the list of the screen
        // just built.
        return Status_Saver_Activity.all_recycler_view;
    }

    /** The listed file names, as the grid hands them to the viewer. */
    @SuppressWarnings("unchecked")
    private String[] names(RecyclerView list) {
        // Tapping the first item opens the viewer with the whole list, so the extra shows every
        // listed file in the grid's order; it also consumes that started intent.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return ((List<ImageModel>) viewer.getSerializableExtra("imagemodel")).stream().map(ImageModel::getFileName).toArray(String[]::new);
    }

    @Test
    public void photosAndVideosListOnlyTheirKindNewestFirst() throws Exception {
        file(statuses, "old.jpg", 1000000);
        file(statuses, "new.jpg", 3000000);
        file(statuses, "clip.mp4", 2000000);
        // Written directly, so it has no duration metadata and a modified time of now, later than
        // every time set above; that is why it is listed first and its duration is hidden.
        Files.write(new File(statuses, "blank.mp4").toPath(), new byte[0]);

        // Newest first: new.jpg at 3000000 ms before old.jpg at 1000000 ms, and clip.mp4 is left
        // out of the photo list.
        assertArrayEquals(new String[]{"new.jpg", "old.jpg"}, names(statusList(0)));

        RecyclerView videos = statusList(1);
        assertArrayEquals(new String[]{"blank.mp4", "clip.mp4"}, names(videos));
        assertEquals(View.GONE, videos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.duration).getVisibility());
        assertEquals("12:34", ((TextView) videos.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.duration)).getText().toString());
    }

    @Test
    public void noStatusShowsNoDataImage() {
        statusList(0);
        assertEquals(View.VISIBLE, Status_Saver_Activity.all_nodata.getVisibility());
        assertEquals(View.GONE, Status_Saver_Activity.all_recycler_view.getVisibility());
        // A positive height shows the no-data image is laid out with real size, not just marked
        // visible.
        assertTrue(Status_Saver_Activity.all_nodata.getHeight() > 0);
    }

    @Test
    public void viewerOpensAtTheTappedStatusAndSavesIt() throws Exception {
        file(statuses, "a.jpg", 2000000);
        file(statuses, "b.jpg", 1000000);
        // Position 1 is b.jpg, since a.jpg's later modified time puts it first.
        statusList(0).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Imageshow_Activity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("pos", -1));
        assertEquals(0, viewer.getIntExtra("type", -1));

        Imageshow_Activity activity = Robolectric.buildActivity(Imageshow_Activity.class, viewer).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(2, pager.getAdapter().getCount());
        ImageView picture = pager.getChildAt(0).findViewById(R.id.imageView);
        // The picture may be loaded off the main thread, so this waits up to 50 rounds of 100 ms
        // (5 s), idling the main looper each round to deliver the posted result.
        for (int i = 0; i < 50 && picture.getDrawable() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(picture.getDrawable());
        activity.findViewById(R.id.save_status).performClick();
        // The copy must hold "b.jpg" because file() wrote each name as content, proving the shown
        // item, not the first, was saved.
        assertEquals("b.jpg", new String(Files.readAllBytes(new File(downloads, "b.jpg").toPath())));
        assertFalse(new File(downloads, "a.jpg").exists());
    }

    @Test
    public void viewerPlaysPausesAndSeeksTheShownVideo() throws Exception {
        ArrayList<ImageModel> list = new ArrayList<>();
        for (String name : new String[]{"a.mp4", "b.mp4"}) {
            list.add(new ImageModel(name, file(downloads, name, 1000000).getPath(), true));
        }
        Imageshow_Activity activity = Robolectric.buildActivity(Imageshow_Activity.class,
                new Intent().putExtra("pos", 0).putExtra("type", 2).putExtra("imagemodel", list)).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.save_status).getVisibility());
        ViewPager pager = activity.findViewById(R.id.view_pager);
        View page = pager.getChildAt(0);
        VideoView video = page.findViewById(R.id.videoView);
        VideoView beside = pager.getChildAt(1).findViewById(R.id.videoView);
        // Only the page in view plays; its neighbour is built but must stay paused.
        assertTrue(video.isPlaying());
        assertFalse(beside.isPlaying());
        ImageView play = page.findViewById(R.id.play);
        // Each tap toggles playback and swaps the icon: pause shows the play image, resume shows
        // the pause image.
        play.performClick();
        assertFalse(video.isPlaying());
        assertEquals(R.drawable.iv_play_button, shadowOf(play.getDrawable()).getCreatedFromResId());
        play.performClick();
        assertTrue(video.isPlaying());
        assertEquals(R.drawable.iv_pause_button, shadowOf(play.getDrawable()).getCreatedFromResId());
        SeekBar seekBar = page.findViewById(R.id.seekbar);
        // Calls the listener as if the user dragged to 5000 ms; with fromUser true the video must
        // seek there.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 5000, true);
        assertEquals(5000, video.getCurrentPosition());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After a second of looper time the shown position reads 5000 ms as 0 minutes and 5
        // seconds.
        assertEquals("00:05", ((TextView) page.findViewById(R.id.progress_time)).getText().toString());

        // Switching pages must pause the old video and start the one now shown.
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(video.isPlaying());
        assertTrue(beside.isPlaying());
    }

    @Test
    public void savedScreenListsSavedFilesOfTheAskedType() throws Exception {
        file(downloads, "x.jpg", 1000000);
        file(downloads, "y.mp4", 2000000);
        Status_Saver_Activity videos = statusScreen(1);
        shadowOf(videos).clickMenuItem(R.id.save);
        Intent saved = shadowOf(videos).getNextStartedActivity();
        assertEquals(Saved_Activity.class.getName(), saved.getComponent().getClassName());
        // The saved screen is opened with the same type as the video screen it came from.
        assertEquals(1, saved.getIntExtra("type", -1));

        Robolectric.buildActivity(Saved_Activity.class, saved).setup();
        // Saved_Activity keeps its models in a static list, so each build replaces it; type 1
        // keeps only y.mp4, and the type 0 build after it keeps only x.jpg.
        assertEquals(1, Saved_Activity.imageModels.size());
        assertEquals("y.mp4", Saved_Activity.imageModels.get(0).getFileName());
        Robolectric.buildActivity(Saved_Activity.class, new Intent().putExtra("type", 0)).setup();
        assertEquals("x.jpg", Saved_Activity.imageModels.get(0).getFileName());
        assertEquals(1, Saved_Activity.imageModels.size());
    }

    @Test
    public void deleteRemovesSelectedThenAllStatuses() throws Exception {
        File first = file(statuses, "1.jpg", 3000000);
        File second = file(statuses, "2.jpg", 2000000);
        File third = file(statuses, "3.jpg", 1000000);
        RecyclerView list = statusList(0);

        // Sorted newest first, position 1 is 2.jpg; a long press enters selection mode with that
        // item selected.
        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        RecentImageListAdapter.actionMode.getMenu().performIdentifierAction(R.id.ic_delete, 0);
        // The delete result and list refresh are posted to the main looper, so it is idled before
        // checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(second.exists());
        assertTrue(first.exists());
        assertEquals(2, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        // Select all before delete covers both remaining files; the empty list must then bring
        // back the no-data image.
        RecentImageListAdapter.actionMode.getMenu().performIdentifierAction(R.id.ic_selectall, 0);
        RecentImageListAdapter.actionMode.getMenu().performIdentifierAction(R.id.ic_delete, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(first.exists());
        assertFalse(third.exists());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, Status_Saver_Activity.all_nodata.getVisibility());
    }

    @Test
    public void autosaveSavesListedStatuses() throws Exception {
        file(statuses, "auto.jpg", 1000000);
        file(statuses, "auto.mp4", 1000000);
        // Autosave is switched on before the screen is built, so the save happens while the photo
        // list loads; only the listed kind is copied, leaving the video unsaved.
        Prefrancemanager.putAutosave(true);
        statusList(0);
        assertTrue(new File(downloads, "auto.jpg").exists());
        assertFalse(new File(downloads, "auto.mp4").exists());
    }
}
