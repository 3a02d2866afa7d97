/*
 * Shows the Firebase web console in a WebView so the user can finish setting up a project by hand,
 * then sets up that project's database and rules and returns the project to the hosting activity.
 * onCreate reads the project id and name from the arguments, and the Google token and user name
 * from the session preferences. onCreateView builds the WebView with those values, and onStart
 * loads the console. The page reports back through console-log markers and the "projectWatcher"
 * JavaScript interface, which update projectId or signal that the project is ready. Each ready
 * signal, like the return button, calls onProjectActivated; on success, this finishes the activity
 * with RESULT_OK and the project data.
 */
package com.galroto.wifi.lifebooster.settings.creator.gcp.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.common.ui.helper.FragmentStateHelper;
import com.galroto.wifi.lifebooster.settings.creator.common.networking.retrofit.RetrofitBuilder;
import com.galroto.wifi.lifebooster.settings.creator.common.ui.messaging.ISimpleMessagesHandler;
import com.galroto.wifi.lifebooster.settings.creator.common.ui.messaging.ToastMessagesHandler;
import com.galroto.wifi.lifebooster.settings.creator.gcp.data.model.FirebaseSecurityRules;
import com.galroto.wifi.lifebooster.settings.creator.gcp.data.model.FirebaseSecuritySettings;
import com.galroto.wifi.lifebooster.settings.creator.gcp.data.model.GcpProject;
import com.galroto.wifi.lifebooster.settings.creator.gcp.data.remote.FirebaseInitInteractions;
import com.galroto.wifi.lifebooster.settings.creator.gcp.data.remote.FirebaseProjectRulesSetupChain;
import com.galroto.wifi.lifebooster.settings.creator.gcp.data.remote.FirebaseSecurityInteractions;
import com.galroto.wifi.lifebooster.settings.creator.gcp.ui.model.OnProjectActivated;
import com.galroto.wifi.lifebooster.settings.creator.gcp.ui.webview.ProjectIdChangeJavaScriptInterface;
import com.galroto.wifi.lifebooster.settings.creator.gcp.ui.webview.SimpleWebViewClient;
import com.galroto.wifi.lifebooster.settings.creator.oauth.session.SessionHelper;
import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;
import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.HttpURLConnection;
import java.util.Date;

import retrofit2.HttpException;

public class FirebaseConsoleViewFragment extends Fragment implements OnProjectActivated, ProjectIdChangeJavaScriptInterface.OnProjectStateChanged {
    public final static String TAG = "FirebaseConsoleViewFrag";

    /**
     * Starts from the arguments and is overwritten whenever onProjectIdChanged runs; the listeners
     * read this field when they fire, so they always use the latest id.
     */
    protected String projectId;
    protected String projectName;
    /**
     * After onCreate, holds the stored token with a "Bearer " prefix, or null when no token is
     * stored.
     */
    protected String authToken;
    protected String userName;

    protected ISimpleMessagesHandler messagesHandler;

    protected WebView wvFirebaseConsole;
    protected SimpleWebViewClient webViewClient;
    protected Button btnReturn;

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fbl_fragment_firebase_console_view, container, false);

        wvFirebaseConsole = rootView.findViewById(R.id.firebase_console_webview);

        // onCreate has already filled userName, projectId and projectName by this point; the
        // client receives the current string values, so later reassignments of these fields do not
        // reach it.
        this.webViewClient = new SimpleWebViewClient(userName, projectId, projectName, this);

        // Cache, history, form data and cookies are wiped so the console opens with no state left
        // from an earlier session.
        wvFirebaseConsole.clearCache(true);
        wvFirebaseConsole.clearHistory();
        wvFirebaseConsole.clearFormData();
        this.clearCookies(rootView.getContext());

        wvFirebaseConsole.setWebViewClient(this.webViewClient);
        wvFirebaseConsole.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                //Observe web view javascript notices
                if (consoleMessage.message().equals("__web_view_failed__")) {
                    // The "__web_view_failed__" marker shows a load-failure dialog whose OK button
                    // only dismisses it.
                    new AlertDialog.Builder(FirebaseConsoleViewFragment.this.getContext())
                            .setTitle(R.string.web_view_load_failed)
                            .setMessage(R.string.web_view_load_failed_message)
                            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                } else if (consoleMessage.message().equals("__project_create_clicked__")) {
                    // The "__project_create_clicked__" marker starts the setup using the projectId
                    // field as it stands at that moment.
                    FirebaseConsoleViewFragment.this.onProjectActivated(projectId, projectName);
                }

                // Every message, markers included, is also handed to the default handling.
                return super.onConsoleMessage(consoleMessage);
            }
        });
        wvFirebaseConsole.getSettings().setJavaScriptEnabled(true);
        // Page scripts reach ProjectIdChangeJavaScriptInterface as window.projectWatcher; the
        // interface gets this fragment as its OnProjectStateChanged listener.
        wvFirebaseConsole.addJavascriptInterface(new ProjectIdChangeJavaScriptInterface(this), "projectWatcher");

        wvFirebaseConsole.getSettings().setBlockNetworkLoads(false);
        wvFirebaseConsole.getSettings().setDomStorageEnabled(true);
        wvFirebaseConsole.getSettings().setDatabaseEnabled(true);
        wvFirebaseConsole.getSettings().setAllowContentAccess(true);

        WebSettings webSettings = wvFirebaseConsole.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Wide viewport plus overview mode fits the desktop-width console page to the screen;
        // pinch zoom stays available while the on-screen zoom buttons are hidden.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(true);
        webSettings.setDefaultTextEncodingName("utf-8");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            wvFirebaseConsole.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        else
            wvFirebaseConsole.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        btnReturn = rootView.findViewById(R.id.firebase_console_return);
        messagesHandler = new ToastMessagesHandler(this.getContext());

        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Fabric.with(this.getContext(), new Crashlytics());

        Bundle gcpCreatedData = this.getArguments();
        // Missing arguments leave projectId and projectName null; a null id makes
        // onProjectActivated show the return dialog instead of running the setup.
        if (gcpCreatedData != null) {
            projectId = gcpCreatedData.getString("ProjectId");
            projectName = gcpCreatedData.getString("ProjectName");
        }

        SharedPreferences preferences = SessionHelper.getAppPreferences(this.getContext());
        authToken = SessionHelper.getCurrentAuthGoogleAuthToken(preferences);
        userName = SessionHelper.getCurrentGoogleUserName(preferences);

        // The prefix is added only to this field; onProjectActivated reads the token from
        // preferences again and adds its own prefix.
        if (authToken != null) {
            authToken = "Bearer " + authToken;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        String token = authToken;
        // The cache is cleared again before each load, so every start fetches the console afresh.
        wvFirebaseConsole.clearCache(true);

        wvFirebaseConsole.loadUrl("https://console.firebase.google.com");

        // The return button runs the same activation path as the page signals, using the projectId
        // field at the time of the tap.
        btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FirebaseConsoleViewFragment.this.onProjectActivated(projectId, projectName);
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Continue only dismisses the dialog and leaves the user in the console. Cancel finishes the
     * hosting activity without setting a result, and only while the fragment can still be updated.
     */
    protected AlertDialog buildReturnDialog(@NonNull Context context) {
        return new AlertDialog.Builder(context)
                .setTitle(R.string.firebase_manual_setup_cancel_title)
                .setMessage(R.string.firebase_manual_setup_cancel_query)
                .setPositiveButton(R.string.firebase_manual_setup_continue, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.firebase_manual_setup_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (FragmentStateHelper.fragmentCanBeUpdated(FirebaseConsoleViewFragment.this)) {
                            FirebaseConsoleViewFragment.this.getActivity().finish();
                        }
                    }
                })
                .create();
    }

    @Override
    public void onProjectActivated(final String projectId, final String projectName) {
        final Context context = this.getContext();
        if (context == null || !FragmentStateHelper.fragmentCanBeUpdated(this)) {
            Log.e(TAG, "Missing context/ invalid fragment state");
            return;
        }

        if (projectId == null || projectId.trim().equals("")) {
            this.buildReturnDialog(context).show();
            return;
        }

        //Set up the project database and its security rules
        String baseSubUrl = String.format("https://%1s.firebaseio.com/", projectId);
        String subSecurityUrl = String.format("https://%1s.firebaseio.com/.settings/", projectId);

        FirebaseInitInteractions initInteractions = RetrofitBuilder.getInstance(context).baseUrl(baseSubUrl).build().create(FirebaseInitInteractions.class);
        // The init service targets the database root and the security service targets the
        // .settings path; the chain drives both with the same bearer token.
        FirebaseSecurityInteractions securityInteractions = RetrofitBuilder.getInstance(context).baseUrl(subSecurityUrl).build().create(FirebaseSecurityInteractions.class);
        SharedPreferences preferences = SessionHelper.getAppPreferences(this.getContext());
        // The token is read from preferences rather than from the already prefixed authToken
        // field, so the chain gets exactly one "Bearer " prefix.
        String tAuthToken = SessionHelper.getCurrentAuthGoogleAuthToken(preferences);

        FirebaseProjectRulesSetupChain setupChain = new FirebaseProjectRulesSetupChain(initInteractions, securityInteractions, "Bearer " + tAuthToken);
        // The chain runs on the IO scheduler and reports on the main thread, so the handlers below
        // can show dialogs and finish the activity.
        setupChain.setupDatabaseAndRules(new FirebaseSecurityRules(new FirebaseSecuritySettings(true, true)), new Date().toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onComplete() {
                        // Checked again because the fragment may have been detached while the
                        // network calls ran.
                        if (FragmentStateHelper.fragmentCanBeUpdated(FirebaseConsoleViewFragment.this)) {
                            //Return the activated project to the calling activity and close it
                            Intent apiResult = new Intent();

                            apiResult.putExtra("ProjectId", projectId);
                            apiResult.putExtra("ProjectName", projectName);
                            // The lifecycle state travels as the enum's name, "ACTIVE".
                            apiResult.putExtra("ProjectLifecycleState", GcpProject.LifecycleState.ACTIVE.name());

                            if (FirebaseConsoleViewFragment.this.isAdded() && FirebaseConsoleViewFragment.this.getActivity() != null) {
                                FirebaseConsoleViewFragment.this.getActivity().setResult(Activity.RESULT_OK, apiResult);
                                FirebaseConsoleViewFragment.this.getActivity().finish();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        //Project or database not reachable: ask the user whether to continue the setup
                        if (e instanceof HttpException && (((HttpException) e).code() == HttpURLConnection.HTTP_NOT_FOUND || ((HttpException) e).code() == HttpURLConnection.HTTP_FORBIDDEN)) {
                            if (FragmentStateHelper.fragmentCanBeUpdated(FirebaseConsoleViewFragment.this)) {
                                // Uses the context captured before the request, because this runs
                                // after the asynchronous call has finished.
                                FirebaseConsoleViewFragment.this.buildReturnDialog(context).show();
                            }
                            return;
                        }

                        // Any other failure closes the activity without setting a result.
                        if (FragmentStateHelper.fragmentCanBeUpdated(FirebaseConsoleViewFragment.this) && FirebaseConsoleViewFragment.this.getActivity() != null) {
                            FirebaseConsoleViewFragment.this.getActivity().finish();
                        }
                    }
                });
    }

    @Override
    public void onProjectIdChanged(@NonNull String projectId) {
        // Only the field changes; the next ready signal or return tap uses this id.
        this.projectId = projectId;
    }

    @Override
    public void onProjectUrlChanged(String url) {
        // A URL ending in "overview", such as ".../project/demo-123/overview", counts as a ready
        // signal; a null URL is ignored.
        if (url != null && url.endsWith("overview")) {
            //Project overview reached: treat the project as activated
            this.onProjectActivated(this.projectId, this.projectName);
        }
    }

    private void clearCookies(Context context) {
        //Older APIs clear cookies through a CookieSyncManager instance
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
            Log.d(TAG, "Using clearCookies code for API >=" + String.valueOf(android.os.Build.VERSION_CODES.LOLLIPOP_MR1));
            // Removal runs without a completion callback, and flush writes the change to storage.
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            Log.d(TAG, "Using clearCookies code for API <" + String.valueOf(android.os.Build.VERSION_CODES.LOLLIPOP_MR1));
            CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(context);
            cookieSyncMngr.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            // Stopping and then syncing writes the removal to persistent storage on these
            // releases.
            cookieSyncMngr.stopSync();
            cookieSyncMngr.sync();
        }
    }

    public boolean onBackPressed() {
        return true;
    }
}
