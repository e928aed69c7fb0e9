/*
 * Base for androidx fragments that inflate getContentViewId, bind it with ButterKnife, and then
 * call initView with the root view and initData. Each new view gets a fresh subscription
 * container, and onDestroy clears the latest one. The loading dialog is built lazily from the host
 * activity, which onCreateView stores in context.
 */
package com.obrinia.sssb201909.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obrinia.kit.dialog.LoadingDialog;
import com.obrinia.sssb201909.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseAndroidxFragment extends Fragment {
    protected Context context;
    private CompositeDisposable mCompositeDisposable;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null inflater yields no view, and none of the setup below runs.
        if (inflater == null) {
            return null;
        }
        // A fresh container is made each time the view is created; the last view's subscriptions
        // end with it.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
        mCompositeDisposable = new CompositeDisposable();
        View view = inflater.inflate(getContentViewId(), container, false);

        // Receives the view with id status, or null when the layout has none.
        setFakeStatusParams(view.findViewById(R.id.status));
        unbinder = ButterKnife.bind(this, view);
        // Set before initView, so the hooks can use context. Until onCreateView runs it is null.
        context = getActivity();
        initView(view, savedInstanceState);
        initData();
        return view;
    }

    protected void addDisposable(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        // Null subscriptions are skipped, so callers can pass an optional result directly.
        if (disposable == null) return;
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Relies on onCreateView having run, since unbinder is only set there.
        unbinder.unbind();
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    /**
     * 初始化View
     */
    protected abstract void initView(View view, Bundle savedInstanceState);
    /**
     * 设置view layout ID
     */
    public abstract int getContentViewId();

    /**
     * 初始化数据
     */
    protected  void initData(){}
    /**
     * 设置状态栏高度
     */
    protected void setFakeStatusParams(View view) {
    }
    //页面跳转
    protected void skipActivity(Class activity) {
        Intent intent = new Intent(getActivity(), activity);
        startActivity(intent);
    }
    //带参页面跳转
    protected void skipActivity(Class activity, String key, String value) {
        Intent intent = new Intent(getActivity(), activity);
        // Sends one string extra, value under key.
        intent.putExtra(key, value);
        startActivity(intent);
    }

    //loading
    private LoadingDialog mLoadingDialog;
    /**
     * Needs context, which is only set after onCreateView. The dialog is built once and reused.
     */
    public void showLoadingDialog(String content) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(context);
        }
        mLoadingDialog.show(content);
    }

    public void hideLoadingDialog() {
        if (mLoadingDialog == null) {
            return;
        }
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
