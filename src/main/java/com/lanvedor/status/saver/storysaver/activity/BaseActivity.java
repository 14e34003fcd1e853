package com.lanvedor.status.saver.storysaver.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvedor.status.saver.storysaver.util.Prefrancemanager;

/**
 * Base of the screens that read Prefrancemanager before anything else binds it.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Prefrancemanager.init(this);
    }
}
