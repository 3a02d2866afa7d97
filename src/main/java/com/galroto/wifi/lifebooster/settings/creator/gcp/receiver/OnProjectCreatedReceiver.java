/*
 * Relays the project-created broadcast from FirebaseInitiatedStatusReceiver.updateIntent to an
 * OnProjectCreated callback, which receives the whole intent with its extras. The callback is held
 * only through a WeakReference, so once it is collected, incoming broadcasts are ignored.
 */
package com.galroto.wifi.lifebooster.settings.creator.gcp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

public class OnProjectCreatedReceiver extends BroadcastReceiver {

    private static final String TAG = OnProjectCreatedReceiver.class.getSimpleName();

    public static final String   ACTION       = "OnProjectCreationCompleted";


    /**
     * The intent carries only the action and no component, so any receiver registered for ACTION
     * can receive it.
     */
    public static Intent getIntent(Context context) {
        return new Intent(ACTION);
    }

    protected WeakReference<OnProjectCreated> proejctCreatedRef;

    public OnProjectCreatedReceiver(OnProjectCreated receiver) {
        proejctCreatedRef = new WeakReference<>(receiver);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        OnProjectCreated receiver = proejctCreatedRef.get();
        if (receiver != null) {
            receiver.onCompleted(intent);
        }
    }

    public interface OnProjectCreated {
        void onCompleted(Intent intent);
    }
}
