/*
 * Turns visibility hints into onFragmentVisibleChange calls, which subclasses override to react
 * when shown or hidden. setUserVisibleHint reports changes only while rootView is non-null.
 * onViewCreated covers a fragment that is already visible when its view is created, and
 * hasCreateView stops it from reporting again once setUserVisibleHint has handled a hint.
 */
package com.lorvotro.bzpifa.app.UI.Launcher.Fragment.zk;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import com.lorvotro.bzpifa.app.Base.BaseFragment;

public abstract class BaseLazyLoadFragment extends BaseFragment {

    /**
     * Fragment当前状态是否可见
     */
    private boolean isFragmentVisible;

    /**
     * setUserVisibleHint() 是否已在视图存在时处理过
     */
    private boolean hasCreateView;

    /**
     * 根视图，为空时 setUserVisibleHint() 不处理可见状态
     */
    protected View rootView;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d(getTAG(), "setUserVisibleHint() -> isVisibleToUser: " + isVisibleToUser);
        if (rootView == null) {
            return;
        }
        // Set for hidden hints too, so any hint handled with a view present stops onViewCreated
        // from reporting.
        hasCreateView = true;
        if (isVisibleToUser) {
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
            return;
        }
        // A hidden report is sent only after a visible one, so a false hint before the first show
        // triggers nothing.
        if (isFragmentVisible) {
            onFragmentVisibleChange(false);
            isFragmentVisible = false;
        }
    }

    public String getTAG() {
        return "懒加载";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariable();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setUserVisibleHint() 尚未处理且当前可见时，在此通知可见
        if (!hasCreateView && getUserVisibleHint()) {
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
        }
    }

    /**
     * 初始化相关变量
     */
    private void initVariable() {
        // Runs in onCreate, so each new instance starts with no reports made.
        hasCreateView = false;
        isFragmentVisible = false;
    }

    /**
     * 当Fragment的可见状态改变的时候会调用一次
     */
    protected void onFragmentVisibleChange(boolean isVisible) {
        Log.w(getTAG(), "onFragmentVisibleChange -> isVisible: " + isVisible);
    }
}
