/*
 * Two-way binds the error reporting form to an ErrorRaportingViewModel. The model's selectedEmail
 * and errorDescription ObservableFields fill the two EditTexts, and typing in them writes back
 * through text watchers. The button's click goes to the model's sendReport. Each observable source
 * has a registration slot and a dirty bit. onFieldChange and setViewModel set bits, and
 * executeBindings reads and clears them, recomputes only the values whose bits are set, and pushes
 * them to the views.
 */
package com.galroto.wifi.lifebooster.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galroto.wifi.lifebooster.R;

public class FragmentErrorRaportingBindingImpl extends FragmentErrorRaportingBinding {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with only an id take slots 4 to 7. The button, description and email views fill
        // slots 1 to 3 from their binding tags, and slot 0 is the root, which is why mapBindings
        // is asked for 8 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.deviceSelect, 4);
        sViewsWithIds.put(R.id.labelProblemDescription, 5);
        sViewsWithIds.put(R.id.deviceSelectLabel, 6);
        sViewsWithIds.put(R.id.labelEmailSelect, 7);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    // listeners
    @Nullable
    private FragmentErrorRaportingBindingImpl.OnClickListenerImpl mViewModelSendReportAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener emailSelectedandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Fires after each edit of emailSelected and copies its text into viewModel.selectedEmail.
        // If the model or its field is null, the edit is dropped silently. Setting the field
        // reaches registration 0, which raises bit 0x1 and leads to another pass.
        @Override
        public void onChange() {
            // Inverse of viewModel.selectedEmail.get()
            //         is viewModel.selectedEmail.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(emailSelected);
            // localize variables for thread safety
            // viewModel.selectedEmail
            androidx.databinding.ObservableField<java.lang.String> viewModelSelectedEmail = null;
            // viewModel
            com.galroto.wifi.lifebooster.raporting.viewmodel.ErrorRaportingViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.selectedEmail != null
            boolean viewModelSelectedEmailJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSelectedEmail = viewModel.selectedEmail;

                viewModelSelectedEmailJavaLangObjectNull = (viewModelSelectedEmail) != (null);
                if (viewModelSelectedEmailJavaLangObjectNull) {




                    viewModelSelectedEmail.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Mirror of the email listener for problemDescription and viewModel.errorDescription, with the
     * same silent drop when either is null.
     */
    private androidx.databinding.InverseBindingListener problemDescriptionandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.errorDescription.get()
            //         is viewModel.errorDescription.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(problemDescription);
            // localize variables for thread safety
            // viewModel.errorDescription
            androidx.databinding.ObservableField<java.lang.String> viewModelErrorDescription = null;
            // viewModel
            com.galroto.wifi.lifebooster.raporting.viewmodel.ErrorRaportingViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.errorDescription != null
            boolean viewModelErrorDescriptionJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelErrorDescription = viewModel.errorDescription;

                viewModelErrorDescriptionJavaLangObjectNull = (viewModelErrorDescription) != (null);
                if (viewModelErrorDescriptionJavaLangObjectNull) {




                    viewModelErrorDescription.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public FragmentErrorRaportingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentErrorRaportingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 matches the registration slots: 0 for selectedEmail, 1 for the
        // model and 2 for errorDescription. The casts place each slot from the id map or the tags
        // into its constructor parameter.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[1]
            , (android.widget.Spinner) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[2]
            );
        // Clearing the tags on the bound views and the root removes the markers mapBindings used,
        // before setRootTag ties the root to this binding.
        this.button.setTag(null);
        this.emailSelected.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.problemDescription.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 is set, yet the masks 0xb, 0xa and 0xe each contain 0x8. So the first
                // pass after this call recomputes every value and also installs the text watchers.
                mDirtyFlags = 0x8L;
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
        // Only id 86 is taken. Any other id leaves the binding unchanged and returns false.
        if (86 == variableId) {
            setViewModel((com.galroto.wifi.lifebooster.raporting.viewmodel.ErrorRaportingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.galroto.wifi.lifebooster.raporting.viewmodel.ErrorRaportingViewModel ViewModel) {
        // Moves the observer in slot 1 from the previous model to this one, so changes on the old
        // model stop marking this binding dirty. Bit 0x2 then covers all three value branches.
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
        // Dispatches by registration slot. Returning true marks the binding dirty, and an unknown
        // slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelectedEmail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModel((com.galroto.wifi.lifebooster.raporting.viewmodel.ErrorRaportingViewModel) object, fieldId);
            case 2 :
                return onChangeViewModelErrorDescription((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelectedEmail(androidx.databinding.ObservableField<java.lang.String> ViewModelSelectedEmail, int fieldId) {
        // Only fieldId 0 raises a bit. Any other field id is ignored and returns false. The same
        // rule holds for the model and errorDescription below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.galroto.wifi.lifebooster.raporting.viewmodel.ErrorRaportingViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorDescription(androidx.databinding.ObservableField<java.lang.String> ViewModelErrorDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed under the lock. A change arriving during this pass sets
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSelectedEmailGet = null;
        com.galroto.wifi.lifebooster.raporting.viewmodel.ErrorRaportingViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelSelectedEmail = null;
        java.lang.String viewModelErrorDescriptionGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelErrorDescription = null;
        boolean viewModelJavaLangObjectNull1 = false;
        android.view.View.OnClickListener viewModelSendReportAndroidViewViewOnClickListener = null;

        // 0xf covers all four bits, so with no bit set nothing is recomputed.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xb is 0x8, 0x2 and 0x1. The email text is recomputed for the first pass, a new
            // model or a selectedEmail change. A change to errorDescription alone gives 0x4 & 0xb
            // = 0 and skips this step.
            if ((dirtyFlags & 0xbL) != 0) {

                if (viewModel != null) {
                    // read viewModel.selectedEmail
                    viewModelSelectedEmail = viewModel.selectedEmail;
                }
                // Re-registers slot 0 on whatever field the model now holds, or drops the observer
                // when there is none.
                updateRegistration(0, viewModelSelectedEmail);


                if (viewModelSelectedEmail != null) {
                    // read viewModel.selectedEmail.get()
                    viewModelSelectedEmailGet = viewModelSelectedEmail.get();
                }
            }
            // 0xa is 0x8 and 0x2, because the click listener depends only on which model is bound.
            if ((dirtyFlags & 0xaL) != 0) {



                    // read viewModel != null
                    viewModelJavaLangObjectNull1 = (viewModel) != (null);
                // The single cached OnClickListenerImpl is created on first use and pointed at the
                // current model. With a null model the local stays null, and the button's listener
                // is cleared below.
                if (viewModelJavaLangObjectNull1) {


                    // read (viewModel) != (null) ? (viewModel.sendReport(view)) : (null)
                    viewModelSendReportAndroidViewViewOnClickListener = (((viewModel) != (null)) ? (mViewModelSendReportAndroidViewViewOnClickListener == null) ? (mViewModelSendReportAndroidViewViewOnClickListener = new FragmentErrorRaportingBindingImpl.OnClickListenerImpl()) : mViewModelSendReportAndroidViewViewOnClickListener : null).setValue(viewModel);
                }
            }
            // 0xe is 0x8, 0x4 and 0x2: the first pass, a new model, or an errorDescription change.
            if ((dirtyFlags & 0xeL) != 0) {



                    // read viewModel != null
                    viewModelJavaLangObjectNull1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull1) {


                    // read viewModel.errorDescription
                    viewModelErrorDescription = viewModel.errorDescription;
                }
                // Slot 2 follows the model's current errorDescription field in the same way as
                // slot 0.
                updateRegistration(2, viewModelErrorDescription);


                if (viewModelErrorDescription != null) {
                    // read viewModel.errorDescription.get()
                    viewModelErrorDescriptionGet = viewModelErrorDescription.get();
                }
            }
        }
        // The views are written only after every value has been read, each under the same mask
        // that computed it.
        if ((dirtyFlags & 0xaL) != 0) {

            this.button.setOnClickListener(viewModelSendReportAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // TextViewBindingAdapter.setText skips the write when the text already matches. This
            // stops the watcher's write-back from looping.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailSelected, viewModelSelectedEmailGet);
        }
        // Watchers are attached only on a pass carrying 0x8, so ordinary data changes don't attach
        // them again.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailSelected, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailSelectedandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.problemDescription, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, problemDescriptionandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.problemDescription, viewModelErrorDescriptionGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the model that the click is forwarded to. It is replaced on each pass that sees a
         * model change.
         */
        private com.galroto.wifi.lifebooster.raporting.viewmodel.ErrorRaportingViewModel value;
        public OnClickListenerImpl setValue(com.galroto.wifi.lifebooster.raporting.viewmodel.ErrorRaportingViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller leave the button without a listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the model's sendReport.
            this.value.sendReport(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.selectedEmail
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): viewModel.errorDescription
        flag 3 (0x8L): null
    flag mapping end*/
}
