/*
 * Keeps one lazily created Retrofit instance behind a process-wide singleton. Its first use builds
 * the OkHttp client and the Retrofit builder, and createService then turns API interfaces into
 * request-making proxies.
 */
package com.welridex.alliance.api;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private OkHttpClient.Builder clientBuilder;
    private Retrofit.Builder retrofitBuilder;


    private Retrofit retrofit;

    private final Object lock = new Object();

    private ApiClient() {
    }

    private static ApiClient instance;

    private okhttp3.logging.HttpLoggingInterceptor loggingInterceptor;

    /**
     * Double-checked creation: the outer null test skips locking after the first call, and the
     * inner test stops two threads that both passed the outer test from each making an instance.
     */
    public static ApiClient getInstance() {

        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * Builds on the first call and returns the cached instance on every later call, so settings in
     * this block apply only once.
     */
    private Retrofit buildRetrofit() {
        if (retrofit == null) {
            synchronized (lock) {
                if (retrofit == null) {
                    // The logging interceptor is configured but never attached to the client
                    if (loggingInterceptor == null) {
                        loggingInterceptor = new okhttp3.logging.HttpLoggingInterceptor();
                        loggingInterceptor.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BODY);
                    }
                    if (clientBuilder == null) {
                        clientBuilder = new OkHttpClient.Builder();
                        clientBuilder.connectTimeout(10000, TimeUnit.MILLISECONDS);
                        clientBuilder.readTimeout(10000, TimeUnit.MILLISECONDS);
                    }
                    if (retrofitBuilder == null) {
                        retrofitBuilder = new Retrofit.Builder();
                        // The client is built from clientBuilder at this point, so the timeouts
                        // above must already be set.
                        retrofitBuilder.client(clientBuilder.build());
                        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
                        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
                        // Relative endpoint paths resolve against this base, and Retrofit requires
                        // it to end with a slash.
                        retrofitBuilder.baseUrl("http://app.shopnet.example/ttt/");

                    }
                    retrofit = retrofitBuilder.build();
                }
            }
        }
        return retrofit;
    }


    /**
     * Delegates to Retrofit.create, which checks the interface's annotations and throws if they
     * are invalid.
     */
    public <T> T createService(Class<T> tClass) {
        return buildRetrofit().create(tClass);
    }
}
