/*
 * Works out the Firebase state of a Cloud project in two stages. getProject first asks the
 * Firebase API for the project, and success marks it as existing. Any failure instead falls back
 * to the Cloud Resource Manager, whose project data is wrapped in a new FirebaseProject. Either
 * result then goes through checkProjectRulesAreSetup, which for existing projects downloads the
 * database rules and stores whether baseIsOpen finds read and write both enabled. Every request
 * uses the one token given to the constructor.
 */
package com.galroto.wifi.lifebooster.settings.creator.gcp.data.remote;

import android.util.Log;

import com.galroto.wifi.lifebooster.settings.creator.gcp.data.model.FirebaseProject;
import com.galroto.wifi.lifebooster.settings.creator.gcp.data.model.GcpProject;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseProjectCheckChain {

    private static final String TAG = FirebaseProjectCheckChain.class.getSimpleName();

    protected FirebaseInteractions firebaseInteractions;
    protected CloudResourcesManagerInteractions cloudResourcesManagerInteractions;
    protected FirebaseSecurityInteractions securityInteractions;
    /**
     * Passed unchanged as the Authorization header of every request this class makes.
     */
    protected final String authToken;

    public FirebaseProjectCheckChain(String authToken, FirebaseInteractions firebaseInteractions,
                                     CloudResourcesManagerInteractions cloudResourcesManagerInteractions,
                                     FirebaseSecurityInteractions securityInteractions) {
        this.authToken = authToken;
        this.firebaseInteractions = firebaseInteractions;
        this.cloudResourcesManagerInteractions = cloudResourcesManagerInteractions;
        this.securityInteractions = securityInteractions;
    }

    /**
     * Errors from the Firebase lookup are absorbed by onErrorResumeNext, and the rules check turns
     * its own errors back into the project. So the subscriber sees an error only when the fallback
     * Cloud Resource Manager lookup fails.
     */
    public Single<FirebaseProject> getProject(String gcpProjectId) {
        return firebaseInteractions.getProjectDetails(authToken, gcpProjectId).doOnSuccess(
                new Consumer<FirebaseProject>() {
                    @Override
                    public void accept(FirebaseProject project) throws Exception {
                        // checkProjectRulesAreSetup reads this flag to decide whether to query
                        // rules. Projects built by the fallback branch never pass through this
                        // setter.
                        project.setExists(true);
                    }
                }
        ).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        }).flatMap(new Function<FirebaseProject, SingleSource<? extends FirebaseProject>>() {
            @Override
            public SingleSource<? extends FirebaseProject> apply(FirebaseProject firebaseModel) throws Exception {
                return Single.just(firebaseModel);
            }
        }).onErrorResumeNext(cloudResourcesManagerInteractions.getProject(authToken, gcpProjectId)
                .flatMap(new Function<GcpProject, SingleSource<? extends FirebaseProject>>() {
                    @Override
                    public SingleSource<? extends FirebaseProject> apply(GcpProject gcpProject) throws Exception {
                        if (gcpProject == null) {
                            return null;
                        }
                        // The numeric project number becomes text by concatenation, so 123456
                        // becomes "123456". The project name is passed in two argument positions.
                        return Single.just(new FirebaseProject(gcpProject.getName(),
                                gcpProject.getProjectId(),
                                gcpProject.getProjectNumber() + "",
                                gcpProject.getName(), false));
                    }
                })).flatMap(new Function<FirebaseProject, SingleSource<? extends FirebaseProject>>() {
            @Override
            public SingleSource<? extends FirebaseProject> apply(FirebaseProject firebaseProject) throws Exception {
                return checkProjectRulesAreSetup(securityInteractions, authToken, firebaseProject);
            }
        });
    }

    /**
     * Returns the same FirebaseProject instance it received, possibly with its rules flag changed.
     * onErrorReturnItem converts network or body-reading failures back into that instance, so this
     * Single does not fail on them. The parameters shadow the fields of the same names.
     */
    public Single<FirebaseProject> checkProjectRulesAreSetup(FirebaseSecurityInteractions securityInteractions,
                                                             String authToken, final FirebaseProject firebaseProject) {
        // Without Firebase there is no database to query, so the project passes through untouched.
        if (!firebaseProject.isExists()) {
            Log.d(TAG, "Project not yet created");
            return Single.just(firebaseProject);
        }

        return securityInteractions.getCurrentSecurityRules(authToken)
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Marks the rules as not set up just before onErrorReturnItem hands the
                        // project downstream.
                        firebaseProject.setRulesSetup(false);
                    }
                }).flatMap(new Function<ResponseBody, SingleSource<? extends FirebaseProject>>() {
                    @Override
                    public SingleSource<? extends FirebaseProject> apply(ResponseBody responseBody) throws Exception {
                        String responseBodyText = responseBody.string();
                        // A JSONException is only logged. The rules flag keeps its previous value
                        // and the project still continues down the chain.
                        try {
                            firebaseProject.setRulesSetup(baseIsOpen(responseBodyText));
                        } catch (JSONException e) {
                            Log.e(TAG, "Invalid json string", e);
                        }
                        return Single.just(firebaseProject);
                    }
                }).onErrorReturnItem(firebaseProject);
    }

    /**
     * Returns true only when the top-level "rules" object holds both ".read" and ".write" with
     * true values. For example, {"rules":{".read":true,".write":false}} gives false, and null or
     * blank text gives false. Invalid JSON throws JSONException, as does a non-boolean value such
     * as an expression string, because getBoolean cannot convert it.
     */
    public boolean baseIsOpen(String rules) throws JSONException {
        boolean result = false;
        if (rules == null || rules.trim().length() == 0) {
            return result;
        }

        String workingString = rules.replaceAll("/\\*.*\\*/", "");

        JSONObject projectSettings = new JSONObject(workingString);

        if (!projectSettings.has("rules")) {
            return result;
        }

        // Only these two top-level keys are inspected, so rules set on nested paths alone give
        // false.
        JSONObject securityRules = projectSettings.getJSONObject("rules");
        boolean hasReadKey    = securityRules.has(".read");
        boolean hasWriteKey   = securityRules.has(".write");
        if (hasReadKey && hasWriteKey && securityRules.getBoolean(".read") && securityRules.getBoolean(".write")) {
            result = true;
        }

        return result;
    }
}
