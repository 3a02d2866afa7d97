/*
 * Hosts the lamp help list screen. onCreate first puts the list fragment into fragment_container,
 * then finds or creates the list view model and hands it to that fragment, which needs it before
 * its view is bound and before onResume calls start. The view model is kept in a ViewModelHolder
 * fragment added under a tag, so a holder that is found with a view model gives back the same
 * instance. The activity is also the row navigator: a row click returns here through
 * openHelpLampDetails, which opens the details screen for that id. Up and back both lead to
 * startParentActivity.
 */
package com.galroto.wifi.lifebooster.help.lamp;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.galroto.wifi.lifebooster.BaseActivity;
import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.ViewModelHolder;
import com.galroto.wifi.lifebooster.help.HelpActivity;
import com.galroto.wifi.lifebooster.util.ActivityUtils;

public class HelpLampActivity extends BaseActivity implements HelpLampItemNavigator {

    public static final String TAG = HelpLampActivity.class.getCanonicalName();
    /**
     * Tag of the ViewModelHolder fragment. findOrCreateViewModel uses this one string both to look
     * the holder up and to add it, so lookup and add must keep using the same value.
     */
    public final String HELP_LAMP_VIEW_MODEL_TAG = TAG+"_HELP_LAMP_VIEW_MODEL_TAG";

    /**
     * Reported through getIsMenuActivity; it is true here, while the details screen reports false.
     */
    public final Boolean isMenuActivity = true;

    private HelpLampViewModel helpLampViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupToolbar();

        // The fragment is found or added before the view model is wired in, and setViewModel runs
        // in the same onCreate, ahead of the fragment's onResume.
        final HelpLampFragment helpLampFragment = findOrCreateViewFragment();
        helpLampViewModel = findOrCreateViewModel();

        helpLampFragment.setViewModel(helpLampViewModel);
    }

    /**
     * Reuses whatever fragment already fills fragment_container, such as one the fragment manager
     * restored, so a second list fragment is not stacked on top of it.
     */
    private HelpLampFragment findOrCreateViewFragment(){
        HelpLampFragment frag = (HelpLampFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);

        if (frag == null) {
            frag = HelpLampFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), frag, R.id.fragment_container);
        }

        return frag;
    }

    private HelpLampViewModel findOrCreateViewModel() {
        HelpLampViewModel res = null;
        ViewModelHolder holder = (ViewModelHolder) getSupportFragmentManager().findFragmentByTag(HELP_LAMP_VIEW_MODEL_TAG);
        // A new view model is built when there is no holder, or when a holder exists but no longer
        // carries a view model.
        if(holder == null || holder.getViewModel() == null){
            res = new HelpLampViewModel(getApplicationContext());
            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(),
                    ViewModelHolder.createContainer(res),
                    HELP_LAMP_VIEW_MODEL_TAG);
        }else{
            res = (HelpLampViewModel) holder.getViewModel();
        }
        return res;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the home item triggers navigation, but true is returned for every item, so no item
        // ever reaches the base handling.
        if (id == android.R.id.home) {
            startParentActivity();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // The base back handling runs first, and then HelpActivity is started explicitly with the
        // slide animation.
        super.onBackPressed();
        startParentActivity();
    }

    private void setupToolbar(){
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void openHelpLampDetails(Integer helpItemId) {
        Intent intent = new Intent(this, HelpLampDetailsActivity.class);
        // The id travels as an int extra; HelpLampDetailsActivity reads it back with a default of
        // 1.
        intent.putExtra(HelpLampDetailsActivity.EXTRA_HELP_ITEM_ID, helpItemId);
        startActivity(intent);
    }

    private void startParentActivity(){
        startActivity(new Intent(getApplicationContext(), HelpActivity.class));
        // Called right after startActivity, so the given animations apply to this switch; finish
        // then removes the list screen from the back stack.
        overridePendingTransition(R.anim.left_to_right,R.anim.right_to_left);
        finish();
    }

    @Override
    public void onPermissionsGranted(Integer requestCode) {

    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return super.onNavigationItemSelected(item);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_help;
    }

    @Override
    public int getNavigationMenuItemId() {
        return R.id.navigation_help;
    }

    @Override
    public boolean getIsMenuActivity() {
        return isMenuActivity;
    }
}
