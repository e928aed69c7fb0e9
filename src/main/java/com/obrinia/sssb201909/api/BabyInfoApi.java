/*
 * Declares Retrofit endpoints for a child's profile and the missing-child flow: adding, reading,
 * updating and deleting a baby record, registering face and palm images, and fetching comparison
 * lists and their initial data. It also covers publishing, listing and looking up missing-child
 * warnings, switching a child's warning status, creating an order and fetching a related article.
 * Every method is a form-encoded POST that takes an Object-valued field map, which Retrofit
 * converts to form text with toString. babyWarningList yields the same LossChildEntity type that
 * the pager adapter's mList holds.
 */
package com.obrinia.sssb201909.api;

import com.obrinia.sssb201909.base.BaseEntity;
import com.obrinia.sssb201909.entity.Artical;
import com.obrinia.sssb201909.entity.BabyInfoEntity;
import com.obrinia.sssb201909.entity.CompareBabyEntity;
import com.obrinia.sssb201909.entity.LossChildEntity;
import com.obrinia.sssb201909.entity.MyBabyEntity;
import com.obrinia.sssb201909.entity.OrderEntity;
import com.obrinia.sssb201909.entity.PreventLossInitEntity;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Each call returns a Flowable that issues its request when subscribed to. Responses come wrapped
 * in BaseEntity, so callers unwrap the payload type named in each signature. Several endpoints
 * return only String or Object payloads, which carry no typed result beyond the wrapper.
 */
public interface BabyInfoApi {

    /**
     * 添加宝贝信息
     *
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("baby/addBaby")
    Flowable<BaseEntity<String>> addBaby(@FieldMap Map<String, Object> param);

    /**
     * 根据id查询单个宝贝信息
     *
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("baby/findBabyById")
    Flowable<BaseEntity<BabyInfoEntity>> requestBabyInfo(@FieldMap Map<String, Object> param);

    /**
     * 修改宝贝信息
     *
     * @param param babyId 宝贝id
     * @return
     */
    @FormUrlEncoded
    @POST("baby/updateBaby")
    Flowable<BaseEntity<Object>> updateBabyInfo(@FieldMap Map<String, Object> param);

    /**
     * 删除宝贝信息
     *
     * @param param babyId 宝贝id
     * @return
     */
    @FormUrlEncoded
    @POST("baby/deleteBaby")
    Flowable<BaseEntity<String>> deleteBabyInfo(@FieldMap Map<String, Object> param);


    /**
     * 请求获取宝贝图片对比列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("baby/compare")
    Flowable<BaseEntity<ArrayList<CompareBabyEntity>>> compare(@FieldMap Map<String, Object> param);

    /**
     * 防丢相关宝贝
     *
     * @return
     */
    @FormUrlEncoded
    @POST("baby/listBaby")
    Flowable<BaseEntity<ArrayList<MyBabyEntity>>> getMyBabyList(@FieldMap Map<String, Object> param);

    /**
     * 上传face图片
     *
     * @param param babyid
     * @return
     */
    @FormUrlEncoded
    @POST("baby/addFaceImg")
    Flowable<BaseEntity<Object>> addFaceImg(@FieldMap Map<String, Object> param);

    /**
     * 上传palm图片
     *
     * @param param babyid
     * @return
     */
    @FormUrlEncoded
    @POST("baby/addImg")
    Flowable<BaseEntity<Object>> addPalmFaceImg(@FieldMap Map<String, Object> param);

    /**
     * 宝贝图片对比初始数据
     *
     * @param param babyid
     * @return
     */
    @FormUrlEncoded
    @POST("baby/findFaceAndHead")
    Flowable<BaseEntity<PreventLossInitEntity>> facePaleInit(@FieldMap Map<String, Object> param);

    /**
     * 走失宝贝列表
     *
     * @param param pagenumber
     * @return
     */
    @FormUrlEncoded
    @POST("babyWarning/listBabyWarning")
    Flowable<BaseEntity<ArrayList<LossChildEntity>>> babyWarningList(@FieldMap Map<String, Object> param);

    /**
     * 发布宝贝走失信息
     *
     * @param param baby_id
     *              baby_name
     *              age
     *              sex
     *              address
     *              parent_telephone
     *              lost_details
     *              face_features
     *              lost_time
     *              lost_place
     * @return
     */
    @FormUrlEncoded
    @POST("babyWarning/addBabyWarning")
    Flowable<BaseEntity<Object>> publishWarning(@FieldMap Map<String, Object> param);

    /**
     * 根据宝宝id获取走失宝宝信息
     * 未找到时调
     *
     * @param param baby_id
     * @return
     */
    @FormUrlEncoded
    @POST("babyWarning/findByBabyId")
    Flowable<BaseEntity<LossChildEntity>> warningBabyDetail(@FieldMap Map<String, Object> param);

    /**
     * 取消宝贝走失状态
     *
     * @param param warning_id
     * @return
     */
    @FormUrlEncoded
    @POST("baby/updateByStatue")
    Flowable<BaseEntity<String>> babySwitch(@FieldMap Map<String, Object> param);

    /**
     * 提交订单信息
     *
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("app/orderInfo/addOther")
    Flowable<BaseEntity<OrderEntity>> createOrder(@FieldMap Map<String, Object> param);

    /**
     * 根据associationId获取相关文章
     *
     * @return
     */
    @FormUrlEncoded
    @POST("app/article/findOne")
    Flowable<BaseEntity<Artical>> artical(@FieldMap Map<String, Object> param);
}
