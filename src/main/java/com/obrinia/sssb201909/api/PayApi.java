package com.obrinia.sssb201909.api;

import com.obrinia.sssb201909.base.BaseEntity;
import com.obrinia.sssb201909.entity.FundEntity;
import com.obrinia.sssb201909.entity.OrderEntity;
import com.obrinia.sssb201909.entity.ScanPayEntity;
import com.obrinia.sssb201909.entity.WxPayPreEntity;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Phone and scan payment endpoints. Pay passwords travel as ordinary form fields under keys that
 * differ per call (user_payPas, payPwd, pay_password). creditsRemain and userMoney post to the
 * same path and both return FundEntity; they differ only in the keys callers pass. wxPayPre
 * returns a structured WxPayPreEntity, while aliPayPre returns its payload as a plain String.
 * isSetPassword and checkPayPassword answer with a Boolean inside BaseEntity, so a failed check
 * still arrives as a normal response.
 */
public interface PayApi {

    //**********************************************cellphone 支付****************************************

    /**
     * 根据order_id下单
     *
     * @param param orderid
     * @return
     */
    @FormUrlEncoded
    @POST("app/wxpay/muiWxPay")
    Flowable<BaseEntity<WxPayPreEntity>> wxPayPre(@FieldMap Map<String, Object> param);

    /**
     * 根据order_id下单
     *
     * @param param orderid
     * @return
     */
    @FormUrlEncoded
    @POST("app/aliPay/muiAliPay")
    Flowable<BaseEntity<String>> aliPayPre(@FieldMap Map<String, Object> param);

    /**
     * 积分支付提交订单
     *
     * @param param orderid user_payPas
     * @return
     */
    @FormUrlEncoded
    @POST("app/orderInfo/payOrderByIntegral")
    Flowable<BaseEntity<Object>> creditsPay(@FieldMap Map<String, Object> param);

    /**
     * 余额支付提交订单
     *
     * @param param orderid user_payPas
     * @return
     */
    @FormUrlEncoded
    @POST("app/orderInfo/payOrder")
    Flowable<BaseEntity<Object>> pursePay(@FieldMap Map<String, Object> param);

    /**
     * 折扣券面额
     *
     * @param param card_id orderId userId
     * @return
     */
    @FormUrlEncoded
    @POST("app/orderInfo/updateOrderByVoucher")
    Flowable<BaseEntity<Object>> voucherPay(@FieldMap Map<String, Object> param);

    /**
     * 用户积分剩余和比率
     *
     * @param param userId
     * @return
     */
    @FormUrlEncoded
    @POST("app/moneyInfo/getUserMoney")
    Flowable<BaseEntity<FundEntity>> creditsRemain(@FieldMap Map<String, Object> param);

    //**********************************************cellphone 支付结束***********************************

    //**********************************************shop 支付--创建订单+支付*******************************

    /**
     * 创建实物订单
     *
     * @param param userId carId
     * @return
     */
    @FormUrlEncoded
    @POST("app/orderInfo/addScanOrder")
    Flowable<BaseEntity<OrderEntity>> addScanOrder(@FieldMap Map<String, Object> param);

    /**
     * 扫码支付
     * @param map user_id money orderId payPwd
     * @return
     */
    @FormUrlEncoded
    @POST("app/card/scanPay ")
    Flowable<BaseEntity<ScanPayEntity>> scanPay(@FieldMap Map<String, Object> map);

    /**
     * 用户余额和注册手机号信息
     * @param param user_id
     * @return
     */
    @FormUrlEncoded
    @POST("app/moneyInfo/getUserMoney")
    Flowable<BaseEntity<FundEntity>> userMoney(@FieldMap Map<String, Object> param);

    //**********************************************shop 支付结束****************************************

    /**
     * 查询是否设置支付密码
     *
     * @param param userid
     * @return
     */
    @FormUrlEncoded
    @POST("app/user/judgeSetPayPassWord")
    Flowable<BaseEntity<Boolean>> isSetPassword(@FieldMap Map<String, Object> param);

    /**
     * 根据user_id判断用户密码是否正确
     * @param map user_id  pay_password
     * @return
     */
    @FormUrlEncoded
    @POST("app/user/checkPayPassword")
    Flowable<BaseEntity<Boolean>> checkPayPassword(@FieldMap Map<String, Object> map);

}
