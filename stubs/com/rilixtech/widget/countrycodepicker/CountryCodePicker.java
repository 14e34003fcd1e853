/*
 * Replacement for rilixtech's CountryCodePicker, which no registry here serves: a spinner of
 * countries whose selected entry gives that country's calling code.
 */
package com.rilixtech.widget.countrycodepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

/**
 * Offers only these ten countries in a plain spinner, unlike the library's picker, which lists
 * nearly every country in its own dialog.
 */
public class CountryCodePicker extends Spinner {

    private static final String[][] COUNTRIES = {{"India", "91"}, {"United States", "1"},
            {"United Kingdom", "44"}, {"Germany", "49"}, {"France", "33"}, {"Brazil", "55"},
            {"Indonesia", "62"}, {"Pakistan", "92"}, {"Nigeria", "234"}, {"Mexico", "52"}};

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        String[] names = new String[COUNTRIES.length];
        for (int i = 0; i < COUNTRIES.length; i++) {
            names[i] = COUNTRIES[i][0] + " +" + COUNTRIES[i][1];
        }
        setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, names));
    }

    public String getSelectedCountryCode() {
        return COUNTRIES[getSelectedItemPosition()][1];
    }
}
