/*
 * Declares the server endpoints as Retrofit calls that return RxJava Observables. Each form call
 * is a POST to a path under the base URL with one url-encoded field, and its String result is the
 * raw body, because ApiRetrofit registers the scalars converter first. Nothing here encodes the
 * request or decodes the answer, so subscribers get the body exactly as the server sent it.
 * PostFiles is the one multipart upload, and Gson parses its answer into ScanResult.
 */
package com.sl.carrecord.api;

import com.sl.carrecord.bean.result.ScanResult;

import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The server's API: each call posts the request text (JSON, DES text or a raw code) as the form
 * field RequestData and answers the response text.
 */
public interface ApiService {

    @FormUrlEncoded
    @POST("api/Login")
    Observable<String> Login(@Field("RequestData") String data);

    @FormUrlEncoded
    @POST("api/UserRegister")
    Observable<String> UserRegister(@Field("RequestData") String data);

    @FormUrlEncoded
    @POST("api/SendVerificationCode")
    Observable<String> SendVerificationCode(@Field("RequestData") String data);

    @FormUrlEncoded
    @POST("api/VerificationCode")
    Observable<String> VerificationCode(@Field("RequestData") String data);

    @FormUrlEncoded
    @POST("api/VerificationInvitationCode")
    Observable<String> VerificationInvitationCode(@Field("RequestData") String data);

    @FormUrlEncoded
    @POST("api/AddVehicle")
    Observable<String> AddVehicle(@Field("RequestData") String data);

    @FormUrlEncoded
    @POST("api/EditVehicle")
    Observable<String> EditVehicle(@Field("RequestData") String data);

    @FormUrlEncoded
    @POST("api/DeleteVehicle")
    Observable<String> DeleteVehicle(@Field("RequestData") String data);

    @FormUrlEncoded
    @POST("api/SearchVehicle")
    Observable<String> SearchVehicle(@Field("RequestData") String data);

    @FormUrlEncoded
    @POST("api/GetVehicleInfo")
    Observable<String> GetVehicleInfo(@Field("RequestData") String data);

    @FormUrlEncoded
    @POST("api/GetVehicleInfoByDeviceCode")
    Observable<String> GetVehicleInfoByDeviceCode(@Field("RequestData") String data);

    @FormUrlEncoded
    @POST("api/DeviceOperation")
    Observable<String> DeviceOperation(@Field("RequestData") String data);

    @FormUrlEncoded
    @POST("api/GetDeviceOperation")
    Observable<String> GetDeviceOperation(@Field("RequestData") String data);

    @FormUrlEncoded
    @POST("api/OrderList")
    Observable<String> OrderList(@Field("RequestData") String data);

    @FormUrlEncoded
    @POST("api/UpdateOrderStatus")
    Observable<String> UpdateOrderStatus(@Field("RequestData") String data);

    @FormUrlEncoded
    @POST("api/AddPayOrder")
    Observable<String> AddPayOrder(@Field("RequestData") String data);

    @FormUrlEncoded
    @POST("api/CancelOrder")
    Observable<String> CancelOrder(@Field("RequestData") String data);

    @POST("api/PostFiles")
    Observable<ScanResult> PostFiles(@Body MultipartBody body);
}
