/*
 * Backs a list with one row per text style, each row showing the same message rewritten in that
 * style. Row i takes styles[i] and replaces each letter a–z with the string at that letter's
 * offset, leaving other characters unchanged. Items and ids are simply the row positions.
 */
package com.lanvedor.status.saver.storysaver.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvedor.status.saver.storysaver.R;
import com.lanvedor.status.saver.storysaver.activity.Text_Style_Activity;

public class Style_Adapter extends BaseAdapter {
    LayoutInflater inflater;
     /**
      * Each inner array is indexed by letter offset 0–25, so it needs 26 entries for any letter
      * the message may contain.
      */
     String[][] styles;
    Text_Style_Activity activity;
    public String msg;

    public Style_Adapter(Text_Style_Activity text_style_activity, String[][] strings, String message) {
        styles = strings;
        activity = text_style_activity;
        msg = message;
        inflater = LayoutInflater.from(activity);
    }

    public int getCount() {
        return styles.length;
    }

    public Object getItem(int i) {
        // The item is just its position; callers use it to index styles.
        return i;
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call; the recycled view passed in is not reused.
        View inflate = inflater.inflate(R.layout.item_style, viewGroup, false);
        TextView textView = inflate.findViewById(R.id.text_style);
        // The text is lowercased first, so capital letters are styled too. For example, "Hi!"
        // becomes style[7] + style[8] + "!".
        char[] charArray = msg.toLowerCase().toCharArray();
        String[] style = styles[i];
        StringBuffer stringBuffer = new StringBuffer();
        // Letters a-z are replaced by their styled counterpart, everything else is kept as is
        int index = 0;
        while (index < charArray.length) {
            if (charArray[index] - 'a' < 0 || charArray[index] - 'a' > 25) {
                stringBuffer.append(charArray[index]);
            } else {
                // For example 'c' - 'a' is 2, so 'c' becomes style[2].
                stringBuffer.append(style[charArray[index] - 'a']);
            }
            index++;
        }
        textView.setText(stringBuffer.toString());
        return inflate;
    }
}
