/*
 * Compound row view showing a name, a label, an optional action view and a separator line, with
 * values set from XML attributes or setters. It also drives a blinking identify icon: a Timer
 * thread alternates the icon every 200 ms for 7000 ms. It posts each change to the main thread and
 * finally shows the settled icon. Timer state is guarded by the view's own lock, so a start
 * request made while blinking is ignored.
 */
package com.galroto.wifi.lifebooster.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.AppExecutors;
import com.galroto.wifi.lifebooster.DataBindingAdapters;
import com.galroto.wifi.lifebooster.R;

import java.util.Timer;
import java.util.TimerTask;

public class DeviceDetailsItem extends LinearLayout {

    public static final String TAG = DeviceDetailsItem.class.getCanonicalName();

    float iconLayoutMarginRight;
    float nameLayoutMarginBottom;
    float labelLayoutMarginTop;

    float namePaddingLeft;
    float labelPaddingLeft;

    boolean nameVisibility;

    Context ctx;

    RelativeLayout parentLayout;
    View lineSeparator;
    LinearLayout actionView;
    /**
     * This stays null until a ToggleButton is passed to setActionView.
     */
    ToggleButton toggle = null;

    /**
     * Holds the drawable id of the current blink frame, switched between green and red on each
     * tick.
     */
    public int icon;
    /**
     * Counts milliseconds of blinking and is advanced by 200 per tick. It is reset to 0 when
     * blinking ends.
     */
    public int mBlinkTime = 0;

    private TextView name;
    private TextView label;

    /**
     * The Timer and its task are both non-null only while blinking. They are read and cleared
     * under this view's lock.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;

    /**
     * Timer ticks run off the main thread, so icon changes are posted through this executor's
     * main-thread runner.
     */
    private AppExecutors mAppExecutors = new AppExecutors();

    public DeviceDetailsItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        ctx = context;

        // Indices 1, 2 and 0 supply the label, name and icon attributes.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DeviceDetailsItem, 0, 0);
        String labelValue = a.getString(1);
        String nameValue = a.getString(2);
        String iconValue = a.getString(0);
        a.recycle();


        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.device_details_item, this, true);

        getViewElements();

        label.setText(labelValue);
        name.setText(nameValue);
    }

    private void getViewElements() {
        parentLayout = (RelativeLayout) findViewById(R.id.parent_layout);
        actionView = (LinearLayout) findViewById(R.id.action);
        name = (TextView) findViewById(R.id.name);
        label = (TextView) findViewById(R.id.label_value);
        lineSeparator = findViewById(R.id.line);
    }

    public void setName(int string) {
        name.setText(string);
    }

    public void setName(String string) {
        name.setText(string);
    }

    public void setLabel(int string) {
        label.setText(string);
    }

    public void setLabel(String string) {
        label.setText(string);
    }

    /**
     * Any previous child is removed first, so the container holds only this image.
     */
    public void setActionView(ImageView actionView) {
        this.actionView.removeAllViews();
        this.actionView.addView(actionView);
        this.actionView.invalidate();
        invalidate();
    }

    public void removeActionView(){
        this.actionView.removeAllViews();
        this.actionView.invalidate();
        invalidate();
    }

    public LinearLayout getActionView() {
        return actionView;
    }

    /**
     * Unlike the ImageView overload, this appends without clearing the container and keeps the
     * toggle for getActionToggleButton.
     */
    public void setActionView(ToggleButton actionView) {
        this.toggle = actionView;
        this.actionView.addView(actionView);
    }

    public ToggleButton getActionToggleButton() {
        return toggle;
    }

    /**
     * The image is built with the application context and sized as a 32 dp square. On a screen
     * with density 2.0 that is 64 px, and the float is truncated by the cast.
     */
    public ImageView getImage(int resources){
        Context context = App.getAppContext();

        ImageView img = new ImageView(context);

        img.setImageDrawable(context.getResources().getDrawable(resources));
        img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, context.getResources().getDisplayMetrics());

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(px, px);


        img.setLayoutParams(params);

        return img;
    }

    public void setLabelLayoutMarginTop(float labelLayoutMarginTop) {
        this.labelLayoutMarginTop = labelLayoutMarginTop;
    }

    public void setLabelPaddingLeft(float labelPaddingLeft) {
        this.labelPaddingLeft = labelPaddingLeft;
    }

    public void setNamePaddingLeft(float namePaddingLeft) {
        this.namePaddingLeft = namePaddingLeft;
    }

    public void setNameLayoutMarginBottom(float nameLayoutMarginBottom) {
        this.nameLayoutMarginBottom = nameLayoutMarginBottom;
    }

    public void setIconLayoutMarginRight(float iconLayoutMarginRight) {
        this.iconLayoutMarginRight = iconLayoutMarginRight;
    }

    public void setNameVisibility(boolean visibility) {
        this.nameVisibility = visibility;
    }

    public void showSeparatorLine(boolean isShow) {
        if (isShow) {
            lineSeparator.setVisibility(VISIBLE);
        } else {
            lineSeparator.setVisibility(GONE);
        }
    }

    /**
     * Delegates to the shared binding adapter, the same call the blink timer uses.
     */
    public void setDeviceIcon(int resource) {
        DataBindingAdapters.setIcon(this, resource);
    }

    /**
     * The method is synchronized and checks for null, so a call made while a timer exists does
     * nothing. The task runs at once and then every 200 ms. Starting from 0, ticks at 0 through
     * 6800 ms make 35 alternations. The tick that finds 7000 restores the settings_identify icon
     * and stops.
     */
    public synchronized void startBlinkingIdentifyIcon() {
        App.log(TAG, "mBlinkTime", mBlinkTime);
            if (mTimer == null && mTimerTask == null) {

                mTimer = new Timer();

                mTimerTask = new TimerTask() {

                    @Override
                    public void run() {
                        // The test is for equality, so the blink only ends if mBlinkTime stays a
                        // multiple of 200 that starts at or below 7000.
                        if (mBlinkTime == 7000) {
                            mBlinkTime = 0;
                            // Run on main thread
                            mAppExecutors.mainThread().execute(() -> {
                                DataBindingAdapters.setIcon(DeviceDetailsItem.this, R.drawable.settings_identify);
                            });
                            // The fields are cleared under the same lock used by
                            // startBlinkingIdentifyIcon, so a later start sees null and can build
                            // a new timer.
                            synchronized (DeviceDetailsItem.this) {
                                cancel();
                                mTimer.cancel();
                                mTimerTask = null;
                                mTimer = null;
                            }
                        } else {
                            if (icon == R.drawable.settings_identify_green) {
                                icon = R.drawable.settings_identify_red;
                            } else {
                                icon = R.drawable.settings_identify_green;}

                            // The lambda runs later on the main thread, while icon may change
                            // again on the next tick, so the current id is copied to a final local
                            // first.
                            final int nextIcon = icon;
                            mAppExecutors.mainThread().execute(() -> {
                                DataBindingAdapters.setIcon(DeviceDetailsItem.this, nextIcon);
                            });
                            mBlinkTime += 200;
                        }
                    }
                };
                // Toggle the icon every 200 ms
                mTimer.schedule(mTimerTask, 0, 200);
            }
    }
}
