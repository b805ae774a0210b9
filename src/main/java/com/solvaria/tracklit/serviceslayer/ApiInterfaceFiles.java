/*
 * Declares multipart image uploads: each method sends a single file part, passes an API version as
 * the version query parameter, takes the Authorization header value per call, and parses the reply
 * into Response.
 */
package com.solvaria.tracklit.serviceslayer;

import com.solvaria.tracklit.models.responsemodels.Response;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

interface ApiInterfaceFiles {

    @Multipart
    @POST("Upload/PostImage")
    Call<Response> uploadImageMachine(@Query("version") String version, @Header("Authorization") String authorization, @Part MultipartBody.Part part);

    @Multipart
    @POST("Account/ProfileImage")
    Call<Response> uploadImageProfile(@Query("version") String version, @Header("Authorization") String authorization, @Part MultipartBody.Part file);
    /**
     * This path alone begins with api/, so it resolves one segment deeper under the base URL.
     */
    @Multipart
    @POST("api/Planogram/PlanogramImage")
    Call<Response> uploadImagePlanogram(@Query("version") String version, @Header("Authorization") String authorization, @Part MultipartBody.Part part);

}
