/*
 * A base activity for device screens that records whether it is in the foreground and holds a
 * device entity and a stop-service flag that other code can read and set. It opts out of the
 * parent's content view, navigation item and menu behavior by returning zero or false, and it
 * ignores permission grants.
 */
package com.galroto.wifi.lifebooster.device;

import com.galroto.wifi.lifebooster.BaseActivity;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;

public class BaseDeviceActivity extends BaseActivity {
    public static final String TAG = BaseDeviceActivity.class.getSimpleName();
    /**
     * True from onResume until the next onPause, and false before the first onResume.
     */
    protected boolean isActive;

    protected DeviceEntity mDeviceEntity;

    private boolean deviceDisconnectedDialogShown = false;

    private boolean canStopService = true;

    @Override
    public int getContentViewId() {
        return 0;
    }

    @Override
    public int getNavigationMenuItemId() {
        return 0;
    }

    @Override
    public boolean getIsMenuActivity() {
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        isActive = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isActive = true;
    }

    @Override
    public void onPermissionsGranted(Integer permissionCode) {

    }

    public boolean isCanStopService() {
        return canStopService;
    }

    public void setCanStopService(boolean canStopService) {
        this.canStopService = canStopService;
    }

    public DeviceEntity getDeviceEntity() {
        return mDeviceEntity;
    }

    public void setDeviceEntity(DeviceEntity deviceEntity) {
        this.mDeviceEntity = deviceEntity;
    }

}
