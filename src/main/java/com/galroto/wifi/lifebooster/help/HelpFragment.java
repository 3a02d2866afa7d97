/*
 * Shows the help menu as a list. The fragment binds itself and the HelpViewModel into its layout,
 * sets a HelpItemAdapter on helpList, and asks the model to load its items on each resume. The
 * model must be supplied through setViewModel before the view is created. Each row gets its own
 * HelpItemViewModel whose navigator is the hosting HelpActivity, so a tapped row reaches
 * openHelpDetails.
 */
package com.galroto.wifi.lifebooster.help;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.galroto.wifi.lifebooster.BaseFragment;
import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.databinding.HelpFragBinding;
import com.galroto.wifi.lifebooster.databinding.HelpItemBinding;

import java.util.ArrayList;
import java.util.List;

public class HelpFragment extends BaseFragment {

    private HelpFragBinding mHelpFragBinding;
    private HelpViewModel mHelpViewModel;
    private HelpItemAdapter mHelpItemAdapter;

    public static HelpFragment newInstance() {
        return new HelpFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        getActivity().setTitle(R.string.title_help);
        mHelpFragBinding = HelpFragBinding.inflate(inflater, container, false);

        mHelpFragBinding.setView(this);
        mHelpFragBinding.setViewModel(mHelpViewModel);
        return mHelpFragBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, when mHelpFragBinding already exists for the adapter to be
        // attached to.
        setupListAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the item list each time the screen resumes.
        mHelpViewModel.start();
    }

    @Override
    public void onStepBackAction() {
        super.onStepBackAction();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onStepBackAction();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void setViewModel(HelpViewModel viewModel) {
        mHelpViewModel = viewModel;
    }

    /**
     * The adapter starts empty. The host activity is cast to HelpActivity, so this fragment only
     * works inside that activity.
     */
    private void setupListAdapter() {
        mHelpItemAdapter = new HelpItemAdapter(
                new ArrayList<HelpItem>(0),
                (HelpActivity) getActivity(),
                mHelpViewModel
        );
        mHelpFragBinding.helpList.setAdapter(mHelpItemAdapter);
    }

    public class HelpItemAdapter extends BaseAdapter {

        private final HelpViewModel mHelpViewModel;

        private List<HelpItem> mHelpItems;
        private HelpItemNavigator mHelpItemNavigator;

        public HelpItemAdapter(List<HelpItem> helpItems, HelpActivity helpItemNavigator, HelpViewModel helpViewModel) {
            mHelpItems = helpItems;
            mHelpViewModel = helpViewModel;
            mHelpItemNavigator = helpItemNavigator;
            setList(helpItems);
        }

        @Override
        public int getCount() {
            // A null list counts as empty.
            return mHelpItems != null ? mHelpItems.size() : 0;
        }

        @Override
        public HelpItem getItem(int i) {
            return mHelpItems.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Uses the position as the id, so ids do not stay stable when the list changes.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            HelpItem item = getItem(i);
            HelpItemBinding binding;

            // A recycled row already carries its binding, so only new rows are inflated.
            if (view == null) {
                LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());

                binding = HelpItemBinding.inflate(layoutInflater, viewGroup, false);
            } else {
                binding = DataBindingUtil.getBinding(view);
            }

            // A fresh row model built on the application context is made on every call, replacing
            // the one that a recycled binding held before.
            HelpItemViewModel itemViewModel = new HelpItemViewModel(viewGroup.getContext().getApplicationContext());

            itemViewModel.setNavigator(mHelpItemNavigator);
            binding.setViewModel(itemViewModel);

            // Setting the item fires the model's callback, which copies the item's content into
            // the field the row displays.
            itemViewModel.setHelpItem(item);

            return binding.getRoot();
        }

        private void setList(List<HelpItem> helpItems) {
            mHelpItems = helpItems;
            // Notifies the list so it redraws with the new items.
            notifyDataSetChanged();
        }

        public void replaceData(List<HelpItem> helpItems) {
            setList(helpItems);
        }
    }
}
