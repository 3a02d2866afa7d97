/*
 * Builds a compound view with three seek bars for white, blue and red light levels, plus and minus
 * buttons for each bar, a total-power label with a warning, and a grid of preset toggles. A bar's
 * progress is read as a percentage of that channel's maximum power. The sum over the three
 * channels drives the power label, the warning and the clamp in the shared seek bar listener,
 * which steps a bar down until the sum fits. Drags, button presses and preset taps refresh the
 * labels and preset toggles and report the three levels to the OnLightVolumeChangeListener set by
 * the host, while setLightsVolumes pushes levels in without reporting them back. Every constructor
 * calls init, which must run before any other method touches the views.
 */
package com.galroto.wifi.lifebooster.common.ui.widget.light.view.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.Html;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.common.ui.widget.light.view.adapter.PresetsRVAdapater;
import com.galroto.wifi.lifebooster.common.ui.widget.light.view.listener.LightPresetLongClick;
import com.galroto.wifi.lifebooster.common.ui.widget.light.view.listener.LightVolumeIncrementDecrementClickListener;
import com.galroto.wifi.lifebooster.common.ui.widget.light.view.model.OnPresetColorSelected;
import com.galroto.wifi.lifebooster.common.util.Constants;
import com.galroto.wifi.lifebooster.leddy.ui.model.LightsPwm;
import com.galroto.wifi.lifebooster.light.colors.data.db.entity.LightColorsEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The widget is handed to both the plus/minus click listener and the preset adapter as their
 * callback, so button presses arrive in onButtonClicked and preset taps in onPresetColorSelected.
 */
public class LightVolumeWidget extends LinearLayout implements LightVolumeIncrementDecrementClickListener.OnViewClicked, OnPresetColorSelected {
    private SeekBar whiteSeekbar;
    private SeekBar blueSeekbar;
    private SeekBar redSeekbar;
    private View whitePercentPlus;
    private View whitePercentMinus;
    private View bluePercentPlus;
    private View bluePercentMinus;
    private View redPercentPlus;
    private View redPercentMinus;

    private String TAG = "LightVolumeWidget";

    private TextView powerLabel;
    private TextView warningLabel;
    private TextView whitePercent;
    private TextView bluePercent;
    private TextView redPercent;
    private OnLightVolumeChangeListener lightVolumeChangeListener;

    /**
     * Built once by getColorChangeListener and then set on all three bars.
     */
    private SeekBar.OnSeekBarChangeListener colorChangeListener;

    /**
     * Format string that takes the total power as a double; the formatted result is parsed as HTML
     * before it is shown.
     */
    private String lampLabelFormat;
    private RecyclerView presetsContainer;
    private PresetsRVAdapater presetsRVAdapater;

    private String planPresetName;
    private String sunnyPresetName;
    private String marinePresetName;

    public LightVolumeWidget(Context context) {
        super(context);
        init(context);
    }

    public LightVolumeWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LightVolumeWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    protected void init(final Context context) {
        // inflate attaches the layout to this view, so the findViewById calls below search the
        // inflated children.
        inflate(context, R.layout.widget_light_volume_sliders, this);

        lampLabelFormat = context.getString(R.string.lamppower);

        whiteSeekbar = (SeekBar) findViewById(R.id.white);
        blueSeekbar = (SeekBar) findViewById(R.id.blue);
        redSeekbar = (SeekBar) findViewById(R.id.red);
        whitePercentPlus = findViewById(R.id.light_volume_white_plus);
        whitePercentMinus = findViewById(R.id.light_volume_white_minus);
        bluePercentPlus = findViewById(R.id.light_volume_blue_plus);
        bluePercentMinus = findViewById(R.id.light_volume_blue_minus);
        redPercentPlus = findViewById(R.id.light_volume_red_plus);
        redPercentMinus = findViewById(R.id.light_volume_red_minus);

        setupPlusMinusListeners();

        // Progress is set before any change listener is attached, so these starting values skip
        // the power clamp and never reach onProgressChanged.
        whiteSeekbar.setProgress(5);
        blueSeekbar.setProgress(5);
        redSeekbar.setProgress(5);

        // getColorChangeListener caches its first result, so these three calls return one instance
        // whose maxVal is the one passed in this first call.
        whiteSeekbar.setOnSeekBarChangeListener(getColorChangeListener(context, Constants.LAMP_WHITE_MAX_POWER));
        blueSeekbar.setOnSeekBarChangeListener(getColorChangeListener(context, Constants.LAMP_BLUE_MAX_POWER));
        redSeekbar.setOnSeekBarChangeListener(getColorChangeListener(context, Constants.LAMP_RED_MAX_POWER));

        setSeekBarThumbColor(whiteSeekbar, ContextCompat.getColor(context, R.color.seek_bar_thumb_white));
        setSeekBarThumbColor(blueSeekbar, ContextCompat.getColor(context, R.color.seek_bar_thumb_blue));
        setSeekBarThumbColor(redSeekbar, ContextCompat.getColor(context, R.color.seek_bar_thumb_red));

        powerLabel = (TextView) findViewById(R.id.sum_value);
        warningLabel = (TextView) findViewById(R.id.warning);
        whitePercent = (TextView) findViewById(R.id.light_volume_white_percentage);
        bluePercent = (TextView) findViewById(R.id.light_volume_blue_percentage);
        redPercent = (TextView) findViewById(R.id.light_volume_red_percentage);
        planPresetName = context.getString(R.string.plant);
        sunnyPresetName = context.getString(R.string.sunny);
        marinePresetName = context.getString(R.string.marine);
        presetsContainer = (RecyclerView) findViewById(R.id.light_volume_presets);
        presetsRVAdapater = new PresetsRVAdapater(this);
        // Presets are laid out three to a row.
        presetsContainer.setLayoutManager(new GridLayoutManager(context, 3));
        presetsContainer.setAdapter(presetsRVAdapater);
        // Labels and the power readout show the starting progress of 5 on each bar, because no
        // change listener has run yet.
        setProgressLabels();
        displayLampCurrentPower(whiteSeekbar.getProgress(), blueSeekbar.getProgress(), redSeekbar.getProgress());
    }

    /**
     * Builds the three fixed presets that clearUserPresets puts back after emptying the adapter;
     * each call creates new entities.
     */
    protected List<LightColorsEntity> getBaseColors() {
        List<LightColorsEntity> result = new ArrayList<>();
        result.add(new LightColorsEntity(planPresetName, 56, 100, 100, true));
        result.add(new LightColorsEntity(sunnyPresetName, 97, 0, 0, true));
        result.add(new LightColorsEntity(marinePresetName, 80, 100, 0, true));
        return result;
    }

    protected void setupPlusMinusListeners() {
        // One listener serves all six buttons; it is built with this widget as its OnViewClicked
        // callback, and onButtonClicked tells the buttons apart by view id.
        LightVolumeIncrementDecrementClickListener listener = new LightVolumeIncrementDecrementClickListener(this);
        whitePercentMinus.setOnClickListener(listener);
        whitePercentPlus.setOnClickListener(listener);
        bluePercentMinus.setOnClickListener(listener);
        bluePercentPlus.setOnClickListener(listener);
        redPercentMinus.setOnClickListener(listener);
        redPercentPlus.setOnClickListener(listener);
    }

    protected void setProgressLabels() {
        // getProgress returns its argument, so each label shows the raw bar progress, e.g. a
        // progress of 42 shows as 42%.
        whitePercent.setText(getProgress(whiteSeekbar.getProgress()) + "%");
        redPercent.setText(getProgress(redSeekbar.getProgress()) + "%");
        bluePercent.setText(getProgress(blueSeekbar.getProgress()) + "%");
    }

    protected void setSeekBarThumbColor(SeekBar bar, int color) {
        // SRC_IN keeps the thumb's shape and alpha but paints it in the given colour.
        bar.getThumb().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        bar.getThumb().setBounds(0, 0, 10, 10);
    }

    /**
     * Zeroing first matters because each later setProgress runs the power clamp against the other
     * bars' current values; with them at zero, stale levels cannot force a newly set bar down.
     */
    private void resetSeekbars() {
        whiteSeekbar.setProgress(0);
        blueSeekbar.setProgress(0);
        redSeekbar.setProgress(0);
    }

    @Override
    public void onPresetColorSelected(int white, int blue, int red) {
        Log.d(TAG, "white: " + white +" blue: " + blue + " red: " + red);
        // With no listener the preset tap is dropped entirely: bars, labels and toggles stay as
        // they were.
        if (lightVolumeChangeListener == null) {
            Log.e(TAG, "Null light volume change listener.");
            return;
        }
        resetSeekbars();
        // The listener gets the preset values as given, before the bars are set and possibly
        // stepped down by the power clamp; the power label below also uses the given values rather
        // than the bars' progress.
        lightVolumeChangeListener.onLightVolumeChanged(white, blue, red);
        whiteSeekbar.setProgress(white);
        blueSeekbar.setProgress(blue);
        redSeekbar.setProgress(red);
        displayLampCurrentPower(white, blue, red);
        setProgressLabels();
        setModesButtons(white, blue, red);
    }

    @Override
    public void onButtonClicked(int id) {
        // Each case steps its bar by one. SeekBar keeps progress inside its range, so minus at 0
        // leaves the bar at 0, and the change listener can step a plus back down when the total
        // would pass Constants.LAMP_MAX_POWER.
        int progressChange;
        switch (id) {
            case R.id.light_volume_white_plus:
                progressChange = getValidProgress(whiteSeekbar.getProgress(), 1, Constants.LAMP_WHITE_MAX_POWER);
                Log.d(TAG, "seekbar progress: " + whiteSeekbar.getProgress() + " v progress: " + progressChange +" calc progress: " + (whiteSeekbar.getProgress() + progressChange));
                if (progressChange != 0) {
                    whiteSeekbar.setProgress(whiteSeekbar.getProgress() + progressChange);
                }
                Log.d(TAG, "seekbar progress: " + whiteSeekbar.getProgress());
                break;
            case R.id.light_volume_white_minus:
                progressChange = getValidProgress(whiteSeekbar.getProgress(), -1, Constants.LAMP_WHITE_MAX_POWER);
                Log.d(TAG, "seekbar progress: " + whiteSeekbar.getProgress() + " v progress: " + progressChange +" calc progress: " + (whiteSeekbar.getProgress() + progressChange));
                if (progressChange != 0) {
                    whiteSeekbar.setProgress(whiteSeekbar.getProgress() + progressChange);
                }
                Log.d(TAG, "seekbar progress: " + whiteSeekbar.getProgress());
                break;
            case R.id.light_volume_blue_plus:
                progressChange = getValidProgress(blueSeekbar.getProgress(), 1, Constants.LAMP_BLUE_MAX_POWER);
                if (progressChange != 0) {
                    blueSeekbar.setProgress(blueSeekbar.getProgress() + progressChange);
                }
                break;
            case R.id.light_volume_blue_minus:
                progressChange = getValidProgress(blueSeekbar.getProgress(), -1, Constants.LAMP_BLUE_MAX_POWER);
                if (progressChange != 0) {
                    blueSeekbar.setProgress(blueSeekbar.getProgress() + progressChange);
                }
                break;
            case R.id.light_volume_red_plus:
                progressChange = getValidProgress(redSeekbar.getProgress(), 1, Constants.LAMP_RED_MAX_POWER);
                if (progressChange != 0) {
                    redSeekbar.setProgress(redSeekbar.getProgress() + progressChange);
                }
                break;
            case R.id.light_volume_red_minus:
                progressChange = getValidProgress(redSeekbar.getProgress(), -1, Constants.LAMP_RED_MAX_POWER);
                if (progressChange != 0) {
                    redSeekbar.setProgress(redSeekbar.getProgress() + progressChange);
                }
                break;
            // Only an unknown id leaves progressChange at 0, since getValidProgress hands back the
            // direction unchanged.
            default:
                Log.e(TAG, "Unknown view id: " + id);
                progressChange = 0;
        }

        Log.d(TAG, "progress: " + progressChange);
        // Stops before any refresh or notify for unknown ids. A known button still refreshes and
        // notifies even when the bar did not move, e.g. minus at 0.
        if (progressChange == 0) {
            return;
        }

        // The refresh and the notify read the bars after any clamping, so the listener sees the
        // levels actually kept.
        displayLampCurrentPower(whiteSeekbar.getProgress(), blueSeekbar.getProgress(), redSeekbar.getProgress());
        setProgressLabels();
        setModesButtons(whiteSeekbar.getProgress(), blueSeekbar.getProgress(), redSeekbar.getProgress());
        if (lightVolumeChangeListener != null) {
            lightVolumeChangeListener.onLightVolumeChanged(whiteSeekbar.getProgress(), blueSeekbar.getProgress(), redSeekbar.getProgress());
        }
    }

    /**
     * Returns changeDir as passed, +1 or -1. newVal is the level after the step as a share of
     * maxVal, e.g. progress 99 stepped by +1 gives 100 * 0.01 * maxVal, which equals maxVal.
     */
    protected int getValidProgress(int progress, int changeDir, double maxVal) {
        double newProgress = progress + changeDir;
        double newVal = newProgress * 0.01 * maxVal;
        // the power sum is computed here but does not limit the change; the seekbar listener does that
        if (!(newVal > maxVal)) {
            getCurrentPowerSumFromPercent(whiteSeekbar.getProgress(), blueSeekbar.getProgress(), redSeekbar.getProgress());
        }

        return changeDir;
    }

    /**
     * The same sum is compared with Constants.LAMP_MAX_POWER in the seek bar listener, while the
     * warning here appears from 35.6 upward.
     */
    protected void displayLampCurrentPower(int white, int blue, int red) {
        double power = getCurrentPowerSumFromPercent(white, blue, red);
        powerLabel.setText(Html.fromHtml(String.format(lampLabelFormat, power)));
        warningLabel.setVisibility(power >= 35.6 ? View.VISIBLE : View.GONE);
    }

    /**
     * Each level is a percentage of its channel's maximum, e.g. white at 50 adds half of
     * LAMP_WHITE_MAX_POWER, and all three at 100 give the sum of the three maxima. The casts to
     * double keep the fractions that integer division by 100 would drop.
     */
    protected double getCurrentPowerSumFromPercent(int white, int blue, int red) {
        return (((double)white) * Constants.LAMP_WHITE_MAX_POWER / 100
                + ((double)blue) * Constants.LAMP_BLUE_MAX_POWER / 100
                + ((double)red) * Constants.LAMP_RED_MAX_POWER / 100);
    }

    /**
     * A preset's toggle is checked when all three levels equal its values and cleared otherwise.
     * Rows without a laid-out view holder make findViewHolderForLayoutPosition return null, so
     * those rows keep their old state.
     */
    protected void setModesButtons(int white, int blue, int red) {
        int progressRed = getProgress(red);
        int progressBlue = getProgress(blue);
        int progressWhite = getProgress(white);

        for (int i = 0; i < presetsRVAdapater.getItemCount(); i++) {
            PresetsRVAdapater.ViewHolder viewHolder = (PresetsRVAdapater.ViewHolder) presetsContainer.findViewHolderForLayoutPosition(i);
            LightColorsEntity light = presetsRVAdapater.getItems().get(i);
            if (viewHolder != null) {
                viewHolder.toggleButton.setChecked(progressRed == light.getRed() && progressBlue == light.getBlue()
                        && progressWhite == light.getWhite());
            }
        }
    }

    protected SeekBar.OnSeekBarChangeListener getColorChangeListener(final Context context, final double maxVal) {
        // Later calls reuse the first listener, so their context and maxVal arguments are not
        // used.
        if (colorChangeListener == null) {
            colorChangeListener = new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // progress * maxVal * 0.01 exceeds maxVal only for progress above 100.
                    double newVal = progress * maxVal * 0.01;
                    Log.d(TAG, "maxval: " + maxVal + " seekbar val: " + progress + " " + newVal);
                    // This fires for programmatic setProgress as well as drags, because fromUser
                    // is not checked. Over the limit, setProgress(progress - 1) re-enters this
                    // method with the lower value, so the bar steps down one unit at a time until
                    // the sum fits; labels refresh only for the value that is kept.
                    if (newVal > maxVal || getCurrentPowerSumFromPercent(whiteSeekbar.getProgress(), blueSeekbar.getProgress(), redSeekbar.getProgress()) > Constants.LAMP_MAX_POWER) {
                        seekBar.setProgress(progress - 1);
                    } else {
                        setProgressLabels();
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Runs once when a drag ends. While dragging only the percent labels change,
                    // so the host listener hears one update per drag.
                    displayLampCurrentPower(whiteSeekbar.getProgress(), blueSeekbar.getProgress(), redSeekbar.getProgress());
                    if (lightVolumeChangeListener != null) {
                        lightVolumeChangeListener.onLightVolumeChanged(whiteSeekbar.getProgress(), blueSeekbar.getProgress(), redSeekbar.getProgress());
                    }
                    setModesButtons(whiteSeekbar.getProgress(), blueSeekbar.getProgress(), redSeekbar.getProgress());
                    setProgressLabels();
                }
            };
        }
        return colorChangeListener;
    }

    /**
     * May be null; notifying paths other than ligthVolumesChanged check for it.
     */
    public void setLightVolumeChangeListener(OnLightVolumeChangeListener lightVolumeChangeListener) {
        this.lightVolumeChangeListener = lightVolumeChangeListener;
    }

    /**
     * The listener is not notified here; the power label shows the levels set. The bars are zeroed
     * first, then each is set against the ones set before it, so it can be stepped down by the
     * 36.0 clamp.
     */
    public void setLightsVolumes(LightsPwm volumes) {
        resetSeekbars();
        // Red is set first against zeros and white last, so when the total runs over, the bar set
        // later is the one stepped down.
        redSeekbar.setProgress(volumes.getRed());
        blueSeekbar.setProgress(volumes.getBlue());
        whiteSeekbar.setProgress(volumes.getWhite());
        displayLampCurrentPower(whiteSeekbar.getProgress(), blueSeekbar.getProgress(), redSeekbar.getProgress());
        setModesButtons(whiteSeekbar.getProgress(), blueSeekbar.getProgress(), redSeekbar.getProgress());
        setProgressLabels();
    }

    public void ligthVolumesChanged() {
        LightsPwm lightVolume = getCurrentLightsVolume();
        // Unlike the other notifying paths there is no null check here, so
        // setLightVolumeChangeListener must be called first.
        lightVolumeChangeListener.onLightVolumeChanged(lightVolume.getWhite(), lightVolume.getBlue(), lightVolume.getRed());
    }

    public LightsPwm getCurrentLightsVolume() {
        // A bar that init has not yet looked up counts as 0.
        int red = redSeekbar != null ? redSeekbar.getProgress() : 0;
        int blue = blueSeekbar != null ? blueSeekbar.getProgress() : 0;
        int white = whiteSeekbar != null ? whiteSeekbar.getProgress() : 0;
        return new LightsPwm(white, blue, red);
    }

    public void addUsersPresets(List<LightColorsEntity> entities) {
        presetsRVAdapater.addAll(entities);
    }

    public void addUserPreset(LightColorsEntity preset) {
        presetsRVAdapater.addItem(preset);
    }

    public void removeUserPreset(LightColorsEntity preser) {
        presetsRVAdapater.remove(preser);
    }

    public void clearUserPresets() {
        // Emptying and then re-adding getBaseColors leaves only the three built-in presets in the
        // adapter.
        presetsRVAdapater.clear();
        presetsRVAdapater.addAll(getBaseColors());
    }

    public void setOnItemLongClick(LightPresetLongClick longClick) {
        presetsRVAdapater.setLightPresetLongClick(longClick);
    }

    public int getColorsCount() {
        // Returns 0 before the adapter is created.
        return presetsRVAdapater != null ? presetsRVAdapater.getItemCount() : 0;
    }

    /**
     * This identity mapping feeds both the percent labels and preset matching; because it is
     * protected, a subclass that overrides it changes both at once.
     */
    protected int getProgress(int val) {
        return val;
    }

    /**
     * Receives the levels as bar progress, in white, blue, red order.
     */
    public interface OnLightVolumeChangeListener {
        void onLightVolumeChanged(int white, int blue, int red);
    }
}
