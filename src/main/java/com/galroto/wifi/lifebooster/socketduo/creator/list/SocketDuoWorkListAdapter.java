/*
 * Shows a device's socket work-time schedules in a RecyclerView, one row per
 * SocketDuoWorkTimeData, and reports what the user does on a row through a shared PublishSubject.
 * Callers fill the list with addAll, which sorts it with SocketDuoWorkTimesComparator, and shrink
 * it with clear or remove, and each of these redraws the whole list. For each row,
 * onBindViewHolder formats the start-finish hours, the output, either the smart-light colour or
 * the cyclic on/off intervals, and the active days. It then wires the switch, edit and remove
 * controls to emit EditorActionPack events that carry the row's data and the device given at
 * construction.
 */
package com.galroto.wifi.lifebooster.socketduo.creator.list;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.leddy.creator.list.ui.listener.ActionType;
import com.galroto.wifi.lifebooster.leddy.creator.list.ui.listener.EditorActionPack;
import com.galroto.wifi.lifebooster.leddy.creator.list.ui.listener.ModeType;
import com.galroto.wifi.lifebooster.socketduo.data.model.SocketDuoWorkTimeData;
import com.galroto.wifi.lifebooster.socketduo.data.model.SocketDuoWorkTimeFrame;

import io.reactivex.subjects.PublishSubject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.SimpleTimeZone;

public class SocketDuoWorkListAdapter extends RecyclerView.Adapter<SocketDuoWorkListAdapter.ViewHolder> {

    private static final String TAG = "SocketDuoWorkListAdapt";

    /**
     * Every toggle, edit and delete on any row is pushed here, and getActionsSource hands the same
     * subject back to callers.
     */
    private PublishSubject<EditorActionPack> actionsSource;
    /**
     * Sorted by the comparator after each addAll; remove keeps the existing order.
     */
    private List<SocketDuoWorkTimeData> dataList = new ArrayList();
    private SocketDuoWorkTimesComparator comparator;

    /**
     * Renders a seconds-based time of day as HH:mm. UTC is set so the device's own time zone does
     * not shift the value: 27000 s becomes 27000000 ms, shown as 07:30.
     */
    private SimpleDateFormat dateFormat;

    /**
     * Attached to every action the rows emit.
     */
    private DeviceEntity device;

    public SocketDuoWorkListAdapter(PublishSubject<EditorActionPack> editorActionPackSource, DeviceEntity device) {
        actionsSource = editorActionPackSource;
        this.device = device;
        dateFormat = new SimpleDateFormat("HH:mm");
        dateFormat.setTimeZone(SimpleTimeZone.getTimeZone("UTC"));
        this.comparator = new SocketDuoWorkTimesComparator();
    }

    @Override
    public SocketDuoWorkListAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.socket_link_duo_list_viewholder, parent, false);
        return new SocketDuoWorkListAdapter.ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final SocketDuoWorkListAdapter.ViewHolder holder, final int position) {

        // Any position outside the list only logs an error and leaves the row as it was.
        if(position >= 0 && position < dataList.size()) {
            final Context context = holder.itemView.getContext();
            final SocketDuoWorkTimeData data = dataList.get(position);

            {   //set START - END hours
                // Times are held in seconds, so they are scaled to milliseconds with a long
                // literal. For example, a start of 27000 and a finish of 64800 display as
                // "07:30-18:00".
                String hourRangeDisplay = dateFormat.format(new Date(data.getHourStart() * 1000L)).concat("-");
                hourRangeDisplay += dateFormat.format(new Date(data.getHourFinish() * 1000L));
                holder.hoursRange.setText(hourRangeDisplay);
            }
            {   //set Info/Output/Repetitive Type
                // An output type of 1 picks the output_1 label, and any other value picks
                // output_2. Html.fromHtml renders any markup in the format string.
                String outputDisplay = String.format(context.getString(R.string.output_display), context.getString(data.getOutputType() == 1 ? R.string.output_1 : R.string.output_2));
                holder.outputType.setText(Html.fromHtml(outputDisplay));

                // A row without cyclic info shows the smart-light line and hides both cyclic
                // labels, and a cyclic row does the reverse. Visibility is set in both branches
                // because holders are reused for other rows.
                if(data.getCyclicTimesInfo() == null) {
                    // Stays "-" when smart light is disabled.
                    String colorName = "-";
                    if(data.isSmartLightEnable()) {
                        // Blue takes precedence over white-and-blue. If both values are zero, the
                        // colour is plain white.
                        if(data.getSmartLightBlue() !=  0) {
                            colorName = context.getString(R.string.blue);
                        } else if (data.getSmartLightBlueWhite() !=  0) {
                            colorName = context.getString(R.string.white_and_blue);
                        } else {
                            colorName = context.getString(R.string.white);
                        }
                    }
                    holder.itemInfo.setVisibility(View.VISIBLE);
                    String smartLightDisplay = String.format(context.getString(R.string.smart_light_display), colorName);
                    holder.itemInfo.setText(Html.fromHtml(smartLightDisplay));
                    holder.cyclicTimeOn.setVisibility(View.GONE);
                    holder.cyclicTimeOff.setVisibility(View.GONE);
                } else {
                    holder.itemInfo.setVisibility(View.GONE);
                    holder.cyclicTimeOn.setVisibility(View.VISIBLE);
                    holder.cyclicTimeOff.setVisibility(View.VISIBLE);

                    // Minutes and seconds are padded to two digits and the last field to one, so
                    // intervals of 1, 5 and 3 show as "01:05:3".
                    String on = String.format("%02d:%02d:%01d", data.getCyclicTimesInfo().getIntervalMMon(), data.getCyclicTimesInfo().getIntervalSSon(), data.getCyclicTimesInfo().getIntervalSSSSon());
                    String onDisplay = String.format(context.getString(R.string.periodic_on), on);
                    holder.cyclicTimeOn.setText(Html.fromHtml(onDisplay));

                    String off = String.format("%02d:%02d:%01d", data.getCyclicTimesInfo().getIntervalMMoff(), data.getCyclicTimesInfo().getIntervalSSoff(), data.getCyclicTimesInfo().getIntervalSSSSoff());
                    String offDisplay = String.format(context.getString(R.string.periodic_off), off);
                    holder.cyclicTimeOff.setText(Html.fromHtml(offDisplay));
                }
            }
            Log.d(TAG, "is checked? " + data.isOn());
            // This is set before the click listener is attached. Since only clicks emit actions, a
            // programmatic setChecked here sends nothing.
            holder.isAlarmActive.setChecked(data.isOn());
            holder.daysList.setText(getDays(context, data));

            // Cyclic frames map to the SocketDuoWave mode, and every other frame type maps to
            // SocketDuoTime. This mode goes into every action the row emits.
            final ModeType finalMode = data.getFrameType().equals(SocketDuoWorkTimeFrame.SocketDuoFrameType.Cyclic) ? ModeType.SocketDuoWave : ModeType.SocketDuoTime;
            holder.isAlarmActive.setOnClickListener(view -> {
                // By the time the click fires, the switch has already flipped, so isChecked is the
                // new state sent with Toggle.
                boolean isActive  = ((CompoundButton)view).isChecked();
                Log.d(TAG, "isactive? " + isActive);
                actionsSource.onNext(new EditorActionPack(ActionType.Toggle, finalMode, device, data, isActive));
            });

            // Consuming ACTION_MOVE stops the switch from being dragged, while other events still
            // pass through, so taps still reach the click listener.
            holder.isAlarmActive.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return event.getActionMasked() == MotionEvent.ACTION_MOVE;
                }
            });

            // Edit and delete both carry the row's current on state rather than the switch's
            // state.
            holder.edit.setOnClickListener(view -> {
                actionsSource.onNext(new EditorActionPack(ActionType.Edit, finalMode, device, data, data.isOn()));
            });

            holder.remove.setOnClickListener(view -> {
                actionsSource.onNext(new EditorActionPack(ActionType.Delete, finalMode, device, data, data.isOn()));
            });

            // Shows the cyclic icon only for a non-null Cyclic frame type, and the time icon
            // otherwise.
            holder.icon.setImageResource((data.getFrameType() != null && data.getFrameType().equals(SocketDuoWorkTimeFrame.SocketDuoFrameType.Cyclic)) ? R.drawable.socket_cyclic : R.drawable.socket_time);
        } else {
            Log.e(TAG, "Invalid position.");
        }
    }

    /**
     * Index 0 of the days array is Monday and index 6 is Sunday. Only a value of 1 marks a day as
     * active; other values and indexes past 6 are skipped. Names are joined in Monday-to-Sunday
     * order, so [1,0,1,0,0,0,0] gives the monday and wednesday strings separated by ", ". With no
     * active days the result is an empty string.
     */
    protected String getDays(Context context, SocketDuoWorkTimeData alarmSchedule) {
        List<String> daysList = new ArrayList();

        int[] days = alarmSchedule.getDays();

        for(int i = 0 ; i < days.length ; i++) {
            if(days[i] == 1) {
                switch(i) {
                    case 0:
                        daysList.add(context.getResources().getString(R.string.monday));
                        break;
                    case 1:
                        daysList.add(context.getResources().getString(R.string.tuesday));
                        break;
                    case 2:
                        daysList.add(context.getResources().getString(R.string.wednesday));
                        break;
                    case 3:
                        daysList.add(context.getResources().getString(R.string.thursday));
                        break;
                    case 4:
                        daysList.add(context.getResources().getString(R.string.friday));
                        break;
                    case 5:
                        daysList.add(context.getResources().getString(R.string.saturday));
                        break;
                    case 6:
                        daysList.add(context.getResources().getString(R.string.sunday));
                        break;
                }
            }
        }

        // A size of 7 is reached only when each of indexes 0 to 6 holds 1, and then the single
        // "everyday" label replaces the list.
        if(daysList.size() == 7) {
            return context.getString(R.string.work_type_everyday);
        }

        return TextUtils.join(", ", daysList);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * New items are appended to the ones already present rather than replacing them, and the
     * combined list is then sorted again.
     */
    public void addAll(List data) {
        dataList.addAll(data);
        Collections.sort(dataList, comparator);
        this.notifyDataSetChanged();
    }

    public void clear() {
        Log.d(TAG, "adapter clear called.");
        dataList.clear();
        this.notifyDataSetChanged();
    }

    /**
     * Matches the item with equals. If it is not present, the list is unchanged but is still
     * redrawn.
     */
    public void remove(SocketDuoWorkTimeData item) {
        dataList.remove(item);
        this.notifyDataSetChanged();
    }

    public PublishSubject<EditorActionPack> getActionsSource() { return actionsSource; }

    /**
     * Looks up the row's widgets once for each inflated view, so binding only has to set their
     * contents.
     */
    public class ViewHolder<SocketDuoWorkTimeData> extends RecyclerView.ViewHolder {

        TextView hoursRange;
        ImageView icon;
        ImageView expandMenu;
        TextView cyclicTimeOn;
        TextView cyclicTimeOff;
        ViewGroup edit;
        ViewGroup remove;
        CompoundButton isAlarmActive;
        ViewGroup optionsContainer;
        TextView daysList;
        TextView outputType;
        TextView itemInfo;

        public ViewHolder(View itemView) {
            super(itemView);

            hoursRange = itemView.findViewById(R.id.alarm_hours);
            icon = itemView.findViewById(R.id.alarm_type);
            isAlarmActive = itemView.findViewById(R.id.alarm_is_active);
            outputType = itemView.findViewById(R.id.output_label);
            itemInfo = itemView.findViewById(R.id.leddy_tube_info);
            daysList = itemView.findViewById(R.id.weekdays_list);
            expandMenu = itemView.findViewById(R.id.expand_menu);
            optionsContainer = itemView.findViewById(R.id.options_container);
            remove = itemView.findViewById(R.id.remove);
            edit = itemView.findViewById(R.id.edit);
            cyclicTimeOn = itemView.findViewById(R.id.time_on_label);
            cyclicTimeOff = itemView.findViewById(R.id.time_off_label);

            // Toggles the edit/remove options panel and swaps the arrow to match: up while the
            // panel is shown, down while it is hidden. This state lives in the view, not in the
            // row's data.
            expandMenu.setOnClickListener(view -> {

                boolean isVisible = (optionsContainer.getVisibility() == View.VISIBLE);
                optionsContainer.setVisibility(isVisible ? View.GONE : View.VISIBLE);

                ((ImageView)view).setImageResource(isVisible ? R.drawable.galroto_keyboard_arrow_down_black_24dp : R.drawable.galroto_keyboard_arrow_up_black_24dp);
            });
        }
    }
}
