// Stand-in for StateView (com.github.nukc.stateview.StateView), a library that no registry here serves.
// Written from its caller (IndexFragment): inject() lays a StateView over a view, in a FrameLayout that takes
// the view's place in its parent; it shows a loading or a retry layout over the content, or nothing, and a tap
// on the retry layout shows loading again and calls the retry listener.
package com.github.nukc.stateview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class StateView extends FrameLayout {

    private int mLoadingResource;
    private int mRetryResource;
    private View mLoadingView;
    private View mRetryView;
    private OnRetryClickListener mRetryClickListener;

    public interface OnRetryClickListener {
        void onRetryClick();
    }

    public StateView(Context context) {
        super(context);
        setClickable(true);
        setVisibility(GONE);
    }

    public static StateView inject(View view) {
        StateView stateView = new StateView(view.getContext());
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent == null) {
            ((ViewGroup) view).addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            return stateView;
        }
        int index = parent.indexOfChild(view);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        parent.removeView(view);
        FrameLayout container = new FrameLayout(view.getContext());
        container.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        container.addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        parent.addView(container, index, lp);
        return stateView;
    }

    public void setLoadingResource(int loadingResource) {
        mLoadingResource = loadingResource;
    }

    public void setRetryResource(int retryResource) {
        mRetryResource = retryResource;
    }

    public void setOnRetryClickListener(OnRetryClickListener listener) {
        mRetryClickListener = listener;
    }

    public View showLoading() {
        if (mLoadingView == null) mLoadingView = inflate(mLoadingResource);
        return show(mLoadingView);
    }

    public View showRetry() {
        if (mRetryView == null) {
            mRetryView = inflate(mRetryResource);
            mRetryView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoading();
                    if (mRetryClickListener != null) mRetryClickListener.onRetryClick();
                }
            });
        }
        return show(mRetryView);
    }

    public void showContent() {
        setVisibility(GONE);
    }

    private View inflate(int layoutResource) {
        View view = LayoutInflater.from(getContext()).inflate(layoutResource, this, false);
        addView(view);
        return view;
    }

    private View show(View view) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(getChildAt(i) == view ? VISIBLE : GONE);
        }
        setVisibility(VISIBLE);
        return view;
    }
}
