/*
 * A list row that inflates its data-bound layout, with a toggle switch, into itself. Any tap
 * released outside the switch's bounds counts as a show/hide request and is passed to its
 * WorkTypeItemViewModel. The model's answer is stored in shown and reported through
 * OnShowHideCallback. toggleShowHide lets outside code collapse an expanded row. Taps do nothing
 * until setViewModel has been called.
 */
package com.galroto.wifi.lifebooster.work;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.galroto.wifi.lifebooster.databinding.WorkTypeItemBinding;
import com.galroto.wifi.lifebooster.leddy.creator.list.ui.vm.WorkTypeItemViewModel;

public class WorkTypeItemView extends LinearLayout {

    private WorkTypeItemBinding mBinding = null;
    private WorkTypeItemViewModel mViewModel = null;
    private SwitchCompat mToggleButton = null;

    /**
     * Mirrors the last result of onShowHideClick, and is reset by toggleShowHide.
     */
    boolean shown;
    private OnShowHideCallback onShowHideCallback;

    public interface OnShowHideCallback {
        void onShown(WorkTypeItemView view);

        void onHidden(WorkTypeItemView view);
    }

    public WorkTypeItemView(Context context) {
        super(context);
        init();
    }

    public WorkTypeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WorkTypeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public WorkTypeItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * All four constructors call this, so the binding and toggle exist as soon as the view is
     * constructed.
     */
    private void init() {
        mBinding = WorkTypeItemBinding.inflate(LayoutInflater.from(getContext()), this, true);
        mToggleButton = mBinding.workStateToggle;
    }

    public void setViewModel(WorkTypeItemViewModel viewModel) {
        mViewModel = viewModel;
        if (mBinding != null) {
            mBinding.setViewModel(viewModel);
            // Applies the new model at once rather than on the next frame.
            mBinding.executePendingBindings();
        }
    }

    public void setOnShowHideCallback(OnShowHideCallback onShowHideCallback) {
        this.onShowHideCallback = onShowHideCallback;
    }

    public SwitchCompat getToggleButton() {
        return mToggleButton;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the release of a gesture is acted on; down and move events are just consumed.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            //check if click not on toggle rect
            if (mToggleButton != null) {
                // The touch point, in this view's coordinates, is tested against the toggle's
                // position and size; taps inside that rectangle trigger no show/hide.
                if (event.getX() < mToggleButton.getX() ||
                    event.getX() > mToggleButton.getX() + mToggleButton.getWidth() ||
                    event.getY() < mToggleButton.getY() ||
                    event.getY() > mToggleButton.getY() + mToggleButton.getHeight()) {

                    if (mViewModel != null) {
                        shown = mViewModel.onShowHideClick(this);
                        if (onShowHideCallback != null) {
                            if (shown) onShowHideCallback.onShown(this);
                            else onShowHideCallback.onHidden(this);
                        }
                    }
                }
            }

        }
        // Returning true for every event, ACTION_DOWN included, keeps the rest of the gesture
        // coming here, so ACTION_UP arrives.
        return true;
    }

    /**
     * Only collapses: a shown row is hidden through the model and the flag is reset, without
     * calling the callback; a hidden row is left alone.
     */
    public void toggleShowHide() {
        if (shown) {
            mViewModel.onHideClick(this);
            shown = false;
        }
    }
}
