/*
 * Introduction screen of the connect flow. Its one button sends the "confirm" action to the
 * hosting activity through the nested listener interface, which the activity must implement. The
 * listener is set in onAttach and cleared in onDetach.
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
 * First connect step: an introduction; its button sends "confirm", which opens the Wi-Fi step.
 */
public class ConnectStepOneFragment extends ParentFragment {

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(String action);
    }

    private OnFragmentInteractionListener mListener;

    public ConnectStepOneFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener makes attaching fail at once with a
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.connect_step_one_fragment, container, false);
        view.findViewById(R.id.connect_step_one_next).setOnClickListener(clicked -> {
            // A click that arrives after detach finds the listener null and is dropped.
            if (mListener != null) {
                mListener.onFragmentInteraction("confirm");
            }
        });
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference keeps the fragment from holding the activity after detach.
        mListener = null;
    }
}
