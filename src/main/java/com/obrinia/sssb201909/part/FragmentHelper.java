/*
 * Switches which one of a fixed list of fragments is visible inside one container view. A Builder
 * collects the fragment classes, the FragmentManager and the container id, and build checks that
 * the manager is set and the list is non-empty. switchFragment hides the fragment shown now, then
 * either shows one found by its tag or creates and adds a new one, so a revisited fragment is
 * reused rather than recreated and keeps its state.
 */
package com.obrinia.sssb201909.part;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;

import java.util.ArrayList;

public class FragmentHelper {
    private Builder mBuilder;
    private Fragment mShowFragment = null;
    /**
     * -1 means nothing has been shown yet, so a first switch to index 0 is not skipped as a
     * repeat.
     */
    private int mCurrentIndex = -1;


    private FragmentHelper(Builder builder) {
        if (builder == null) {
            throw new NullPointerException("### builder cant't be null ### ");
        }

        this.mBuilder = builder;
    }

    public void switchFragment(int index) {
        switchFragment(index, false);
    }

    /**
     * An invalid index, an empty list, a null class or a class that cannot be created returns
     * early and leaves the current fragment and index unchanged.
     */
    public void switchFragment(int index, boolean allowStateLoss) {
        //如果与现index一致,无需切换
        if (index == mCurrentIndex) {
            return;
        }

        //index无效
        if (index < 0) {
            return;
        }

        if ((mBuilder.fragmentsClass == null || mBuilder.fragmentsClass.size() == 0)) {
            return;
        }

        if (index >= mBuilder.fragmentsClass.size()) {
            return;
        }

        //Fragment标签
        String name = mBuilder.fragmentsClass.get(index).getSimpleName();
        //取出该index对应的Fragment类型
        Class<? extends Fragment> itemFragmentClass = mBuilder.fragmentsClass.get(index);
        if (itemFragmentClass == null) {
            return;
        }

        FragmentManager fmManager = mBuilder.fmManager;
        //替换开启事务
        FragmentTransaction beginTransaction = fmManager.beginTransaction();

        //将原Fragment隐藏
        Fragment hiddenFragment = mShowFragment;
        if (mShowFragment != null) {
            beginTransaction.hide(mShowFragment);
        }

        //查找缓存Fragment
        mShowFragment = fmManager.findFragmentByTag(name);
        //将缓存的Fragment显示
        if (mShowFragment != null) {
            //将查找到的Fragment显示
            beginTransaction.show(mShowFragment);
        } else {
            //创建要显示的Fragment
            try {
                // Requires a public no-argument constructor; otherwise getConstructor throws and
                // the catch below handles it.
                mShowFragment = itemFragmentClass.getConstructor().newInstance();
            } catch (Exception e) {
                e.printStackTrace();
                // Nothing is committed, so the previous fragment stays shown.
                mShowFragment = hiddenFragment;
                return;
            }
            //将Fragment添加到布局中
            beginTransaction.add(mBuilder.attachFrameLayoutId, mShowFragment, name);
        }

        // commit throws IllegalStateException once the activity has saved its state, while
        // commitAllowingStateLoss goes ahead but this change may be lost on restore.
        if (allowStateLoss) {
            beginTransaction.commitAllowingStateLoss();
        } else {
            beginTransaction.commit();
        }
        // Set only after the commit, so an early return or a failed creation keeps the old index
        // and a later call can retry.
        mCurrentIndex = index;
    }


    public static class Builder {
        ArrayList<Class<? extends Fragment>> fragmentsClass = new ArrayList<>();
        FragmentManager fmManager = null;
        int attachFrameLayoutId = 0;

        public Builder() {

        }

        public Builder attachFrameLayoutId(int frameLayoutId) {
            this.attachFrameLayoutId = frameLayoutId;
            return this;

        }

        public Builder attachFragmentManager(FragmentManager fragmentManager) {
            this.fmManager = fragmentManager;
            return this;
        }

        public Builder addFragment(Class<? extends Fragment> fragmentClass) {
            fragmentsClass.add(fragmentClass);
            return this;
        }

        /**
         * The checks run here rather than in switchFragment, so a missing manager or an empty list
         * fails when the helper is built.
         */
        public FragmentHelper build() {
            if (fmManager == null) {
                throw new RuntimeException("### you have not attach a FragmentActivity to helper ### ");
            }

            if (fragmentsClass == null || fragmentsClass.size() == 0) {
                throw new RuntimeException("### you must add at least one fragment before user helper ### ");
            }
            return new FragmentHelper(this);
        }
    }


}
