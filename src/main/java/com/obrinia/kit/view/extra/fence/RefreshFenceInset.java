package com.obrinia.kit.view.extra.fence;

import com.obrinia.kit.view.extra.part.FenceCallBack;

/**
 * What a list tells its head fence: part.RefreshFenceInset's size and state calls joined with
 * FenceCallBack's setVisiable.
 */
public interface RefreshFenceInset extends com.obrinia.kit.view.extra.part.RefreshFenceInset, FenceCallBack {
}
