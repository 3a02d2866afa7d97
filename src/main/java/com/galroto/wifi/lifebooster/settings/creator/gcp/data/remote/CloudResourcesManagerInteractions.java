/*
 * Retrofit service for the Cloud Resource Manager v1 API that lists, creates and fetches projects.
 * Each call sends the caller's token in the Authorization header and returns a single-shot RxJava
 * result.
 */
package com.galroto.wifi.lifebooster.settings.creator.gcp.data.remote;

import com.galroto.wifi.lifebooster.settings.creator.gcp.data.model.GcpProject;
import com.galroto.wifi.lifebooster.settings.creator.gcp.data.model.GcpProjectsList;
import com.galroto.wifi.lifebooster.settings.creator.gcp.data.model.Operation;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CloudResourcesManagerInteractions {

    /**
     * Base URL for the Retrofit builder, and the relative paths below resolve against it. Retrofit
     * requires a base URL to end with a slash, so the trailing slash must stay.
     */
    String CLOUD_RESOURCES_BASE_URL = "https://cloudresourcemanager.googleapis.com/v1/";

    @GET("projects")
    @Headers("Content-Type: application/json")
    Single<GcpProjectsList> getAvailableProjects(@Header("Authorization") String authToken);

    /**
     * Creation answers with an Operation describing the request, not with the new project itself.
     */
    @POST("projects")
    @Headers("Content-Type: application/json")
    Single<Operation> createGcpProject(@Header("Authorization") String authToken,
                                       @Body GcpProject newGcportPreoject);

    @GET("projects/{projectId}")
    @Headers("Content-Type: application/json")
    Single<GcpProject> getProject(@Header("Authorization") String authToken,
                                  @Path("projectId") String projectId);
}
