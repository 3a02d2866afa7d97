/*
 * ISimpleMessagesHandler that only logs: success messages go to the debug log as their resource
 * id, and errors are discarded.
 */
package com.galroto.wifi.lifebooster.settings.creator.gcp.ui.messages;

import android.util.Log;

import com.galroto.wifi.lifebooster.settings.creator.common.ui.messaging.ISimpleMessagesHandler;

import javax.annotation.Nullable;

public class ProjectCreatorMessagesHandler implements ISimpleMessagesHandler {

    private static final String TAG = ProjectCreatorMessagesHandler.class.getSimpleName();

    /**
     * Logs the numeric resource id, not the resolved string.
     */
    @Override
    public void onSuccess(int resourceId) {
        //todo: display a toast instead?
        Log.d(TAG, "Success " + resourceId);
    }

    @Override
    public void onError(@Nullable Throwable throwable) {
        //todo: display an error message
    }

}
