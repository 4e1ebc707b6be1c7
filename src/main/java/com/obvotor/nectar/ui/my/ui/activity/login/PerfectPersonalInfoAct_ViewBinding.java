/*
 * Wires the views of the PerfectPersonalInfoAct layout into the activity's fields and sends their
 * clicks to its handler methods, following ButterKnife's Unbinder contract. The constructor looks
 * up each required view by id in the source view and casts it into the matching target field. For
 * the four clickable views, it also keeps a private reference and attaches a
 * DebouncingOnClickListener that calls the target's handler. unbind nulls the target's fields,
 * removes each stored listener and clears the target, so it can run only once per binding.
 */
package com.obvotor.nectar.ui.my.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotor.nectar.R;
import com.obvotor.nectar.view.CommonTitleBar;

public class PerfectPersonalInfoAct_ViewBinding<T extends PerfectPersonalInfoAct> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the click listener from the head image view; the three view
   * fields below do the same for the next-step image and the two gender labels.
   */
  private View view2131296504;

  private View view2131296521;

  private View view2131296870;

  private View view2131296869;

  @UiThread
  public PerfectPersonalInfoAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.ctbTitle = Utils.findRequiredViewAsType(source, R.id.ctb_title, "field 'ctbTitle'", CommonTitleBar.class);
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'mIvHead' and method 'onMIvHeadImgClicked'");
    target.mIvHead = Utils.castView(view, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    view2131296504 = view;
    // The debouncing listener drops a click that comes before the previous one has been handled,
    // so a fast double tap calls onMIvHeadImgClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMIvHeadImgClicked();
      }
    });
    target.mEtNick = Utils.findRequiredViewAsType(source, R.id.et_nick, "field 'mEtNick'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_next_tep, "field 'mIvNextTep' and method 'onMBtnFinishClicked'");
    target.mIvNextTep = Utils.castView(view, R.id.iv_next_tep, "field 'mIvNextTep'", ImageView.class);
    view2131296521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMBtnFinishClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_info_male, "field 'mTvInfoMale' and method 'onMTvInfoMaleClicked'");
    target.mTvInfoMale = Utils.castView(view, R.id.tv_info_male, "field 'mTvInfoMale'", TextView.class);
    view2131296870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMTvInfoMaleClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_info_female, "field 'mTvInfoFemale' and method 'onMTvInfoFemaleClicked'");
    target.mTvInfoFemale = Utils.castView(view, R.id.tv_info_female, "field 'mTvInfoFemale'", TextView.class);
    view2131296869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMTvInfoFemaleClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ctbTitle = null;
    target.mIvHead = null;
    target.mEtNick = null;
    target.mIvNextTep = null;
    target.mTvInfoMale = null;
    target.mTvInfoFemale = null;

    // The anonymous listeners capture the final target, so removing them stops the views from
    // keeping the activity reachable.
    view2131296504.setOnClickListener(null);
    view2131296504 = null;
    view2131296521.setOnClickListener(null);
    view2131296521 = null;
    view2131296870.setOnClickListener(null);
    view2131296870 = null;
    view2131296869.setOnClickListener(null);
    view2131296869 = null;

    this.target = null;
  }
}
