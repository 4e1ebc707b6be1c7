/*
 * Binds MainAct's views from a source view into its fields and wires the publish button's click to
 * onViewClicked through a debouncing listener. unbind may run only once: it clears each field,
 * removes the click listener and drops the target, and a second call throws IllegalStateException.
 */
package com.obvotor.nectar.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotor.nectar.R;

public class MainAct_ViewBinding<T extends MainAct> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View rbPublishView;

  @UiThread
  public MainAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, when the id is missing or of the wrong type, so a
    // layout change surfaces at bind time.
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.rbMain = Utils.findRequiredViewAsType(source, R.id.rb_main, "field 'rbMain'", RadioButton.class);
    target.rbGoddess = Utils.findRequiredViewAsType(source, R.id.rb_goddess, "field 'rbGoddess'", RadioButton.class);
    // rb_publish is fetched untyped first because the same view is both cast into the field and
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.rb_publish, "field 'rbPublish' and method 'onViewClicked'");
    target.rbPublish = Utils.castView(view, R.id.rb_publish, "field 'rbPublish'", ImageView.class);
    rbPublishView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.rbMsg = Utils.findRequiredViewAsType(source, R.id.rb_msg, "field 'rbMsg'", RadioButton.class);
    target.rbMy = Utils.findRequiredViewAsType(source, R.id.rb_my, "field 'rbMy'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", RelativeLayout.class);
    target.mTvOval = Utils.findRequiredViewAsType(source, R.id.tv_oval, "field 'mTvOval'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flContainer = null;
    target.rbMain = null;
    target.rbGoddess = null;
    target.rbPublish = null;
    target.rbMsg = null;
    target.rbMy = null;
    target.radioGroup = null;
    target.llRoot = null;
    target.mTvOval = null;

    rbPublishView.setOnClickListener(null);
    rbPublishView = null;

    this.target = null;
  }
}
