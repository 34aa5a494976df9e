package com.solviren.smartschool.network.onlineexam;

import com.solviren.smartschool.api.ApiClient;

/** Builds the online exam API for the school's app domain. */
public final class OnlineExamRetrofitClient {

    private OnlineExamRetrofitClient() {
    }

    /** baseUrl must end with "/"; the client is built as ApiClient's is. */
    public static OnlineExamApiService create(String baseUrl) {
        // Each call builds a new client. Nothing is cached here, unlike ApiClient.getClient.
        return ApiClient.build(baseUrl).create(OnlineExamApiService.class);
    }
}
