/*
 * Connects AuthSucceedAct to its layout with Butter Knife. The constructor looks up the title bar
 * and image by id into the activity's fields and makes the tv_go view call onViewClicked. unbind
 * undoes all of that. The binding keeps the target and the clickable view so unbind can detach the
 * listener and drop both references.
 */
package com.obvotor.nectar.ui.my.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotor.nectar.R;
import com.obvotor.nectar.view.CommonTitleBar;

public class AuthSucceedAct_ViewBinding<T extends AuthSucceedAct> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener set on it.
   */
  private View tvGo;

  @UiThread
  public AuthSucceedAct_ViewBinding(final T target, View source) {
    this.target = target;

    target.mCtBTitle = Utils.findRequiredViewAsType(source, R.id.ctb_title, "field 'mCtBTitle'", CommonTitleBar.class);
    target.mIvAtt = Utils.findRequiredViewAsType(source, R.id.iv_att, "field 'mIvAtt'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_go, "method 'onViewClicked'");
    tvGo = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first,
    // so a double tap does not start PublishTasteAlbumAct twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast, because target was set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mCtBTitle = null;
    target.mIvAtt = null;

    tvGo.setOnClickListener(null);
    tvGo = null;

    this.target = null;
  }
}
