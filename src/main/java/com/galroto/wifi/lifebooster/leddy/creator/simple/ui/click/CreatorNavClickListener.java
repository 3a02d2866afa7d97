/*
 * A click listener that forwards the direction fixed at construction, Next or Prev, to a callback.
 * This lets one OnClickAction serve both navigation buttons and branch on the direction.
 */
package com.galroto.wifi.lifebooster.leddy.creator.simple.ui.click;

import android.view.View;

public class CreatorNavClickListener implements View.OnClickListener {

    private String TAG = "CreatorNavClickListener";

    private OnClickAction onClickAction;
    private ClickDirection clickDirection;

    public enum ClickDirection {
        Next,
        Prev
    }

    public CreatorNavClickListener(ClickDirection clickDirection, OnClickAction onClickAction) {
        this.clickDirection     = clickDirection;
        this.onClickAction      = onClickAction;
    }

    public interface OnClickAction {
        void onClickAction(ClickDirection clickDirection);
    }

    @Override
    public void onClick(View v) {
        // The clicked view is ignored. onClickAction must be non-null, or the click throws a
        // NullPointerException.
        onClickAction.onClickAction(
          clickDirection
        );
    }
}
