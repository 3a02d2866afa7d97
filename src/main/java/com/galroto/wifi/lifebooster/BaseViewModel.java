/*
 * Shared observable state for the app's data-binding view models: a UI-block flag, a progress-bar
 * and decision-button pair that are toggled together, two mode flags and a click throttle. The
 * methods that change state set the ObservableBoolean and also notify the matching BR id, so
 * layouts bound through the @Bindable getters refresh.
 */
package com.galroto.wifi.lifebooster;

import android.content.Context;
import android.os.SystemClock;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;

public abstract class BaseViewModel extends BaseObservable {
	private static final String TAG = BaseViewModel.class.getSimpleName();
	@SuppressWarnings("WeakerAccess")
	public ObservableBoolean mSteadyMode = new ObservableBoolean(false);
	@SuppressWarnings("WeakerAccess")
	public ObservableBoolean mAutoMode = new ObservableBoolean(false);
	@SuppressWarnings("WeakerAccess")
	public long mLastClickTime = 0;
    public ObservableBoolean blockUI = new ObservableBoolean(false);
    @Deprecated
    public  ObservableBoolean addButtonEnable = new ObservableBoolean(true);
    public ObservableBoolean showUIProgressbar = new ObservableBoolean(false);
    public ObservableBoolean showDecisionButtons = new ObservableBoolean(true);
    public Context mContext;

    public BaseViewModel(){}
    public BaseViewModel(Context context){
        mContext = context;
    }

    public void blockUI(){
        App.log(TAG, "blockUI", "run");
        blockUI.set(true);
        notifyPropertyChanged(BR.blockUI);
    }

	public void unBlockUI(){
        App.log(TAG, "unBlockUI", "run");
		blockUI.set(false);
        notifyPropertyChanged(BR.blockUI);
    }

    @Bindable
    public ObservableBoolean getBlockUI(){
        return blockUI;
    }

    @Bindable
    public ObservableBoolean getAddButtonEnable() {
        return addButtonEnable;
    }

    public void setAddButtonEnable(ObservableBoolean addButtonEnable) {
        this.addButtonEnable = addButtonEnable;
    }
	@Bindable
    public ObservableBoolean getShowUIProgressbar() {
        return showUIProgressbar;
    }

    @Bindable
    public ObservableBoolean getShowDecisionButtons() {
        return showDecisionButtons;
    }

    /**
     * Returns false whenever blockUI is false. With blockUI true, the first call stores the
     * current elapsed time and returns true. Later calls return true only when more than 1000 ms
     * have passed since that stored time, which is never updated again. Example: a first call at
     * 5000 ms stores 5000; a call at 5500 gives 500 and false, and one at 6200 gives 1200 and
     * true.
     */
    public boolean canBeClick(){
        if(mLastClickTime == 0 && blockUI.get()){
            mLastClickTime = SystemClock.elapsedRealtime();
            return true;
        }
        return SystemClock.elapsedRealtime() - mLastClickTime > 1000 && blockUI.get();
    }

    /**
     * The progress bar and the decision buttons are set to opposite states, so one takes the
     * other's place.
     */
    public void showBottomLoader() {
        showUIProgressbar.set(true);
        showDecisionButtons.set(false);
        notifyPropertyChanged(BR.showDecisionButtons);
        notifyPropertyChanged(BR.showUIProgressbar);
    }

    public void hideBottomLoader() {
        showUIProgressbar.set(false);
        showDecisionButtons.set(true);
        notifyPropertyChanged(BR.showDecisionButtons);
        notifyPropertyChanged(BR.showUIProgressbar);
    }

    public Context getContext() {
        return mContext;
    }

	@Bindable
	public ObservableBoolean getSteadyMode(){
		return mSteadyMode;
	}

	@Bindable
	public ObservableBoolean getAutoMode(){
		return mAutoMode;
	}
}
