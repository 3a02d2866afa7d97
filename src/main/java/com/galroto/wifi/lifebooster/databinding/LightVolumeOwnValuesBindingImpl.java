/*
 * Binds an own-light-colors view model to a card that holds a name field, a save button and a
 * light volume widget, and keeps them in step both ways. Setting the view model, or a change
 * reported by it or by its presetName field, sets bits in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits and pushes only the values whose bits are set.
 * Text typed into the name field flows back into presetName through the inverse listener. Bit 0x1
 * means presetName changed, 0x2 the view model changed, 0x4 canAddNewColor changed, and 0x8 a full
 * invalidation.
 */
package com.galroto.wifi.lifebooster.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.galroto.wifi.lifebooster.R;

public class LightVolumeOwnValuesBindingImpl extends LightVolumeOwnValuesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the volume widget's id to slot 3 of the bindings array so that mapBindings finds it
        // by id. Slots 0 to 2 hold the root, the name field and the save button.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.light_volume_own_light_volume_widget, 3);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    // listeners
    private OnClickListenerImpl mViewModelOnSaveClickAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener lightVolumeOwnNameandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the name field's text changes and copies that text into viewModel.presetName.
        // The edit is dropped when the view model or its presetName field is null. Setting
        // presetName can make the field report a change, which sets bit 0x1 and rebinds the text.
        @Override
        public void onChange() {
            // Inverse of viewModel.presetName.get()
            //         is viewModel.presetName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(lightVolumeOwnName);
            // localize variables for thread safety
            // viewModel.presetName != null
            boolean viewModelPresetNameJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.presetName
            androidx.databinding.ObservableField<java.lang.String> viewModelPresetName = null;
            // viewModel
            com.galroto.wifi.lifebooster.light.colors.ui.viewmodel.OwnLightColorsViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPresetName = viewModel.presetName;

                viewModelPresetNameJavaLangObjectNull = (viewModelPresetName) != (null);
                if (viewModelPresetNameJavaLangObjectNull) {




                    viewModelPresetName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings gathers four views into the array for the private constructor: the root, the
     * tagged name field and save button, and the widget found by id.
     */
    public LightVolumeOwnValuesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LightVolumeOwnValuesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots. Slot 0 watches presetName and slot 1 the view
        // model, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.galroto.wifi.lifebooster.common.ui.widget.light.view.widget.LightVolumeWidget) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.Button) bindings[2]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.lightVolumeOwnName.setTag(null);
        this.lightVolumeOwnSave.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with only bit 0x8 set. Every mask in executeBindings includes 0x8, so the first
        // pass binds every value and attaches the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one raised by a field change that has not
            // been bound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 86: viewModel
        if (86 == variableId) {
            // 86 is the only variable id accepted; any other id returns false so the caller knows
            // this layout does not take it.
            setViewModel((com.galroto.wifi.lifebooster.light.colors.ui.viewmodel.OwnLightColorsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galroto.wifi.lifebooster.light.colors.ui.viewmodel.OwnLightColorsViewModel ViewModel) {
        // Moves slot 1's observer onto the new view model, so that property changes reported by it
        // reach onChangeViewModel.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Example: 0x2 meets masks 0xb, 0xe and 0xa, so the text, the button state and the
            // click listener are rebound. It does not meet 0x8 alone, so the text watcher is not
            // attached again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes change reports by slot, with 0 for presetName and 1 for the view model. Returning
        // true tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPresetName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModel((com.galroto.wifi.lifebooster.light.colors.ui.viewmodel.OwnLightColorsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPresetName(androidx.databinding.ObservableField<java.lang.String> ViewModelPresetName, int fieldId) {
        // 0: any property
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.galroto.wifi.lifebooster.light.colors.ui.viewmodel.OwnLightColorsViewModel ViewModel, int fieldId) {
        // 0: any property, 13: canAddNewColor
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change that arrives during the pass sets
        // fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPresetNameGet = null;
        android.view.View.OnClickListener viewModelOnSaveClickAndroidViewViewOnClickListener = null;
        boolean viewModelCanAddNewColor = false;
        int viewModelGetCanAddNewColorColorDefaultGreenColorFeatureDisabled = 0;
        int viewModelGetCanAddNewColorVISIBLEGONE = 0;
        com.galroto.wifi.lifebooster.light.colors.ui.viewmodel.OwnLightColorsViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelPresetName = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xb is 0x1|0x2|0x8, so the name text is re-read when presetName changes, when the
            // view model changes, or on a full invalidation.
            if ((dirtyFlags & 0xbL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.presetName
                        viewModelPresetName = viewModel.presetName;
                    }
                    // Re-registers slot 0 on the current presetName field in each pass, so after a
                    // view model swap only the new field's changes arrive. A null field leaves the
                    // name text null.
                    updateRegistration(0, viewModelPresetName);


                    if (viewModelPresetName != null) {
                        // read viewModel.presetName.get()
                        viewModelPresetNameGet = viewModelPresetName.get();
                    }
            }
            // 0xe is 0x2|0x4|0x8. With a null view model, canAddNewColor stays false and the
            // button is hidden.
            if ((dirtyFlags & 0xeL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.canAddNewColor
                        viewModelCanAddNewColor = viewModel.getCanAddNewColor();
                    }
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelCanAddNewColor) {
                            // These higher bits record the chosen branch in the local copy only;
                            // mDirtyFlags is not changed.
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }
                    // Example: canAddNewColor true gives an enabled, VISIBLE button with
                    // colorDefaultGreen text. False gives a disabled, GONE button with
                    // colorFeatureDisabled text.
                    if(viewModelCanAddNewColor) {

                            viewModelGetCanAddNewColorColorDefaultGreenColorFeatureDisabled = getColorFromResource(lightVolumeOwnSave, R.color.colorDefaultGreen);
                    }
                    else {

                            viewModelGetCanAddNewColorColorDefaultGreenColorFeatureDisabled = getColorFromResource(lightVolumeOwnSave, R.color.colorFeatureDisabled);
                    }
                    viewModelGetCanAddNewColorVISIBLEGONE = viewModelCanAddNewColor ? android.view.View.VISIBLE : android.view.View.GONE;
            }

                // 0xa is 0x2|0x8, because the click listener depends only on which view model is
                // bound, not on its fields.
                if ((dirtyFlags & 0xaL) != 0) {



                    // With a null view model the listener stays null, so the button's click
                    // listener is cleared.
                    if (viewModel != null) {
                        // read viewModel.onSaveClick(view)
                        viewModelOnSaveClickAndroidViewViewOnClickListener = (((mViewModelOnSaveClickAndroidViewViewOnClickListener == null) ? (mViewModelOnSaveClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnSaveClickAndroidViewViewOnClickListener).setValue(viewModel));
                    }
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lightVolumeOwnName, viewModelPresetNameGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The watcher is attached only on full invalidation because it does not depend on the
            // view model; it reads mViewModel each time the text changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.lightVolumeOwnName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, lightVolumeOwnNameandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.lightVolumeOwnSave.setOnClickListener(viewModelOnSaveClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.lightVolumeOwnSave.setEnabled(viewModelCanAddNewColor);
            this.lightVolumeOwnSave.setTextColor(viewModelGetCanAddNewColorColorDefaultGreenColorFeatureDisabled);
            this.lightVolumeOwnSave.setVisibility(viewModelGetCanAddNewColorVISIBLEGONE);
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.galroto.wifi.lifebooster.light.colors.ui.viewmodel.OwnLightColorsViewModel value;
        public OnClickListenerImpl setValue(com.galroto.wifi.lifebooster.light.colors.ui.viewmodel.OwnLightColorsViewModel value) {
            this.value = value;
            // Returns null for a null view model, so the caller sets no listener on the button.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to whichever view model setValue stored last.
            this.value.onSaveClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
