/*
 * Robolectric tests for the text tool screens: direct chat, magic font, blank message, repeater,
 * text style, random text and text to emoji. Helpers build a screen, set field text, and click a
 * view and then idle the main looper so work it posts has run before the checks. Most tests end in
 * copyShareReset, which checks the clipboard copy, the share chooser aimed at the messaging app,
 * and the reset. Sharing and chat links only resolve after installMessenger registers a package
 * with an activity for https links, so tests call it once they have checked the not-installed
 * case.
 */
package com.lanvedor.status.saver.storysaver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanvedor.status.saver.storysaver.R;
import com.lanvedor.status.saver.storysaver.util.Constant;
import com.nex3z.flowlayout.FlowLayout;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TextToolsTest {

    @Before
    public void setUp() {
        // Background AsyncTask work runs inline, so results are ready when a click returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Installs the messaging app, with an activity that opens its https chat links. */
    private void installMessenger() {
        // Registers package "com.lanvedor" with one activity and an https VIEW filter; the screens
        // are then expected to find it installed and aim their intents at it.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.lanvedor";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        ComponentName chat = new ComponentName("com.lanvedor", "com.lanvedor.Chat");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(chat);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // The DEFAULT category is added because implicit activity starts only match filters that
        // declare it.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(chat, filter);
    }

    private <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Idling after the click lets handlers posted to the main looper run, such as adapter or
     * spinner callbacks.
     */
    private void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Copy puts the made text on the clipboard, share hands it to the messaging app, reset clears it. */
    private void copyShareReset(Activity activity, int output, int copy, int share, int reset) {
        // The output is trimmed before comparing, since some tools leave a trailing space in the
        // view but copy and share trimmed text.
        String made = text(activity, output).trim();
        click(activity, copy);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(made, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Installing here, after the copy, lets a test first check the share toast shown when no
        // messaging app is present.
        installMessenger();
        click(activity, share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent, which must target the messaging app's package
        // and carry the same text that was copied.
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.lanvedor", sent.getPackage());
        assertEquals(made, sent.getStringExtra(Intent.EXTRA_TEXT));
        click(activity, reset);
        assertEquals("", text(activity, output));
    }

    /**
     * Contact provider that answers every query with one row holding the number +445550100; the
     * row has one value, so the caller must project exactly one column.
     */
    public static class Contacts extends ContentProvider {
        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"+445550100"});
            return cursor;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void directChatSendsByLinkOrSms() {
        DirectMessage_Activity activity = open(DirectMessage_Activity.class);
        click(activity, R.id.btn_whatsapp);
        // Sending with an empty number must set an error on the number field instead of starting
        // anything.
        assertEquals("Enter Mobile Number", ((EditText) activity.findViewById(R.id.mobile)).getError().toString());

        FlowLayout tags = activity.findViewById(R.id.category_recycler);
        // One chip is built for each entry in the static tag list; tapping chip 3 copies its text
        // into the message and turns that chip's text white.
        assertEquals(Constant.static_tag.length, tags.getChildCount());
        tags.getChildAt(3).performClick();
        assertEquals(Constant.static_tag[3], text(activity, R.id.edit_msg));
        assertEquals(Color.WHITE, ((TextView) tags.getChildAt(3)).getCurrentTextColor());

        ((CountryCodePicker) activity.findViewById(R.id.ccp)).setSelection(2);
        // Registers the provider under the authority of the Uri below, so the activity's contact
        // lookup reads the fake row.
        Robolectric.setupContentProvider(Contacts.class, "picked.contacts");
        activity.onActivityResult(110, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://picked.contacts/1")));
        // The field must show the number without its leading +44, and the link and SMS below must
        // put 44 back in front of it.
        assertEquals("5550100", text(activity, R.id.mobile));

        type(activity, R.id.edit_msg, "hi & bye");
        click(activity, R.id.btn_whatsapp);
        assertEquals("You don't have WhatsApp", ShadowToast.getTextOfLatestToast());
        installMessenger();
        click(activity, R.id.btn_whatsapp);
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.lanvedor", link.getPackage());
        // The message is form-encoded in the link: spaces become + and & becomes %26, giving
        // hi+%26+bye.
        assertEquals("https://api.lanvedor.com/send?phone=445550100&text=hi+%26+bye", link.getDataString());

        click(activity, R.id.btn_sms);
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        assertEquals("445550100", sms.getStringExtra("address"));
        // The SMS intent carries the raw message, not the encoded one.
        assertEquals("hi & bye", sms.getStringExtra("sms_body"));
    }

    @Test
    public void magicFontDrawsLettersWithTheFill() {
        Magic_Font_Activity activity = open(Magic_Font_Activity.class);
        type(activity, R.id.m_message, "AB");
        type(activity, R.id.m_emoji, "\uD83D\uDE00");
        // An emoji typed as the fill is expected to be refused in the default mode, leaving the
        // field empty; after switching to the second radio option the same kind of input is
        // accepted.
        assertEquals("", text(activity, R.id.m_emoji));
        type(activity, R.id.m_emoji, "xy");
        click(activity, R.id.m_button);
        // Each letter's pattern has its * marks replaced by the fill character at the same
        // position: A takes x and B takes y.
        assertEquals(Magic_Font_Activity.magicConvert('A').replace('*', 'x') + Magic_Font_Activity.magicConvert('B').replace('*', 'y'),
                text(activity, R.id.magic_message));
        copyShareReset(activity, R.id.magic_message, R.id.m_copy, R.id.m_share, R.id.m_reset);

        click(activity, R.id.m_r2);
        type(activity, R.id.m_emoji, "\uD83D\uDE00\uD83D\uDE0E");
        click(activity, R.id.m_button);
        // In emoji mode the fill is split by code point, not by char, so each two-char emoji
        // counts as one fill and goes to one letter.
        assertEquals(Magic_Font_Activity.magicConvert('A').replace("*", "\uD83D\uDE00") + Magic_Font_Activity.magicConvert('B').replace("*", "\uD83D\uDE0E"),
                text(activity, R.id.magic_message));
        type(activity, R.id.m_emoji, "#");
        click(activity, R.id.m_button);
        // A single fill is used for every letter.
        assertEquals(Magic_Font_Activity.magicConvert('A').replace("*", "#") + Magic_Font_Activity.magicConvert('B').replace("*", "#"),
                text(activity, R.id.magic_message));
    }

    @Test
    public void blankMessageHasTheAskedBlanks() {
        Blankmsg_Activity activity = open(Blankmsg_Activity.class);
        click(activity, R.id.b_button);
        assertEquals("Enter Number of blank characters", ((EditText) activity.findViewById(R.id.b_count)).getError().toString());
        type(activity, R.id.b_count, "5");
        click(activity, R.id.b_button);
        // A count of 5 gives five copies of the same escaped character.
        assertEquals("\u3164\u3164\u3164\u3164\u3164", text(activity, R.id.blank_message));
        click(activity, R.id.b_share);
        // Before installMessenger, sharing must show the not-installed toast.
        assertEquals("WhatsApp not Installed", ShadowToast.getTextOfLatestToast());
        copyShareReset(activity, R.id.blank_message, R.id.b_copy, R.id.b_share, R.id.b_reset);
    }

    @Test
    public void repeaterJoinsWithTabsOrLines() {
        Repeatmsg_Activity activity = open(Repeatmsg_Activity.class);
        type(activity, R.id.r_message, "hi");
        type(activity, R.id.r_count, "3");
        click(activity, R.id.r_button);
        // Copies are joined with tabs by default and with line breaks once the line option is
        // checked.
        assertEquals("hi\thi\thi", text(activity, R.id.repeat_message));
        ((CheckBox) activity.findViewById(R.id.r_line)).setChecked(true);
        click(activity, R.id.r_button);
        assertEquals("hi\nhi\nhi", text(activity, R.id.repeat_message));
        // Eleven digits, above Integer.MAX_VALUE (2147483647), must be refused with an error on
        // the count field.
        type(activity, R.id.r_count, "99999999999");
        click(activity, R.id.r_button);
        assertEquals("Enter Number of repeat", ((EditText) activity.findViewById(R.id.r_count)).getError().toString());
        copyShareReset(activity, R.id.repeat_message, R.id.r_copy, R.id.r_share, R.id.r_reset);
    }

    @Test
    public void textStyleFollowsTypingAndTheChosenStyle() {
        Text_Style_Activity activity = open(Text_Style_Activity.class);
        type(activity, R.id.s_message, "Hi 5");
        // The output updates while typing, with no button press; letters map by alphabet position
        // whatever their case, so H is entry 7 and i is entry 8, while the space and digit pass
        // through unchanged.
        assertEquals(Constant.text_styles[0][7] + Constant.text_styles[0][8] + " 5", text(activity, R.id.style_message));
        ((Spinner) activity.findViewById(R.id.spinner_style)).setSelection(3);
        // The spinner's selection callback is posted, so the looper is idled before the text is
        // restyled with style 3.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Constant.text_styles[3][7] + Constant.text_styles[3][8] + " 5", text(activity, R.id.style_message));
        click(activity, R.id.st_copy);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(Constant.text_styles[3][7] + Constant.text_styles[3][8] + " 5", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Checks that the text is count code points, each one of the set. */
    private void assertMadeOf(String text, List<String> set) {
        // Counted in code points, so a set entry must be a single code point to match, and an
        // emoji counts once even though it takes two chars.
        int[] points = text.codePoints().toArray();
        assertEquals(7, points.length);
        for (int point : points) {
            assertTrue(text, set.contains(new String(Character.toChars(point))));
        }
    }

    @Test
    public void randomTextDrawsEachKindFromItsSet() {
        Random_Text_Activity activity = open(Random_Text_Activity.class);
        type(activity, R.id.ra_count, "7");
        // split("") yields one string per char, giving the letter and digit sets one entry each.
        List<String> letters = Arrays.asList("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".split(""));
        List<String> digits = Arrays.asList("0123456789".split(""));
        int[] kinds = {R.id.r1, R.id.r2, R.id.r3, R.id.r4};
        List<List<String>> sets = Arrays.asList(letters, digits, Arrays.asList(Constant.randomEmojis), Arrays.asList(Constant.emostring));
        for (int i = 0; i < kinds.length; i++) {
            // Radio options r1 to r4 each select the set at the same index: letters, digits, then
            // the two emoji tables.
            click(activity, kinds[i]);
            click(activity, R.id.ra_button);
            assertMadeOf(text(activity, R.id.random_message), sets.get(i));
        }
        click(activity, R.id.r5);
        assertTrue(((RadioButton) activity.findViewById(R.id.r5)).isChecked());
        click(activity, R.id.ra_button);
        String ascii = text(activity, R.id.random_message);
        assertEquals(7, ascii.length());
        // The fifth option draws characters from 32 to 127, checked by char since each one is a
        // single char.
        assertTrue(ascii.chars().allMatch(c -> c >= 32 && c <= 127));
        copyShareReset(activity, R.id.random_message, R.id.ra_copy, R.id.ra_share, R.id.ra_reset);
    }

    @Test
    public void textToEmojiReplacesKnownWords() {
        Text_Emoji_Activity activity = open(Text_Emoji_Activity.class);
        click(activity, R.id.e_button);
        assertEquals("Enter Name of Emoji", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.e_message, "I  love pizza");
        click(activity, R.id.e_button);
        // Known words become their icons and every word is followed by one space, so the double
        // gap collapses, a trailing space remains, "love" maps to the first icon and "pizza" to
        // the fourth.
        assertEquals("I " + Constant.emojis_icon[0] + " " + Constant.emojis_icon[3] + " ", text(activity, R.id.emoji_message));
        copyShareReset(activity, R.id.emoji_message, R.id.e_copy, R.id.e_share, R.id.e_reset);
    }
}
