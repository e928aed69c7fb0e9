/*
 * Declares Retrofit endpoints for phone login, registration and password-reset codes, password
 * changes, WeChat login and phone binding, version checks, profile lookup, push client id
 * registration and real-name verification. Each method is a form-encoded POST whose map entries
 * Retrofit sends as form fields, and Retrofit's FieldMap rejects null keys or values. Paths are
 * relative to the base URL the Retrofit instance was built with. The one exception is appVersion,
 * which takes its address from the @Url argument and parses into BaseObriniaEntity instead of
 * BaseEntity.
 */
package com.obrinia.sssb201909.api;

import com.obrinia.sssb201909.base.BaseObriniaEntity;
import com.obrinia.sssb201909.base.BaseEntity;
import com.obrinia.sssb201909.entity.AppVersion;
import com.obrinia.sssb201909.entity.LoginEntity;
import com.obrinia.sssb201909.entity.UserInfoEntity;
import com.obrinia.sssb201909.entity.WxLoginEntity;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Early methods take String-valued maps and later ones take Object values, which Retrofit turns
 * into form text with toString. Each returned Flowable issues its request when it is subscribed
 * to.
 */
public interface AccountApi {

    /**
     * 登录
     *
     * @param param tel 手机号  possword 密码
     * @return
     */
    @FormUrlEncoded
    @POST("app/user/telLogin")
    Flowable<BaseEntity<LoginEntity>> login(@FieldMap Map<String, String> param);

    /**
     * 发送注册验证码
     *
     * @param map
     */
    @FormUrlEncoded
    @POST("app/user/register/sendMessages")
    Flowable<BaseEntity<String>> registerSendCode(@FieldMap Map<String, String> map);

    /**
     * 忘记密码发送验证码
     *
     * @param map
     */
    @FormUrlEncoded
    @POST("app/user/updatePass/sendMessagesAndCheck")
    Flowable<BaseEntity<String>> forgetPassSendCode(@FieldMap Map<String, String> map);

    /**
     * 注册
     *
     * @param map
     */
    @FormUrlEncoded
    @POST("app/user/register")
    Flowable<BaseEntity<String>> regist(@FieldMap Map<String, String> map);

    /**
     * 忘记密码后提交修改
     *
     * @param map
     */
    @FormUrlEncoded
    @POST("app/user/forgetPassword")
    Flowable<BaseEntity<String>> forgetPassSubmit(@FieldMap Map<String, String> map);

    /**
     * 修改密码
     *
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("app/user/setPassword")
    Flowable<BaseEntity<LoginEntity>> doEditPass(@FieldMap Map<String, String> param);

    /**
     * 微信授权登录
     * unionid进行覆盖登录成功
     * 返回手机号为空跳到绑定手机号
     *
     * @param param openid String 获取用户openid
     * @return
     */
    @FormUrlEncoded
    @POST("app/user/xwLoginO")
    Flowable<BaseEntity<WxLoginEntity>> wxLogin(@FieldMap Map<String, String> param);

    /**
     * 微信登录绑定手机号
     *
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("app/user/bandTel")
    Flowable<BaseEntity<WxLoginEntity>> wxBindTel(@FieldMap Map<String, String> param);

    /**
     * 获取应用版本信息
     *
     * @param url
     * @return
     */
    @FormUrlEncoded
    @POST
    Flowable<BaseObriniaEntity<AppVersion>> appVersion(@Url String url, @FieldMap Map<String, String> params);

    /**
     * 查询个人信息
     *
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("app/user/userByUserId")
    Flowable<BaseEntity<UserInfoEntity>> userInfo(@FieldMap Map<String, Object> param);

    /**
     * 更新用户推送id
     *
     * @param param clientId
     * @return
     */
    @FormUrlEncoded
    @POST("app/user/saveClientId")
    Flowable<BaseEntity<Object>> registerCid(@FieldMap Map<String, Object> param);

    /**
     * 实名认证
     *
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("app/user/userVerified")
    Flowable<BaseEntity<Object>> realName(@FieldMap Map<String, Object> param);
}
