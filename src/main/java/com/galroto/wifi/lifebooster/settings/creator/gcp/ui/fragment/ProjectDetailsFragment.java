package com.galroto.wifi.lifebooster.settings.creator.gcp.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.common.ui.helper.FragmentStateHelper;
import com.galroto.wifi.lifebooster.settings.creator.FirebaseLogonActivity;
import com.galroto.wifi.lifebooster.settings.creator.common.networking.retrofit.RetrofitBuilder;
import com.galroto.wifi.lifebooster.settings.creator.common.ui.messaging.ISimpleMessagesHandler;
import com.galroto.wifi.lifebooster.settings.creator.common.ui.messaging.ToastMessagesHandler;
import com.galroto.wifi.lifebooster.settings.creator.gcp.data.model.FirebaseProject;
import com.galroto.wifi.lifebooster.settings.creator.gcp.data.observer.OnProjectFetchedObserver;
import com.galroto.wifi.lifebooster.settings.creator.gcp.data.remote.CloudResourcesManagerInteractions;
import com.galroto.wifi.lifebooster.settings.creator.gcp.data.remote.FirebaseInteractions;
import com.galroto.wifi.lifebooster.settings.creator.gcp.data.remote.FirebaseProjectCheckChain;
import com.galroto.wifi.lifebooster.settings.creator.gcp.data.remote.FirebaseSecurityInteractions;
import com.galroto.wifi.lifebooster.settings.creator.gcp.ui.listener.ProjectUpdateListener;
import com.galroto.wifi.lifebooster.settings.creator.oauth.session.SessionHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.annotation.Nullable;

import retrofit2.HttpException;

/**
 * This fragment is used to manage project properties
 */

public class ProjectDetailsFragment extends Fragment implements OnProjectFetchedObserver.OnProjectFetched,
        ProjectUpdateListener.OnProjectSetupComplete {

    private static final String TAG = ProjectDetailsFragment.class.getSimpleName();
    /**
     * Ties the sign-in result back to this fragment in onActivityResult.
     */
    private static final int FIREBASE_MANUAL_LOGIN_REQUEST_CODE = 23143;
    protected String projectId;

    protected String authToken;

    // ui references
    protected TextView projectName;
    protected View containerAuthorizedProject;
    protected View containerUnauthorizedProject;
    protected TextView projectFirebaseReady;
    protected Button projectActivateFirebase;

    // helper classes
    protected FirebaseInteractions firebaseInteractions;
    protected CloudResourcesManagerInteractions cloudResourcesManagerInteractions;
    protected FirebaseSecurityInteractions securityInteractions;
    protected ISimpleMessagesHandler messagesHandler;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fbl_fragment_project_details, container, false);

        containerAuthorizedProject = fragmentView.findViewById(R.id.container_authorized_project);
        containerUnauthorizedProject = fragmentView.findViewById(R.id.container_unauthorized_project);
        projectName = fragmentView.findViewById(R.id.project_name);
        projectFirebaseReady = fragmentView.findViewById(R.id.project_is_firebase_ready);
        projectActivateFirebase = fragmentView.findViewById(R.id.project_activate_firebase);

        return fragmentView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messagesHandler = new ToastMessagesHandler(getContext());
        Bundle args = getArguments();
        authToken = SessionHelper.getCurrentAuthGoogleAuthToken(SessionHelper.getAppPreferences(getContext()));
        if (authToken != null) {
            // The prefix is added only when a token exists; a null token is passed to the check
            // chain as null.
            authToken = "Bearer " + authToken;
        }

        // Without a "ProjectId" argument no clients are built and nothing is loaded, so the client
        // fields stay null and only an error message is shown.
        if (args != null && args.containsKey("ProjectId")) {
            projectId = args.getString("ProjectId");

            firebaseInteractions = RetrofitBuilder.getInstance(getContext())
                    .baseUrl("https://firebase.googleapis.com/v1beta1/")
                    .build()
                    .create(FirebaseInteractions.class);

            cloudResourcesManagerInteractions = RetrofitBuilder.getInstance(getContext())
                    .baseUrl("https://cloudresourcemanager.googleapis.com/v1/")
                    .build()
                    .create(CloudResourcesManagerInteractions.class);

            String rulesUrl = String.format("https://%1s.firebaseio.com/.settings/", projectId);
            securityInteractions = RetrofitBuilder.getInstance(getContext())
                    .baseUrl(rulesUrl)
                    .build()
                    .create(FirebaseSecurityInteractions.class);

            loadProjectInfo(firebaseInteractions, cloudResourcesManagerInteractions, securityInteractions);
        } else {
            messagesHandler.onError(null);
        }
    }

    protected void loadProjectInfo(FirebaseInteractions firebaseInteractions, CloudResourcesManagerInteractions cloudResourcesManagerInteractions, FirebaseSecurityInteractions securityInteractions) {

        FirebaseProjectCheckChain chain = new FirebaseProjectCheckChain(
                authToken,
                firebaseInteractions,
                cloudResourcesManagerInteractions,
                securityInteractions);

        // The network calls run on the io scheduler and results arrive on the main thread, so the
        // observer can update views directly.
        chain.getProject(projectId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new OnProjectFetchedObserver(this, messagesHandler));
    }

    @Override
    public void onProjectFetched(FirebaseProject project) {

        // The fetch can finish after the fragment has lost its view or host; in that case the
        // result is dropped instead of touching views.
        if (!FragmentStateHelper.fragmentCanBeUpdated(this)) {
            return;
        }

        projectName.setText(String.format(getString(R.string.project_details_name), project.getDisplayName()));
        // The project counts as ready only when it both exists and has its rules set up.
        projectFirebaseReady.setText(String.format(getString(R.string.project_details_is_firebase_ready), String.valueOf(project.isExists() && project.isRulesSetup())));

        Log.d(TAG, "rules url: " + String.format("https://%1s.firebaseio.com/.settings/", project.getProjectId()));

        // If either check fails, the button starts setup; the listener later calls
        // notifySetupComplete, which reloads and hides the button once both checks pass.
        if (!project.isExists() || !project.isRulesSetup()) {
            projectActivateFirebase.setVisibility(View.VISIBLE);
            projectActivateFirebase.setOnClickListener(new ProjectUpdateListener(project, this, messagesHandler, authToken));
        } else {
            projectActivateFirebase.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(Throwable error) {
        // Errors are shown only while the fragment can still be updated; the sign-in attempt
        // follows the message.
        if (FragmentStateHelper.fragmentCanBeUpdated(this)) {
            messagesHandler.onError(error);
            startGoogleSignUp(getContext(), error, this.projectId);
        }
    }

    /**
     * Starts special activity that presents user Google log on panel in case we cannot perform some
     * operations using standard token
     *
     * @param context   # context
     * @param error     # error that occured previously
     * @param projectId # id of a project
     */
    protected void startGoogleSignUp(Context context, Throwable error, @Nullable String projectId) {
        // Only an HTTP 403 opens the manual sign-in screen; other errors end with the message
        // alone.
        if ((error instanceof HttpException)) {
            HttpException exception = (HttpException) error;

            if (exception.code() == 403) {
                Intent signUpIntent = new Intent(context, FirebaseLogonActivity.class);
                if (projectId != null) {
                    // The same "ProjectId" key that the fragment reads from its arguments is
                    // passed on to the sign-in activity.
                    signUpIntent.putExtra("ProjectId", projectId);
                }
                startActivityForResult(signUpIntent, FIREBASE_MANUAL_LOGIN_REQUEST_CODE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful sign-in repeats the fetch with the same clients; a cancelled one only shows
        // a toast.
        if (requestCode == FIREBASE_MANUAL_LOGIN_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                authToken = SessionHelper.getCurrentAuthGoogleAuthToken(SessionHelper.getAppPreferences(getContext()));
                if (authToken != null) {
                    authToken = "Bearer " + authToken;
                }
                // reload component
                loadProjectInfo(firebaseInteractions, cloudResourcesManagerInteractions, securityInteractions);
            } else {
                Toast.makeText(getContext(), R.string.firebase_manual_setup_cancelled, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void notifySetupComplete() { // implementation of OnProjectSetupComplete interface
        messagesHandler.onSuccess(R.string.project_created_success_message_no_name);
        // Refetches after setup so the ready text and button reflect the new state.
        loadProjectInfo(firebaseInteractions, cloudResourcesManagerInteractions, securityInteractions);
    }

}
