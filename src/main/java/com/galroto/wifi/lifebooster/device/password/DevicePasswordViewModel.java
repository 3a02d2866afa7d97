/*
 * Holds the password screen's state as fields that data binding can observe, and carries out
 * saving. The constructor picks between "set" and "change" mode from the stored password. The
 * fragment's watchers feed password and rePassword, and each update recomputes isSaveAvailable.
 * savePassword and checkChanged edit mDeviceEntity and then call updateDevice. updateDevice sends
 * the password to the device and then, through DeviceUpdateSingle, writes the same entity to the
 * database. The database and mDeviceEntity fields are package-private because DeviceUpdateSingle
 * reads them directly.
 */
package com.galroto.wifi.lifebooster.device.password;

import android.widget.CompoundButton;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.common.device.repository.model.DeviceRepository;
import com.galroto.wifi.lifebooster.db.AppDatabase;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.util.Validator;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DevicePasswordViewModel extends BaseObservable {
    private static final String TAG = "DevicePasswordViewModel";
    /**
     * Raw field text as last pushed by the fragment's watchers or by the binding overloads below.
     */
    public String password = "";
    public String rePassword = "";
    public ObservableField<String> changePassword = new ObservableField<>("");
    /**
     * isToggleActive starts true only when a password is stored. isSaveAvailable is recomputed by
     * checkSaveEnabled.
     */
    public ObservableBoolean isToggleActive = new ObservableBoolean(false);
    public ObservableBoolean isChangePassActive = new ObservableBoolean(false);
    public ObservableBoolean isSecurityActive = new ObservableBoolean(false);
    public ObservableBoolean isSaveAvailable = new ObservableBoolean(false);
    private DevicePasswordFragment fragment;
    AppDatabase database;
    protected DeviceRepository repository;
    DeviceEntity mDeviceEntity;


    DevicePasswordViewModel(AppDatabase database, DeviceRepository repository, DevicePasswordFragment fragment, DeviceEntity deviceEntity) {
        this.database = database;
        this.repository = repository;
        this.fragment = fragment;
        this.mDeviceEntity = deviceEntity;
        // "nic" marks a device without a password
        if (deviceEntity.getPassword() == null || deviceEntity.getPassword().trim().equals("") || deviceEntity.getPassword().equals("nic")) {
            changePassword.set(fragment.getString(R.string.set_password));
        } else {
            // The stored password is prefilled but rePassword stays empty, so a change still needs
            // the confirmation typed again.
            password = deviceEntity.getPassword();
            isToggleActive.set(true);
            isChangePassActive.set(true);
            changePassword.set(fragment.getString(R.string.change_password));
         }
    }

    public DeviceEntity getDevice() {
        return mDeviceEntity;
    }


    public void setPassword(String password) {
        this.password = password;
        checkSaveEnabled(false);
    }


    /**
     * Clears the field's error first, so a passing value leaves no stale message.
     */
    private boolean validatePassword() {
        fragment.clearPasswordError();
        if (!Validator.validatePassword(password)) {
            fragment.setPasswordError(R.string.enter_password);
            return false;
        }
        return true;
    }


    void setRePassword(String rePassword) {
        this.rePassword = rePassword;
        checkSaveEnabled(false);
    }


    private boolean validateRePassword() {
        fragment.clearRePasswordError();
        if (!Validator.validateRePassword(password, rePassword)) {
            fragment.setRePasswordError(R.string.enter_re_password);
            return false;
        }
        return true;
    }

    /**
     * The checks run in order and the first failure wins, e.g. "abc" with " " gives
     * InvalidConfirmationLenght. Trimming only applies to the emptiness checks. Equality uses the
     * raw strings, so "abc " and "abc" give PasswordsMismatch.
     */
    private ValidationResult validatePasswords() {
        if (password == null || password.trim().length() == 0){
            return ValidationResult.InvalidPasswordLength;
        }

        if (rePassword == null || rePassword.trim().length() == 0){
            return ValidationResult.InvalidConfirmationLenght;
        }

        if (!password.equals(rePassword)){
            return ValidationResult.PasswordsMismatch;
        }
        return ValidationResult.Ok;
    }


    /**
     * force skips both validators. The fragment uses it after clearing the fields, when the
     * validators would fail on empty text.
     */
    void checkSaveEnabled(boolean force) {
        isSaveAvailable.set(force ||
                (Validator.validatePassword(password) &&
                Validator.validateRePassword(password, rePassword))
        );
    }


    /**
     * Clears only the password field's error up front. The repeat field keeps any earlier error
     * until the fragment clears it or a new one replaces it.
     */
    void savePassword(boolean status) {
        fragment.clearPasswordError();

        if (status) {
            ValidationResult result = validatePasswords();
            if (result.equals(ValidationResult.Ok)){
                // The entity is changed only when every check passes. Any other result leaves it
                // untouched and only sets field errors.
                mDeviceEntity.setPassword(password);
                mDeviceEntity.setIsActivePassword(1);
                mDeviceEntity.setRememberPassword(false);
                updateDevice(true);
            }
            else {
                switch (result){
                    case PasswordsMismatch:
                        fragment.setPasswordError(R.string.passwords_mismatch);
                        fragment.setRePasswordError(R.string.passwords_mismatch);
                        break;
                    case InvalidConfirmationLenght:
                        fragment.setRePasswordError(R.string.enter_re_password);
                        break;
                    case InvalidPasswordLength:
                        fragment.setPasswordError(R.string.password_error_invalid);
                        break;
                    default:
                        fragment.setPasswordError(R.string.error);
                        break;
                }
            }
        } else {
            // Clearing writes the no-password marker and turns the active flag off.
            // updateDevice(false) keeps the screen open.
            mDeviceEntity.setPassword("nic");
            mDeviceEntity.setIsActivePassword(0);
            mDeviceEntity.setRememberPassword(false);
            updateDevice(false);
        }
    }

    /**
     * The device is updated first. flatMap subscribes DeviceUpdateSingle only after the device
     * answers, so a device failure skips the database write and goes to onError. Both outcomes
     * reach the fragment on the main thread.
     */
    private void updateDevice(boolean goBack){
        repository
            .setPassword(mDeviceEntity.getPassword())
            .flatMap(response -> new DeviceUpdateSingle(DevicePasswordViewModel.this))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(new SingleObserver<String>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onSuccess(String tcpResponse) {
                    fragment.afterPasswordSaved(goBack);
                }

                @Override
                public void onError(Throwable e) {
                    App.logE(TAG, "Error saving password", e);
                    fragment.onError(e);
                }
            });
    }


    /**
     * Its parameters match a CompoundButton check listener so the layout can bind it. Unchecking
     * hides the change and entry controls, stores the marker and sends it to the device. Checking
     * only shows the change control.
     */
    public void checkChanged(CompoundButton compoundButton, boolean status) {
        isChangePassActive.set(status);
        if (!status) {
            isSecurityActive.set(false);
            mDeviceEntity.setPassword("nic");
            mDeviceEntity.setIsActivePassword(0);
            changePassword.set(fragment.getString(R.string.set_password));
            updateDevice(false);
        }
    }


    /**
     * Switches from the "change password" control to the entry fields and recomputes Save
     * availability for the current text.
     */
    public void changePassword() {
        isChangePassActive.set(false);
        isSecurityActive.set(true);
        checkSaveEnabled(false);
    }


    /**
     * Binding-style overload that stores the text without recomputing isSaveAvailable.
     */
    public void setPassword(CharSequence charSequence, int i, int i1, int i2) {
        this.password = charSequence.toString();
    }


    /**
     * Same as the overload above, for the repeat field: it stores the text and leaves
     * isSaveAvailable as it is.
     */
    public void setRePassword(CharSequence charSequence, int i, int i1, int i2) {
        this.rePassword = charSequence.toString();
    }

    private enum ValidationResult {Ok, InvalidPasswordLength, InvalidConfirmationLenght, PasswordsMismatch}
}
