/*
 * Finds the views of an UploadIDPhotoAct inside a source view, assigns them to the activity's
 * fields and routes clicks on the go button to the activity's onViewClicked. unbind then reverses
 * this work. The constructor has to run on the UI thread before the activity touches those fields.
 * unbind can succeed only once, because it sets target to null and a second call throws. The
 * clicked view is kept in its own field so that unbind can remove its listener.
 */
package com.obvotor.nectar.ui.my.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotor.nectar.R;
import com.obvotor.nectar.view.CommonTitleBar;

public class UploadIDPhotoAct_ViewBinding<T extends UploadIDPhotoAct> implements Unbinder {
  protected T target;

  private View view2131296859;

  @UiThread
  public UploadIDPhotoAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is missing from source or the view is not
    // of the given class, so a layout that does not match fails here rather than later.
    target.cwttbTitle = Utils.findRequiredViewAsType(source, R.id.cwttb_title, "field 'cwttbTitle'", CommonTitleBar.class);
    target.mIvId = Utils.findRequiredViewAsType(source, R.id.iv_id, "field 'mIvId'", ImageView.class);
    target.mTvIdResult = Utils.findRequiredViewAsType(source, R.id.tv_id_result, "field 'mTvIdResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go, "field 'mTvGo' and method 'onViewClicked'");
    target.mTvGo = Utils.castView(view, R.id.tv_go, "field 'mTvGo'", TextView.class);
    view2131296859 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a fast
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvShadow = Utils.findRequiredViewAsType(source, R.id.tv_shadow, "field 'mTvShadow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cwttbTitle = null;
    target.mIvId = null;
    target.mTvIdResult = null;
    target.mTvGo = null;
    target.mTvShadow = null;

    // Removing the listener also drops the anonymous listener's reference to target.
    view2131296859.setOnClickListener(null);
    view2131296859 = null;

    this.target = null;
  }
}
