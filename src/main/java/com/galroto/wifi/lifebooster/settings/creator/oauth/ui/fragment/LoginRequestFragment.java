/*
 * Runs the login flow. A button click checks the GET_ACCOUNTS permission, requests it if needed,
 * and then launches Google sign-in. The returned account is used to ask AccountManager for a
 * cloud-platform OAuth token. That token arrives asynchronously through OnTokenAcquired into
 * processGoogleOauthToken, which saves it with the account name and switches the activity's view
 * model to the projects list. Each step that touches the fragment first asks FragmentStateHelper
 * whether it can still be updated.
 */
package com.galroto.wifi.lifebooster.settings.creator.oauth.ui.fragment;

import android.Manifest;
import android.accounts.AccountManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.common.ui.helper.FragmentStateHelper;
import com.galroto.wifi.lifebooster.settings.creator.common.ui.messaging.ISimpleMessagesHandler;
import com.galroto.wifi.lifebooster.settings.creator.common.ui.messaging.ToastMessagesHandler;
import com.galroto.wifi.lifebooster.settings.creator.common.ui.navigation.GcpViewModel;
import com.galroto.wifi.lifebooster.settings.creator.oauth.data.helper.GoogleSignInClientHelper;
import com.galroto.wifi.lifebooster.settings.creator.oauth.data.interaction.GoogleOauthTokenProcessor;
import com.galroto.wifi.lifebooster.settings.creator.oauth.data.observer.OnTokenAcquired;
import com.galroto.wifi.lifebooster.settings.creator.oauth.session.SessionHelper;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class LoginRequestFragment extends Fragment implements GoogleOauthTokenProcessor {

    public static final String TAG = "LoginRequestFragment";

    protected Button btnLogin;
    /**
     * Assigned in onActivityCreated, so it is null before then. OnTokenAcquired captures it when
     * the token request starts.
     */
    protected ISimpleMessagesHandler messagesHandler;

    /**
     * Request codes that let onRequestPermissionsResult and onActivityResult tell this fragment's
     * own results apart from others.
     */
    private static final int ACCOUNT_MANAGER_PERMISSION_REQUEST_CODE = 6595;
    private static final int RC_SIGN_IN = 987;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fbl_fragment_login_request, container, false);
        btnLogin = root.findViewById(R.id.login);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        messagesHandler = new ToastMessagesHandler(getContext());

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the permission is already granted, the picker opens at once. Otherwise it
                // waits for onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(v.getContext(), Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED)
                    requestPermissions(new String[]{Manifest.permission.GET_ACCOUNTS}, ACCOUNT_MANAGER_PERMISSION_REQUEST_CODE);
                else
                    startAccountPicker();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == ACCOUNT_MANAGER_PERMISSION_REQUEST_CODE) {
            // An empty grantResults array means the request was interrupted, and it is treated as
            // a denial.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startAccountPicker();
            } else {
                Toast.makeText(getContext(), R.string.error_permission_not_granted, Toast.LENGTH_LONG).show();
            }
        }
    }

    protected void startAccountPicker() {
        // Does nothing when FragmentStateHelper reports that the fragment can't be updated, so a
        // late permission result starts no sign-in.
        if(FragmentStateHelper.fragmentCanBeUpdated(this)) {
            Intent signInIntent = GoogleSignInClientHelper.getGoogleSignInClient(getContext()).getSignInIntent();
            startActivityForResult(signInIntent, RC_SIGN_IN);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RC_SIGN_IN) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    private void handleSignInResult(@NonNull Task<GoogleSignInAccount> completedTask) {

        // A sign-in result that arrives when the fragment can't be updated is dropped, and no
        // error is shown.
        if(!FragmentStateHelper.fragmentCanBeUpdated(this))
            return;

        try {
            // Throws ApiException when sign-in failed or was cancelled, and that goes to the catch
            // below.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);

            AccountManager accountManager = AccountManager.get(this.getContext());
            Bundle options = new Bundle();

            // The scope is passed to getAuthToken as its token type, in the oauth2: form.
            String authToken = "oauth2:https://www.googleapis.com/auth/cloud-platform";
            // Passing the activity lets AccountManager show its own prompt if one is needed. The
            // handler, created on the calling thread, sets the thread where OnTokenAcquired runs.
            accountManager.getAuthToken(
                    account.getAccount(),
                    authToken,  // Auth scope
                    options,   // Authenticator specific options
                    this.getActivity(),
                    new OnTokenAcquired(this, messagesHandler),
                    new Handler(new Handler.Callback() {
                        @Override
                        public boolean handleMessage(@NonNull Message msg) {
                            Log.d(TAG, "handler message: " + msg.toString());
                            // Returning false leaves the message to the handler's default
                            // dispatch.
                            return false;
                        }
                    }));
        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            Log.e(TAG, "signInResult:failed code=" + e.getStatusCode(), e);
            messagesHandler.onError(e);
        }
    }

    @Override
    public void processGoogleOauthToken(String accountName, String token) {
        // The token may arrive long after the request. It is dropped, not stored, if the fragment
        // can no longer be updated. No token returned is reported as an error.
        if(token == null) {
            messagesHandler.onError(null);
        } else if(FragmentStateHelper.fragmentCanBeUpdated(this)) {
            SharedPreferences preferences = SessionHelper.getAppPreferences(getContext());
            SessionHelper.setCurrentAuthToken(preferences, token);
            SessionHelper.setCurrentGoogleUserName(preferences, accountName);

            // Navigation goes through the activity-scoped GcpViewModel, so the host switches to
            // the projects list; no argument is passed.
            ViewModelProviders.of(getActivity()).get(GcpViewModel.class).setFragmentInUse(GcpViewModel.UseFragment.GcpProjectsList, null);
        }
    }
}
