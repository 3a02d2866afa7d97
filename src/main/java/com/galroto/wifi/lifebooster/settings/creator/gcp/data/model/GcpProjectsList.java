/*
 * Gson model for a JSON object whose "projects" array holds GcpProject entries.
 */
package com.galroto.wifi.lifebooster.settings.creator.gcp.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GcpProjectsList {
    @SerializedName("projects") protected List<GcpProject> projects;

    /**
     * Gson calls this no-arg constructor, so when the JSON has no "projects" key the list is
     * empty, not null.
     */
    public GcpProjectsList() {
        projects = new ArrayList<>();
    }

    public List<GcpProject> getProjects() {
        return projects;
    }

    public void setProjects(List<GcpProject> projects) {
        this.projects = projects;
    }
}
