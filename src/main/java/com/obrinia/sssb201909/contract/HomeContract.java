/*
 * The presenter checks share permission and performs a share for a child id and code at a chosen
 * position; the view opens the share board and receives an article.
 */
package com.obrinia.sssb201909.contract;

import android.app.Activity;
import android.content.Context;

import com.obrinia.sssb201909.base.BaseView;
import com.obrinia.sssb201909.entity.Artical;

public interface HomeContract {

    interface View extends BaseView{
        void openShareBoard(String babyId,int code);
        void articalSuccess(Artical artical);
    }

    interface Presenter{
        void checkSharePermission(Context context,String babyId, int code);
        void doShare(Activity activity, int position, String babyId, int code);
    }
}
