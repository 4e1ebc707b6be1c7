// Stand-in for LoopView (com.weigan.loopview.LoopView), a library that no registry here serves. Written from
// the app's callers: a wheel of text items that wraps around; the middle row is the selection. Dragging turns
// the wheel and a tap on a row above or below the middle turns it to that row; when the touch ends the wheel
// settles on a row and reports its index to the listener.
package com.weigan.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

public class LoopView extends View {

    private static final int VISIBLE_ROWS = 5;

    private List<String> mItems = new ArrayList<>();
    private OnItemSelectedListener mListener;
    private int mInitPosition;
    private int mSelected;
    private float mOffset;
    private float mDownY;
    private float mLastY;
    private final int mItemHeight;
    private final int mTouchSlop;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mItemHeight = (int) (36 * density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPaint.setTextSize(16 * density);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setItems(List<String> items) {
        mItems = items == null ? new ArrayList<String>() : items;
        select(mInitPosition);
    }

    public void setInitPosition(int initPosition) {
        mInitPosition = initPosition;
    }

    public void setCurrentPosition(int position) {
        select(position);
    }

    /** The middle row; its text is also the wheel's description, which a reader of the screen hears. */
    private void select(int index) {
        mSelected = wrap(index);
        mOffset = 0;
        setContentDescription(mItems.isEmpty() ? null : mItems.get(mSelected));
        invalidate();
    }

    public void setListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    private int wrap(int index) {
        int n = mItems.size();
        return n == 0 ? 0 : ((index % n) + n) % n;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(mItemHeight * VISIBLE_ROWS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mItems.isEmpty()) return;
        float centerY = getHeight() / 2f;
        int shift = Math.round(mOffset / mItemHeight);
        for (int row = -VISIBLE_ROWS / 2 - 1; row <= VISIBLE_ROWS / 2 + 1; row++) {
            float y = centerY + row * mItemHeight + (mOffset - shift * mItemHeight);
            boolean middle = row == 0;
            mPaint.setColor(middle ? 0xFF333333 : 0xFFAAAAAA);
            String text = mItems.get(wrap(mSelected - shift + row));
            canvas.drawText(text, getWidth() / 2f, y - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
        }
        mPaint.setColor(0xFFDDDDDD);
        canvas.drawLine(0, centerY - mItemHeight / 2f, getWidth(), centerY - mItemHeight / 2f, mPaint);
        canvas.drawLine(0, centerY + mItemHeight / 2f, getWidth(), centerY + mItemHeight / 2f, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mItems.isEmpty()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = event.getY();
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                mOffset += event.getY() - mLastY;
                mLastY = event.getY();
                invalidate();
                return true;
            // The wheel settles as soon as the finger lifts, with no fling momentum, whereas the
            // library's LoopView keeps turning after a fast swipe before it settles and reports a
            // row.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int steps;
                if (Math.abs(event.getY() - mDownY) < mTouchSlop) {
                    steps = Math.round((event.getY() - getHeight() / 2f) / mItemHeight);
                    performClick();
                } else {
                    steps = -Math.round(mOffset / mItemHeight);
                }
                select(mSelected + steps);
                if (mListener != null) mListener.onItemSelected(mSelected);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
