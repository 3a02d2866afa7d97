// Stand-in for the Knob library's Knob (not served by any registry): a View drawn as a circle, greyed out when disabled.
package it.beppi.knoblibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class Knob extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Knob(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setColor(isEnabled() ? 0xFF3F51B5 : 0xFFBDBDBD);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, mPaint);
    }
}
