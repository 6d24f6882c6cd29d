/*
 * Lazily builds one ApiService; the scalars converter comes before Gson, so String answers arrive
 * as raw text while bean answers such as ScanResult are parsed by Gson.
 */
package com.sl.carrecord.api;

import com.sl.carrecord.base.AppConst;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The one Retrofit client of the server's API.
 */
public class ApiRetrofit {

    /**
     * Read only on the first getInstance call; changing it later leaves the cached service on the
     * old base URL.
     */
    public static String BASE_URL = AppConst.DEFAULTURL;

    private static ApiService apiService;

    public static synchronized ApiService getInstance() {
        if (apiService == null) {
            apiService = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }
}
