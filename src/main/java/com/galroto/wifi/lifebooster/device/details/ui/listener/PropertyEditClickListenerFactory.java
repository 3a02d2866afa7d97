/*
 * Builds the click handler for a dialog's save button, which writes one trimmed text value to the
 * device repository. Blank input only sets an error on the field. Otherwise the DialogType picks
 * the repository setter, and the returned Single runs on the IO scheduler and reports back on the
 * main thread. The DataLoader hears of start, success or failure; on success the dialog closes and
 * the optional listener gets the new value.
 */
package com.galroto.wifi.lifebooster.device.details.ui.listener;

import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.common.device.repository.model.DeviceRepository;
import com.galroto.wifi.lifebooster.common.ui.model.DataLoader;
import com.galroto.wifi.lifebooster.device.details.ui.dialog.DevicePropertyLabelEditorDialog;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PropertyEditClickListenerFactory {

    private static final String TAG = "PropertyEditClickListen";

    private PropertyEditClickListenerFactory() {
    }

    public static View.OnClickListener getClickListener(
            final DeviceRepository repository,
            final DialogType dialogType,
            final AlertDialog dialog,
            final EditText editText,
            final DataLoader dataLoader,
            final DevicePropertyLabelEditorDialog.OnPropertyLabelChangedListener propertyLabelChangedListener) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming turns input of only spaces, such as "   ", into an empty string, so it
                // is rejected like an empty field.
                final String msg = editText.getText().toString().trim();
                if (msg.length() == 0) {
                    editText.setError(view.getContext()
                            .getString(R.string.parameter_min_length_error));
                } else {
                    // Clears the error left by an earlier blank attempt so it does not stay on a
                    // valid entry.
                    editText.setError(null);
                    Single<String> singleAction;
                    switch (dialogType) {
                        case NameSet:
                            singleAction = repository.setDeviceName(msg);
                            break;
                        case TemperatureLabelSet:
                            singleAction = repository.setTemperatureLabelName(msg);
                            break;
                        case AmbientTemperatureLabelSet:
                            singleAction = repository.setAmbientTemperatureLabelName(msg);
                            break;
                        // Reached only if DialogType gains a constant with no case here; the throw
                        // happens on the click, before any repository call.
                        default:
                            throw new IllegalArgumentException("Unknown dialog type.");
                    }
                    // subscribeOn moves the repository work to the IO pool wherever it sits in the
                    // chain, while observeOn delivers the callbacks below on the main thread,
                    // where the dialog and views may be touched.
                    singleAction
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(new SingleObserver<String>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    dataLoader.onLoadStart();
                                }

                                @Override
                                public void onSuccess(String result) {
                                    Log.d(TAG, "save result: " + result);
                                    dialog.dismiss();
                                    // The loader gets null rather than the result string; only the
                                    // log line above uses the result.
                                    dataLoader.onLoadSuccess(null);
                                    if (propertyLabelChangedListener != null) {
                                        propertyLabelChangedListener.onPropertyLabelChanged(dialogType, msg);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // On failure the dialog stays open with the typed text still
                                    // in the field.
                                    Log.e(TAG, "Error for saving label for: " + dialogType.name(), e);
                                    dataLoader.onLoadFailed(e);
                                }
                            });
                }
            }
        };
    }

    /**
     * Each constant selects one repository setter in the switch above and is handed back to the
     * listener on success.
     */
    public enum DialogType {
        NameSet,
        TemperatureLabelSet,
        AmbientTemperatureLabelSet
    }

}
