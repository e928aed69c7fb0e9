/*
 * Sends the account requests defined by AccountApi: registration, verification codes, login,
 * password reset and change, wx login and phone binding, real-name check, user info, version check
 * and cid registration. Each method copies its arguments into a map under the field names the
 * server expects and gets the API from the shared RetrofitManger instance. It then subscribes the
 * caller's subscriber to the resulting Flowable. The call runs and is cancelled on the io
 * scheduler, while results are delivered on the Android main thread, so subscribers may update
 * views directly. The class holds no state, so any instance behaves the same.
 */
package com.obrinia.sssb201909.model;

import com.obrinia.sssb201909.api.AccountApi;
import com.obrinia.sssb201909.app.AppConstant;
import com.obrinia.sssb201909.base.BaseEntity;
import com.obrinia.sssb201909.base.BaseObriniaEntity;
import com.obrinia.sssb201909.entity.AppVersion;
import com.obrinia.sssb201909.entity.LoginEntity;
import com.obrinia.sssb201909.entity.UserInfoEntity;
import com.obrinia.sssb201909.entity.WxLoginEntity;
import com.obrinia.sssb201909.http.RetrofitManger;
import com.obrinia.sssb201909.http.subsctibe.BaseResourceSubscriber;
import com.obrinia.sssb201909.http.subsctibe.ObriniaResourceSubscriber;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.HashMap;
import java.util.Map;

public class AccountModel {


    /**
     * 注册
     *
     * @param phone
     * @param password
     * @param code
     * @param subscriber
     * @return
     */
    public Disposable doRegist(String phone, String password, String code, String province, String city, String county, String countyId, ResourceSubscriber<BaseEntity<String>> subscriber) {

        // The phone number goes under the key tel, and the four region values are sent exactly as
        // the caller passes them.
        Map<String, String> map = new HashMap<>();
        map.put("tel", phone);
        map.put("password", password);
        map.put("code", code);
        map.put("province", province);
        map.put("city", city);
        map.put("county", county);
        map.put("countyId", countyId);

        Flowable<BaseEntity<String>> flowable = RetrofitManger.instance()
                .createApi(AccountApi.class)
                .regist(map);


        // subscribeOn moves the network call off the caller's thread, unsubscribeOn keeps
        // cancellation on io too, and observeOn hands every callback to the main thread;
        // subscribeWith returns the same subscriber, which serves as the Disposable.
        return flowable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }

    /**
     * 注册 发送验证码
     *
     * @param phone
     * @param subscriber
     * @return
     */
    public Disposable doRegisterSendCode(String phone, ResourceSubscriber<BaseEntity<String>> subscriber) {
        // Only tel is sent; doForgetPassSendCode builds an identical map but calls a different
        // endpoint, so the two must not be swapped.
        Map<String, String> map = new HashMap<>();
        map.put("tel", phone);


        Flowable<BaseEntity<String>> flowable = RetrofitManger.instance()
                .createApi(AccountApi.class)
                .registerSendCode(map);


        return flowable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }


    /**
     * 忘记密码 发送验证码
     *
     * @param phone
     * @param subscriber
     * @return
     */
    public Disposable doForgetPassSendCode(String phone, ResourceSubscriber<BaseEntity<String>> subscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("tel", phone);


        Flowable<BaseEntity<String>> flowable = RetrofitManger.instance()
                .createApi(AccountApi.class)
                .forgetPassSendCode(map);


        return flowable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }


    /**
     * 登录
     *
     * @param phone
     * @param password
     * @param subscriber
     * @return
     */
    public Disposable doLogin(String phone, String password, BaseResourceSubscriber<LoginEntity> subscriber) {
        // The password is put into the map unchanged, next to the phone number under tel.
        Map<String, String> map = new HashMap<>();
        map.put("tel", phone);
        map.put("password", password);


        // This method takes a BaseResourceSubscriber typed on the LoginEntity payload, whereas the
        // registration methods take a ResourceSubscriber over the whole BaseEntity.
        Flowable<BaseEntity<LoginEntity>> flowable = RetrofitManger.instance()
                .createApi(AccountApi.class)
                .login(map);

        return flowable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);

    }


    /**
     * 版本更新
     */
    public Disposable versionRequest(ObriniaResourceSubscriber<AppVersion> subscriber) {

        Map<String, String> map = new HashMap<>();

        // proId comes from AppConstant, and typeId is the fixed string "1" on every version check.
        map.put("proId", AppConstant.APP_OBRINIA_ID);
        map.put("typeId", "1");


        // The full address is passed in the call rather than using the client's base address. The
        // response is wrapped in BaseObriniaEntity, not BaseEntity, which is why this takes a
        // ObriniaResourceSubscriber.
        Flowable<BaseObriniaEntity<AppVersion>> flowable = RetrofitManger.instance()
                .createApi(AccountApi.class)
                .appVersion(System.getProperty("sssb.server", "http://api.updates.example/") + "version/newVersion.php", map);

        // The address above is read from the sssb.server system property on every call, with a
        // built-in default when it is unset, and version/newVersion.php is appended, so a
        // configured base needs a trailing slash.
        return flowable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);

    }


    /**
     * 提交忘记密码
     *
     * @param phone
     * @param password
     * @param code
     * @param subscriber
     * @return
     */
    public Disposable doForgetPassSubmit(String phone, String password, String code, BaseResourceSubscriber<String> subscriber) {
        // Sends tel, the new password and the code together in one map; the code parameter is the
        // only difference from a login request.
        Map<String, String> map = new HashMap<>();
        map.put("tel", phone);
        map.put("password", password);
        map.put("code", code);


        Flowable<BaseEntity<String>> flowable = RetrofitManger.instance()
                .createApi(AccountApi.class)
                .forgetPassSubmit(map);


        return flowable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }



    /**
     * The map key is lowercase nickname even though the parameter is nickName; clientId is sent
     * along with the login.
     */
    public Disposable doWxLogin(String nickName, String img, String openId,String clientId,BaseResourceSubscriber<WxLoginEntity> subscriber) {
        Map<String, String> map = new HashMap<>();
        map.put("img", img);
        map.put("nickname", nickName);
        map.put("openId", openId);
        map.put("clientId", clientId);


        Flowable<BaseEntity<WxLoginEntity>> flowable = RetrofitManger.instance()
                .createApi(AccountApi.class)
                .wxLogin(map);

        return flowable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);

    }


    /**
     * 绑定手机号
     * @param tel
     * @param code
     * @param subscriber
     * @return
     */
    public Disposable doBindTel(String tel, String wxId,String code,String province, String city, String county, String countyId,BaseResourceSubscriber<WxLoginEntity> subscriber) {

        // The same region fields as doRegist are sent, tied to wxId instead of a password, and the
        // response type matches doWxLogin.
        Map<String, String> map = new HashMap<>();
        map.put("wxId", wxId);
        map.put("tel", tel);
        map.put("code", code);
        map.put("province", province);
        map.put("city", city);
        map.put("county", county);
        map.put("countyId", countyId);



        Flowable<BaseEntity<WxLoginEntity>> flowable = RetrofitManger.instance()
                .createApi(AccountApi.class)
                .wxBindTel(map);

        return flowable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);

    }



    /**
     * 修改密码
     * @param password
     * @param wxId
     * @param subscriber
     * @return
     */
    public Disposable doEditPass(String password, String wxId,BaseResourceSubscriber<LoginEntity> subscriber) {

        // Identifies the account by wxId rather than by phone or user id; only the new password is
        // sent, with no old password or code.
        Map<String, String> map = new HashMap<>();
        map.put("password", password);
        map.put("wxId", wxId);



        Flowable<BaseEntity<LoginEntity>> flowable = RetrofitManger.instance()
                .createApi(AccountApi.class)
                .doEditPass(map);

        return flowable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);

    }



    /**
     * 实名认证
     * @param realName 姓名
     * @param idCard 卡号
     * @param userId
     * @param subscriber
     * @return
     */
    public Disposable realName(String realName, String idCard, String userId, BaseResourceSubscriber<Object> subscriber) {

        // This map holds Object values, unlike the String maps above, and idCard is sent under the
        // key cardNumber.
        Map<String, Object> map = new HashMap<>();
        map.put("realName", realName);
        map.put("cardNumber", idCard);
        map.put("userId", userId);


        Flowable<BaseEntity<Object>> flowable = RetrofitManger.instance()
                .createApi(AccountApi.class)
                .realName(map);

        return flowable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);

    }


    /**
     * 获取用户信息
     * @param userId
     * @param subscriber
     * @return
     */
    public Disposable userInfo(String userId, BaseResourceSubscriber<UserInfoEntity> subscriber) {

        // Only userId is sent; the user's details come back as UserInfoEntity in the subscriber.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);


        Flowable<BaseEntity<UserInfoEntity>> flowable = RetrofitManger.instance()
                .createApi(AccountApi.class)
                .userInfo(map);

        return flowable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);

    }


    /**
     * 注册cid
     * @param userId
     * @param cid
     * @param subscriber
     * @return
     */
    public Disposable registerCid(String userId, String cid, ResourceSubscriber<BaseEntity<Object>> subscriber) {

        // The cid argument is sent under the key clientId, the same key doWxLogin uses.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("clientId", cid);


        Flowable<BaseEntity<Object>> flowable = RetrofitManger.instance()
                .createApi(AccountApi.class)
                .registerCid(map);


        return flowable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);


    }





}
