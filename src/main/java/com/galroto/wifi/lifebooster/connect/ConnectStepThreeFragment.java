/*
 * Shows the progress of the background configuration run and reports its outcome to the host. When
 * the view is created it marks the process active and, once per instance, subscribes an observer
 * to the subject from ConnectActivity.getObservable. Each string received is shown in the
 * description text. The strings fail and success also set a result flag and send end_fail or
 * end_success, which move the pager to the error or final step. The listener is set in onAttach
 * and cleared in onDetach, so strings that arrive while detached are logged and dropped.
 */
package com.galroto.wifi.lifebooster.connect;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.ParentFragment;
import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.dashboard.DashboardActivity;
import com.crashlytics.android.Crashlytics;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ConnectStepThreeFragment extends ParentFragment {
    public static final String TAG = ConnectStepThreeFragment.class.getSimpleName();

    /**
     * The host activity, which is null between onDetach and the next onAttach.
     */
    private OnFragmentInteractionListener mListener;
    private Observable<String> mStringObservable;
    private Observer<String> mStringObserver;
    private TextView mInformationText;

    public ConnectStepThreeFragment() {
    }

    /**
     * Sets the arguments to an empty Bundle. The pager adapter creates this fragment with the
     * plain constructor instead.
     */
    public static ConnectStepThreeFragment newInstance() {
        ConnectStepThreeFragment fragment = new ConnectStepThreeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.connect_step_three_frag, container,
                false);

        mInformationText = (TextView) view.findViewById(R.id.configuration_desc);

        // Marks the configuration process active every time the view is created. This relies on
        // onAttach having already set mListener.
        mListener.onConfigurationProcessStart(true);

        // The observer is built and subscribed only once per fragment instance. It writes to the
        // TextView of the most recently inflated view.
        if (mStringObserver == null) {
            mStringObserver = new Observer<String>() {
                @Override
                public void onSubscribe(Disposable d) {
                    App.log(TAG, "onSubscribe");
                }

                @Override
                public void onNext(String s) {
                    // Strings can arrive after onDetach. They are logged to Crashlytics and
                    // ignored instead of updating the view.
                    if (mListener == null) {
                        Log.e(TAG, "Null connection listener.");
                        Crashlytics.log("Null connection step three listener.");
                        return;
                    }
                    mInformationText.setText(s);
                    App.log(TAG, "onNext", s);
                    // These exact strings come from EsptouchAsyncTask.onPostExecute. Any other
                    // string is only displayed.
                    if (s.equals("fail")) {
                        mListener.onConfigurationProcessResult(false);
                        mListener.onFragmentInteraction("end_fail");
                    } else {
                        if (s.equals("success")) {
                            mListener.onConfigurationProcessResult(true);
                            mListener.onFragmentInteraction("end_success");
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                    App.log(TAG, "onComplete");
                }
            };
            // Subscribes only once. If getObservable returns null at this point, no subscription
            // is made.
            if (mStringObservable == null) {
                mStringObservable = ConnectActivity.getObservable();
                if (mStringObservable != null) {
                    mStringObservable.subscribe(mStringObserver);
                }
            }
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        enableBackButtonClick();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the interface below, and any other context fails immediately.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that onNext stops calling into a host that is no longer attached.
        mListener = null;
    }

    @Override
    public void onBack() {
        // Works like ConnectFragment.onBack: it queues pops for all but one back-stack entry, then
        // opens DashboardActivity and finishes. With no entries, it hands off to the activity's
        // back handling.
        FragmentManager fragManager = getFragmentManager();
        if (fragManager.getBackStackEntryCount() > 0) {

            for (int i = 0; i < fragManager.getBackStackEntryCount() - 1; i++) {
                if (fragManager.getBackStackEntryAt(i).getName() != null) {
                    fragManager.popBackStack();
                } else {
                    fragManager.popBackStack();
                }
            }
            Intent intent = new Intent(getContext(), DashboardActivity.class);
            startActivity(intent, ActivityOptions.makeCustomAnimation(getContext(), R.anim.left_to_right, R.anim.right_to_left).toBundle());
            getActivity().finish();

        } else {
            getActivity().onBackPressed();
        }
    }

    /**
     * ConnectActivity implements this. It stores the two flags in ConnectionType and maps the
     * actions to pager pages.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(String action);

        void onConfigurationProcessStart(boolean b);

        void onConfigurationProcessResult(boolean b);
    }

}
