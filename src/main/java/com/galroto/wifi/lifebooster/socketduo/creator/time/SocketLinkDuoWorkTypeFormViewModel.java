/*
 * Binds the smart light and output controls of the timed entry form to a SocketDuoWorkTimeData and
 * to observable flags. The constructor sets the flags from the entry's current values. Each click
 * handler then clears the flags that conflict with the choice and writes the matching numbers into
 * the entry. Smart light colours are single-choice, with the chosen one set to 1 and the others to
 * 0. Output type uses 2 for slow and 1 for fast. Every data write is skipped when the entry is
 * null.
 */
package com.galroto.wifi.lifebooster.socketduo.creator.time;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;

import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.BaseViewModel;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.db.entity.WorkTypeEntity;
import com.galroto.wifi.lifebooster.socketduo.data.model.SocketDuoWorkTimeData;

/**
 * Data binding between view and {@link SocketDuoWorkTimeData}
 */
public class SocketLinkDuoWorkTypeFormViewModel extends BaseViewModel {
    private static final String TAG = SocketLinkDuoWorkTypeFormViewModel.class.getSimpleName();

    //currently edited work type
    public ObservableInt workTypeType = new ObservableInt();

    /**
     * Layout-bound flags; the handlers below clear the conflicting ones so that at most one colour
     * and one output flag are on at a time.
     */
    public ObservableBoolean isSmartLightEnabled = new ObservableBoolean(false),
            isSmartLightWhite= new ObservableBoolean(false),
            isSmartLightWhiteBlue= new ObservableBoolean(false),
            isSmartLightBlue= new ObservableBoolean(false),
            isOutputSlow= new ObservableBoolean(false),
            isOutputFast= new ObservableBoolean(false);

    //Save the new workType
    private WorkTypeEntity workTypeNew = null;

    private final DeviceEntity deviceEntity;

    private SocketDuoWorkTimeData workTimeData;

    private boolean isInEditMode = false;

    /**
     * workTypesize is stored in workTypeType.
     */
    public SocketLinkDuoWorkTypeFormViewModel(final DeviceEntity deviceEntity, SocketDuoWorkTimeData workTimeData
            , int workTypesize
            , boolean isEditMode){
        super(App.getAppContext());
        this.deviceEntity = deviceEntity;
        this.workTimeData = workTimeData;
        this.workTypeType.set(workTypesize);
        this.isInEditMode = isEditMode;

        Log.d(TAG, "current work type: "+workTypeType.get());

        // Any non-zero colour value counts as selected. An output type other than 1 or 2 leaves
        // both output flags false.
        if(workTimeData != null) {
            isSmartLightEnabled.set(workTimeData.isSmartLightEnable());
            isSmartLightWhite.set(workTimeData.getSmartLightWhite() != 0);
            isSmartLightWhiteBlue.set(workTimeData.getSmartLightBlueWhite() != 0);
            isSmartLightBlue.set(workTimeData.getSmartLightBlue() != 0);

            isOutputSlow.set(workTimeData.getOutputType() == 2);
            isOutputFast.set(workTimeData.getOutputType() == 1);
        }
    }


    /**
     * Toggling the smart light either way resets the colour choice. Both the flags and the entry's
     * three colour values end up at 0, so the user has to pick a colour again.
     */
    public void onClickSmartLight(View view) {

        if(workTimeData != null && view instanceof CheckBox){
            workTimeData.setSmartLightEnable(((CheckBox) view).isChecked());
        }

        isSmartLightWhite.set(false);
        isSmartLightWhiteBlue.set(false);
        isSmartLightBlue.set(false);

        if(workTimeData != null) {
            workTimeData.setSmartLightWhite(0);
            workTimeData.setSmartLightBlue(0);
            workTimeData.setSmartLightBlueWhite(0);
        }
    }

    /**
     * Only the other two flags are cleared here; the flag for the chosen colour is left as it is.
     */
    public void onSetSmartLightWhite() {
        isSmartLightWhiteBlue.set(false);
        isSmartLightBlue.set(false);

        if(workTimeData != null) {
            workTimeData.setSmartLightBlueWhite(0);
            workTimeData.setSmartLightBlue(0);
            workTimeData.setSmartLightWhite(1);
        }
    }

    public void onSetSmartLightWhiteBlue() {
        isSmartLightWhite.set(false);
        isSmartLightBlue.set(false);

        if(workTimeData != null) {
            workTimeData.setSmartLightBlueWhite(1);
            workTimeData.setSmartLightBlue(0);
            workTimeData.setSmartLightWhite(0);
        }
    }

    public void onSetSmartLightBlue() {
        isSmartLightWhite.set(false);
        isSmartLightWhiteBlue.set(false);

        if(workTimeData != null) {
            workTimeData.setSmartLightBlue(1);
            workTimeData.setSmartLightWhite(0);
            workTimeData.setSmartLightBlueWhite(0);
        }
    }


    /**
     * The view must be a RadioButton; the cast throws otherwise.
     */
    public void onSetOutputSlow(View view) {
        // this function is called by data binding framework
        boolean isChecked = ((RadioButton)view).isChecked();

        // The two output flags stay opposite: checking slow clears fast, and unchecking it sets
        // fast.
        isOutputFast.set(!isChecked);

        // For example, checked gives output type 2 (slow) and unchecked gives 1 (fast), so the
        // entry always holds one of the two.
        if(workTimeData!=null)
            workTimeData.setOutputType(
                    isChecked ? 2 : 1
            );
    }

    /**
     * Mirror of onSetOutputSlow: checked gives output type 1 and clears the slow flag; unchecked
     * gives 2 and sets it.
     */
    public void onSetOutputFast(View view) {
        // this function is called by data binding framework
        boolean isChecked = ((RadioButton)view).isChecked();
        isOutputSlow.set(!isChecked);

        if(workTimeData!=null)
            workTimeData.setOutputType(
                    isChecked ? 1 : 2
            );
    }

    /**
     * Fixed at construction; the form uses it to tell editing from creating.
     */
    @Bindable
    public boolean isInEditMode(){
        return isInEditMode;
    }

    public interface FormValidator {
        /**
         * Validation hook. Called to show an error dialog with the given error data.
         */
        void validateErrorDialog(String errorData);
    }
}
