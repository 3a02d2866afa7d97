/*
 * Shows GCP projects in a RecyclerView, one row per project with its name and a lifecycle status
 * label. Row clicks become a stream of click-type and project pairs that callers get from
 * getClickSource. add, addAll, clear and updateStatus change the list and notify the RecyclerView
 * so rows are rebound. getProjectForId and getPRojectsInPreparation read from the same list.
 */
package com.galroto.wifi.lifebooster.settings.creator.gcp.adapter;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.settings.creator.common.ui.messaging.ISimpleMessagesHandler;
import com.galroto.wifi.lifebooster.settings.creator.gcp.data.model.GcpProject;
import com.galroto.wifi.lifebooster.settings.creator.gcp.data.remote.FirebaseInteractions;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class GcpProjectsListAdapter extends RecyclerView.Adapter<GcpProjectsListAdapter.ViewHolder> {


    private static final String TAG = "GcpProjectsListAdapter";

    protected List<GcpProject> projects = new ArrayList<>();
    /**
     * A PublishSubject emits only clicks that happen after a subscriber attaches; earlier clicks
     * are not replayed.
     */
    protected PublishSubject<Pair<ClickType, GcpProject>> projectSource;

    protected final String authToken;

    protected FirebaseInteractions firebaseInteractions;
    protected ISimpleMessagesHandler messagesHandler;


    public GcpProjectsListAdapter(FirebaseInteractions firebaseInteractions, String authToken, ISimpleMessagesHandler messagesHandler) {
        this.firebaseInteractions = firebaseInteractions;
        this.authToken = authToken;
        this.messagesHandler = messagesHandler;
        this.projectSource = PublishSubject.create();
    }

    @Override
    public GcpProjectsListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fbl_vh_gcp_project, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Out-of-range positions leave the holder as it is instead of throwing from projects.get.
        if (position < 0 || projects == null || position >= projects.size()) {
            return;
        }

        final GcpProject gcpProject = projects.get(position);

        holder.projectName.setText(gcpProject.getName());

        if (gcpProject.getLifecycleState() != null) {
            holder.projectStatus.setText(getNameResourceForProjectState(gcpProject.getLifecycleState()));
        } else {
            holder.projectStatus.setText(R.string.project_create_status_undefined);
        }

        // Listeners are set again on every bind because holders are recycled. Each click therefore
        // reports the project now bound to that row, not an earlier one.
        holder.projectName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GcpProjectsListAdapter.this.projectSource.onNext(new Pair<>(ClickType.More, gcpProject));
            }
        });

        holder.projectSelectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GcpProjectsListAdapter.this.projectSource.onNext(new Pair<>(ClickType.Select, gcpProject));
            }
        });

    }



    /**
     * Maps project states to their corresponding name.
     */
    private int getNameResourceForProjectState(GcpProject.LifecycleState state) {
        // Only three states get their own label; LIFECYCLE_STATE_UNSPECIFIED and any other value
        // show the in-preparation text. For example, DELETE_REQUESTED gives
        // project_details_delete_requested, while an unlisted state shows as in preparation.
        int nameResource;
        switch (state) {
            case ACTIVE:
                nameResource = R.string.project_details_active;
                break;
            case DELETE_REQUESTED:
                nameResource = R.string.project_details_delete_requested;
                break;
            case DELETE_IN_PROGRESS:
                nameResource = R.string.project_details_delte_in_progress;
                break;
            case LIFECYCLE_STATE_UNSPECIFIED:
            default:
                nameResource = R.string.project_details_in_preparation;
        }

        return nameResource;
    }

    @Override
    public int getItemCount() {
        return (projects != null) ? projects.size() : 0;
    }


    public void add(GcpProject gcpProject) {
        projects.add(gcpProject);
        // notifyDataSetChanged rebinds every visible row, not just the added one.
        notifyDataSetChanged();

    }

    public void addAll(List<GcpProject> gcpProjects) {
        projects.addAll(gcpProjects);
        notifyDataSetChanged();
    }

    public void clear() {
        projects.clear();
        notifyDataSetChanged();
    }




    /**
     * Matches a project's name against projectName or its id against projectId. It updates every
     * match, not just the first, and notifies each changed row.
     */
    public void updateStatus(String projectId, String projectName, GcpProject.LifecycleState lastKnownStatus) {
        for (int i=0; i < projects.size(); i++) {
            GcpProject gcpProject = projects.get(i);
            if (gcpProject.getName().equals(projectName) || gcpProject.getProjectId().equals(projectId)) {
                projects.get(i).setLifecycleState(lastKnownStatus);
                notifyItemChanged(i);
            }
        }
    }


    /**
     * Returns the first project whose name or project id equals the given string, or null when
     * none match.
     */
    public GcpProject getProjectForId(String projectId) {
        for (GcpProject gcpProject : projects) {
            if (gcpProject.getName().equals(projectId) || gcpProject.getProjectId().equals(projectId)) {
                return gcpProject;
            }
        }
        return null;
    }




    class ViewHolder extends RecyclerView.ViewHolder {


        protected TextView projectName;
        protected TextView projectStatus;
        protected View projectSelectView;


        /**
         * Looks up the name, status and select views once per holder so binding does not repeat
         * findViewById.
         */
        public ViewHolder(View itemView) {
            super(itemView);


            projectName = (TextView) itemView.findViewById(R.id.gcp_item_name);
            projectStatus = (TextView) itemView.findViewById(R.id.gcp_item_status);
            projectSelectView = itemView.findViewById(R.id.gcp_item_select);
        }
    }



    public Observable<Pair<ClickType, GcpProject>> getClickSource() {
        return projectSource;
    }



    /**
     * Collects projects whose state is LIFECYCLE_STATE_UNSPECIFIED. Projects with no state are
     * left out, and an empty list is returned when nothing matches.
     */
    public List<GcpProject> getPRojectsInPreparation() {
        if (projects == null) {
            return null;
        }
        List<GcpProject> projectsInPrep = new ArrayList<>();
        for (GcpProject gcpProject : projects) {
            if (gcpProject.getLifecycleState() != null && gcpProject.getLifecycleState().equals(GcpProject.LifecycleState.LIFECYCLE_STATE_UNSPECIFIED)) {
                projectsInPrep.add(gcpProject);
            }
        }
        return projectsInPrep;
    }



    /**
     * More is emitted when the name is tapped and Select when the select view is tapped.
     */
    public enum ClickType {
        More,
        Select
    }
}
