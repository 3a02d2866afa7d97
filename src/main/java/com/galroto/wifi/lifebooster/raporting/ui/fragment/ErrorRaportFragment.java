/*
 * Screen where the user picks a device, types an email and a description, and sends an error
 * report. onCreate makes sure a Firebase user exists, signing in anonymously when none is present,
 * and builds the repository over the local device table and a remote database node. onCreateView
 * wires that repository, this fragment as the callback view, a loader and a spinner adapter into a
 * new ErrorRaportingViewModel, and onResume asks it to load the device list. The view model
 * answers through showErrorValidationError or showRaportSendMessage, which check the fragment
 * state before touching the UI.
 */
package com.galroto.wifi.lifebooster.raporting.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.common.device.ui.adapter.DeviceArrayAdapter;
import com.galroto.wifi.lifebooster.common.ui.helper.FragmentStateHelper;
import com.galroto.wifi.lifebooster.common.ui.helper.SimpleDataLoader;
import com.galroto.wifi.lifebooster.databinding.FragmentErrorRaportingBinding;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.raporting.data.DeviceErrorRaportRepository;
import com.galroto.wifi.lifebooster.raporting.data.DeviceErrorRaportRepositoryImpl;
import com.galroto.wifi.lifebooster.raporting.ui.model.ErrorRaportView;
import com.galroto.wifi.lifebooster.raporting.viewmodel.ErrorRaportingViewModel;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

public class ErrorRaportFragment extends Fragment implements ErrorRaportView {

    public static final String TAG = "ErrorRaportFragment";

    /**
     * Created anew in every onCreateView, so it belongs to the current view; onResume relies on it
     * already being set, which the Fragment lifecycle order of onCreateView before onResume
     * provides.
     */
    protected ErrorRaportingViewModel errorRaportingViewModel;

    /**
     * Built once in onCreate and handed to each new view model, which reads the device list and
     * device data through it and saves reports with it.
     */
    protected DeviceErrorRaportRepository deviceErrorRaportRepository;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        // An existing user is only refreshed; the anonymous sign-in runs just when no user is
        // present, and both of its outcomes are only logged, so the screen carries on whether or
        // not sign-in succeeds.
        if ( mAuth.getCurrentUser() != null ) {
            mAuth.getCurrentUser().reload();
        } else {
            FirebaseAuth.getInstance().signInAnonymously()
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception exception) {
                            Log.e(TAG, "Anonymous signin error.", exception);
                        }
                    })
                    .addOnSuccessListener(new OnSuccessListener<AuthResult>() {
                        @Override
                        public void onSuccess(AuthResult authResult) {
                            Log.d(TAG, "Anonymous signin completed.");
                        }
                    });
        }

        // The repository combines the app's device DAO with the errorRaporting child node of the
        // remote database.
        deviceErrorRaportRepository = new DeviceErrorRaportRepositoryImpl(
                getContext(),
                App.getApplication(getContext()).getDatabase().deviceDao(),
                FirebaseDatabase.getInstance("https://reports-db.example/")
                        .getReference().child("errorRaporting")
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // One adapter is shared: the view model fills it after loading devices, and the spinner
        // below displays it.
        final DeviceArrayAdapter deviceArrayAdapter = new DeviceArrayAdapter(container.getContext(), android.R.layout.simple_spinner_item);

        errorRaportingViewModel = new ErrorRaportingViewModel(
                deviceErrorRaportRepository,
                this,
                new SimpleDataLoader(),
                deviceArrayAdapter
        );
        final FragmentErrorRaportingBinding binding = FragmentErrorRaportingBinding.inflate(
                inflater, container, false
        );

        binding.deviceSelect.setAdapter(deviceArrayAdapter);
        // Position i indexes the shared adapter, so the chosen DeviceEntity goes straight to the
        // view model, which drops any earlier device read and starts a fresh report.
        binding.deviceSelect.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Log.d(TAG, "selected device: " + deviceArrayAdapter.getItem(i).getDeviceId());
                errorRaportingViewModel.onDeviceSelected(deviceArrayAdapter.getItem(i));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Handing the view model to the generated binding lets the layout reach its fields and its
        // sendReport method.
        binding.setViewModel(errorRaportingViewModel);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the device list on every resume; start clears the adapter first, so repeated
        // resumes do not duplicate entries.
        errorRaportingViewModel.start();
    }

    @Override
    public void showErrorValidationError(ErrorRaportValidationResult validationResult) {
        if (FragmentStateHelper.fragmentCanBeUpdated(this)) {
            // Only InvalidEmail gets its own message; every other result passed here, such as
            // ErrorMissingFields, shows the missing fields text.
            int msg = validationResult.equals(ErrorRaportValidationResult.InvalidEmail)
                    ? R.string.error_report_validation_error_invalid_email
                    : R.string.error_report_validation_error_missing_fields;
            Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
        } else {
            Log.e(TAG, "Invalid fragment state.");
        }
    }

    @Override
    public void showRaportSendMessage() {
        if (FragmentStateHelper.fragmentCanBeUpdated(this)) {
            Toast.makeText(getContext(), R.string.success_default_msg, Toast.LENGTH_LONG).show();
            // After the success toast the fragment leaves the screen through the activity's back
            // handling, but only while it is still attached to an activity.
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        } else {
            Log.e(TAG, "Invalid fragment state.");
        }
    }
}
