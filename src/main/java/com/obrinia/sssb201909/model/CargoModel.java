/*
 * Each public method builds a parameter map for one CargoApi endpoint and passes the resulting
 * Flowable to the private subscribe helper, which returns the caller's own subscriber as the
 * Disposable. The model keeps no fields, so its methods may be called in any order and several
 * requests may run at once. It asks RetrofitManger for the CargoApi on every call. Results and
 * errors reach only the BaseResourceSubscriber passed in; the model does not look inside the
 * BaseEntity wrapper. Paging values are sent exactly as given, with no check on their range.
 */
package com.obrinia.sssb201909.model;

import com.obrinia.sssb201909.api.CargoApi;
import com.obrinia.sssb201909.base.BaseEntity;
import com.obrinia.sssb201909.database.CargoTypeEntity;
import com.obrinia.sssb201909.entity.CargoEntity;
import com.obrinia.sssb201909.entity.GoodsEntity;
import com.obrinia.sssb201909.entity.ShopAllCargoEntity;
import com.obrinia.sssb201909.entity.ShopDetailEntity;
import com.obrinia.sssb201909.entity.ShopInfoEntity;
import com.obrinia.sssb201909.http.RetrofitManger;
import com.obrinia.sssb201909.http.subsctibe.BaseResourceSubscriber;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Posts, shops, follows and goods (api/CargoApi). Each call builds its form map, runs on io and
 * answers on the main thread; disposing the result cancels the request.
 */
public class CargoModel {

    /**
     * 关注的商铺动态
     */
    public Disposable attentionList(String loginToken, String type, int currentPage, int pageSize,
                                    BaseResourceSubscriber<ArrayList<CargoEntity>> subscriber) {
        // The map is Object-valued, so the int paging arguments go in boxed as Integer and the
        // strings as they are; how they reach the wire is decided by the CargoApi method.
        Map<String, Object> map = new HashMap<>();
        map.put("loginToken", loginToken);
        map.put("type", type);
        map.put("currentPage", currentPage);
        map.put("pageSize", pageSize);
        // Keys are plain strings, so the compiler does not check them against the names that
        // CargoApi or the server use.
        return subscribe(RetrofitManger.instance().createApi(CargoApi.class).attentionList(map), subscriber);
    }

    /**
     * 附近推荐
     */
    public Disposable recommendListWang(String loginToken, String type, int currentPage, int pageSize, int tagId,
                                        double latitude, double longitude,
                                        BaseResourceSubscriber<ArrayList<CargoEntity>> subscriber) {
        Map<String, Object> map = new HashMap<>();
        map.put("loginToken", loginToken);
        map.put("type", type);
        map.put("currentPage", currentPage);
        map.put("pageSize", pageSize);
        // tagId is always put in the map, zero included, since nothing here filters it out.
        map.put("tagId", tagId);
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        // Latitude and longitude go in boxed as Double. The call goes to CargoApi.recommendList,
        // not to a method named like this one.
        return subscribe(RetrofitManger.instance().createApi(CargoApi.class).recommendList(map), subscriber);
    }

    /**
     * 搜索动态
     */
    public Disposable doSearchCargo(String loginToken, String key, int currentPage, int pageSize,
                                    BaseResourceSubscriber<ArrayList<CargoEntity>> subscriber) {
        Map<String, Object> map = new HashMap<>();
        map.put("loginToken", loginToken);
        // A null or empty key is passed through as it is, because HashMap accepts a null value.
        map.put("key", key);
        map.put("currentPage", currentPage);
        map.put("pageSize", pageSize);
        return subscribe(RetrofitManger.instance().createApi(CargoApi.class).carGoSearch(map), subscriber);
    }

    /**
     * 商铺全部商品
     */
    public Disposable doShopAllCargos(String shopId, int currentPage, int pageSize,
                                      BaseResourceSubscriber<ArrayList<ShopAllCargoEntity>> subscriber) {
        Map<String, Object> map = new HashMap<>();
        // Unlike doShopAllIcident, no loginToken is put in the map, so this list is requested
        // without the user's token.
        map.put("shopId", shopId);
        map.put("currentPage", currentPage);
        map.put("pageSize", pageSize);
        return subscribe(RetrofitManger.instance().createApi(CargoApi.class).shopAllCargos(map), subscriber);
    }

    /**
     * 商铺全部动态
     */
    public Disposable doShopAllIcident(String loginToken, String shopId, int currentPage, int pageSize,
                                       BaseResourceSubscriber<ArrayList<CargoEntity>> subscriber) {
        Map<String, Object> map = new HashMap<>();
        map.put("loginToken", loginToken);
        map.put("shopId", shopId);
        map.put("currentPage", currentPage);
        map.put("pageSize", pageSize);
        return subscribe(RetrofitManger.instance().createApi(CargoApi.class).shopAllIcident(map), subscriber);
    }

    /**
     * 店铺详情; userId is the viewer, who may follow the shop
     */
    public Disposable doShopDetailInfo(String shopId, String userId, BaseResourceSubscriber<ShopDetailEntity> subscriber) {
        Map<String, Object> map = new HashMap<>();
        map.put("shopId", shopId);
        // userId comes from the caller here, not from stored login data.
        map.put("userId", userId);
        return subscribe(RetrofitManger.instance().createApi(CargoApi.class).shopInfo(map), subscriber);
    }

    /**
     * 关注店铺
     */
    public Disposable addAttention(String loginToken, String shopId, String userId, BaseResourceSubscriber<Object> subscriber) {
        Map<String, Object> map = new HashMap<>();
        map.put("loginToken", loginToken);
        map.put("shopId", shopId);
        // addAttention sends loginToken, shopId and userId; cancelAttention below sends only the
        // first two.
        map.put("userId", userId);
        return subscribe(RetrofitManger.instance().createApi(CargoApi.class).addAttention(map), subscriber);
    }

    /**
     * 取消关注店铺
     */
    public Disposable cancelAttention(String loginToken, String shopId, BaseResourceSubscriber<Object> subscriber) {
        Map<String, Object> map = new HashMap<>();
        // No userId is sent, unlike addAttention; only the token and the shop identify the follow
        // to remove.
        map.put("loginToken", loginToken);
        map.put("shopId", shopId);
        return subscribe(RetrofitManger.instance().createApi(CargoApi.class).cancelAttention(map), subscriber);
    }

    /**
     * 删除动态
     */
    public Disposable deleteAttention(String userId, String momentId, BaseResourceSubscriber<Object> subscriber) {
        Map<String, Object> map = new HashMap<>();
        // The map holds userId and momentId only, with no loginToken.
        map.put("userId", userId);
        map.put("momentId", momentId);
        return subscribe(RetrofitManger.instance().createApi(CargoApi.class).deleteAttention(map), subscriber);
    }

    /**
     * 发布动态时可关联的我的商品
     */
    public Disposable doGetGoodsList(String userId, int currentPage, int pageSize,
                                     BaseResourceSubscriber<ArrayList<GoodsEntity>> subscriber) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("currentPage", currentPage);
        map.put("pageSize", pageSize);
        return subscribe(RetrofitManger.instance().createApi(CargoApi.class).getPubulishGoodsList(map), subscriber);
    }

    /**
     * 发布动态; a value that is null (no goods to tie the post to) is left out of the form
     */
    public Disposable doPublish(String content, String loginToken, String mediaArray, String mediaType, String typeId,
                                String resourcesId, String viewPermissions, BaseResourceSubscriber<String> subscriber) {
        // This map is String-to-String, unlike the Object maps elsewhere, so every argument must
        // already be a string, mediaArray included.
        Map<String, String> map = new HashMap<>();
        map.put("content", content);
        map.put("loginToken", loginToken);
        map.put("mediaArray", mediaArray);
        map.put("mediaType", mediaType);
        map.put("typeId", typeId);
        map.put("resourcesId", resourcesId);
        map.put("viewPermissions", viewPermissions);
        // removeIf on the values view deletes whole entries, so a null argument leaves its key out
        // of the form instead of sending it empty. Example: all seven arguments set except
        // resourcesId gives a map of six keys.
        map.values().removeIf(value -> value == null);
        return subscribe(RetrofitManger.instance().createApi(CargoApi.class).publishCargo(map), subscriber);
    }

    /**
     * 全部商品标签
     */
    public Disposable getCargoTypeList(BaseResourceSubscriber<ArrayList<CargoTypeEntity>> subscriber) {
        // The only call with no parameter map; cargoTypeList takes no arguments.
        return subscribe(RetrofitManger.instance().createApi(CargoApi.class).cargoTypeList(), subscriber);
    }

    /**
     * 扫码查商家
     */
    public Disposable findShopByTransactionId(String transactionId, BaseResourceSubscriber<ShopInfoEntity> subscriber) {
        Map<String, Object> map = new HashMap<>();
        // transactionId is the only key, and no loginToken is sent.
        map.put("transactionId", transactionId);
        return subscribe(RetrofitManger.instance().createApi(CargoApi.class).findShopByTransactionId(map), subscriber);
    }

    /**
     * subscribeOn(io) runs the request off the main thread, and unsubscribeOn(io) moves the cancel
     * work of a disposed request there too. observeOn(mainThread) lets the subscriber touch views.
     * subscribeWith hands back the same subscriber, which is why it also serves as the Disposable.
     */
    private <T> Disposable subscribe(Flowable<BaseEntity<T>> flowable, BaseResourceSubscriber<T> subscriber) {
        return flowable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }
}
