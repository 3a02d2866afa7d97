/*
 * Binds a SettingsItemViewModel to a clickable row that holds a content text view and an icon.
 * Setting the view model, or a change reported by it or by its content field, sets bits in
 * mDirtyFlags and requests a rebind. executeBindings consumes those bits and updates the text, the
 * icon image and the icon's visibility. Text changes in the content view are written back to
 * viewModel.content, and clicks on the row go to settingItemClicked on whichever view model is
 * current. Bit 0x1 means content changed, 0x2 the view model changed, and 0x4 a full invalidation.
 */
package com.galroto.wifi.lifebooster.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

public class SettingItemBindingImpl extends SettingItemBinding implements com.galroto.wifi.lifebooster.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no views mapped by id, so all three views are located
        // by tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener contentandroidTextAttrChanged = new InverseBindingListener() {
        // Copies the content view's text into viewModel.content after each change. The edit is
        // dropped when the view model or its content field is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.content.get()
            //         is viewModel.content.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(content);
            // localize variables for thread safety
            // viewModel.content != null
            boolean viewModelContentJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.content
            androidx.databinding.ObservableField<java.lang.String> viewModelContent = null;
            // viewModel
            com.galroto.wifi.lifebooster.settings.SettingsItemViewModel viewModel = mViewModel;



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
    // callbacks
    private final android.view.View.OnClickListener mContentClickCallback;

    public SettingItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers three views: the root layout at 0, the content view at 1 and the
        // icon at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SettingItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for viewModel.content and 1 for the view model.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            );
        this.content.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.settingsListItemIcon.setTag(null);
        setRootTag(root);
        // listeners
        mContentClickCallback = new com.galroto.wifi.lifebooster.generated.callback.OnClickListener(this, 1);
        // Only bit 0x4 starts set, and every mask in executeBindings includes it. The first pass
        // therefore binds all values, the text watcher and the row click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            setViewModel((com.galroto.wifi.lifebooster.settings.SettingsItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galroto.wifi.lifebooster.settings.SettingsItemViewModel ViewModel) {
        // Moves slot 1's observer onto the new view model.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Example: 0x2 meets masks 0x7 and 0x6, so the text and the icon are rebound. It does
            // not meet 0x4 alone, so the watcher and the click listener are left as they are.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 reports changes to content and slot 1 changes to the view model. Returning true
        // tells the base class to rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelContent((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModel((com.galroto.wifi.lifebooster.settings.SettingsItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelContent(androidx.databinding.ObservableField<java.lang.String> ViewModelContent, int fieldId) {
        // 0: any property
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.galroto.wifi.lifebooster.settings.SettingsItemViewModel ViewModel, int fieldId) {
        // 0: any property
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
            // Takes and clears the flags under the lock, so a change during the pass sets new bits
            // for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelContentGet = null;
        com.galroto.wifi.lifebooster.settings.SettingsItemViewModel viewModel = mViewModel;
        java.lang.Integer viewModelGetImage = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelContent = null;
        boolean viewModelGetImageIsZero = false;
        int viewModelGetImage0 = 0;

        // 0x7 covers every bit, so content is re-read whether only the field changed, only the
        // view model changed, or everything was invalidated.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.content
                    viewModelContent = viewModel.content;
                }
            // Re-registers slot 0 on the current content field, so that after a view model swap
            // change reports come from the new field.
            updateRegistration(0, viewModelContent);


                if (viewModelContent != null) {
                    // read viewModel.content.get()
                    viewModelContentGet = viewModelContent.get();
                }
            // 0x6 is 0x2|0x4. The image depends on the view model but not on content, so a change
            // to content alone skips this block.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getImage()
                        viewModelGetImage = viewModel.getImage();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getImage()) == 0
                    viewModelGetImageIsZero = androidx.databinding.ViewDataBinding.safeUnbox(viewModelGetImage) == 0;
                // These bits record the chosen branch in the local copy only.
                if((dirtyFlags & 0x6L) != 0) {
                    if(viewModelGetImageIsZero) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                // hide the icon when there is no image
                viewModelGetImage0 = ((viewModelGetImageIsZero) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.content, viewModelContentGet);
        }
        // The watcher and the row click listener are attached only on full invalidation. Neither
        // depends on the bound view model, since the click handler reads mViewModel at click time.
        if ((dirtyFlags & 0x4L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.content, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, contentandroidTextAttrChanged);
            this.mboundView0.setOnClickListener(mContentClickCallback);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Passes the raw Integer, which may be null, while visibility uses the unboxed value.
            // Example: a null or 0 image unboxes to 0 and gives GONE; any other value gives
            // VISIBLE.
            com.galroto.wifi.lifebooster.settings.SettingsItemViewModel.loadImage(this.settingsListItemIcon, viewModelGetImage);
            this.settingsListItemIcon.setVisibility(viewModelGetImage0);
        }
    }
    /**
     * Handles the row click and ignores sourceId, since 1 is the only source this class creates.
     * It reads mViewModel when the click happens, so the latest view model gets
     * settingItemClicked, and a click with no view model bound does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.galroto.wifi.lifebooster.settings.SettingsItemViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.settingItemClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
