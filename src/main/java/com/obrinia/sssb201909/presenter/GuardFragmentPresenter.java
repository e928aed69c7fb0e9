/*
 * Feeds the guard screen with data and side effects. It loads the user's children and picks which
 * one to show, derives a display status and avatar, fetches the latest video and the unread system
 * message count, tracks and uploads the device location, caches product types, and resolves a shop
 * from a transaction id. Each model is created lazily on first use and reused. Several requests
 * ignore failures entirely, so the view hears nothing then. Request methods return their
 * Disposable for cancellation, but uploadLocation can return null.
 */
package com.obrinia.sssb201909.presenter;

import android.content.Context;

import com.obrinia.kit.utils.ToastUtils;
import com.obrinia.kit.utils.entity.SpUtils;
import com.obrinia.sssb201909.contract.GuardFragmentView;
import com.obrinia.sssb201909.database.AppDao;
import com.obrinia.sssb201909.database.CargoTypeEntity;
import com.obrinia.sssb201909.entity.MyBabyEntity;
import com.obrinia.sssb201909.entity.PageAction;
import com.obrinia.sssb201909.entity.ShopInfoEntity;
import com.obrinia.sssb201909.entity.SystemMsgInfo;
import com.obrinia.sssb201909.entity.VidioEntity;
import com.obrinia.sssb201909.http.subsctibe.BaseResourceSubscriber;
import com.obrinia.sssb201909.model.AppModel;
import com.obrinia.sssb201909.model.BabyInfoModel;
import com.obrinia.sssb201909.model.CargoModel;
import com.obrinia.sssb201909.model.LocationModel;
import com.obrinia.sssb201909.model.PermissionModel;
import com.obrinia.sssb201909.model.VidioModel;
import com.xiaosu.lib.permission.OnRequestPermissionsCallBack;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class GuardFragmentPresenter {
    private GuardFragmentView mView;
    private BabyInfoModel mBabyInfoModel;
    private CargoModel mCargoModel;
    private VidioModel mVidioModel;
    private LocationModel mLocationModel;
    AppModel mAppModel;
    PermissionModel mPermissionModel;

    public GuardFragmentPresenter(GuardFragmentView view) {
        mView = view;
    }

    /**
     * 请求宝贝列表
     */
    public Disposable requestBabyList() {
        if (mBabyInfoModel == null) {
            mBabyInfoModel = new BabyInfoModel();
        }
        String userId = SpUtils.getUserId();
        Disposable disposable = mBabyInfoModel.getMybabyList(userId, new BaseResourceSubscriber<ArrayList<MyBabyEntity>>() {
            @Override
            public void onHttpOk(ArrayList<MyBabyEntity> data, PageAction pageAction) {
                mView.onGetBabyList(data);
            }

            @Override
            public void onHttpFail(String error, int errorCode) {
                mView.onGetBabyListFailed(error, errorCode);
            }
        });
        return disposable;
    }

    /**
     * 选择显示的宝贝
     *
     * @param list
     * @return
     */
    public MyBabyEntity getCurrentBaby(ArrayList<MyBabyEntity> list) {
        // With exactly one child, that child is returned whatever its status. Otherwise the result
        // is the last entry with status 0, or null if none has that status or the list is null or
        // empty. For statuses [1, 0, 0], the entry at index 2 is chosen.
        MyBabyEntity baby = null;
        if (list != null) {
            if (list.size() == 1) {
                baby = list.get(0);
            } else {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getStatus() == 0) {
                        baby = list.get(i);
                    }
                }
            }
        }
        return baby;
    }

    /**
     * 获取宝贝头像
     *
     * @param imgUrls
     * @return
     */
    public String getBabyAvatar(ArrayList<String> imgUrls) {
        // The first URL serves as the avatar, and null or empty input yields null.
        if (imgUrls != null&&imgUrls.size()>0) {
            return imgUrls.get(0);
        }
        return null;
    }

    /**
     * 获取最新视频
     *
     * @return
     */
    public Disposable getLastVidioInfo() {
        if (mVidioModel == null) {
            mVidioModel = new VidioModel();
        }
        Disposable disposable = mVidioModel.getLastVidioInfo(new BaseResourceSubscriber<VidioEntity>() {
            @Override
            public void onHttpOk(VidioEntity data, PageAction pageAction) {
                mView.onGetVidio(data);
            }

            @Override
            public void onHttpFail(String error, int errorCode) {
                mView.onGetVidioFailed(error);
            }
        });
        return disposable;
    }

    /**
     * 获取未读系统消息条数
     *
     * @return
     */
    public Disposable getUnreadSystemMsgNumber() {
        String userId = SpUtils.getUserId();
        if (mAppModel == null) {
            mAppModel = new AppModel();
        }
        Disposable disposable = mAppModel.getUnreadSystemMsgNumber(userId, new BaseResourceSubscriber<SystemMsgInfo>() {
            @Override
            public void onHttpOk(SystemMsgInfo data, PageAction pageAction) {
                mView.onGetUnreadMsgInfo(data);
            }

            // Failures are dropped silently, and the view gets no callback.
            @Override
            public void onHttpFail(String error, int errorCode) {

            }
        });
        return disposable;
    }

    /**
     * 取得宝贝安防的状态
     *
     * @param currentBaby
     * @return
     */
    public int getStatus(MyBabyEntity currentBaby) {
        // Status stays 0 unless enteringStatus is 1. In that case a hasWarning of 1 gives 1, and
        // any other hasWarning gives 2. So enteringStatus 1 with hasWarning 0 returns 2, and
        // enteringStatus 0 returns 0 whatever the warning. currentBaby must be non-null because it
        // is dereferenced at once.
        int status = 0;
        int enteringStatus = currentBaby.getEnteringStatus();
        if (enteringStatus == 1) {
            if (currentBaby.getHasWarning() != 1) {
                status = 2;
            } else {
                status = 1;
            }
        }
        return status;
    }


    /**
     * The location is saved locally before the zero check, so even a (0, 0) fix is stored and only
     * the upload is skipped. In that case the method returns null, which callers must handle
     * before disposing.
     */
    public Disposable uploadLocation(double longitude, double latitude, String city) {
        //本地保存地址
        AppDao.saveLocationToDB(longitude, latitude, city);
        //上传地址
        String loginToken = SpUtils.getLoginToken();
        // Both coordinates being exactly zero counts as no fix. A point with only one zero
        // coordinate is still uploaded.
        if (longitude == 0 && latitude == 0) {
            return null;
        }
        if (mLocationModel == null) {
            mLocationModel = new LocationModel();
        }
        // The upload is fire-and-forget: both callbacks are empty, so neither success nor failure
        // reaches the view.
        Disposable disposable = mLocationModel.uploadLocation(longitude, latitude, loginToken, new BaseResourceSubscriber<String>() {
            @Override
            public void onHttpOk(String data, PageAction pageAction) {
            }

            @Override
            public void onHttpFail(String error, int errorCode) {

            }
        });
        return disposable;

    }

    /**
     * 检查打开相机权限
     */
    public void checkPermissionForQr(Context context) {
        if (mPermissionModel == null) {
            mPermissionModel = new PermissionModel();
        }
        // A grant lets the view go on to QR scanning, and a denial only shows a toast.
        mPermissionModel.checkCameraPermission(context, new OnRequestPermissionsCallBack() {
            @Override
            public void onGrant() {
                //权限通过
                //进入相机
                mView.qrPermissionGrant();
            }

            @Override
            public void onDenied(String permission, boolean neverAsk) {
                //权限未通过
                ToastUtils.showToast("请在设置中配置相应权限后使用分享!");
            }
        });
    }

    /**
     * 启动定位
     *
     * @param context
     */
    public void startLocation(Context context) {
        if (mLocationModel == null) {
            mLocationModel = new LocationModel();
        }
        // Each fix is written to SpUtils under longitude, latitude, city and cityCode (the ad
        // code) before the view is notified. Anything reading those keys from inside the view
        // callback therefore sees the new values.
        mLocationModel.startLocation(context, aMapLocation -> {
            SpUtils.put("longitude", aMapLocation.getLongitude());
            SpUtils.put("latitude", aMapLocation.getLatitude());
            SpUtils.put("city", aMapLocation.getCity());
            SpUtils.put("cityCode", aMapLocation.getAdCode());
            mView.onGetLocation(aMapLocation);
        });
    }

    public Disposable cacheProductType() {
        if (mCargoModel == null) {
            mCargoModel = new CargoModel();
        }
        Disposable disposable = mCargoModel.getCargoTypeList(new BaseResourceSubscriber<ArrayList<CargoTypeEntity>>() {
            @Override
            public void onHttpOk(ArrayList<CargoTypeEntity> data, PageAction pageAction) {
                // Types are cached only on success. On failure nothing is written, so any earlier
                // cache stays in place.
                AppDao.cacheCargoType(data);
            }

            @Override
            public void onHttpFail(String error, int errorCode) {

            }
        });
        return disposable;
    }

    /**
     * 根据transactionId查找店铺信息
     *
     * @param transactionId
     * @return
     */
    public Disposable findShopByTransactionId(String transactionId) {
        if (mCargoModel == null) {
            mCargoModel = new CargoModel();
        }
        mView.showLoadingDialog("正在加载");
        Disposable disposable = mCargoModel.findShopByTransactionId(transactionId, new BaseResourceSubscriber<ShopInfoEntity>() {
            @Override
            public void onHttpOk(ShopInfoEntity data, PageAction pageAction) {
                mView.findShopSuccess(data);
                mView.hideLoadingDialog();
            }

            @Override
            public void onHttpFail(String error, int errorCode) {
                // Failure goes straight to a toast with the server's message instead of a view
                // callback. The dialog is hidden on both paths.
                ToastUtils.showToast(error);
                mView.hideLoadingDialog();
            }
        });
        return disposable;
    }
}
