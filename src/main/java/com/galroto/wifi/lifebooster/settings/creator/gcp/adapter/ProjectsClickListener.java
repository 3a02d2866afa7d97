/*
 * A view click listener that keeps the ObservableOnSubscribe and the project it was constructed
 * with in protected fields.
 */
package com.galroto.wifi.lifebooster.settings.creator.gcp.adapter;

import android.view.View;

import com.galroto.wifi.lifebooster.settings.creator.gcp.data.model.GcpProject;

import io.reactivex.ObservableOnSubscribe;

public class ProjectsClickListener implements View.OnClickListener {


    protected ObservableOnSubscribe<GcpProject> onSubscribe;
    protected GcpProject gcpProject;

    public ProjectsClickListener(ObservableOnSubscribe<GcpProject> onSubscribe, GcpProject gcpProject) {
        this.onSubscribe = onSubscribe;
        this.gcpProject = gcpProject;

    }

    @Override
    public void onClick(View v) {

    }
}
