/*
 * Shows one RecyclerView row per device with its firmware update state, keyed by a device name
 * string. updatePercentage adds or updates a row, and removeItem deletes one. onBindViewHolder
 * renders the stored value as waiting, a percentage, or the success or error text; the values 200
 * and 400 act as finished markers. For finished rows it schedules removal three seconds later.
 * Every access to the row list, from the UI thread or the timer callbacks, locks on the list
 * itself.
 */
package com.galroto.wifi.lifebooster.common.device.firmware.ui.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.dashboard.ui.model.DashboardView;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DeviceFirmwareUpdateAdapter extends RecyclerView.Adapter<DeviceFirmwareUpdateAdapter.ViewHolder> {
    private static final String TAG = "DeviceFirmwareUpdateAd";
    /**
     * Synchronized list, but iteration and check-then-act sequences still need the explicit
     * synchronized (items) blocks used in every method.
     */
    private List<UpdatedDevice> items;
    private DashboardView dashboardView;

    private String successMessage;
    private String errorMessage;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView deviceName;

        public TextView percentage;

        public ViewHolder(View itemView) {
            super(itemView);
            deviceName = (TextView) itemView.findViewById(R.id.firmware_update_device_name);
            percentage = (TextView) itemView.findViewById(R.id.firmware_update_percentage);
        }
    }

    /**
     * One row's state: first is the name matched with equals, second is the progress or a finished
     * marker. It does not override equals, so remove and indexOf match by identity.
     */
    private class UpdatedDevice {
        private String first;
        private double second;

        public UpdatedDevice(String first, double second) {
            this.first = first;
            this.second = second;
        }

        public String getFirst() {
            return first;
        }

        public void setFirst(String first) {
            this.first = first;
        }

        public double getSecond() {
            return second;
        }

        public void setSecond(double second) {
            this.second = second;
        }
    }

    /**
     * successMessage and errorMessage are the texts shown for rows whose value is exactly 200 or
     * 400.
     */
    public DeviceFirmwareUpdateAdapter(DashboardView dashboardView, String successMessage, String errorMessage) {
        super();
        items = Collections.synchronizedList(new ArrayList<UpdatedDevice>());
        this.dashboardView = dashboardView;
        this.successMessage = successMessage;
        this.errorMessage = errorMessage;
    }

    @Override
    public DeviceFirmwareUpdateAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.firmware_update_view_holder, parent, false);
        DeviceFirmwareUpdateAdapter.ViewHolder viewHolder = new DeviceFirmwareUpdateAdapter.ViewHolder(view);
        return viewHolder;
    }

    /**
     * Removes only the first row whose name matches, and does nothing when no row matches.
     */
    public void removeItem(String deviceName) {
        synchronized (items) {
            Iterator<UpdatedDevice> iterator = items.iterator();
            while (iterator.hasNext()) {
                UpdatedDevice item = iterator.next();
                if (item.first.equals(deviceName)) {
                    iterator.remove();
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(DeviceFirmwareUpdateAdapter.ViewHolder holder, int position) {
        synchronized (items) {
            // An out-of-range position binds nothing, so the holder keeps whatever text it showed
            // before.
            if (items != null && position <= items.size() - 1 && position >= 0) {
                final UpdatedDevice item = items.get(position);
                holder.deviceName.setText(holder.itemView.getContext().getString(R.string.update) + ": " + item.first);
                // Values up to 1.0 show the waiting text, so both 0 and 1 percent read as waiting.
                if (item.second <= 1.0d) {
                    holder.percentage.setText(R.string.waiting);
                } else if (item.second == 200d) {
                    holder.percentage.setText(successMessage);
                } else if (item.second == 400d) {
                    holder.percentage.setText(errorMessage);
                } else {
                    // Rounds to a whole number with width 2, e.g. 42.6 gives "43%" and 5.0 gives "
                    // 5%".
                    holder.percentage.setText(String.format("%2.0f%%", item.second));
                }
                // finished entries (success or error) are removed after a short delay
                if (item.second == 200d || item.second == 400d) {
                    // Each bind of a finished row starts its own 3 second timer, and the result is
                    // handled on the main thread. Only a timer that still finds this exact row in
                    // the list, and still finished, removes it. onDeviceUpdateFinished is called
                    // every time; it only hides an empty list.
                    Single.timer(3, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onSuccess(Long aLong) {
                            Log.d(TAG, "to remove: " + item.first);
                            boolean removed;
                            synchronized (items) {
                                removed = (item.second == 200d || item.second == 400d) && items.remove(item);
                                if (removed) {
                                    notifyDataSetChanged();
                                }
                            }
                            dashboardView.onDeviceUpdateFinished();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A timer failure is only logged, so that row stays in the list.
                            Log.e(TAG, "Device update message wait error.", e);
                        }
                    });
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        synchronized (items) {
            return items != null ? items.size() : 0;
        }
    }

    /**
     * Updates the first row with this name in place, or appends a new row. Giving a finished row
     * new progress turns it back into a running row, so its pending removal timer skips it.
     * Example: updatePercentage("Pump", 200) makes the row read successMessage, and it is removed
     * about three seconds after it is bound.
     */
    public void updatePercentage(String deviceName, double progress) {
        synchronized (items) {
            boolean exists = false;
            for (UpdatedDevice device : items) {
                if (device.first.equals(deviceName)) {
                    exists = true;
                    // indexOf matches by identity here, so it returns this row's position for
                    // notifyItemChanged.
                    int index = items.indexOf(device);
                    if (device.second == 200d || device.second == 400d) {
                        Log.d(TAG, "entry item: " + device.second);
                        // Both branches store the new value and refresh the row; only this one
                        // logs the finished value being replaced.
                        device.second = progress;
                        notifyItemChanged(index);
                    } else {
                        device.second = progress;
                        notifyItemChanged(index);
                    }
                    break;
                }
            }
            // A new name is appended at the end, and the whole list is refreshed.
            if (!exists) {
                items.add(new UpdatedDevice(deviceName, progress));
                notifyDataSetChanged();
            }
        }
    }
}
