/*
 * Carries one refresh's result to HintListView.refresh(): the adapter to update, the new rows and
 * flags for page, success and forced panels. Each setter returns this, so calls chain after the
 * constructor.
 */
package com.obrinia.kit.view.extra.list;

import com.obrinia.kit.view.extra.base.BaseListAdapter;

import java.util.List;

/**
 * 刷新view需要的一组参数
 *
 */
public class RefreshParams {
    /**
     * A null data list means refresh() appends nothing but still notifies the adapter.
     */
    private List<?> data;
    /**
     * Defaults describe a successful first-page load with no forced panel, so a bare instance
     * clears the list and then checks for empty.
     */
    private boolean isFirstPage = true;
    private boolean isSuccess = true;
    private boolean canbottomLoad = false;
    private boolean isShowEmpty = false;
    private boolean isShowNetErro = false;
    /**
     * Every refresh touches this adapter's mList, so it must not be null.
     */
    private BaseListAdapter adapter;

    public RefreshParams(BaseListAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * 当前刷新不论其他状态，都显示空面板
     */
    public RefreshParams isShowEmpty(boolean isShow) {
        // When true, refresh() shows the empty panel after the normal check, even if rows exist.
        this.isShowEmpty = isShow;
        return this;
    }

    /**
     * 当前刷新不论其他状态，都显示网络错误面板
     */
    public RefreshParams isShowNetErro(boolean isShow) {
        this.isShowNetErro = isShow;
        return this;
    }

    /**
     * 刷新数据源
     */
    public RefreshParams data(List data) {
        this.data = data;
        return this;
    }

    /**
     * 提示刷新的是否是第一页
     */
    public RefreshParams isFirstPage(boolean isFirst) {
        this.isFirstPage = isFirst;
        return this;
    }

    /**
     * 是否能底端加载
     */
    public RefreshParams canbottomLoad(boolean isCan) {
        this.canbottomLoad = isCan;
        return this;
    }

    /**
     * 刷新是否成功
     */
    public RefreshParams refreshSuccess(boolean isSuccess) {
        // With false, refresh() leaves the list and the adapter unchanged and skips the empty
        // check.
        this.isSuccess = isSuccess;
        return this;
    }

    /**
     * 获取绑定的adapter
     */
    public BaseListAdapter getAdapter() {
        return adapter;
    }

    /**
     * 获取数据源
     */
    public List<?> getData() {
        return data;
    }

    /**
     * 是否是第一页
     */
    public boolean isFirstPage() {
        return isFirstPage;
    }

    /**
     * 是否能底端加载
     */
    public boolean isCanbottomLoad() {
        return canbottomLoad;
    }

    /**
     * 数据刷新是否成功
     */
    public boolean isSuccess() {
        return isSuccess;
    }

    /**
     * 刷新不论什么状态显示空面板
     */
    public boolean isShowEmpty() {
        return isShowEmpty;
    }

    /**
     * 刷新不论什么状态显示网络错误面板
     */
    public boolean isShowNetErro() {
        return isShowNetErro;
    }

}
