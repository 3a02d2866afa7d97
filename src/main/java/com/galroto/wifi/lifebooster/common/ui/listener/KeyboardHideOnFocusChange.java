/*
 * A focus listener that calls a supplied callback only when the view with the watched id loses
 * focus; gaining focus, any other view id, or a null callback does nothing beyond a debug log.
 */
package com.galroto.wifi.lifebooster.common.ui.listener;

import android.util.Log;
import android.view.View;

public class KeyboardHideOnFocusChange implements View.OnFocusChangeListener {

    private static final String TAG = "KeyboardHideOnFocusCha";

    private final int watchedFieldId;
    private OnFocusLost onFocusLost;

    public KeyboardHideOnFocusChange(int watchedFieldId, OnFocusLost onFocusLost) {
        this.watchedFieldId = watchedFieldId;
        this.onFocusLost = onFocusLost;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        Log.d(TAG, "Focus changed");
        if(v.getId() == watchedFieldId && !hasFocus && onFocusLost != null) {
            onFocusLost.onFocusLost(v);
        }
    }

    public interface OnFocusLost {
        void onFocusLost(View view);
    }
}
