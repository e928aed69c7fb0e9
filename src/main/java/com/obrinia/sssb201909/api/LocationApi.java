/*
 * Declares one form-encoded Retrofit POST that uploads the user's position, sending the map
 * entries as form fields.
 */
package com.obrinia.sssb201909.api;

import com.obrinia.sssb201909.base.BaseEntity;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Returns a Flowable that performs the upload when subscribed to.
 */
public interface LocationApi {

    /**
     * 上传自己位置
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("app/positioning/to")
    Flowable<BaseEntity<String>> uploadLocation(@FieldMap Map<String, Object> param);
}
