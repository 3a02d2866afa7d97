/*
 * Draws a gauge whose red fill rises in a grey tube in proportion to the set temperature, with a
 * bulb at the base and the value printed below. Each setter stores its value and calls invalidate,
 * so onDraw runs again and lays everything out from the current view size.
 */
package com.galroto.wifi.lifebooster.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A thermometer: a tube filled up to the current temperature (0 to 60 °C), a bulb and the value
 * as text, in °C or, for unit 1, in °F.
 */
public class ThermometerView extends View {

    private static final float MAX_VALUE = 60f;

    private final Paint tubePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float curValue;
    private int unit;

    public ThermometerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tubePaint.setColor(Color.LTGRAY);
        fillPaint.setColor(Color.RED);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setCurValue(float value) {
        curValue = value;
        invalidate();
    }

    public void setUnit(int unit) {
        this.unit = unit;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Reserves 1.5 text heights at the bottom for the label, and the radius fits the rest. For
        // example, width 120 and a remaining height of 300 give min(30, 50) = 30, which makes a
        // tube 30 wide running from y 30 down to the bulb centre at 270.
        float textHeight = textPaint.getTextSize() * 1.5f;
        float width = getWidth();
        float height = getHeight() - textHeight;
        float radius = Math.min(width / 4f, height / 6f);
        float cx = width / 2f;
        float bulbY = height - radius;
        float tubeTop = radius;
        float tubeBottom = bulbY;
        float half = radius / 2f;
        canvas.drawRect(cx - half, tubeTop, cx + half, tubeBottom, tubePaint);
        // Clamps the fill to between 0 and 1 of the tube: 30 °C fills half, a negative value
        // leaves the tube empty, and anything above 60 fills it.
        float level = Math.max(0f, Math.min(1f, curValue / MAX_VALUE));
        canvas.drawRect(cx - half, tubeBottom - (tubeBottom - tubeTop) * level, cx + half, tubeBottom, fillPaint);
        canvas.drawCircle(cx, bulbY, radius, fillPaint);
        // Any unit other than 1 shows Celsius. For example, 25 °C shows as 77.0 °F, and
        // String.format uses the default locale's decimal mark.
        String text = unit == 1
                ? String.format("%.1f °F", curValue * 1.8f + 32f)
                : String.format("%.1f °C", curValue);
        canvas.drawText(text, cx, getHeight() - textPaint.getTextSize() * 0.4f, textPaint);
    }
}
