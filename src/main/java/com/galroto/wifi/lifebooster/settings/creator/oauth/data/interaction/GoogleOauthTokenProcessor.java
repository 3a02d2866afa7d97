/*
 * Callback that receives an account name together with its OAuth token.
 */
package com.galroto.wifi.lifebooster.settings.creator.oauth.data.interaction;

public interface GoogleOauthTokenProcessor {
    void processGoogleOauthToken(String accountName, String token);
}
