/*
 * When a GCP project is reported as active, asks FirebaseInteractions to add Firebase to it. The
 * request runs on an I/O thread, and its result arrives on the main thread. On success, or on a
 * 409 response, the pending ProjectCreationStatusReceiver alarm is replaced by a repeating
 * FirebaseInitiatedStatusReceiver alarm. A 404 response stops there. A 403 response posts a
 * notification that leads to FirebaseLogonActivity and broadcasts the error to
 * OnProjectCreatedReceiver. Then, for 403 and any other error, the status alarm is cancelled.
 * Every error is first logged and passed to messagesHandler.
 */
package com.galroto.wifi.lifebooster.settings.creator.gcp.data.observer;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.settings.creator.FirebaseLogonActivity;
import com.galroto.wifi.lifebooster.settings.creator.common.notifications.NotificationsHelper;
import com.galroto.wifi.lifebooster.settings.creator.common.ui.messaging.ISimpleMessagesHandler;
import com.galroto.wifi.lifebooster.settings.creator.gcp.data.model.FirebaseDataModel;
import com.galroto.wifi.lifebooster.settings.creator.gcp.data.model.GcpProject;
import com.galroto.wifi.lifebooster.settings.creator.gcp.data.model.Operation;
import com.galroto.wifi.lifebooster.settings.creator.gcp.data.remote.FirebaseInteractions;
import com.galroto.wifi.lifebooster.settings.creator.gcp.data.remote.OnCloudProjectActivated;
import com.galroto.wifi.lifebooster.settings.creator.gcp.receiver.FirebaseInitiatedStatusReceiver;
import com.galroto.wifi.lifebooster.settings.creator.gcp.receiver.OnProjectCreatedReceiver;
import com.galroto.wifi.lifebooster.settings.creator.gcp.receiver.ProjectCreationStatusReceiver;
import com.crashlytics.android.Crashlytics;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

import retrofit2.HttpException;

public class OnCloudProjectActivatedImpl implements OnCloudProjectActivated {
    private static final String TAG = "OnCloudProjectActivated";
    /**
     * The context is held weakly, so this object does not keep an Activity alive. Each callback
     * must fetch it again and stop if it is gone.
     */
    protected WeakReference<Context> contextRef;
    protected final String authToken;
    protected FirebaseInteractions firebaseInteractions;
    protected ISimpleMessagesHandler messagesHandler;

    public OnCloudProjectActivatedImpl(Context context, String authToken, FirebaseInteractions firebaseInteractions, ISimpleMessagesHandler messagesHandler) {
        contextRef = new WeakReference<>(context);
        this.authToken = authToken;
        this.firebaseInteractions = firebaseInteractions;
        this.messagesHandler = messagesHandler;
    }

    @Override
    public void onCloudProjectActivated(final GcpProject gcpProject) {
        // A null project is reported as an error with no Throwable.
        if (gcpProject == null) {
            messagesHandler.onError(null);
            return;
        }

        // Any lifecycle state other than ACTIVE, including null, returns without any message,
        // request or alarm change.
        if (gcpProject.getLifecycleState() == null || !gcpProject.getLifecycleState().equals(GcpProject.LifecycleState.ACTIVE))
            return;

        // This strong local is captured by the success callback below, so the context stays
        // reachable until the request finishes.
        final Context context = contextRef.get();
        if (context == null) {
            Log.e(TAG, "Null context reference.");
            return;
        }

        // Every project gets the same fixed FirebaseDataModel values.
        firebaseInteractions.addFirebaseToProject(authToken, gcpProject.getProjectId(), new FirebaseDataModel("PL", "Europe/Warsaw", "europe-west"))
                .doOnSuccess(new Consumer<Operation>() {
                    @Override
                    public void accept(Operation operation) throws Exception {
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<Operation>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(Operation operation) {
                        // Success moves this project from creation-status polling to
                        // Firebase-status polling.
                        switchAlarmManager(context, gcpProject.getProjectId(), gcpProject.getName(),
                                gcpProject.getRequestId());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Logging and reporting happen for every error, before the status-specific
                        // branches and before the context check.
                        Crashlytics.logException(e);
                        messagesHandler.onError(e);

                        // This re-reads the weak reference and shadows the captured context, so
                        // the error path stops if the context has been collected.
                        final Context context = contextRef.get();
                        if (context == null) {
                            Log.e(TAG, "Null context reference.");
                            return;
                        }

                        // A 409 starts the same polling as success, while a 404 leaves every alarm
                        // unchanged. Both return before the alarm cancel at the end.
                        if (e instanceof HttpException && (((HttpException)e).code() == 409 || ((HttpException)e).code() == 404)) {
                            if (((HttpException)e).code() == 409)
                                switchAlarmManager(context, gcpProject.getProjectId(), gcpProject.getName(),
                                    gcpProject.getRequestId());

                            return;
                        }

                        // A 403 does not return here. After the notification and broadcast it
                        // continues to the alarm cancel below.
                        if (e instanceof HttpException && ((HttpException)e).code() == 403) {
                            NotificationsHelper.createNotificationChannel(context);

                            Intent intent = new Intent(context, FirebaseLogonActivity.class);
                            intent.putExtra("ProjectId", gcpProject.getProjectId());
                            intent.putExtra("ProjectName", gcpProject.getName());
                            NotificationsHelper.showNotification(context, intent,
                                    context.getString(R.string.project_creator_error_notification_title),
                                    context.getString(R.string.project_creator_error_notification_message));

                            Intent projectCreationReceivedIntent = OnProjectCreatedReceiver.getIntent(context);
                            Bundle bundle = new Bundle();
                            // The Throwable goes in as a Serializable inside a nested Bundle, so
                            // receivers must read the "ProjectCreatedErrors" Bundle first and then
                            // the same key within it.
                            bundle.putSerializable("ProjectCreatedErrors", e);
                            projectCreationReceivedIntent.putExtra("ProjectCreatedErrors", bundle);
                            projectCreationReceivedIntent.putExtra("ProjectId", gcpProject.getProjectId());
                            projectCreationReceivedIntent.putExtra("ProjectName", gcpProject.getName());
                            context.sendBroadcast(projectCreationReceivedIntent);
                        }

                        // Reached for a 403 and for any error that is not an HttpException with
                        // code 404 or 409.
                        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                        if (am == null)
                            return;

                        PendingIntent intent = ProjectCreationStatusReceiver.getActionIntent(context,
                                authToken, gcpProject.getProjectId(),
                                gcpProject.getName(), gcpProject.getRequestId());
                        // AlarmManager.cancel matches on an equal PendingIntent, so
                        // getActionIntent must build the same intent and request code that were
                        // used to schedule the status alarm.
                        am.cancel(intent);
                    }
                });
    }

    /**
     * The alarm for ProjectCreationStatusReceiver is always cancelled, even when no
     * AlarmManager-backed replacement could be scheduled. If the AlarmManager service is null,
     * nothing is changed at all.
     */
    protected void switchAlarmManager(Context context, String gcpProjectId, String gcpProjectName, int requestId) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am == null)
            return;

        PendingIntent intent = ProjectCreationStatusReceiver.getActionIntent(context,
                authToken, gcpProjectId, gcpProjectName, requestId);
        // Cancelling first means only the Firebase-status alarm keeps firing for this project
        // after the switch.
        am.cancel(intent);

        // Both times use the elapsed-since-boot clock, and the alarm does not wake the device. The
        // first run is due 10 s from now, then it repeats every 60 s.
        am.setRepeating(AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + 10000L, 60000L,
                FirebaseInitiatedStatusReceiver.createPendingIntent(context, gcpProjectId, gcpProjectName,
                        requestId));
    }
}
