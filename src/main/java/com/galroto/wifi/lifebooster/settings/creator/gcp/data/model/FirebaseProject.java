/*
 * Holds a Firebase project's identifiers, which Gson maps to and from the JSON keys given in
 * @SerializedName. The two flags are local state only and are never part of the JSON.
 */
package com.galroto.wifi.lifebooster.settings.creator.gcp.data.model;

import com.google.gson.annotations.SerializedName;

public class FirebaseProject {
    @SerializedName("name") protected String name;
    @SerializedName("projectId") protected String projectId;
    @SerializedName("projectNumber") protected String projectNumber;
    @SerializedName("displayName") protected String displayName;
    /**
     * Because these fields are transient, Gson neither reads nor writes them, so objects built by
     * Gson start with both flags false.
     */
    protected transient boolean exists = false;
    protected transient boolean rulesSetup = false;

    /**
     * The constructor sets the exists flag but not rulesSetup, which stays false until
     * setRulesSetup is called.
     */
    public FirebaseProject(String name, String projectId, String projectNumber, String displayName, boolean exists) {
        this.name = name;
        this.projectId = projectId;
        this.projectNumber = projectNumber;
        this.displayName = displayName;
        this.exists = exists;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectNumber() {
        return projectNumber;
    }

    public void setProjectNumber(String projectNumber) {
        this.projectNumber = projectNumber;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public boolean isExists() {
        return exists;
    }

    public void setExists(boolean exists) {
        this.exists = exists;
    }

    public boolean isRulesSetup() {
        return rulesSetup;
    }

    public void setRulesSetup(boolean rulesSetup) {
        this.rulesSetup = rulesSetup;
    }
}
