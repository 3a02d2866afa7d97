package com.galroto.wifi.lifebooster.util;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galroto.wifi.lifebooster.R;

import static com.google.common.base.Preconditions.checkNotNull;

public class ActivityUtils {

    /**
     * The {@code fragment} is added to the container view with id {@code frameId}. The operation is
     * performed by the {@code fragmentManager}.
     */
    public static void addFragmentToActivity(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment, int frameId) {

        // Never adds the transaction to the back stack, so Back does not undo this replace.
        addFragmentToActivity(fragmentManager, fragment, frameId, false);
    }

    /**
     * The {@code fragment} is added to the container view with id {@code frameId}. The operation is
     * performed by the {@code fragmentManager}.
     * @param addToBackstack whether the transaction is added to the back stack
     */
    public static void addFragmentToActivity(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment, int frameId, boolean addToBackstack) {
        checkNotNull(fragmentManager);
        checkNotNull(fragment);
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // replace removes every fragment currently in the container before adding this one.
        transaction.replace(frameId, fragment);

        if (addToBackstack) {
            // A null entry name; popping the back stack restores the replaced fragments.
            transaction.addToBackStack(null);
        }

        // commit() throws IllegalStateException if the activity has already saved its state.
        transaction.commit();
    }

    /**
     * TAG names the back-stack entry, not the fragment; the fragment itself gets no tag, so
     * findFragmentByTag cannot find it by TAG.
     */
    public static void addFragmentToActivityWithTag(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment, int frameId, String TAG) {
        checkNotNull(fragmentManager);
        checkNotNull(fragment);
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Animations apply only to operations added after this call, so it must come before
        // replace.
        transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);

        transaction.replace(frameId, fragment);

        transaction.addToBackStack(TAG);

        // Allows committing after state is saved; the change can be lost if the activity is later
        // restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Adds the fragment with the given tag to the back stack and commits it
     * without replacing the content view.
     */
    public static void addFragmentToActivity(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment, String TAG) {
        checkNotNull(fragmentManager);
        checkNotNull(fragment);
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        transaction.addToBackStack(null);

        // No container id: the fragment gets no place in the layout and is found only by its tag.
        transaction.add(fragment, TAG);

        transaction.commit();
    }

    public static void addFragmentToActivityWithRightToLeftAnimation(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment, String TAG) {
        checkNotNull(fragmentManager);
        checkNotNull(fragment);
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        transaction.addToBackStack(null);

        transaction.add(fragment, TAG);

        transaction.commit();
    }
}
