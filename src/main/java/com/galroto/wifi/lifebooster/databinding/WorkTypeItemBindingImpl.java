/*
 * Binds one work-type list row to a WorkTypeItemViewModel by holding the row's views, listening
 * for property changes on the view model and on its two ObservableBoolean button-visibility
 * fields, and copying changed values into the views. Change handlers never touch views:
 * setViewModel and the onChange methods only OR bits into mDirtyFlags. executeBindings later takes
 * those bits, re-reads just the affected getters and applies the results. Bit 0x2 stands for the
 * whole view model and 0x4000 for a full invalidation, so either one refreshes every view. The two
 * nested listener classes forward button clicks to the view model that was current at the last
 * rebind.
 */
package com.galroto.wifi.lifebooster.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.leddy.creator.list.ui.vm.WorkTypeItemViewModel;

/**
 * Local field slots are 0 for viewModel.deleteButtonVisibility, 1 for the view model itself and 2
 * for viewModel.editButtonVisibility; the constructor reserves three slots and onFieldChange
 * dispatches on these numbers.
 */
public class WorkTypeItemBindingImpl extends WorkTypeItemBinding  {

    /**
     * The row binds no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the IDs of the four views that carry no binding expression to slots 13 to 16 of the
     * bindings array, after the 13 bound views in slots 0 to 12; mapBindings uses it to find those
     * views by ID.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.work_state_toggle, 13);
        sViewsWithIds.put(R.id.whiteValIcon, 14);
        sViewsWithIds.put(R.id.blueValIcon, 15);
        sViewsWithIds.put(R.id.redValIcon, 16);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout boundView3;
    // variables
    @Nullable
    private WorkTypeItemBindingImpl.OnClickListenerImpl1 deleteClickListener;
    /**
     * Edit-button listener, created and reused the same way as deleteClickListener.
     */
    @Nullable
    private WorkTypeItemBindingImpl.OnClickListenerImpl editClickListener;

    // OnClickListeners for the variables
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        /**
         * View model that delete clicks are forwarded to; it is replaced on each rebind that has a
         * non-null view model.
         */
        private WorkTypeItemViewModel value;
        /**
         * Returns null for a null view model, so a button can be given no listener; otherwise it
         * returns this, which lets the caller assign and install in one expression.
         */
        public OnClickListenerImpl1 setValue(WorkTypeItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to the view model's delete handler.
            this.value.onDeleteClick(arg0); 
        }
    }
    /**
     * Edit-button counterpart of OnClickListenerImpl1, forwarding clicks to onEditClick.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private WorkTypeItemViewModel value;
        public OnClickListenerImpl setValue(WorkTypeItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onEditClick(arg0); 
        }
    }

    /**
     * mapBindings walks the inflated row and fills a 17-slot array with 13 bound views and 4
     * ID-only views, and the private constructor unpacks that array.
     */
    public WorkTypeItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private WorkTypeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes three local field slots and hands the base class its views in its constructor's
        // parameter order; for example, bindings[15], the blueValIcon view, goes second.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[15]
            , (com.galroto.wifi.lifebooster.utils.ButtonIcon) bindings[10]
            , (com.galroto.wifi.lifebooster.utils.ButtonIcon) bindings[11]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[16]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.SwitchCompat) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Once mapBindings has located the bound views, their binding tags are no longer needed,
        // so each bound view's tag is cleared.
        this.blueVal.setTag(null);
        this.buttonDelete.setTag(null);
        this.buttonEdit.setTag(null);
        this.buttonLayout.setTag(null);
        this.hide.setTag(null);
        this.boundView3 = (android.widget.RelativeLayout) bindings[3];
        this.boundView3.setTag(null);
        this.redVal.setTag(null);
        this.show.setTag(null);
        this.typeIcon.setTag(null);
        this.whiteVal.setTag(null);
        this.workDays.setTag(null);
        this.workTime.setTag(null);
        this.workTypeItemContainer.setTag(null);
        // Attaches this binding to the root view so it can be looked up again from that view.
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4000 is the full-invalidation bit, and every read and write mask in
                // executeBindings includes it, so this one bit refreshes all views without setting
                // each property bit.
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a rebind is pending, including the initial all-ones value before the
        // constructor's invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Generic setter the data binding framework calls by variable id. Only id 86, the view
        // model, is known here; any other id leaves the binding untouched and returns false.
        boolean variableSet = true;
        // 86: viewModel
        if (86 == variableId) {
            setViewModel((com.galroto.wifi.lifebooster.leddy.creator.list.ui.vm.WorkTypeItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galroto.wifi.lifebooster.leddy.creator.list.ui.vm.WorkTypeItemViewModel ViewModel) {
        // Moves the property-change registration in slot 1 to the new view model, so its
        // notifications reach onChangeViewModel.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is part of every mask in executeBindings, so a new view model re-reads and
            // rewrites every view on the next pass.
            mDirtyFlags |= 0x2L;
        }
        // Announces that variable 86 changed before the rebind is requested.
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change notification by the slot it was registered under; an unknown slot
        // returns false, meaning nothing was marked dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDeleteButtonVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModel((com.galroto.wifi.lifebooster.leddy.creator.list.ui.vm.WorkTypeItemViewModel) object, fieldId);
            case 2 :
                return onChangeViewModelEditButtonVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDeleteButtonVisibility(androidx.databinding.ObservableBoolean ViewModelDeleteButtonVisibility, int fieldId) {
        // An ObservableBoolean reports a changed value with fieldId 0. Bit 0x1 makes the next pass
        // re-read the delete button's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.galroto.wifi.lifebooster.leddy.creator.list.ui.vm.WorkTypeItemViewModel ViewModel, int fieldId) {
        // fieldId 0 signals that all properties of the view model changed, so it sets the same bit
        // as a new view model and everything is re-read.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 7) {
            // viewModel.background
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 89) {
            // viewModel.workTime
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 84) {
            // viewModel.typeIcon
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 40) {
            // viewModel.lightVisibility
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 87) {
            // viewModel.whiteVal
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 9) {
            // viewModel.blueVal
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 56) {
            // viewModel.redVal
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 17) {
            // viewModel.daysVisibility
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 65) {
            // viewModel.showVisibility
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 10) {
            // viewModel.buttonsVisibility
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 18) {
            // viewModel.deleteButtonVisibility
            synchronized(this) {
                    // Reassigning the deleteButtonVisibility field sets the same bit 0x1 as a
                    // toggle inside the ObservableBoolean, so the next pass re-registers the
                    // current object and re-reads its value.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 26) {
            // viewModel.editButtonVisibility
            synchronized(this) {
                    // Same handling for editButtonVisibility, using bit 0x4.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 31) {
            // viewModel.hideVisibility
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        // Property ids not listed above mark nothing dirty and cause no rebind.
        return false;
    }
    private boolean onChangeViewModelEditButtonVisibility(androidx.databinding.ObservableBoolean ViewModelEditButtonVisibility, int fieldId) {
        // An edit-button ObservableBoolean toggle sets bit 0x4, the same bit as reassigning
        // viewModel.editButtonVisibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * The dirty bits are copied and cleared under the lock, so a change arriving during this pass
     * marks bits for the next pass and is not lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null view model these defaults are applied. Ints stay 0, which is View.VISIBLE
        // for the visibilities and resource id 0 for the icon. Strings and the drawable stay null,
        // and both button booleans stay false, which turns the delete and edit buttons GONE.
        int viewModelShowVisibility = 0;
        java.lang.String viewModelWhiteVal = null;
        int viewModelDaysVisibility = 0;
        android.graphics.drawable.Drawable viewModelBackground = null;
        int viewModelEditButtonVisibility = 0;
        int viewModelHideVisibility = 0;
        java.lang.String viewModelBlueVal = null;
        int viewModelDeleteButtonVisibility = 0;
        java.lang.String viewModelWorkTime = null;
        java.lang.String viewModelRedVal = null;
        java.lang.String viewModelDays = null;
        androidx.databinding.ObservableBoolean viewModelEditButtonVisibilityGetViewModelEditButtonVisibility = null;
        int viewModelLightVisibility = 0;
        int viewModelButtonsVisibility = 0;
        boolean viewModelEditButtonVisibilityGetViewModelEditButtonVisibilityJavaLangObjectNull = false;
        int viewModelTypeIcon = 0;
        androidx.databinding.ObservableBoolean viewModelDeleteButtonVisibilityGetViewModelDeleteButtonVisibility = null;
        boolean viewModelDeleteButtonVisibilityGetViewModelDeleteButtonVisibilityJavaLangObjectNull = false;
        com.galroto.wifi.lifebooster.leddy.creator.list.ui.vm.WorkTypeItemViewModel viewModel = mViewModel;
        WorkTypeItemBindingImpl.OnClickListenerImpl1 androidDatabindingViewModelOnDeleteClickAndroidViewViewAndroidDatabindingViewModelOnDeleteClickAndroidViewViewNull1 = null;
        WorkTypeItemBindingImpl.OnClickListenerImpl androidDatabindingViewModelOnEditClickAndroidDatabindingViewModelOnEditClickViewModelNull = null;

        // All reads are skipped when no bit from 0x1 to 0x4000 is set.
        if ((dirtyFlags & 0x7fffL) != 0) {
            // Each mask combines 0x4000, 0x2 and one property bit. For example, if only whiteVal
            // changed, onChangeViewModel set 0x80, only the 0x4082 test passes, getWhiteVal is
            // read, and only the whiteVal text is written below.
            if ((dirtyFlags & 0x4402L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.daysVisibility
                        viewModelDaysVisibility = viewModel.getDaysVisibility();
                    }
            }
            if ((dirtyFlags & 0x4802L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showVisibility
                        viewModelShowVisibility = viewModel.getShowVisibility();
                    }
            }
            if ((dirtyFlags & 0x4042L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lightVisibility
                        viewModelLightVisibility = viewModel.getLightVisibility();
                    }
            }
            if ((dirtyFlags & 0x5002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.buttonsVisibility
                        viewModelButtonsVisibility = viewModel.getButtonsVisibility();
                    }
            }
            if ((dirtyFlags & 0x4202L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.redVal
                        viewModelRedVal = viewModel.getRedVal();
                    }
            }
            if ((dirtyFlags & 0x400aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.background
                        viewModelBackground = viewModel.getBackground();
                    }
            }
            if ((dirtyFlags & 0x6002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hideVisibility
                        viewModelHideVisibility = viewModel.getHideVisibility();
                    }
            }
            if ((dirtyFlags & 0x4102L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.blueVal
                        viewModelBlueVal = viewModel.getBlueVal();
                    }
            }
            if ((dirtyFlags & 0x4022L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.typeIcon
                        viewModelTypeIcon = viewModel.getTypeIcon();
                    }
            }
            // Bit 0x1 covers both a new ObservableBoolean object and a toggled value. Through 0x2
            // and 0x4000 this block also runs whenever the view model is replaced or everything is
            // invalidated.
            if ((dirtyFlags & 0x4003L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.deleteButtonVisibility
                        viewModelDeleteButtonVisibilityGetViewModelDeleteButtonVisibility = viewModel.getDeleteButtonVisibility();
                    }
                    // Registers the current ObservableBoolean under slot 0 so its changes reach
                    // onChangeViewModelDeleteButtonVisibility; it is called with null when the
                    // view model or its field is null.
                    updateRegistration(0, viewModelDeleteButtonVisibilityGetViewModelDeleteButtonVisibility);


                    // A null ObservableBoolean leaves the value false, which makes the delete
                    // button GONE.
                    if (viewModelDeleteButtonVisibilityGetViewModelDeleteButtonVisibility != null) {
                        // read viewModel.deleteButtonVisibility.get()
                        viewModelDeleteButtonVisibilityGetViewModelDeleteButtonVisibilityJavaLangObjectNull = viewModelDeleteButtonVisibilityGetViewModelDeleteButtonVisibility.get();
                    }
                if((dirtyFlags & 0x4003L) != 0) {
                    if(viewModelDeleteButtonVisibilityGetViewModelDeleteButtonVisibilityJavaLangObjectNull) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                    // read viewModel.deleteButtonVisibility.get() ? View.VISIBLE : View.GONE
                    viewModelDeleteButtonVisibility = ((viewModelDeleteButtonVisibilityGetViewModelDeleteButtonVisibilityJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The days text and both click listeners depend only on the view model reference, so
            // they refresh only with bit 0x2 or 0x4000.
            if ((dirtyFlags & 0x4002L) != 0) {

                    // Listeners are built only for a non-null view model; with a null one both
                    // variables stay null and the buttons get no click listener.
                    if (viewModel != null) {
                        // read viewModel.days
                        viewModelDays = viewModel.getDays();
                        // read (viewModel::onEditClick)
                        androidDatabindingViewModelOnEditClickAndroidDatabindingViewModelOnEditClickViewModelNull = (((editClickListener == null) ? (editClickListener = new WorkTypeItemBindingImpl.OnClickListenerImpl()) : editClickListener).setValue(viewModel));
                        // read (viewModel::onDeleteClick)
                        androidDatabindingViewModelOnDeleteClickAndroidViewViewAndroidDatabindingViewModelOnDeleteClickAndroidViewViewNull1 = (((deleteClickListener == null) ? (deleteClickListener = new WorkTypeItemBindingImpl.OnClickListenerImpl1()) : deleteClickListener).setValue(viewModel));
                    }
            }
            if ((dirtyFlags & 0x4012L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.workTime
                        viewModelWorkTime = viewModel.getWorkTime();
                    }
            }
            if ((dirtyFlags & 0x4082L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.whiteVal
                        viewModelWhiteVal = viewModel.getWhiteVal();
                    }
            }
            // Same steps as the delete button, using slot 2 and bit 0x4 for editButtonVisibility.
            if ((dirtyFlags & 0x4006L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.editButtonVisibility
                        viewModelEditButtonVisibilityGetViewModelEditButtonVisibility = viewModel.getEditButtonVisibility();
                    }
                    updateRegistration(2, viewModelEditButtonVisibilityGetViewModelEditButtonVisibility);


                    if (viewModelEditButtonVisibilityGetViewModelEditButtonVisibility != null) {
                        // read viewModel.editButtonVisibility.get()
                        viewModelEditButtonVisibilityGetViewModelEditButtonVisibilityJavaLangObjectNull = viewModelEditButtonVisibilityGetViewModelEditButtonVisibility.get();
                    }
                if((dirtyFlags & 0x4006L) != 0) {
                    if(viewModelEditButtonVisibilityGetViewModelEditButtonVisibilityJavaLangObjectNull) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read viewModel.editButtonVisibility.get() ? View.VISIBLE : View.GONE
                    viewModelEditButtonVisibility = ((viewModelEditButtonVisibilityGetViewModelEditButtonVisibilityJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Views are written only after every value is read. Each write repeats the mask of its
        // read, so a view is touched only when its source value was refreshed in this pass.
        if ((dirtyFlags & 0x4102L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.blueVal, viewModelBlueVal);
        }
        // Uses the same 0x4002 mask as the listener creation above, so the buttons receive the
        // listeners built in this pass.
        if ((dirtyFlags & 0x4002L) != 0) {
            this.buttonDelete.setOnClickListener(androidDatabindingViewModelOnDeleteClickAndroidViewViewAndroidDatabindingViewModelOnDeleteClickAndroidViewViewNull1);
            this.buttonEdit.setOnClickListener(androidDatabindingViewModelOnEditClickAndroidDatabindingViewModelOnEditClickViewModelNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.workDays, viewModelDays);
        }
        if ((dirtyFlags & 0x4003L) != 0) {
            this.buttonDelete.setVisibility(viewModelDeleteButtonVisibility);
        }
        if ((dirtyFlags & 0x4006L) != 0) {
            this.buttonEdit.setVisibility(viewModelEditButtonVisibility);
        }
        if ((dirtyFlags & 0x5002L) != 0) {
            this.buttonLayout.setVisibility(viewModelButtonsVisibility);
        }
        if ((dirtyFlags & 0x6002L) != 0) {
            this.hide.setVisibility(viewModelHideVisibility);
        }
        if ((dirtyFlags & 0x4042L) != 0) {
            this.boundView3.setVisibility(viewModelLightVisibility);
        }
        if ((dirtyFlags & 0x4202L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.redVal, viewModelRedVal);
        }
        if ((dirtyFlags & 0x4802L) != 0) {
            this.show.setVisibility(viewModelShowVisibility);
        }
        if ((dirtyFlags & 0x4022L) != 0) {
            // The icon goes through the app's own setImageResource adapter with the int resource
            // id from the view model.
            com.galroto.wifi.lifebooster.DataBindingAdapters.setImageResource(this.typeIcon, viewModelTypeIcon);
        }
        if ((dirtyFlags & 0x4082L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.whiteVal, viewModelWhiteVal);
        }
        if ((dirtyFlags & 0x4402L) != 0) {
            this.workDays.setVisibility(viewModelDaysVisibility);
        }
        if ((dirtyFlags & 0x4012L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.workTime, viewModelWorkTime);
        }
        if ((dirtyFlags & 0x400aL) != 0) {
            // The drawable from viewModel.background is applied to the row's root container, and a
            // null view model passes null.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.workTypeItemContainer, viewModelBackground);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
