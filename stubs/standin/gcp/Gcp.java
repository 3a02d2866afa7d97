// Stand-in for Google's Cloud Resource Manager v1 and Firebase Management v1beta1 REST APIs (https://*.googleapis.com): the Google accounts' OAuth tokens and Firebase terms, their projects, lifecycle states and Firebase.
package standin.gcp;

import com.google.gson.Gson;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.firebase.FirebaseStore;
import standin.web.Web;

/**
 * Keeps accounts and projects in static maps guarded by the class lock, and answers only project
 * list and get, Firebase project get and addFirebase.
 */
public final class Gcp implements Web.Handler {

    private static final class Account {
        String token;
        boolean firebaseTerms;
    }

    private static final class Project {
        String projectId;
        String name;
        String projectNumber;
        String lifecycleState;
        String createTime;
        transient String owner;
        transient boolean firebase;
    }

    private static final Map<String, Account> accounts = new HashMap<>();
    private static final Map<String, Project> projects = new LinkedHashMap<>();
    private final Gson gson = new Gson();

    /** A Google account: the OAuth token the host gave it (an earlier one stops working) and whether it accepted the Firebase terms. */
    public static synchronized void account(String name, String token, boolean firebaseTerms) {
        Account account = new Account();
        account.token = token;
        account.firebaseTerms = firebaseTerms;
        accounts.put(name, account);
    }

    /** A project as the Cloud or Firebase console makes or changes it; firebase: Firebase added (its default database made). */
    public static synchronized void project(String owner, String projectId, String name, String lifecycleState, boolean firebase) {
        Project project = projects.get(projectId);
        if (project == null) {
            project = new Project();
            project.projectId = projectId;
            // Project numbers follow a fixed sequence from the insertion count, not numbers
            // assigned by Google.
            project.projectNumber = String.valueOf(400000000000L + projects.size());
            project.createTime = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
            projects.put(projectId, project);
        }
        project.owner = owner;
        project.name = name;
        project.lifecycleState = lifecycleState;
        if (firebase) {
            addFirebase(project);
        }
    }

    public static synchronized void clear() {
        accounts.clear();
        projects.clear();
    }

    @Override
    public Web.Response serve(Web.Request request) {
        synchronized (Gcp.class) {
            // Tokens never expire here, unlike Google OAuth access tokens.
            String owner = owner(request.headers.get("Authorization"));
            if (owner == null) {
                return error(401, "UNAUTHENTICATED", "Request had invalid authentication credentials.");
            }
            // /v1/projects, /v1/projects/{id}, /v1beta1/projects/{id}, /v1beta1/projects/{id}:addFirebase
            String[] path = request.path.split("/");
            boolean firebaseApi = request.host.equals("firebase.googleapis.com");
            // Listing ignores the filter and paging parameters that the real projects.list
            // accepts, since Request drops the query string.
            if (!firebaseApi && path.length == 3 && request.method.equals("GET")) {
                List<Project> listed = new ArrayList<>();
                for (Project project : projects.values()) {
                    if (project.owner.equals(owner)) {
                        listed.add(project);
                    }
                }
                return new Web.Response(200, listed.isEmpty() ? "{}" : gson.toJson(map("projects", listed)));
            }
            boolean addFirebase = firebaseApi && request.method.equals("POST") && path[path.length - 1].endsWith(":addFirebase");
            Project project = path.length == 4 ? projects.get(path[3].replace(":addFirebase", "")) : null;
            if (project == null || !project.owner.equals(owner)) {
                return error(403, "PERMISSION_DENIED", "The caller does not have permission");
            }
            if (!firebaseApi) {
                return new Web.Response(200, gson.toJson(project));
            }
            if (addFirebase) {
                if (!accounts.get(owner).firebaseTerms) {
                    return error(403, "PERMISSION_DENIED", "The caller has not accepted the Firebase terms of service.");
                }
                if (project.firebase) {
                    return error(409, "ALREADY_EXISTS", "Firebase has already been added to this project.");
                }
                addFirebase(project);
                // The operation is reported done at once; the real addFirebase returns an
                // operation that may need polling.
                return new Web.Response(200, gson.toJson(map("name", "operations/addFirebase/" + project.projectNumber, "done", true)));
            }
            if (!project.firebase) {
                return error(404, "NOT_FOUND", "Requested entity was not found.");
            }
            return new Web.Response(200, gson.toJson(map("name", "projects/" + project.projectId, "projectId", project.projectId,
                    "projectNumber", project.projectNumber, "displayName", project.name)));
        }
    }

    private static void addFirebase(Project project) {
        project.firebase = true;
        FirebaseStore.create("https://" + project.projectId + ".firebaseio.com");
    }

    private static String owner(String authorization) {
        for (Map.Entry<String, Account> account : accounts.entrySet()) {
            if (("Bearer " + account.getValue().token).equals(authorization)) {
                return account.getKey();
            }
        }
        return null;
    }

    private Web.Response error(int code, String status, String message) {
        return new Web.Response(code, gson.toJson(map("error", map("code", code, "message", message, "status", status))));
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }
}
