/*
 * Declares the Retrofit interface for the auth endpoints, whose implementation Retrofit builds at
 * runtime. The three POST calls send form-encoded fields and expect a DataResponse wrapper, which
 * BaseService.performRequest unwraps; the GET check returns a bare Object.
 */
package ru.ralvodex.mz.network.services;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;

import ru.ralvodex.mz.Consts;
import ru.ralvodex.mz.network.entities.DataResponse;
import ru.ralvodex.mz.network.entities.RecoveryData;
import ru.ralvodex.mz.network.entities.RegisterData;
import ru.ralvodex.mz.network.entities.User;

import rx.Observable;

public interface AuthServiceApi {

    @FormUrlEncoded
    @POST("/Auth/Authorize")
    Observable<DataResponse<User>> authorize(@Field("Login") String login,
                                             @Field("Password") String password);

    /**
     * These form field names are the server's keys and differ in style from Login and Password
     * above, so they must not be renamed to match.
     */
    @FormUrlEncoded
    @POST("/Auth/UserRegistration")
    Observable<DataResponse<RegisterData>> register(@Field("lastNameUser") String lastNameUser,
                                                    @Field("firstNameUser") String firstNameUser,
                                                    @Field("phoneNumberUser") String phoneNumberUser,
                                                    @Field("emailUser") String emailUser,
                                                    @Field("countryUser") String countryUser,
                                                    @Field("loginUser") String loginUser,
                                                    @Field("passwordUser") String passwordUser);

    @FormUrlEncoded
    @POST("/Auth/PasswordRecovery")
    Observable<DataResponse<RecoveryData>> recoverPassword(@Field("email") String email);

    /**
     * The whole header value is passed in, so callers must add the token prefix themselves, as
     * AuthService.checkToken does.
     */
    @GET("/Auth/GeneralAccessTest")
    Observable<Object> checkToken(@Header(Consts.HEADER_AUTHORIZATION) String token);
}
