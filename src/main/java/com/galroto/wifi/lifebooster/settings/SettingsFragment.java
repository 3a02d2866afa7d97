/*
 * Shows the settings menu as a data-bound ListView and routes row taps to the hosting
 * SettingsActivity. A SettingsViewModel must be injected through setViewModel before the view is
 * created, because onCreateView binds it and onResume calls start on it. The list adapter starts
 * empty; the layout's items binding pushes the view model's list into it through
 * SettingsListBindings. Each row gets its own SettingsItemViewModel, whose click handler calls
 * back into the activity as a SettingsItemNavigator.
 */
package com.galroto.wifi.lifebooster.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.galroto.wifi.lifebooster.BaseFragment;
import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.databinding.SettingItemBinding;
import com.galroto.wifi.lifebooster.databinding.SettingsFragBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * A Fragment representing a list of Items.
 */
public class SettingsFragment extends BaseFragment {
    /**
     * Injected by setViewModel, not created here; stays null if the host never sets it.
     */
    private SettingsViewModel mSettingsViewModel;

    private SettingsItemAdapter mSettingsItemAdapter;

    private SettingsFragBinding mSettingsFragBinding;

    /**
     * No arguments are put in a bundle, so the view model cannot be restored from one and must be
     * set again after recreation.
     */
    public static SettingsFragment newInstance() {
        SettingsFragment fragment = new SettingsFragment();
        return fragment;
    }

    public SettingsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // getActivity is only non-null once attached, which holds while onCreateView runs.
        getActivity().setTitle(R.string.title_settings);
        mSettingsFragBinding = SettingsFragBinding.inflate(inflater, container, false);
        // Exposes this fragment to the layout as the binding's view variable, next to the shared
        // view model.
        mSettingsFragBinding.setView(this);
        mSettingsFragBinding.setViewModel(mSettingsViewModel);
        return mSettingsFragBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so mSettingsFragBinding already holds the inflated list.
        setupListAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the menu items on every resume; the view model clears its lists first, so
        // repeated resumes do not duplicate rows.
        mSettingsViewModel.start();
    }

    @Override
    public void onStepBackAction() {
        super.onStepBackAction();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's Up button arrives as android.R.id.home and is handled as a back step.
        if (item.getItemId() == android.R.id.home) {
            onStepBackAction();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Must be called before the view is created, otherwise the binding receives null and onResume
     * fails.
     */
    public void setViewModel(SettingsViewModel viewModel) {
        mSettingsViewModel = viewModel;
    }

    private void setupListAdapter() {
        // The cast requires the host activity to be a SettingsActivity, which also acts as the row
        // navigator.
        mSettingsFragBinding.settingList.setAdapter(
                mSettingsItemAdapter = new SettingsItemAdapter(new ArrayList<>(0),
                        (SettingsActivity) getActivity(), mSettingsViewModel));
    }


    /**
     * Inner adapter backing the ListView; its list reference is replaced wholesale by replaceData
     * rather than edited in place.
     */
    public class SettingsItemAdapter extends BaseAdapter {

        private List<SettingsItem> mSettingsItems;

        private final SettingsViewModel mSettingsViewModel;

        private SettingsItemNavigator mSettingsItemNavigator;

        public SettingsItemAdapter(List<SettingsItem> SettingsItems, SettingsActivity listener,
                                   SettingsViewModel settingsViewModel) {
            mSettingsItems = SettingsItems;
            mSettingsViewModel = settingsViewModel;
            // SettingsActivity is stored as a SettingsItemNavigator, so each row's clicks reach
            // the activity's openSettingsDetails.
            mSettingsItemNavigator = listener;

            setList(SettingsItems);
        }

        @Override
        public int getCount() {
            // A null list, possible through replaceData, yields an empty ListView instead of an
            // exception.
            return mSettingsItems != null ? mSettingsItems.size() : 0;
        }

        @Override
        public SettingsItem getItem(int position) {
            return mSettingsItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids are not stable across data replacements.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SettingsItem item = getItem(position);
            SettingItemBinding binding;
            if (convertView == null) {
                binding = SettingItemBinding.inflate(LayoutInflater.from(parent.getContext()),
                        parent,
                        false);
            } else {
                // A recycled row already carries its binding, so it is fetched instead of
                // inflating a new layout.
                binding = DataBindingUtil.getBinding(convertView);
            }
            // A fresh row view model is made on every call, even when the row view is reused.
            SettingsItemViewModel viewModel = new SettingsItemViewModel(
                    parent.getContext().getApplicationContext());
            viewModel.setNavigator(mSettingsItemNavigator);

            binding.setViewModel(viewModel);
            // Setting the item after binding fires the view model's callback, which fills content
            // and icon observables the bound views already watch.
            viewModel.setSettingsItem(item);
            return binding.getRoot();
        }

        private void setList(List<SettingsItem> SettingsItems) {
            mSettingsItems = SettingsItems;
            // Tells the ListView to re-query getCount and getView for the new list.
            notifyDataSetChanged();
        }
        public void replaceData(List<SettingsItem> SettingsItems) {
            setList(SettingsItems);
        }

    }
}
