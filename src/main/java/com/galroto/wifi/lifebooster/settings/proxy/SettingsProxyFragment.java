/*
 * Lets the user enter, save or clear the Firebase project name used as proxy, while
 * SettingsProxyViewModel does the validation and storage. setViewModel must be called before
 * onCreateView, because the binding receives the view model there and setViewModel also gives the
 * view model its reference back to this fragment. Once the activity exists, the keyboard opens on
 * the name field and pressing Done calls onSave. The view model reports back through setProxyError
 * and displayPositiveModal.
 */
package com.galroto.wifi.lifebooster.settings.proxy;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.ParentFragment;
import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.databinding.SettingsProxyFragBinding;
import com.galroto.wifi.lifebooster.util.KeyboardUtils;
import com.galroto.wifi.lifebooster.utils.SharedPreferences;

public class SettingsProxyFragment extends ParentFragment {

    private final String TAG = SettingsProxyFragment.class.getCanonicalName();
    private SettingsProxyFragBinding mSettingsProxyFragBinding;
    private SettingsProxyViewModel mSettingsProxyViewModel;
    private EditText settingsProjectName;
    private Button settingsGoToAutocreator;

    public static SettingsProxyFragment newInstance() {
        return new SettingsProxyFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().setTitle(R.string.settings_item_list_proxy_title);
        mSettingsProxyFragBinding = SettingsProxyFragBinding.bind(inflater.inflate(R.layout.settings_proxy_frag, container, false));
        mSettingsProxyFragBinding.setViewModel(mSettingsProxyViewModel);
        return mSettingsProxyFragBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        App.openKeyboard(getView(), getContext());
        settingsProjectName = getView().findViewById(R.id.settings_proxy_project_name_text);
        KeyboardUtils.showSoftInput(settingsProjectName, getContext());
        // Makes the keyboard show a Done key, which the listener below turns into a save.
        settingsProjectName.setImeOptions(EditorInfo.IME_ACTION_DONE);
        settingsProjectName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                App.log(TAG, "onEditAction => actionId: ", ((Integer)actionId).toString());
                boolean handled = false;
                // Only Done is consumed; returning false for other actions leaves them to the
                // system.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    App.closeKeyboard(v, getContext());
                    mSettingsProxyViewModel.onSave();
                    handled = true;
                }
                return handled;
            }
        });
    }

    @Override
    public void onStart() {
        // The field is null until onActivityCreated has run. On later starts the stored name
        // replaces any unsaved text.
        if (settingsProjectName != null)
            settingsProjectName.setText(SharedPreferences.getDefaultProxyName(App.getAppContext()));
        super.onStart();
    }

    public void setViewModel(SettingsProxyViewModel viewModel) {
        this.mSettingsProxyViewModel = viewModel;
        this.mSettingsProxyViewModel.setFragment(this);
    }

    /**
     * Passing null, as onSave does before validating, clears any error shown on the field.
     */
    public void setProxyError(String errorCode) {
        settingsProjectName.setError(errorCode);
    }

    public void displayPositiveModal(boolean proxyNameSet) {
        AlertDialog.Builder proxyAlertDialog = new AlertDialog.Builder(getActivity());
        View dialogLayout = getLayoutInflater().inflate(R.layout.aquale_dialog, null);
        proxyAlertDialog.setView(dialogLayout);
        TextView dialogMessage = dialogLayout.findViewById(R.id.message);
        dialogMessage.setText(proxyNameSet ? getString(R.string.settings_proxy_message_set) :
                getString(R.string.settings_proxy_message_removed));

        AlertDialog dialog = proxyAlertDialog.create();
        TextView tvNegativeButton = dialogLayout.findViewById(R.id.negativeButton);
        tvNegativeButton.setText(getString(R.string.ok));
        // Besides closing the dialog, OK backs out of the settings screen. The positive button is
        // hidden, so this is the only way out.
        tvNegativeButton.setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            getActivity().onBackPressed();
        });
        TextView tvPositiveButton = dialogLayout.findViewById(R.id.positiveButton);
        tvPositiveButton.setVisibility(View.GONE);
        dialog.show();
        dialog.show();
    }

}
