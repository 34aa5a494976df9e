package com.solviren.smartschool.network.onlineexam;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Builds the online exam API for the school's app domain. */
public final class OnlineExamRetrofitClient {

    private OnlineExamRetrofitClient() {
    }

    /** baseUrl must end with "/". Callbacks run on the main thread, where the pages update views. */
    public static OnlineExamApiService create(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(OnlineExamApiService.class);
    }
}
