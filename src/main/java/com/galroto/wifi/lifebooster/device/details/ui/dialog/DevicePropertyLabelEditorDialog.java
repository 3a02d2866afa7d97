/*
 * Builds an AlertDialog that edits one device property label, with the kind of label given by
 * DialogType. Each constructor stores the repository, loader, type, title resource and starting
 * text. Only one constructor also takes a change listener; the others leave it null. onCreate
 * builds the content from a shared dialog layout with a text editor placed in its custom frame.
 * The Save action comes from PropertyEditClickListenerFactory, which receives this dialog, the
 * editor, the loader and the listener.
 */
package com.galroto.wifi.lifebooster.device.details.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AlertDialog;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.common.device.repository.model.DeviceRepository;
import com.galroto.wifi.lifebooster.common.ui.model.DataLoader;
import com.galroto.wifi.lifebooster.device.details.ui.listener.PropertyEditClickListenerFactory;
import com.galroto.wifi.lifebooster.device.details.ui.listener.PropertyEditClickListenerFactory.DialogType;

public class DevicePropertyLabelEditorDialog extends AlertDialog {
    private static final String TAG = "DevicePropertyLabelEdit";
    /**
     * A string resource id, shown as the dialog's message text rather than as an AlertDialog
     * title.
     */
    protected int title;
    protected String initialTextVal;
    protected DataLoader dataLoader;
    protected DeviceRepository repository;
    protected DialogType dialogType;
    protected OnPropertyLabelChangedListener propertyLabelChangedListener;

    /**
     * No listener is given here, so a null listener is passed to the click-listener factory.
     */
    public DevicePropertyLabelEditorDialog(
            @NonNull Context context,
            final DeviceRepository repository,
            final DataLoader dataLoader,
            final DialogType dialogType,
            @StringRes final int title,
            final String initialTextVal) {
        super(context);

        this.repository = repository;
        this.dataLoader = dataLoader;
        this.dialogType = dialogType;
        this.title = title;
        this.initialTextVal = initialTextVal;
    }

    /**
     * The only constructor that takes a change listener.
     */
    public DevicePropertyLabelEditorDialog(
            @NonNull Context context,
            final DeviceRepository repository,
            final DataLoader dataLoader,
            final DialogType dialogType,
            final OnPropertyLabelChangedListener propertyLabelChangedListener,
            @StringRes final int title,
            final String initialTextVal) {
        super(context);

        this.repository = repository;
        this.dataLoader = dataLoader;
        this.dialogType = dialogType;
        this.title = title;
        this.initialTextVal = initialTextVal;
        this.propertyLabelChangedListener = propertyLabelChangedListener;
    }

    /**
     * Same as the first constructor, but with a theme resource passed to AlertDialog.
     */
    public DevicePropertyLabelEditorDialog(
            @NonNull Context context,
            @StyleRes int themeResId,
            final DeviceRepository repository,
            final DataLoader dataLoader,
            final DialogType dialogType,
            @StringRes final int title,
            final String initialTextVal) {
        super(context, themeResId);

        this.repository = repository;
        this.dataLoader = dataLoader;
        this.dialogType = dialogType;
        this.title = title;
        this.initialTextVal = initialTextVal;
    }

    /**
     * Passes the cancelable flag and the cancel callback to AlertDialog; no change listener is
     * set.
     */
    public DevicePropertyLabelEditorDialog(
            @NonNull Context context,
            boolean cancelable,
            @Nullable DialogInterface.OnCancelListener cancelListener,
            final DeviceRepository repository,
            final DataLoader dataLoader,
            final DialogType dialogType,
            @StringRes final int title,
            final String initialTextVal) {
        super(context, cancelable, cancelListener);

        this.repository = repository;
        this.dataLoader = dataLoader;
        this.dialogType = dialogType;
        this.title = title;
        this.initialTextVal = initialTextVal;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LayoutInflater inflater = getLayoutInflater();
        // Inflated with no parent because setView attaches it later.
        View view = inflater.inflate(R.layout.aquale_dialog, null);
        ((TextView)view.findViewById(R.id.message)).setText(title);
        View editTextLayout = inflater.inflate(R.layout.device_update_dialog, null);
        final EditText editText = editTextLayout.findViewById(R.id.device_update_dialog_name);
        editText.setText(initialTextVal);
        // Puts the cursor after the starting text, for example at position 7 for "Kitchen".
        editText.setSelection(editText.getText().length());
        // The editor layout is placed into the shared layout's custom frame, and the frame is made
        // visible.
        FrameLayout frameLayout = (FrameLayout)view.findViewById(R.id.customView);
        frameLayout.addView(editTextLayout);
        frameLayout.setVisibility(View.VISIBLE);

        TextView saveTextView = ((TextView) view.findViewById(R.id.positiveButton));
        saveTextView.setText(getContext().getResources().getString(R.string.save));

        // AlertDialog installs its content in onCreate, so the view has to be set before
        // super.onCreate runs at the end of this method.
        setView(view);
        // The factory chooses the Save behaviour by dialogType and gets the editor, so the handler
        // can read the typed label and act on this dialog.
        saveTextView.setOnClickListener(
                PropertyEditClickListenerFactory.getClickListener(
                    repository,
                    dialogType,
                    this,
                    editText,
                    dataLoader,
                    propertyLabelChangedListener)
        );

        TextView cancelTextView = ((TextView) view.findViewById(R.id.negativeButton));
        cancelTextView.setText(getContext().getString(R.string.cancel));
        // Cancel only dismisses; nothing is saved and the listener is not called.
        cancelTextView.setOnClickListener(v -> dismiss());

        super.onCreate(savedInstanceState);
    }

    /**
     * Receives the dialog type along with the label, so one listener can serve several property
     * editors.
     */
    public interface OnPropertyLabelChangedListener {
        void onPropertyLabelChanged(final DialogType dialogType, final String label);
    }
}
