/*
 * Error screen of the connect flow. It inflates two buttons and forwards their action strings to
 * the hosting activity, which must implement the nested listener interface. The listener is bound
 * in onAttach and cleared in onDetach, so clicks only reach the activity while the fragment is
 * attached.
 */
package com.galroto.wifi.lifebooster.connect;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galroto.wifi.lifebooster.ParentFragment;
import com.galroto.wifi.lifebooster.R;

/**
 * Error step: the configuration failed. Retry sends "confirm" (back to the Wi-Fi step, whose
 * confirmation starts provisioning again); finish sends "finish" (to the dashboard).
 */
public class ConnectStepErrorFragment extends ParentFragment {

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(String action);
    }

    private OnFragmentInteractionListener mListener;

    public ConnectStepErrorFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host without the listener fails at once with a RuntimeException, rather
        // than later on a click.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.connect_step_error_fragment, container, false);
        // The host tells the two buttons apart only by these action strings.
        view.findViewById(R.id.connect_step_error_retry).setOnClickListener(clicked -> onButtonPressed("confirm"));
        view.findViewById(R.id.connect_step_error_finish).setOnClickListener(clicked -> onButtonPressed("finish"));
        return view;
    }

    private void onButtonPressed(String action) {
        // Drops a click that arrives after onDetach cleared the listener.
        if (mListener != null) {
            mListener.onFragmentInteraction(action);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps the detached fragment from holding on to the activity.
        mListener = null;
    }
}
