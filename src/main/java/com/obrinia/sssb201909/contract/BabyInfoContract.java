/*
 * The presenter requests one child's details by id and returns a Disposable for that request; the
 * view receives the entity, or a message and code.
 */
package com.obrinia.sssb201909.contract;

import com.obrinia.sssb201909.base.BaseView;
import com.obrinia.sssb201909.entity.BabyInfoEntity;

import io.reactivex.disposables.Disposable;

public interface BabyInfoContract {


    interface View extends BaseView{
        void requestBabyInfoSuccess(BabyInfoEntity entity);
        void requestBabyInfoFailed(String msg, int code);
    }

    interface Presenter{
        Disposable requestBabyInfo(String babyId);
    }

}
