/*
 * Declares, for Retrofit, the single GET of the settings file, answered as an apiData body.
 */
package com.jaldanix.tunesapp.api;

import com.jaldanix.tunesapp.api.modelclass.apiData;

import retrofit2.Call;
import retrofit2.http.GET;

public interface apiInterface {

    @GET("tunesapp/settings.json")
    Call<apiData> getMyData();
}
