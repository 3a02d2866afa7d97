/*
 * Checks the state of a Google Cloud project that is still being created, one check for each
 * broadcast received. getActionIntent builds the PendingIntent that triggers a check. onReceive
 * then asks the Cloud Resource Manager API for the project. Once the project is ACTIVE, it removes
 * the locally stored entry, hands the project to the Firebase activation step and cancels the
 * alarm. If the query fails, it broadcasts the error to OnProjectCreatedReceiver with the project
 * id and name and posts a notification; a 403 also cancels the alarm. The request id links these
 * steps: it is the PendingIntent request code, it travels in the extras, and it is used again to
 * rebuild the PendingIntent for cancelling.
 */
package com.galroto.wifi.lifebooster.settings.creator.gcp.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.settings.creator.FirebaseLogonActivity;
import com.galroto.wifi.lifebooster.settings.creator.common.networking.retrofit.RetrofitBuilder;
import com.galroto.wifi.lifebooster.settings.creator.common.notifications.NotificationsHelper;
import com.galroto.wifi.lifebooster.settings.creator.common.ui.messaging.ISimpleMessagesHandler;
import com.galroto.wifi.lifebooster.settings.creator.gcp.data.local.ProjectsHelper;
import com.galroto.wifi.lifebooster.settings.creator.gcp.data.model.GcpProject;
import com.galroto.wifi.lifebooster.settings.creator.gcp.data.observer.OnCloudProjectActivatedImpl;
import com.galroto.wifi.lifebooster.settings.creator.gcp.data.remote.CloudResourcesManagerInteractions;
import com.galroto.wifi.lifebooster.settings.creator.gcp.data.remote.FirebaseInteractions;
import com.galroto.wifi.lifebooster.settings.creator.gcp.data.remote.OnCloudProjectActivated;
import com.galroto.wifi.lifebooster.settings.creator.gcp.ui.messages.ProjectCreatorMessagesHandler;
import com.crashlytics.android.Crashlytics;

import java.net.HttpURLConnection;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.HttpException;
import retrofit2.Retrofit;

public class ProjectCreationStatusReceiver extends BroadcastReceiver {
    private static final String TAG = ProjectCreationStatusReceiver.class.getSimpleName();
    /**
     * Intent action of the check broadcast; together with the explicit receiver class and the
     * request code, it decides which PendingIntent an alarm or a cancel refers to.
     */
    public static final String ACTION = "CreateFirebaseProject";
    public static final String AUTH_TOKEN = "AuthToken";
    public static final String PROJECT_ID = "ProjectId";
    public static final String PROJECT_NAME = "ProjectName";
    public static final String REQUEST_ID = "REQUEST_ID";

    public ProjectCreationStatusReceiver() {
        super();
    }

    /**
     * The request id is both an extra and the PendingIntent request code, so projects with
     * different ids get separate PendingIntents. Extras take no part in PendingIntent matching, so
     * calling this again with the same request id yields a PendingIntent equal to the scheduled
     * one, which is how cancelAlarmManager finds it.
     */
    public static PendingIntent getActionIntent(Context context, @NonNull String authToken, @NonNull String projectId, @NonNull String projectName, int requestId) {
        Intent result = new Intent(ACTION);
        result.setClass(context.getApplicationContext(), ProjectCreationStatusReceiver.class);
        result.putExtra(AUTH_TOKEN, authToken);
        result.putExtra(PROJECT_ID, projectId);
        result.putExtra(PROJECT_NAME, projectName);
        result.putExtra(REQUEST_ID, requestId);

        return PendingIntent.getBroadcast(context.getApplicationContext(), requestId, result, 0);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        //Create notification channel
        NotificationsHelper.createNotificationChannel(context);

        String authToken = intent.getStringExtra(AUTH_TOKEN);
        String projectId = intent.getStringExtra(PROJECT_ID);
        String projectName = intent.getStringExtra(PROJECT_NAME);
        // A missing request id reads as Integer.MIN_VALUE; that value is still attached to the
        // project and used when cancelling.
        final int projectRequestCode = intent.getIntExtra(REQUEST_ID, Integer.MIN_VALUE);

        // Without a token or project id there is nothing to query, so the broadcast is ignored; a
        // blank value such as "  " counts as missing, while the project name is not checked and
        // may be null.
        if (authToken == null || authToken.trim().equals("") || projectId == null || projectId.trim().equals("")) {
            return;
        }

        final ISimpleMessagesHandler messagesHandler = new ProjectCreatorMessagesHandler();
        // The activation handler gets its own Retrofit service on the Firebase v1beta1 base URL,
        // while the status query below uses the Cloud Resource Manager v1 base URL.
        final OnCloudProjectActivated onCloudProjectActivated = new OnCloudProjectActivatedImpl(context, authToken, RetrofitBuilder.getInstance(context).baseUrl("https://firebase.googleapis.com/v1beta1/").build().create(FirebaseInteractions.class), messagesHandler);

        Retrofit retrofit = RetrofitBuilder.getInstance(context).baseUrl("https://cloudresourcemanager.googleapis.com/v1/").build();
        CloudResourcesManagerInteractions interactions = retrofit.create(CloudResourcesManagerInteractions.class);

        // The request runs on the IO scheduler and the callbacks arrive on the main thread, so
        // they can post broadcasts and notifications directly.
        interactions.getProject(authToken, projectId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new SingleObserver<GcpProject>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(GcpProject gcpProject) {
                // A null project ends this check without cancelling the alarm.
                if (gcpProject == null) {
                    return;
                }

                //Attach the request id of the alarm that triggered this check
                gcpProject.setRequestId(projectRequestCode);

                // Only ACTIVE ends the checks; any other state returns without action and leaves
                // the alarm in place for the next broadcast.
                if (gcpProject.getLifecycleState().equals(GcpProject.LifecycleState.ACTIVE)) {
                    ProjectsHelper projectsHelper = new ProjectsHelper(context);
                    projectsHelper.removeGcpProject(gcpProject);

                    onCloudProjectActivated.onCloudProjectActivated(gcpProject);
                    // Cancelling rebuilds the PendingIntent from the values this broadcast
                    // carried, so the matching alarm stops firing.
                    ProjectCreationStatusReceiver.this.cancelAlarmManager(context, authToken, projectId, projectName, projectRequestCode);
                }
            }

            @Override
            public void onError(Throwable e) {
                //The project query failed: report the error
                Crashlytics.logException(e);
                messagesHandler.onError(e);

                // Without a context no cancel, broadcast or notification can be issued, so only
                // the log entry remains.
                if (context == null) {
                    Log.e(TAG, "Null context reference.");
                    return;
                }

                // HTTP 403 (forbidden) is treated as final and stops further checks; any other
                // error leaves the alarm set, so the next broadcast runs the query again.
                if (e instanceof HttpException && ((HttpException) e).code() == HttpURLConnection.HTTP_FORBIDDEN) {
                    //Force drop the alarm manager in this case
                    ProjectCreationStatusReceiver.this.cancelAlarmManager(context, authToken, projectId, projectName, projectRequestCode);
                }

                //Notify the application of the current state of the project creation process
                Intent errorReq = OnProjectCreatedReceiver.getIntent(context);
                Bundle bundle = new Bundle();
                // The throwable is stored as a Serializable inside a Bundle under
                // "ProjectCreatedErrors", the same extra key GcpProjectCreateAlertDialog uses when
                // it broadcasts to OnProjectCreatedReceiver.
                bundle.putSerializable("ProjectCreatedErrors", e);

                errorReq.putExtra("ProjectCreatedErrors", bundle);
                errorReq.putExtra(PROJECT_ID, projectId);
                errorReq.putExtra(PROJECT_NAME, projectName);

                context.sendBroadcast(errorReq);

                Log.d(TAG, "Error broadcast sent");
                ProjectCreationStatusReceiver.this.showNotification(context, projectId);
            }
        });

    }

    /**
     * Tapping the notification opens FirebaseLogonActivity with the project id under PROJECT_ID.
     */
    protected void showNotification(Context context, @NonNull String projectId) {
        //Let the user know about the error
        Intent on_click = new Intent(context, FirebaseLogonActivity.class);
        on_click.putExtra(PROJECT_ID, projectId);

        NotificationsHelper.showNotification(context, on_click, context.getString(R.string.project_creator_error_notification_title), context.getString(R.string.project_creator_error_notification_message));
    }

    /**
     * Does nothing when no AlarmManager is available. The arguments must match the scheduled alarm
     * in action, class and request id; the token, id and name only fill extras, which take no part
     * in matching.
     */
    protected void cancelAlarmManager(Context context, String authToken, String projectId, String projectName, int requestId) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }

        PendingIntent pendingIntent = ProjectCreationStatusReceiver.getActionIntent(context, authToken, projectId, projectName, requestId);

        alarmManager.cancel(pendingIntent);
    }
}
