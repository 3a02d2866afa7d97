/*
 * Holds the project name typed into the settings field and decides what saving it does. An empty
 * or null name clears the stored proxy name, calls deleteAllInternet on the disk executor and then
 * shows the "removed" dialog on the main thread. Any other name must pass length and pattern
 * checks; checkProjectName then probes the database's ".info/connected" path and stores the name
 * only when it reports connected. All results go through the fragment given to setFragment, so
 * setFragment must run before onSave.
 */
package com.galroto.wifi.lifebooster.settings.proxy;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.AppExecutors;
import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.db.AppDatabase;
import com.galroto.wifi.lifebooster.utils.SharedPreferences;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class SettingsProxyViewModel extends BaseObservable {

    private static final String TAG = SettingsProxyViewModel.class.getCanonicalName();
    private final Context mContext;
    /**
     * The constructor replaces the empty start value with the stored name, which may be null;
     * onSave treats null like an empty string.
     */
    public ObservableField<String> mProxyName = new ObservableField<>("");
    private final AppDatabase appDatabase;
    private final AppExecutors appExecutors;
    private SettingsProxyFragment fragment;

    public SettingsProxyViewModel(Context context) {

        this.mContext = context;
        String proxyName = SharedPreferences.getDefaultProxyName(context);
        mProxyName.set(proxyName);
        appDatabase = ((App) mContext.getApplicationContext()).getDatabase();
        appExecutors = new AppExecutors();

    }

    /**
     * Copies the text into mProxyName on every change so onSave reads the current field contents;
     * the other two callbacks do nothing.
     */
    public TextWatcher mProxyWatcher() {
        return new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mProxyName.set(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    public void onSave() {
        fragment.setProxyError(null);
        if(mProxyName.get() != null && !mProxyName.get().isEmpty()) {

            // Rules are checked in order and only the first failure is reported. For example,
            // "abc" is too short, a 31-character name is too long, "9homedb" fails the pattern,
            // and "my-home1" passes on to the online check.
            if (mProxyName.get().length() < 6) {
                fragment.setProxyError(mContext.getString(R.string.settings_proxy_error_too_short_project_name));
            } else if (mProxyName.get().length() > 30) {
                fragment.setProxyError(mContext.getString(R.string.settings_proxy_error_too_long_project_name));
            } else if (!mProxyName.get().matches("^[a-z][a-z0-9]*(-[a-z0-9]+)*$")) { // website slug algorithm
                fragment.setProxyError(mContext.getString(R.string.settings_proxy_error_wrong_characters));
            } else {
                // An attempts value of 1 allows one retry, so a name gets at most two checks.
                checkProjectName(mProxyName.get(), 1);
            }
        } else {
            SharedPreferences.setDefaultProxyName(mContext, null);
            appExecutors.diskIO().execute(() -> {
                appDatabase.deviceDao().deleteAllInternet();
                appExecutors.mainThread().execute(() -> {
                    fragment.displayPositiveModal(false);
                });
            });
        }
    }

    /**
     * Shows a progress dialog and asks App for a FirebaseDatabase for dbName; null ends the check
     * at once with the "not exist" error. Otherwise it reads the connection flag. When that flag
     * is false and attempts remain, the check repeats after 2000 ms with one attempt fewer;
     * otherwise the error is shown. Each repeat calls startProgressDialog again.
     */
    private void checkProjectName(String dbName, int attempts) {

        fragment.startProgressDialog(R.string.saving);
        FirebaseDatabase mFirebaseDatabase = App.getApplication(mContext).getFirebaseDatabase(dbName);

        if (mFirebaseDatabase == null) {
            fragment.dismissLoginProgressDialog();
            fragment.setProxyError(mContext.getString(R.string.settings_proxy_error_project_not_exist));
        } else {
            DatabaseReference connectedRef = mFirebaseDatabase.getReference(".info/connected");
            connectedRef.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    boolean connected = snapshot.getValue(Boolean.class);
                    if (connected) {
                        App.log(TAG, "addValueEventListener", "Connected");
                        // Stores dbName, the checked name, not the current field value, so text
                        // edited during the check is not what gets saved.
                        SharedPreferences.setDefaultProxyName(mContext, dbName);
                        fragment.dismissLoginProgressDialog();
                        fragment.displayPositiveModal(true);
                    } else {
                        App.log(TAG, "addValueEventListener", "Not connected");
                        if (attempts > 0) {
                            Handler handle = new Handler();
                            handle.postDelayed(() -> checkProjectName(dbName, attempts - 1), 2000);
                        } else {
                            fragment.dismissLoginProgressDialog();
                            fragment.setProxyError(mContext.getString(R.string.settings_proxy_error_project_not_exist));
                        }
                    }
                    // Removing the listener after the first value turns each check into a single
                    // read; a retry attaches a new listener.
                    connectedRef.removeEventListener(this);
                }

                @Override
                public void onCancelled(DatabaseError error) {
                    fragment.dismissLoginProgressDialog();
                    fragment.setProxyError(mContext.getString(R.string.settings_proxy_error_project_not_exist));
                    connectedRef.removeEventListener(this);
                }
            });
        }
    }

    public void setFragment(SettingsProxyFragment settingsProxyFragment) {

        this.fragment = settingsProxyFragment;

    }

}
