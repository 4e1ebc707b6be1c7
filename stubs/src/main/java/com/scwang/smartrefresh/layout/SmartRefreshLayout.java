// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), a library that no
// registry here serves. Written from the app's callers: it holds one content view; pulling down where the
// content cannot scroll up starts a refresh, pulling up where it cannot scroll down starts a load-more (once a
// load-more listener is set); each calls its listener, and finishRefresh/finishLoadMore end those states.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mDisableContentWhenRefresh;
    private boolean mDragging;
    private float mDownY;
    private final TextView mHeader;
    private final TextView mFooter;
    private final int mTouchSlop;
    private final int mTrigger;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTrigger = (int) (60 * getResources().getDisplayMetrics().density);
        mHeader = addIndicator(Gravity.TOP);
        mFooter = addIndicator(Gravity.BOTTOM);
    }

    /**
     * The indicators are plain TextViews that show text only, unlike SmartRefreshLayout's classic
     * header and footer, which also show an arrow, a progress spinner and the last update time.
     */
    private TextView addIndicator(int gravity) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, mTrigger, gravity));
        return view;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    public RefreshLayout setDisableContentWhenRefresh(boolean disable) {
        mDisableContentWhenRefresh = disable;
        return this;
    }

    public RefreshLayout finishRefresh() {
        mRefreshing = false;
        reset();
        return this;
    }

    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                finishRefresh();
            }
        }, delayed);
        return this;
    }

    public RefreshLayout finishLoadMore() {
        mLoading = false;
        reset();
        return this;
    }

    public RefreshLayout finishLoadMore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                finishLoadMore();
            }
        }, delayed);
        return this;
    }

    /**
     * The first child not added by this class is the content, whereas SmartRefreshLayout takes a
     * header, a content and a footer from up to three XML children.
     */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) return child;
        }
        return null;
    }

    private void reset() {
        if (mRefreshing || mLoading) return;
        View content = content();
        if (content != null) content.setTranslationY(0);
        mHeader.setVisibility(GONE);
        mFooter.setVisibility(GONE);
    }

    private static boolean canScroll(View view, int direction) {
        if (view.canScrollVertically(direction)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i).getVisibility() == VISIBLE && canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if ((mRefreshing || mLoading) && mDisableContentWhenRefresh) return true;
        View content = content();
        if (content == null || mRefreshing || mLoading) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (dy > mTouchSlop && mRefreshListener != null && !canScroll(content, -1)
                        || dy < -mTouchSlop && mLoadMoreListener != null && !canScroll(content, 1)) {
                    mDragging = true;
                }
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || mRefreshing || mLoading) return super.onTouchEvent(ev);
        // The drag is simply halved and moves with no animation, unlike SmartRefreshLayout, which
        // damps the drag on a curve and animates the content back when it is released or when the
        // refresh or load finishes.
        float dy = (ev.getY() - mDownY) / 2;
        if (dy > 0 && mRefreshListener == null || dy < 0 && mLoadMoreListener == null) dy = 0;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                content.setTranslationY(dy);
                mHeader.setVisibility(dy > 0 ? VISIBLE : GONE);
                mFooter.setVisibility(dy < 0 ? VISIBLE : GONE);
                mHeader.setText(dy >= mTrigger ? "释放立即刷新" : "下拉可以刷新");
                mFooter.setText(-dy >= mTrigger ? "释放立即加载" : "上拉加载更多");
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && dy >= mTrigger) {
                    mRefreshing = true;
                    content.setTranslationY(mTrigger);
                    mHeader.setText("正在刷新…");
                    mRefreshListener.onRefresh(this);
                } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && -dy >= mTrigger) {
                    mLoading = true;
                    content.setTranslationY(-mTrigger);
                    mFooter.setText("正在加载…");
                    mLoadMoreListener.onLoadMore(this);
                } else {
                    reset();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
