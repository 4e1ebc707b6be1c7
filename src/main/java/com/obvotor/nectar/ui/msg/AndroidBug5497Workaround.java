/*
 * Resizes an activity's content child so that it fits the visible window when the soft keyboard
 * shows or hides. A global layout listener on the first child of android.R.id.content measures the
 * visible display frame on each layout pass. When that height changes, the listener sets the
 * child's layout params height and requests a new layout. Nothing else keeps the instance
 * reachable; the listener it registers holds it.
 */
package com.obvotor.nectar.ui.msg;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class AndroidBug5497Workaround {

    /**
     * Call this after the content view is set, because the constructor reads the first child of
     * the content frame and casts that child's params to FrameLayout.LayoutParams.
     */
    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private View mChildOfContent;
    /**
     * Starts at 0, so the first layout pass with a nonzero visible height always sets the child's
     * height.
     */
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            int rootViewHeight = mChildOfContent.getRootView().getHeight();

            int heightDiff = rootViewHeight - usableHeightNow;
            // Example: with a root of 1920 and a visible height of 1000, the diff is 920, which is
            // more than 480, so the child shrinks to 1000. A diff of 60 stays under the quarter
            // and restores the full 1920.
            if (heightDiff > (rootViewHeight / 4)) {
                // keyboard probably just became visible
                frameLayoutParams.height = rootViewHeight - heightDiff;
            } else {
                // keyboard probably just became hidden
                frameLayoutParams.height = rootViewHeight;
            }
            mChildOfContent.requestLayout();
            // The height is stored only after the resize, so a later pass with the same height
            // does nothing, and the requestLayout above does not loop.
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // Returns the height of the visible window area, which is smaller than the root height
        // while the soft keyboard covers the bottom.
        return (r.bottom - r.top);
    }
}
