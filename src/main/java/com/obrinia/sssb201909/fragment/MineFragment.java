/*
 * Shows the signed-in user's profile screen and turns taps on its entries into navigation.
 * initView registers with EventBus, asks MinFragmentPresenter for user info and shows the stored
 * unread count; onDestroy unregisters. The presenter's result comes back through
 * getUserInfoSuccess, which fills in the name, the signature and a round avatar. Two main-thread
 * subscribers react to BaseEvent codes: one hides the unread badge and one reloads the user info.
 * Most item taps build a query-string URL from the urls table and post a SkipEventForHomeEvent
 * aimed at WebViewActivity, while the title buttons open pages through WebViewHelper instead.
 */
package com.obrinia.sssb201909.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.obrinia.kit.utils.ToastUtils;
import com.obrinia.kit.utils.entity.SpUtils;
import com.obrinia.sssb201909.R;
import com.obrinia.sssb201909.base.BaseFragment;
import com.obrinia.sssb201909.contract.MinFragmentView;
import com.obrinia.sssb201909.data.LocationEntity;
import com.obrinia.sssb201909.database.AppDao;
import com.obrinia.sssb201909.entity.BaseEvent;
import com.obrinia.sssb201909.entity.UserInfoEntity;
import com.obrinia.sssb201909.helper.AccountHelper;
import com.obrinia.sssb201909.helper.WebViewHelper;
import com.obrinia.sssb201909.part.event.SkipEventForHomeEvent;
import com.obrinia.sssb201909.presenter.MinFragmentPresenter;
import com.obrinia.sssb201909.test.LL;
import com.obrinia.sssb201909.test.StatusBarUtils;
import com.obrinia.sssb201909.ui.HomePageActivity;
import com.obrinia.sssb201909.ui.WebViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment implements MinFragmentView {
    MinFragmentPresenter mPresenter;

    @BindView(R.id.name)
    TextView mNametv;
    @BindView(R.id.sign)
    TextView mSigntv;
    @BindView(R.id.avar)
    ImageView mAvariv;
    @BindView(R.id.unread)
    TextView mUnreadtv;
    /**
     * onclickItem reads these entries by fixed index, so reordering or inserting entries changes
     * which page each item opens; each entry must be a bare address because the helpers below
     * start the query with '?'.
     */
    private final String[] urls = new String[]{
            "http://service.example:9092/sssb/html/person/person.html",//个人信息 userid
            "http://service.example:9092/sssb/html/money/money.html",//钱包 userid
            "http://service.example:9092/sssb/html/warn/warn.html",//预警记录 userId
            "http://service.example:9092/sssb/html/order/order.html",//我的订阅 userId
            "http://service.example:9092/sssb/html/distinguish/bind-over.html",//神识绑定 userId babyId
            "http://service.example:9092/sssb/html/distinguish/distinguish-me.html",//我的神识 userId
            "http://service.example:9092/sssb/html/invite/invite-person.html",//邀请人 userId
            "http://service.example:9092/sssb/html/safety/safety.html",//卫教宣传 userId
            "http://service.example:9092/sssb/html/voucher/voucher.html",//抵用券 userId
            "http://service.example:9092/sssb/html/invite/invite-merchat.html",//邀请商家 userId
            "http://service.example:9092/sssb/html/set/set.html",//设置 userId
            "http://service.example:9092/sssb/html/errand/errand.html",//跑腿 userId
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered here and unregistered only in onDestroy, so events keep arriving between
        // those two calls; a second initView without onDestroy would register twice, which
        // EventBus rejects with an exception.
        EventBus.getDefault().register(this);
        mPresenter = new MinFragmentPresenter(this);
        // The returned subscription is handed to the base class; the data itself arrives later
        // through getUserInfoSuccess.
        addDisposable(mPresenter.getUserInfo());
        //未读信息数
        int unreadMsg = (int) SpUtils.get("unread", 0);
        if (unreadMsg > 0) {
            mUnreadtv.setVisibility(View.VISIBLE);
            mUnreadtv.setText(unreadMsg + "");
        }else {
            mUnreadtv.setVisibility(View.GONE);
        }
    }

    /**
     * EventBus dispatches by parameter type, so this method and refreshUserInfo both run for every
     * BaseEvent posted; each acts only on its own event code and ignores the rest.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void baseEvent(BaseEvent event) {
        if (event.getEventCode() == BaseEvent.CLEAR_UNREAD_NUMBER) {
            mUnreadtv.setText("");
            mUnreadtv.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The subscribers above stop receiving events only from this call on.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserInfo(BaseEvent event) {
        //刷新界面
        if (event.getEventCode() == BaseEvent.APP_REFRESH_USER_INFO) {
            // This is the same request as in initView; its result replaces the name, signature and
            // avatar through getUserInfoSuccess.
            addDisposable(mPresenter.getUserInfo());
        }
    }

    @Override
    protected void setFakeStatusParams(View fakeStatus) {
        super.setFakeStatusParams(fakeStatus);
        // Applies the base class's settings first, then overrides the placeholder's color with
        // app_orange.
        StatusBarUtils.setFakeStatusParams(fakeStatus, getResources().getColor(R.color
                .app_orange), 0xff);
    }


    @Override
    public int getContentViewId() {
        return R.layout.fragment_mine;
    }


    @OnClick(R.id.btn_title_left)
    public void onclickLeft() {
        // Builds the page from a relative address plus a userId parameter and opens it directly,
        // unlike onclickItem, which posts an event that carries a full URL.
        new WebViewHelper().setAddress("sssb/html/info/info.html")
                .addParams("userId", SpUtils.getUserId())
                .toActivity();
    }

    @OnClick(R.id.lhome_title_right)
    public void onclickRight() {
        new WebViewHelper().setAddress("sssb/html/set/set.html")
                .addParams("userId", SpUtils.getUserId())
                .toActivity();
    }

    @OnClick(R.id.lmb_zxing_pic)
    public void onclickMerchat() {
        // Accounts that are not merchants get a toast and no navigation; the same check guards
        // item_home_page in onclickItem.
        if (!AccountHelper.isShop()) {
            ToastUtils.showToast("您还不是商家!");
            return;
        }
        new WebViewHelper().setAddress("sssb/html/person/collect-money.html")
                .addParams("userId", SpUtils.getUserId())
                .toActivity();
    }


    @OnClick({R.id.item_mine_dyq,
            R.id.item_person_info,
            R.id.item_home_page,
            R.id.item_my_purse,
            R.id.item_my_subscribe,
            R.id.item_my_warning,
            R.id.item_my_family,
            R.id.item_wayq,
            R.id.item_safety,
            R.id.item_sb_info,
            R.id.item_qmpt})
    public void onclickItem(View view) {
        // url stays null for any id without a case, and the empty check below then ends the method
        // without posting anything.
        String url = null;
        switch (view.getId()) {
            case R.id.item_person_info:
                url = urls[0];
                url = appendUserID(url);
                break;
            case R.id.item_my_purse:
                url = urls[1];
                url = appendUserID(url);
                break;
            case R.id.item_my_warning:
                url = urls[2];
                url = appendUserID(url);
                break;
            case R.id.item_my_subscribe:
                url = urls[3];
                url = appendUserID(url);
                break;
            case R.id.item_my_family:
                url = urls[4];
                url = appendUserID(url);
                // With userId 42 and no saved babyId, the default 0 gives
                // "...bind-over.html?userId=42&babyId=0"; babyId is joined with '&' because
                // appendUserID has already opened the query.
                Object babyId = SpUtils.get("babyId", 0);
                url = url + "&" + "babyId=" + babyId;
                break;
            case R.id.item_sb_info:
                url = urls[5];
                url = appendUserID(url);
                break;
            case R.id.item_wayq:
                url = urls[6];
                url = appendUserID(url);

                break;
            case R.id.item_safety:
                url = urls[7];
                url = createSafetyUrl(urls[7]);

                break;
            case R.id.item_mine_dyq:
                url = urls[8];
                url = appendUserID(url);

                break;
            case R.id.item_home_page:
                // This case returns before the empty check. Merchants are sent to HomePageActivity
                // with their user id as an extra, others see a toast, and neither path posts a web
                // URL.
                if (!AccountHelper.isShop()) {
                    ToastUtils.showToast("您还不是商家!");
                } else {
                    EventBus.getDefault().post(new SkipEventForHomeEvent().target(HomePageActivity.class)
                            .putExtra(HomePageActivity.SHOP_USER_ID, SpUtils.getUserId()));
                }
                return;
            case R.id.item_qmpt:
                url = urls[11];
                // This is the only entry keyed by city rather than by user: a stored code of
                // 310100 gives "...?cityId=310100".
                String cityCode = SpUtils.getString("cityCode");
                url = append(url, "cityId", cityCode);
                break;
            default:

        }
       LL.V(url);
        if(TextUtils.isEmpty(url)){
            return;
        }

        // The page opens only through whatever handles SkipEventForHomeEvent; this class just
        // posts the target WebViewActivity with the URL under the web_url key.
        EventBus.getDefault().post(new SkipEventForHomeEvent().target(WebViewActivity.class)
                .putExtra("web_url", url));
    }

    /**
     * Always opens a new query with '?', so it suits only a bare address; ("a.html", "cityId",
     * "7") gives "a.html?cityId=7". The value is not encoded.
     */
    private String append(String url, String key, String value) {
        return url + "?" + key + "=" + value;
    }

    /**
     * Starts the query with userId. When a stored location exists it appends log (longitude), lat
     * (latitude) and userId again; otherwise it returns only the userId query.
     */
    private String createSafetyUrl(String url) {
        StringBuilder sb = new StringBuilder();
        sb.append(url).append("?userId=").append(SpUtils.getUserId());
        LocationEntity locationFromDB = AppDao.getLocationFromDB();
        if (locationFromDB != null) {
            sb.append("&").append("log=").append(locationFromDB.getLongitude())
                    .append("&").append("lat=").append(locationFromDB.getLatitude())
                    .append("&").append("userId=").append(SpUtils.getUserId());
        }
        return sb.toString();
    }

    /**
     * Adds a leading '?', so url must not already have a query.
     */
    private String appendUserID(String url) {
        return url + "?userId=" + SpUtils.getUserId();
    }

    /**
     * A null result is ignored and the views keep their current text. The name falls back from
     * nickname to real name to user name, taking the first of the first two that is non-empty. The
     * signature line always shows its prefix, followed by an empty string when there is no
     * signature. Glide loads the head image with a cross-fade and crops it to a circle.
     */
    @Override
    public void getUserInfoSuccess(UserInfoEntity userInfoEntity) {
        if (userInfoEntity == null) {
            return;
        }
        String name = "";
        if (!TextUtils.isEmpty(userInfoEntity.getNickName())) {
            name = userInfoEntity.getNickName();
        } else if (!TextUtils.isEmpty(userInfoEntity.getRealName())) {
            name = userInfoEntity.getRealName();
        } else {
            name = userInfoEntity.getUserName();
        }
        mNametv.setText(name);
        mSigntv.setText("签名:" + (TextUtils.isEmpty(userInfoEntity.getAutograph()) ? "" : userInfoEntity
                .getAutograph()));
        Glide.with(this)
                .load(userInfoEntity.getHeadImg())
                .transition(new DrawableTransitionOptions().crossFade())
                .apply(RequestOptions.circleCropTransform())
                .into(mAvariv);
    }
}
