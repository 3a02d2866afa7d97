/*
 * Receives NavData from the router subject and either shows an error dialog or opens the matching
 * creator fragment. onNext first looks for the OPERATION_ERROR extra. If it is present, onNext
 * displays a message and stops. Otherwise resolveFragmentByAction turns the path into a NavTarget
 * and builds the fragment with its arguments, and onNext adds that fragment to the container on
 * the back stack. The Context is held weakly, and dialogs are skipped once it has been collected.
 */
package com.galroto.wifi.lifebooster.leddy.creator.selector.ui.view.observer;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.common.ui.helper.MessagesHelper;
import com.galroto.wifi.lifebooster.leddy.creator.selector.exception.InvalidWorkTimesNumberException;
import com.galroto.wifi.lifebooster.leddy.creator.selector.ui.view.model.NavData;
import com.galroto.wifi.lifebooster.leddy.creator.selector.ui.view.model.NavTarget;
import com.galroto.wifi.lifebooster.leddy.creator.simple.fragment.SimpleModeCreatorFragment;
import com.galroto.wifi.lifebooster.leddy.creator.storm.fragment.LeddyCreatorStormFragment;
import com.galroto.wifi.lifebooster.leddy.creator.sunphase.fragment.LeddyCreatorSunphaseFragment;
import com.galroto.wifi.lifebooster.leddy.creator.time.fragment.LeddyCreatorTimeModeFragment;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

public class LeddyCreatorsNavObserver implements Observer<NavData> {

    private static String TAG = "LeddyCreatorsNavObserver";

    private final int containerId;
    /**
     * Weak so that the subscription does not keep the Context alive; each use checks the reference
     * for null.
     */
    private WeakReference<Context> contextRef;
    private FragmentManager fragmentManager;

    /**
     * Primary constructor.
     */
    public LeddyCreatorsNavObserver(Context context, int fragmentContainerId, FragmentManager fragmentManager) {
        contextRef = new WeakReference<>(context);
        containerId = fragmentContainerId;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void onSubscribe(Disposable d) {}

    @Override
    public void onNext(NavData data) {
        Log.d(TAG, "Fragment transition: "+data.getPath());

        // An error extra means the click listener blocked navigation, so no fragment is added.
        if(data.getExtra() != null) {
            if(data.getExtra().containsKey("OPERATION_ERROR")) {
                Context context = contextRef.get();
                if(context != null) {
                    Throwable errorMsg = (Throwable) data.getExtra().getSerializable("OPERATION_ERROR");
                    // Only the limit exception carries display text built from string resources;
                    // any other Throwable gets the generic message.
                    if(errorMsg instanceof InvalidWorkTimesNumberException) {
                        MessagesHelper.displayMessage(context, context.getString(R.string.error), errorMsg.getMessage());
                    } else {
                        MessagesHelper.displayMessage(context, R.string.error, R.string.error_default_msg);
                    }
                } else {
                    Log.e(TAG, "Null context");
                }
                // Returns even when the Context is gone, so an error never falls through to
                // navigation.
                return;
            }
        }

        // add keeps the current fragment underneath, and the back-stack entry lets Back remove the
        // creator screen again.
        fragmentManager.beginTransaction()
                .add(containerId, resolveFragmentByAction(data))
                .addToBackStack("WorkLightAddFragment")
                .commit();
    }

    @Override
    public void onError(Throwable e) {
        // By the Rx contract, no further items reach this observer after onError.
        Log.e(TAG,"Error resolving path.", e);
        Context context = contextRef.get();
        if(context != null) {
            MessagesHelper.displayMessage(context, R.string.error, R.string.error_default_msg);
        } else {
            Log.e(TAG,"Null context");
        }
    }

    @Override
    public void onComplete() {
        //Do nothing
    }

    /**
     * Get fragment instance associated with target path.
     */
    protected Fragment resolveFragmentByAction(NavData data) {
        Log.d(TAG,"Target fragment: "+data.getPath());
        if(data == null || data.getPath() == null || data.getPath().equals("")) throw new IllegalArgumentException("Invalid nav data");

        Fragment fragment;
        // valueOf throws IllegalArgumentException unless the path is exactly one of the NavTarget
        // names, so a lower-case path also fails.
        NavTarget target = NavTarget.valueOf(data.getPath());
        // When extra exists, that same Bundle becomes the arguments and is edited, so a SUNPHASE
        // key also stays on the NavData instance.
        Bundle bundle = (data.getExtra() != null) ? data.getExtra() : new Bundle();

        switch (target) {
            case Simple:
                // The Simple creator is also given this observer's FragmentManager.
                fragment = new SimpleModeCreatorFragment();
                ((SimpleModeCreatorFragment) fragment).setParentFragmentManager(fragmentManager);
                break;
            case Time:
                fragment = new LeddyCreatorTimeModeFragment();
                break;
            case Sunrise:
                fragment = new LeddyCreatorSunphaseFragment();
                // Sunrise and Sunset share one fragment class; the SUNPHASE argument, 1 for
                // sunrise and 2 for sunset, tells them apart.
                bundle.putInt("SUNPHASE", 1);
                break;
            case Sunset:
                fragment = new LeddyCreatorSunphaseFragment();
                bundle.putInt("SUNPHASE", 2);
                break;
            case Storm:
                fragment = new LeddyCreatorStormFragment();
                break;
            default:
                throw new IllegalArgumentException("Unknown nav action: "+data.getPath());
        }

        fragment.setArguments(bundle);

        return fragment;
    }
}
