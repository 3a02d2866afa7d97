/*
 * A compound view that inflates the temperature_item layout and shows one temperature reading
 * twice: as the fill of a progress bar and as text in Celsius or Fahrenheit. Callers choose the
 * unit with setUnit, then pass raw readings in tenths of a degree to setTEMPValue, which updates
 * the bar and the text together.
 */
package com.galroto.wifi.lifebooster.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galroto.wifi.lifebooster.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class TemperatureItem extends LinearLayout {

    private final String TAG = TemperatureItem.class.getCanonicalName();

    LinearLayout parentLayout;
    private TextView timer;
    ProgressBar progress;
    Context ctx;
    /**
     * The bar maximum in tenths of a degree: 600 means a reading of 60.0 fills the bar.
     */
    static int MAX_PROGRESS_VALUE = 600;

    private double progressStepInAngle;
    private int unit = 0;
    DateFormat formatter;


    public TemperatureItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        ctx = context;

        formatter = new SimpleDateFormat("mm:ss,S");
        // 360 / 600 gives 0.6 degrees of arc per progress unit.
        progressStepInAngle = 360.0D / MAX_PROGRESS_VALUE;

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.temperature_item, this, true);
        getViewElements();
        // This must come after getViewElements, because the progress field is only bound there.
        progress.setMax(MAX_PROGRESS_VALUE);
    }

    private void getViewElements(){
        parentLayout = (LinearLayout) findViewById(R.id.parent_layout);
        progress = (ProgressBar) findViewById(R.id.progress);
        timer = (TextView) findViewById(R.id.rpm);
    }




    // Value is in tenths of a degree Celsius; unit 1 shows Fahrenheit
    private void setTEMP(int temperatue) {
        // Unit 1 converts to Fahrenheit, for example 253 becomes 25.3 °C, then 25.3 × 1.8 + 32 =
        // 77.54, shown as "77.5 °F". Any other unit shows Float.toString of the Celsius value,
        // here "25.3°C".
        if(unit == 1) {
            double f = (double) (temperatue/10f)*1.8 + 32.0;
            timer.setText(String.format("%.1f", f) + " °F");
        }
        else {
            timer.setText(Float.toString(temperatue/10f) + "°C");
        }
    }

    public void setTEMPValue(int temperatue){
        // The same raw tenths value drives both the bar and the text; for example 253 fills about
        // 42% of the 600 range.
        progress.setProgress(temperatue);
        setTEMP(temperatue);
    }

    public void setUnit(int unit) {
        // Only stores the unit; the text changes format on the next setTEMPValue call.
        this.unit = unit;
    }
}
