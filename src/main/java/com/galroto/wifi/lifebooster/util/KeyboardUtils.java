/*
 * Static helpers that hide, show or toggle the on-screen keyboard through the system
 * InputMethodManager. The class holds no state and has a private constructor, so it is never
 * instantiated.
 */
package com.galroto.wifi.lifebooster.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {

    private static final String TAG = "KeyboardUtils";

    private KeyboardUtils() {
    }

    /**
     * Hide software keyboard.
     */
    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        // With nothing focused, a new View is made so that getWindowToken has an object to be
        // called on. That View is not attached to the activity's window.
        if (view == null) {
            view = new View(activity);
        }

        InputMethodManager imm = ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE));
        if(imm != null){
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }else{
            Log.e(TAG, "Null input method manager.");
        }
    }

    /**
     * Show software keyboard.
     */
    public static void showSoftInput(EditText editText, Context context) {
        // The view must be focusable and must hold focus before the keyboard is requested, because
        // the input method serves the focused view.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    /**
     * Shows or hide software keyboard.
     */
    public static void toggleSoftInput(Context context) {
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED with no hide flags makes the call show the keyboard when it is hidden and
        // hide it when it is shown.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }
}
