/*
 * Hosts the multi-step Wi-Fi setup flow for a device. The step fragments store the SSID, password
 * and BSSID in a shared ConnectionType, and send action strings that onFragmentInteraction turns
 * into pages of ConnectFragment. When page 2 is selected, ConnectFragment calls startConnection,
 * which packs the settings into byte arrays and runs EsptouchAsyncTask in the background. The task
 * publishes its progress and outcome as strings on a static PublishSubject.
 * ConnectStepThreeFragment subscribes to that subject and answers with end_success or end_fail,
 * which move the pager to page 3 or 4. Only one task is kept in mTask, and starting a new one
 * cancels the old one first.
 */
package com.galroto.wifi.lifebooster.connect;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.BaseActivity;
import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.util.ActivityUtils;
import com.galroto.wifi.lifebooster.utils.rxEventBus.RxBus;
import com.espressif.iot.esptouch.EsptouchTask;
import com.espressif.iot.esptouch.IEsptouchListener;
import com.espressif.iot.esptouch.IEsptouchResult;
import com.espressif.iot.esptouch.IEsptouchTask;
import com.espressif.iot.esptouch.util.ByteUtil;
import com.espressif.iot.esptouch.util.TouchNetUtil;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.lang.ref.WeakReference;
import java.util.List;

public class ConnectActivity extends BaseActivity implements
        ConnectFragment.OnFragmentInteractionListener,
        ConnectStepOneFragment.OnFragmentInteractionListener,
        ConnectStepTwoFragment.OnFragmentInteractionListener,
        ConnectStepThreeFragment.OnFragmentInteractionListener,
        ConnectStepFourFragment.OnFragmentInteractionListener,
        ConnectStepErrorFragment.OnFragmentInteractionListener {
    public static final String TAG = ConnectActivity.class.getSimpleName();
    public final Boolean isMenuActivity = true;
    private ConnectFragment mFragment;
    /**
     * The single running configuration task. startConnection cancels any previous one, and
     * onPostExecute and onDestroy reset this field to null.
     */
    private EsptouchAsyncTask mTask;
    /**
     * Shared settings that the steps fill in. initConnectionType creates it when ConnectFragment
     * attaches, so the setters below assume it is non-null.
     */
    private ConnectionType mConnectionType;
    private RxBus mRxBus;
    /**
     * Static so that the static task and the fragments using getObservable share one subject. Each
     * onCreate replaces it with a new subject, and it is null before the first onCreate.
     */
    private static PublishSubject<String> mPublishSubject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These views are looked up after super.onCreate and are hidden only if the current layout
        // contains them.
        View add_button = findViewById(R.id.device_add);
        if (null != add_button) {
            add_button.setVisibility(View.GONE);
        }
        View loaderView = findViewById(R.id.loaderView2);
        if (null != loaderView) {
            loaderView.setVisibility(View.GONE);
        }

        mRxBus = new RxBus();
        mFragment = findOrCreateFragment();
        mPublishSubject = PublishSubject.create();
    }

    /**
     * Returns the subject made by the latest onCreate. It is typed as Observable so callers can
     * subscribe but cannot emit.
     */
    public static Observable<String> getObservable() {
        return mPublishSubject;
    }

    private ConnectFragment findOrCreateFragment() {
        // Check if the fragment is already added to the layout
        ConnectFragment fragment = (ConnectFragment) this
                .getSupportFragmentManager().findFragmentById(
                        R.id.fragment_container);

        // A fragment can still be in the container after the activity is recreated, so a new one
        // is added only when none is found. Either way the reference is kept for setCurrentStep.
        if (fragment == null) {
            fragment = new ConnectFragment();
            fragment = ConnectFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                    fragment, R.id.fragment_container);
        }
        return fragment;
    }

    /**
     * Create empty connection type class
     */
    public void initConnectionType() {
        // An existing instance is kept, so settings entered before a re-attach are not lost.
        if (mConnectionType == null) {
            mConnectionType = new ConnectionType();
        }
    }

    public RxBus bus() {
        return mRxBus;
    }

    /**
     * Return the connection type settings
     */
    public ConnectionType getConnectionType() {
        return mConnectionType;
    }

    @Override
    public void onSSIDSet(String ssid) {
        mConnectionType.setSSID(ssid);
    }

    @Override
    public void onSSIDPasswordSet(String pass) {
        mConnectionType.setSSIDPassword(pass);
    }

    @Override
    public void onBSSIDSet(String bssid) {
        mConnectionType.setBSSID(bssid);
    }

    @Override
    public void onConfigurationProcessStart(boolean isActive) {
        mConnectionType.setConfigurationProcessStatusActive(isActive);
    }

    @Override
    public void onConfigurationProcessResult(boolean isActive) {
        mConnectionType.setConfigurationStatusResult(isActive);
    }

    @Override
    public void onFragmentInteraction(String action) {
        App.log(TAG, "onFragmentInteraction", action);
        // Maps each action string to a code. An unknown action stays at -1, matches no case below
        // and is ignored.
        int val = -1;
        switch (action) {
            case "confirm":
                val = 0;
                break;
            case "lostConnection":
                val = 1;
                break;
            case "validPassword":
                val = 2;
                break;
            case "end_success":
                val = 3;
                break;
            case "end_fail":
                val = 4;
                break;
            case "finish":
                val = 5;
                break;
        }

        // Codes 0, 2, 3 and 4 select pages 1, 2, 3 and 4. For example, validPassword gives 2,
        // setCurrentStep(2) shows page 2, and ConnectFragment then starts the connection.
        // lostConnection only shows a dialog, and finish leaves through goToDashboard.
        switch (val) {
            case 0:
                mFragment.setCurrentStep(1);
                break;
            case 1:
                showDisableDeviceDialog(R.string.dialog_error_wifi_connection_disabled);
                break;
            case 2:
                mFragment.setCurrentStep(2);
                break;
            case 3:
                mFragment.setCurrentStep(3);
                break;
            case 4:
                mFragment.setCurrentStep(4);
                break;
            case 5:
                goToDashboard();
                break;
        }
    }

    @Override
    public void startConnection() {
        byte[] ssidBytes = ByteUtil.getBytesByString(mConnectionType
                .getSSID());
        byte[] passwordBytes = ByteUtil.getBytesByString(mConnectionType
                .getSSIDPassword());
        // When no BSSID is set, a fixed fallback string is parsed instead, so parseBssid2bytes
        // always gets a non-null argument.
        byte[] bssidBytes = TouchNetUtil
                .parseBssid2bytes(mConnectionType.getBSSID() != null ? mConnectionType
                .getBSSID() : "00:1B:44:11:3A:B7");
        // The device count is sent as the bytes of its decimal text. For example, 1 becomes "1",
        // which doInBackground parses back to 1.
        byte[] deviceCountBytes = ByteUtil.getBytesByString(String
                .valueOf(mConnectionType.getDeviceCount()));
        byte[] broadcastBytes = new byte[1];
        // The broadcast type is cut to one byte, and doInBackground treats only the value 1 as
        // broadcast.
        broadcastBytes[0] = (byte) mConnectionType.getBroadcastType();
        // Stops a task that is still running, so two configuration runs never overlap.
        if (mTask != null) {
            mTask.cancelEsptouch();
        }
        mTask = new EsptouchAsyncTask(this);
        // The order matters: doInBackground reads ssid, bssid, password, device count and
        // broadcast from indexes 0 to 4.
        mTask.execute(ssidBytes, bssidBytes, passwordBytes,
                deviceCountBytes, broadcastBytes);
    }

    /**
     * doInBackground sets this listener on each EsptouchTask, and every result it reports is
     * passed to onEsptoucResultAddedPerform.
     */
    private IEsptouchListener myListener = (IEsptouchResult result) -> {

        onEsptoucResultAddedPerform(result);

    };

    private void onEsptoucResultAddedPerform(final IEsptouchResult result) {
        runOnUiThread(new Runnable() {
            public void run() {

            }
        });
    }

    /**
     * Static, and holds the activity only through a WeakReference. It reports outcomes as strings
     * on mPublishSubject instead of calling the activity.
     */
    private static class EsptouchAsyncTask extends
            AsyncTask<byte[], Void, List<IEsptouchResult>> {

        private WeakReference<ConnectActivity> mActivity;

        private final Object mLock = new Object();
        private IEsptouchTask mEsptouchTask;

        EsptouchAsyncTask(ConnectActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        /**
         * Cancels the AsyncTask and, if the EsptouchTask has already been built, interrupts it so
         * that executeForResults can return.
         */
        void cancelEsptouch() {
            cancel(true);
            if (mEsptouchTask != null) {
                mEsptouchTask.interrupt();
            }
        }

        @Override
        protected void onPreExecute() {
            Activity activity = mActivity.get();
            // Runs on the UI thread before doInBackground, so the configuring message is the first
            // string subscribers receive.
            mPublishSubject.onNext(activity.getString(R.string.configuring_message));
        }

        @Override
        protected List<IEsptouchResult> doInBackground(byte[]... params) {
            ConnectActivity activity = mActivity.get();
            int taskResultCount;
            // The EsptouchTask is built under mLock and kept in a field, so cancelEsptouch can
            // interrupt it while executeForResults runs outside the lock.
            synchronized (mLock) {
                byte[] apSsid = params[0];
                byte[] apBssid = params[1];
                byte[] apPassword = params[2];
                byte[] deviceCountData = params[3];
                byte[] broadcastData = params[4];
                // Empty count bytes give -1. Otherwise the decimal text is parsed, so "1" asks for
                // one result.
                taskResultCount = deviceCountData.length == 0 ? -1 : Integer
                        .parseInt(new String(deviceCountData));
                Context context = activity.getApplicationContext();
                mEsptouchTask = new EsptouchTask(apSsid, apBssid, apPassword,
                        context);
                Log.d(TAG, "ssid: " + new String(apSsid));
                mEsptouchTask.setPackageBroadcast(broadcastData[0] == 1);
                mEsptouchTask.setEsptouchListener(activity.myListener);
            }
            // Blocks this worker thread until results arrive or the task is interrupted.
            return mEsptouchTask.executeForResults(taskResultCount);
        }

        @Override
        protected void onPostExecute(List<IEsptouchResult> result) {
            ConnectActivity activity = mActivity.get();
            // A null list publishes the failed-port message and returns without clearing
            // activity.mTask.
            if (result == null) {
                mPublishSubject.onNext(activity.getString(R.string.configure_result_failed_port));
                return;
            }
            // Only the first result decides the outcome, and a cancelled result publishes nothing.
            // ConnectStepThreeFragment matches the exact strings success and fail.
            IEsptouchResult firstResult = result.get(0);
            // check whether the task is cancelled
            if (!firstResult.isCancelled()) {
                if (firstResult.isSuc()) {
                    mPublishSubject.onNext("success");
                } else {
                    mPublishSubject.onNext("fail");
                }
            }
            activity.mTask = null;
        }
    }


    /**
     * Builds a one-button dialog from a custom layout. negativeButton is relabelled OK and
     * dismisses the dialog, and positiveButton is hidden.
     */
    private void showDisableDeviceDialog(int strResourceId) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(
                this);
        View mView = getLayoutInflater().inflate(
                R.layout.aquale_dialog, null);
        mBuilder.setView(mView);

        TextView message = (TextView) mView
                .findViewById(R.id.message);
        message.setText(getString(strResourceId));

        final AlertDialog dialog = mBuilder
                .create();
        TextView okButton = (TextView) mView
                .findViewById(R.id.negativeButton);
        okButton.setText(getString(R.string.ok));
        okButton.setOnClickListener(view -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });

        TextView cancelButton = (TextView) mView
                .findViewById(R.id.positiveButton);
        cancelButton.setVisibility(View.GONE);

        dialog.show();
    }

    @Override
    public void onPermissionsGranted(Integer requestCode) {
    }

    @Override
    public void onDestroy() {
        // The task is cancelled only when the activity is finishing. If isFinishing is false, the
        // task keeps running.
        if (isFinishing() && mTask != null) {
            mTask.cancelEsptouch();
            mTask = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Applies the slide transition after the default back handling, then finishes this
        // activity.
        super.onBackPressed();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
        finish();
    }

    @Override
    public boolean getIsMenuActivity() {
        return isMenuActivity;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_dashboard;
    }

    @Override
    public int getNavigationMenuItemId() {
        return R.id.navigation_dashboard;
    }
}
