/*
 * Checks a text entry against an inclusive numeric range and reports the outcome as a
 * NumberValidation value.
 */
package com.galroto.wifi.lifebooster.common.util;

import android.util.Log;

public class NumberValidator {

    private static final String TAG = "NumberValidator";

    public enum NumberValidation {
        Ok,
        Empty,
        BadFormat,
        TooLow,
        TooHigh,
        SwitchedValues
    }

    public NumberValidation isInRangeInclusive(String stringNumber, double min, double max) {
        Double number;
        Log.d(TAG, "Min: " + min + " max: " + max + " entry: " + stringNumber);

        // Null or whitespace-only input counts as Empty.
        if(stringNumber == null || stringNumber.trim().equals("")) {
            return NumberValidation.Empty;
        }

        try {
            // Double.valueOf ignores surrounding whitespace, so " 12 " parses as 12.0.
            number = Double.valueOf(stringNumber);
        } catch(NumberFormatException e) {
            return NumberValidation.BadFormat;
        }
        // Both bounds are inclusive: with min 1 and max 80, entries 1 and 80 are Ok, 0.5 is TooLow
        // and 80.1 is TooHigh.
        if(min > number) {
            return NumberValidation.TooLow;
        }

        if(max < number) {
            return NumberValidation.TooHigh;
        }

        return NumberValidation.Ok;
    }
}
