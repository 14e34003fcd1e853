/*
 * Builds a screen for sending a typed or preset message to a phone number, either through one
 * fixed messaging package or through the SMS app. The user picks a country code, types a number or
 * picks one from contacts, and writes text or taps a tag chip to fill the message. onCreate reads
 * the color index and ad settings, then calls initView, initListener and initAdapter in that
 * order, because each step uses fields the one before it set. A picked contact comes back through
 * onActivityResult under request code 110.
 */
package com.lanvedor.status.saver.storysaver.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.nex3z.flowlayout.FlowLayout;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;
import com.lanvedor.status.saver.storysaver.R;
import com.lanvedor.status.saver.storysaver.ads.LoadAds;
import com.lanvedor.status.saver.storysaver.util.Constant;
import com.lanvedor.status.saver.storysaver.util.Prefrancemanager;

import java.net.URLEncoder;
import java.util.ArrayList;

public class DirectMessage_Activity extends AppCompatActivity {


    private EditText mobile, edit_msg;

    private Button btn_whatsapp, btn_sms;
    private ImageView call_picker;
    private Toolbar direct_toolbar;
    private CountryCodePicker ccp;
    private LinearLayout border;
    FlowLayout category_recycler;
    /**
     * Index of the highlighted chip. It starts at -1, so no chip index matches on the first draw
     * and none is highlighted.
     */
    private int select_cat = -1;
    /**
     * colors indexes Constant.modual_color and tints both the native ad and the selected chip.
     */
    private int colors, send_sms;
    /**
     * Chip labels copied from Constant.static_tag. Each chip's view id is set to its index in this
     * list.
     */
    ArrayList<String> CATEGORY_NAME = new ArrayList<>();
    private NativeExpressAdView adView;
    private FrameLayout adLayout,adContainerView;
    CardView adcard;
    private LoadAds loadAds;
    private UnifiedNativeAd nativeAd;
    /**
     * This default is replaced in onCreate by the stored preference before any ad is loaded.
     */
    public String showPlateformAd = Constant.APP_NEXT_AD_KEY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_direct_message);
        // Defaults to 0 when the caller passes no "color" extra, so the first color is used.
        colors = getIntent().getIntExtra("color", 0);
        loadAds = LoadAds.getInstance(this);
        // loadAds and showPlateformAd must be set before initView, which uses both to load the
        // native ad.
        showPlateformAd = Prefrancemanager.getShowPlateformAd(this);

        initView();
        initListener();
        initAdapter();
    }


    private void initListener() {


        btn_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields are checked after trimming, so whitespace-only input shows a field
                // error and sends nothing. The message itself is sent untrimmed.
                if (mobile.getText().toString().trim().length() > 0) {
                    if (edit_msg.getText().toString().trim().length() > 0) {

                        // The full-screen ad is requested before the intent is built, so it shows
                        // even when the target app is missing.
                        loadAds.showFullAd(3);

                        // The code has no '+' and is joined directly to the number, e.g. code "91"
                        // and "98765 43210" give "9198765 43210". Inner spaces are kept.
                        String number = ccp.getSelectedCountryCode() + mobile.getText().toString().trim();
                        try {
                            Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                            // URLEncoder turns "Hi there!" into "Hi+there%21". Its checked
                            // UnsupportedEncodingException is why this block is wrapped in try.
                            String url = "https://api.lanvedor.com/send?phone=" + number + "&text=" + URLEncoder.encode(edit_msg.getText().toString(), "UTF-8");
                            // The package restriction means only that app can resolve the intent,
                            // so a null resolveActivity result means it is not installed.
                            sendIntent.setPackage("com.lanvedor");
                            sendIntent.setData(Uri.parse(url));
                            if (sendIntent.resolveActivity(getPackageManager()) == null) {
                                Toast.makeText(DirectMessage_Activity.this, "You don't have WhatsApp", Toast.LENGTH_SHORT).show();

                            } else {
                                if (sendIntent.resolveActivity(getPackageManager()) != null) {
                                    startActivity(sendIntent);
                                }
                            }

                        } catch (Exception e) {
                            // Any failure is only logged; the user sees no message.
                            e.printStackTrace();
                        }
                    } else {
                        edit_msg.setError("Enter some message");
                    }
                } else {
                    mobile.setError("Enter Mobile Number");
                }
            }
        });

        btn_sms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Same validation as the first button, so an empty field gets the same error text
                // here.
                if (mobile.getText().toString().trim().length() > 0) {
                    if (edit_msg.getText().toString().trim().length() > 0) {
                        try {

                            loadAds.showFullAd(3);

                            String number = ccp.getSelectedCountryCode() + mobile.getText().toString().trim();
                            Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                            // This MIME type with the "address" and "sms_body" extras opens the
                            // messaging app with the recipient and text already filled in.
                            sendIntent.setType("vnd.android-dir/mms-sms");
                            sendIntent.putExtra("address", number);
                            sendIntent.putExtra("sms_body", edit_msg.getText().toString());
                            startActivity(sendIntent);
                        } catch (ActivityNotFoundException e) {
                            // With no app to handle the intent, the exception is logged and the
                            // tap silently does nothing.
                            e.printStackTrace();
                        }
                    } else {
                        edit_msg.setError("Enter some message");
                    }
                } else {
                    mobile.setError("Enter Mobile Number");
                }

            }
        });

        call_picker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    try {
                        // Pick a phone number from contacts; handled in onActivityResult
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                        // The request code 110 must match the check in onActivityResult, or the
                        // picked number is ignored.
                        startActivityForResult(intent, 110);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });


    }

    private void initView() {


        // Clearing first keeps the labels from being duplicated if this runs again.
        CATEGORY_NAME.clear();
        for (int y = 0; y < Constant.static_tag.length; y++) {
            CATEGORY_NAME.add(Constant.static_tag[y]);
        }

        adLayout = findViewById(R.id.adLayout);
        adcard = findViewById(R.id.adcard);


        // The preference string is compared case-insensitively against three keys. Any other value
        // loads no ad.
        if (showPlateformAd.equalsIgnoreCase(Constant.ADMOB_AD_KEY)) {
            loadAds.loadNativeAd(adLayout, adcard, colors);
        } else if (showPlateformAd.equalsIgnoreCase(Constant.FACEBOOK_AD_KEY)) {
            loadAds.loadfacebookNativeAd(adLayout, adcard, colors);
        } else if (showPlateformAd.equalsIgnoreCase(Constant.APP_NEXT_AD_KEY)) {
            loadAds.loadAppNextNativeAd(adLayout, adcard, colors);
        }


        ccp = findViewById(R.id.ccp);
        direct_toolbar = findViewById(R.id.direct_toolbar);

        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsingToolbarLayout);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "Fonts/BlackberryJam.ttf");
        collapsingToolbarLayout.setCollapsedTitleTypeface(typeface);
        collapsingToolbarLayout.setExpandedTitleTypeface(typeface);

        setSupportActionBar(direct_toolbar);
        // getSupportActionBar returns the toolbar just installed, so this call does not see null
        // here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Direct Chat");


        mobile = findViewById(R.id.mobile);
        edit_msg = findViewById(R.id.edit_msg);

        btn_whatsapp = findViewById(R.id.btn_whatsapp);
        btn_sms = findViewById(R.id.btn_sms);
        call_picker = findViewById(R.id.call_picker);
        border = findViewById(R.id.border);

        category_recycler = findViewById(R.id.category_recycler);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                // Calls the base back behaviour directly, which closes this screen.
                super.onBackPressed();
                break;
        }
        // Always returns false, even after handling home, so the menu item is never reported as
        // consumed.
        return false;
    }

    private void initAdapter() {
        // All chips are rebuilt on each call, so highlighting is redrawn from select_cat alone.
        category_recycler.removeAllViews();
        for (int x = 0; x < CATEGORY_NAME.size(); x++) {

            TextView textView = new TextView(this);
            textView.setText(CATEGORY_NAME.get(x));
            int padding = getResources().getDimensionPixelSize(R.dimen._6sdp);
            if (x == select_cat) {

                textView.setBackground(getResources().getDrawable(R.drawable.select_category));
                // The tint index is colors, so a color extra outside Constant.modual_color would
                // throw here when a chip is selected.
                textView.getBackground().setColorFilter(getResources().getColor(Constant.modual_color[colors]), PorterDuff.Mode.SRC_ATOP);
                textView.setTextColor(Color.WHITE);

            } else {
                textView.setBackground(getResources().getDrawable(R.drawable.category));
                textView.setTextColor(Color.BLACK);
            }

            // The id equals the label index, which lets the click handler recover the index with
            // getId.
            textView.setId(x);
            textView.setTextSize(13);
            textView.setTypeface(null, Typeface.BOLD);
            textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setPadding(padding, padding, padding, padding);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping a chip stores its index, copies its label into the message field
                    // (replacing any typed text), and redraws all chips so only this one is
                    // highlighted.
                    select_cat = textView.getId();
                    edit_msg.setText(textView.getText());
                    category_recycler.removeAllViews();
                    initAdapter();
                }
            });

            category_recycler.addView(textView);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 110
                && resultCode == RESULT_OK) {
            // Only reached on RESULT_OK, where the picker's result intent is expected to carry the
            // contact's data URI.
            Uri contactData = data.getData();
            String[] projection = {ContactsContract.CommonDataKinds.Phone.NUMBER};
            Cursor cursor = getContentResolver().query(contactData, projection, null, null, null);
            String number = "";
            if (cursor != null && cursor.moveToFirst()) {
                number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                // Strip the leading "+" and the selected country code, if present
                if (number.startsWith("+")) {
                    // For example, "+91 98765 43210" with code "91" becomes "91 98765 43210", then
                    // " 98765 43210", then "98765 43210" after trim. Numbers without a leading '+'
                    // keep any country code.
                    number = number.substring(1);
                    if (number.startsWith(ccp.getSelectedCountryCode())) {
                        number = number.substring(ccp.getSelectedCountryCode().length());
                    }
                }
                mobile.setText(number.trim());
            }
            // The cursor is closed whether or not a row was found.
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
