package com.hikvision.hikconnect.network.core

import com.google.gson.GsonBuilder
import com.hikvision.hikconnect.network.core.converter.gson.HCTypeAdapters
import com.hikvision.hikconnect.sdk.data.constant.ServerAddressManager
import com.hikvision.hikconnect.sdk.restful.YSNetSDK
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.ApiCall
import java.io.IOException

/**
 * The Retrofit instances of the cloud API. Each request is sent to the server address of the
 * current setting (ServerAddressManager), read when the request is made, so a change of area
 * takes effect for API objects created earlier too. Without an address a request fails as a
 * network error. The user's session goes along as the "sessionId" header.
 */
object RetrofitFactory {

    /** Only the path of a request counts; its scheme, host and port come from the setting. */
    private const val PLACEHOLDER_URL = "http://localhost/"

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder().addInterceptor(::toServer).build()
    }

    private val shared: Retrofit by lazy { create() }

    /** The shared Retrofit of the cloud API. */
    @JvmStatic
    fun getRetrofit(): Retrofit = shared

    /** SaaS calls go through the cloud's /customer/proxy, so they share the cloud's Retrofit. */
    @JvmStatic
    fun getSaasRetrofit(): Retrofit = shared

    /** A new Retrofit on the shared client: JSON bodies, ApiCall and RxJava 2 return types. */
    @JvmStatic
    fun create(): Retrofit {
        // Any JSON value read into a String field arrives as text (see HCTypeAdapters).
        val gson = GsonBuilder().registerTypeAdapter(String::class.java, HCTypeAdapters.stringTypeAdapter).create()
        return Retrofit.Builder()
            .baseUrl(PLACEHOLDER_URL)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(ApiCall.AdapterFactory())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    /** The v3 API takes the same Retrofit: ApiCall tells v3 and older bodies apart by type. */
    @JvmStatic
    fun createV3(): Retrofit = create()

    private fun toServer(chain: Interceptor.Chain): Response {
        val address = ServerAddressManager.getBaseUrl()
        val server = HttpUrl.parse(address) ?: throw IOException("No server address set: '$address'")
        val url = chain.request().url()
        val target = url.newBuilder()
            .scheme(server.scheme())
            .host(server.host())
            .port(server.port())
            .encodedPath(server.encodedPath().trimEnd('/') + url.encodedPath())
            .build()
        val request = chain.request().newBuilder().url(target)
        val sessionId = YSNetSDK.getInstance().getSessionId()
        if (sessionId.isNotEmpty()) {
            request.header("sessionId", sessionId)
        }
        return chain.proceed(request.build())
    }
}
