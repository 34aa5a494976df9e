package com.solviren.smartschool.api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for the school web API. The base URL is read from the system property
 * "smartschool.api.url", so a run or a test can point the app at a local server.
 */
public class ApiClient {
    public static final String BASE_URL_PROPERTY = "smartschool.api.url";
    private static final String DEFAULT_BASE_URL = "https://school.example/api/";

    private static Retrofit retrofit;

    /**
     * Synchronized, so concurrent callers share one client. It is rebuilt when the property
     * differs from the cached client's printed base URL, so the value should end with "/".
     */
    public static synchronized Retrofit getClient() {
        String baseUrl = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = build(baseUrl);
        }
        return retrofit;
    }

    /** A Gson client for baseUrl, which must end with "/"; callbacks run on the main thread, where the screens update views. */
    public static Retrofit build(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
