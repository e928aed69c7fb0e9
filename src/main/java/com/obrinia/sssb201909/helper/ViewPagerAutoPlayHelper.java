/*
 * Auto-advances a ViewPager2 by reposting one Runnable on a Handler every 3 seconds, after a first
 * wait of 4 seconds. Flags set by pause, onResume, reStart and start(int) change what the next
 * tick does, and release stops the loop. Lists with fewer than two items never auto-play.
 */
package com.obrinia.sssb201909.helper;

import android.os.Handler;

import androidx.viewpager2.widget.ViewPager2;

import com.obrinia.sssb201909.adapter.ViewPagerAdapter;

public class ViewPagerAutoPlayHelper {
    private ViewPagerAdapter mAdapter;
    private ViewPager2 viewpager;

    private final long DELAY_TIME = 3000;//切换图片的间隔修改这里
    private boolean isPause = false;//自动滚动是否需要暂停
    private boolean isRelease = false;//是否已释放

    private boolean restartTag = false;//为true时跳过下一次自动切换
    private int resetPostion = -1;

    /**
     * The no-argument Handler binds to the creating thread's Looper, so this helper must be
     * constructed on a thread that has one, such as the main thread.
     */
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // A paused tick moves nothing but still reposts, so onResume takes effect on the next
            // tick.
            if (!isPause) {//暂停了 那么就不进行向右滑动
                if (restartTag) {
                    restartTag = false;
                } else {
                    // A position queued by start(int) replaces one ordinary advance.
                    if (resetPostion!=-1) {
                        viewpager.setCurrentItem(resetPostion);
                        resetPostion = -1;
                    } else {
                        viewpager.setCurrentItem(viewpager.getCurrentItem() + 1);
                    }
                }

            }
            if (!isRelease) {//没有销毁 那么就继续下一次播放
                handler.postDelayed(this, DELAY_TIME);
            }
        }
    };

    /**
     * viewpager自动滑动工具类
     */
    public ViewPagerAutoPlayHelper(ViewPagerAdapter mAdapter, ViewPager2 viewpager) {

        this.mAdapter = mAdapter;
        this.viewpager = viewpager;
        viewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });

    }

    public void start(){
        if (mAdapter.mList.size()<2) {
            return;
        }
        isPause = false;
        isRelease = false;
        // Each call posts a new chain, so calling start again without release runs two loops.
        handler.postDelayed(runnable, 4 * 1000);
    }

    public void start(int postion){
        if (mAdapter.mList.size()<2) {
            return;
        }
        isPause = false;
        isRelease = false;
        // Posts nothing; the jump happens on the next tick of a loop already started by start().
        resetPostion = postion;
    }

    public void pause(){//暂停自动轮播
        isPause = true;
    }

    public void onResume(){//恢复自动轮播
        isPause = false;
    }

    public void reStart() {
        // Skips exactly one advance, so the current page stays for one more interval.
        restartTag = true;
        isPause = false;
    }

    public void release(){
        isRelease = true;
        handler.removeCallbacks(runnable);//取消延时任务
    }

    public void reset() {
    }
}
