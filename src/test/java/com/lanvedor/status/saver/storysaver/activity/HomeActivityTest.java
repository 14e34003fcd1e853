/*
 * Robolectric tests of the home screen and the settings it opens. They cover the first-run
 * defaults, the module grid's targets and extras, and the caption loading per category. They also
 * cover the rate-then-exit dialogs on back and the saving of both settings. Preferences set in one
 * step of a test carry into later home() calls in the same test.
 */
package com.lanvedor.status.saver.storysaver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedor.status.saver.storysaver.Model.Caption;
import com.lanvedor.status.saver.storysaver.R;
import com.lanvedor.status.saver.storysaver.util.Constant;
import com.lanvedor.status.saver.storysaver.util.Prefrancemanager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Builds through setup, so onCreate, onStart and onResume have all run.
     */
    private Home_Activity home() {
        return Robolectric.buildActivity(Home_Activity.class).setup().get();
    }

    @Test
    public void firstRunSetsDownloadFolderAndAutosaveOnce() {
        home();
        assertEquals(Environment.getExternalStorageDirectory() + "/Status Saver", Prefrancemanager.getDownLocation());
        assertFalse(Prefrancemanager.getAutosave());

        // These stand for a user's own choices; the second launch must leave them as they are.
        Prefrancemanager.putDownLocation("/sdcard/Mine");
        Prefrancemanager.putAutosave(true);
        home();
        assertEquals("/sdcard/Mine", Prefrancemanager.getDownLocation());
        assertTrue(Prefrancemanager.getAutosave());
    }

    @Test
    public void gridCardsOpenTheirScreens() {
        Home_Activity activity = home();
        RecyclerView grid = activity.findViewById(R.id.grid_view);
        // Indexed like Constant.modual; the first two cards both open Status_Saver_Activity and
        // differ only by "type".
        Class<?>[] screens = {Status_Saver_Activity.class, Status_Saver_Activity.class, DirectMessage_Activity.class,
                Magic_Font_Activity.class, Blankmsg_Activity.class, Repeatmsg_Activity.class, Text_Style_Activity.class,
                Caption_Status_Activity.class, Random_Text_Activity.class, Text_Emoji_Activity.class};
        assertEquals(10, grid.getChildCount());
        for (int i = 0; i < screens.length; i++) {
            RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(i);
            assertEquals(Constant.modual[i], ((TextView) holder.itemView.findViewById(R.id.modual_name)).getText().toString());
            holder.itemView.findViewById(R.id.card).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // Each card sends its grid position as "color", so card 4 sends 4.
            assertEquals(i, started.getIntExtra("color", -1));
            if (i < 2) {
                assertEquals(i, started.getIntExtra("type", -1));
            }
        }
    }

    @Test
    public void captionsLoadPerCategoryInOrder() throws Exception {
        home();
        // Category ids in the order of Constant.caption_category; each is matched against the
        // first field of the asset lines.
        int[] ids = {5, 27, 39, 38, 41, 42, 54, 55, 61, 71, 74, 78, 90, 108, 111, 88, 86, 69, 10};
        List<String> lines = new ArrayList<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(RuntimeEnvironment.getApplication().getAssets().open("captions.txt"), "UTF-8"));
        for (String line; (line = reader.readLine()) != null; ) {
            lines.add(line);
        }
        assertEquals(19, Home_Activity.captionArrayList.size());
        for (int i = 0; i < ids.length; i++) {
            Caption caption = Home_Activity.captionArrayList.get(i);
            assertEquals(ids[i], caption.getId());
            List<String> expected = new ArrayList<>();
            for (String line : lines) {
                // The tab in the prefix keeps id 5 from matching a line such as "54\t...". Each
                // expected list keeps file order, which the loaded captions must match.
                if (line.startsWith(ids[i] + "\t")) {
                    expected.add(line.substring(line.indexOf('\t') + 1));
                }
            }
            // Guards against a category id with no lines, which would otherwise compare two empty
            // lists.
            assertFalse(expected.isEmpty());
            assertEquals(expected, caption.getQuote());
        }
    }

    @Test
    public void backAsksToRateThenToExit() {
        Home_Activity later = home();
        later.onBackPressed();
        // "Later" closes the app without marking it rated.
        ShadowDialog.getLatestDialog().findViewById(R.id.later).performClick();
        assertTrue(later.isFinishing());
        assertFalse(Prefrancemanager.getRate());

        Home_Activity rate = home();
        rate.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Rating stores the flag, opens the store page, dismisses the dialog and leaves the app
        // open.
        dialog.findViewById(R.id.rate_btn).performClick();
        assertTrue(Prefrancemanager.getRate());
        assertEquals("http://play.google.com/store/apps/details?id=com.lanvedor.status.saver.storysaver",
                shadowOf(rate).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());
        assertFalse(rate.isFinishing());

        // With rate now set, back asks to exit instead of asking to rate.
        rate.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure do you want to Exit?", shadowOf(exit).getMessage().toString());
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog button's click is posted to the main looper, so it is idled before checking
        // that the activity is finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rate.isFinishing());
    }

    @Test
    public void settingsChangeAutosaveAndFolder() {
        Home_Activity activity = home();
        shadowOf(activity).clickMenuItem(R.id.ic_setting);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Setting_Activity.class.getName(), started.getComponent().getClassName());

        // Built from the intent Home_Activity started, as the app itself would launch it.
        ActivityController<Setting_Activity> settings = Robolectric.buildActivity(Setting_Activity.class, started).setup();
        SwitchCompat autosave = settings.get().findViewById(R.id.autosave);
        assertFalse(autosave.isChecked());
        autosave.performClick();
        assertTrue(Prefrancemanager.getAutosave());
        ((EditText) settings.get().findViewById(R.id.down_location)).setText("/sdcard/Statuses");
        // The folder is written in onPause, so the pause is what stores the typed text.
        settings.pause();
        assertEquals("/sdcard/Statuses", Prefrancemanager.getDownLocation());
    }
}
