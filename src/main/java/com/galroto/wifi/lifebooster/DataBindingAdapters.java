/*
 * Static binding adapters that data-binding layouts call when they set custom attributes such as
 * imageUri, items, temperature, unit and the app: attributes. Data binding picks the overload from
 * the view type and the value type in the layout. The list and grid adapters only forward new data
 * to an adapter the screen has already attached. The device-details adapters set content on the
 * item directly.
 */
package com.galroto.wifi.lifebooster;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.TypedValue;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.BindingAdapter;

import com.galroto.wifi.lifebooster.dashboard.ui.adapter.DevicesItemsAdapter;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.help.HelpFragment;
import com.galroto.wifi.lifebooster.help.HelpItem;
import com.galroto.wifi.lifebooster.help.lamp.HelpLampFragment;
import com.galroto.wifi.lifebooster.utils.DeviceDetailsItem;
import com.galroto.wifi.lifebooster.utils.TemperatureItem;
import com.galroto.wifi.lifebooster.views.ThermometerView;
import com.google.android.material.textfield.TextInputLayout;

import it.beppi.knoblibrary.Knob;

import java.util.List;

/**
 * Data Binding adapters specific to the app.
 */
public class DataBindingAdapters {
    @BindingAdapter("imageUri")
    public static void setImageUri(ImageView view, String imageUri) {
        // A null string clears the image instead of being passed to Uri.parse.
        if (imageUri == null) {
            view.setImageURI(null);
        } else {
            view.setImageURI(Uri.parse(imageUri));
        }
    }

    @BindingAdapter("imageUri")
    public static void setImageUri(ImageView view, Uri imageUri) {
        view.setImageURI(imageUri);
    }

    @BindingAdapter("android:src")
    public static void setImageDrawable(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }

    @BindingAdapter("android:src")
    public static void setImageResource(ImageView imageView, int resource){
        imageView.setImageResource(resource);
    }

    @BindingAdapter("items")
    public static void setItems(ListView listView, List<HelpItem> items) {
        // The ListView must already hold a HelpItemAdapter. A different adapter type fails the
        // cast, and with no adapter yet the items are dropped until the next binding.
        HelpFragment.HelpItemAdapter adapter = (HelpFragment.HelpItemAdapter) listView.getAdapter();
        if (adapter != null) {
            adapter.replaceData(items);
        }
    }

    @BindingAdapter("items_lamp")
    public static void setItemsLamp(ListView listView, List<HelpItem> items) {
        // Follows the same rule as setItems, but for a HelpLampItemAdapter.
        HelpLampFragment.HelpLampItemAdapter adapter = (HelpLampFragment.HelpLampItemAdapter) listView.getAdapter();
        if (adapter != null) {
            adapter.replaceData(items);
        }
    }

    @BindingAdapter("temperature")
    public static void setTemperature(TemperatureItem temperatureItem, int temp){
        temperatureItem.setTEMPValue(temp);
    }

    @BindingAdapter("temperature")
    public static void setTemperature(ThermometerView thermometerView, int temp){
        // The bound integer is divided by ten as a float, so 235 becomes 23.5.
        thermometerView.setCurValue((float)temp/10f);
    }

    @BindingAdapter("unit")
    public static void setUnit(TemperatureItem temperatureItem, int unit){
        temperatureItem.setUnit(unit);
    }


    @BindingAdapter("unit")
    public static void setUnit(ThermometerView thermometerView, int unit){
        thermometerView.setUnit(unit);
    }

    @BindingAdapter("kEnabled")
    public static void setkEnabled(Knob knob, boolean kEnabled){
        // A null knob is ignored instead of throwing.
        if(knob != null){
            knob.setEnabled(kEnabled);
        }
    }

    @BindingAdapter("enabled")
    public static void setEnabled(SwitchCompat switchCompat, boolean enabled){
        if(switchCompat != null){
            switchCompat.setEnabled(enabled);
        }
    }

    @BindingAdapter("items")
    public static void setDevicesItems(GridView gridView, List<DeviceEntity> items){
        // The grid's adapter must be a DevicesItemsAdapter attached beforehand; otherwise the
        // update is skipped.
        DevicesItemsAdapter adapter = (DevicesItemsAdapter) gridView.getAdapter();
        if(adapter != null){
            adapter.replaceData(items);
        }
    }

    @BindingAdapter("app:icon")
    public static void setIcon(DeviceDetailsItem item, int icon){
        // A resource id of 0 means no icon, so the item is left unchanged.
        if(item == null || icon == 0){
            return;
        }

        // Uses the application context because the adapter receives only the item, not its
        // activity.
        Context ctx = App.getAppContext();

        ImageView imageView = new ImageView(ctx);
        imageView.setImageResource(icon);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        // Converts 32 dp to pixels for the display density and truncates to int; for example,
        // density 2.0 gives 64 px.
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, ctx.getResources().getDisplayMetrics());
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, ctx.getResources().getDisplayMetrics());

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
        imageView.setLayoutParams(lp);

        // Each binding builds a fresh ImageView and sets it as the item's action view, replacing
        // any earlier one.
        item.setActionView(imageView);
    }

    @BindingAdapter("app:label")
    public static void setLabelValue(DeviceDetailsItem item, String label){
        if(item == null){
            return;
        }

        item.setLabel(label);
    }

    @BindingAdapter("app:name")
    public static void setNameValue(DeviceDetailsItem item, String name){
        if(item == null){
            return;
        }

        item.setName(name);
    }

    @BindingAdapter("error")
    public static void setErrorMessage(TextInputLayout textInputLayout, String errorMessage){
        textInputLayout.setError(errorMessage);
    }
}
