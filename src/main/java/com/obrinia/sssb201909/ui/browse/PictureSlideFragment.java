/*
 * One page of the image browser: it loads a single image URL into a zoomable PhotoView with Glide
 * and finishes the host activity when the photo is tapped. newInstance stores the URL in the
 * fragment arguments and initView reads it back, so the URL is still there when the pager
 * recreates the fragment from saved state.
 */
package com.obrinia.sssb201909.ui.browse;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.obrinia.sssb201909.R;
import com.obrinia.sssb201909.base.BaseAndroidxFragment;
import com.luck.picture.lib.photoview.OnPhotoTapListener;
import com.luck.picture.lib.photoview.PhotoView;

public class PictureSlideFragment extends BaseAndroidxFragment {
    private String url;
    private PhotoView mPhotoDraweeView;

    public static PictureSlideFragment newInstance(String url) {
        //1、创建新的fragment实例
        PictureSlideFragment fragment = new PictureSlideFragment();
        //2.将值放置在Bundle对象中
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        //3.将bundle赋给该fragment
        fragment.setArguments(bundle);
        //最后返回这个fragment
        return fragment;
    }

    /**
     * Must run after initView has assigned mPhotoDraweeView, because the listener is set on that
     * view.
     */
    private void initEvent() {
        //点击图片关闭浏览页
        mPhotoDraweeView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView imageView, float x, float y) {
                // A single tap on any page closes the whole browser, not just this page.
                getActivity().finish();
            }
        });
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // Reads the value that newInstance stored under the same "url" key.
        url = getArguments().getString("url");
        mPhotoDraweeView = rootView.findViewById(R.id.photoView);
        // Glide ties the request to the activity's lifecycle and cross-fades the image in once it
        // has loaded.
        Glide.with(getActivity())
                .load(url)
                .transition(new DrawableTransitionOptions().crossFade())
                .into(mPhotoDraweeView);
        initEvent();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_image_browse;
    }



}
