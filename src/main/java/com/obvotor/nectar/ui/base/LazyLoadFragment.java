/*
 * Tracks whether a fragment is visible to the user by combining setUserVisibleHint calls from a
 * pager with view creation. It turns them into two hooks: onFragmentFirstVisible, fired once, and
 * onFragmentVisibleChange, fired on each change. Subclasses must set rootView in onCreateView,
 * because visibility is reported only once it is non-null.
 */
package com.obvotor.nectar.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * 懒加载Fragment：只有当fragment对用户可见且rootView已生成时才回调首次可见与可见性变化
 */
public class LazyLoadFragment extends Fragment {

    /**
     * True until onFragmentFirstVisible has fired; it is set back to true only in onCreate.
     */
    private boolean isFirstVisible;
    /**
     * 是否已经通过setUserVisibleHint处理过可见性
     */
    private boolean hasCreateView;
    /**
     * Fragment当前是否对用户可见
     */
    private boolean isFragmentVisible;
    protected View rootView;

    private static final String TAG = "LazyLoadFragment";

    /**
     * rootView未生成时不处理可见性变化
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (rootView == null) {
            return;
        }
        // The first-visible hook always runs before the matching visible-change call.
        if (isFirstVisible && isVisibleToUser) {
            onFragmentFirstVisible();
            isFirstVisible = false;
        }
        hasCreateView = true;
        if (isVisibleToUser) {
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
            return;
        }
        // A hide is reported only after a show, so hiding a page that was never shown produces no
        // callback.
        if (isFragmentVisible) {
            onFragmentVisibleChange(false);
            isFragmentVisible = false;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariable();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Covers a hint that was already true before the view existed, which setUserVisibleHint
        // skipped. For example, a pager's first page gets setUserVisibleHint(true) while rootView
        // is null, then arrives here and fires both hooks.
        if (!hasCreateView && getUserVisibleHint()) {
            if (isFirstVisible) {
                onFragmentFirstVisible();
                isFirstVisible = false;
            }
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
        }
    }

    protected void onFragmentFirstVisible() {
    }

    protected void onFragmentVisibleChange(boolean b) {
    }

    private void initVariable() {
        isFirstVisible = true;
        isFragmentVisible = hasCreateView = false;
    }

}
