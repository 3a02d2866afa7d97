/*
 * Watches the single that resets the device password to empty. Success is ignored. A failure is
 * logged and, if the fragment can still be updated, shown with the generic error message.
 */
package com.galroto.wifi.lifebooster.device.password;

import android.util.Log;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.common.ui.helper.FragmentStateHelper;
import com.galroto.wifi.lifebooster.common.ui.helper.MessagesHelper;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class PasswordResetObserver implements SingleObserver<String> {

    final DevicePasswordFragment fragment;

    PasswordResetObserver(DevicePasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(String tcpResponse) {
    }

    @Override
    public void onError(Throwable e) {
        Log.e("DevicePasswordFragment", "Error resetting password.", e);
        if (FragmentStateHelper.fragmentCanBeUpdated(fragment)) {
            MessagesHelper.displayMessage(fragment.getContext(), R.string.error, R.string.error_default_msg);
        }
    }
}
