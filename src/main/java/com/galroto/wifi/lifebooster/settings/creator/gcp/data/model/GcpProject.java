/*
 * Maps a project as Gson reads it from the API, each field under its JSON key, and also writes the
 * same fields to and from a Parcel. The parcel constructor must read the fields in exactly the
 * order writeToParcel writes them, or every later field is misread. Equality and hashing use
 * projectId alone, so collections find a project by its id whatever its other fields hold.
 */
package com.galroto.wifi.lifebooster.settings.creator.gcp.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A Cloud Resource Manager project. ownerId is the app's own field, kept with the projects stored
 * while they are being created; requestId is the id of the alarm that polls the project. Parcelable
 * so the projects in preparation survive in the saved state.
 */
public class GcpProject implements Parcelable {
    @SerializedName("projectId") protected String projectId;
    @SerializedName("name") protected String name;
    @SerializedName("projectNumber") protected String projectNumber;
    @SerializedName("lifecycleState") protected LifecycleState lifecycleState;
    @SerializedName("createTime") protected String date;
    @SerializedName("ownerId") protected String ownerId;
    /**
     * As a transient field, Gson neither reads nor writes it, but the parcel carries it. It
     * therefore survives saved state but is never part of the JSON.
     */
    protected transient int requestId;

    public GcpProject() {
    }

    protected GcpProject(Parcel in) {
        projectId = in.readString();
        name = in.readString();
        projectNumber = in.readString();
        String state = in.readString();
        // The state travels as its enum name. A null written by writeToParcel comes back as null
        // instead of reaching valueOf, which would fail on it.
        lifecycleState = state != null ? LifecycleState.valueOf(state) : null;
        date = in.readString();
        ownerId = in.readString();
        // Read last because writeToParcel writes it last.
        requestId = in.readInt();
    }

    public static final Creator<GcpProject> CREATOR = new Creator<GcpProject>() {
        @Override
        public GcpProject createFromParcel(Parcel in) {
            return new GcpProject(in);
        }

        @Override
        public GcpProject[] newArray(int size) {
            return new GcpProject[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to flag.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(projectId);
        dest.writeString(name);
        dest.writeString(projectNumber);
        dest.writeString(lifecycleState != null ? lifecycleState.name() : null);
        dest.writeString(date);
        dest.writeString(ownerId);
        dest.writeInt(requestId);
    }

    /**
     * Gson fills lifecycleState by matching the JSON string against these constant names.
     */
    public enum LifecycleState {
        LIFECYCLE_STATE_UNSPECIFIED,
        ACTIVE,
        DELETE_REQUESTED,
        DELETE_IN_PROGRESS
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProjectNumber() {
        return projectNumber;
    }

    public LifecycleState getLifecycleState() {
        return lifecycleState;
    }

    public void setLifecycleState(LifecycleState lifecycleState) {
        this.lifecycleState = lifecycleState;
    }

    /**
     * The creation time, e.g. "2019-05-20T10:15:30Z".
     */
    public String getDate() {
        return date;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public int getRequestId() {
        return requestId;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    /**
     * Projects are the same when their ids are.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GcpProject)) return false;
        GcpProject other = (GcpProject) o;
        // A project with a null id equals only itself. This matches hashCode returning 0 for that
        // case without making two projects that lack ids equal.
        return projectId != null && projectId.equals(other.projectId);
    }

    @Override
    public int hashCode() {
        return projectId != null ? projectId.hashCode() : 0;
    }
}
