/*
 * Declares the server calls for Retrofit. Each method returns an RxJava Observable that sends its
 * request when subscribed. Most answers are typed as BaseResponse with a payload class; park and
 * usercar return BaseResponse subclasses instead. Form posts take their fields from a Map whose
 * keys are the form names, and each value is sent as its toString text. GET calls put their
 * parameters in the query string.
 */
package com.syvovan.park.user.http;

import com.syvovan.park.user.entity.response.BaseResponse;
import com.syvovan.park.user.entity.response.CouponResponse;
import com.syvovan.park.user.entity.response.LoginResponse;
import com.syvovan.park.user.entity.response.MeetingResponse;
import com.syvovan.park.user.entity.response.OrderDetailResponse;
import com.syvovan.park.user.entity.response.OrderInfoResponse;
import com.syvovan.park.user.entity.response.OrderListResponse;
import com.syvovan.park.user.entity.response.ParkingRangeResponse;
import com.syvovan.park.user.entity.response.RechargePanelResponse;
import com.syvovan.park.user.entity.response.RegisterResponse;
import com.syvovan.park.user.entity.response.SendOrderResponse;
import com.syvovan.park.user.entity.response.UserCarResponse;
import com.syvovan.park.user.entity.response.WXPayReponse;

import java.util.Map;

import okhttp3.MultipartBody;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The server's calls. Every answer is a BaseResponse: code 1200 success, 1500 failure.
 */
public interface ApiService {

    // user: SMS code, register, login, profile
    @GET("user/smsCode")
    Observable<BaseResponse<Object>> getSmsVerifyCode(@Query("phone") String phone);

    /**
     * A null map, or a null key or value inside it, makes Retrofit throw when the call is made.
     */
    @FormUrlEncoded
    @POST("user/register")
    Observable<BaseResponse<RegisterResponse>> register(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("user/login")
    Observable<BaseResponse<LoginResponse>> login(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("user/saveOrUpdate")
    Observable<BaseResponse<Object>> saveOrUpdate(@FieldMap Map<String, Object> map);

    // orders: latest, list, details, cancel, create, pick-up booking, positions
    @FormUrlEncoded
    @POST("order/latest")
    Observable<BaseResponse<OrderInfoResponse>> order(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("order/list")
    Observable<BaseResponse<OrderListResponse>> orderList(@FieldMap Map<String, Object> map);

    /**
     * orderDetails and queryOrder use the same path and differ only in the id's type; both send
     * the same query, so 42 becomes orderId=42 either way.
     */
    @GET("order/details")
    Observable<BaseResponse<OrderDetailResponse>> orderDetails(@Query("orderId") String orderId);

    @GET("order/details")
    Observable<BaseResponse<OrderDetailResponse>> queryOrder(@Query("orderId") int orderId);

    /**
     * The payload is parsed as a String, not a number, so it is converted before any arithmetic.
     */
    @GET("order/cancelMoney")
    Observable<BaseResponse<String>> cancelMoney(@Query("orderId") String orderId);

    @FormUrlEncoded
    @POST("order/cancel")
    Observable<BaseResponse<Object>> cancelOrder(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("order/create")
    Observable<BaseResponse<SendOrderResponse>> createOrder(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("order/createCollect")
    Observable<BaseResponse<Object>> createCollect(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("order/sharePosition")
    Observable<BaseResponse<String>> sharePosition(@FieldMap Map<String, Object> map);

    // parks, meeting points, the user's cars
    @FormUrlEncoded
    @POST("park/meetspot")
    Observable<BaseResponse<MeetingResponse>> meetspot(@FieldMap Map<String, Object> map);

    /**
     * Typed as ParkingRangeResponse itself, which already extends BaseResponse; wrapping it in
     * BaseResponse again would nest the envelope twice.
     */
    @FormUrlEncoded
    @POST("park/near")
    Observable<ParkingRangeResponse> park(@FieldMap Map<String, Object> map);

    /**
     * Also typed as its own BaseResponse subclass, so getT() returns the car list directly.
     */
    @FormUrlEncoded
    @POST("user/cars")
    Observable<UserCarResponse> usercar(@FieldMap Map<String, Object> map);

    // wallet: coupons, recharge panel, WeChat recharge order
    @FormUrlEncoded
    @POST("coupon/user")
    Observable<BaseResponse<CouponResponse>> couponuser(@FieldMap Map<String, Object> map);

    /**
     * queryAll is sent as the text true or false in the query string.
     */
    @GET("recharge/panel")
    Observable<BaseResponse<RechargePanelResponse>> rechargepanel(@Query("queryAll") boolean queryAll);

    @FormUrlEncoded
    @POST("recharge/wx")
    Observable<BaseResponse<WXPayReponse>> rechargeWX(@FieldMap Map<String, Object> map);

    // files: image upload, answers the stored file's URL
    @Multipart
    @POST("file/upload")
    Observable<BaseResponse<String>> upload(@Part MultipartBody.Part file);
}
