/*
 * A RecyclerView adapter listing a device's work times, sorted by LeddyComparator. Each bind
 * builds a new WorkTypeItemViewModel that shares the adapter's single PublishSubject, so editor
 * actions from every row reach the subscribers obtained through getPublishSubject. The adapter
 * also registers itself as each row's show/hide callback. It tracks the row most recently shown
 * and calls toggleShowHide on that row when a different row is shown.
 */
package com.galroto.wifi.lifebooster.work;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.leddy.creator.list.data.LeddyComparator;
import com.galroto.wifi.lifebooster.leddy.creator.list.ui.listener.EditorActionPack;
import com.galroto.wifi.lifebooster.leddy.creator.list.ui.listener.ModeType;
import com.galroto.wifi.lifebooster.leddy.creator.list.ui.vm.WorkTypeItemViewModel;
import com.galroto.wifi.lifebooster.leddy.creator.time.model.LeddyWorkTimeData;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LeddyWorkTypeListAdapter extends RecyclerView.Adapter<LeddyWorkTypeListAdapter.WorkTypeViewHolder>
        implements WorkTypeItemView.OnShowHideCallback {
    private static String TAG = "LeddyWorkTypeListAdapter";
    /**
     * Set by onShown and reset to null by onHidden.
     */
    WorkTypeItemView currentShownView = null;
    private ArrayList<LeddyWorkTimeData> mWorkTypes = new ArrayList<>();
    /**
     * This one subject is passed into every row's view model.
     */
    private PublishSubject<EditorActionPack> publishSubject = PublishSubject.create();
    private DeviceEntity deviceEntity;

    public LeddyWorkTypeListAdapter(DeviceEntity deviceEntity) {
        this.deviceEntity = deviceEntity;
    }

    /**
     * Appends to the current rows instead of replacing them, so duplicates are kept, then re-sorts
     * the whole list.
     */
    public void updateList(List<LeddyWorkTimeData> data) {
        mWorkTypes.addAll(data);
        Collections.sort(mWorkTypes, new LeddyComparator());
        notifyDataSetChanged();
    }

    public void clear() {
        Log.d(TAG, "clear requested");
        if (mWorkTypes != null) {
            mWorkTypes.clear();
            notifyDataSetChanged();
        }
    }

    public void remove(LeddyWorkTimeData item) {
        // Removes the first element equal to item. When nothing matches, the list is unchanged but
        // the view is still refreshed.
        mWorkTypes.remove(item);
        notifyDataSetChanged();
    }

    @Override
    public WorkTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View defaultItem = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.work_type_list_item, parent, false);
        return new WorkTypeViewHolder(defaultItem);
    }

    @Override
    public void onBindViewHolder(WorkTypeViewHolder holder, int position) {
        if (mWorkTypes != null && mWorkTypes.size() > 0) {
            LeddyWorkTimeData item = mWorkTypes.get(position);
            Log.d(TAG, "is active: " + item.isOn());

            // The mode comes from the item's data type, so the view model knows whether the row is
            // a timer, a storm or a sunrise/sunset entry.
            WorkTypeItemViewModel workTypeItemViewModel = new WorkTypeItemViewModel(holder.itemView.getContext(),
                    deviceEntity, item, publishSubject, getModeForItemDataType(item.getDataType()));
            holder.setViewModel(workTypeItemViewModel);
            holder.setOnShowHideCallback(this);

            //on/off state of item
            CompoundButton workActiveToggle = (CompoundButton) holder.itemView.findViewById(R.id.work_state_toggle);
            workActiveToggle.setChecked(item.isOn());
            // A click on the toggle is routed to the view model, which handles enabling or
            // disabling the timer.
            workActiveToggle.setOnClickListener(workTypeItemViewModel::onEnableOrDisableWorkTimer);

            // consume move events so the toggle can only be switched by a click
            workActiveToggle.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // All other actions return false, so the button still receives the down and up
                    // events that make up a click.
                    return MotionEvent.ACTION_MOVE
                            == event.getActionMasked();
                }
            });
        }
    }

    /**
     * Non-lamp devices always get the range form "HH:MM - HH:MM". For lamps in Sunrise or Sunset
     * mode, the finish minute is shown as a duration instead. For example, start 6:05 with finish
     * minute 30 gives "06:05    30 min".
     */
    public String getWorkTime(LeddyWorkTimeData time, ModeType type) {
        String workTime = String.format("%02d:%02d - %02d:%02d", time.getStartHour(), time.getStartMinute(), time.getFinishHour(), time.getFinishMinute());

        if (deviceEntity.getType() != DeviceEntity.DEVICE_TYPE_LAMP) {
            return workTime;
        } else {
            Log.d(TAG, "hour finish: " + time.getHourFinish() + " hour start: " + time.getHourStart());

            if (type.equals(ModeType.Sunrise) || type.equals(ModeType.Sunset))
                workTime = String.format("%02d:%02d ", time.getStartHour(), time.getStartMinute()) + "   "
                        + time.getFinishMinute() + " min";
            return workTime;
        }
    }

    /**
     * A null type falls back to TimeMode. Storm, Sunrise and Sunset map to the ModeType of the
     * same name, and every other type maps to TimeMode.
     */
    private ModeType getModeForItemDataType(LeddyWorkTimeData.WorkTimeDataType type) {
        if (type == null)
            return ModeType.TimeMode;
        Log.d(TAG, "Data type: " + type.name());

        switch (type) {
            case Storm:
                return ModeType.Storm;
            case Sunrise:
                return ModeType.Sunrise;
            case Sunset:
                return ModeType.Sunset;
            default:
                return ModeType.TimeMode;
        }
    }

    @Override
    public int getItemCount() {
        return mWorkTypes.size();
    }

    @Override
    public void onShown(WorkTypeItemView shownView) {
        WorkTypeItemView previousShowItem = currentShownView;
        // The equals check stops a row that reports itself shown again from being toggled back.
        if (previousShowItem != null && !previousShowItem.equals(shownView)) {
            currentShownView.toggleShowHide();
        }
        currentShownView = shownView;
    }

    @Override
    public void onHidden(WorkTypeItemView hiddenView) {
        // Clears the tracked row whichever view reports that it was hidden.
        currentShownView = null;
    }

    public PublishSubject<EditorActionPack> getPublishSubject() {
        return publishSubject;
    }

    class WorkTypeViewHolder extends RecyclerView.ViewHolder {
        private WorkTypeItemView mWorkTypeItemView;

        WorkTypeViewHolder(View row) {
            super(row);
            // The item view is looked up once, when the holder is created. Each bind then replaces
            // only its view model and callback.
            mWorkTypeItemView = (WorkTypeItemView) row.findViewById(R.id.work_type_item);
        }

        void setViewModel(WorkTypeItemViewModel workTypeItemViewModel) {
            mWorkTypeItemView.setViewModel(workTypeItemViewModel);
        }

        void setOnShowHideCallback(WorkTypeItemView.OnShowHideCallback onShowHideCallback) {
            mWorkTypeItemView.setOnShowHideCallback(onShowHideCallback);
        }
    }
}
