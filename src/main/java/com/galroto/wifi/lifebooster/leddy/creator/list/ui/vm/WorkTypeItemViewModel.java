/*
 * Backs one row of a work-time list. It exposes a device and its LeddyWorkTimeData to data binding
 * as an icon, a time range, day names, colour percentages and section visibilities. Row clicks
 * become EditorActionPack events on a shared PublishSubject. Expand/collapse state is kept in
 * plain int fields that onShowClick and onHideClick change together, each change followed by
 * notifyPropertyChanged so bound views re-read the getters. The edit, delete and toggle handlers
 * each send the same device, entry, current on flag and mode type; toggle first copies the switch
 * state into the entry.
 */
package com.galroto.wifi.lifebooster.leddy.creator.list.ui.vm;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.BR;
import com.galroto.wifi.lifebooster.BaseViewModel;
import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.leddy.creator.list.ui.listener.ActionType;
import com.galroto.wifi.lifebooster.leddy.creator.list.ui.listener.EditorActionPack;
import com.galroto.wifi.lifebooster.leddy.creator.list.ui.listener.ModeType;
import com.galroto.wifi.lifebooster.leddy.creator.time.model.LeddyWorkTimeData;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;

public class WorkTypeItemViewModel extends BaseViewModel {
    private static final String TAG = "WorkTypeItemViewModel";
    /**
     * Written as a side effect of every getName call: true only when the device name is non-null
     * and non-empty.
     */
    public ObservableBoolean showName = new ObservableBoolean(false);
    private Context context;
    private DeviceEntity deviceEntity;
    private LeddyWorkTimeData leddyWorkTimeData;
    /**
     * Starting state is collapsed: action buttons and the hide control are gone and the show
     * control is visible. onShowClick and onHideClick swap all three together.
     */
    private int buttonsVisibility = View.GONE;
    private int showVisibility = View.VISIBLE;
    private int hideVisibility = View.GONE;
    private int showHideIcon = R.drawable.ic_keyboard_arrow_down_black_24dp;
    private int background = R.color.colorWhite;
    private ObservableBoolean deleteButtonVisibility = new ObservableBoolean(true);
    private ObservableBoolean editButtonVisibility = new ObservableBoolean(false);
    private ObservableBoolean enableDisableButtonVisibility = new ObservableBoolean(true);

    /**
     * Supplied through the constructor. Each click handler emits a new EditorActionPack into it,
     * so everything that subscribes sees edit, delete and toggle events from every row sharing the
     * subject.
     */
    private PublishSubject<EditorActionPack> clickActionSubject;
    private ModeType modeType;

    public WorkTypeItemViewModel(Context context, DeviceEntity item, LeddyWorkTimeData workTimeData, PublishSubject<EditorActionPack> clickActionSubject, ModeType modeType) {
        super(context);
        this.context = context;
        this.deviceEntity = item;
        this.leddyWorkTimeData = workTimeData;
        this.clickActionSubject = clickActionSubject;
        this.modeType = modeType;
    }

    private String getColorPercentValue(double colorVal) {
        // colorVal * 2 / 200 * 100 equals colorVal, so this just rounds the value and appends a
        // percent sign. For example, 37.6 becomes "38%".
        return Math.round(colorVal * 2D / 200D * 100d) + "%";
    }

    public void setToggleButton(SwitchCompat v) {

    }

    public boolean onShowHideClick(View view) {
        App.log(TAG, "onShowHideClick");
        // Hidden buttons mean the row is collapsed, so this click expands it. The return value is
        // true when the row expanded and false when it collapsed.
        boolean wouldShow = buttonsVisibility == View.GONE;
        if (wouldShow) onShowClick(null);
        else onHideClick(null);
        return wouldShow;
    }

    public void onShowClick(View view) {

        editButtonVisibility.set(true);
        notifyPropertyChanged(BR.editButtonVisibility);
        buttonsVisibility = View.VISIBLE;
        showVisibility = View.GONE;
        hideVisibility = View.VISIBLE;
        showHideIcon = R.drawable.ic_keyboard_arrow_down_black_24dp;
        notifyPropertyChanged(BR.showVisibility);
        notifyPropertyChanged(BR.hideVisibility);
        notifyPropertyChanged(BR.showHideIcon);
        notifyPropertyChanged(BR.buttonsVisibility);
        // While expanded, the row background switches from the white colour resource to the
        // work_add_bg drawable. getBackground resolves either kind.
        background = R.drawable.work_add_bg;
        notifyPropertyChanged(BR.background);
        getBackground();

    }

    public void onHideClick(View view) {
        // Restores the collapsed state, the exact mirror of onShowClick's three visibility fields.
        // Each is followed by a notify so the bound views refresh.
        buttonsVisibility = View.GONE;
        showVisibility = View.VISIBLE;
        hideVisibility = View.GONE;
        showHideIcon = R.drawable.ic_keyboard_arrow_up_black_24dp;
        notifyPropertyChanged(BR.showVisibility);
        notifyPropertyChanged(BR.hideVisibility);
        notifyPropertyChanged(BR.buttonsVisibility);
        notifyPropertyChanged(BR.showHideIcon);
        // A colour resource loads through getDrawable as a plain colour drawable, so the same
        // getter serves both states.
        background = R.color.colorWhite;
        notifyPropertyChanged(BR.background);
        getBackground();
    }

    public void onEditClick(View view) {
        // Edit and delete only report the click. Neither touches the entry; the subscriber decides
        // what to do.
        clickActionSubject.onNext(new EditorActionPack(ActionType.Edit, modeType, deviceEntity, leddyWorkTimeData, leddyWorkTimeData.isOn()));

    }

    public void onDeleteClick(View view) {
        clickActionSubject.onNext(new EditorActionPack(ActionType.Delete, modeType, deviceEntity, leddyWorkTimeData, leddyWorkTimeData.isOn()));

    }

    public void onEnableOrDisableWorkTimer(View view) {
        Log.d(TAG, "timer toggle clicked");
        if (view instanceof SwitchCompat) {
            // Only a SwitchCompat updates the entry's on flag. From any other view the toggle
            // event is still emitted, carrying the unchanged flag.
            leddyWorkTimeData.setOn(((SwitchCompat) view).isChecked());
        } else Log.e(TAG, "Invalid view type.");
        clickActionSubject.onNext(new EditorActionPack(ActionType.Toggle, modeType, deviceEntity, leddyWorkTimeData, leddyWorkTimeData.isOn()));

    }

    @Bindable
    public int getTypeIcon() {
        // Socket-duo devices always get the socket icon, whatever their mode. Other devices pick
        // an icon by mode; TimeMode and both socket modes fall through to the time icon.
        if (deviceEntity.getType() == DeviceEntity.DEVICE_TYPE_SOCKET_DUO) {
            return R.drawable.socket_time;
        }
        switch (modeType) {
            case Storm:
                return R.drawable.light_mode_storm;
            case Sunrise:
                return R.drawable.light_mode_sunrise;
            case Sunset:
                return R.drawable.light_mode_sunset;
            default:
                break;
        }
        return R.drawable.light_mode_time;
    }


    @Bindable
    public int getLightVisibility() {
        // Light values show only for lamps outside Storm mode. A lamp in Sunrise mode shows them,
        // while a lamp in Storm mode, or any non-lamp device, hides them.
        return deviceEntity.getType() == DeviceEntity.DEVICE_TYPE_LAMP && !modeType.equals(ModeType.Storm) ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getPeriodicVisibility() {
        // Fixed at GONE, as are the smart-light and thermostat sections below. The periodic and
        // output texts are always empty.
        return View.GONE;
    }

    @Bindable
    public Spanned getPeriodicOn() {
        return Html.fromHtml("");
    }

    @Bindable
    public Spanned getPeriodicOff() {
        return Html.fromHtml("");
    }

    @Bindable
    public Spanned getOutputVal() {
        return Html.fromHtml("");
    }

    @Bindable
    public int getSmartLightVisibility() {
        return View.GONE;

    }

    @Bindable
    public int getThermostatSteadyVisibility() {
        return View.GONE;
    }

    @Bindable
    public int getThermostatTimeVisibility() {
        return View.GONE;
    }

    @Bindable
    public String getWhiteVal() {
        // Without PWM data the field is blank rather than "0%". The red and blue getters follow
        // the same rule.
        if (leddyWorkTimeData.getLightsPwm() == null) {
            return "";
        }
        return String.valueOf(getColorPercentValue(leddyWorkTimeData.getLightsPwm().getWhite()));
    }

    @Bindable
    public String getRedVal() {
        if (leddyWorkTimeData.getLightsPwm() == null) {
            return "";
        }
        return String.valueOf(getColorPercentValue(leddyWorkTimeData.getLightsPwm().getRed()));
    }

    @Bindable
    public String getBlueVal() {
        if (leddyWorkTimeData.getLightsPwm() == null) {
            return "";
        }
        return String.valueOf(getColorPercentValue(leddyWorkTimeData.getLightsPwm().getBlue()));
    }

    public String getDays() {
        // Index 0 is Monday through 6 for Sunday, and a value of 1 marks an active day. Other
        // values and any index past 6 are skipped.
        int[] days = leddyWorkTimeData.getDays();
        ArrayList<String> dayNames = new ArrayList<>();
        for (int i = 0; i < days.length; ++i) {
            if (days[i] == 1) {
                switch (i) {
                    case 0:
                        dayNames.add(context.getResources().getString(R.string.monday));
                        break;
                    case 1:
                        dayNames.add(context.getResources().getString(R.string.tuesday));
                        break;
                    case 2:
                        dayNames.add(context.getResources().getString(R.string.wednesday));
                        break;
                    case 3:
                        dayNames.add(context.getResources().getString(R.string.thursday));
                        break;
                    case 4:
                        dayNames.add(context.getResources().getString(R.string.friday));
                        break;
                    case 5:
                        dayNames.add(context.getResources().getString(R.string.saturday));
                        break;
                    case 6:
                        dayNames.add(context.getResources().getString(R.string.sunday));
                        break;
                    default:
                        break;
                }
            }
        }

        // Only when all seven days are active does the text collapse to the everyday string. For
        // example, {1,0,1,0,0,0,0} gives the Monday and Wednesday names joined by ", ", and no
        // active days give an empty string.
        if (dayNames.size() == 7) {
            return context.getString(R.string.work_type_everyday);
        }

        return TextUtils.join(", ", dayNames);
    }

    @Bindable
    public int getButtonsVisibility() {
        return buttonsVisibility;
    }

    @Bindable
    public int getShowVisibility() {
        return showVisibility;
    }

    @Bindable
    public int getHideVisibility() {
        return hideVisibility;
    }

    @Bindable
    public ObservableBoolean getDeleteButtonVisibility() {
        return deleteButtonVisibility;
    }

    @Bindable
    public ObservableBoolean getEditButtonVisibility() {
        return editButtonVisibility;
    }

    @Bindable
    public ObservableBoolean getEnableDisableButtonVisibility() {
        return enableDisableButtonVisibility;
    }

    @Bindable
    public int getDaysVisibility() {
        return View.VISIBLE;
    }

    @Bindable
    public Drawable getShowHideIcon() {
        // Resolved on every read, so a notify after showHideIcon changes is enough to swap the
        // arrow.
        return context.getResources().getDrawable(showHideIcon);
    }

    @Bindable
    public Drawable getBackground() {
        return context.getResources().getDrawable(background);
    }

    @Bindable
    public String getName() {
        // Recomputed each time the name is bound, so showName follows the device's current name.
        showName.set(deviceEntity.getName() != null && !deviceEntity.getName().isEmpty());
        return deviceEntity.getName();
    }

    @Bindable
    public String getWorkTime() {
        // Formats start and finish as HH:mm - HH:mm with zero padding; for example, 7, 5, 19, 30
        // gives "07:05 - 19:30".
        @SuppressLint("DefaultLocale") String hr = String.format("%02d:%02d - %02d:%02d", leddyWorkTimeData.getStartHour(), leddyWorkTimeData.getStartMinute(), leddyWorkTimeData.getFinishHour(), leddyWorkTimeData.getFinishMinute());
        if (deviceEntity.getType() == DeviceEntity.DEVICE_TYPE_LAMP) {
            Log.d(TAG, "hour finish: " + leddyWorkTimeData.getHourFinish() + " hour start: " + leddyWorkTimeData.getHourStart());
            // For lamps in Sunrise or Sunset mode, the finish minute is shown as a duration
            // instead of an end time. For example, a start of 6:30 with a finish minute of 20
            // gives "06:30    20 min".
            hr = (modeType.equals(ModeType.Sunrise) || modeType.equals(ModeType.Sunset)) ?
                    String.format("%02d:%02d ", leddyWorkTimeData.getStartHour(), leddyWorkTimeData.getStartMinute()) + "   " + leddyWorkTimeData.getFinishMinute() + " min"
                    : hr;
        }
        return hr;
    }

    @Bindable
    public boolean getIsEnabled() {
        // Reflects the entry's on flag, which onEnableOrDisableWorkTimer overwrites from the
        // switch.
        return leddyWorkTimeData.isOn();
    }

    /**
     * Contract for opening an editor on a device together with one of its work-time entries.
     */
    public interface OnEditItemCallback {
        void onShowEditItem(DeviceEntity device, LeddyWorkTimeData leddyWorkTimeData);
    }
}
