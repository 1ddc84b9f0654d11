/*
 * Declares the Retrofit calls of the Dalton account service. Each method takes its full address at
 * call time through @Url, so the interface holds no paths. Each one returns an Observable of the
 * raw Retrofit Response, which leaves status checks and error parsing, for example with
 * parseFirstApiError, to the caller.
 */
package com.veltavo.fnplus.shared.network

import com.veltavo.fnplus.shared.network.model.dalton.DaltonIdentityRequest
import com.veltavo.fnplus.shared.network.model.dalton.DaltonProfileResponse
import com.veltavo.fnplus.shared.network.model.dalton.DaltonRegisterAccountWithEmailRequest
import com.veltavo.fnplus.shared.network.model.dalton.DaltonRegisterWithSocialAccountRequest
import com.veltavo.fnplus.shared.network.model.dalton.DaltonResetPasswordRequest
import com.veltavo.fnplus.shared.network.model.dalton.DaltonSocialIdentityRequest
import com.veltavo.fnplus.shared.network.model.dalton.DaltonUser
import com.veltavo.fnplus.shared.network.model.dalton.GoogleProfile

import io.reactivex.Observable

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface DaltonApi {

    /**
     * The four POSTs up to identifySocial each send a request model as the body and answer with a
     * DaltonProfileResponse.
     */
    @POST
    fun registerWithEmail(
            @Url url: String,
            @Body body: DaltonRegisterAccountWithEmailRequest
    ): Observable<Response<DaltonProfileResponse>>

    @POST
    fun registerWithSocialAccount(
            @Url url: String,
            @Body body: DaltonRegisterWithSocialAccountRequest
    ): Observable<Response<DaltonProfileResponse>>

    @POST
    fun identify(
            @Url url: String,
            @Body body: DaltonIdentityRequest
    ): Observable<Response<DaltonProfileResponse>>

    @POST
    fun identifySocial(
            @Url url: String,
            @Body body: DaltonSocialIdentityRequest
    ): Observable<Response<DaltonProfileResponse>>

    /**
     * Logout carries no body, only the caller's headers, and its reply is left as a raw
     * ResponseBody, as is resetPassword's.
     */
    @POST
    fun logout(
            @Url url: String,
            @HeaderMap headers: Map<String, String>
    ): Observable<Response<ResponseBody>>

    @POST
    fun resetPassword(
            @Url url: String,
            @Body body: DaltonResetPasswordRequest
    ): Observable<Response<ResponseBody>>

    /**
     * The two GETs send only the caller's headers and map the reply to DaltonUser or
     * GoogleProfile.
     */
    @GET
    fun getUser(
            @Url url: String,
            @HeaderMap headers: Map<String, String>
    ): Observable<Response<DaltonUser>>

    @GET
    fun getGoogleProfile(
            @Url url: String,
            @HeaderMap headers: Map<String, String>
    ): Observable<Response<GoogleProfile>>

}
