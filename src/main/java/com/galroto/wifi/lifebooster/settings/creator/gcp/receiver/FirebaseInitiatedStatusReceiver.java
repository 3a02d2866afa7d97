/*
 * Finishes Firebase setup for a project when its broadcast arrives. createPendingIntent packs the
 * project id, name and request code, and onReceive reads them back. onReceive checks through the
 * Firebase API that the project is reachable, then uses FirebaseProjectRulesSetupChain to write
 * the database's initial value and default security rules on the io scheduler. On success it
 * broadcasts the OnProjectCreatedReceiver action, posts a notification, cancels the matching
 * AlarmManager entry and shows a success message. On failure it only reports to Crashlytics,
 * skipping HTTP 404, and leaves the alarm scheduled.
 */
package com.galroto.wifi.lifebooster.settings.creator.gcp.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.settings.creator.MainActivity;
import com.galroto.wifi.lifebooster.settings.creator.common.networking.retrofit.RetrofitBuilder;
import com.galroto.wifi.lifebooster.settings.creator.common.notifications.NotificationsHelper;
import com.galroto.wifi.lifebooster.settings.creator.common.ui.messaging.ISimpleMessagesHandler;
import com.galroto.wifi.lifebooster.settings.creator.gcp.data.model.FirebaseSecurityRules;
import com.galroto.wifi.lifebooster.settings.creator.gcp.data.model.FirebaseSecuritySettings;
import com.galroto.wifi.lifebooster.settings.creator.gcp.data.model.GcpProject;
import com.galroto.wifi.lifebooster.settings.creator.gcp.data.remote.FirebaseInitInteractions;
import com.galroto.wifi.lifebooster.settings.creator.gcp.data.remote.FirebaseInteractions;
import com.galroto.wifi.lifebooster.settings.creator.gcp.data.remote.FirebaseProjectRulesSetupChain;
import com.galroto.wifi.lifebooster.settings.creator.gcp.data.remote.FirebaseSecurityInteractions;
import com.galroto.wifi.lifebooster.settings.creator.gcp.ui.messages.ProjectCreatorMessagesHandler;
import com.galroto.wifi.lifebooster.settings.creator.oauth.session.SessionHelper;
import com.crashlytics.android.Crashlytics;

import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

import retrofit2.HttpException;

public class FirebaseInitiatedStatusReceiver extends BroadcastReceiver {

    private static final String TAG = "FirebaseInitiatedStatus";

    public static final String  ACTION               = "FirebaseInitStatusReceiver";
    /**
     * Extra keys shared by createPendingIntent and onReceive, so renaming one side breaks the
     * other.
     */
    public static final String  PROJECT_ID           = "GcpProjectData";
    public static final String  PROJECT_NAME         = "GcpProjectName";
    public static final String  PROJECT_REQUEST_CODE = "GcpRequestId";


    /**
     * PendingIntent identity depends on the request code plus the intent's action and component,
     * not its extras. Each project therefore needs its own requestId, or FLAG_CANCEL_CURRENT would
     * replace another project's intent.
     */
    public static PendingIntent createPendingIntent(Context context, String projectId, String projectName, int requestId) {
        Log.d(TAG, "project data: " + (projectId != null ? projectId : " null"));
        Intent intent = new Intent(context, FirebaseInitiatedStatusReceiver.class);
        intent.setAction(FirebaseInitiatedStatusReceiver.ACTION);
        intent.putExtra(FirebaseInitiatedStatusReceiver.PROJECT_ID, projectId);
        intent.putExtra(FirebaseInitiatedStatusReceiver.PROJECT_REQUEST_CODE, requestId);
        intent.putExtra(FirebaseInitiatedStatusReceiver.PROJECT_NAME, projectName);

        // in case of already having pending intent with the same id, we need to stop it
        return PendingIntent.getBroadcast(context, requestId, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        if (context == null || intent == null) {
            Log.e(TAG, "Null context/intent");
            return;
        }

        // get project data
        final String gcpProjectId      = intent.getStringExtra(PROJECT_ID);
        final String gcpProjectName    = intent.getStringExtra(PROJECT_NAME);

        if (gcpProjectId == null) {
            Log.e(TAG, "Null project data.");
            return;
        }
        // Integer.MIN_VALUE stands for a missing request code and is passed unchanged to
        // turnOffAlarmManager.
        final int requestId = intent.getIntExtra(PROJECT_REQUEST_CODE, Integer.MIN_VALUE);

        // Builds the Authorization header value as "Bearer " followed by the stored Google token.
        // All three clients below share it.
        String bearer = "Bearer ";
        SharedPreferences sharedPreferences = SessionHelper.getAppPreferences(context);
        bearer += SessionHelper.getCurrentAuthGoogleAuthToken(sharedPreferences);

        // Each service has a different base URL, so a separate Retrofit instance is built per
        // interface. The project id, for example demo-1, is substituted into the host part of both
        // the database and rules templates.
        final String firebaseUrl = String.format(FirebaseInitInteractions.DATA_BASE_URL, gcpProjectId);
        String rulesUrl = String.format(FirebaseSecurityInteractions.RULES_BASE_URL, gcpProjectId);
        FirebaseInitInteractions initInteractions = RetrofitBuilder.getInstance(context)
                .baseUrl(firebaseUrl)
                .build()
                .create(FirebaseInitInteractions.class);
        final FirebaseProjectRulesSetupChain rulesSetupChain = new FirebaseProjectRulesSetupChain(
                initInteractions,
                RetrofitBuilder.getInstance(context)
                        .baseUrl(rulesUrl)
                        .build()
                        .create(FirebaseSecurityInteractions.class),
                bearer);
        final ISimpleMessagesHandler messagesHandler = new ProjectCreatorMessagesHandler();

        // The Firebase project lookup acts as a gate. If it fails, for instance with HTTP 404, the
        // setup inside flatMapCompletable never runs and onError receives the failure.
        RetrofitBuilder.getInstance(context)
                .baseUrl(FirebaseInteractions.FIREBASE_URL)
                .build()
                .create(FirebaseInteractions.class).getFirebaseProject(bearer, gcpProjectId)
                .flatMapCompletable(new Function<GcpProject, CompletableSource>() {
            @Override
            public CompletableSource apply(GcpProject gcpProject) throws Exception {
                // Fresh default rules are built on every run, and the current date's text becomes
                // the database's initial value.
                FirebaseSecurityRules defaultRules = new FirebaseSecurityRules(
                        new FirebaseSecuritySettings(true, true)
                );
                return rulesSetupChain.setupDatabaseAndRules(defaultRules, new Date().toString());
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onComplete() {
                        /*
                            If everything went right then:
                            - broadcast the project created intent
                            - show success notification
                            - turn off alarm manager
                        */
                updateIntent(context, gcpProjectId, gcpProjectName);
                showTopNotification(context, gcpProjectId, gcpProjectName);
                turnOffAlarmManager(context, gcpProjectId, gcpProjectName, requestId);
                messagesHandler.onSuccess(R.string.gcp_firebase_added);
            }

            @Override
            public void onError(Throwable e) {
                // The code stays -1 for errors that are not HTTP errors, such as network failures,
                // so those are always reported. Only an HTTP 404 response is not sent to
                // Crashlytics.
                int code = -1;
                if (e instanceof HttpException) {
                    code = ((HttpException) e).code();
                }
                if (code != 404) {
                    Crashlytics.logException(e);
                }
            }
        });
    }

    /**
     * Sends the OnProjectCreatedReceiver action through the application context with the project
     * id and name. The extra keys, spelling included, are the ones a listener must read.
     */
    protected void updateIntent(Context context, String projectId, String projectName) {
        Intent intent = OnProjectCreatedReceiver.getIntent(context);
        intent.putExtra("ProjectCraetedData", projectId);
        intent.putExtra("ProjectCreatedName", projectName);
        context.getApplicationContext().sendBroadcast(intent);
    }

    /**
     * Cancels, through AlarmManager, a PendingIntent rebuilt from the same request code and
     * project data. If the service is unavailable, nothing is cancelled.
     */
    protected void turnOffAlarmManager(Context context, String projectId, String projectName, int requestId) {
        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }

        PendingIntent intent = createPendingIntent(context, projectId, projectName, requestId);
        alarmManager.cancel(intent);
    }

    /**
     * The notification's MainActivity intent carries the project id and name under "ProjectId" and
     * "ProjectName". These differ from the keys used in updateIntent's broadcast.
     */
    protected void showTopNotification(Context context, String projectId, String projectName) {
        NotificationsHelper.createNotificationChannel(context);
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("ProjectId", projectId);
        intent.putExtra("ProjectName", projectName);
        NotificationsHelper.showNotification(context, intent,
                context.getString(R.string.project_creator_success_notification_title),
                context.getString(R.string.project_creator_success_notification_message));
    }
}
