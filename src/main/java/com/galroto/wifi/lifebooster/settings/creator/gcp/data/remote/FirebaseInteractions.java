/*
 * Retrofit service for the Firebase Management v1beta1 API. It reads a project's Firebase details,
 * adds Firebase to an existing Cloud project, and fetches the project again as a GcpProject. The
 * location, region and time zone constants are fixed values kept beside these calls and are not
 * referenced by them.
 */
package com.galroto.wifi.lifebooster.settings.creator.gcp.data.remote;

import com.galroto.wifi.lifebooster.settings.creator.gcp.data.model.FirebaseDataModel;
import com.galroto.wifi.lifebooster.settings.creator.gcp.data.model.FirebaseProject;
import com.galroto.wifi.lifebooster.settings.creator.gcp.data.model.GcpProject;
import com.galroto.wifi.lifebooster.settings.creator.gcp.data.model.Operation;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface FirebaseInteractions {

    String FIREBASE_URL      = "https://firebase.googleapis.com/v1beta1/";
    String LOCATION_ID       = "europe-west";
    String REGION_CODE       = "PL";
    String TIME_ZONE         = "Europe/Warsaw";

    /**
     * FirebaseProjectCheckChain.getProject treats any failure of this call as "no Firebase yet"
     * and falls back to the Cloud Resource Manager lookup.
     */
    @GET("projects/{projectId}")
    @Headers("Content-Type: application/json")
    Single<FirebaseProject> getProjectDetails(@Header("Authorization") String authToken,
                                              @Path("projectId") String projectId);

    /**
     * The colon suffix calls a custom method on the project resource, and the reply is an
     * Operation rather than the updated project.
     */
    @POST("projects/{project}:addFirebase")
    @Headers("Content-Type: application/json")
    Single<Operation> addFirebaseToProject(@Header("Authorization") String authToken,
                                           @Path("project") String projectId,
                                           @Body FirebaseDataModel firebaseDataModel);

    /**
     * This uses the same path as getProjectDetails but parses the reply as GcpProject.
     * FirebaseInitiatedStatusReceiver uses it only as a pass/fail gate before setting up the
     * database.
     */
    @GET("projects/{project}")
    @Headers("Content-Type: application/json")
    Single<GcpProject> getFirebaseProject(@Header("Authorization") String authToken,
                                          @Path("project") String projectId);
}
