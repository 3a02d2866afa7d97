/*
 * Runs the screen that sets, changes or clears a device's password. onCreate reads the
 * DeviceEntity that newInstance stored in the arguments and builds a DevicePasswordViewModel and a
 * DeviceRepository from it; when the arguments are absent both stay null. The binding hands the
 * view model and this fragment to the layout. onViewCreated looks up the toggle and the two
 * fields, then attaches listeners that push every edit into the view model. The view model calls
 * back here to show field errors, report failures and finish after a save.
 */
package com.galroto.wifi.lifebooster.device.password;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.common.device.network.command.DeviceCommsFactory;
import com.galroto.wifi.lifebooster.common.device.repository.model.DeviceRepository;
import com.galroto.wifi.lifebooster.common.ui.helper.FragmentStateHelper;
import com.galroto.wifi.lifebooster.common.ui.helper.MessagesHelper;
import com.galroto.wifi.lifebooster.common.util.Constants;
import com.galroto.wifi.lifebooster.databinding.DevicePasswordFragmentBinding;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.util.KeyboardUtils;
import com.galroto.wifi.lifebooster.utils.ExtrasParam;
import com.rengwuxian.materialedittext.MaterialEditText;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The password and repeat fields are enabled only while switchSetPass is checked.
 */
public class DevicePasswordFragment extends Fragment {
    public static final String TAG = "DevicePasswordFragment";
    private ToggleButton switchSetPass;
    private MaterialEditText password;
    private MaterialEditText rePassword;
    private DevicePasswordViewModel viewModel;
    private DevicePasswordFragmentBinding mBinding;
    private DeviceRepository repository;

    public DevicePasswordFragment() {}

    /**
     * The entity is stored under the DEVICE_MODEL name, which is the key onCreate reads back.
     */
    public static DevicePasswordFragment newInstance(DeviceEntity deviceEntity) {
        final DevicePasswordFragment fragment = new DevicePasswordFragment();
        Bundle args = new Bundle();
        args.putParcelable(ExtrasParam.DEVICE_MODEL.name(), deviceEntity);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Casts the host to AppCompatActivity and uses its support action bar, so the host must be one
     * and must have that bar. setHasOptionsMenu lets the home arrow reach onOptionsItemSelected.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        setHasOptionsMenu(true);
        ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        supportActionBar.show();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            DeviceEntity deviceEntity = getArguments().getParcelable(ExtrasParam.DEVICE_MODEL.name());
            // The view model gets this fragment so that it can set field errors and call
            // afterPasswordSaved or onError.
            viewModel = new DevicePasswordViewModel(
                    ((App) App.getAppContext()).getDatabase(),
                    DeviceCommsFactory.getInstance(getContext(), deviceEntity, Constants.UDP_PORT, Constants.DEFAULT_COMMAND_TIMEOUT),
                    this,
                    deviceEntity
            );
            // This repository is used only for the immediate reset to an empty password when the
            // toggle is switched off.
            repository = DeviceCommsFactory.getInstance(getContext(), deviceEntity, Constants.UDP_PORT, Constants.DEFAULT_COMMAND_TIMEOUT);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DevicePasswordFragmentBinding.inflate(inflater, container, false);
        // The binding receives both the view model and this fragment, so layout expressions can
        // reach either one.
        mBinding.setViewModel(viewModel);
        mBinding.setView(this);
        return mBinding.getRoot();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views must be found before the listeners are attached, because onChangedListener
        // dereferences them.
        getViewElements(view);
        onChangedListener();
    }


    private void getViewElements(View v) {
        switchSetPass = v.findViewById(R.id.switch_set_pass);
        password = v.findViewById(R.id.password);
        rePassword = v.findViewById(R.id.re_password);
    }


    private void onChangedListener() {
        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}


            @Override
            public void afterTextChanged(Editable s) {
                // Each edit goes through setPassword, which also recomputes whether Save is
                // available.
                viewModel.setPassword(s.toString());
            }
        });

        rePassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}


            @Override
            public void afterTextChanged(Editable s) {
                viewModel.setRePassword(s.toString());
            }
        });


        // Turning the toggle on re-sends the text already in the fields, so Save availability
        // matches it at once.
        switchSetPass.setOnCheckedChangeListener((buttonView, isChecked) -> {
            password.setEnabled(isChecked);
            rePassword.setEnabled(isChecked);

            if (isChecked) {
                viewModel.setPassword(password.getText().toString());
                viewModel.setRePassword(rePassword.getText().toString());
            } else {
                // setText(null) fires the watchers above, which pass "" to the view model and turn
                // Save off. The later checkSaveEnabled(true) therefore has to come after both
                // clears to switch Save back on.
                password.setText(null);
                clearPasswordError();
                rePassword.setText(null);
                clearRePasswordError();
                viewModel.checkSaveEnabled(true);
                // Sends an empty password to the device straight away. subscribeOn moves the work
                // to the io scheduler and observeOn delivers the result on the main thread. Only
                // failures are reported, through PasswordResetObserver.
                repository
                        .setPassword("")
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new PasswordResetObserver(this));
            }
        });
    }

    /**
     * Shows the generic error dialog only while the fragment can still be updated.
     */
    public void onError(Throwable e){
        if (FragmentStateHelper.fragmentCanBeUpdated(DevicePasswordFragment.this)) {
            MessagesHelper.displayMessage(getContext(), R.string.error, R.string.error_default_msg);
        }
    }

    public void onSubscribe() {
    }

    public void clearPasswordError() {
        password.setError(null);
    }

    public void setPasswordError(int res) {
        password.setError(getString(res));
    }

    public void clearRePasswordError() {
        rePassword.setError(null);
    }

    public void setRePasswordError(int res) {
        rePassword.setError(getString(res));
    }

    /**
     * A checked toggle makes the view model validate and save the typed password. An unchecked
     * toggle makes it clear the password.
     */
    public void savePassword() {
        viewModel.savePassword(switchSetPass.isChecked());
    }

    /**
     * The view model passes goBack as true after a new password is saved and false after the
     * password is cleared. In the cleared case the screen stays open. The toast is shown in both
     * cases.
     */
    public void afterPasswordSaved(boolean goBack) {
        if (FragmentStateHelper.fragmentCanBeUpdated(DevicePasswordFragment.this)) {
            KeyboardUtils.hideSoftInput(getActivity());
        }
        if (goBack) {
            onBack();
        }
        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.toast_device_password_set), Toast.LENGTH_SHORT).show();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBack();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * The root view takes focus so that its key listener receives the hardware back key. Only
     * ACTION_DOWN is handled, so one press calls onBack once, and returning true consumes it.
     */
    @Override
    public void onResume() {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.getSupportActionBar().setTitle(getString(R.string.security));
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        onBack();
                        return true;
                    }
                }
                return false;
            }
        });
        super.onResume();
    }


    /**
     * Pops the back stack when it has entries and otherwise falls back to the activity's own back
     * handling. It does nothing if the fragment has no manager or activity.
     */
    private void onBack() {
        FragmentManager fm = getFragmentManager();
        if (fm != null && getActivity() != null) {
            if (fm.getBackStackEntryCount() > 0) {
                getActivity().getSupportFragmentManager().popBackStackImmediate();
            } else {
                getActivity().onBackPressed();
            }
        }
    }
}
