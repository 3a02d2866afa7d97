/*
 * Keeps the proxy settings screen in step with a SettingsProxyViewModel: the text of its
 * mProxyName field fills the edit text, its mProxyWatcher is attached to that edit text, and a
 * button click calls onSave on the view model. Changes are recorded as bits in mDirtyFlags by
 * setViewModel and by the two observed slots reported through onFieldChange. executeBindings later
 * clears the bits and rewrites only the views those bits touch. Bit 0x8 stands for a full refresh
 * and is set by invalidateAll, which the constructor calls so that the first pass wires every
 * view.
 */
package com.galroto.wifi.lifebooster.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SettingsProxyFragBindingImpl extends SettingsProxyFragBinding implements com.galroto.wifi.lifebooster.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback28;

    /**
     * Finds 3 views under root, which the private constructor casts as the root LinearLayout at
     * index 0, the edit text at 1 and the button at 2.
     */
    public SettingsProxyFragBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SettingsProxyFragBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed slots: slot 0 holds mProxyName and slot 1 holds the view
        // model.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[2]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.settingsProxyButton.setTag(null);
        this.settingsProxyProjectNameText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback28 = new com.galroto.wifi.lifebooster.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so older bits are dropped; 0x8 alone passes every mask
                // tested in executeBindings (0xb, 0x8 and 0xa).
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change bit is waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 85 goes to setView and 86 to setViewModel; any other id returns false, telling the
        // caller this layout has no such variable.
        if (85 == variableId) {
            setView((com.galroto.wifi.lifebooster.settings.proxy.SettingsProxyFragment) variable);
        }
        else if (86 == variableId) {
            setViewModel((com.galroto.wifi.lifebooster.settings.proxy.SettingsProxyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable com.galroto.wifi.lifebooster.settings.proxy.SettingsProxyFragment View) {
        // Only stores the fragment: it sets no dirty bit and requests no rebind, and
        // executeBindings never reads mView.
        this.mView = View;
    }
    @Override
    public void setViewModel(@Nullable com.galroto.wifi.lifebooster.settings.proxy.SettingsProxyViewModel ViewModel) {
        // Points observer slot 1 at the new view model, or at nothing when it is null.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Uses 86, the same id that setVariable routes to setViewModel.
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration; returning true reports that
        // a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMProxyName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModel((com.galroto.wifi.lifebooster.settings.proxy.SettingsProxyViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMProxyName(androidx.databinding.ObservableField<java.lang.String> mProxyName, int fieldId) {
        // Reacts only to a whole-object change (BR._all); any other property id is ignored and
        // returns false.
        if (fieldId == com.galroto.wifi.lifebooster.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.galroto.wifi.lifebooster.settings.proxy.SettingsProxyViewModel ViewModel, int fieldId) {
        if (fieldId == com.galroto.wifi.lifebooster.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives while views are
            // being written sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tmpMProxyNameGet = null;
        com.galroto.wifi.lifebooster.settings.proxy.SettingsProxyViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> mProxyName = null;
        android.text.TextWatcher viewModelMProxyWatcher = null;

        // 0xb means a full refresh, a new view model or a new name. Example: setViewModel after
        // construction leaves 0x8|0x2 = 0xa, so this block, the click listener, the text and the
        // watcher all run; a later mProxyName change sets only 0x1, so only the text is reread and
        // set.
        if ((dirtyFlags & 0xbL) != 0) {



                if (viewModel != null) {
                    // read viewModel.mProxyName
                    mProxyName = viewModel.mProxyName;
                }
                // Points slot 0 at the current view model's field, or clears it when there is
                // none, so later changes to that field arrive in onFieldChange as slot 0.
                updateRegistration(0, mProxyName);


                // With no view model or no field, tmpMProxyNameGet stays null and the edit text is
                // set to null.
                if (mProxyName != null) {
                    // read viewModel.mProxyName.get()
                    tmpMProxyNameGet = mProxyName.get();
                }
                // The watcher is fetched only on a full refresh or a new view model, not when just
                // the name changed.
                if (((dirtyFlags & 0xaL) != 0) && (viewModel != null)) {
                    // read com.galroto.wifi.lifebooster.settings.proxy.SettingsProxyViewModel.mProxyWatcher(viewModel)
                    viewModelMProxyWatcher = viewModel.mProxyWatcher();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Set only on a full refresh, because mCallback28 never changes after construction.
            this.settingsProxyButton.setOnClickListener(mCallback28);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.settingsProxyProjectNameText, tmpMProxyNameGet);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Skipped when only mProxyName changed (0x1 & 0xa = 0), so text updates do not attach
            // the watcher again.
            this.settingsProxyProjectNameText.addTextChangedListener(viewModelMProxyWatcher);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.galroto.wifi.lifebooster.settings.proxy.SettingsProxyViewModel viewModel = mViewModel;



        // mViewModel was read once into a local so the check and the call use the same object;
        // with no view model the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onSave();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mProxyName
        flag 1 (0x2L): viewModel
    flag mapping end*/
}
