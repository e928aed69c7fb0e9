/*
 * Declares one form-encoded Retrofit POST that fetches the unread system-message count as a
 * BaseEntity-wrapped SystemMsgInfo, with the field map sent as form fields.
 */
package com.obrinia.sssb201909.api;

import com.obrinia.sssb201909.base.BaseEntity;
import com.obrinia.sssb201909.entity.SystemMsgInfo;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AppApi {

    /**
     * 获取未读消息数量
     *
     * @return
     */
    @FormUrlEncoded
    @POST("app/msgInfo/map")
    Flowable<BaseEntity<SystemMsgInfo>> getUnreadSystemMsgNumber(@FieldMap Map<String, String> param);
}
