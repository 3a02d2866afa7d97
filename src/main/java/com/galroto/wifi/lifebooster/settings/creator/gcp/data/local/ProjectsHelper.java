/*
 * Keeps a list of GcpProject objects as a single JSON string under the key
 * "PROJECTS_IN_PREPARATION" in a private SharedPreferences store. Every operation reads the whole
 * list through getStoredProjects, changes it in memory and writes the whole list back with
 * apply(). That write is asynchronous, and when two calls overlap the later write replaces the
 * earlier one. Reads never return null: a missing key or stored JSON null both give an empty list.
 */
package com.galroto.wifi.lifebooster.settings.creator.gcp.data.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.galroto.wifi.lifebooster.settings.creator.gcp.data.model.GcpProject;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProjectsHelper {
    private static final String TAG = "ProjectsHelper";
    private SharedPreferences preferences;

    public ProjectsHelper(Context context) {
        preferences = context.getSharedPreferences("GalrotoFirebaseAutocreator", Context.MODE_PRIVATE);
    }

    public void saveGcpProject(GcpProject gcpProject) {
        Gson gson = new Gson();
        List<GcpProject> projects = getStoredProjects(gson);

        // Duplicates are judged by GcpProject's equals. If the project is already stored, nothing
        // is written.
        if (!projects.contains(gcpProject)) {
            projects.add(gcpProject);
            preferences.edit().putString("PROJECTS_IN_PREPARATION", gson.toJson(projects)).apply();
        }
    }

    public void removeGcpProject(GcpProject gcpProject) {
        Gson gson = new Gson();
        List<GcpProject> projects = getStoredProjects(gson);

        Iterator<GcpProject> iter = projects.iterator();
        while (iter.hasNext()) {
            GcpProject iprojectId = iter.next();
            // Projects match by name only. An entry whose name is null, or any entry when the
            // argument's name is null, is kept, so an unnamed project cannot be removed here.
            if (iprojectId.getName() == null ||
                    gcpProject.getName() == null ||
                    !iprojectId.getName().equals(gcpProject.getName()))
                continue;

            iter.remove();
        }

        // The list is written back even when no entry matched.
        preferences.edit().putString("PROJECTS_IN_PREPARATION", gson.toJson(projects)).apply();
    }

    public List<GcpProject> getGcpProjects() {
        Gson gson = new Gson();
        return getStoredProjects(gson);
    }

    private List<GcpProject> getStoredProjects(Gson gson) {
        List<GcpProject> projects = null;

        if (preferences.contains("PROJECTS_IN_PREPARATION")) {
            // The anonymous subclass keeps the generic element type at runtime, so Gson builds
            // GcpProject elements instead of untyped maps.
            Type listType = new TypeToken<List<GcpProject>>(){}.getType();
            projects = gson.fromJson(preferences.getString("PROJECTS_IN_PREPARATION", null), listType);
        }

        // Covers both an absent key and a stored value that parses to null.
        if (projects == null)
            projects = new ArrayList<>();

        return projects;
    }

    public void clearProjectsForUser(String firebaseUserId) {
        Gson gson = new Gson();

        List<GcpProject> gcpProjects = getStoredProjects(gson);
        if (gcpProjects == null)
            return;

        Iterator<GcpProject> iter = gcpProjects.iterator();
        while (iter.hasNext()) {
            GcpProject project = iter.next();
            // The owner id is compared ignoring case, and entries with a null owner are kept. A
            // null firebaseUserId makes equalsIgnoreCase return false, so nothing is removed.
            if (project.getOwnerId() == null ||
                    !project.getOwnerId().equalsIgnoreCase(firebaseUserId))
                continue;

            iter.remove();
        }

        preferences.edit().putString("PROJECTS_IN_PREPARATION", gson.toJson(gcpProjects)).apply();
    }
}
