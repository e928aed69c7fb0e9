/*
 * Manages a user's children: the view receives the child list, the delete result and the switch
 * result, where a successful switch carries the MyBabyEntity switched to. The presenter's list
 * request returns a Disposable.
 */
package com.obrinia.sssb201909.contract;

import com.obrinia.sssb201909.base.BaseView;
import com.obrinia.sssb201909.entity.MyBabyEntity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public interface MyBabyContract {
    interface View extends BaseView{
        void onGetBabyList(ArrayList<MyBabyEntity> babies);
        void onGetBabyListFailed(String errMsg,int errorCode);
        void onDeleteBabySuccess();
        void onDeleteBabyFailed(String errMsg,int errorCode);
        void onSwitchBabySuccess(MyBabyEntity entity);
        void onSwitchBabyFailed(String errMsg,int errorCode);
    }

    interface Presenter{
        Disposable getMybabyList();
    }
}
