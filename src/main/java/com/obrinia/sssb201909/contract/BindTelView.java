package com.obrinia.sssb201909.contract;

import com.obrinia.sssb201909.base.BaseView;

public interface BindTelView extends BaseView{

    void sendCodeFinish();
    void sendCodeFail(String errMsg,int errorCode);
    void bindFaild(String errMsg,int errorCode);
    void skipHomeActivity();
    /**
     * Takes the WeChat id to hand on to the edit-password screen.
     */
    void skipEditPassActivity(String wxId);
}
