/*
 * Sends the child-profile requests defined by BabyInfoApi. These add, list, read, update, switch
 * and delete profiles, set up face and palm prints, create orders, compare prints, publish and
 * read lost-child notices, and fetch one article. Every method follows the same path: fill a map
 * of Object values, get the API from the shared RetrofitManger instance, run the call on the io
 * scheduler and deliver results on the Android main thread. The caller's subscriber comes back as
 * the Disposable used to cancel the request. Some optional values are left out of the map rather
 * than sent empty, and in compare and publishWarning a coordinate of exactly 0 counts as absent.
 */
package com.obrinia.sssb201909.model;

import android.text.TextUtils;

import com.obrinia.sssb201909.api.BabyInfoApi;
import com.obrinia.sssb201909.base.BaseEntity;
import com.obrinia.sssb201909.entity.Artical;
import com.obrinia.sssb201909.entity.BabyInfoEntity;
import com.obrinia.sssb201909.entity.CompareBabyEntity;
import com.obrinia.sssb201909.entity.LossChildEntity;
import com.obrinia.sssb201909.entity.MyBabyEntity;
import com.obrinia.sssb201909.entity.OrderEntity;
import com.obrinia.sssb201909.entity.PreventLossInitEntity;
import com.obrinia.sssb201909.http.RetrofitManger;
import com.obrinia.sssb201909.http.subsctibe.BaseResourceSubscriber;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BabyInfoModel {


    /**
     * 添加宝宝信息
     *
     * @param userId
     * @param babyName
     * @param birthTime
     * @param idCard
     * @param faceFeatures
     * @param relationChild
     * @param sex
     * @param imags         半身照
     * @param subscriber
     * @return
     */
    public Disposable addBaby(String userId, String babyName, String birthTime, String idCard,
                              String faceFeatures, int relationChild, int sex, String imags,
                              BaseResourceSubscriber<String> subscriber) {

        // Object values let the ints relationChild and sex share the map with the string fields.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("birthTime", birthTime);
        map.put("babyName", babyName);
        // cardNumber is optional: a null or empty idCard leaves the key out, so an idCard of ""
        // sends only the other seven fields.
        if(!TextUtils.isEmpty(idCard)){
            map.put("cardNumber", idCard);//证件号
        }
        map.put("faceFeatures", faceFeatures);//人脸识别id
        map.put("relationChild", relationChild);//与宝宝关系
        map.put("imags", imags); //半身照
        map.put("sex", sex);


        Flowable<BaseEntity<String>> flowable = RetrofitManger.instance()
                .createApi(BabyInfoApi.class)
                .addBaby(map);


        // subscribeWith returns the caller's subscriber, already subscribed; disposing it cancels
        // the request.
        return flowable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }


    /**
     * 获取我的宝宝列表
     *
     * @param userId
     * @param subscriber
     * @return
     */
    public Disposable getMybabyList(String userId, BaseResourceSubscriber<ArrayList<MyBabyEntity>> subscriber) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);


        // The payload is a list, so the subscriber is typed on ArrayList<MyBabyEntity> rather than
        // a single entity.
        Flowable<BaseEntity<ArrayList<MyBabyEntity>>> flowable = RetrofitManger.instance()
                .createApi(BabyInfoApi.class)
                .getMyBabyList(map);


        return flowable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }


    /**
     * 获取宝宝信息
     *
     * @param userId
     * @param babyId
     * @param subscriber
     * @return
     */
    public Disposable requestBabyInfo(String userId, String babyId, BaseResourceSubscriber<BabyInfoEntity> subscriber) {

        // Both ids are sent, so the lookup is made for a given user and child pair.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("babyId", babyId);


        Flowable<BaseEntity<BabyInfoEntity>> flowable = RetrofitManger.instance()
                .createApi(BabyInfoApi.class)
                .requestBabyInfo(map);


        return flowable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }


    /**
     * 修改宝宝信息
     *
     * @param userId
     * @param babyId
     * @param babyName
     * @param sex
     * @param birthTime
     * @param idCard
     * @param faceFeatures
     * @param imags
     * @param subscriber
     * @return
     */
    public Disposable updateBabyInfo(String userId, String babyId, String babyName, int sex, String birthTime, String idCard, String faceFeatures, String imags,
                                     BaseResourceSubscriber<Object> subscriber) {
        // Unlike addBaby, cardNumber is always put in the map even when idCard is empty or null,
        // so every update sends all eight keys.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("babyId", babyId);
        map.put("babyName", babyName);
        map.put("sex", sex);
        map.put("birthTime", birthTime);
        map.put("cardNumber", idCard);
        map.put("faceFeatures", faceFeatures);
        map.put("imags", imags);


        Flowable<BaseEntity<Object>> flowable = RetrofitManger.instance()
                .createApi(BabyInfoApi.class)
                .updateBabyInfo(map);


        return flowable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }


    /**
     * 宝宝走失列表
     *
     * @param userId
     * @param subscriber
     * @return
     */
    public Disposable requestBabyWarningInfo(String userId, BaseResourceSubscriber<ArrayList<LossChildEntity>> subscriber) {

        // The map is sent with no entries.
        HashMap<String, Object> map = new HashMap<>();

        Flowable<BaseEntity<ArrayList<LossChildEntity>>> flowable = RetrofitManger.instance()
                .createApi(BabyInfoApi.class)
                .babyWarningList(map);


        return flowable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }


    /**
     * 宝宝选择切换
     *
     * @param userId
     * @param babyId
     * @param subscriber
     * @return
     */
    public Disposable switchBaby(String userId, String babyId, BaseResourceSubscriber<String> subscriber) {
        // Sends the same two keys as deleteBaby; only the endpoint differs, so the two calls must
        // not be mixed up.
        Map<String, Object> map = new HashMap<>();
        map.put("babyId", babyId);
        map.put("userId", userId);


        Flowable<BaseEntity<String>> flowable = RetrofitManger.instance()
                .createApi(BabyInfoApi.class)
                .babySwitch(map);


        return flowable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }


    /**
     * 删除宝宝信息
     *
     * @param userId
     * @param babyId
     * @param subscriber
     * @return
     */
    public Disposable deleteBaby(String userId, String babyId, BaseResourceSubscriber<String> subscriber) {
        Map<String, Object> map = new HashMap<>();
        map.put("babyId", babyId);
        map.put("userId", userId);


        Flowable<BaseEntity<String>> flowable = RetrofitManger.instance()
                .createApi(BabyInfoApi.class)
                .deleteBabyInfo(map);


        return flowable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }

    /**
     * 初始化脸纹手纹
     *
     * @param babayId    宝宝id
     * @param subscriber
     * @return
     */
    public Disposable faceAndPaleInit(String babayId, BaseResourceSubscriber<PreventLossInitEntity> subscriber) {
        // The parameter spelled babayId is sent under the key babyId.
        Map<String, Object> map = new HashMap<>();
        map.put("babyId", babayId);


        Flowable<BaseEntity<PreventLossInitEntity>> flowable = RetrofitManger.instance()
                .createApi(BabyInfoApi.class)
                .facePaleInit(map);


        return flowable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }


    /**
     * 下订单
     * @param userId
     * @param babyId
     * @param subscriber
     * @return
     */
    public Disposable createOrder(String userId, String babyId, BaseResourceSubscriber<OrderEntity> subscriber) {
        // The order is created for both the user and the child; the result arrives as an
        // OrderEntity.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("babyId", babyId);


        Flowable<BaseEntity<OrderEntity>> flowable = RetrofitManger.instance()
                .createApi(BabyInfoApi.class)
                .createOrder(map);


        return flowable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }


    /**
     * 添加掌脸纹图片(初始化掌纹脸纹使用)
     * @param babyId
     * @param handImg
     * @param faceImg
     * @param transationId
     * @param subscriber
     * @return
     */
    public Disposable addPalmFaceImgs(String babyId,String handImg, String faceImg, String transationId, BaseResourceSubscriber<Object> subscriber) {
        // handImg and faceImg go under keys of the same names, and transationId is sent under that
        // exact spelling.
        Map<String, Object> map = new HashMap<>();
        map.put("babyId", babyId);
        map.put("faceImg", faceImg);
        map.put("handImg", handImg);
        map.put("transationId", transationId);


        Flowable<BaseEntity<Object>> flowable = RetrofitManger.instance()
                .createApi(BabyInfoApi.class)
                .addPalmFaceImg(map);


        return flowable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }

    /**
     * 手纹脸纹对比
     * @param faceImg
     * @param handImg
     * @param userSex
     * @param userId
     * @param subscriber
     * @return
     */
    public Disposable compare(String faceImg,String handImg, int userSex, String userId,double longitude, double latitude,String discernPlace, BaseResourceSubscriber<ArrayList<CompareBabyEntity>> subscriber) {
        // Each image is optional, so a compare can run with only a face image, only a palm image
        // or both; empty strings are dropped the same way as nulls.
        Map<String, Object> map = new HashMap<>();
        if(!TextUtils.isEmpty(faceImg)){
            map.put("faceImg", faceImg);
        }
        if(!TextUtils.isEmpty(handImg)){
            map.put("handImg", handImg);
        }
        map.put("userId", userId);
        // userSex is sent under the key sex and is always included.
        map.put("sex", userSex);
        // A coordinate of 0 means no location: longitude 0.0 with latitude 31.2 sends only
        // latitude, and 0.0 for both sends neither.
        if(longitude !=0){
            map.put("longitude", longitude);
        }
        if(latitude !=0){
            map.put("latitude", latitude);
        }
        // discernPlace is optional text and is left out when null or empty.
        if(!TextUtils.isEmpty(discernPlace)){
            map.put("discernPlace", discernPlace);
        }


        // The result is a list of CompareBabyEntity delivered to the subscriber.
        Flowable<BaseEntity<ArrayList<CompareBabyEntity>>> flowable = RetrofitManger.instance()
                .createApi(BabyInfoApi.class)
                .compare(map);


        return flowable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }


    /**
     * 发布走失信息
     * @param babyId
     * @param longitude
     * @param latitude
     * @param lostDetails
     * @param lostPlace
     * @param lostTime
     * @param parentTelephone
     * @param userid
     * @param addType
     * @param subscriber
     * @return
     */
    public Disposable publishWarning(String babyId, double longitude, double latitude, String lostDetails, String lostPlace, String lostTime, String parentTelephone, String userid, String addType,BaseResourceSubscriber<Object> subscriber) {
        Map<String, Object> map = new HashMap<>();
        map.put("babyId", babyId);
        // Coordinates follow the same 0-means-absent rule as compare; all other fields are always
        // put in the map, and userid goes under the key userId.
        if(longitude !=0){
            map.put("longitude", longitude);
        }
        if(latitude !=0){
            map.put("latitude", latitude);
        }
        map.put("lostDetails", lostDetails);
        map.put("lostPlace", lostPlace);
        map.put("lostTime", lostTime);
        map.put("parentTelephone", parentTelephone);
        map.put("userId", userid);
        map.put("addType", addType);


        Flowable<BaseEntity<Object>> flowable = RetrofitManger.instance()
                .createApi(BabyInfoApi.class)
                .publishWarning(map);


        return flowable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }

    /**
     * Looks up one notice by babyWarningId and returns a single LossChildEntity, the same type
     * that requestBabyWarningInfo returns in a list.
     */
    public Disposable warningBabyDetail(String babyWarningId, BaseResourceSubscriber<LossChildEntity> subscriber) {
        Map<String, Object> map = new HashMap<>();
        map.put("babyWarningId", babyWarningId);


        Flowable<BaseEntity<LossChildEntity>> flowable = RetrofitManger.instance()
                .createApi(BabyInfoApi.class)
                .warningBabyDetail(map);


        return flowable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }


    /**
     * 获取预防走失文章
     * @param subscriber
     * @return
     */
    public Disposable artical(BaseResourceSubscriber<Artical> subscriber) {
        Map<String, Object> map = new HashMap<>();
        // The article id is fixed here, so the method takes only the subscriber; showing a
        // different article means changing this value.
        map.put("articleId", 7);


        Flowable<BaseEntity<Artical>> flowable = RetrofitManger.instance()
                .createApi(BabyInfoApi.class)
                .artical(map);


        // Results again arrive on the main thread through the caller's subscriber.
        return flowable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }
}
