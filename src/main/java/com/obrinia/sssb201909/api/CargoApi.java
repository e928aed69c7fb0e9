/*
 * Declares Retrofit endpoints for posting and listing moments, tag search, following and
 * unfollowing, deleting a post, shop details and goods lists, goods tags and finding a shop from a
 * transaction id. Most methods are form-encoded POSTs whose Object-valued map entries become form
 * fields. shopAllCargos and getPubulishGoodsList post to the same path but parse the reply into
 * different entity types, so which method a caller picks decides how the same response is read.
 */
package com.obrinia.sssb201909.api;

import com.obrinia.sssb201909.base.BaseEntity;
import com.obrinia.sssb201909.database.CargoTypeEntity;
import com.obrinia.sssb201909.entity.CargoEntity;
import com.obrinia.sssb201909.entity.GoodsEntity;
import com.obrinia.sssb201909.entity.ShopAllCargoEntity;
import com.obrinia.sssb201909.entity.ShopDetailEntity;
import com.obrinia.sssb201909.entity.ShopInfoEntity;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * cargoTypeList is the only method without parameters or form encoding, so it posts without any
 * form fields. Its CargoTypeEntity result comes from the database package, unlike the other
 * payload types.
 */
public interface CargoApi {

    /**
     * 动态发布
     *
     * @param map
     */
    @FormUrlEncoded
    @POST("app/moment/add")
    Flowable<BaseEntity<String>> publishCargo(@FieldMap Map<String, String> map);

    /**
     * 货物列表
     *
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("app/moment/getList")
    Flowable<BaseEntity<ArrayList<CargoEntity>>> attentionList(@FieldMap Map<String, Object> param);

    /**
     * 搜索（根据标签搜）
     *
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("app/moment/searchForMoments")
    Flowable<BaseEntity<ArrayList<CargoEntity>>> carGoSearch(@FieldMap Map<String, Object> param);

    /**
     * 关注
     *
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("app/userFallow/add")
    Flowable<BaseEntity<Object>> addAttention(@FieldMap Map<String, Object> param);

    /**
     * 删除发布的信息（货物）
     *
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("app/moment/del")
    Flowable<BaseEntity<Object>> deleteAttention(@FieldMap Map<String, Object> param);

    /**
     * 取消关注
     *
     * @param param 用户id和被关注人的id
     * @return
     */
    @FormUrlEncoded
    @POST("app/userFallow/del")
    Flowable<BaseEntity<Object>> cancelAttention(@FieldMap Map<String, Object> param);

    /**
     * 查询店铺详情信息
     *
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("shopInfo/userShop")
    Flowable<BaseEntity<ShopDetailEntity>> shopInfo(@FieldMap Map<String, Object> param);

    /**
     * 推荐货物列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("app/goodsInfo/findNearbyShopGoods")
    Flowable<BaseEntity<ArrayList<CargoEntity>>> recommendList(@FieldMap Map<String, Object> param);

    /**
     * 根据当前登录人id查询商铺货物列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("app/goodsInfo/findMyShopGoods")
    Flowable<BaseEntity<ArrayList<ShopAllCargoEntity>>> shopAllCargos(@FieldMap Map<String, Object> param);

    /**
     * 获取商铺内所有事件
     *
     * @param param UserId
     * @return
     */
    @FormUrlEncoded
    @POST("app/moment/getUserList")
    Flowable<BaseEntity<ArrayList<CargoEntity>>> shopAllIcident(@FieldMap Map<String, Object> param);

    /**
     * 根据当前登录人id查询货物和标签列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("app/goodsInfo/findMyShopGoods")
    Flowable<BaseEntity<ArrayList<GoodsEntity>>> getPubulishGoodsList(@FieldMap Map<String, Object> param);

    /**
     * 查询所有货物标签列表
     *
     * @return
     */
    @POST("app/goodsInfo/findAllGoodsTag")
    Flowable<BaseEntity<ArrayList<CargoTypeEntity>>> cargoTypeList();

    /**
     * 通过订单详情或者店铺详情跳到商铺首页
     *
     * @param param transaction_id  订单id
     * @return
     */
    @FormUrlEncoded
    @POST("shopInfo/findShopByTransactionId")
    Flowable<BaseEntity<ShopInfoEntity>> findShopByTransactionId(@FieldMap Map<String, Object> param);
}
