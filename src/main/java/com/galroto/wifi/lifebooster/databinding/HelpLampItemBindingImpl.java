/*
 * Binds one help entry. The view model's observable content string is shown in a TextView, and
 * text edits in that TextView are written back into the same field. A click on the root
 * RelativeLayout calls helpItemClicked on the view model. Two observables are tracked: content is
 * local field 0 with dirty bit 0x1, and the view model is field 1 with bit 0x2. Bit 0x4 comes only
 * from invalidateAll. executeBindings clears the bits, re-registers content and pushes its value
 * into the TextView; on a full invalidate it also attaches the text watcher and click callback.
 */
package com.galroto.wifi.lifebooster.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HelpLampItemBindingImpl extends HelpLampItemBinding implements com.galroto.wifi.lifebooster.generated.callback.OnClickListener.Listener {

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
    private final android.widget.RelativeLayout mboundView0;
    // callback
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * Reverse direction: runs when the TextView's text changes and copies the text into
     * viewModel.content. It does nothing when the view model or its content field is null. The set
     * then reports field 0, which marks bit 0x1 and schedules a rebind of the text.
     */
    private androidx.databinding.InverseBindingListener contentandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.content.get()
            //         is viewModel.content.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(content);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.galroto.wifi.lifebooster.help.lamp.HelpLampItemViewModel viewModel = mViewModel;
            // viewModel.content != null
            boolean viewModelContentJavaLangObjectNull = false;
            // viewModel.content
            androidx.databinding.ObservableField<java.lang.String> viewModelContent = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelContent = viewModel.content;

                viewModelContentJavaLangObjectNull = (viewModelContent) != (null);
                if (viewModelContentJavaLangObjectNull) {

                    viewModelContent.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Starts with every bit set, so hasPendingBindings is true at first; the constructor's
     * invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public HelpLampItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 2 slots are mapped: slot 0 is the root RelativeLayout and slot 1 the content TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private HelpLampItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Local field count 2: slot 0 for the content field, slot 1 for the view model.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            );
        this.content.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.galroto.wifi.lifebooster.generated.callback.OnClickListener(this, 1);
        // The callback built above sends clicks to _internalCallbackOnClick with source id 1;
        // invalidating after it exists lets the first bind attach it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit that attaches listeners and also lies within the 0x7 mask,
                // so a full invalidate rebinds the text and the listeners together.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
            setViewModel((com.galroto.wifi.lifebooster.help.lamp.HelpLampItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galroto.wifi.lifebooster.help.lamp.HelpLampItemViewModel ViewModel) {
        // Registers the view model as slot 1; slot 0 stays on the old content field until
        // executeBindings reads content from the new model.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Case numbers follow the registration slots: 0 is content, 1 is the view model.
                return onChangeViewModelContent((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModel((com.galroto.wifi.lifebooster.help.lamp.HelpLampItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelContent(androidx.databinding.ObservableField<java.lang.String> ViewModelContent, int fieldId) {
        // A set on the ObservableField reports fieldId 0 and marks bit 0x1, which refreshes the
        // text but does not reattach listeners.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.galroto.wifi.lifebooster.help.lamp.HelpLampItemViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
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
            // Copy and clear inside the lock, so changes made while binding set new bits and lead
            // to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelContentGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelContent = null;
        com.galroto.wifi.lifebooster.help.lamp.HelpLampItemViewModel viewModel = mViewModel;

        // 0x7 covers content, view model and full invalidate; for a content change dirtyFlags is
        // 0x1, 0x1 & 0x7 is 1 so the text is re-read, while 0x1 & 0x4 is 0 so the listeners are
        // left alone.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.content
                    viewModelContent = viewModel.content;
                }
                // Re-registered on every pass, so a replaced view model moves the listener to its
                // own content field, or removes it when there is none.
                updateRegistration(0, viewModelContent);

                if (viewModelContent != null) {
                    // read viewModel.content.get()
                    viewModelContentGet = viewModelContent.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Null reaches setText when there is no view model or no content field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.content, viewModelContentGet);
        }
        // Runs only after invalidateAll, so the watcher and click listener are set once per full
        // bind, not on every text update.
        if ((dirtyFlags & 0x4L) != 0) {
            // The three null callbacks leave only the inverse listener, which carries text edits
            // back through contentandroidTextAttrChanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.content, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, contentandroidTextAttrChanged);
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.galroto.wifi.lifebooster.help.lamp.HelpLampItemViewModel viewModel = mViewModel;

        // sourceId is not checked because mCallback1 is the only callback; mViewModel is read at
        // click time, so a click while no view model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.helpItemClicked();
        }
    }
    // flag mapping
    //   bitFlag: {0x1L: viewModel.content, 0x2L: viewModel}
}
