/*
 * Builds the ApiService lazily on the first getInstance call, and every later call shares it. Gson
 * parses the answers, and the RxJava adapter wraps each call as an Observable.
 */
package com.syvovan.park.user.http;

import com.syvovan.park.user.R;
import com.syvovan.park.user.application.HskjApplication;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client; the server address is the string resource base_url.
 */
public class RetrofitClient {

    private static RetrofitClient instance;
    private final ApiService api;

    private RetrofitClient() {
        // Reads base_url through HskjApplication, so the first call must come after the
        // application's onCreate has set its instance. Retrofit rejects a base address that does
        // not end in "/".
        api = new Retrofit.Builder()
                .baseUrl(HskjApplication.getInstance().getString(R.string.base_url))
                .client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * synchronized so that two threads calling first at the same time cannot build two clients.
     */
    public static synchronized RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    public ApiService getApi() {
        return api;
    }
}
