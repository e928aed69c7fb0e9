/*
 * Uploads media through UploadApi as multipart form data, wrapped in RxJava Flowables. Each method
 * starts from a path or an array of paths and turns it into File objects on the io scheduler. It
 * then builds form-data parts from those files and hands the parts list to the matching UploadApi
 * call obtained from RetrofitManger. Results, and any error, are delivered to the given subscriber
 * on the Android main thread, and subscribeWith returns that subscriber so the caller can dispose
 * it to cancel. Images go through Luban first, while the video path is sent unchanged.
 */
package com.obrinia.sssb201909.model;

import android.content.Context;

import com.obrinia.sssb201909.api.UploadApi;
import com.obrinia.sssb201909.base.BaseEntity;
import com.obrinia.sssb201909.entity.UploadImgEntity;
import com.obrinia.sssb201909.http.RetrofitManger;
import com.obrinia.sssb201909.http.subsctibe.BaseResourceSubscriber;
import com.obrinia.sssb201909.test.LL;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

public class UploadModle {
    /**
     * Emits the single path, replaces it with Luban's output file on an io thread, then uploads
     * that file as one part named "file". An exception thrown by compression or by request
     * building reaches the subscriber's error path.
     */
    public Disposable uploadImg(final Context context, String imgPath,
                                BaseResourceSubscriber<UploadImgEntity> subscriber) {
        // Nothing runs until subscribeWith subscribes. The subscribeOn below and this observeOn
        // keep compression and the request off the main thread.
        return Flowable.just(imgPath)
                .observeOn(Schedulers.io())
                .map(new Function<String, File>() {
                    @Override
                    public File apply(String path) throws Exception {
                        //返回一个压缩的file文件
                        return Luban.with(context).get(path);
                    }
                })
                .flatMap(new Function<File, Flowable<BaseEntity<UploadImgEntity>>>() {
                    @Override
                    public Flowable<BaseEntity<UploadImgEntity>> apply(File file) throws
                            Exception {
                        //File对象转为RequestBody
                        LL.V("path== " + file.getAbsolutePath());
                        MultipartBody.Builder builder = new MultipartBody.Builder();
                        builder.setType(MultipartBody.FORM);
                        // The part is typed as generic octet-stream whatever the image format, and
                        // Luban's output file name becomes the part's filename.
                        RequestBody image = RequestBody.create(MediaType.parse(
                                "application/octet-stream"), file);
                        builder.addFormDataPart("file", file.getName(), image);
                        // The body is built only to obtain Part objects that carry the form-data
                        // headers, because the API method takes the list of parts.
                        List<MultipartBody.Part> parts = builder
                                .build()
                                .parts();
                        return RetrofitManger
                                .instance()
                                .createApi(UploadApi.class)
                                .uploadImg(parts);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }

    /**
     * Same pipeline as uploadImg but with no compression and no Context: the file at the path is
     * sent as-is, and the subscriber receives a String result.
     */
    public Disposable uploadVidio(String vidioPath, BaseResourceSubscriber<String> subscriber) {
        return Flowable.just(vidioPath)
                .observeOn(Schedulers.io())
                .map(new Function<String, File>() {
                    @Override
                    public File apply(String path) throws Exception {
                        return new File(path);
                    }
                })
                .flatMap(new Function<File, Flowable<BaseEntity<String>>>() {
                    @Override
                    public Flowable<BaseEntity<String>> apply(File file) {
                        LL.V("path== " + file.getAbsolutePath());
                        MultipartBody.Builder builder = new MultipartBody.Builder();
                        builder.setType(MultipartBody.FORM);
                        RequestBody video = RequestBody.create(MediaType.parse(
                                "application/octet-stream"), file);
                        builder.addFormDataPart("file", file.getName(), video);
                        List<MultipartBody.Part> parts = builder
                                .build()
                                .parts();
                        return RetrofitManger
                                .instance()
                                .createApi(UploadApi.class)
                                .uploadVidio(parts);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }

    /**
     * Compresses every path in order on one io thread, then sends all the files in a single
     * request. Parts are named by position, so paths {a, b} become parts "file0" and "file1". An
     * empty array yields no parts, and OkHttp's build() then throws, which reaches the subscriber
     * as an error.
     */
    public Disposable uploadImgs(final Context context, String[] paths,
                                 BaseResourceSubscriber<UploadImgEntity>
                                         subscriber) {
        return Flowable.just(paths)
                .observeOn(Schedulers.io())
                .map(list -> {
                    File[] fileList = new File[paths.length];
                    // 创建被压缩的照片文件对象
                    for (int i = 0; i < paths.length; i++) {
                        // Each Luban call blocks until that image is written, so the total time
                        // grows with the number of images.
                        File file = Luban.with(context).get(paths[i]);
                        fileList[i] = file;
                    }
                    // 返回被压缩的照片文件对象集合
                    return fileList;
                })
                .flatMap(list -> {
                    MultipartBody.Builder builder = new MultipartBody.Builder();
                    builder.setType(MultipartBody.FORM);
                    for (int i = 0; i < list.length; i++) {
                        RequestBody image = RequestBody.create(MediaType.parse("application/octet-stream"), list[i]);
                        builder.addFormDataPart("file" + i, list[i].getName(), image);
                    }
                    List<MultipartBody.Part> parts = builder.build().parts();
                    return RetrofitManger
                            .instance()
                            .createApi(UploadApi.class)
                            .uploadImgs(parts);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }
}
