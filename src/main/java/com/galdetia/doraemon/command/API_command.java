/*
 * Declares the app's backend HTTP endpoints as a Retrofit service. Each method pairs an HTTP verb
 * and a relative path, mostly under api/v2/app/brands/{brandId}, with a Call whose response body
 * is converted into the declared return type. Path arguments fill the braces in the path, Query
 * arguments are appended as query-string parameters, and Body arguments are serialized as the
 * request body. Methods typed Call<Object> leave the reply untyped, and Call<ResponseBody> keeps
 * it raw. The addBooking and depositAndBooking2 paths each take both a POST and a PATCH, and the
 * schedule, teachers and courses paths are shared by methods that differ only in their query
 * parameters.
 */
package com.galdetia.doraemon.command;

import com.galdetia.doraemon.data.SearchResponse;
import com.galdetia.doraemon.data.request.CancelBookingRequest;
import com.galdetia.doraemon.data.request.ChangePasswordRequest;
import com.galdetia.doraemon.data.request.CheckStaffIdRequest;
import com.galdetia.doraemon.data.request.DepositAndBookingRequest;
import com.galdetia.doraemon.data.request.ForgetPasswordCheckRequest;
import com.galdetia.doraemon.data.request.ForgetPasswordPasswdRequest;
import com.galdetia.doraemon.data.request.ForgetPasswordPhoneRequest;
import com.galdetia.doraemon.data.request.LoginRequest;
import com.galdetia.doraemon.data.request.QRCodeCheckInRequest;
import com.galdetia.doraemon.data.request.QRCodeEntryRequest;
import com.galdetia.doraemon.data.request.QRCodeExitRequest;
import com.galdetia.doraemon.data.request.RegisterCheckRequest;
import com.galdetia.doraemon.data.request.RegisterPasswdRequest;
import com.galdetia.doraemon.data.request.RegisterPhoneRequest;
import com.galdetia.doraemon.data.request.ReservationCourseRequest;
import com.galdetia.doraemon.data.request.UserInfoRequest;
import com.galdetia.doraemon.data.request.PushNotificationRequest;
import com.galdetia.doraemon.data.request.PnIdRequest;
import com.galdetia.doraemon.data.request.VerifyCheckRequest;
import com.galdetia.doraemon.data.request.VerifyPasswdRequest;
import com.galdetia.doraemon.data.request.VerifyPhoneRequest;
import com.galdetia.doraemon.data.response.BannerPictureResponse;
import com.galdetia.doraemon.data.response.SearchFilterResponse;
import com.galdetia.doraemon.data.response.UserInfoConstraintsResponse;
import com.galdetia.doraemon.data.response.VersionResponse;
import com.galdetia.doraemon.data.response.about.CourseInfo;
import com.galdetia.doraemon.data.response.about.InfoCourseResponse;
import com.galdetia.doraemon.data.response.about.InfoStoreResponse;
import com.galdetia.doraemon.data.response.about.InfoTeacherResponse;
import com.galdetia.doraemon.data.response.about.TeacherDetailsResponse;
import com.galdetia.doraemon.data.response.pass.ForgetPasswordCheckResponse;
import com.galdetia.doraemon.data.response.pass.ForgetPasswordPasswdResponse;
import com.galdetia.doraemon.data.response.pass.ForgetPasswordPhoneResponse;
import com.galdetia.doraemon.data.response.pass.LoginResponse;
import com.galdetia.doraemon.data.response.pass.PassInfo;
import com.galdetia.doraemon.data.response.pass.RegisterCheckResponse;
import com.galdetia.doraemon.data.response.account.RegisterPasswdResponse;
import com.galdetia.doraemon.data.response.pass.RegisterPhoneResponse;
import com.galdetia.doraemon.data.response.pass.VerifyCheckResponse;
import com.galdetia.doraemon.data.response.pass.VerifyPasswdResponse;
import com.galdetia.doraemon.data.response.pass.VerifyPhoneResponse;
import com.galdetia.doraemon.data.response.basic.ErrorResponse;
import com.galdetia.doraemon.data.response.store.CheckStoreNoticeResponse;
import com.galdetia.doraemon.data.response.store.CurrentStoreResponse;
import com.galdetia.doraemon.data.response.store.StoreCapacity;
import com.galdetia.doraemon.data.response.course.BookingOrderInfoResponse;
import com.galdetia.doraemon.data.response.course.ChoosePayMethodResponse;
import com.galdetia.doraemon.data.response.course.EveryWeekCourseInfoResponse;
import com.galdetia.doraemon.data.response.course.EveryWeekCourseResponse;
import com.galdetia.doraemon.data.response.course.CourseFeatureResponse;
import com.galdetia.doraemon.data.response.course.BaseSettingResponse;
import com.galdetia.doraemon.data.response.course.CancelReservationResponse;
import com.galdetia.doraemon.data.response.course.DepositAndBookingResponse2;
import com.galdetia.doraemon.data.response.course.BookingSummary;
import com.galdetia.doraemon.data.response.course.NotificationBrandResponse;
import com.galdetia.doraemon.data.response.course.NotificationPersonalResponse;
import com.galdetia.doraemon.data.response.course.NotificationRepaasResponse;
import com.galdetia.doraemon.data.response.course.QRCodeTokenResponse;
import com.galdetia.doraemon.data.response.course.CancelFreeSeatResponse;
import com.galdetia.doraemon.data.response.course.QRCodeResponse;
import com.galdetia.doraemon.data.response.course.ReservationCourseResponse;
import com.galdetia.doraemon.data.response.course.SetFreeSeatNotificationResponse;
import com.galdetia.doraemon.data.response.error.StatusResponse;
import com.galdetia.doraemon.data.response.gift.GiftListResponse;
import com.galdetia.doraemon.data.response.gift.GiftPopupResponse;
import com.galdetia.doraemon.data.response.gift.GiftStatus;
import com.galdetia.doraemon.data.response.gift.GiftTakeResponse;
import com.galdetia.doraemon.data.response.my.BookingOrderListResponse;
import com.galdetia.doraemon.data.response.my.ChangeSet;
import com.galdetia.doraemon.data.response.my.MemberCard;
import com.galdetia.doraemon.data.response.my.MyErrorResponse;
import com.galdetia.doraemon.data.response.my.MyWalletInvalidResponse;
import com.galdetia.doraemon.data.response.my.PassCardBlock;
import com.galdetia.doraemon.data.response.my.RecordSection;
import com.galdetia.doraemon.data.response.my.SetMemberInformationResponse;
import com.galdetia.doraemon.data.response.my.UserProfile;
import com.galdetia.doraemon.data.response.my.wallet.PasscardContentResponse;
import com.galdetia.doraemon.data.response.my.wallet.PointContentResponse;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

@SuppressWarnings("unused")
public interface API_command {
    //1.檢查版本
    @GET("api/v2/app/brands/{brandId}/checkVersion")
    Call<VersionResponse> CheckVersion(@Path("brandId") String brandID, @Query("os") String os, @Query("version") String version);

    //2.App Outlook
    @GET("api/v2/app/brands/{brandId}/home/appOutlook")
    Call<Object> AppOutlook(@Path("brandId") String brandID);

    //3.首頁 Banner 圖
    @GET("api/v2/app/brands/{brandId}/home/banner")
    Call<BannerPictureResponse> BannerPicture(@Path("brandId") String brandID);

    //4.基本設定
    @GET("api/v2/app/brands/{brandId}/home/baseSettings")
    Call<BaseSettingResponse> BaseSetting(@Path("brandId") String brandID);



    //5.首頁 Banner 底下資訊
    @GET("api/v2/app/brands/{brandId}/home/baseSettingsImmediate")
    Call<CourseFeatureResponse> BaseSettingImmediate(@Path("brandId") String brandID);


    //6.會員資訊
    @GET("api/v2/app/brands/{brandId}/userInfo/{userId}")
    Call<UserProfile> GetMemberInformation(@Path("brandId") String brandID, @Path("userId") String userID);

    //7.設定會員資訊
    @POST("api/v2/app/brands/{brandId}/userInfo/{userId}")
    Call<SetMemberInformationResponse> SetMemberInformation(@Path("brandId") String brandID, @Path("userId") String userID, @Body UserInfoRequest body);

    //8.檢查會員資訊格式
    @POST("api/v2/app/brands/{brandId}/userInfoApp/checkFormat")
    Call<ErrorResponse> CheckUserInfoFormat(@Path("brandId") String brandID, @Body UserInfoRequest body);

    //會員資訊欄位限制
    @GET("api/v2/app/brands/{brandId}/home/userInfoConstraints")
    Call<UserInfoConstraintsResponse> UserInfoConstrains(@Path("brandId") String brandID);

    //9.發送推播token
    @POST("api/v2/app/brands/{brandId}/userInfo/pnId")
    Call<Object> UserInfoPnId(@Path("brandId") String brandID, @Body PnIdRequest body);

    //10.取得推播
    @GET("api/v2/app/brands/{brandId}/userInfo/{userId}/parameter/abcd")
    Call<Object> GetPushNotification(@Path("brandId") String brandID,@Path("userId") String userID);

    //11.設定推播
    @POST("api/v2/app/brands/{brandId}/userInfo/{userId}/parameter/abcd")
    Call<Object> SetPushNotification(@Path("brandId") String brandID,@Path("userId") String userID,@Body PushNotificationRequest body);

    //12.更多資訊_教師
    @GET("api/v2/app/brands/{brandId}/teachers")
    Call<InfoTeacherResponse> TeacherInformations(@Path("brandId")String brandID, @Query("teacherType")int teacherType);

    //13.更多資訊_教師內細節
    @GET("api/v2/app/brands/{brandId}/teachers")
    Call<InfoTeacherResponse> TeacherInformations(@Path("brandId")String brandID, @Query("teacherId")String teacherID, @Query("teacherType")int teacherType);

    //14.更多資訊_課程
    @GET("api/v2/app/brands/{brandId}/courses")
    Call<InfoCourseResponse> CourseInformations(@Path("brandId")String brandID,@Query("courseType")int courseType);

    //15.更多資訊_課程內細節
    @GET("api/v2/app/brands/{brandId}/courses")
    Call<InfoCourseResponse> CourseInformations(@Path("brandId")String brandID,@Query("courseId")String courseID,@Query("courseType")int courseType);

    //16.更多資訊_找課程_課程
    @GET("api/v2/app/brands/{brandId}/term/course/get")
    Call<ArrayList<InfoCourseResponse.CourseBean>> CourseInformation(@Path("brandId")String brandID,@Query("offset")int offset);

    //17.更多資訊_據點
    @GET("api/v2/app/brands/{brandId}/store")
    Call<InfoStoreResponse> StoreInformation(@Path("brandId")String brandID);

    //18.更多資訊_據點內細節
    @GET("api/v2/app/brands/{brandId}/stores/{storeId}")
    Call<InfoStoreResponse> StoreInformations(@Path("brandId")String brandID, @Path("storeId")String storeID);

    //19.據點總列表
    @GET("api/v2/app/brands/{brandId}/stores")
    Call<ArrayList<InfoStoreResponse>> StoreListInformation(@Path("brandId")String brandID);

    //20.首頁 (登入後)
    @GET("api/v2/app/brands/{brandId}/home/homeAfterLogin")
    Call<BookingSummary> HomeAfterLogin(@Path("brandId")String brandID);

    //21.預約訂單內容
    @GET("api/v2/app/brands/{brandId}/bookingOrderDetail")
    Call<Object> BookingOrderDetail(@Path("brandId")String brandID);

    //22.預約訂單一覽
    @GET("api/v2/app/brands/{brandId}/bookingOrder")
    Call<BookingOrderListResponse> BookingOrderList(@Path("brandId")String brandID);

    //23.QR Code 報到
    @PUT("api/v2/app/brands/{brandId}/bookingOrder/qrcodeCheckIn")
    Call<QRCodeResponse> QRCodeCheckIn(@Path("brandId") String brandID, @Body QRCodeCheckInRequest body);

    //24.取消預約
    @POST("api/v2/app/brands/{brandId}/bookingOrder/{bookingOrderId}/cancelBooking")
    Call<CancelReservationResponse> CancelReservationCourse(@Path("brandId") String brandID, @Path("bookingOrderId") String bookingOrderID, @Body CancelBookingRequest body);

    //25.已預約過的課程取得詳細內容
    @GET("api/v2/app/brands/{brandId}/bookingOrder/{bookingOrderId}")
    Call<BookingOrderInfoResponse> BookingOrderInfo(@Path("brandId") String brandID, @Path("bookingOrderId") String bookingOrderID);

    //26.星期活動列表
    @GET("api/v2/app/brands/{brandId}/schedule")
    Call<EveryWeekCourseResponse> EveryWeekCourse(@Path("brandId") String brandID, @Query("storeId") String storeID);

    //27.取得可預約課程內容
    @GET("api/v2/app/brands/{brandId}/schedule/{scheduleId}")
    Call<EveryWeekCourseInfoResponse> EveryWeekCourseInfo(@Path("brandId") String brandID, @Path("scheduleId") String scheduleID);

    //28.開課時間確認
    @GET("api/v2/app/brands/{brandId}/schedule/{scheduleId}/startTimeConfirm")
    Call<ErrorResponse> RedsunPayConfirm(@Path("brandId") String brandID,@Path("scheduleId") String scheduleID);

    //29.付款方式選擇
    @GET("api/v2/app/brands/{brandId}/schedule/{scheduleId}/availablePayment")
    Call<ChoosePayMethodResponse> ChoosePayMethod(@Path("brandId") String brandID, @Path("scheduleId") String scheduleID,@Query("start") String start,@Query("end") String end);

    //30.預約課程報名
    @POST("api/v2/app/brands/{brandId}/schedule/{scheduleId}/addBooking")
    Call<ReservationCourseResponse> ReservationCourse(@Path("brandId") String brandID, @Path("scheduleId") String scheduleID, @Body ReservationCourseRequest body);

    //30ps.預約課程強制報名
    @PATCH("api/v2/app/brands/{brandId}/schedule/{scheduleId}/addBooking")
    Call<ReservationCourseResponse> forceReservationCourse(@Path("brandId") String brandID, @Path("scheduleId") String scheduleID, @Body ReservationCourseRequest body);

    //31.使用電子票券支付並報名預約課程
    @POST("api/v2/app/brands/{brandId}/schedule/{scheduleId}/depositAndBooking")
    Call<Object> DepositAndBooking(@Path("brandId") String brandID, @Path("scheduleId") String scheduleID, @Body DepositAndBookingRequest body);

    //32.使用電子票券支付並報名預約課程
    @POST("api/v2/app/brands/{brandId}/schedule/{scheduleId}/depositAndBooking2")
    Call<DepositAndBookingResponse2> DepositAndBooking2(@Path("brandId") String brandID, @Path("scheduleId") String scheduleID, @Body DepositAndBookingRequest body);

    //32ps.使用電子票券強制付款並報名預約課程
    @PATCH("api/v2/app/brands/{brandId}/schedule/{scheduleId}/depositAndBooking2")
    Call<DepositAndBookingResponse2> forceOnlineBooking(@Path("brandId") String brandID, @Path("scheduleId") String scheduleID, @Body DepositAndBookingRequest body);

    //33.登入
    @POST("api/v2/app/brands/{brandId}/login")
    Call<LoginResponse> Login(@Path("brandId") String brandID, @Body LoginRequest body);

    //34.註冊_手機電話
    @POST("api/v2/app/brands/{brandId}/user")
    Call<RegisterPhoneResponse> RegisterPhone(@Path("brandId") String brandID, @Body RegisterPhoneRequest body);

    //35.註冊_驗證碼
    @POST("api/v2/app/brands/{brandId}/user/confirm")
    Call<RegisterCheckResponse> RegisterCheck(@Path("brandId") String brandID, @Body RegisterCheckRequest body);

    //36.註冊_密碼
    @POST("api/v2/app/brands/{brandId}/user/password")
    Call<RegisterPasswdResponse> RegisterPasswd(@Path("brandId") String brandID, @Body RegisterPasswdRequest body);

    //37.驗證手機_電話
    @POST("api/v2/app/brands/{brandId}/user/verify")
    Call<VerifyPhoneResponse> VerifyPhone(@Path("brandId") String brandID, @Body VerifyPhoneRequest body);

    //38.驗證手機_驗證碼
    @POST("api/v2/app/brands/{brandId}/user/verify/confirm")
    Call<VerifyCheckResponse> VerifyCheck(@Path("brandId") String brandID, @Body VerifyCheckRequest body);

    //39.驗證手機_密碼
    @POST("api/v2/app/brands/{brandId}/user/verify/setPassword")
    Call<VerifyPasswdResponse> VerifyPasswd(@Path("brandId") String brandID, @Body VerifyPasswdRequest body);

    //40.忘記密碼_電話
    @POST("api/v2/app/brands/{brandId}/user/forgetPassword")
    Call<ForgetPasswordPhoneResponse> ForgetPasswordPhone(@Path("brandId") String brandID, @Body ForgetPasswordPhoneRequest body);

    //41.忘記密碼_驗證碼
    @POST("api/v2/app/brands/{brandId}/user/forgetPassword/confirm")
    Call<ForgetPasswordCheckResponse> ForgetPasswordCheck(@Path("brandId") String brandID, @Body ForgetPasswordCheckRequest body);

    //42.忘記密碼_密碼
    @POST("api/v2/app/brands/{brandId}/user/forgetPassword/setPassword")
    Call<ForgetPasswordPasswdResponse> ForgetPasswordPasswd(@Path("brandId") String brandID, @Body ForgetPasswordPasswdRequest body);

    //43.課程詳細資訊
    @GET("api/v2/app/brands/{brandId}/course/{courseId}")
    Call<CourseInfo> CourseDetails(@Path("brandId") String brandID, @Path("courseId") String courseID);

    //44.老師詳細資訊
    @GET("api/v2/app/brands/{brandId}/teacher/{teacherId}")
    Call<TeacherDetailsResponse> TeacherDetails(@Path("brandId") String brandID, @Path("teacherId") String teacherID);

    //45.點數票卷/時效性票卷使用紀錄
    @GET("api/v2/app/brands/{brandId}/wallet/{userId}/points/{pointId}")
    Call<PointContentResponse> MyTicketProjectContent(@Path("brandId") String brandID, @Path("userId") String userID, @Path("pointId") String pointID);

    //46.方案使用紀錄
    @GET("api/v2/app/brands/{brandId}/wallet/{userId}/passcards/{passcardId}")
    Call<PasscardContentResponse> MyPasscardProjectContent(@Path("brandId") String brandID, @Path("userId") String userID, @Path("passcardId") String passcardID);

    //47.搜尋篩選條件
    @GET("api/v2/app/brands/{brandId}/home/searchFilter")
    Call<SearchFilterResponse> SearchFilter(@Path("brandId") String brandID, @Query("storeId") String storeID);

    //48.即時人流 (全品牌)
    @GET("api/v2/app/brands/{brandId}/capacity/currentCount")
    Call<ArrayList<StoreCapacity>> CheckCurrentPopulation(@Path("brandId") String brandID);

    //49.取得目前場域ID
    @GET("api/v2/app/brands/{brandId}/capacity/{gateId}/currentStore")
    Call<CurrentStoreResponse> getCurrentStoreID(@Path("brandId") String brandID,@Path("gateId") String gateId);

    //50.進場入場使用者驗證
    @POST("api/v2/app/brands/{brandId}/passcard/{userId}/entry")
    Call<QRCodeResponse> QRCodeEntry(@Path("brandId") String brandID, @Path("userId") String userID,@Body QRCodeEntryRequest body);

    //51.離場退場使用者驗證
    @POST("api/v2/app/brands/{brandId}/passcard/{userId}/exit")
    Call<QRCodeResponse> QRCodeExit(@Path("brandId") String brandID, @Path("userId") String userID,@Body QRCodeExitRequest body);

    //52.進場離場token
    @GET("api/v2/app/brands/{brandId}/passcard/{userId}/token")
    Call<QRCodeTokenResponse> QRCodeToken(@Path("brandId") String brandID, @Path("userId") String userID);

    //53.星期活動列表 (不含日期對照)
    @GET("api/v2/app/brands/{brandId}/scheduleWithoutDateMap")
    Call<EveryWeekCourseResponse> EveryWeekCourseWithoutDateMap(@Path("brandId") String brandID, @Query("storeId") String storeID);

    //54.取消空位通知
    @POST("api/v2/app/brands/{brandId}/schedule/{scheduleId}/cancelFreeSeatNotification")
    Call<CancelFreeSeatResponse> cancelFreeSeatNotification(@Path("brandId") String brandID, @Path("scheduleId") String scheduleID);

    //55.設定空位通知
    @POST("api/v2/app/brands/{brandId}/schedule/{scheduleId}/setFreeSeatNotification")
    Call<SetFreeSeatNotificationResponse> SetFreeSeatNotification(@Path("brandId") String brandID, @Path("scheduleId") String scheduleID);

    //56.預約訂單一覽 (不含日期對照)
    @GET("api/v2/app/brands/{brandId}/bookingOrderWithoutDateMap")
    Call<BookingOrderListResponse> BookingOrderListWithoutDateMap(@Path("brandId") String brandID);


    //57.ACH 付款
    @POST("api/v1/ach/pay")
    Call<ResponseBody> DepositAndBooking3();

    //58.檢查員工編號
    @POST("employee/checkStaffId")
    Call<StatusResponse> CheckStaffID(@Body CheckStaffIdRequest body);

    //59.錢包會員卡資訊
    @GET("api/v2/app/brands/{brandId}/wallet/{userId}/new")
    Call<MemberCard> MyAccountInfo(@Path("brandId") String brandID, @Path("userId") String userID);

    //60.活動/優惠-彈跳視窗
    @GET("api/v2/app/brands/{brandId}/gift/popup")
    Call<GiftPopupResponse> GiftPopup(@Path("brandId") String brandID);

    //61.彈跳視窗已讀
    @POST("api/v2/app/brands/{brandId}/gift/popup/markAsRead")
    Call<GiftStatus> GiftPopupRead(@Path("brandId") String brandID);

    //62.禮物列表
    @GET("api/v2/app/brands/{brandId}/gift/list")
    Call<GiftListResponse> GiftList(@Path("brandId") String brandID);

    //63.領取禮物
    @POST("api/v2/app/brands/{brandId}/gift/take/{giftMemberId}")
    Call<GiftTakeResponse> GiftTake(@Path("brandId") String brandID, @Path("giftMemberId") String giftMemberID);

    //66.錢包使用紀錄
    @GET("api/v2/app/brands/{brandId}/wallet/{userId}/history")
    Call<ChangeSet> MyWalletHistory(@Path("brandId") String brandID, @Path("userId") String userID);

    //67.錢包使用紀錄(新增)
    @GET("api/v2/app/brands/{brandId}/wallet/{userId}/history/add")
    Call<ArrayList<RecordSection>> MyWalletHistoryAdd(@Path("brandId") String brandID, @Path("userId") String userID, @Query("startTime") String startTime, @Query("endTime") String endTime);

    //68.錢包使用紀錄(減少)
    @GET("api/v2/app/brands/{brandId}/wallet/{userId}/history/sub")
    Call<ArrayList<RecordSection>> MyWalletHistorySub(@Path("brandId") String brandID, @Path("userId") String userID, @Query("startTime") String startTime, @Query("endTime") String endTime);

    //69.錢包失效票券
    @GET("api/v2/app/brands/{brandId}/wallet/{userId}/invalid")
    Call<ArrayList<MyWalletInvalidResponse>> MyWalletInvalid(@Path("brandId") String brandID, @Path("userId") String userID);

    //74.我的方案
    @GET("api/v2/app/brands/{brandId}/passcard/{userId}/passcards")
    Call<PassCardBlock> PassCardInfo(@Path("brandId") String brandID,@Path("userId") String userID);

    //75.出席紀錄
    @GET("api/v2/app/brands/{brandId}/passcard/{userId}/history/range")
    Call<ChangeSet> MyPasscardHistory(@Path("brandId") String brandID,@Path("userId") String userID);

    //76.出席紀錄(新增)
    @GET("api/v2/app/brands/{brandId}/passcard/{userId}/history/add")
    Call<ArrayList<RecordSection>> MyPasscardHistoryAdd(@Path("brandId") String brandID, @Path("userId") String userID, @Query("startTime") String startTime, @Query("endTime") String endTime);

    //77.出席紀錄(扣)
    @GET("api/v2/app/brands/{brandId}/passcard/{userId}/history/sub")
    Call<ArrayList<RecordSection>> MyPasscardHistorySub(@Path("brandId") String brandID, @Path("userId") String userID, @Query("startTime") String startTime, @Query("endTime") String endTime);

    //78.會員中心（封面提醒）
    @GET("api/v2/app/brands/{brandId}/user/{userId}/coverRemind")
    Call<PassInfo> CheckCoverRemind(@Path("brandId") String brandID,@Path("userId") String userID);

    //79.會員中心（重新設定密碼）
    @POST("api/v2/app/brands/{brandId}/user/changePassword")
    Call<MyErrorResponse> ChangePassword(@Path("brandId") String brandID, @Body ChangePasswordRequest body);

    //80.是否多據點
    @Deprecated
    @GET("api/v2/app/brands/{brandId}/home/settings")
    Call<Object> IsMultiStore(@Path("brandId") String brandID);

    //81.據點入場須知
    @GET("api/v2/app/brands/{brandId}/capacity/admission")
    Call<CheckStoreNoticeResponse> CheckStoreNotice(@Path("brandId") String brandID);

    //83.搜尋課表
    @GET("api/v2/app/brands/{brandId}/schedule")
    Call<SearchResponse> Search(@Path("brandId") String brandID, @Query("storeId") String storeID, @Query("courseId") String courseId, @Query("teacherId") String teacherId, @Query("startTime") String startTime, @Query("endTime") String endTime);

    //通知中心_品牌 (載入更多)
    @GET("api/v2/app/brands/{brandId}/notificationCenter/loadMore/brand")
    Call<ArrayList<NotificationBrandResponse>> LoadMoreBrand(@Path("brandId") String brandID, @Query("startFrom") int startFrom);

    //通知中心_個人 (載入更多)
    @GET("api/v2/app/brands/{brandId}/notificationCenter/loadMore/personal")
    Call<ArrayList<NotificationPersonalResponse>> LoadMorePersonal(@Path("brandId") String brandID, @Query("language") String language, @Query("startFrom") int startFrom);

    //通知中心_repaas (載入更多)
    @GET("api/v2/app/brands/{brandId}/notificationCenter/loadMore/repaas")
    Call<ArrayList<NotificationRepaasResponse>> LoadMoreRepaas(@Path("brandId") String brandID, @Query("startFrom") int startFrom);

    //通知中心_品牌 (下拉更新)
    @GET("api/v2/app/brands/{brandId}/notificationCenter/pullToRefresh/brand")
    Call<ArrayList<NotificationBrandResponse>> PullToRefreshBrand(@Path("brandId") String brandID);

    //通知中心_個人 (下拉更新)
    @GET("api/v2/app/brands/{brandId}/notificationCenter/pullToRefresh/personal")
    Call<ArrayList<NotificationPersonalResponse>> PullToRefreshPersonal(@Path("brandId") String brandID, @Query("language") String language);

    //通知中心_repaas (下拉更新)
    @GET("api/v2/app/brands/{brandId}/notificationCenter/pullToRefresh/repaas")
    Call<ArrayList<NotificationRepaasResponse>> PullToRefreshRepaas(@Path("brandId") String brandID);
}
