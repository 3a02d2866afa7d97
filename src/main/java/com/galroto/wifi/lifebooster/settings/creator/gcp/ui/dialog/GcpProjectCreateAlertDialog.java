/*
 * Builds the dialog in which the user types a name for a new cloud project. On OK, the text from
 * the layout's name field becomes both the id and the name of a GcpProject. Input that fails the
 * checks shows a toast. Valid input is broadcast to OnProjectCreatedReceiver with a forced 409
 * conflict code and an empty error bundle; no API is called here. Cancel only dismisses the
 * dialog.
 */
package com.galroto.wifi.lifebooster.settings.creator.gcp.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.settings.creator.common.ui.messaging.ISimpleMessagesHandler;
import com.galroto.wifi.lifebooster.settings.creator.gcp.data.model.GcpProject;
import com.galroto.wifi.lifebooster.settings.creator.gcp.receiver.OnProjectCreatedReceiver;
import com.galroto.wifi.lifebooster.settings.creator.gcp.ui.model.OnProjectAdded;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;

public class GcpProjectCreateAlertDialog {
    private static final String TAG = "GcpProjectCreateAlertDi";

    protected ISimpleMessagesHandler messagesHandler;
    /**
     * Held weakly so this dialog object does not keep the listener alive.
     */
    protected WeakReference<OnProjectAdded> projectAddedRef;

    public GcpProjectCreateAlertDialog(@NonNull ISimpleMessagesHandler messagesHandler, OnProjectAdded projectAddedRef) {
        this.messagesHandler = messagesHandler;
        this.projectAddedRef = new WeakReference<>(projectAddedRef);
    }

    public @NonNull
    AlertDialog getDialog(@NonNull final Context context, @Nullable String token) {
        // Inflated without a parent because the AlertDialog owns the view; the OK listener looks
        // up the name field in this view on each click, so it reads the text as it is at that
        // moment.
        final View view = LayoutInflater.from(context).inflate(R.layout.fbl_dialog_gcp_project_create, null, false);

        return new AlertDialog.Builder(context)
                .setTitle(R.string.gcp_creator_title)
                .setView(view)
                .setNegativeButton(R.string.gcp_creator_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.gcp_creator_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EditText gcP_create_name = view.findViewById(R.id.gcp_create_name);
                        GcpProject gcpProject = GcpProjectCreateAlertDialog.this.prepareProjectData(gcP_create_name);

                        // On invalid input only a toast is shown; standard AlertDialog buttons
                        // still close the dialog after the click, so the user must open it again
                        // to retry.
                        if (!GcpProjectCreateAlertDialog.this.isValidProject(gcpProject)) {
                            Toast toast = Toast.makeText(context, R.string.gcp_creator_empty_data, Toast.LENGTH_LONG);
                            toast.show();
                        } else {
                            //Broadcast the entered project together with a forced conflict error
                            Intent onProjectCreateIntent = OnProjectCreatedReceiver.getIntent(context);
                            Bundle bundle = new Bundle();

                            // The id and name extras use the same key strings as
                            // ProjectCreationStatusReceiver's PROJECT_ID and PROJECT_NAME, and the
                            // same error key. Here the error bundle stays empty, and the error is
                            // carried instead as HTTP 409 under "ProjectForcedError".
                            onProjectCreateIntent.putExtra("ProjectForcedError", HttpURLConnection.HTTP_CONFLICT);
                            onProjectCreateIntent.putExtra("ProjectCreatedErrors", bundle);

                            // prepareProjectData sets id and name to the same text, so typing
                            // "myproject1" sends "myproject1" in both extras.
                            String projectId = gcpProject.getProjectId() != null ? gcpProject.getProjectId() : gcpProject.getName();
                            onProjectCreateIntent.putExtra("ProjectId", projectId);
                            onProjectCreateIntent.putExtra("ProjectName", gcpProject.getName());

                            context.sendBroadcast(onProjectCreateIntent);
                        }
                    }
                })
                .create();
    }

    protected @Nullable
    GcpProject prepareProjectData(@Nullable EditText view) {
        // A null view leaves the id and name of the new project unset.
        GcpProject result = new GcpProject();

        if (view != null) {
            String gcpProjectName = view.getText().toString();
            // The text is stored as typed, untrimmed; trimming happens only inside isValidProject.
            result.setProjectId(gcpProjectName);

            result.setName(gcpProjectName);
        }

        return result;
    }

    protected boolean isValidProject(@Nullable GcpProject gcpProject) {
        // The id and name must be non-null and not blank after trimming, and the name must be at
        // least six characters long, counting any surrounding spaces: "abcde" (5) fails, while
        // "abcdef" passes.
        return gcpProject != null && gcpProject.getProjectId() != null && !gcpProject.getProjectId().trim().equals("") && gcpProject.getName() != null && !gcpProject.getName().trim().equals("") && gcpProject.getName().length() >= 6;
    }
}
