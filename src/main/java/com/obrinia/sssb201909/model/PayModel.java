/*
 * Each public method fills a map for one PayApi endpoint and passes its Flowable to the private
 * subscribe helper. The user id comes from three places. userMoney and reqCreditsRemain take it as
 * an argument. The two pre-order calls send none. The password, payment and scan calls read
 * SpUtils.getUserId() each time they run, so they act for whoever is stored then. No state is kept
 * between calls. Prices and money are Strings and are sent unchanged.
 */
package com.obrinia.sssb201909.model;

import com.obrinia.kit.utils.entity.SpUtils;
import com.obrinia.sssb201909.api.PayApi;
import com.obrinia.sssb201909.base.BaseEntity;
import com.obrinia.sssb201909.entity.FundEntity;
import com.obrinia.sssb201909.entity.OrderEntity;
import com.obrinia.sssb201909.entity.ScanPayEntity;
import com.obrinia.sssb201909.entity.WxPayPreEntity;
import com.obrinia.sssb201909.http.RetrofitManger;
import com.obrinia.sssb201909.http.subsctibe.BaseResourceSubscriber;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Payment requests (PayApi). Calls that act for the signed-in user read its id from SpUtils. The
 * request runs on io and the callbacks run on the main thread.
 */
public class PayModel {

    /**
     * 微信预下单
     */
    public Disposable wxPayAppPre(String price, String transactionId, String subject,
                                  BaseResourceSubscriber<WxPayPreEntity> subscriber) {
        Map<String, Object> map = new HashMap<>();
        // price goes out exactly as the caller formats it; nothing here parses, rounds or
        // validates it.
        map.put("price", price);
        map.put("transactionId", transactionId);
        map.put("subject", subject);
        return subscribe(RetrofitManger.instance().createApi(PayApi.class).wxPayPre(map), subscriber);
    }

    /**
     * 支付宝预下单,返回交给PayTask的订单串
     */
    public Disposable aliPayAppPre(String price, String transactionId, String subject,
                                   BaseResourceSubscriber<String> subscriber) {
        // The map has the same three fields as wxPayAppPre. Only the PayApi method and the result
        // type differ.
        Map<String, Object> map = new HashMap<>();
        map.put("price", price);
        map.put("transactionId", transactionId);
        map.put("subject", subject);
        return subscribe(RetrofitManger.instance().createApi(PayApi.class).aliPayPre(map), subscriber);
    }

    /**
     * 钱包余额
     */
    public Disposable userMoney(String userId, BaseResourceSubscriber<FundEntity> subscriber) {
        Map<String, Object> map = new HashMap<>();
        // userId comes from the argument here, not from SpUtils.
        map.put("userId", userId);
        return subscribe(RetrofitManger.instance().createApi(PayApi.class).userMoney(map), subscriber);
    }

    /**
     * 积分余额 (same path as the wallet balance; type "integral" asks for the credits)
     */
    public Disposable reqCreditsRemain(String userId, BaseResourceSubscriber<FundEntity> subscriber) {
        Map<String, Object> map = new HashMap<>();
        // The map is userMoney's plus one fixed type value; both calls answer with a FundEntity.
        map.put("userId", userId);
        map.put("type", "integral");
        return subscribe(RetrofitManger.instance().createApi(PayApi.class).creditsRemain(map), subscriber);
    }

    /**
     * 是否设置了支付密码
     */
    public Disposable isSetPassword(BaseResourceSubscriber<Boolean> subscriber) {
        Map<String, Object> map = new HashMap<>();
        // The id is read from SpUtils when the method runs; the model caches no id.
        map.put("userId", SpUtils.getUserId());
        return subscribe(RetrofitManger.instance().createApi(PayApi.class).isSetPassword(map), subscriber);
    }

    /**
     * 验证支付密码
     */
    public Disposable checkPayPassword(String payPassword, BaseResourceSubscriber<Boolean> subscriber) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SpUtils.getUserId());
        // The password is put in the form as given; no hashing or encoding happens in this method.
        map.put("payPassword", payPassword);
        return subscribe(RetrofitManger.instance().createApi(PayApi.class).checkPayPassword(map), subscriber);
    }

    /**
     * 钱包支付
     */
    public Disposable pursePay(String orderId, BaseResourceSubscriber<Object> subscriber) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SpUtils.getUserId());
        map.put("orderId", orderId);
        return subscribe(RetrofitManger.instance().createApi(PayApi.class).pursePay(map), subscriber);
    }

    /**
     * 抵用券支付
     */
    public Disposable voucherPay(String orderId, BaseResourceSubscriber<Object> subscriber) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SpUtils.getUserId());
        map.put("orderId", orderId);
        return subscribe(RetrofitManger.instance().createApi(PayApi.class).voucherPay(map), subscriber);
    }

    /**
     * 积分支付
     */
    public Disposable creditsPay(String orderId, BaseResourceSubscriber<Object> subscriber) {
        // pursePay, voucherPay and creditsPay build the same two-key map and differ only in the
        // PayApi method they call.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SpUtils.getUserId());
        map.put("orderId", orderId);
        return subscribe(RetrofitManger.instance().createApi(PayApi.class).creditsPay(map), subscriber);
    }

    /**
     * 扫码付款金额和积分抵扣
     */
    public Disposable scanPay(String money, String shopUserId, BaseResourceSubscriber<ScanPayEntity> subscriber) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SpUtils.getUserId());
        // money stays a String, so "10" and "10.00" are sent as typed.
        map.put("money", money);
        map.put("shopUserId", shopUserId);
        return subscribe(RetrofitManger.instance().createApi(PayApi.class).scanPay(map), subscriber);
    }

    /**
     * 商家扫码下单,payType 1 用积分抵扣, 0 不用
     */
    public Disposable addScanOrder(String shopUserId, String money, int payType,
                                   BaseResourceSubscriber<OrderEntity> subscriber) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SpUtils.getUserId());
        map.put("shopUserId", shopUserId);
        map.put("money", money);
        // Any int is accepted; nothing here checks that payType is 0 or 1.
        map.put("payType", payType);
        return subscribe(RetrofitManger.instance().createApi(PayApi.class).addScanOrder(map), subscriber);
    }

    /**
     * Same helper as in CargoModel: unsubscribeOn(io) keeps the cancel of a disposed request off
     * the main thread. subscribeWith returns the passed subscriber, which the caller keeps as the
     * Disposable.
     */
    private <T> Disposable subscribe(Flowable<BaseEntity<T>> flowable, BaseResourceSubscriber<T> subscriber) {
        return flowable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }
}
