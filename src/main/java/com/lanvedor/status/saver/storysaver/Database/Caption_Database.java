package com.lanvedor.status.saver.storysaver.Database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The captions. When the database is made, it is filled from assets/captions.txt, one caption a
 * line: the category id, a tab, the caption.
 */
public class Caption_Database extends SQLiteOpenHelper {

    private final Context context;

    public Caption_Database(Context context) {
        super(context, "caption.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE caption (id INTEGER PRIMARY KEY AUTOINCREMENT, category_id TEXT, caption TEXT)");
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("captions.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] row = line.split("\t", 2);
                if (row.length == 2) {
                    db.execSQL("INSERT INTO caption (category_id, caption) VALUES (?, ?)", row);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("captions.txt is not readable", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Every row: column 0 the row id, 1 the category id, 2 the caption.
     */
    public Cursor retriveQutoes() {
        return getReadableDatabase().rawQuery("SELECT id, category_id, caption FROM caption", null);
    }
}
