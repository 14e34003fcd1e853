/*
 * Edits the two stored settings. The switch writes autosave the moment it flips, while the folder
 * field is written only when the screen pauses.
 */
package com.lanvedor.status.saver.storysaver.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.lanvedor.status.saver.storysaver.R;
import com.lanvedor.status.saver.storysaver.util.Prefrancemanager;

/**
 * Autosave on or off and the download folder, both kept by Prefrancemanager.
 */
public class Setting_Activity extends BaseActivity {

    /**
     * Kept as a field so onPause can read the final text.
     */
    private EditText down_location;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setSupportActionBar(findViewById(R.id.setting_toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Settings");

        SwitchCompat autosave = findViewById(R.id.autosave);
        autosave.setChecked(Prefrancemanager.getAutosave());
        autosave.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                Prefrancemanager.putAutosave(checked);
            }
        });
        down_location = findViewById(R.id.down_location);
        // The field starts with the stored folder, which Home_Activity sets on first run.
        down_location.setText(Prefrancemanager.getDownLocation());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // An emptied field keeps the folder that was set before.
        if (down_location.getText().toString().trim().length() > 0) {
            // The value is trimmed before storing, so "  /sdcard/X  " is kept as "/sdcard/X". The
            // test checks that a pause alone saves the field.
            Prefrancemanager.putDownLocation(down_location.getText().toString().trim());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
        }
        return false;
    }
}
