/*
 * Builds a Gson-backed Retrofit client for ApiInterface against a caller-supplied base URL.
 */
package com.solvaria.tracklit.serviceslayer;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestService {


    /**
     * Makes a new Retrofit instance per call; baseUrl must end in "/" or the builder throws.
     */
    public static final ApiInterface getApiInterface(String baseUrl){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        return retrofit.create(ApiInterface.class);
    }
}
