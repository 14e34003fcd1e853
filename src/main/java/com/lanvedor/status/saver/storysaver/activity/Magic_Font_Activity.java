/*
 * Builds large letter art from a message: each letter or digit is drawn as a multi-line pattern
 * whose '*' cells are filled with characters the user types, and the result can be copied or
 * shared. onCreate loads the layout, picks a banner ad container from a saved preference, binds
 * the views and registers this activity as the click handler. onClick then does the work by view
 * id. The radio group is static so that the static input filter can read the checked mode. One
 * mode fills with single non-emoji symbols, the other with two-char pieces such as emoji, and the
 * filter blocks fill input that does not suit the checked mode.
 */
package com.lanvedor.status.saver.storysaver.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.appnext.banners.BannerView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lanvedor.status.saver.storysaver.R;
import com.lanvedor.status.saver.storysaver.ads.LoadAds;
import com.lanvedor.status.saver.storysaver.util.Constant;
import com.lanvedor.status.saver.storysaver.util.Prefrancemanager;

public class Magic_Font_Activity extends AppCompatActivity implements View.OnClickListener {

    private Button m_button;
    private EditText m_message;
    private EditText m_emoji;
    private EditText emoji_message;
    private ImageView m_copy;
    private ImageView m_share;
    private Button m_reset;
    private int colors;
    /**
     * Static so the static EMOJI_FILTER can read it on every edit; it holds the group of the most
     * recently created activity and must be assigned before the filter is attached, which initView
     * does.
     */
    public static RadioGroup magic_radio_group;
    private Toolbar magic_toolbar;
    private LoadAds loadAds;
    /**
     * Reset to "" on each generate and built up letter by letter through concat.
     */
    private String magicText = "";
    /**
     * Default only until onCreate replaces it with the stored preference, which loadBanner
     * compares case-insensitively.
     */
    public String showPlateformAd = Constant.APP_NEXT_AD_KEY;;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before loadBanner and initView, since both look views up in this layout.
        setContentView(R.layout.activity_magic_font);
        colors = getIntent().getIntExtra("color", 0);
        loadAds = LoadAds.getInstance(Magic_Font_Activity.this);
        showPlateformAd = Prefrancemanager.getShowPlateformAd(Magic_Font_Activity.this);

        loadBanner();
        initView();
        // Runs after initView because the listeners go on fields that initView assigns; reversed,
        // these fields would still be null.
        initListener();
    }

    private void initListener() {
        m_button.setOnClickListener(this);
        m_reset.setOnClickListener(this);
        m_share.setOnClickListener(this);
        m_copy.setOnClickListener(this);

    }

    /**
     * Uses the one container matching the preference key; a value matching none of the three keys
     * loads no banner.
     */
    public void loadBanner(){
        if(showPlateformAd.equalsIgnoreCase(Constant.ADMOB_AD_KEY)){
            FrameLayout frameLayout = findViewById(R.id.adContainer);
            loadAds.loadAdaptiveBanner(this,frameLayout);
        }else if(showPlateformAd.equalsIgnoreCase(Constant.FACEBOOK_AD_KEY)){
            LinearLayout adContainer = findViewById(R.id.banner_container);
            loadAds.loadFacebookBannerAd(adContainer);
        }else if(showPlateformAd.equalsIgnoreCase(Constant.APP_NEXT_AD_KEY)){
            BannerView banner_ad = findViewById(R.id.app_next_banner);
            loadAds.loadAppNextBannerAd(banner_ad);
        }

    }

    private void initView() {
        magic_toolbar = findViewById(R.id.magic_toolbar);
        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsingToolbarLayout);
        // The asset font is applied to both the collapsed and expanded titles, so the title keeps
        // its look while the toolbar scrolls.
        Typeface mTypeface = Typeface.createFromAsset(getAssets() , "Fonts/BlackberryJam.ttf");
        collapsingToolbarLayout.setCollapsedTitleTypeface(mTypeface);
        collapsingToolbarLayout.setExpandedTitleTypeface(mTypeface);
        setSupportActionBar(magic_toolbar);
        // setSupportActionBar has just installed the toolbar, so the action bar is present; the up
        // arrow it shows is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Magic Font");
        m_message = findViewById(R.id.m_message);
        m_emoji = findViewById(R.id.m_emoji);
        emoji_message = findViewById(R.id.magic_message);
        m_button = findViewById(R.id.m_button);
        m_share = findViewById(R.id.m_share);
        m_copy = findViewById(R.id.m_copy);
        m_reset = findViewById(R.id.m_reset);
        magic_radio_group = findViewById(R.id.magic_radio_group);
        // Only the fill field is filtered; the message field accepts any text.
        m_emoji.setFilters(new InputFilter[]{EMOJI_FILTER});
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            super.onBackPressed();
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_button:
                // Both fields are checked after trimming; if either is empty a toast is shown and
                // the previous output stays.
                if (m_message.getText().toString().trim().length() > 0) {
                    if (m_emoji.getText().toString().trim().length() > 0) {

                        int j = 0;
                        magicText = "";

                        // Lengths are taken after trim, and the loops re-read the trimmed text, so
                        // index i lines up with these lengths. Characters without a drawing, such
                        // as spaces, add nothing but still use up an index.
                        int messageLength = m_message.getText().toString().trim().length();
                        int emojiLength = m_emoji.getText().toString().trim().length();

                        // Limits which fill chars are cycled: message "AB" with fill "xyz" gives
                        // 2, so only x and y are used.
                        int minLength = messageLength < emojiLength ? messageLength : emojiLength;

                        // Single-char mode: message "abc" is upper-cased and, with fill "#$"
                        // (minLength 2), A gets '#', B gets '$' and C gets '#' again, since 2 % 2
                        // = 0.
                        if (magic_radio_group.getCheckedRadioButtonId() == R.id.m_r1) {
                            for (int i = 0; i < messageLength; i++) {
                                String s = magicConvert(m_message.getText().toString().trim().toUpperCase().charAt(i)).replace('*', m_emoji.getText().toString().trim().charAt(i % minLength));
                                magicText = magicText.concat(s);
                            }
                        } else {
                            // Each letter takes two chars of the fill text, since an emoji is
                            // usually a UTF-16 surrogate pair. Letter i uses chars [2i, 2i+2),
                            // wrapping over the two-char pieces when past the end. With a fill
                            // length of 4 (two emoji), i=2 gives j=4 and value 6 > 4, so value
                            // becomes 0+2 and the slice is (0,2). i=3 gives 1*2 + 2 = 4, so the
                            // slice is (2,4). An odd length ends with a one-char piece.
                            for (int i = 0; i < messageLength; i++) {
                                try {
                                    j = i * 2;
                                    int value = j + 2;

                                    if (value > emojiLength) {
                                        // (emojiLength + 1) / 2 counts two-char pieces, rounding
                                        // up. For fill length 5 that is 3: i=3 gives value 8 > 5,
                                        // so (3 % 3)*2 + 2 = 2 and slice (0,2); i=2 gives (2 %
                                        // 3)*2 + 2 = 6 and slice (4,5), a single char.
                                        value = (i % ((emojiLength + 1) / 2)) * 2 + 2;
                                    }
                                    // Logs each letter's computed end index at error level.
                                    Log.e("value", "value : " + value);
                                    // The slice stops at the end of the fill, so for length 3
                                    // and i=1 it is (2,3).
                                    try {
                                        // The message is not upper-cased here, which magicConvert
                                        // tolerates because it maps lower-case letters the same
                                        // way. The String replace puts the whole piece into every
                                        // '*'.
                                        String s = magicConvert(m_message.getText().toString().trim().charAt(i)).replace("*", m_emoji.getText().toString().trim().substring(value-2, Math.min(value, emojiLength)));
                                        magicText = magicText.concat(s);
                                    }catch (StringIndexOutOfBoundsException se){
                                        se.printStackTrace();
                                    }
                                } catch (StringIndexOutOfBoundsException se) {
                                    se.printStackTrace();
                                    break;
                                }
                            }
                        }
                        // Replaces the output entirely; the previous result is not kept.
                        emoji_message.setText(magicText);

                    } else {
                        Toast.makeText(this, "Enter Emoji ", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "Enter Text", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.m_copy:
                if (emoji_message.getText().toString().trim().length() > 0) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // Trimming drops the leading spaces of the first drawn row and the trailing
                    // blank lines, so the copied art can be shifted on its first row.
                    ClipData clip = ClipData.newPlainText("label", emoji_message.getText().toString().trim());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(this, "Text Copied...!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "Genrate Text Repeate...!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.m_reset:
                // Clears only the output; the message and fill stay for another generate.
                emoji_message.setText("");
                break;
            case R.id.m_share:
                if (emoji_message.getText().toString().trim().length() > 0) {
                    PackageManager pm = getPackageManager();
                    try {

                        // Called before the package check, so it runs even when the target app is
                        // missing and the toast is shown.
                        loadAds.showFullAd(3);
                        Intent waIntent = new Intent(Intent.ACTION_SEND);
                        waIntent.setType("text/plain");

                        // Throws NameNotFoundException when the named package is not installed,
                        // which skips straight to the toast without starting any activity.
                        pm.getPackageInfo("com.lanvedor", PackageManager.GET_META_DATA);
                        //Check if package exists or not. If not then code
                        //in catch block will be called
                        waIntent.setPackage("com.lanvedor");

                        waIntent.putExtra(Intent.EXTRA_TEXT, TextUtils.concat(emoji_message.getText().toString().trim(), "").toString());
                        startActivity(Intent.createChooser(waIntent, "Share with"));

                    } catch (PackageManager.NameNotFoundException e) {
                        Toast.makeText(this, "WhatsApp not Installed", Toast.LENGTH_SHORT)
                                .show();
                    }
                } else {
                    Toast.makeText(this, "Genrate Text Repeate...!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Applies to each inserted chunk, typed or pasted. Returning "" rejects the whole chunk as
     * soon as one char fails, and null keeps it as entered. The checked mode is read on every
     * edit, so switching modes does not re-check text already in the field. If neither button is
     * checked, nothing is rejected.
     */
    public static InputFilter EMOJI_FILTER = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int index = start; index < end; index++) {
                if (magic_radio_group.getCheckedRadioButtonId() == R.id.m_r1) {
                    // Single-char mode rejects OTHER_SYMBOL chars and any surrogate half, so each
                    // kept char is a whole code point that charAt can place alone.
                    int type = Character.getType(source.charAt(index));

                    if (type == Character.OTHER_SYMBOL || type == Character.SURROGATE) {
                        return "";
                    }
                } else if (magic_radio_group.getCheckedRadioButtonId() == R.id.m_r2) {
                    char ch = source.charAt(index);
                    // Two-char mode rejects letters and digits. The version check means that below
                    // KitKat this test is skipped and they are accepted.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && (Character.isAlphabetic(ch) || Character.isDigit(ch))) {
                        return "";
                    }
                }
            }
            return null;
        }
    };

    // Returns a large drawing of the given letter or digit, using '*' as the placeholder for the fill character
    public static String magicConvert(char c) {
        // Each drawing ends in blank lines, so concatenated letters stack vertically as separate
        // blocks. Letters are case-insensitive, and anything else, such as a space or punctuation,
        // yields "" so words run together. Every '*' is later replaced, so all cells of a letter
        // share one fill.
        switch (c) {
            case '0':
                return "         **\n      *          *\n    *              *\n   *                *\n    *              *\n      *          *\n         **\n\n";
            case '1':
                return "         *\n      **\n   *   *\n*      *\n         *\n         *\n*****\n\n";
            case '2':
                return "   ***\n*            *\n            *\n         *\n      *\n   *\n*****\n\n";
            case '3':
                return "   ***\n*            *\n            *\n         *\n            *\n*            *\n   ***\n\n";
            case '4':
                return "            *\n         **\n      *   *\n   *      *\n*****\n              *\n              *\n\n";
            case '5':
                return "  ****\n*\n*\n  ***\n                 *\n                 *\n****\n\n";
            case '6':
                return "  ***\n*\n*\n****\n*            *\n*            *\n   ***\n\n";
            case '7':
                return "****\n               *\n            *\n         *\n      *\n   *\n*\n\n";
            case '8':
                return "   ***\n*            *\n   *      *\n      **\n   *      *\n*            *\n   ***\n\n";
            case '9':
                return "   ***\n*              *\n*              *\n   ****\n                 *\n                *\n   ***\n\n";
            case 'A':
            case 'a':
                return " ***\n*         *\n*         *\n****\n*         *\n*         *\n*         *\n\n\n";
            case 'B':
            case 'b':
                return "****\n*            *\n*           *\n****\n*           *\n*            *\n****\n\n\n";
            case 'C':
            case 'c':
                return "     ****\n  *             *\n *\n*\n*\n *\n  *             *\n     ****\n\n\n";
            case 'D':
            case 'd':
                return "****\n*          *\n*           *\n*           *\n*           *\n*          *\n****\n\n\n";
            case 'E':
            case 'e':
                return "*****\n*\n*\n***\n*\n*\n*****\n\n";
            case 'F':
            case 'f':
                return "*****\n*\n*\n****\n*\n*\n*\n\n";
            case 'G':
            case 'g':
                return "   ****\n*              *\n*\n*   ***\n*              *\n*              *\n   ****\n\n";
            case 'H':
            case 'h':
                return "*         *\n*         *\n*         *\n****\n*         *\n*         *\n*         *\n\n";
            case 'I':
            case 'i':
                return "***\n      *\n      *\n      *\n      *\n      *\n***\n\n";
            case 'J':
            case 'j':
                return "*****\n         *\n         *\n         *\n         *\n*      *\n   **\n\n";
            case 'K':
            case 'k':
                return "*         *\n*      *\n*   *\n**\n*   *\n*      *\n*         *\n\n";
            case 'L':
            case 'l':
                return "*\n*\n*\n*\n*\n*\n*****\n\n";
            case 'M':
            case 'm':
                return "   *                  *\n   **         * *\n   *   *   *     *\n   *      *      *\n   *                *\n   *                *\n   *                *\n\n";
            case 'N':
            case 'n':
                return "*                 *\n**            *\n*   *         *\n*      *      *\n*         *   *\n*            **\n*               *\n\n";
            case 'O':
            case 'o':
                return "    ****   \n *              *\n*               *\n*               *\n*               *\n *             *\n    ****   \n\n";
            case 'P':
            case 'p':
                return "****\n*           *\n*           *\n****\n*\n*\n*\n\n";
            case 'Q':
            case 'q':
                return "   ****   \n*              *\n*               *\n*               *\n*   *       *\n*      *   *\n   **   *\n\n";
            case 'R':
            case 'r':
                return "****\n*           *\n*           *\n****\n*   *\n*      *\n*         *\n\n";
            case 'S':
            case 's':
                return "   ****\n*\n*\n   ***\n               *\n               *\n****\n\n";
            case 'T':
            case 't':
                return "******\n           *\n           *\n           *\n           *\n           *\n           *\n\n";
            case 'U':
            case 'u':
                return "*            *\n*              *\n*              *\n*              *\n*              *\n*              *\n*              *\n   ****\n\n";
            case 'V':
            case 'v':
                return "   *            *\n   *            *\n   *            *\n   *            *\n      *      *\n         **\n\n";
            case 'W':
            case 'w':
                return "*           *\n*           *\n*           *\n*           *\n*   *    *\n*   *    *\n    *     *\n\n";
            case 'X':
            case 'x':
                return "*               *\n   *         *\n      *   *\n         *\n      *   *\n   *         *\n*               *\n\n";
            case 'Y':
            case 'y':
                return "*               *\n   *         *\n      *   *\n         *\n         *\n         *\n         *\n\n";
            case 'Z':
            case 'z':
                return "****\n               *\n            *\n         *\n      *\n   *\n****\n\n";
            default:
                return "";
        }
    }
}
