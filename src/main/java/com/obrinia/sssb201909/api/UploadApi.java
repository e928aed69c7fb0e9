/*
 * Declares multipart Retrofit uploads for images and video. Each takes a list of prebuilt parts,
 * and each part carries its own headers and body.
 */
package com.obrinia.sssb201909.api;

import com.obrinia.sssb201909.base.BaseEntity;
import com.obrinia.sssb201909.entity.UploadImgEntity;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * uploadImg and uploadImgs differ only in their path. The video upload returns a plain String
 * payload instead of an UploadImgEntity.
 */
public interface UploadApi {

    /**
     * 以多图addPart的形式上传到/uploadCt/uploadImg接口
     *
     * @return
     */
    @Multipart
    @POST("uploadCt/uploadImg")
    Flowable<BaseEntity<UploadImgEntity>> uploadImg(@Part() List<MultipartBody.Part> parts);

    /**
     * 以多图addPart的形式上传到/uploadCt/files接口
     *
     * @return
     */
    @Multipart
    @POST("uploadCt/files")
    Flowable<BaseEntity<UploadImgEntity>> uploadImgs(@Part() List<MultipartBody.Part> parts);

    /**
     * 以addPart的形式上传视频到/api/upload/video接口
     *
     * @return
     */
    @Multipart
    @POST("api/upload/video")
    Flowable<BaseEntity<String>> uploadVidio(@Part() List<MultipartBody.Part> parts);
}
