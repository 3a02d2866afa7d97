/*
 * Shows long toasts for success and error outcomes. The context is held by a weak reference, so
 * the handler does not keep an activity alive. Once the context is collected, each call only logs
 * an error.
 */
package com.galroto.wifi.lifebooster.settings.creator.common.ui.messaging;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.galroto.wifi.lifebooster.R;

import java.lang.ref.WeakReference;

import javax.annotation.Nullable;

import retrofit2.HttpException;

public class ToastMessagesHandler implements ISimpleMessagesHandler {


    private static final String TAG = "ToastMessagesHandler";

    protected WeakReference<Context> contextRef;

    public ToastMessagesHandler(Context context) {
        this.contextRef = new WeakReference<>(context);
    }



    /**
     * msg goes to the resource-id overload of Toast.makeText, so it must be a string resource id,
     * not arbitrary text.
     */
    @Override
    public void onSuccess(int msg) {
        Context context = contextRef.get();
        if (context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        } else {
            Log.e(TAG, "Missing context reference.");
        }
    }

    @Override
    public void onError(@Nullable Throwable throwable) {
        Context context = contextRef.get();
        if (context != null) {
            String defaultMsg = context.getString(R.string.error_default_msg);
            // An HttpException puts its status code into error_http_error_msg, so a 404 response
            // shows that text formatted with 404. Any other throwable, including null, falls back
            // to the default message.
            Toast.makeText(context,
                    (throwable instanceof HttpException) ?
                            String.format(context.getString(R.string.error_http_error_msg), ((HttpException) throwable).code())
                            :
                            defaultMsg,
                    Toast.LENGTH_LONG).show();
        } else {
            Log.e(TAG, "Missing context reference.");
        }
    }
}
