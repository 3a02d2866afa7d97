package com.galroto.wifi.lifebooster;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * A retained fragment without a view that keeps a view model across configuration changes.
 */
public class ViewModelHolder<VM> extends Fragment {

    private VM mViewModel;

    public static <M> ViewModelHolder<M> createContainer(M viewModel) {
        ViewModelHolder<M> holder = new ViewModelHolder<>();
        holder.mViewModel = viewModel;
        return holder;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    public VM getViewModel() {
        return mViewModel;
    }
}
