/*
 * Forwards a click on any view to the callback as that view's id, so one instance can serve
 * several buttons, told apart by id.
 */
package com.galroto.wifi.lifebooster.common.ui.widget.light.view.listener;

import android.view.View;

public class LightVolumeIncrementDecrementClickListener implements View.OnClickListener
{
    public interface OnViewClicked
    {
        void onButtonClicked(int viewId);
    }

    protected OnViewClicked onViewClicked;

    public LightVolumeIncrementDecrementClickListener(OnViewClicked onViewClicked) {
        this.onViewClicked = onViewClicked;
    }

    @Override
    public void onClick(View v) {
        this.onViewClicked.onButtonClicked(v.getId());
    }
}
