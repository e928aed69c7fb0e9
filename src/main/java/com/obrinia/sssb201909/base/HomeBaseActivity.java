/*
 * Base FragmentActivity for home screens. onCreate sets getLayoutId as content, binds it with
 * ButterKnife, registers with ActivityManager, and calls initView and then initData.
 * setContentView is overridden so that setStatusBar follows every content change. A down touch
 * outside the focused EditText hides the soft keyboard, and every event is still passed on.
 * onDestroy disposes subscriptions, unbinds views and unregisters the activity.
 */
package com.obrinia.sssb201909.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obrinia.sssb201909.R;
import com.obrinia.sssb201909.app.ActivityManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class HomeBaseActivity extends FragmentActivity {
    private Unbinder mUnbinder;
    private CompositeDisposable mCompositeDisposable;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        mUnbinder = ButterKnife.bind(this);
        ActivityManager.instance().addActivity(this);
        mCompositeDisposable = new CompositeDisposable();
        initView();
        initData();

    }

    @Override
    public void setContentView(int layoutResID) {
        // setStatusBar runs after every setContentView call, not only the one in onCreate.
        super.setContentView(layoutResID);
        setStatusBar();
    }

    public void startActivity(Class clazz){
        startActivity(clazz,null);
    }

    /**
     * A null bundle starts the target with no extras, and otherwise all its entries are copied
     * into the intent.
     */
    public void startActivity(Class clazz, Bundle bundle){
        Intent intent = new Intent(this, clazz);
        if(bundle != null){
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void addDisposable(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so a gesture hides the keyboard at most once as it starts.
        if(ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
            View v = getCurrentFocus();
            if(isShouldHideInput(v, ev)) {
                // 获取InputMethodManager，隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if(imm != null) {
                    // v is non-null here because isShouldHideInput returns false for null.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            // The event is always passed on, so hiding the keyboard never consumes the touch.
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        return super.dispatchTouchEvent(ev);
    }

    // 判断是否应该隐藏键盘(不在EditText上触摸,则隐藏键盘)
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // A null focus or any non-EditText view returns false, so the keyboard stays.
        if(v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Example: for a field at top 200 with height 100, a touch at y 250 within the field's
            // width keeps the keyboard and one at y 350 hides it. y 200 and y 300 count as outside.
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCompositeDisposable != null) {
            // dispose ends every subscription, and after it the container disposes anything added
            // later instead of keeping it.
            mCompositeDisposable.dispose();
            mCompositeDisposable.clear();
        }
        // The null check covers an onCreate that failed before binding.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        ActivityManager.instance().removeActivity(this);
    }

    protected void skipActivity(Class activity) {
        Intent intent = new Intent(HomeBaseActivity.this, activity);
        this.startActivity(intent);
    }

    /**
     * For use right after startActivity, to slide the new screen in from the right.
     */
    protected void overridePendingTransitionStartFromRight() {
        overridePendingTransition(R.anim.start_right_enter, R.anim.start_right_exit);
    }

    protected void overridePendingTransitionStartFromBottom() {
        overridePendingTransition(R.anim.start_bottom_enter, R.anim.none);
    }

    protected abstract int getLayoutId();
    protected void initView() {
    }
    protected void initData() {
    }

    /**
     * 设置状态栏颜色
     */
    protected void setStatusBar() {

    }
}
