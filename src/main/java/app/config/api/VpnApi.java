/*
 * Retrofit endpoint declarations for the server list, reporting server lists and usage, looking up
 * location, and posting to an arbitrary URL for credentials. Each method is the Java form of a
 * Kotlin suspend function, taking a Continuation that receives the parsed response.
 */
package app.config.api;

import com.eldetec.free.net.model.UploadServersResponse;
import com.eldetec.free.net.model.UploadStatusResponse;
import com.eldetec.free.net.model.VpnModel;

import com.google.gson.JsonObject;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface VpnApi {

    @POST("vpslist")
    Object fetchServers(
            @Body JsonObject body,
            Continuation<? super VpnModel.Response> continuation
    );

    @POST("client/servers")
    Object uploadServers(
            @Body JsonObject params,
            Continuation<? super UploadServersResponse> continuation
    );

    @POST("client/useserver")
    Object uploadStatus(
            @Body JsonObject params,
            Continuation<? super UploadStatusResponse> continuation
    );

    /**
     * The only GET here; it sends no body, so the response depends only on the request itself.
     */
    @GET("util/ip2loc")
    Object fetchLocation(
        Continuation<? super VpnModel.Location> continuation
    );

    @POST
    Object postToUrl(
            @Url String requestUrl,
            @Body JsonObject params,
            Continuation<? super VpnModel.Credential> continuation
    );
}
