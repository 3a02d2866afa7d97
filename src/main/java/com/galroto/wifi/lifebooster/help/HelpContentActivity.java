/*
 * Shows one help page chosen by the int extra HELP_TYPE: 0 adds the socket help fragment, 1 adds
 * the thermometer help fragment, and a missing or different value adds nothing.
 */
package com.galroto.wifi.lifebooster.help;

import android.os.Bundle;

import com.galroto.wifi.lifebooster.BaseActivity;
import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.help.socket.SocketHelpFragment;
import com.galroto.wifi.lifebooster.help.thermometer.ThermometerHelpFragment;

public class HelpContentActivity extends BaseActivity {

    public static final String HELP_TYPE_LABEL = "HELP_TYPE";
    public final boolean isMenuActivity = true;

    @Override
    public int getContentViewId() {
        return R.layout.activity_help;
    }

    @Override
    public int getNavigationMenuItemId() {
        return R.id.navigation_help;
    }

    @Override
    public void onPermissionsGranted(Integer requestCode) {
    }

    @Override
    public boolean getIsMenuActivity() {
        return isMenuActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // -1 stands for a missing extra and matches no case below.
        int type = -1;
        if (getIntent() != null && getIntent().hasExtra(HELP_TYPE_LABEL)) {
            type = getIntent().getIntExtra(HELP_TYPE_LABEL, -1);
        }

        // On recreation the fragment manager restores the fragment added earlier, so adding it
        // again would stack a second copy in the container.
        if (savedInstanceState != null) {
            return;
        }

        switch (type) {
            case 0:
                getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new SocketHelpFragment()).commit();
                break;
            case 1:
                getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new ThermometerHelpFragment()).commit();
                break;
        }
    }
}
