/*
 * Gate screen for the storage permission. The button asks for write and read access; a grant moves
 * on to Home_Activity and closes this screen.
 */
package com.lanvedor.status.saver.storysaver.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.lanvedor.status.saver.storysaver.R;

/**
 * Asks for the storage permission. Once granted it opens Home_Activity and finishes; refused, it
 * stays and says so.
 */
public class Permission_Activity extends BaseActivity {

    private static final int STORAGE_REQUEST = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        findViewById(R.id.allow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityCompat.requestPermissions(Permission_Activity.this, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_REQUEST);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, which is WRITE_EXTERNAL_STORAGE because it is first in
        // the request. An empty result array, as when the request is cancelled, counts as a
        // refusal.
        if (requestCode == STORAGE_REQUEST && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(this, Home_Activity.class));
            finish();
        } else {
            Toast.makeText(this, "Storage permission is needed to save statuses", Toast.LENGTH_SHORT).show();
        }
    }
}
