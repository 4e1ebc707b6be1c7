/*
 * Declares the client's HTTP calls to its backend and to WeChat's OAuth service as a Retrofit
 * interface. Retrofit generates the implementation at runtime from each method's annotations. Each
 * method returns an RxJava 1 Observable, so nothing is sent until it is subscribed, and each
 * subscription sends its own request. Backend calls are parsed into BaseResultBean with the
 * method's own type argument. The two WeChat calls at the end are parsed straight into their
 * beans. The interface keeps no state: headers and parameters come from the caller on every call,
 * and no order between calls is enforced here.
 */
package com.obvotor.nectar.net;

import com.obvotor.nectar.data.bean.discover.GetAllCircleBean;
import com.obvotor.nectar.data.bean.discover.GetBoutiqueCircleBean;
import com.obvotor.nectar.data.bean.discover.GetIDPhotosBean;
import com.obvotor.nectar.data.bean.discover.GetSelectedBean;
import com.obvotor.nectar.data.bean.main.AddAlbumBean;
import com.obvotor.nectar.data.bean.main.AdsAndBannerBean;
import com.obvotor.nectar.data.bean.main.AuthenticationManBean;
import com.obvotor.nectar.data.bean.main.GetActivityBean;
import com.obvotor.nectar.data.bean.main.GetAlbumDetailBean;
import com.obvotor.nectar.data.bean.main.GetAlbumsBean;
import com.obvotor.nectar.data.bean.main.GetCircleDynamicsByIdBean;
import com.obvotor.nectar.data.bean.main.GetEvaluationByIdBean;
import com.obvotor.nectar.data.bean.main.GetEvaluationsBean;
import com.obvotor.nectar.data.bean.main.GetEvaluationsByDayBean;
import com.obvotor.nectar.data.bean.main.GetFlsImgBean;
import com.obvotor.nectar.data.bean.main.GetGoAuthImgB;
import com.obvotor.nectar.data.bean.main.GetMyUserInfoDetailBean;
import com.obvotor.nectar.data.bean.main.GetMyUserInfoOtherDetailBean;
import com.obvotor.nectar.data.bean.main.GetSignQueBean;
import com.obvotor.nectar.data.bean.main.QueryBlacklistBean;
import com.obvotor.nectar.data.bean.msg.GetChatInfoBean;
import com.obvotor.nectar.data.bean.msg.GetMessageListBean;
import com.obvotor.nectar.data.bean.msg.GetMyPullBlackBean;
import com.obvotor.nectar.data.bean.msg.GetUserChatBean;
import com.obvotor.nectar.data.bean.my.EditMobileBean;
import com.obvotor.nectar.data.bean.my.EditPwdBean;
import com.obvotor.nectar.data.bean.my.EditUserInfoBean;
import com.obvotor.nectar.data.bean.my.GetCityByProvinceBean;
import com.obvotor.nectar.data.bean.my.GetLevelInfoBean;
import com.obvotor.nectar.data.bean.my.GetLoveTypeBean;
import com.obvotor.nectar.data.bean.my.GetMyUserInfoBean;
import com.obvotor.nectar.data.bean.my.GetNewUserPhotoBean;
import com.obvotor.nectar.data.bean.my.GetProvinceBean;
import com.obvotor.nectar.data.bean.my.GetQuestionsBean;
import com.obvotor.nectar.data.bean.my.GetRewardBean;
import com.obvotor.nectar.data.bean.my.GetTaskDetailBean;
import com.obvotor.nectar.data.bean.my.GetTasksDetailBean;
import com.obvotor.nectar.data.bean.my.GetUserAllInfoBean;
import com.obvotor.nectar.data.bean.my.GetUserCollectionsBean;
import com.obvotor.nectar.data.bean.my.GetUserOptionsBean;
import com.obvotor.nectar.data.bean.my.GetUserPhotoBean;
import com.obvotor.nectar.data.bean.my.GetVersionBean;
import com.obvotor.nectar.data.bean.my.GetYueCoinDetailBean;
import com.obvotor.nectar.data.bean.my.LoginBean;
import com.obvotor.nectar.data.bean.my.MyCommentB;
import com.obvotor.nectar.data.bean.my.RewardFriendB;
import com.obvotor.nectar.data.bean.my.SignListB;
import com.obvotor.nectar.data.bean.my.SysLoveTypeBean;
import com.obvotor.nectar.data.bean.my.WxB;
import com.obvotor.nectar.data.bean.weixin.GetAccessTokenBean;
import com.obvotor.nectar.data.bean.weixin.GetPersonalInfoBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Most methods take the same three headers: deviceId, token and secret. Register and login take
 * only deviceId, and the WeChat calls take none. Parameters travel one of three ways: FieldMap in
 * a form body (needs FormUrlEncoded), PartMap or Part in a multipart body (needs Multipart), or
 * QueryMap in the URL. Many POSTs here use QueryMap, so their data goes in the query string. Some
 * paths are declared by several methods that differ only in parsed type, so changing a response
 * bean affects only one method. The two eidtUserPhoto overloads are different requests: a GET with
 * no file, and a multipart POST with one.
 */
public interface ApiService {

    /**
     * 用户注册
     */
    @FormUrlEncoded
    @POST("user/register")
    Observable<BaseResultBean<LoginBean>> register(@Header("deviceId") String deviceId,
                                                   @FieldMap Map<String, String> map);

    /**
     * 手机号 密码登录
     */
    @Multipart
    @POST("user/login")
    Observable<BaseResultBean<LoginBean>> login(@Header("deviceId") String deviceId,
                                                @PartMap Map<String, RequestBody> map);

    /**
     * 退出登录
     */
    @POST("user/logout")
    Observable<BaseResultBean<String>> logout(@Header("deviceId") String deviceId,
                                              @Header("token") String token,
                                              @Header("secret") String secret);

    /**
     * 发送验证码
     */
    @GET("sms/sendRegisterCode")
    Observable<BaseResultBean<String>> sendRegisterCode(@Header("deviceId") String deviceId,
                                                        @Header("token") String token,
                                                        @Header("secret") String secret,
                                                        @QueryMap Map<String, String> map);

    /**
     * 验证用户手机号是否存在
     */
    @GET("user/isRegister")
    Observable<BaseResultBean<Integer>> isRegister(@Header("deviceId") String deviceId,
                                                   @Header("token") String token,
                                                   @Header("secret") String secret,
                                                   @QueryMap Map<String, String> map);

    /**
     * 快速登录发送验证码
     */
    @GET("sms/fastLoginCode")
    Observable<BaseResultBean<String>> fastLoginCode(@Header("deviceId") String deviceId,
                                                     @Header("token") String token,
                                                     @Header("secret") String secret,
                                                     @QueryMap Map<String, String> map);

    /**
     * 快速登录
     */
    @POST("user/faseLogin")
    Observable<BaseResultBean<LoginBean>> fastLogin(@Header("deviceId") String deviceId,
                                                    @Header("token") String token,
                                                    @Header("secret") String secret,
                                                    @QueryMap Map<String, String> map);

    /**
     * 第三方微信，QQ注册，登录
     */
    @FormUrlEncoded
    @POST("user/otherRegister")
    Observable<BaseResultBean<LoginBean>> otherRegister(@Header("deviceId") String deviceId,
                                                        @Header("token") String token,
                                                        @Header("secret") String secret,
                                                        @FieldMap Map<String, String> map);

    /**
     * 第三方微信，QQ注册(已经注册)，登录
     */
    @POST("user/otherAlreadyRegister")
    Observable<BaseResultBean<LoginBean>> otherAlreadyRegister(@Header("deviceId") String deviceId,
                                                               @Header("token") String token,
                                                               @Header("secret") String secret,
                                                               @QueryMap Map<String, String> map);

    /**
     * 忘记密码发送验证码
     */
    @GET("sms/forgetPwdCode")
    Observable<BaseResultBean<String>> forgetPwdCode(@Header("deviceId") String deviceId,
                                                     @Header("token") String token,
                                                     @Header("secret") String secret,
                                                     @QueryMap Map<String, String> map);

    /**
     * 忘记密码
     */
    @FormUrlEncoded
    @POST("user/forgetPwd")
    Observable<BaseResultBean<LoginBean>> forgetPwd(@Header("deviceId") String deviceId,
                                                    @Header("token") String token,
                                                    @Header("secret") String secret,
                                                    @FieldMap Map<String, String> map);

    /**
     * 获取用户新信息
     */
    @GET("user/getMyUserInfo")
    Observable<BaseResultBean<GetMyUserInfoBean>> getMyUserInfo(@Header("deviceId") String deviceId,
                                                                @Header("token") String token,
                                                                @Header("secret") String secret);

    /**
     * 轮播图、热门活动等
     */
    @GET("index/adsAndBanner")
    Observable<BaseResultBean<AdsAndBannerBean>> getAdsAndBanner(@Header("deviceId") String deviceId,
                                                                 @Header("token") String token,
                                                                 @Header("secret") String secret);

    /**
     * 获取推荐和最新信息
     */
    @GET("index/getSelected")
    Observable<BaseResultBean<List<GetSelectedBean>>> getSelected(@Header("deviceId") String deviceId,
                                                                  @Header("token") String token,
                                                                  @Header("secret") String secret);

    /**
     * 获取相关用户列表
     */
    @GET("index/getAboutsUser")
    Observable<BaseResultBean<List<GetSelectedBean>>> getAboutsUser(@Header("deviceId") String deviceId,
                                                                    @Header("token") String token,
                                                                    @Header("secret") String secret,
                                                                    @QueryMap Map<String, Integer> map);

    /**
     * 根据type获取活动列表
     */
    @GET("index/getActivity")
    Observable<BaseResultBean<List<GetActivityBean>>> getActivity(@Header("deviceId") String deviceId,
                                                                   @Header("token") String token,
                                                                   @Header("secret") String secret,
                                                                   @QueryMap Map<String, Object> map);

    /**
     * 获取所有圈子
     */
    @GET("index/getAllCircle")
    Observable<BaseResultBean<List<GetAllCircleBean>>> getAllCircle(@Header("deviceId") String deviceId,
                                                                    @Header("token") String token,
                                                                    @Header("secret") String secret);

    /**
     * 获取精品圈子
     */
    @GET("index/getBoutiqueCircle")
    Observable<BaseResultBean<List<GetBoutiqueCircleBean>>> getBoutiqueCircle(@Header("deviceId") String deviceId,
                                                                              @Header("token") String token,
                                                                              @Header("secret") String secret);

    /**
     * 获取可用地址
     */
    @GET("address/getProvince")
    Observable<BaseResultBean<List<GetProvinceBean>>> getProvince(@Header("deviceId") String deviceId,
                                                                  @Header("token") String token,
                                                                  @Header("secret") String secret);

    /**
     * 根据省查询所有市
     */
    @GET("address/getCityByProvince")
    Observable<BaseResultBean<List<GetCityByProvinceBean>>> getCityByProvince(@Header("deviceId") String deviceId,
                                                                              @Header("token") String token,
                                                                              @Header("secret") String secret,
                                                                              @QueryMap Map<String, String> map);

    /**
     * 圈子动态
     */
    @GET("index/getCircleDynamics")
    Observable<BaseResultBean<List<GetSelectedBean>>> getCircleDynamics(@Header("deviceId") String deviceId,
                                                                        @Header("token") String token,
                                                                        @Header("secret") String secret,
                                                                        @QueryMap Map<String, Object> map);

    /**
     * 活动动态
     */
    @GET("index/getCircleDynamics")
    Observable<BaseResultBean<List<GetSelectedBean>>> getActivityDynamicsById(@Header("deviceId") String deviceId,
                                                                              @Header("token") String token,
                                                                              @Header("secret") String secret,
                                                                              @QueryMap Map<String, Object> map);

    /**
     * 动态评论和点赞列表
     */
    @GET("index/getEvaluations")
    Observable<BaseResultBean<List<GetEvaluationsBean>>> getEvaluations(@Header("deviceId") String deviceId,
                                                                        @Header("token") String token,
                                                                        @Header("secret") String secret,
                                                                        @QueryMap Map<String, Integer> map);

    /**
     * 圈子点赞列表
     */
    @GET("index/getIDPhotos")
    Observable<BaseResultBean<List<GetIDPhotosBean>>> getIDPhotos(@Header("deviceId") String deviceId,
                                                                  @Header("token") String token,
                                                                  @Header("secret") String secret,
                                                                  @QueryMap Map<String, Integer> map);

    /**
     * 相册点赞列表
     */
    @GET("index/getAlbums")
    Observable<BaseResultBean<List<GetAlbumsBean>>> getAlbums(@Header("deviceId") String deviceId,
                                                              @Header("token") String token,
                                                              @Header("secret") String secret,
                                                              @QueryMap Map<String, Integer> map);

    /**
     * 相册点赞
     */
    @GET("index/addAlbum")
    Observable<BaseResultBean<AddAlbumBean>> getAlbumById(@Header("deviceId") String deviceId,
                                                          @Header("token") String token,
                                                          @Header("secret") String secret,
                                                          @Query("id") String id);

    /**
     * 根据圈子id获取圈子动态
     */
    @GET("index/getCircleDynamicsById")
    Observable<BaseResultBean<GetCircleDynamicsByIdBean>> getCircleDynamicsById(@Header("deviceId") String deviceId,
                                                                                @Header("token") String token,
                                                                                @Header("secret") String secret,
                                                                                @QueryMap Map<String, String> map);

    /**
     * 根据圈子id获取动态列表
     */
    @GET("index/getDynamicByCircleId")
    Observable<BaseResultBean<List<GetSelectedBean>>> getDynamicByCircleId(@Header("deviceId") String deviceId,
                                                                           @Header("token") String token,
                                                                           @Header("secret") String secret,
                                                                           @QueryMap Map<String, Object> map);

    /**
     * 根据日期查询每天的评论列表
     */
    @GET("index/getEvaluationsByDay")
    Observable<BaseResultBean<List<GetEvaluationsByDayBean>>> getEvaluationsByDay(@Header("deviceId") String deviceId,
                                                                                  @Header("token") String token,
                                                                                  @Header("secret") String secret,
                                                                                  @QueryMap Map<String, Integer> map);

    /**
     * 获取详细评论
     */
    @GET("index/getEvaluationById")
    Observable<BaseResultBean<GetEvaluationByIdBean>> getEvaluationById(@Header("deviceId") String deviceId,
                                                                        @Header("token") String token,
                                                                        @Header("secret") String secret,
                                                                        @QueryMap Map<String, String> map);

    /**
     * 获取图片信息
     */
    @GET("index/getFlsImg")
    Observable<BaseResultBean<GetFlsImgBean>> getFlsImg(@Header("deviceId") String deviceId,
                                                        @Header("token") String token,
                                                        @Header("secret") String secret,
                                                        @QueryMap Map<String, String> map);

    /**
     * 获取实名认证页面图片
     */
    @GET("index/getGoAuthen")
    Observable<BaseResultBean<GetGoAuthImgB>> getGoAuthImg(@Header("deviceId") String deviceId,
                                                           @Header("token") String token,
                                                           @Header("secret") String secret);

    /**
     * 实名认证
     */
    @Multipart
    @POST("index/addAuthenMan")
    Observable<BaseResultBean<String>> addAuthenMan(@Header("deviceId") String deviceId,
                                                    @Header("token") String token,
                                                    @Header("secret") String secret,
                                                    @Part MultipartBody.Part file);

    /**
     * 获取实名认证获取进度
     */
    @GET("index/AuthenticationMan")
    Observable<BaseResultBean<AuthenticationManBean>> authenticationMan(@Header("deviceId") String deviceId,
                                                                        @Header("token") String token,
                                                                        @Header("secret") String secret);

    /**
     * 给首页喜欢的动态去重(点赞或者收藏)
     */
    @POST("index/editZanDetail")
    Observable<BaseResultBean<String>> editZanDetail(@Header("deviceId") String deviceId,
                                                     @Header("token") String token,
                                                     @Header("secret") String secret,
                                                     @QueryMap Map<String, String> map);

    /**
     * 添加粉丝或不喜欢
     */
    @POST("index/addFans")
    Observable<BaseResultBean<String>> addFans(@Header("deviceId") String deviceId,
                                               @Header("token") String token,
                                               @Header("secret") String secret,
                                               @QueryMap Map<String, String> map);

    /**
     * 取消喜欢
     */
    @POST("index/cancelFans")
    Observable<BaseResultBean<String>> cancelFans(@Header("deviceId") String deviceId,
                                                  @Header("token") String token,
                                                  @Header("secret") String secret,
                                                  @QueryMap Map<String, String> map);

    /**
     * 收藏或取消收藏
     */
    @POST("index/editCollection")
    Observable<BaseResultBean<String>> editCollection(@Header("deviceId") String deviceId,
                                                      @Header("token") String token,
                                                      @Header("secret") String secret,
                                                      @QueryMap Map<String, String> map);

    /**
     * 删除动态
     */
    @POST("dynamic/deleteDynamic")
    Observable<BaseResultBean<String>> deleteDynamic(@Header("deviceId") String deviceId,
                                                     @Header("token") String token,
                                                     @Header("secret") String secret,
                                                     @QueryMap Map<String, String> map);

    /**
     * 举报
     */
    @POST("index/report")
    Observable<BaseResultBean<String>> report(@Header("deviceId") String deviceId,
                                              @Header("token") String token,
                                              @Header("secret") String secret,
                                              @QueryMap Map<String, Object> map);

    /**
     * 获取评论
     */
    @GET("user/getUserComment")
    Observable<BaseResultBean<List<MyCommentB>>> getUserComment1(@Header("deviceId") String deviceId,
                                                                @Header("token") String token,
                                                                @Header("secret") String secret,
                                                                @QueryMap Map<String, Object> map);

    /**
     * Sends the same GET to user/getUserComment as getUserComment1, with the same query map type
     * and the same List of MyCommentB result. Nothing in the declaration tells the two apart, so
     * callers choose by name. Any change in behaviour must come from the query map they pass.
     * Retrofit rejects a null key or null value in a QueryMap with an exception before anything is
     * sent. Object values are turned into text by its string conversion, which for plain objects
     * is their toString.
     */
    @GET("user/getUserComment")
    Observable<BaseResultBean<List<MyCommentB>>> getUserComment2(@Header("deviceId") String deviceId,
                                                                @Header("token") String token,
                                                                @Header("secret") String secret,
                                                                @QueryMap Map<String, Object> map);

    /**
     * 获取笔记
     */
    @GET("user/getUserNotes")
    Observable<BaseResultBean<List<GetSelectedBean>>> getUserNotes(@Header("deviceId") String deviceId,
                                                                   @Header("token") String token,
                                                                   @Header("secret") String secret,
                                                                   @QueryMap Map<String, Object> map);

    /**
     * 获取奖励好友
     */
    @GET("user/getUserReward")
    Observable<BaseResultBean<List<RewardFriendB>>> getUserReward(@Header("deviceId") String deviceId,
                                                                  @Header("token") String token,
                                                                  @Header("secret") String secret,
                                                                  @QueryMap Map<String, Object> map);

    /**
    * 获取奖励好友
    */
    @GET("user/getUserReward")
    Observable<BaseResultBean<List<GetSelectedBean>>> getUserReward2(@Header("deviceId") String deviceId,
                                                                     @Header("token") String token,
                                                                     @Header("secret") String secret,
                                                                     @QueryMap Map<String, Object> map);

    /**
     * 获取点赞
     */
    @GET("user/getUserZan")
    Observable<BaseResultBean<List<GetAlbumsBean>>> getUserPraise(@Header("deviceId") String deviceId,
                                                                  @Header("token") String token,
                                                                  @Header("secret") String secret,
                                                                  @QueryMap Map<String, Object> map);

    /**
     * user/getUserZan is declared three times: getUserPraise with GetAlbumsBean elements, this one
     * with GetIDPhotosBean, and getUserPraise2 with GetSelectedBean. The request is built the same
     * way for all three: a GET with the three headers and the query map in the URL. Only the
     * element type used to parse the list differs. A caller must pick the variant whose bean
     * matches the items the server returns for its parameters. Parsing into a bean that does not
     * fit can leave fields empty or make the Observable emit an error instead of a value.
     */
    @GET("user/getUserZan")
    Observable<BaseResultBean<List<GetIDPhotosBean>>> getUserPraise3(@Header("deviceId") String deviceId,
                                                                     @Header("token") String token,
                                                                     @Header("secret") String secret,
                                                                     @QueryMap Map<String, Object> map);

    /**
     * Third reading of user/getUserZan, parsing the list into GetSelectedBean, the element type
     * that getSelected, getUserNotes and getUserDynamic also return. A screen that lists these
     * liked items can then reuse the same bean as those feeds. The URL, headers and query handling
     * match getUserPraise and getUserPraise3 exactly. Changing this method's return type therefore
     * does not affect the other two methods that send the same request.
     */
    @GET("user/getUserZan")
    Observable<BaseResultBean<List<GetSelectedBean>>> getUserPraise2(@Header("deviceId") String deviceId,
                                                                     @Header("token") String token,
                                                                     @Header("secret") String secret,
                                                                     @QueryMap Map<String, Object> map);

    /**
     * 获取收藏
     */
    @GET("user/getUserCollections")
    Observable<BaseResultBean<List<GetUserCollectionsBean>>> getUserCollections(@Header("deviceId") String deviceId,
                                                                                @Header("token") String token,
                                                                                @Header("secret") String secret,
                                                                                @QueryMap Map<String, Object> map);

    /**
     * user/getUserCollections is also declared three times. They are getUserCollections with
     * GetUserCollectionsBean, this one with GetEvaluationsBean, and getUserCollectionsPost with
     * GetSelectedBean. All three send an identical GET with the three headers and an Object-valued
     * query map. Only the deserialised element type differs. The element type here is the same one
     * getEvaluations returns for index/getEvaluations, so the result fits where that list is used.
     */
    @GET("user/getUserCollections")
    Observable<BaseResultBean<List<GetEvaluationsBean>>> getUserCollectionsSelected(@Header("deviceId") String deviceId,
                                                                                    @Header("token") String token,
                                                                                    @Header("secret") String secret,
                                                                                    @QueryMap Map<String, Object> map);

    /**
     * Last reading of user/getUserCollections, parsed as GetSelectedBean elements like the feed
     * endpoints. The request is the same as in its two siblings. Whatever narrows the server's
     * answer to matching items must be in the query map the caller builds, since nothing else in
     * this declaration differs from the other two.
     */
    @GET("user/getUserCollections")
    Observable<BaseResultBean<List<GetSelectedBean>>> getUserCollectionsPost(@Header("deviceId") String deviceId,
                                                                             @Header("token") String token,
                                                                             @Header("secret") String secret,
                                                                             @QueryMap Map<String, Object> map);

    /**
     * 获取粉丝列表
     */
    @GET("user/getUserFansInfo")
    Observable<BaseResultBean<List<GetMyPullBlackBean>>> getUserFansInfo(@Header("deviceId") String deviceId,
                                                                         @Header("token") String token,
                                                                         @Header("secret") String secret,
                                                                         @QueryMap Map<String, Integer> map);

    /**
     * 获取喜欢列表
     */
    @GET("user/getUserFllowInfo")
    Observable<BaseResultBean<List<GetMyPullBlackBean>>> getUserFllowInfo(@Header("deviceId") String deviceId,
                                                                          @Header("token") String token,
                                                                          @Header("secret") String secret,
                                                                          @QueryMap Map<String, Integer> map);

    /**
     * 加入黑名单
     */
    @POST("index/pullBlack")
    Observable<BaseResultBean<String>> pullBlack(@Header("deviceId") String deviceId,
                                                 @Header("token") String token,
                                                 @Header("secret") String secret,
                                                 @QueryMap Map<String, String> map);

    /**
     * 移出黑名单
     */
    @POST("index/cancelPullBlack")
    Observable<BaseResultBean<String>> cancelPullBlack(@Header("deviceId") String deviceId,
                                                       @Header("token") String token,
                                                       @Header("secret") String secret,
                                                       @QueryMap Map<String, String> map);

    /**
     * 获取头像图片信息
     */
    @GET("user/getUserPhoto")
    Observable<BaseResultBean<GetNewUserPhotoBean>> getUserNewPhoto(@Header("deviceId") String deviceId,
                                                                    @Header("token") String token,
                                                                    @Header("secret") String secret);

    /**
     * 获取头像,背景图列表
     */
    @GET("user/getUserPhoto")
    Observable<BaseResultBean<GetUserPhotoBean>> getUserPhoto(@Header("deviceId") String deviceId,
                                                              @Header("token") String token,
                                                              @Header("secret") String secret);


    /**
     * 获取头像信息(原始字符串)
     */
    @GET("user/getUserPhoto")
    Observable<BaseResultBean<String>> eidtUserPhoto(@Header("deviceId") String deviceId,
                                                     @Header("token") String token,
                                                     @Header("secret") String secret);

    /**
     * 上传头像文件
     */
    @Multipart
    @POST("user/eidtUserPhoto")
    Observable<BaseResultBean<String>> eidtUserPhoto(@Header("deviceId") String deviceId,
                                                     @Header("token") String token,
                                                     @Header("secret") String secret,
                                                     @Part MultipartBody.Part file);

    /**
     * 上传背景文件
     */
    @Multipart
    @POST("user/editCoverImg")
    Observable<BaseResultBean<String>> editCoverImg(@Header("deviceId") String deviceId,
                                                    @Header("token") String token,
                                                    @Header("secret") String secret,
                                                    @Part List<MultipartBody.Part> files);

    /**
     * 获取用户标签列表 old
     */
    @GET("user/getLabels")
    Observable<BaseResultBean<GetLoveTypeBean>> getLabels(@Header("deviceId") String deviceId,
                                                          @Header("token") String token,
                                                          @Header("secret") String secret);

    /**
     * 获取用户标签列表
     */
    @GET("user/getLabel")
    Observable<BaseResultBean<List<SysLoveTypeBean>>> getLabel(@Header("deviceId") String deviceId,
                                                               @Header("token") String token,
                                                               @Header("secret") String secret,
                                                               @QueryMap Map<String, Object> map);

    /**
     * 获取最新信息
     */
    @GET("user/getUserInfo")
    Observable<BaseResultBean<LoginBean>> getUserInfo(@Header("deviceId") String deviceId,
                                                      @Header("token") String token,
                                                      @Header("secret") String secret);

    /**
     * 获取系统类型
     */
    @GET("user/getLoveType")
    Observable<BaseResultBean<GetLoveTypeBean>> getLoveType(@Header("deviceId") String deviceId,
                                                            @Header("token") String token,
                                                            @Header("secret") String secret);

    /**
     * old 编辑个人信息
     */
    @POST("user/edituserInfo")
    Observable<BaseResultBean<String>> editUserInfo(@Header("deviceId") String deviceId,
                                                    @Header("token") String token,
                                                    @Header("secret") String secret,
                                                    @QueryMap Map<String, String> map);

    /**
     * 编辑个人信息
     */
    @POST("user/editUserInfo")
    Observable<BaseResultBean<EditUserInfoBean>> editUserInfo1(@Header("deviceId") String deviceId,
                                                               @Header("token") String token,
                                                               @Header("secret") String secret,
                                                               @QueryMap Map<String, String> map);

    /**
     * 编辑生日
     */
    @POST("user/edituserInfo")
    Observable<BaseResultBean<String>> editUserInfoForBirthday(@Header("deviceId") String deviceId,
                                                               @Header("token") String token,
                                                               @Header("secret") String secret,
                                                               @QueryMap Map<String, String> map);

    /**
     * 编辑更多标签
     */
    @POST("user/editLabel")
    Observable<BaseResultBean<String>> editLabel(@Header("deviceId") String deviceId,
                                                 @Header("token") String token,
                                                 @Header("secret") String secret,
                                                 @QueryMap Map<String, Object> map);

    //--------------------个人中心 - > 个人信息----------------------

    /**
     * 获取个人全部资料
     */
    @GET("user/getUserAllInfo")
    Observable<BaseResultBean<GetUserAllInfoBean>> getUserAllInfo(@Header("deviceId") String deviceId,
                                                                  @Header("token") String token,
                                                                  @Header("secret") String secret);

    /**
     * 获取用户原来设置过的爱好
     */
    @GET("option/getUserOptions")
    Observable<BaseResultBean<GetUserOptionsBean>> getUserOptions(@Header("deviceId") String deviceId,
                                                                  @Header("token") String token,
                                                                  @Header("secret") String secret);

    /**
     * 编辑爱好
     */
    @POST("option/editUserOptions")
    Observable<BaseResultBean<String>> editUserOptions(@Header("deviceId") String deviceId,
                                                       @Header("token") String token,
                                                       @Header("secret") String secret,
                                                       @QueryMap Map<String, Object> map);

    //--------------------个人中心 - > 主页----------------------

    /**
     * 我的主页图片信息
     */
    @GET("user/getMyUserInfoDetail")
    Observable<BaseResultBean<GetMyUserInfoDetailBean>> getMyUserInfoDetail(@Header("deviceId") String deviceId,
                                                                            @Header("token") String token,
                                                                            @Header("secret") String secret);

    /**
     * 他人的主页图片信息
     */
    @GET("user/getMyUserInfoDetail")
    Observable<BaseResultBean<GetMyUserInfoOtherDetailBean>> getMyUserInfoOtherDetail(@Header("deviceId") String deviceId,
                                                                                      @Header("token") String token,
                                                                                      @Header("secret") String secret,
                                                                                      @QueryMap Map<String, String> map);

    /**
     * 动态
     */
    @GET("user/getUserDynamic")
    Observable<BaseResultBean<List<GetSelectedBean>>> getUserDynamic(@Header("deviceId") String deviceId,
                                                                     @Header("token") String token,
                                                                     @Header("secret") String secret,
                                                                     @QueryMap Map<String, Integer> map);

    /**
     * 动态--他人的信息
     */
    @GET("user/getUserDynamic")
    Observable<BaseResultBean<List<GetSelectedBean>>> getOtherUserDynamic(@Header("deviceId") String deviceId,
                                                                          @Header("token") String token,
                                                                          @Header("secret") String secret,
                                                                          @QueryMap Map<String, Object> map);

    /**
     * 他人的相册
     */
    @GET("index/otherAlbum")
    Observable<BaseResultBean<List<GetAlbumsBean>>> otherAlbum(@Header("deviceId") String deviceId,
                                                               @Header("token") String token,
                                                               @Header("secret") String secret,
                                                               @QueryMap Map<String, Object> map);

    /**
     * 相册
     */
    @GET("index/getAlbumDetail")
    Observable<BaseResultBean<GetAlbumDetailBean>> getAlbumDetail(@Header("deviceId") String deviceId,
                                                                  @Header("token") String token,
                                                                  @Header("secret") String secret,
                                                                  @QueryMap Map<String, String> map);

    /**
     * 上传相册
     */
    @Multipart
    @POST("index/addAlbum")
    Observable<BaseResultBean<String>> addAlbum(@Header("deviceId") String deviceId,
                                                @Header("token") String token,
                                                @Header("secret") String secret,
                                                @Part List<MultipartBody.Part> files,
                                                @PartMap Map<String, RequestBody> map);

    /**
     * 获取点赞相册详情
     */
    @GET("index/addAlbum")
    Observable<BaseResultBean<GetAlbumDetailBean>> getAlbumDetailById(@Header("deviceId") String deviceId,
                                                                      @Header("token") String token,
                                                                      @Header("secret") String secret,
                                                                      @Query("id") String id);

    /**
     * 编辑省份
     */
    @POST("address/editProvince")
    Observable<BaseResultBean<String>> editProvince(@Header("deviceId") String deviceId,
                                                    @Header("token") String token,
                                                    @Header("secret") String secret,
                                                    @QueryMap Map<String, String> map);

    /**
     * 兑换
     */
    @POST("user/reward")
    Observable<BaseResultBean<Integer>> reward(@Header("deviceId") String deviceId,
                                               @Header("token") String token,
                                               @Header("secret") String secret,
                                               @QueryMap Map<String, Object> map);

    /**
     * 发布评论
     */
    @POST("comment/add")
    Observable<BaseResultBean<String>> addComment(@Header("deviceId") String deviceId,
                                                  @Header("token") String token,
                                                  @Header("secret") String secret,
                                                  @QueryMap Map<String, String> map);

    //--------------------个人中心 - > 活动信息----------------------
    /**
     * 获取签到信息
     */
    @GET("index/getSignQue")
    Observable<BaseResultBean<GetSignQueBean>> getSignQue(@Header("deviceId") String deviceId,
                                                          @Header("token") String token,
                                                          @Header("secret") String secret);

    /**
     * 获取问题列表
     */
    @GET("que/getQuestions")
    Observable<BaseResultBean<List<GetQuestionsBean>>> getQuestions(@Header("deviceId") String deviceId,
                                                                    @Header("token") String token,
                                                                    @Header("secret") String secret,
                                                                    @QueryMap Map<String, Integer> map);

    /**
     * 获取签到奖励币和打赏奖励币
     */
    @GET("taskDetail/getReward")
    Observable<BaseResultBean<GetRewardBean>> getReward(@Header("deviceId") String deviceId,
                                                        @Header("token") String token,
                                                        @Header("secret") String secret,
                                                        @QueryMap Map<String, String> map);

    /**
     * 签到
     */
    @POST("index/signIn")
    Observable<BaseResultBean<String>> signIn(@Header("deviceId") String deviceId,
                                              @Header("token") String token,
                                              @Header("secret") String secret,
                                              @QueryMap Map<String, String> map);

    /**
     * 查询当前用户余额
     */
    @GET("user/getUserBalance")
    Observable<BaseResultBean<String>> getUserBalance(@Header("deviceId") String deviceId,
                                                      @Header("token") String token,
                                                      @Header("secret") String secret);

    /**
     * 获取等级信息
     */
    @GET("levelRule/getLevelInfo")
    Observable<BaseResultBean<GetLevelInfoBean>> getLevelInfo(@Header("deviceId") String deviceId,
                                                              @Header("token") String token,
                                                              @Header("secret") String secret);

    /**
     * 获取签到详情
     */
    @GET("user/getSignList")
    Observable<BaseResultBean<SignListB>> getSignList(@Header("deviceId") String deviceId,
                                                      @Header("token") String token,
                                                      @Header("secret") String secret,
                                                      @QueryMap Map<String, Object> map);

    /**
     * yuecoin详情
     */
    @GET("taskDetail/getTasksDetail")
    Observable<BaseResultBean<List<GetYueCoinDetailBean>>> getYueCoinDetail(@Header("deviceId") String deviceId,
                                                                            @Header("token") String token,
                                                                            @Header("secret") String secret,
                                                                            @QueryMap Map<String, Integer> map);

    /**
     * 获取用户任务列表
     */
    @GET("taskDetail/getTasksDetail")
    Observable<BaseResultBean<List<GetTasksDetailBean>>> getTasksDetail(@Header("deviceId") String deviceId,
                                                                        @Header("token") String token,
                                                                        @Header("secret") String secret,
                                                                        @QueryMap Map<String, Integer> map);

    /**
     * 获取任务详情
     */
    @GET("taskDetail/getTaskDetail")
    Observable<BaseResultBean<GetTaskDetailBean>> getTaskDetail(@Header("deviceId") String deviceId,
                                                                @Header("token") String token,
                                                                @Header("secret") String secret);

    /**
     * POSTs to message/getToken and expects the data of the result to be a plain string. Its
     * parameters go in the query string, not a body. With no body parameter, Retrofit sends an
     * empty request body, which OkHttp needs for a POST. As with every String-typed call here, the
     * caller must read and use the string itself, since this method parses nothing from it.
     */
    @POST("message/getToken")
    Observable<BaseResultBean<String>> getToken(@Header("deviceId") String deviceId,
                                                @Header("token") String token,
                                                @Header("secret") String secret,
                                                @QueryMap Map<String, String> map);

    /**
     * 更新融云ID
     */
    @POST("user/updateUserRongCloudId")
    Observable<BaseResultBean<String>> updateID(@Header("deviceId") String deviceId,
                                                @Header("token") String token,
                                                @Header("secret") String secret,
                                                @QueryMap Map<String, String> map);

    /**
     * Multipart POST to file/uploadFile that sends type in the query string and the file as the
     * only part. The Part parameter has no name in its annotation, so Retrofit requires a
     * ready-built MultipartBody.Part. The caller must build it with a form-data name and file
     * name, for example with MultipartBody.Part.createFormData. Unlike addAlbum, addDynamic and
     * sendImg, there is no PartMap, so extra form fields can only be sent as query parameters.
     */
    @Multipart
    @POST("file/uploadFile")
    Observable<BaseResultBean<String>> uploadFile(@Header("deviceId") String deviceId,
                                                  @Header("token") String token,
                                                  @Header("secret") String secret,
                                                  @Query("type") String type,
                                                  @Part MultipartBody.Part file);

    /**
     * 获取小秘书最新消息
     */
    @GET("message/getUserChat")
    Observable<BaseResultBean<List<GetUserChatBean>>> getUserChat(@Header("deviceId") String deviceId,
                                                                  @Header("token") String token,
                                                                  @Header("secret") String secret);

    /**
     * 获取消息列表
     */
    @GET("message/getMessageList")
    Observable<BaseResultBean<List<GetMessageListBean>>> getMessageList(@Header("deviceId") String deviceId,
                                                                        @Header("token") String token,
                                                                        @Header("secret") String secret,
                                                                        @QueryMap Map<String, Object> map);

    /**
     * 给用户发送消息
     */
    @POST("message/sendMessage")
    Observable<BaseResultBean<String>> sendMessage(@Header("deviceId") String deviceId,
                                                   @Header("token") String token,
                                                   @Header("secret") String secret,
                                                   @QueryMap Map<String, String> map);

    /**
     * 给用户发送消息图片
     */
    @Multipart
    @POST("message/sendMessage")
    Observable<BaseResultBean<List<String>>> sendImg(@Header("deviceId") String deviceId,
                                                     @Header("token") String token,
                                                     @Header("secret") String secret,
                                                     @Part List<MultipartBody.Part> files,
                                                     @PartMap Map<String, RequestBody> map);

    /**
     * 获取一对一聊天详情
     */
    @GET("user/getChatInfo")
    Observable<BaseResultBean<GetChatInfoBean>> getChatInfo(@Header("deviceId") String deviceId,
                                                            @Header("token") String token,
                                                            @Header("secret") String secret,
                                                            @QueryMap Map<String, String> map);

    /**
     * 添加黑名单
     */
    @POST("message/addBlack")
    Observable<BaseResultBean<String>> addBlack(@Header("deviceId") String deviceId,
                                                @Header("token") String token,
                                                @Header("secret") String secret);

    /**
     * 单向拉黑
     */
    @POST("message/userBolck")
    Observable<BaseResultBean<String>> userBolck(@Header("deviceId") String deviceId,
                                                 @Header("token") String token,
                                                 @Header("secret") String secret);

    /**
     * 单向拉黑解封
     */
    @POST("message/userUnBolck")
    Observable<BaseResultBean<String>> userUnBolck(@Header("deviceId") String deviceId,
                                                   @Header("token") String token,
                                                   @Header("secret") String secret);

    /**
     * 移出黑名单
     */
    @POST("message/removeBlack")
    Observable<BaseResultBean<String>> removeBlack(@Header("deviceId") String deviceId,
                                                   @Header("token") String token,
                                                   @Header("secret") String secret);

    /**
     * 查询拉黑状态
     */
    @POST("message/queryBolck")
    Observable<BaseResultBean<String>> queryBolck(@Header("deviceId") String deviceId,
                                                  @Header("token") String token,
                                                  @Header("secret") String secret);

    /**
     * 获取黑名单-2
     */
    @GET("user/getMyPullBlack")
    Observable<BaseResultBean<List<GetMyPullBlackBean>>> getMyPullBlack(@Header("deviceId") String deviceId,
                                                                        @Header("token") String token,
                                                                        @Header("secret") String secret,
                                                                        @QueryMap Map<String, Integer> map);

    /**
     * 获取黑名单
     */
    @GET("message/queryBlacklist")
    Observable<BaseResultBean<QueryBlacklistBean>> queryBlacklist(@Header("deviceId") String deviceId,
                                                                  @Header("token") String token,
                                                                  @Header("secret") String secret);

    /**
     * 获取版本信息
     */
    @GET("index/getVersion")
    Observable<BaseResultBean<GetVersionBean>> getVersion(@Header("deviceId") String deviceId,
                                                          @Header("token") String token,
                                                          @Header("secret") String secret);

    /**
     * 意见反馈
     */
    @POST("suggetion/add")
    Observable<BaseResultBean<String>> addSuggestion(@Header("deviceId") String deviceId,
                                                     @Header("token") String token,
                                                     @Header("secret") String secret,
                                                     @QueryMap Map<String, String> map);

    /**
     * 微信绑定手机
     */
    @POST("user/binging")
    Observable<BaseResultBean<GetMyUserInfoBean>> bingingThird(@Header("deviceId") String deviceId,
                                                               @Header("token") String token,
                                                               @Header("secret") String secret,
                                                               @QueryMap Map<String, Object> map);

    /**
     * 使用支付宝充值
     */
    @POST("pay/recharge")
    Observable<BaseResultBean<String>> rechargeAli(@Header("deviceId") String deviceId,
                                                   @Header("token") String token,
                                                   @Header("secret") String secret,
                                                   @QueryMap Map<String, String> map);

    /**
     * 微信支付
     */
    @POST("pay/recharge")
    Observable<BaseResultBean<WxB>> rechargeWx(@Header("deviceId") String deviceId,
                                               @Header("token") String token,
                                               @Header("secret") String secret,
                                               @QueryMap Map<String, String> map);

    /**
     * 修改绑定手机发送验证码
     */
    @GET("sms/changeMobileCode")
    Observable<BaseResultBean<String>> changeMobileCode(@Header("deviceId") String deviceId,
                                                        @Header("token") String token,
                                                        @Header("secret") String secret,
                                                        @QueryMap Map<String, String> map);

    /**
     * 编辑绑定手机
     */
    @POST("user/editMobile")
    Observable<BaseResultBean<EditMobileBean>> editMobile(@Header("deviceId") String deviceId,
                                                          @Header("token") String token,
                                                          @Header("secret") String secret,
                                                          @QueryMap Map<String, String> map);

    /**
     * 编辑密码
     */
    @FormUrlEncoded
    @POST("user/editPwd")
    Observable<BaseResultBean<EditPwdBean>> editPwd(@Header("deviceId") String deviceId,
                                                    @Header("token") String token,
                                                    @Header("secret") String secret,
                                                    @FieldMap Map<String, String> map);

    /**
     * 向圈子发布动态
     */
    @Multipart
    @POST("dynamic/addDynamic")
    Observable<BaseResultBean<String>> addDynamic(@Header("deviceId") String deviceId,
                                                  @Header("token") String token,
                                                  @Header("secret") String secret,
                                                  @Part List<MultipartBody.Part> files,
                                                  @PartMap Map<String, RequestBody> map);

    /**
     * Uses an absolute URL, so Retrofit ignores the configured base URL and sends this GET
     * straight to WeChat's OAuth token endpoint. It declares no deviceId, token or secret header.
     * Its result is parsed directly into GetAccessTokenBean, not wrapped in BaseResultBean, so the
     * backend's result handling does not apply. The caller must supply the OAuth parameters in the
     * query map.
     */
    @GET("https://api.weixin.qq.com/sns/oauth2/access_token")
    Observable<GetAccessTokenBean> getWXAccessToken(@QueryMap Map<String, String> map);

    /**
     * Also an absolute URL to WeChat, bypassing the base URL, with no app headers and an unwrapped
     * GetPersonalInfoBean result. In WeChat's OAuth flow, this user-info request is made with the
     * access token and openid that the access-token endpoint returned. So it can only run after
     * getWXAccessToken has succeeded and its values have been put into this query map.
     */
    @GET("https://api.weixin.qq.com/sns/userinfo")
    Observable<GetPersonalInfoBean> getWXPersonalInfo(@QueryMap Map<String, String> map);

}
