/*
 * Shows one help topic, chosen by the integer extra sent from the list screen. onCreate reads the
 * id, using 1 when the extra is absent, and puts the matching HelpOptionN fragment into
 * fragment_container. For example, id 3 adds HelpOption3Fragment, while an id outside 1 to 7
 * matches no case and leaves the container empty. Each finder reuses a fragment that already fills
 * the container, so a fragment restored after recreation is kept rather than doubled. Up and back
 * share one exit path, which moves the task back and finishes without starting another screen.
 */
package com.galroto.wifi.lifebooster.help.lamp;

import android.os.Bundle;
import android.view.MenuItem;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.BaseActivity;
import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.util.ActivityUtils;

public class HelpLampDetailsActivity extends BaseActivity {

    public static final String TAG = HelpLampDetailsActivity.class.getCanonicalName();
    /**
     * Key of the item-id extra. The list activity writes it with putExtra, and onCreate reads it
     * with getIntExtra.
     */
    public static final String EXTRA_HELP_ITEM_ID = TAG + "HELP_ITEM_ID";
    public final Boolean isMenuActivity = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        App.log(TAG, "onCreate", "run");

        setupToolbar();

        // getIntExtra returns a primitive that is boxed here. A launch without the extra gets 1,
        // so it shows topic 1.
        Integer helpItemId = getIntent().getIntExtra(EXTRA_HELP_ITEM_ID, 1);

        App.log(TAG,"helpItemId: => ", helpItemId);

        // The finders' return values go unused; each case is run only to get the fragment into the
        // container.
        switch (helpItemId) {
            case 1:
                findOrCreateHelpOption1Fragment();
                break;

            case 2:
                findOrCreateHelpOption2Fragment();
                break;

            case 3:
                findOrCreateHelpOption3Fragment();
                break;

            case 4:
                findOrCreateHelpOption4Fragment();
                break;

            case 5:
                findOrCreateHelpOption5Fragment();
                break;

            case 6:
                findOrCreateHelpOption6Fragment();
                break;

            case 7:
                findOrCreateHelpOption7Fragment();
                break;

        }
    }

    /**
     * The cast requires the container to be empty or to hold a HelpOption1Fragment. After
     * recreation the intent, and so the id, is the same, so the restored fragment is of the
     * matching type.
     */
    private HelpOption1Fragment findOrCreateHelpOption1Fragment(){
        HelpOption1Fragment frag = (HelpOption1Fragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);

        if (frag == null) {
            frag = HelpOption1Fragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), frag, R.id.fragment_container);
        }
        return frag;
    }

    /**
     * Finders 2 to 7 follow the same find-or-add pattern as option 1, each for its own fragment
     * class.
     */
    private HelpOption2Fragment findOrCreateHelpOption2Fragment(){
        HelpOption2Fragment frag = (HelpOption2Fragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);

        if (frag == null) {
            frag = HelpOption2Fragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), frag, R.id.fragment_container);
        }
        return frag;
    }

    private HelpOption3Fragment findOrCreateHelpOption3Fragment(){
        HelpOption3Fragment frag = (HelpOption3Fragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);

        if (frag == null) {
            frag = HelpOption3Fragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), frag, R.id.fragment_container);
        }
        return frag;
    }

    private HelpOption4Fragment findOrCreateHelpOption4Fragment(){
        HelpOption4Fragment frag = (HelpOption4Fragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);

        if (frag == null) {
            frag = HelpOption4Fragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), frag, R.id.fragment_container);
        }
        return frag;
    }

    private HelpOption5Fragment findOrCreateHelpOption5Fragment(){
        HelpOption5Fragment frag = (HelpOption5Fragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);

        if (frag == null) {
            frag = HelpOption5Fragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), frag, R.id.fragment_container);
        }
        return frag;
    }

    private HelpOption6Fragment findOrCreateHelpOption6Fragment(){
        HelpOption6Fragment frag = (HelpOption6Fragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);

        if (frag == null) {
            frag = HelpOption6Fragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), frag, R.id.fragment_container);
        }
        return frag;
    }

    private HelpOption7Fragment findOrCreateHelpOption7Fragment(){
        HelpOption7Fragment frag = (HelpOption7Fragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);

        if (frag == null) {
            frag = HelpOption7Fragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), frag, R.id.fragment_container);
        }
        return frag;
    }

    private void setupToolbar(){
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Home is routed through onBackPressed, so the up button and the back key leave this
            // screen the same way.
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        App.log(TAG, "onBackPressed", "run");
        overridePendingTransition(R.anim.animation_enter, R.anim.animation_leave);
        // With false, the task is moved to the back only when this activity is the root of its
        // task; otherwise the call has no effect and finish still runs.
        moveTaskToBack(false);
        // Unlike the list screen, no parent activity is started here; finishing this screen
        // reveals whatever lies beneath it.
        finish();
    }

    @Override
    public void onPermissionsGranted(Integer requestCode) {

    }

    @Override
    public int getContentViewId() {
        // Uses the same layout as the list screen; both place their fragments in
        // fragment_container.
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
