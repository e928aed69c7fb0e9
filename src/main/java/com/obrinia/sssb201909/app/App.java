/*
 * Starts the application process: a static handle to the Application is stored in
 * attachBaseContext, then onCreate sets up the utility kit, analytics and push configuration,
 * share platform keys, the DBFlow database, WeChat registration and push registration, followed by
 * vendor push channels. Because attachBaseContext runs before onCreate, instance() already returns
 * this object during every step of onCreate. The push token arrives later through a callback and
 * is written to SpUtils.
 */
package com.obrinia.sssb201909.app;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.obrinia.kit.utils.SmallUtils;
import com.obrinia.kit.utils.entity.SpUtils;
import com.obrinia.sssb201909.test.LL;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.taobao.accs.utl.ALog;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.socialize.PlatformConfig;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public class App extends Application {

    /**
     * Set once per process from attachBaseContext, so it stays null until the framework attaches
     * the base context.
     */
    private static App mApp;

    public static Context instance() {
        return mApp;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        mApp = this;

        // Installed here rather than in onCreate so that classes in secondary dex files can load
        // before any onCreate code touches them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        LL.V("APP onCreate");

        super.onCreate();

        SmallUtils.init(this);

        UMConfigure.init(this, "YOUR_OTHER_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");

        // 微信
        PlatformConfig.setWeixin(AppConstant.WX_APP_ID, AppConstant.WX_APP_SECRET);
        // QQ
        PlatformConfig.setQQZone(AppConstant.QQ_APP_ID, AppConstant.QQ_APP_KEY);

        FlowConfig flowConfig = new FlowConfig.Builder(this).build();
        // DBFlow has to be initialised here, before any of its models are queried or saved
        // anywhere in the app.
        FlowManager.init(flowConfig);

        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, null);
        // 将应用的appId注册到微信
        wxapi.registerApp(AppConstant.WX_APP_ID);

        UMConfigure.init(this, AppConstant.UM_APP_KEY, "Umeng", UMConfigure.DEVICE_TYPE_PHONE, AppConstant.UM_MESSAGE_SECRET);

        PushAgent mPushAgent = PushAgent.getInstance(this);
        // The device token is kept as "clientId", where the login screens read it.
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                LL.V("注册成功：deviceToken：-------->  " + deviceToken);
                SpUtils.put("clientId", deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                LL.V("注册失败：-------->  " + "s:" + s + ",s1:" + s1);
            }
        });

        MiPushRegistar.register(this, AppConstant.XIAOMI_ID, AppConstant.XIAOMI_APP_KEY);
        // 在此处调用基础组件包提供的注册函数，传入Oppo 推送平台分配的Appkey和Appsecret。
        OppoRegister.register(this, AppConstant.OPPO_APP_KEY, AppConstant.OPPO_APP_SECRET);
        ALog.isUseTlog = true;

        VivoRegister.register(this);

        HuaWeiRegister.register(this);
    }
}
