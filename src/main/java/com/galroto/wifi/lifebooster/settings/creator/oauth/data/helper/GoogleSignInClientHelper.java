/*
 * Builds the Google sign-in client shared by login and logout. Both get the same options, and each
 * call makes a new client for the given context.
 */
package com.galroto.wifi.lifebooster.settings.creator.oauth.data.helper;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

public class GoogleSignInClientHelper {

    /**
     * This should prevent of creating instance of this helper
     */
    private GoogleSignInClientHelper() {
    }

    public static GoogleSignInClient getGoogleSignInClient(Context context) {
        // Default sign-in options, plus the email scope and the account's email address.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestScopes(new Scope("email"))
                .requestEmail()
                .build();
        return GoogleSignIn.getClient(context, gso);
    }
}
