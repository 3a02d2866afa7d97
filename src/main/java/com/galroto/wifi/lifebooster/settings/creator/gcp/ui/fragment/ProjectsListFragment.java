/*
 * Shows the signed-in user's Google Cloud projects and lets the user pick one as the default or
 * open its Firebase details. On each start, the project list from the cloud resource manager is
 * joined with projects saved on the device in the last five minutes, and the result goes to the
 * adapter through GcpProjectsListObserver. A broadcast receiver, registered in onCreate, reports
 * when a project has been created; the fragment then shows a result dialog or a logon prompt and
 * updates the row. onActivityCreated must run before onStart, because it builds the adapter and
 * the resource-manager client that onStart uses. Projects still being prepared are kept across
 * configuration changes, and one flag stops the logon screen from being launched again after the
 * user cancels it.
 */
package com.galroto.wifi.lifebooster.settings.creator.gcp.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.common.ui.helper.FragmentStateHelper;
import com.galroto.wifi.lifebooster.settings.creator.FirebaseLogonActivity;
import com.galroto.wifi.lifebooster.settings.creator.common.networking.retrofit.RetrofitBuilder;
import com.galroto.wifi.lifebooster.settings.creator.common.ui.messaging.ISimpleMessagesHandler;
import com.galroto.wifi.lifebooster.settings.creator.common.ui.messaging.ToastMessagesHandler;
import com.galroto.wifi.lifebooster.settings.creator.common.ui.navigation.GcpViewModel;
import com.galroto.wifi.lifebooster.settings.creator.gcp.adapter.GcpProjectsListAdapter;
import com.galroto.wifi.lifebooster.settings.creator.gcp.data.local.ProjectsHelper;
import com.galroto.wifi.lifebooster.settings.creator.gcp.data.model.FirebaseProject;
import com.galroto.wifi.lifebooster.settings.creator.gcp.data.model.GcpProject;
import com.galroto.wifi.lifebooster.settings.creator.gcp.data.model.GcpProjectsList;
import com.galroto.wifi.lifebooster.settings.creator.gcp.data.observer.GcpProjectsListObserver;
import com.galroto.wifi.lifebooster.settings.creator.gcp.data.observer.OnProjectFetchedObserver;
import com.galroto.wifi.lifebooster.settings.creator.gcp.data.remote.CloudResourcesManagerInteractions;
import com.galroto.wifi.lifebooster.settings.creator.gcp.data.remote.FirebaseInteractions;
import com.galroto.wifi.lifebooster.settings.creator.gcp.data.remote.FirebaseProjectCheckChain;
import com.galroto.wifi.lifebooster.settings.creator.gcp.data.remote.FirebaseSecurityInteractions;
import com.galroto.wifi.lifebooster.settings.creator.gcp.receiver.OnProjectCreatedReceiver;
import com.galroto.wifi.lifebooster.settings.creator.gcp.ui.dialog.GcpProjectCreateAlertDialog;
import com.galroto.wifi.lifebooster.settings.creator.gcp.ui.model.OnProjectAdded;
import com.galroto.wifi.lifebooster.settings.creator.oauth.session.SessionHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Nullable;

import retrofit2.HttpException;

/**
 * Implements four callback interfaces, so the observers, the receiver and the create dialog can
 * report back to this instance.
 */
public class ProjectsListFragment extends Fragment
        implements
        GcpProjectsListObserver.OnProjectsRetrieved,
        OnProjectAdded,
        OnProjectFetchedObserver.OnProjectFetched,
        OnProjectCreatedReceiver.OnProjectCreated
{
    /**
     * Log tag used by every log call in this class.
     */
    public static final String TAG = ProjectsListFragment.class.getSimpleName();

    protected RecyclerView rvProjectsList;
    protected GcpProjectsListAdapter gcpProjectsAdapter;
    protected Button btnProjectAdd;
    /**
     * Shows toasts for success and error messages; it is created in onActivityCreated and passed
     * to the adapter, the create dialog and OnProjectFetchedObserver.
     */
    protected ISimpleMessagesHandler messagesHandler;

    /**
     * These three clients are rebuilt for each project by initAndLoadProjectData before
     * loadProjectInfo uses them.
     */
    protected FirebaseInteractions firebaseInteractions;
    protected CloudResourcesManagerInteractions cloudResourcesManagerInteractions;
    protected FirebaseSecurityInteractions securityInteractions;
    protected OnProjectCreatedReceiver onProjectCreatedReceiver;

    // Google user name of logged user
    protected String projectCreatorId;
    /**
     * Set to true only when the logon activity returns without RESULT_OK, and nothing in this
     * class sets it back to false. While it is true, an empty project list no longer relaunches
     * the logon screen.
     */
    boolean userCancelledConsole = false;

    /**
     * Stores projects created on this device; the onStart filter reads them, and onProjectAdded
     * and onActivityResult change them.
     */
    protected ProjectsHelper projectsHelper;
    /**
     * Assigned in onStart; onProjectAdded reads the current user name from it.
     */
    protected SharedPreferences preferences;
    protected GcpViewModel gcpViewModel;

    /**
     * Projects still being created, restored from the "PROJECTS_IN_PREPARATION" bundle key.
     * onProjectsRetrieved puts them at the top of the list.
     */
    protected List<GcpProject> inPreparation;

    /**
     * projectsHelper is created here and not in onStart, so it already exists when onStart builds
     * the local project stream.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and removed in onDestroy.
        onProjectCreatedReceiver = new OnProjectCreatedReceiver(this);
        // The action string must match the one used when the creation-completed broadcast is sent,
        // or onCompleted is never called.
        App.registerNotExportedReceiver(getContext(), onProjectCreatedReceiver,
                new IntentFilter("OnProjectCreationCompleted"));
        projectsHelper = new ProjectsHelper(getContext());
    }

    /**
     * Only inflates the layout and finds the views; the adapter and listeners are attached in
     * onActivityCreated, once a context is available.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fbl_fragment_gcp_projects_list, container, false);
        rvProjectsList = rootView.findViewById(R.id.gcp_projects_list);
        btnProjectAdd = rootView.findViewById(R.id.gcp_add_new);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // With no context, nothing is set up and gcpProjectsAdapter stays null;
        // onProjectsRetrieved and onSaveInstanceState both check for that.
        if (getContext() == null) {
            Log.e(TAG, "Null context.");
            return;
        }
        Log.d(TAG, "has projects in preparation: " + (savedInstanceState != null
                && savedInstanceState.containsKey("PROJECTS_IN_PREPARATION")));
        // Projects saved by onSaveInstanceState come back here, so a rotation keeps rows that are
        // still being prepared.
        if (savedInstanceState != null && savedInstanceState.containsKey("PROJECTS_IN_PREPARATION")) {
            inPreparation = savedInstanceState.getParcelableArrayList("PROJECTS_IN_PREPARATION");
        }

        String currentAuthGoogleAuthToken = SessionHelper.getCurrentAuthGoogleAuthToken(
                SessionHelper.getAppPreferences(getContext()));

        // The "Bearer " prefix makes the stored Google token into an Authorization header value
        // for every client built below.
        final String authToken = "Bearer " + currentAuthGoogleAuthToken;
        messagesHandler = new ToastMessagesHandler(getContext());
        rvProjectsList.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapter gets its own Firebase client, built on the Firebase v1beta1 base URL,
        // together with the token and the message handler.
        gcpProjectsAdapter = new GcpProjectsListAdapter(
                RetrofitBuilder.getInstance(getContext())
                .baseUrl("https://firebase.googleapis.com/v1beta1/")
                .build()
                .create(FirebaseInteractions.class),
                authToken,
                messagesHandler);
        rvProjectsList.setAdapter(gcpProjectsAdapter);
        // Built here because onStart calls getAvailableProjects on it, and onStart always runs
        // after onActivityCreated.
        cloudResourcesManagerInteractions = RetrofitBuilder.getInstance(getContext())
                .baseUrl("https://cloudresourcemanager.googleapis.com/v1/")
                .build()
                .create(CloudResourcesManagerInteractions.class);


        // The create dialog receives this fragment as its OnProjectAdded callback, so a new
        // project goes through onProjectAdded.
        btnProjectAdd.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View v)
            {
                GcpProjectCreateAlertDialog dialog = new GcpProjectCreateAlertDialog(messagesHandler, ProjectsListFragment.this);
                dialog.getDialog(v.getContext(), authToken)
                        .show();
            }
        });


        // add a click listener for all rows ...
        gcpViewModel = ViewModelProviders
                .of(getActivity())
                .get(GcpViewModel.class);

        // Row clicks arrive as (click type, project) pairs. They are observed on the main thread
        // because the handler shows dialogs and starts network loads.
        gcpProjectsAdapter.getClickSource()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Pair<GcpProjectsListAdapter.ClickType, GcpProject>>() {
                    @Override
                    public void onSubscribe(final Disposable d)
                    {
                        /* Do nothing */
                    }

                    @Override
                    public void onNext(final Pair<GcpProjectsListAdapter.ClickType, GcpProject> clickData) {
                        // Pair fields can be null, so both are checked before the click type or
                        // the project is read.
                        if (clickData.first == null || clickData.second == null) {
                            Log.e(TAG, "Invalid projct click data.");
                            return;
                        }
                        // A click can arrive after the fragment is detached, and getActivity()
                        // would then be unusable for the dialog.
                        if (!FragmentStateHelper.fragmentCanBeUpdated(ProjectsListFragment.this)) {
                            Log.e(TAG, "Invalid fragment state.");
                            return;
                        }

                        GcpProject project = clickData.second;
                        // A Select click asks for confirmation. Any other click type opens the
                        // project, but only if its lifecycle state is known; a project with a null
                        // state is ignored.
                        if (clickData.first.equals(GcpProjectsListAdapter.ClickType.Select)) {
                            buildProjectSelectDialog(getActivity(), project)
                                    .show();
                        } else if (project != null && project.getLifecycleState() != null) {
                            // LIFECYCLE_STATE_UNSPECIFIED marks a project that is still being
                            // prepared, so only an information message is shown and no details are
                            // loaded.
                            if (project.getLifecycleState().equals(GcpProject.LifecycleState.LIFECYCLE_STATE_UNSPECIFIED)) {
                                messagesHandler.onSuccess(R.string.project_details_in_preparation);
                            } else {
                                initAndLoadProjectData(authToken, project.getProjectId());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Under the RxJava contract, an error ends the click stream, so no later
                        // row clicks reach this observer.
                        messagesHandler.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        /* Do nothing */
                    }
                });

        super.onActivityCreated(savedInstanceState);
    }

    /**
     * On confirmation, saves the project id as the default proxy name, shows a toast and finishes
     * the host activity, which ends the selection screen.
     */
    private AlertDialog buildProjectSelectDialog(final Context context, final GcpProject project) {

        return new AlertDialog.Builder(context)
                .setTitle(R.string.firebase_project_list_dialog_select)
                .setMessage(String.format(context.getString(R.string.firebase_project_list_dialog_select_query), project.getName()))
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The OK button can be pressed after the fragment has been detached, so
                        // nothing is saved in that state.
                        if (!FragmentStateHelper.fragmentCanBeUpdated(ProjectsListFragment.this)) {
                            return;
                        }

                        // Fully qualified because android.content.SharedPreferences is already
                        // imported under the same simple name.
                        com.galroto.wifi.lifebooster.utils.SharedPreferences.setDefaultProxyName(context, project.getProjectId());
                        Toast.makeText(context , R.string.firebase_project_list_select_success, Toast.LENGTH_LONG).show();
                        // The caller passes getActivity(), so this normally finishes the hosting
                        // activity; another context type only shows the toast.
                        if(context instanceof Activity) {
                            ((Activity)context).finish();
                        }
                    }
                })
                .create();
    }

    /**
     * Saves the adapter's in-preparation projects so that onActivityCreated can restore them into
     * inPreparation.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        List<GcpProject> projectsInPreparation = null;

        if (gcpProjectsAdapter != null) {
            projectsInPreparation = gcpProjectsAdapter.getPRojectsInPreparation();
        }
        Log.d(TAG, "to prepare: " + (projectsInPreparation != null
                ? projectsInPreparation.size()
                : " null"));
        if (projectsInPreparation != null) {
            // The cast only succeeds if the adapter returns an ArrayList of Parcelable projects;
            // with any other List type it throws ClassCastException.
            outState.putParcelableArrayList("PROJECTS_IN_PREPARATION", (ArrayList<? extends Parcelable>) projectsInPreparation);
        }

        super.onSaveInstanceState(outState);
    }

    /**
     * Loads the list again on every start, reading the token and the user name from preferences
     * again so that a new logon takes effect.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (getContext() == null) {
            return;
        }

        preferences = SessionHelper.getAppPreferences(getContext());
        String authToken = "Bearer " + SessionHelper.getCurrentAuthGoogleAuthToken(preferences);
        // Both the local filter below and the cleanup in onActivityResult use projectCreatorId to
        // find this user's projects.
        projectCreatorId = SessionHelper.getCurrentGoogleUserName(preferences);



        // 1. Get the proj from server
        Single<List<GcpProject>> remoteProjects = cloudResourcesManagerInteractions
                .getAvailableProjects(authToken)
                .flatMap(new Function<GcpProjectsList, SingleSource<List<GcpProject>>>()
                {
                    @Override
                    public SingleSource<List<GcpProject>> apply(@NonNull final GcpProjectsList gcpProjectsList) throws Exception
                    {
                        // Single.just rejects null, so a response with no project list is
                        // treated as an empty list.
                        List<GcpProject> projects = gcpProjectsList.getProjects();
                        return Single.just(projects != null ? projects : new ArrayList<GcpProject>());
                    }
                });

        // 2. Get the projects from local storage ...
        Single<List<GcpProject>> localProjects = Observable
                .fromIterable(projectsHelper.getGcpProjects())
                .filter(new Predicate<GcpProject>()
                {
                    // Null entries and projects with no creation date are dropped, because the age
                    // check below needs a parseable date.
                    @Override
                    public boolean test(@NonNull final GcpProject gcpProject) throws Exception
                    {
                        if (gcpProject == null) {
                            Log.e(TAG, "Null project.");
                            return false;
                        }
                        if (gcpProject.getDate() == null) {
                            Log.e(TAG, "Invalid local project data:  " + gcpProject.getName());
                            return false;
                        }

                        // Keep only this user's projects created within the last five minutes
                        return projectCreatorId != null && gcpProject.getOwnerId() != null &&
                                (projectCreatorId.equals(gcpProject.getOwnerId())) &&
                                ((new Date().getTime()
                                        - new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
                                        .parse(gcpProject.getDate())
                                        .getTime()) < 1000L * 60 * 5);
                    }
                })
                .toList();


        // Merge them ...
        remoteProjects
                .concatWith(localProjects)
                .toList()
                .flatMap(new Function<List<List<GcpProject>>, SingleSource<List<GcpProject>>>()
                {
                    // Flattens the two lists, remote projects first and recent local ones after. A
                    // project found in both appears twice, because there is no deduplication.
                    @Override
                    public SingleSource<List<GcpProject>> apply(@NonNull final List<List<GcpProject>> gcpProjects) throws Exception
                    {
                        List<GcpProject> result = new ArrayList<>();
                        if (gcpProjects != null) {
                            for (List<GcpProject> list :
                                    gcpProjects) {
                                result.addAll(list);
                            }
                        }
                        return Single.just(result);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new GcpProjectsListObserver(this));
    }


    /**
     * Replaces the adapter contents: in-preparation projects first, then the merged list.
     */
    @Override
    public void onProjectsRetrieved(@Nullable final List<GcpProject> projects) {
        if (!FragmentStateHelper.fragmentCanBeUpdated(this)) {
            return;
        }

        // An empty or null list leaves the current rows unchanged and sends the user to the logon
        // screen, unless they cancelled it earlier.
        if (projects == null || projects.size() == 0) {
            if (!userCancelledConsole) {
                startGoogleSignUp(getContext(), null);
            }
            return;
        }

        if (gcpProjectsAdapter == null) {
            return;
        }
        gcpProjectsAdapter.clear();

        if (inPreparation != null) { // Add the project in preparation first.
            gcpProjectsAdapter.addAll(inPreparation);
        }
        gcpProjectsAdapter.addAll(projects);
    }

    @Override
    public void onError(final Throwable e) {
        // Errors are only shown to the user while the fragment can be updated and is visible;
        // otherwise they are logged.
        if (!FragmentStateHelper.fragmentCanBeUpdated(ProjectsListFragment.this) || !isVisible()) {
            Log.e(TAG, "Invalid fragment state.");
        } else {
            messagesHandler.onError(e);
        }
    }

    /**
     * Stamps the new project with the current user as owner, so the onStart filter keeps it in the
     * list for five minutes after its creation date. It is then saved and added to the rows.
     */
    @Override
    public void onProjectAdded(final GcpProject project) {
        if (projectsHelper != null) {
            // preferences is assigned in onStart, so this relies on onStart having run before a
            // project is added.
            project.setOwnerId(SessionHelper.getCurrentGoogleUserName(preferences));
            projectsHelper.saveGcpProject(project);
        }
        if (gcpProjectsAdapter != null) {
            gcpProjectsAdapter.add(project);
        }
    }

    /**
     * A null project still switches the view, with null id and name in the bundle.
     */
    @Override
    public void onProjectFetched(final FirebaseProject project) {
        Bundle data = new Bundle();
        data.putString("ProjectId", project != null ? project.getProjectId() : null);
        data.putString("ProjectName", project != null ? project.getName() : null);
        // The shared GcpViewModel is asked to show the Firebase console view with the project's id
        // and name as arguments.
        gcpViewModel.setFragmentInUse(GcpViewModel.UseFragment.FirebaseConsoleView, data);
    }

    /**
     * Loads the proj data to display.
     * @param authToken Bearer token of the logged user
     * @param projectId Google cloud project id
     */
    protected void initAndLoadProjectData(String authToken, String projectId)
    {
        // New clients are built on every call and replace the fields, so each project gets clients
        // that match it.
        firebaseInteractions = RetrofitBuilder.getInstance(getContext())
                .baseUrl("https://firebase.googleapis.com/v1beta1/")
                .build()
                .create(FirebaseInteractions.class);

        cloudResourcesManagerInteractions = RetrofitBuilder.getInstance(getContext())
                .baseUrl("https://cloudresourcemanager.googleapis.com/v1/")
                .build()
                .create(CloudResourcesManagerInteractions.class);

        // The database settings base URL is built per project by putting projectId into the host
        // name, so securityInteractions only works for that one project.
        String url = String.format("https://%1s.firebaseio.com/.settings/", projectId);
        securityInteractions = RetrofitBuilder.getInstance(getContext())
                .baseUrl(url)
                .build()
                .create(FirebaseSecurityInteractions.class);

        loadProjectInfo(
                firebaseInteractions,
                cloudResourcesManagerInteractions,
                securityInteractions,
                authToken,
                projectId);
    }

    protected void loadProjectInfo(
            FirebaseInteractions firebaseInteractions,
            CloudResourcesManagerInteractions cloudInteractions,
            FirebaseSecurityInteractions securityInteractions,
            String authToken,
            String projectId)
    {
        // The chain gets the token and all three clients to fetch the project.
        // OnProjectFetchedObserver calls onProjectFetched with the result and reports errors
        // through messagesHandler.
        FirebaseProjectCheckChain chain = new FirebaseProjectCheckChain(
                authToken, firebaseInteractions, cloudInteractions, securityInteractions);
        chain.getProject(projectId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new OnProjectFetchedObserver(ProjectsListFragment.this, messagesHandler));
    }

    /**
     * Handles the creation-completed broadcast; an intent with neither the success extra nor the
     * error extra is ignored.
     */
    @Override
    public void onCompleted(final Intent intent) {
        if (intent == null) {
            return;
        }

        if (!intent.hasExtra("ProjectCreatedErrors")
                && !intent.hasExtra("ProjectCraetedData"))
        {
            return;
        }

        if (getActivity() == null || !isAdded()) {
            Log.e(TAG, "Invalid fragment state.");
            return;
        }

        String dialogTitle = getString(R.string.project_created_title);
        // A forced error shows the logon dialog with an empty message, and processing continues,
        // so the success or error branch below can also show a dialog.
        if (intent.hasExtra("ProjectForcedError")) {
            String projectId = intent.getStringExtra("ProjectId");
            buildFirebaseLogonDialog(getContext(), projectId, "").show();
        }

        // On success the project id is read from the same extra key that the guard above checks,
        // and the row is marked ACTIVE.
        if (intent.hasExtra("ProjectCraetedData")) {
            String projectId = intent.getStringExtra("ProjectCraetedData");
            String name = intent.getStringExtra("ProjectCreatedName");
             buildCreatorCompletedDialog(
                     dialogTitle,
                     String.format(getString(R.string.project_created_success_message), name))
                     .show();
             // ... udpate list
            if (gcpProjectsAdapter != null) {
                gcpProjectsAdapter.updateStatus(projectId, name, GcpProject.LifecycleState.ACTIVE);
            }

        } else {
            // Only reached when the success extra is missing, so the guard above ensures
            // "ProjectCreatedErrors" is present. The Throwable is stored in a Bundle under that
            // same key.
            Bundle errorData = intent.getParcelableExtra("ProjectCreatedErrors");

            Throwable throwable = (Throwable) errorData.getSerializable("ProjectCreatedErrors");
            String message = getString(R.string.project_created_error_message);
            String projectId = intent.getStringExtra("ProjectId");

            // Example: a 403 adds the 403 text to the message and offers Firebase logon for that
            // project; 409 and 401 add their own text but only show an information dialog; any
            // other code shows the base message.
            if (throwable instanceof HttpException) {
                HttpException exception = (HttpException)throwable;
                switch (exception.code()) {
                    case 409:
                        message += getString(R.string.error_409);
                        buildCreatorCompletedDialog(
                                dialogTitle,
                                message)
                                .show();
                        break;
                    case 403:
                        message += getString(R.string.error_403);
                        buildFirebaseLogonDialog(getContext(), projectId, message).show();
                        break;
                    case 401:
                        message += getString(R.string.error_401);
                        buildCreatorCompletedDialog(
                                dialogTitle,
                                message)
                                .show();
                        break;
                    default:
                        buildCreatorCompletedDialog(
                                dialogTitle,
                                message)
                                .show();
                        break;
                }
            } else {
                buildCreatorCompletedDialog(
                        dialogTitle,
                        message)
                        .show();
            }
        }
    }

    /**
     * Builds dialog with status of created proejct
     * @param title Dialog title
     * @param message Dialog message
     * @return dialog to be shown
     */
    protected AlertDialog buildCreatorCompletedDialog(final String title, String message) {
        // Uses getContext(), so callers must only call this while the fragment is attached;
        // onCompleted checks this before calling it.
        return new AlertDialog.Builder(getContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        dialog.dismiss();
                    }
                })
                .create();
    }

    /**
     * Builds dialog that encourages user to log on firebase and create firebase for proj
     * @param context Required for logon
     * @param projectId Project id of Google cloud project
     * @return dialog to be shown
     */
    protected AlertDialog buildFirebaseLogonDialog(
            final Context context,
            final String projectId,
            String message
    ) {
        // The positive button starts logon for the given project and then clears the
        // notifications.
        return new AlertDialog.Builder(context)
                .setTitle(R.string.project_created_title)
                .setMessage(message)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.error_403_logon, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        startGoogleSignUp(context, projectId);
                        dismissTopNotification();
                    }
                })
                .create();
    }

    /**
     * Starts Google logon
     * @param context Context used for logon
     * @param projectId Google cloud project id
     */
    protected void startGoogleSignUp(final Context context, @Nullable String projectId) {
        // The project id is added as an extra only when given; the list-empty path passes null.
        Intent logonIntent = new Intent(context, FirebaseLogonActivity.class);
        if (projectId != null) {
            logonIntent.putExtra("ProjectId", projectId);
        }
        // When the fragment is not attached, the launch is skipped without any message.
        if (getActivity() != null && isAdded()) {
            // onActivityResult matches this request code to handle the logon result.
            startActivityForResult(logonIntent, 23143);
        }
    }

    /**
     * cancelAll removes every notification posted by this app, not only the newest one.
     */
    protected void dismissTopNotification() {
        if (!isAdded() || getContext() == null) {
            return;
        }

        // Runs only while the fragment is attached, because NotificationManagerCompat.from needs a
        // context.
        NotificationManagerCompat.from(getContext()).cancelAll();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering is skipped when there is no context. An IllegalArgumentException for
        // a receiver that is not registered is ignored.
        if (onProjectCreatedReceiver != null && getContext() != null) {
            try {
                getContext().unregisterReceiver(onProjectCreatedReceiver);
            } catch (IllegalArgumentException e) {
                // Receiver was not registered.
            }
        }
    }

    /**
     * Handles the logon result. On success it updates the project's row and clears this user's
     * locally saved projects; on cancel it sets userCancelledConsole so an empty list no longer
     * relaunches logon.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        if (!isAdded()) {
            Log.e(TAG, "Invalid fragment state.");
            return;
        }

        switch (requestCode) {
            case 23143:
                if (resultCode == Activity.RESULT_OK) {
                    Toast.makeText(getContext(), R.string.project_created_success_message_no_name, Toast.LENGTH_LONG).show();
                    // Both the project id and the lifecycle state extras are required; without
                    // them only the toast is shown.
                    if (data != null && data.hasExtra("ProjectId")
                            && data.hasExtra("ProjectLifecycleState")) {
                        String projectId = data.getStringExtra("ProjectId");
                        String projectName = data.getStringExtra("ProjectName");
                        GcpProject.LifecycleState state = null;
                        try {
                            // valueOf throws NullPointerException for a missing name and
                            // IllegalArgumentException for an unknown one. In both cases state
                            // stays null, the row status is left unchanged, and the cleanup below
                            // still runs.
                            state = GcpProject.LifecycleState.valueOf(data.getStringExtra("ProjectLifecycleState"));
                        } catch (NullPointerException e) {
                            Log.d(TAG, "Failed getting project state name.", e);
                        } catch (IllegalArgumentException e) {
                            Log.d(TAG, "Failed getting project state.", e);
                        }
                        if (state != null) {
                            gcpProjectsAdapter.updateStatus(projectId, projectName, state);
                        }
                        // Make sure that we removed the item
                        GcpProject project = gcpProjectsAdapter.getProjectForId(projectId);
                        if (project != null) {
                            // Removes the saved copy so the onStart filter cannot add this project
                            // a second time next to its remote entry.
                            projectsHelper.removeGcpProject(project);
                        }
                        if (projectCreatorId != null) {
                            // Removes every project stored for this user, not only the one just
                            // handled.
                            projectsHelper.clearProjectsForUser(projectCreatorId);
                        }
                        // Refreshes all rows after the status update, because the adapter contents
                        // were changed directly.
                        gcpProjectsAdapter.notifyDataSetChanged();
                    }
                } else {
                    userCancelledConsole = true;
                    Toast.makeText(getContext(), R.string.firebase_manual_setup_cancelled, Toast.LENGTH_LONG).show();
                }
            default:
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
