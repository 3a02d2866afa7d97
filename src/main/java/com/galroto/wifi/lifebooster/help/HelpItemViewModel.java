/*
 * Row model for one help item: setting the item fills content through a property callback, and a
 * click passes the item's id to the navigator.
 */
package com.galroto.wifi.lifebooster.help;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import java.lang.ref.WeakReference;

public class HelpItemViewModel extends BaseObservable {

    public final ObservableField<String> content = new ObservableField<>();

    public final ObservableField<HelpItem> mHelpItemObservable = new ObservableField<>();

    /**
     * The navigator is held weakly so a row model does not keep the activity alive. Once it has
     * been collected, clicks do nothing.
     */
    private WeakReference<HelpItemNavigator> mNavigator;
    private final Context mContext;

    public HelpItemViewModel(Context context) {
        mContext = context.getApplicationContext();
        mHelpItemObservable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {

            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {

                HelpItem helpItem = mHelpItemObservable.get();
                // A null item leaves the previous content in place.
                if (helpItem == null)
                    return;

                content.set(helpItem.getContent());
            }
        });
    }

    public void setNavigator(HelpItemNavigator navigator) {
        mNavigator = new WeakReference<>(navigator);
    }

    public void helpItemClicked() {
        Integer helpId = getHelpId();
        if (helpId == null) {
            return;
        }

        if (mNavigator != null && mNavigator.get() != null) {
            mNavigator.get().openHelpDetails(helpId);
        }
    }

    public void setHelpItem(HelpItem helpItem) {
        mHelpItemObservable.set(helpItem);
    }

    protected Integer getHelpId() {
        // An item must have been set before this is called. The null check in helpItemClicked only
        // covers an item whose id is null.
        return mHelpItemObservable.get().getId();
    }
}
