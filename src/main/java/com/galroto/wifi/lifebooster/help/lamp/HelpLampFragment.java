/*
 * Shows the lamp help topics as a ListView that is bound through data binding. The host must call
 * setViewModel before onCreateView binds the view model into the layout and before onResume calls
 * start, which rebuilds the topic list. onActivityCreated sets up the inner adapter with an empty
 * list and with the host activity as the row navigator. The adapter gives each row its own
 * HelpLampItemViewModel, whose click is passed back to the activity through that navigator.
 */
package com.galroto.wifi.lifebooster.help.lamp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;

import com.galroto.wifi.lifebooster.BaseFragment;
import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.databinding.HelpLampFragBinding;
import com.galroto.wifi.lifebooster.databinding.HelpLampItemBinding;
import com.galroto.wifi.lifebooster.help.HelpItem;

import java.util.ArrayList;
import java.util.List;

public class HelpLampFragment extends BaseFragment {

    /**
     * Takes no arguments; the view model is supplied separately through setViewModel.
     */
    public static HelpLampFragment newInstance() {
        return new HelpLampFragment();
    }

    private HelpLampFragBinding mHelpLampFragBinding;
    private HelpLampItemAdapter mHelpLampItemAdapter;
    private HelpLampViewModel mHelpLampViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        getActivity().setTitle(R.string.lamp);

        mHelpLampFragBinding = HelpLampFragBinding.inflate(inflater, container, false);
        // The layout can read both the fragment and the list view model; the view model must
        // already be set here, or null is bound.
        mHelpLampFragBinding.setView(this);
        mHelpLampFragBinding.setViewModel(mHelpLampViewModel);


        return mHelpLampFragBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the binding, and with it the list view, exists when
        // setupListAdapter reads it.
        setupListAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // start is called again on every resume. The view model clears its lists before refilling
        // them, so repeated resumes do not duplicate rows.
        mHelpLampViewModel.start();
    }

    @Override
    public void onStepBackAction() {
        super.onStepBackAction();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home is handled by the base step-back action and is consumed here; any other item goes
        // to the default handling.
        if(item.getItemId()==android.R.id.home){
            onStepBackAction();
            return true;
        }else{
            return super.onOptionsItemSelected(item);
        }
    }

    public void setViewModel(HelpLampViewModel helpLampViewModel){
        mHelpLampViewModel = helpLampViewModel;
    }

    public class HelpLampItemAdapter extends BaseAdapter {

        private List<HelpItem> mHelpItems;
        private HelpLampItemNavigator mHelpLampItemNavigator;
        private final HelpLampViewModel mHelpLampViewModel;

        /**
         * The navigator parameter is typed as HelpLampActivity, so the host activity must be that
         * class for the cast in setupListAdapter to succeed.
         */
        public HelpLampItemAdapter(List<HelpItem> tasks, HelpLampActivity navigator,
                                   HelpLampViewModel helpMenuViewModel) {
            mHelpItems = tasks;
            mHelpLampViewModel = helpMenuViewModel;
            mHelpLampItemNavigator = navigator;
            setList(tasks);
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return mHelpItems != null ? mHelpItems.size() : 0;
        }

        @Override
        public HelpItem getItem(int i) {
            return mHelpItems.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position is used as the id, so ids are not stable when the list contents change.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            HelpItem help = getItem(i);
            HelpLampItemBinding binding;
            // A recycled row view carries its binding, which DataBindingUtil recovers. A new row
            // is inflated without being attached to the list.
            if (view == null) {
                LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
                binding = HelpLampItemBinding.inflate(inflater, viewGroup, false);
            } else {
                binding = DataBindingUtil.getBinding(view);
            }

            // A fresh row view model is made on each call, recycled rows included. setHelpItem
            // comes after setViewModel, so the property callback fills content while the binding
            // already observes it.
            final HelpLampItemViewModel viewModel = new HelpLampItemViewModel(viewGroup.getContext().getApplicationContext());
            viewModel.setNavigator(mHelpLampItemNavigator);
            binding.setViewModel(viewModel);

            viewModel.setHelpItem(help);

            return binding.getRoot();
        }

        private void setList(List<HelpItem> helps) {
            mHelpItems = helps;
            notifyDataSetChanged();
        }

        /**
         * The public way to swap in a new list; setList also calls notifyDataSetChanged so the
         * ListView redraws.
         */
        public void replaceData(List<HelpItem> helps) {
            setList(helps);
        }
    }

    private void setupListAdapter() {
        ListView LampListView = mHelpLampFragBinding.helpLampList;
        // Starts with an empty list of capacity 0; rows appear only once data is passed in through
        // replaceData.
        mHelpLampItemAdapter = new HelpLampItemAdapter(
                new ArrayList<HelpItem>(0),
                (HelpLampActivity) getActivity(),
                mHelpLampViewModel);

        LampListView.setAdapter(mHelpLampItemAdapter);
    }
}
