/*
 * Brings a Firebase project into a usable state when a view is clicked. onClick builds three
 * Retrofit services: the project's Realtime Database root, its .settings rules endpoint and the
 * Firebase management API. It wraps the first two in a rules setup chain and subscribes to the
 * Completable that buildCallsChain returns. The work is subscribed on the io scheduler and its
 * results are observed on the main thread. Progress and failure messages go to the messages
 * handler, while completion and errors go to the weakly held OnProjectSetupComplete listener; an
 * HTTP 404 failure goes to startGoogleSignUp instead of the generic failure message.
 */
package com.galroto.wifi.lifebooster.settings.creator.gcp.ui.listener;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.settings.creator.FirebaseLogonActivity;
import com.galroto.wifi.lifebooster.settings.creator.MainActivity;
import com.galroto.wifi.lifebooster.settings.creator.common.networking.retrofit.RetrofitBuilder;
import com.galroto.wifi.lifebooster.settings.creator.common.ui.messaging.ISimpleMessagesHandler;
import com.galroto.wifi.lifebooster.settings.creator.gcp.data.model.FirebaseDataModel;
import com.galroto.wifi.lifebooster.settings.creator.gcp.data.model.FirebaseProject;
import com.galroto.wifi.lifebooster.settings.creator.gcp.data.model.FirebaseSecurityRules;
import com.galroto.wifi.lifebooster.settings.creator.gcp.data.model.FirebaseSecuritySettings;
import com.galroto.wifi.lifebooster.settings.creator.gcp.data.model.Operation;
import com.galroto.wifi.lifebooster.settings.creator.gcp.data.remote.FirebaseInitInteractions;
import com.galroto.wifi.lifebooster.settings.creator.gcp.data.remote.FirebaseInteractions;
import com.galroto.wifi.lifebooster.settings.creator.gcp.data.remote.FirebaseProjectRulesSetupChain;
import com.galroto.wifi.lifebooster.settings.creator.gcp.data.remote.FirebaseSecurityInteractions;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.Date;

import javax.annotation.Nullable;

import retrofit2.HttpException;

public class ProjectUpdateListener implements View.OnClickListener {

    private static final String TAG = "ProjectUpdateListener";

    protected FirebaseProject firebaseProject;
    /**
     * Held weakly so a pending network call does not keep the listener alive; once it is
     * collected, the result callbacks are dropped.
     */
    protected WeakReference<OnProjectSetupComplete> onProjectSetupCompleteRef;
    protected ISimpleMessagesHandler messagesHandler;
    /**
     * Passed unchanged both to the management API call and to the rules setup chain.
     */
    protected final String authToken;

    public ProjectUpdateListener(FirebaseProject firebaseProject,
                                 OnProjectSetupComplete onProjectSetupComplete,
                                 ISimpleMessagesHandler messagesHandler,
                                 String authToken){

        this.firebaseProject = firebaseProject;
        this.onProjectSetupCompleteRef = new WeakReference<>(onProjectSetupComplete);
        this.messagesHandler = messagesHandler;
        this.authToken = authToken;
    }

    @Override
    public void onClick(View view) {
        final Context context = view.getContext();
        String baseUrl = String.format("https://%1s.firebaseio.com/",firebaseProject.getProjectId() );
        String rulesUrl = String.format("https://%1s.firebaseio.com/.settings/", firebaseProject.getProjectId());

        // Each service is created from a builder set to its own base URL, so its relative
        // endpoints resolve against that host only.
        FirebaseInitInteractions initInteractions = RetrofitBuilder.getInstance(context)
                .baseUrl(baseUrl).build().create(FirebaseInitInteractions.class);

        final FirebaseInteractions firebaseInteractions = RetrofitBuilder.getInstance(context)
                .baseUrl("https://firebase.googleapis.com/v1beta1/").build().create(FirebaseInteractions.class);

        FirebaseSecurityInteractions firebaseSecurityInteractions = RetrofitBuilder.getInstance(context)
                .baseUrl(rulesUrl).build().create(FirebaseSecurityInteractions.class);

        final FirebaseProjectRulesSetupChain rulesSetupChain = new FirebaseProjectRulesSetupChain(initInteractions,
                firebaseSecurityInteractions, authToken);

        buildCallsChain(firebaseInteractions, rulesSetupChain, firebaseProject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CompletableObserver() {
                    // onSubscribe is called as soon as subscribe is invoked, before the network
                    // work starts, so the trial message appears at the start of the chain.
                    @Override
                    public void onSubscribe(Disposable disposeTrigger) {
                        messagesHandler.onSuccess(R.string.project_details_firebase_rules_setup_trial);
                    }

                    @Override
                    public void onComplete() {
                        // If the listener has already been collected, completion is ignored.
                        OnProjectSetupComplete setupCompleted = onProjectSetupCompleteRef.get();
                        if(setupCompleted != null){
                            setupCompleted.notifySetupComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        // The listener hears about every error first; the user-facing handling
                        // below then depends on the HTTP status.
                        OnProjectSetupComplete setupCompleted = onProjectSetupCompleteRef.get();
                        if(setupCompleted != null){
                            setupCompleted.onError(e);
                        }

                        // Only a Retrofit HttpException with status 404 goes to sign-up handling;
                        // every other failure, including errors that are not HTTP errors, produces
                        // the setup-failed message.
                        if(e instanceof HttpException && ((HttpException)e).code() == 404){
                            startGoogleSignUp(context, e, firebaseProject.getProjectId());
                        }
                        else {
                            messagesHandler.onSuccess(R.string.project_details_firebase_setup_failed);
                        }
                    }
                });
    }


    /**
     * Chooses the work by project state. A project without Firebase first has Firebase added,
     * which yields an Operation, and then has its database and rules set up. An existing project
     * whose rules are not set up gets only the rules step. An existing project with rules gets an
     * already completed Completable, so onClick reports completion without any network call. Both
     * setup branches send FirebaseSecurityRules wrapping FirebaseSecuritySettings(true, TRUE),
     * together with the current Date in its toString form.
     */
    public Completable buildCallsChain(final FirebaseInteractions firebaseInteractions,
                                         final FirebaseProjectRulesSetupChain rulesSetupChain,
                                         final FirebaseProject firebaseProject) {
        if(!firebaseProject.isExists()) {
            //TODO check if can subscribe on io scheduler here (updateProject step)
            return firebaseInteractions.addFirebaseToProject(authToken, this.firebaseProject.getProjectId(),
                    new FirebaseDataModel("PL", "Europe/Warsaw", "europe-west"))
                    .doOnError(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            //TODO: better error handling
                        }
                    })
                    .flatMapCompletable(new Function<Operation, CompletableSource>() {
                        // Runs only after addFirebaseToProject emits; the Operation itself is not
                        // inspected, and its arrival alone starts the rules step.
                        @Override
                        public CompletableSource apply(Operation operation) throws Exception {
                            return rulesSetupChain.setupDatabaseAndRules(new FirebaseSecurityRules(
                                            new FirebaseSecuritySettings(true, Boolean.TRUE)),
                                    new Date().toString());
                        }
                    })
                    .doOnError(new Consumer<Throwable>() {
                        // Placed after both steps, so it logs failures from either the add step or
                        // the rules step; doOnError does not consume the error, which still
                        // reaches onError in onClick.
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Log.e(TAG, "Error setting up firebase security rules.", throwable);
                        }
                    });
        }
        else {
            if(firebaseProject.isExists() && !firebaseProject.isRulesSetup()) {
                // Sends the same rules payload as the branch above, without the step that adds
                // Firebase.
                return rulesSetupChain.setupDatabaseAndRules(new FirebaseSecurityRules(new FirebaseSecuritySettings(true, Boolean.TRUE)),
                        new Date().toString())
                        .doOnError(new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Log.e(TAG, "Error setting up firebase security rules.", throwable);
                            }
                        });

            }
        }
        //TODO: fix the completable to have updated information
        return Completable.complete();
    }

    /**
     * Opens FirebaseLogonActivity only when the throwable is an HttpException with status 403; any
     * other throwable does nothing here. A non-null project id travels as the "ProjectId" extra.
     * The launch needs a MainActivity context because it uses startActivityForResult; any other
     * context is logged and nothing starts.
     */
    protected void startGoogleSignUp(Context context, Throwable throwable, @Nullable String projectId) {
        if(throwable instanceof HttpException && ((HttpException)throwable).code() == 403) {
            Intent intent = new Intent(context, FirebaseLogonActivity.class);
            if(projectId != null){
                intent.putExtra("ProjectId", projectId);
            }
            if(context instanceof MainActivity) {
                ((MainActivity)context).startActivityForResult(intent, 23143);
            }
            else {
                Log.e(TAG, "Invalid context class: " + context.getClass().getCanonicalName());
            }
        }
    }

    /**
     * Receives the outcome of the chain started in onClick; the listener holds it weakly, so
     * implementers must be kept alive elsewhere.
     */
    public interface OnProjectSetupComplete {
        void notifySetupComplete();
        void onError(Throwable throwable);
    }

}
