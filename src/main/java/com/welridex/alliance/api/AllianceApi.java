/*
 * Declares the app's HTTP endpoints as a Retrofit service interface, so calling a method sends no
 * request until the returned RxJava Observable is subscribed to. Every endpoint carries an
 * absolute URL, which Retrofit uses in place of the client's base URL. This is how the
 * friend-circle call can reach a different host from the rest. Most calls pass a single query
 * parameter named "md5" plus the endpoint's own name, and two calls take no arguments at all. Gson
 * converts each JSON response into the declared bean type or wrapper. To use it, pass this
 * interface to ApiClient.createService to get an implementation.
 */
package com.welridex.alliance.api;

import com.welridex.alliance.base.BaseResult;
import com.welridex.alliance.entity.EntrepreneurshipBean;
import com.welridex.alliance.entity.FondsDetailListBean;
import com.welridex.alliance.entity.FriendCircleBean;
import com.welridex.alliance.entity.GoodsInfoBean;
import com.welridex.alliance.entity.HotGoodsBean;
import com.welridex.alliance.entity.HotPostBean;
import com.welridex.alliance.entity.HotPostDetailBean;
import com.welridex.alliance.entity.Result;
import com.welridex.alliance.entity.ShopPowerBean;
import com.welridex.alliance.entity.SignBean;
import com.welridex.alliance.entity.UserListBean;
import com.welridex.alliance.entity.UserSumBean;
import com.welridex.alliance.entity.Version;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AllianceApi {

    /**
     * 获取自动登陆链接
     */
    @GET("http://app.shopnet.example/ttt/DuibaEvent/autologin")
    Observable<Result<String>> autoLogin(@Query("dbredirect") String dbRedirect, @Query("md5autologin") String md5);


    /**
     * 获取朋友圈列表
     */
    @FormUrlEncoded
    @POST("http://circle.shopnet.example/wealth-api/circle/pageList")
    Observable<FriendCircleBean> getFriendCircleList(@Field("circleType") String circleType, @Field("page") String page, @Field("rows") String rows);

    /**
     * 用户资金明细
     */
    @GET("http://app.shopnet.example/ttt/UserCenterEvent/getUserCustMoneybalance")
    Observable<FondsDetailListBean> getUserCustMoneyBalance(@Query("md5getUserCustMoneybalance") String md5);


    /**
     * 更新绑定的QQ或微信
     */
    @GET("http://app.shopnet.example/ttt/UserEvent/updateQQorWechat")
    Observable<Result<String>> updateQqOrWechat(@Query("md5updateQQorWechat") String md5,
                                       @Query("openid") String openid, @Query("type") String type,
                                       @Query("unionid") String unionid);

    /**
     * 是否已签到
     */
    @GET("http://app.shopnet.example/ttt/UserEvent/isSign")
    Observable<Result<SignBean>> isSign(@Query("md5isSign") String md5);


    /**
     * 获取热门话题
     */
    @GET("http://app.shopnet.example/ttt/ShopEvent/getHotTopicList")
    Observable<HotPostBean> getHotTopicList();


    /**
     * 解绑微信或者QQ
     */
    @GET("http://app.shopnet.example/ttt/WechatEvent/unBingWechatOrQQ")
    Observable<Result<String>> unbindWechatOrQq(@Query("md5unBingWechatOrQQ") String md5);


    /**
     * 获取我的创业个数
     */
    @GET("http://app.shopnet.example/ttt/UserFansEvent/getEnterpriseHomeNum")
    Observable<BaseResult<EntrepreneurshipBean>> getEnterpriseHomeNum(@Query("md5getEnterpriseHomeNum") String md5);

    /**
     * 获取店铺权限
     */
    @GET("http://app.shopnet.example/ttt/ShopEvent/getUserShopPlugin")
    Observable<ShopPowerBean> getUserShopPlugin(@Query("md5getUserShopPlugin") String md5);

    /**
     * 获取商品详细信息
     */
    @GET("http://app.shopnet.example/ttt/VideoEvent/getProductBO")
    Observable<GoodsInfoBean> getProductInfo(@Query("md5getProductBO") String md5);

    /**
     * 帖子详细内容
     */
    @GET("http://app.shopnet.example/ttt/CommunityEvent/getTopicByTopicId")
    Observable<HotPostDetailBean> getTopicByTopicId(@Query("md5getTopicByTopicId") String md5);

    /**
     * 我的创业获取用户粉丝个数
     */
    @GET("http://app.shopnet.example/ttt/UserFansEvent/getUserOfflineNum")
    Observable<UserSumBean> getUserOfflineNum(@Query("md5getUserOfflineNum") String md5);

    /**
     * 我的创业直接加盟
     */
    @GET("http://app.shopnet.example/ttt/UserFansEvent/getUserZJOffline")
    Observable<UserListBean> getUserZjOffline(@Query("md5getUserZJOffline") String md5);

    /**
     * 我的创业间接加盟
     */
    @GET("http://app.shopnet.example/ttt/UserFansEvent/getUserJJOffline")
    Observable<UserListBean> getUserJjOffline(@Query("md5getUserJJOffline") String md5);

    /**
     * 获取商品列表
     */
    @GET("http://app.shopnet.example/ttt/ShopEvent/getBaokuanList")
    Observable<HotGoodsBean> getHotGoodsList();

    /**
     * 获取版本升级信息
     */
    @GET("http://app.shopnet.example/ttt/UserEvent/getSystemVersion")
    Observable<Result<Version>> getSystemVersion(@Query("md5getSystemVersion") String md5);


}
