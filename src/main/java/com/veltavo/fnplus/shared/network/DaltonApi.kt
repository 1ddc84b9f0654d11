package com.veltavo.fnplus.shared.network

import com.veltavo.fnplus.shared.network.model.dalton.DaltonIdentityRequest
import com.veltavo.fnplus.shared.network.model.dalton.DaltonProfileResponse
import com.veltavo.fnplus.shared.network.model.dalton.DaltonRegisterAccountWithEmailRequest
import com.veltavo.fnplus.shared.network.model.dalton.DaltonRegisterWithSocialAccountRequest
import com.veltavo.fnplus.shared.network.model.dalton.DaltonResetPasswordRequest
import com.veltavo.fnplus.shared.network.model.dalton.DaltonSocialIdentityRequest
import com.veltavo.fnplus.shared.network.model.dalton.DaltonUser
import com.veltavo.fnplus.shared.network.model.dalton.GoogleProfile

import io.reactivex.o

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface DaltonApi {

    @POST
    fun registerWithEmail(
            @Url url: String,
            @Body body: DaltonRegisterAccountWithEmailRequest
    ): o<Response<DaltonProfileResponse>>

    @POST
    fun registerWithSocialAccount(
            @Url url: String,
            @Body body: DaltonRegisterWithSocialAccountRequest
    ): o<Response<DaltonProfileResponse>>

    @POST
    fun identify(
            @Url url: String,
            @Body body: DaltonIdentityRequest
    ): o<Response<DaltonProfileResponse>>

    @POST
    fun identifySocial(
            @Url url: String,
            @Body body: DaltonSocialIdentityRequest
    ): o<Response<DaltonProfileResponse>>

    /**
     * Sends only the caller's header map, with no body.
     */
    @POST
    fun logout(
            @Url url: String,
            @HeaderMap headers: Map<String, String>
    ): o<Response<ResponseBody>>

    /**
     * The body comes back unparsed; an error body can go to parseFirstApiError.
     */
    @POST
    fun resetPassword(
            @Url url: String,
            @Body body: DaltonResetPasswordRequest
    ): o<Response<ResponseBody>>

    @GET
    fun getUser(
            @Url url: String,
            @HeaderMap headers: Map<String, String>
    ): o<Response<DaltonUser>>

    @GET
    fun getGoogleProfile(
            @Url url: String,
            @HeaderMap headers: Map<String, String>
    ): o<Response<GoogleProfile>>

}
