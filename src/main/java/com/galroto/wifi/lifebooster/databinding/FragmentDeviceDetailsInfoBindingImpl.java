/*
 * Binds a device details screen to a device entity and a view model. From their values it fills
 * text views, sets the background colours of the RSSI bars, shows or hides sections, and attaches
 * two label click listeners. Setters and observable callbacks do not touch views themselves; they
 * OR bits into mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the object lock, reads only the values whose bits are set, re-registers listeners on the
 * current observable objects, and then writes the results to the views. Bit 26 is part of every
 * mask tested there, so invalidateAll, which sets just that bit, refreshes every view.
 */
package com.galroto.wifi.lifebooster.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galroto.wifi.lifebooster.BR;
import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.common.device.ui.vm.DeviceInfoViewModel;

/**
 * Holds three kinds of state. It keeps views that have no id in its own fields, while views that
 * have an id sit in superclass fields such as RSSI and deviceIP. The two bound variables live in
 * the superclass fields mDeviceEntity and mViewModel. The dirty bits tie changes in those
 * variables to view updates, and the flag mapping at the end of the class names what each bit
 * stands for.
 */
public class FragmentDeviceDetailsInfoBindingImpl extends FragmentDeviceDetailsInfoBinding {

    /**
     * No included layouts are bound here, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists views that carry an id but no binding expression, so that mapBindings can still place
     * them in the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Built once in the static initializer and shared by every instance of this binding.
        sViewsWithIds = new android.util.SparseIntArray();
        // Puts the deviceRSSI view into slot 32 of the bindings array; the private constructor
        // passes bindings[32] to the superclass as a RelativeLayout.
        sViewsWithIds.put(R.id.deviceRSSI, 32);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Holds the group whose visibility follows deviceEntity.hasUserName: executeBindings sets it
     * to View.VISIBLE when that is true and to View.GONE otherwise, including when the entity is
     * null.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Shows the view model's deviceTimeZone text, refreshed when bit 7 or a full refresh is
     * pending.
     */
    @NonNull
    private final android.widget.TextView mboundView12;
    /**
     * Shows the view model's deviceTime text, driven by bit 8.
     */
    @NonNull
    private final android.widget.TextView mboundView13;
    /**
     * Shown or hidden by the ObservableBoolean returned from getOperationModeVisibility(), through
     * bit 17.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    /**
     * Takes the int from getTemperatureVisibility() directly as its visibility, together with
     * mboundView25.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView17;
    /**
     * Shows the temperatureLabel text from the view model, driven by bit 5.
     */
    @NonNull
    private final android.widget.TextView mboundView19;
    /**
     * Takes the int from getAmbientTemperatureVisibility() as its visibility, together with
     * mboundView28.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView21;
    /**
     * Shows the ambientTemperatureLabel text, driven by bit 15.
     */
    @NonNull
    private final android.widget.TextView mboundView23;
    /**
     * Shares the temperature visibility value with mboundView17, so the two always appear or
     * vanish together.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView25;
    /**
     * Shows the temperatureCalibrationLabel text, driven by bit 11.
     */
    @NonNull
    private final android.widget.TextView mboundView27;
    /**
     * Shares the ambient temperature visibility value with mboundView21.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView28;
    /**
     * Shows the ambientTemperatureCalibarationLabel text, driven by bit 12.
     */
    @NonNull
    private final android.widget.TextView mboundView30;
    // variables
    @Nullable
    private OnClickListenerImpl mViewModelTemperatureLabelOnClickAndroidViewViewOnClickListener;
    /**
     * Each listener object, this one and the temperature label listener above it, is created on
     * first use and then kept. On later passes setValue only re-points it at the current view
     * model, so swapping view models allocates no new listener.
     */
    @Nullable
    private OnClickListenerImpl1 mViewModelAmbientTemperatureLabelOnClickAndroidViewViewOnClickListener;

    /**
     * Scans the inflated layout under root into an array of 33 views, indices 0 to 32, then
     * delegates to the private constructor. The scan has to finish first because the superclass
     * constructor needs the typed views as arguments.
     */
    public FragmentDeviceDetailsInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    /**
     * Takes the array from mapBindings; each slot index matches a view's position in the layout as
     * mapBindings numbered it.
     */
    private FragmentDeviceDetailsInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, java.lang.Object[] bindings) {
        // The 23 is the count of local observable slots, 0 through 22, that updateRegistration and
        // onFieldChange use. The casts pass the views that have ids to their superclass fields,
        // for example bindings[31] to deviceTemperature.
        super(bindingComponent, root, 23
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[18]
            );
        // Clears the tag that mapBindings used to locate each view, so none of these views keeps a
        // tag set by the binding.
        this.RSSI.setTag(null);
        this.RSSI1.setTag(null);
        this.RSSI2.setTag(null);
        this.RSSI3.setTag(null);
        this.RSSI4.setTag(null);
        this.RSSI5.setTag(null);
        this.ambientTemperatureLabelSet.setTag(null);
        this.deviceAmbientTemperature.setTag(null);
        this.deviceAmbientTemperatureCalibration.setTag(null);
        this.deviceConnectionType.setTag(null);
        this.deviceDisplayName.setTag(null);
        this.deviceIP.setTag(null);
        this.deviceId.setTag(null);
        this.deviceMAC.setTag(null);
        this.deviceSoftwareVersion.setTag(null);
        this.deviceTemperature.setTag(null);
        this.deviceTemperatureCalibration.setTag(null);
        this.deviceWorkType.setTag(null);
        // Views without an id are read from the same array by slot number and stored in this
        // class's own fields, each followed by the same tag clearing.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView17 = (android.widget.RelativeLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView21 = (android.widget.RelativeLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView23 = (android.widget.TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView25 = (android.widget.RelativeLayout) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView27 = (android.widget.TextView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (android.widget.RelativeLayout) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView30 = (android.widget.TextView) bindings[30];
        this.mboundView30.setTag(null);
        this.temperatureLabelSet.setTag(null);
        // Attaches this binding to the root view, so the binding can later be found from that
        // view.
        setRootTag(root);
        // Runs only after every view field is assigned, because the scheduled pass writes to all
        // of them. It also replaces the all-ones start value of mDirtyFlags with bit 26 alone.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs bit 26. Because every mask in executeBindings contains
        // 0x4000000, this single bit makes the next pass read every value and write every view, so
        // any finer bits set before it add nothing.
        synchronized(this) {
                mDirtyFlags = 0x4000000L;
        }
        // Called after the lock is released; the bit is already set, so the scheduled
        // executeBindings picks it up.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means executeBindings still has work to do. The check uses the same lock
        // that setters and callbacks hold when they set bits.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Maps a generic variable id to its typed setter. Id 21 is the one the entity setter
        // announces through notifyPropertyChanged, and 86 is the one the view model setter
        // announces. Any other id returns false and changes nothing. A value of the wrong type for
        // id 21 or 86 fails its cast with a ClassCastException.
        boolean variableSet = true;
        if (21 == variableId) {
            setDeviceEntity((com.galroto.wifi.lifebooster.db.entity.DeviceEntity) variable);
        }
        else if (86 == variableId) {
            setViewModel((com.galroto.wifi.lifebooster.common.device.ui.vm.DeviceInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDeviceEntity(@Nullable com.galroto.wifi.lifebooster.db.entity.DeviceEntity DeviceEntity) {
        // The entity is stored without updateRegistration, so only a new call to this setter marks
        // bit 23. Changes made inside an entity object are not watched here.
        this.mDeviceEntity = DeviceEntity;
        synchronized(this) {
            // Bit 23 appears only in mask 0x4800000, so this refreshes just the connection type,
            // the deviceId text and the visibility of mboundView1.
            mDirtyFlags |= 0x800000L;
        }
        // Announces variable id 21 to anything listening on this binding before the rebind is
        // requested.
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.galroto.wifi.lifebooster.common.device.ui.vm.DeviceInfoViewModel ViewModel) {
        // Moves the property-change listener in slot 22 from any previous view model to this one,
        // so onChangeViewModel hears its getter-backed properties. Passing null leaves slot 22
        // with no listener.
        updateRegistration(22, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 22 is in every view-model mask in executeBindings; for example, 0x4400001 holds
            // bits 26, 22 and 0. A new view model therefore re-reads all its fields, re-registers
            // slots 0 to 21 and rebuilds both click listeners.
            mDirtyFlags |= 0x400000L;
        }
        // Announces variable id 86, the view model's id, to anything listening on this binding.
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from a registered observable to the handler for its slot. The slot
        // number is the one passed to updateRegistration; for example, slot 0 is whatever object
        // deviceRSSI held during the last pass. A true result makes the base class schedule a
        // rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDeviceRSSI((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelDeviceRSSI1((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelDeviceRSSI3((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelDeviceRSSI5((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelDeviceIP((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelTemperatureLabel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelDeviceName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelDeviceTimeZone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelDeviceTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelAmbientTemperature((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelDeviceMAC((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelTemperatureCalibrationLabel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelAmbientTemperatureCalibarationLabel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeViewModelDeviceRSSI2((androidx.databinding.ObservableBoolean) object, fieldId);
            case 14 :
                return onChangeViewModelDeviceRSSI4((androidx.databinding.ObservableBoolean) object, fieldId);
            case 15 :
                return onChangeViewModelAmbientTemperatureLabel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 16 :
                return onChangeViewModelDeviceTemperatureCalibration((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 17 :
                return onChangeViewModelOperationModeVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 18 :
                return onChangeViewModelDeviceWorkType((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 19 :
                return onChangeViewModelAmbientTemperatureCalibration((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 20 :
                return onChangeViewModelFirmwareVersion((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 21 :
                return onChangeViewModelDeviceTemperature((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 22 :
                return onChangeViewModel((com.galroto.wifi.lifebooster.common.device.ui.vm.DeviceInfoViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Marks the bit only on a whole-value notification (BR._all), which ObservableField sends when
     * its value is set. Any other field id returns false and schedules no rebind.
     */
    private boolean onChangeViewModelDeviceRSSI(androidx.databinding.ObservableField<java.lang.String> ViewModelDeviceRSSI, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0 is tested only by mask 0x4400001, so the next pass re-reads and
                    // re-sets just the RSSI text.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Applies the same BR._all rule to an ObservableBoolean; bit 1 feeds only the background
     * colour of RSSI1.
     */
    private boolean onChangeViewModelDeviceRSSI1(androidx.databinding.ObservableBoolean ViewModelDeviceRSSI1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 2 feeds only the background of RSSI3. The slot numbers follow registration order, not
     * the RSSI index, which is why RSSI3 sits in slot 2.
     */
    private boolean onChangeViewModelDeviceRSSI3(androidx.databinding.ObservableBoolean ViewModelDeviceRSSI3, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 3 feeds only the background of RSSI5.
     */
    private boolean onChangeViewModelDeviceRSSI5(androidx.databinding.ObservableBoolean ViewModelDeviceRSSI5, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 4 refreshes only the deviceIP text, through mask 0x4400010.
     */
    private boolean onChangeViewModelDeviceIP(androidx.databinding.ObservableField<java.lang.String> ViewModelDeviceIP, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 5 refreshes the temperature label text in mboundView19.
     */
    private boolean onChangeViewModelTemperatureLabel(androidx.databinding.ObservableField<java.lang.String> ViewModelTemperatureLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 6 refreshes deviceDisplayName from the view model's deviceName; the entity's name goes
     * to a different view.
     */
    private boolean onChangeViewModelDeviceName(androidx.databinding.ObservableField<java.lang.String> ViewModelDeviceName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 7 refreshes the time zone text in mboundView12.
     */
    private boolean onChangeViewModelDeviceTimeZone(androidx.databinding.ObservableField<java.lang.String> ViewModelDeviceTimeZone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 8 refreshes the time text in mboundView13.
     */
    private boolean onChangeViewModelDeviceTime(androidx.databinding.ObservableField<java.lang.String> ViewModelDeviceTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 9 refreshes the deviceAmbientTemperature text.
     */
    private boolean onChangeViewModelAmbientTemperature(androidx.databinding.ObservableField<java.lang.String> ViewModelAmbientTemperature, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 10 refreshes the deviceMAC text.
     */
    private boolean onChangeViewModelDeviceMAC(androidx.databinding.ObservableField<java.lang.String> ViewModelDeviceMAC, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 11 refreshes the temperature calibration label in mboundView27.
     */
    private boolean onChangeViewModelTemperatureCalibrationLabel(androidx.databinding.ObservableField<java.lang.String> ViewModelTemperatureCalibrationLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 12 refreshes the ambient calibration label in mboundView30; the name is used exactly as
     * spelled on the view model.
     */
    private boolean onChangeViewModelAmbientTemperatureCalibarationLabel(androidx.databinding.ObservableField<java.lang.String> ViewModelAmbientTemperatureCalibarationLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 13 feeds only the background of RSSI2, through mask 0x4402000.
     */
    private boolean onChangeViewModelDeviceRSSI2(androidx.databinding.ObservableBoolean ViewModelDeviceRSSI2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 14 feeds only the background of RSSI4, through mask 0x4404000.
     */
    private boolean onChangeViewModelDeviceRSSI4(androidx.databinding.ObservableBoolean ViewModelDeviceRSSI4, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 15 refreshes the ambient temperature label in mboundView23.
     */
    private boolean onChangeViewModelAmbientTemperatureLabel(androidx.databinding.ObservableField<java.lang.String> ViewModelAmbientTemperatureLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 16 refreshes the deviceTemperatureCalibration text.
     */
    private boolean onChangeViewModelDeviceTemperatureCalibration(androidx.databinding.ObservableField<java.lang.String> ViewModelDeviceTemperatureCalibration, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Registered on the object returned by getOperationModeVisibility(); bit 17 re-reads that
     * object and sets the visibility of mboundView14.
     */
    private boolean onChangeViewModelOperationModeVisibility(androidx.databinding.ObservableBoolean ViewModelOperationModeVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 18 refreshes the deviceWorkType text.
     */
    private boolean onChangeViewModelDeviceWorkType(androidx.databinding.ObservableField<java.lang.String> ViewModelDeviceWorkType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 19 refreshes the deviceAmbientTemperatureCalibration text.
     */
    private boolean onChangeViewModelAmbientTemperatureCalibration(androidx.databinding.ObservableField<java.lang.String> ViewModelAmbientTemperatureCalibration, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 20 copies firmwareVersion into the deviceSoftwareVersion view.
     */
    private boolean onChangeViewModelFirmwareVersion(androidx.databinding.ObservableField<java.lang.String> ViewModelFirmwareVersion, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 21 refreshes the deviceTemperature text.
     */
    private boolean onChangeViewModelDeviceTemperature(androidx.databinding.ObservableField<java.lang.String> ViewModelDeviceTemperature, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles notifications from the view model itself in slot 22. BR._all marks bit 22 and so
     * refreshes everything read from the view model; each of the three named ids marks only the
     * bit for the getter it names. Any other id returns false.
     */
    private boolean onChangeViewModel(com.galroto.wifi.lifebooster.common.device.ui.vm.DeviceInfoViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == 48) {
            // operationModeVisibility
            synchronized(this) {
                    // Reuses bit 17, the same bit the slot 17 ObservableBoolean sets. The next
                    // pass then calls getOperationModeVisibility() again, registers whatever
                    // object it returns in slot 17 and reads its value.
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 79) {
            // temperatureVisibility
            synchronized(this) {
                    // Bit 24 appears only in mask 0x5400000, together with bits 26 and 22. That
                    // mask re-reads getTemperatureVisibility() and sets mboundView17 and
                    // mboundView25.
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        else if (fieldId == 5) {
            // ambientTemperatureVisibility
            synchronized(this) {
                    // Bit 25 appears only in mask 0x6400000. That mask re-reads
                    // getAmbientTemperatureVisibility() and sets mboundView21 and mboundView28.
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Works from a local copy of the bits, so the branch bits set later in this method stay
        // out of mDirtyFlags.
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the bits and clears them in one locked step. A change that arrives during this
            // pass sets a fresh bit and requests another pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each variable once into a local, so the whole pass works with one entity and one
        // view model even if a setter runs meanwhile.
        com.galroto.wifi.lifebooster.db.entity.DeviceEntity deviceEntity = mDeviceEntity;
        com.galroto.wifi.lifebooster.common.device.ui.vm.DeviceInfoViewModel viewModel = mViewModel;
        // Each local starts at the value it keeps when its source is absent: null text, false or
        // 0. For a visibility int, 0 equals View.VISIBLE.
        java.lang.String deviceEntityName = null;
        java.lang.Boolean deviceEntityHasUserName = null;
        boolean deviceEntityHasUserNameUnboxed = false;
        int deviceEntityConnectionTypeStr = 0;
        int deviceEntityHasUserNameViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelDeviceRSSI = null;
        java.lang.String viewModelDeviceRSSIGet = null;
        androidx.databinding.ObservableBoolean viewModelDeviceRSSI1 = null;
        boolean viewModelDeviceRSSI1Get = false;
        int viewModelDeviceRSSI1ViewBackgroundDrawableRssiBorderViewBackgroundDrawableRssiBackground = 0;
        androidx.databinding.ObservableBoolean viewModelDeviceRSSI2 = null;
        boolean viewModelDeviceRSSI2Get = false;
        int viewModelDeviceRSSI2ViewBackgroundDrawableRssiBorderViewBackgroundDrawableRssiBackground = 0;
        androidx.databinding.ObservableBoolean viewModelDeviceRSSI3 = null;
        boolean viewModelDeviceRSSI3Get = false;
        int viewModelDeviceRSSI3ViewBackgroundDrawableRssiBorderViewBackgroundDrawableRssiBackground = 0;
        androidx.databinding.ObservableBoolean viewModelDeviceRSSI4 = null;
        boolean viewModelDeviceRSSI4Get = false;
        int viewModelDeviceRSSI4ViewBackgroundDrawableRssiBorderViewBackgroundDrawableRssiBackground = 0;
        androidx.databinding.ObservableBoolean viewModelDeviceRSSI5 = null;
        boolean viewModelDeviceRSSI5Get = false;
        int viewModelDeviceRSSI5ViewBackgroundDrawableRssiBorderViewBackgroundDrawableRssiBackground = 0;
        android.view.View.OnClickListener viewModelTemperatureLabelOnClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelAmbientTemperatureLabelOnClickAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDeviceIP = null;
        java.lang.String viewModelDeviceIPGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTemperatureLabel = null;
        java.lang.String viewModelTemperatureLabelGet = null;
        int viewModelAmbientTemperatureVisibility = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelDeviceName = null;
        java.lang.String viewModelDeviceNameGet = null;
        int viewModelTemperatureVisibility = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelDeviceTimeZone = null;
        java.lang.String viewModelDeviceTimeZoneGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDeviceTime = null;
        java.lang.String viewModelDeviceTimeGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAmbientTemperature = null;
        java.lang.String viewModelAmbientTemperatureGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDeviceMAC = null;
        java.lang.String viewModelDeviceMACGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTemperatureCalibrationLabel = null;
        java.lang.String viewModelTemperatureCalibrationLabelGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAmbientTemperatureCalibarationLabel = null;
        java.lang.String viewModelAmbientTemperatureCalibarationLabelGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAmbientTemperatureLabel = null;
        java.lang.String viewModelAmbientTemperatureLabelGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDeviceTemperatureCalibration = null;
        java.lang.String viewModelDeviceTemperatureCalibrationGet = null;
        androidx.databinding.ObservableBoolean viewModelOperationModeVisibility = null;
        boolean viewModelOperationModeVisibilityGet = false;
        int viewModelOperationModeVisibilityViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelDeviceWorkType = null;
        java.lang.String viewModelDeviceWorkTypeGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAmbientTemperatureCalibration = null;
        java.lang.String viewModelAmbientTemperatureCalibrationGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelFirmwareVersion = null;
        java.lang.String viewModelFirmwareVersionGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDeviceTemperature = null;
        java.lang.String viewModelDeviceTemperatureGet = null;

        // Runs for bit 23 or bit 26. With a null entity the three reads are skipped, so
        // hasUserName stays null and connectionTypeStr stays 0.
        if ((dirtyFlags & 0x4800000L) != 0) {

                if (deviceEntity != null) {
                    // read deviceEntity.name
                    deviceEntityName = deviceEntity.getName();
                    // read deviceEntity.hasUserName
                    deviceEntityHasUserName = deviceEntity.hasUserName();
                    // read deviceEntity.connectionTypeStr
                    deviceEntityConnectionTypeStr = deviceEntity.getConnectionTypeStr();
                }

                // safeUnbox turns a null Boolean into false, so a null entity, or a null result
                // from hasUserName(), hides mboundView1 with View.GONE.
                deviceEntityHasUserNameUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(deviceEntityHasUserName);
                if (deviceEntityHasUserNameUnboxed) {
                        // Marks in the local copy which side of the choice was taken: bit 32 for
                        // true and bit 31 for false, as the flag mapping names them.
                        dirtyFlags |= 0x100000000L;
                }
                else {
                        dirtyFlags |= 0x80000000L;
                }

                // read deviceEntity.hasUserName ? View.VISIBLE : View.GONE
                deviceEntityHasUserNameViewVISIBLEViewGONE = ((deviceEntityHasUserNameUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Runs when bit 0, bit 22 or bit 26 is set. With a null view model the field stays null
        // and the text ends up null.
        if ((dirtyFlags & 0x4400001L) != 0) {

                if (viewModel != null) {
                    // read viewModel.deviceRSSI
                    viewModelDeviceRSSI = viewModel.deviceRSSI;
                }

                // Re-registers slot 0 with the current field object, which moves the listener off
                // any old object; a null field leaves the slot empty. Registering before get()
                // means a value set between the two steps still marks bit 0.
                updateRegistration(0, viewModelDeviceRSSI);


                // A null field leaves the text null, so the RSSI view ends up with no text.
                if (viewModelDeviceRSSI != null) {
                    // read viewModel.deviceRSSI.get()
                    viewModelDeviceRSSIGet = viewModelDeviceRSSI.get();
                }
        }
        // Worked example: after deviceRSSI1 is set, the dirty value is 0x2. Then 0x2 & 0x4400002
        // is non-zero, so this block runs, while 0x2 & 0x4400001 is zero, so the RSSI text block
        // is skipped.
        if ((dirtyFlags & 0x4400002L) != 0) {

                if (viewModel != null) {
                    // read viewModel.deviceRSSI1
                    viewModelDeviceRSSI1 = viewModel.deviceRSSI1;
                }

                // Keeps slot 1 listening to whichever ObservableBoolean deviceRSSI1 holds now.
                updateRegistration(1, viewModelDeviceRSSI1);


                if (viewModelDeviceRSSI1 != null) {
                    // read viewModel.deviceRSSI1.get()
                    viewModelDeviceRSSI1Get = viewModelDeviceRSSI1.get();
                }
                // True picks rssi_border and false, including a null field, picks rssi_background.
                // getColorFromResource resolves the colour through the context of RSSI1.
                if (viewModelDeviceRSSI1Get) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }

                // read viewModel.deviceRSSI1 ? @color/rssi_border : @color/rssi_background
                viewModelDeviceRSSI1ViewBackgroundDrawableRssiBorderViewBackgroundDrawableRssiBackground = viewModelDeviceRSSI1Get?getColorFromResource(this.RSSI1, R.color.rssi_border):getColorFromResource(this.RSSI1, R.color.rssi_background);
        }
        if ((dirtyFlags & 0x4400004L) != 0) {

                if (viewModel != null) {
                    // read viewModel.deviceRSSI3
                    viewModelDeviceRSSI3 = viewModel.deviceRSSI3;
                }

                updateRegistration(2, viewModelDeviceRSSI3);


                if (viewModelDeviceRSSI3 != null) {
                    // read viewModel.deviceRSSI3.get()
                    viewModelDeviceRSSI3Get = viewModelDeviceRSSI3.get();
                }
                // Makes the same border or background choice for RSSI3; bits 40 and 39 record the
                // branch in the local copy.
                if (viewModelDeviceRSSI3Get) {
                        dirtyFlags |= 0x10000000000L;
                }
                else {
                        dirtyFlags |= 0x8000000000L;
                }

                // read viewModel.deviceRSSI3 ? @color/rssi_border : @color/rssi_background
                viewModelDeviceRSSI3ViewBackgroundDrawableRssiBorderViewBackgroundDrawableRssiBackground = viewModelDeviceRSSI3Get?getColorFromResource(this.RSSI3, R.color.rssi_border):getColorFromResource(this.RSSI3, R.color.rssi_background);
        }
        if ((dirtyFlags & 0x4400008L) != 0) {

                if (viewModel != null) {
                    // read viewModel.deviceRSSI5
                    viewModelDeviceRSSI5 = viewModel.deviceRSSI5;
                }

                updateRegistration(3, viewModelDeviceRSSI5);


                if (viewModelDeviceRSSI5 != null) {
                    // read viewModel.deviceRSSI5.get()
                    viewModelDeviceRSSI5Get = viewModelDeviceRSSI5.get();
                }
                // Makes the same choice for RSSI5; bits 36 and 35 record the branch.
                if (viewModelDeviceRSSI5Get) {
                        dirtyFlags |= 0x1000000000L;
                }
                else {
                        dirtyFlags |= 0x800000000L;
                }

                // read viewModel.deviceRSSI5 ? @color/rssi_border : @color/rssi_background
                viewModelDeviceRSSI5ViewBackgroundDrawableRssiBorderViewBackgroundDrawableRssiBackground = viewModelDeviceRSSI5Get?getColorFromResource(this.RSSI5, R.color.rssi_border):getColorFromResource(this.RSSI5, R.color.rssi_background);
        }
        // Only bit 22 or bit 26 rebuild the click listeners, because they depend on nothing but
        // the view model object.
        if ((dirtyFlags & 0x4400000L) != 0) {

                // With a null view model both locals stay null, and the two labels lose their
                // click listeners. Otherwise the cached listeners are created if needed and
                // re-pointed through setValue.
                if (viewModel != null) {
                    // read viewModel::temperatureLabelOnClick
                    viewModelTemperatureLabelOnClickAndroidViewViewOnClickListener = (((mViewModelTemperatureLabelOnClickAndroidViewViewOnClickListener == null) ? (mViewModelTemperatureLabelOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelTemperatureLabelOnClickAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::ambientTemperatureLabelOnClick
                    viewModelAmbientTemperatureLabelOnClickAndroidViewViewOnClickListener = (((mViewModelAmbientTemperatureLabelOnClickAndroidViewViewOnClickListener == null) ? (mViewModelAmbientTemperatureLabelOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelAmbientTemperatureLabelOnClickAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        // Reads deviceIP for bit 4, a new view model or a full refresh, registering it in slot 4
        // first.
        if ((dirtyFlags & 0x4400010L) != 0) {

                if (viewModel != null) {
                    // read viewModel.deviceIP
                    viewModelDeviceIP = viewModel.deviceIP;
                }

                updateRegistration(4, viewModelDeviceIP);


                if (viewModelDeviceIP != null) {
                    // read viewModel.deviceIP.get()
                    viewModelDeviceIPGet = viewModelDeviceIP.get();
                }
        }
        // Reads temperatureLabel in slot 5; a null field or view model gives null text.
        if ((dirtyFlags & 0x4400020L) != 0) {

                if (viewModel != null) {
                    // read viewModel.temperatureLabel
                    viewModelTemperatureLabel = viewModel.temperatureLabel;
                }

                updateRegistration(5, viewModelTemperatureLabel);


                if (viewModelTemperatureLabel != null) {
                    // read viewModel.temperatureLabel.get()
                    viewModelTemperatureLabelGet = viewModelTemperatureLabel.get();
                }
        }

        // Bit 25, from the view model's field id 5, joins bits 22 and 26 here. The getter's int is
        // later passed straight to setVisibility, and a null view model leaves 0, which is
        // View.VISIBLE.
        if ((dirtyFlags & 0x6400000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getAmbientTemperatureVisibility()
                    viewModelAmbientTemperatureVisibility = viewModel.getAmbientTemperatureVisibility();
                }
        }
        // Reads deviceName in slot 6; the result goes to deviceDisplayName, not to deviceId.
        if ((dirtyFlags & 0x4400040L) != 0) {

                if (viewModel != null) {
                    // read viewModel.deviceName
                    viewModelDeviceName = viewModel.deviceName;
                }

                updateRegistration(6, viewModelDeviceName);


                if (viewModelDeviceName != null) {
                    // read viewModel.deviceName.get()
                    viewModelDeviceNameGet = viewModelDeviceName.get();
                }
        }

        // Bit 24, from field id 79, joins bits 22 and 26. A null view model leaves 0, so both
        // temperature rows stay visible.
        if ((dirtyFlags & 0x5400000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getTemperatureVisibility()
                    viewModelTemperatureVisibility = viewModel.getTemperatureVisibility();
                }
        }
        // Reads deviceTimeZone in slot 7 for mboundView12.
        if ((dirtyFlags & 0x4400080L) != 0) {

                if (viewModel != null) {
                    // read viewModel.deviceTimeZone
                    viewModelDeviceTimeZone = viewModel.deviceTimeZone;
                }

                updateRegistration(7, viewModelDeviceTimeZone);


                if (viewModelDeviceTimeZone != null) {
                    // read viewModel.deviceTimeZone.get()
                    viewModelDeviceTimeZoneGet = viewModelDeviceTimeZone.get();
                }
        }
        // Reads deviceTime in slot 8 for mboundView13.
        if ((dirtyFlags & 0x4400100L) != 0) {

                if (viewModel != null) {
                    // read viewModel.deviceTime
                    viewModelDeviceTime = viewModel.deviceTime;
                }

                updateRegistration(8, viewModelDeviceTime);


                if (viewModelDeviceTime != null) {
                    // read viewModel.deviceTime.get()
                    viewModelDeviceTimeGet = viewModelDeviceTime.get();
                }
        }
        // Reads ambientTemperature in slot 9 for the deviceAmbientTemperature view.
        if ((dirtyFlags & 0x4400200L) != 0) {

                if (viewModel != null) {
                    // read viewModel.ambientTemperature
                    viewModelAmbientTemperature = viewModel.ambientTemperature;
                }

                updateRegistration(9, viewModelAmbientTemperature);


                if (viewModelAmbientTemperature != null) {
                    // read viewModel.ambientTemperature.get()
                    viewModelAmbientTemperatureGet = viewModelAmbientTemperature.get();
                }
        }
        // Reads deviceMAC in slot 10.
        if ((dirtyFlags & 0x4400400L) != 0) {

                if (viewModel != null) {
                    // read viewModel.deviceMAC
                    viewModelDeviceMAC = viewModel.deviceMAC;
                }

                updateRegistration(10, viewModelDeviceMAC);


                if (viewModelDeviceMAC != null) {
                    // read viewModel.deviceMAC.get()
                    viewModelDeviceMACGet = viewModelDeviceMAC.get();
                }
        }
        // Reads temperatureCalibrationLabel in slot 11 for mboundView27.
        if ((dirtyFlags & 0x4400800L) != 0) {

                if (viewModel != null) {
                    // read viewModel.temperatureCalibrationLabel
                    viewModelTemperatureCalibrationLabel = viewModel.temperatureCalibrationLabel;
                }

                updateRegistration(11, viewModelTemperatureCalibrationLabel);


                if (viewModelTemperatureCalibrationLabel != null) {
                    // read viewModel.temperatureCalibrationLabel.get()
                    viewModelTemperatureCalibrationLabelGet = viewModelTemperatureCalibrationLabel.get();
                }
        }
        // Reads ambientTemperatureCalibarationLabel in slot 12 for mboundView30.
        if ((dirtyFlags & 0x4401000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.ambientTemperatureCalibarationLabel
                    viewModelAmbientTemperatureCalibarationLabel = viewModel.ambientTemperatureCalibarationLabel;
                }

                updateRegistration(12, viewModelAmbientTemperatureCalibarationLabel);


                if (viewModelAmbientTemperatureCalibarationLabel != null) {
                    // read viewModel.ambientTemperatureCalibarationLabel.get()
                    viewModelAmbientTemperatureCalibarationLabelGet = viewModelAmbientTemperatureCalibarationLabel.get();
                }
        }
        // Reads deviceRSSI2 in slot 13 and picks its bar colour; bits 34 and 33 record the branch.
        if ((dirtyFlags & 0x4402000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.deviceRSSI2
                    viewModelDeviceRSSI2 = viewModel.deviceRSSI2;
                }

                updateRegistration(13, viewModelDeviceRSSI2);


                if (viewModelDeviceRSSI2 != null) {
                    // read viewModel.deviceRSSI2.get()
                    viewModelDeviceRSSI2Get = viewModelDeviceRSSI2.get();
                }
                if (viewModelDeviceRSSI2Get) {
                        dirtyFlags |= 0x400000000L;
                }
                else {
                        dirtyFlags |= 0x200000000L;
                }

                // read viewModel.deviceRSSI2 ? @color/rssi_border : @color/rssi_background
                viewModelDeviceRSSI2ViewBackgroundDrawableRssiBorderViewBackgroundDrawableRssiBackground = viewModelDeviceRSSI2Get?getColorFromResource(this.RSSI2, R.color.rssi_border):getColorFromResource(this.RSSI2, R.color.rssi_background);
        }
        // Reads deviceRSSI4 in slot 14 and picks its bar colour; bits 38 and 37 record the branch.
        if ((dirtyFlags & 0x4404000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.deviceRSSI4
                    viewModelDeviceRSSI4 = viewModel.deviceRSSI4;
                }

                updateRegistration(14, viewModelDeviceRSSI4);


                if (viewModelDeviceRSSI4 != null) {
                    // read viewModel.deviceRSSI4.get()
                    viewModelDeviceRSSI4Get = viewModelDeviceRSSI4.get();
                }
                if (viewModelDeviceRSSI4Get) {
                        dirtyFlags |= 0x4000000000L;
                }
                else {
                        dirtyFlags |= 0x2000000000L;
                }

                // read viewModel.deviceRSSI4 ? @color/rssi_border : @color/rssi_background
                viewModelDeviceRSSI4ViewBackgroundDrawableRssiBorderViewBackgroundDrawableRssiBackground = viewModelDeviceRSSI4Get?getColorFromResource(this.RSSI4, R.color.rssi_border):getColorFromResource(this.RSSI4, R.color.rssi_background);
        }
        // Reads ambientTemperatureLabel in slot 15 for mboundView23.
        if ((dirtyFlags & 0x4408000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.ambientTemperatureLabel
                    viewModelAmbientTemperatureLabel = viewModel.ambientTemperatureLabel;
                }

                updateRegistration(15, viewModelAmbientTemperatureLabel);


                if (viewModelAmbientTemperatureLabel != null) {
                    // read viewModel.ambientTemperatureLabel.get()
                    viewModelAmbientTemperatureLabelGet = viewModelAmbientTemperatureLabel.get();
                }
        }
        // Reads deviceTemperatureCalibration in slot 16.
        if ((dirtyFlags & 0x4410000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.deviceTemperatureCalibration
                    viewModelDeviceTemperatureCalibration = viewModel.deviceTemperatureCalibration;
                }

                updateRegistration(16, viewModelDeviceTemperatureCalibration);


                if (viewModelDeviceTemperatureCalibration != null) {
                    // read viewModel.deviceTemperatureCalibration.get()
                    viewModelDeviceTemperatureCalibrationGet = viewModelDeviceTemperatureCalibration.get();
                }
        }

        // The getter's result is registered in slot 17 as an observable. Both a property
        // notification on the view model (field id 48) and a set on the returned ObservableBoolean
        // lead here through bit 17.
        if ((dirtyFlags & 0x4420000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getOperationModeVisibility()
                    viewModelOperationModeVisibility = viewModel.getOperationModeVisibility();
                }

                updateRegistration(17, viewModelOperationModeVisibility);


                if (viewModelOperationModeVisibility != null) {
                    // read viewModel.getOperationModeVisibility().get()
                    viewModelOperationModeVisibilityGet = viewModelOperationModeVisibility.get();
                }
                // True gives View.VISIBLE, and false gives View.GONE for mboundView14, including
                // when the getter returns null or the view model is null.
                if (viewModelOperationModeVisibilityGet) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }

                // read viewModel.getOperationModeVisibility().get() ? View.VISIBLE : View.GONE
                viewModelOperationModeVisibilityViewVISIBLEViewGONE = ((viewModelOperationModeVisibilityGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Reads deviceWorkType in slot 18.
        if ((dirtyFlags & 0x4440000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.deviceWorkType
                    viewModelDeviceWorkType = viewModel.deviceWorkType;
                }

                updateRegistration(18, viewModelDeviceWorkType);


                if (viewModelDeviceWorkType != null) {
                    // read viewModel.deviceWorkType.get()
                    viewModelDeviceWorkTypeGet = viewModelDeviceWorkType.get();
                }
        }
        // Reads ambientTemperatureCalibration in slot 19.
        if ((dirtyFlags & 0x4480000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.ambientTemperatureCalibration
                    viewModelAmbientTemperatureCalibration = viewModel.ambientTemperatureCalibration;
                }

                updateRegistration(19, viewModelAmbientTemperatureCalibration);


                if (viewModelAmbientTemperatureCalibration != null) {
                    // read viewModel.ambientTemperatureCalibration.get()
                    viewModelAmbientTemperatureCalibrationGet = viewModelAmbientTemperatureCalibration.get();
                }
        }
        // Reads firmwareVersion in slot 20; it is shown in the deviceSoftwareVersion view.
        if ((dirtyFlags & 0x4500000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.firmwareVersion
                    viewModelFirmwareVersion = viewModel.firmwareVersion;
                }

                updateRegistration(20, viewModelFirmwareVersion);


                if (viewModelFirmwareVersion != null) {
                    // read viewModel.firmwareVersion.get()
                    viewModelFirmwareVersionGet = viewModelFirmwareVersion.get();
                }
        }
        // Reads deviceTemperature in slot 21, the last observable slot before the view model's own
        // slot 22.
        if ((dirtyFlags & 0x4600000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.deviceTemperature
                    viewModelDeviceTemperature = viewModel.deviceTemperature;
                }

                updateRegistration(21, viewModelDeviceTemperature);


                if (viewModelDeviceTemperature != null) {
                    // read viewModel.deviceTemperature.get()
                    viewModelDeviceTemperatureGet = viewModelDeviceTemperature.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x4400001L) != 0) {
                // Views are written only after every value has been read, each under the same mask
                // as its read, so a view is written exactly when its value was just recomputed.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.RSSI, viewModelDeviceRSSIGet);
        }
        if ((dirtyFlags & 0x4400002L) != 0) {
                // convertColorToDrawable wraps the chosen colour int in a ColorDrawable before it
                // becomes the background of RSSI1.
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.RSSI1, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelDeviceRSSI1ViewBackgroundDrawableRssiBorderViewBackgroundDrawableRssiBackground));
        }
        if ((dirtyFlags & 0x4402000L) != 0) {
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.RSSI2, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelDeviceRSSI2ViewBackgroundDrawableRssiBorderViewBackgroundDrawableRssiBackground));
        }
        if ((dirtyFlags & 0x4400004L) != 0) {
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.RSSI3, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelDeviceRSSI3ViewBackgroundDrawableRssiBorderViewBackgroundDrawableRssiBackground));
        }
        if ((dirtyFlags & 0x4404000L) != 0) {
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.RSSI4, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelDeviceRSSI4ViewBackgroundDrawableRssiBorderViewBackgroundDrawableRssiBackground));
        }
        if ((dirtyFlags & 0x4400008L) != 0) {
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.RSSI5, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelDeviceRSSI5ViewBackgroundDrawableRssiBorderViewBackgroundDrawableRssiBackground));
        }
        if ((dirtyFlags & 0x4400000L) != 0) {
                // A null listener here removes any earlier click listener from the label.
                this.ambientTemperatureLabelSet.setOnClickListener(viewModelAmbientTemperatureLabelOnClickAndroidViewViewOnClickListener);
                this.temperatureLabelSet.setOnClickListener(viewModelTemperatureLabelOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x4400200L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceAmbientTemperature, viewModelAmbientTemperatureGet);
        }
        if ((dirtyFlags & 0x4480000L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceAmbientTemperatureCalibration, viewModelAmbientTemperatureCalibrationGet);
        }
        if ((dirtyFlags & 0x4800000L) != 0) {
                // setText(int) treats connectionTypeStr as a string resource id rather than as
                // text, unlike the String setters around it.
                this.deviceConnectionType.setText(deviceEntityConnectionTypeStr);
                // The entity's name goes to the deviceId view, while the view model's deviceName
                // goes to deviceDisplayName.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceId, deviceEntityName);
                this.mboundView1.setVisibility(deviceEntityHasUserNameViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x4400040L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceDisplayName, viewModelDeviceNameGet);
        }
        if ((dirtyFlags & 0x4400010L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceIP, viewModelDeviceIPGet);
        }
        if ((dirtyFlags & 0x4400400L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceMAC, viewModelDeviceMACGet);
        }
        if ((dirtyFlags & 0x4500000L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceSoftwareVersion, viewModelFirmwareVersionGet);
        }
        if ((dirtyFlags & 0x4600000L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceTemperature, viewModelDeviceTemperatureGet);
        }
        if ((dirtyFlags & 0x4410000L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceTemperatureCalibration, viewModelDeviceTemperatureCalibrationGet);
        }
        if ((dirtyFlags & 0x4440000L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceWorkType, viewModelDeviceWorkTypeGet);
        }
        if ((dirtyFlags & 0x4400080L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, viewModelDeviceTimeZoneGet);
        }
        if ((dirtyFlags & 0x4400100L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, viewModelDeviceTimeGet);
        }
        if ((dirtyFlags & 0x4420000L) != 0) {
                this.mboundView14.setVisibility(viewModelOperationModeVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x5400000L) != 0) {
                // One visibility value drives both mboundView17 and mboundView25.
                this.mboundView17.setVisibility(viewModelTemperatureVisibility);
                this.mboundView25.setVisibility(viewModelTemperatureVisibility);
        }
        if ((dirtyFlags & 0x4400020L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView19, viewModelTemperatureLabelGet);
        }
        if ((dirtyFlags & 0x6400000L) != 0) {
                // One visibility value drives both mboundView21 and mboundView28.
                this.mboundView21.setVisibility(viewModelAmbientTemperatureVisibility);
                this.mboundView28.setVisibility(viewModelAmbientTemperatureVisibility);
        }
        if ((dirtyFlags & 0x4408000L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView23, viewModelAmbientTemperatureLabelGet);
        }
        if ((dirtyFlags & 0x4400800L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView27, viewModelTemperatureCalibrationLabelGet);
        }
        if ((dirtyFlags & 0x4401000L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView30, viewModelAmbientTemperatureCalibarationLabelGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Set by setValue during executeBindings and read on every click; it follows whichever
         * view model was bound last.
         */
        private DeviceInfoViewModel value;
        /**
         * Returns null for a null view model, so the caller installs no listener; otherwise it
         * returns itself. That return lets executeBindings chain creation, update and use in a
         * single expression.
         */
        public OnClickListenerImpl setValue(DeviceInfoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to the view model's temperatureLabelOnClick.
            this.value.temperatureLabelOnClick(arg0); 
        }
    }
    /**
     * Works like OnClickListenerImpl, but its onClick goes to ambientTemperatureLabelOnClick.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private DeviceInfoViewModel value;
        public OnClickListenerImpl1 setValue(DeviceInfoViewModel value) {
            this.value = value;
            // A null view model gives back null, so the ambient temperature label gets no click
            // listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to the view model's ambientTemperatureLabelOnClick.
            this.value.ambientTemperatureLabelOnClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.deviceRSSI
        flag 1 (0x2L): viewModel.deviceRSSI1
        flag 2 (0x4L): viewModel.deviceRSSI3
        flag 3 (0x8L): viewModel.deviceRSSI5
        flag 4 (0x10L): viewModel.deviceIP
        flag 5 (0x20L): viewModel.temperatureLabel
        flag 6 (0x40L): viewModel.deviceName
        flag 7 (0x80L): viewModel.deviceTimeZone
        flag 8 (0x100L): viewModel.deviceTime
        flag 9 (0x200L): viewModel.ambientTemperature
        flag 10 (0x400L): viewModel.deviceMAC
        flag 11 (0x800L): viewModel.temperatureCalibrationLabel
        flag 12 (0x1000L): viewModel.ambientTemperatureCalibarationLabel
        flag 13 (0x2000L): viewModel.deviceRSSI2
        flag 14 (0x4000L): viewModel.deviceRSSI4
        flag 15 (0x8000L): viewModel.ambientTemperatureLabel
        flag 16 (0x10000L): viewModel.deviceTemperatureCalibration
        flag 17 (0x20000L): viewModel.getOperationModeVisibility()
        flag 18 (0x40000L): viewModel.deviceWorkType
        flag 19 (0x80000L): viewModel.ambientTemperatureCalibration
        flag 20 (0x100000L): viewModel.firmwareVersion
        flag 21 (0x200000L): viewModel.deviceTemperature
        flag 22 (0x400000L): viewModel
        flag 23 (0x800000L): deviceEntity
        flag 24 (0x1000000L): viewModel.getTemperatureVisibility()
        flag 25 (0x2000000L): viewModel.getAmbientTemperatureVisibility()
        flag 26 (0x4000000L): null
        flag 27 (0x8000000L): viewModel.getOperationModeVisibility().get() ? View.VISIBLE : View.GONE
        flag 28 (0x10000000L): viewModel.getOperationModeVisibility().get() ? View.VISIBLE : View.GONE
        flag 29 (0x20000000L): viewModel.deviceRSSI1 ? @color/rssi_border : @color/rssi_background
        flag 30 (0x40000000L): viewModel.deviceRSSI1 ? @color/rssi_border : @color/rssi_background
        flag 31 (0x80000000L): deviceEntity.hasUserName ? View.VISIBLE : View.GONE
        flag 32 (0x100000000L): deviceEntity.hasUserName ? View.VISIBLE : View.GONE
        flag 33 (0x200000000L): viewModel.deviceRSSI2 ? @color/rssi_border : @color/rssi_background
        flag 34 (0x400000000L): viewModel.deviceRSSI2 ? @color/rssi_border : @color/rssi_background
        flag 35 (0x800000000L): viewModel.deviceRSSI5 ? @color/rssi_border : @color/rssi_background
        flag 36 (0x1000000000L): viewModel.deviceRSSI5 ? @color/rssi_border : @color/rssi_background
        flag 37 (0x2000000000L): viewModel.deviceRSSI4 ? @color/rssi_border : @color/rssi_background
        flag 38 (0x4000000000L): viewModel.deviceRSSI4 ? @color/rssi_border : @color/rssi_background
        flag 39 (0x8000000000L): viewModel.deviceRSSI3 ? @color/rssi_border : @color/rssi_background
        flag 40 (0x10000000000L): viewModel.deviceRSSI3 ? @color/rssi_border : @color/rssi_background
    flag mapping end*/
}
