/*
 * Handles the result of an AccountManager token request. A result bundle passes its account name
 * and token to the token processor. A failed request goes to the messages handler as an error with
 * no exception. The object keeps no state beyond the two collaborators given to its constructor.
 */
package com.galroto.wifi.lifebooster.settings.creator.oauth.data.observer;

import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.os.Bundle;
import android.util.Log;

import com.galroto.wifi.lifebooster.settings.creator.common.ui.messaging.ISimpleMessagesHandler;
import com.galroto.wifi.lifebooster.settings.creator.oauth.data.interaction.GoogleOauthTokenProcessor;

import java.io.IOException;

public class OnTokenAcquired implements AccountManagerCallback<Bundle> {

    private static final String TAG = "OnTokenAcquired";

    protected GoogleOauthTokenProcessor tokenProcessor;
    protected ISimpleMessagesHandler messagesHandler;

    public OnTokenAcquired(GoogleOauthTokenProcessor tokenProcessor, ISimpleMessagesHandler messagesHandler) {
        this.tokenProcessor = tokenProcessor;
        this.messagesHandler = messagesHandler;
    }

    @Override
    public void run(AccountManagerFuture<Bundle> result) {
        // Stays null when getResult throws, and that sends control to the error branch below.
        Bundle bundle = null;
        try {
            bundle = result.getResult();
        } catch (AuthenticatorException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (OperationCanceledException e) {
            e.printStackTrace();
        }

        // The token is a named value in the bundle. The name of the value
        // is stored in the constant AccountManager.KEY_AUTHTOKEN.
        if (bundle != null) {
            // Logs each returned key for debugging; nothing depends on this loop.
            for (String key : bundle.keySet()) {
                Log.d(TAG, "account manager key: " + key);
            }
            // Either value is null if the bundle lacks that key, and the processor receives it as
            // it is.
            tokenProcessor.processGoogleOauthToken(bundle.getString(AccountManager.KEY_ACCOUNT_NAME), bundle.getString(AccountManager.KEY_AUTHTOKEN));
        } else {
            //report error
            messagesHandler.onError(null);
        }
    }
}
