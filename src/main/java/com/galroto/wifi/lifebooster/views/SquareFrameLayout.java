/*
 * A FrameLayout that measures itself as a square. onMeasure picks one side's size from the
 * incoming measure specs and hands it to FrameLayout as an EXACTLY spec for both width and height,
 * so the children are measured inside a square.
 */
package com.galroto.wifi.lifebooster.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import javax.annotation.Nullable;

public class SquareFrameLayout extends FrameLayout {

    public SquareFrameLayout(Context context) {
        super(context);
    }

    public SquareFrameLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareFrameLayout(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SquareFrameLayout(Context context, @Nullable AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        /**
         * Checking which side is smaller to fill correctly side of root view where this view is located.
         */
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int size;
        // Height is used when the width is not an exact positive size and the height is either
        // exact and positive or no larger than the width. For example, width AT_MOST 500 with
        // height EXACTLY 300 gives 300. Width EXACTLY 400 gives 400 whatever the height is. Width
        // AT_MOST 300 with height AT_MOST 500 gives 300.
        if ((widthMode != MeasureSpec.EXACTLY || widthSize <= 0) &&
                ((heightMode == MeasureSpec.EXACTLY && heightSize > 0) || widthSize >= heightSize)) {
            size = heightSize;
        } else {
            size = widthSize;
        }
        // Reusing the same exact spec for both dimensions is what forces the square.
        int finalMeasureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        super.onMeasure(finalMeasureSpec, finalMeasureSpec);
    }
}
