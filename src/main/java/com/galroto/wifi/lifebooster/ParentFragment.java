/*
 * Base fragment that routes both the hardware back key and the action-bar up arrow through onBack,
 * tracks whether it is resumed, and keeps at most one progress dialog. onBack pops the back stack
 * when it holds more than one entry and otherwise hands control to the activity. It does nothing
 * while the fragment is paused. Hosting activities implement ActivityCallback, as BaseActivity
 * does, to show the action bar.
 */
package com.galroto.wifi.lifebooster;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.galroto.wifi.lifebooster.util.KeyboardUtils;

public abstract class ParentFragment extends Fragment{

    protected ActivityCallback activityCallback = null;
    protected ActionBar actionBar;
    protected ProgressDialog progressDialog = null;
    /**
     * True between onResume and onPause; onBack checks it so that key events reaching a paused
     * fragment are ignored.
     */
    protected boolean isActive;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        enableBackButtonClick();
    }

    public interface ActivityCallback {
        void showActionBar();
    }

    /**
     * Dismisses any earlier dialog first so only one is referenced; nothing is shown if the
     * activity is gone or finishing.
     */
    public void startProgressDialog(int id_string) {
        dismissLoginProgressDialog();
        if ((getActivity() != null) && !(getActivity().isFinishing())) {
            progressDialog = ProgressDialog.show(getActivity(), "", getString(id_string));
        }
    }

    public void dismissLoginProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isActive = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isActive = false;
        if(getActivity() != null){
            KeyboardUtils.hideSoftInput(getActivity());
        }
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed before super.onDestroyView so it does not outlive the fragment's
        // view.
        dismissLoginProgressDialog();
        super.onDestroyView();
    }

    public void onBack() {
        if (!isActive) {
            return;
        }
        FragmentManager mFragment = getFragmentManager();
        if (getActivity() != null) {
            // With one back-stack entry or none, the activity's own back handling runs instead of
            // a pop.
            if (mFragment != null && mFragment.getBackStackEntryCount() > 1) {
                getActivity().getSupportFragmentManager().popBackStackImmediate();
            } else {
                getActivity().onBackPressed();
            }
        }
    }

    public void enableBackButtonClick(){
        if (getView() != null) {

            // The view must be focusable in touch mode and hold focus, or key events never reach
            // the listener below.
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
            getView().setOnKeyListener((v, keyCode, event) -> {
                // Only ACTION_DOWN is handled, so one press calls onBack once; other keys return
                // false and pass on.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            onBack();
                            return true;
                        default:
                            break;
                    }
                }
                return false;
            });
        }
    }

    public void addActionBar() {
        if (getActivity() != null) {
            actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                // setHasOptionsMenu lets onOptionsItemSelected receive clicks on the up arrow
                // (android.R.id.home).
                setHasOptionsMenu(true);
                actionBar.show();
            }
        }
    }

    /**
     * actionBar is assigned only in addActionBar, so addActionBar must run first.
     */
    public void setTitle(String title) {
        if (getActivity() != null) {
            actionBar.setTitle(title);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null) {
            switch (item.getItemId()) {
                case android.R.id.home:
                    onBack();
                    return true;
                default:
                    break;
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
