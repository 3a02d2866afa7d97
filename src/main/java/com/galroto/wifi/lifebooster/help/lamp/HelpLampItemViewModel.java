/*
 * View model for one list row. setHelpItem stores the item in an observable field, and that
 * field's change callback copies the item's content text into content, which the row layout can
 * bind. helpItemClicked reads the item's id and forwards it to the navigator. The navigator is
 * held through a weak reference, so the row does not keep the activity alive, and setNavigator
 * must be called before clicks can do anything.
 */
package com.galroto.wifi.lifebooster.help.lamp;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import com.galroto.wifi.lifebooster.help.HelpItem;

import java.lang.ref.WeakReference;

public class HelpLampItemViewModel extends BaseObservable {

    public final ObservableField<String> content = new ObservableField<>();
    public final ObservableField<HelpItem> mHelpItemObservable = new ObservableField<>();
    private final Context mContext;

    private WeakReference<HelpLampItemNavigator> mNavigator;

    public HelpLampItemViewModel(Context context){
        mContext = context.getApplicationContext();
        mHelpItemObservable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // A null item leaves content at its previous value rather than clearing it.
                HelpItem helpItemObservable = mHelpItemObservable.get();
                if (helpItemObservable != null) {
                    content.set(helpItemObservable.getContent());
                }
            }
        });
    }

    public void setNavigator(HelpLampItemNavigator navigator) {
        mNavigator = new WeakReference<>(navigator);
    }

    public void helpItemClicked() {
        Integer helpItemId = getHelpId();

        if (helpItemId == null) {
            return;
        }

        // Nothing happens when setNavigator was never called or when the navigator has already
        // been garbage collected.
        if (mNavigator != null && mNavigator.get() != null) {
            mNavigator.get().openHelpLampDetails(helpItemId);
        }
    }

    public void setHelpItem(HelpItem helpItem) {
        mHelpItemObservable.set(helpItem);
    }

    protected Integer getHelpId() {
        HelpItem helpItem = mHelpItemObservable.get();
        return helpItem.getId();
    }

}
