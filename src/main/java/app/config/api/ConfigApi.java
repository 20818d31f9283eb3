/*
 * Retrofit endpoint declarations for fetching configuration and a package list, each posting a
 * JSON body relative to the client's base URL.
 */
package app.config.api;

import com.eldetec.free.net.model.BlacklistModel;
import com.eldetec.free.net.model.ConfigModel;

import com.google.gson.JsonObject;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ConfigApi {

    /**
     * Written in the Java form of a Kotlin suspend function: the Continuation receives the parsed
     * response, and the Object return is either the result or the suspension marker.
     */
    @POST("conf")
    Object postConfig(
            @Body JsonObject body,
            Continuation<? super ConfigModel.Response> continuation
    );

    @POST("pkg/list")
    Object postBlacklist(
            @Body JsonObject body,
            Continuation<? super BlacklistModel> continuation
    );
}
