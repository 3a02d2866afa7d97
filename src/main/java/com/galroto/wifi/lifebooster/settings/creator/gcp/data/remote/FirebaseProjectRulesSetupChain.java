/*
 * Prepares a new project's Realtime Database in two ordered steps. setupDatabaseAndRules first
 * writes the initial value, and only after that completes does it upload the given security rules.
 * If the first request fails, the second is never sent and the error reaches the subscriber. Both
 * requests use the token supplied at construction.
 */
package com.galroto.wifi.lifebooster.settings.creator.gcp.data.remote;

import com.galroto.wifi.lifebooster.settings.creator.gcp.data.model.FirebaseSecurityRules;
import com.google.gson.JsonObject;

import io.reactivex.Completable;
import io.reactivex.functions.Consumer;

public class FirebaseProjectRulesSetupChain {

    private static final String TAG = FirebaseProjectRulesSetupChain.class.getSimpleName();


    protected FirebaseInitInteractions initInteractions;
    protected FirebaseSecurityInteractions securityInteractions;
    protected final String authToken;

    public FirebaseProjectRulesSetupChain(FirebaseInitInteractions initInteractions,
                                          FirebaseSecurityInteractions securityInteractions, String authToken) {
        this.initInteractions = initInteractions;
        this.securityInteractions = securityInteractions;
        this.authToken = authToken;
    }

    /**
     * dataDefault is sent as the raw body of initDatabase, and the receiver passes the current
     * date's text. No request is sent until the returned Completable is subscribed.
     */
    public Completable setupDatabaseAndRules(FirebaseSecurityRules securityRules, String dataDefault) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("initiated", dataDefault);
        return initInteractions.initDatabase(authToken, dataDefault)
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }).andThen(securityInteractions.setUpSecurityRules(authToken, securityRules))
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });

    }
}
