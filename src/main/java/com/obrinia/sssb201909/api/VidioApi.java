/*
 * Declares form-encoded Retrofit POSTs for short videos: one fetches the latest single video for
 * the home screen's side panel, and the other fetches a list.
 */
package com.obrinia.sssb201909.api;

import com.obrinia.sssb201909.base.BaseEntity;
import com.obrinia.sssb201909.entity.VidioEntity;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Both methods send the map entries as form fields, and both return BaseEntity-wrapped payloads.
 */
public interface VidioApi {

    /**
     * 首页侧面小视频
     *
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("video/videoNew")
    Flowable<BaseEntity<VidioEntity>> getLastVidioInfo(@FieldMap Map<String, Object> param);

    /**
     * 小视频列表
     *
     * @param param
     * @return
     */
    @FormUrlEncoded
    @POST("video/video")
    Flowable<BaseEntity<ArrayList<VidioEntity>>> getVidioList(@FieldMap Map<String, Object> param);
}
