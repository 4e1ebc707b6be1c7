/*
 * Binds the publish-album activity's views and three click handlers. The constructor finds each
 * view by id in source and assigns it to the target's fields. For delete, camera tips and go, it
 * installs debounced listeners that call the matching target methods and keeps those views for
 * later. unbind clears the fields and listeners and can run only once.
 */
package com.obvotor.nectar.ui.main.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotor.nectar.R;
import com.obvotor.nectar.view.CommonTitleBar;

public class PublishTasteAlbumAct_ViewBinding<T extends PublishTasteAlbumAct> implements Unbinder {
  protected T target;

  private View ivAlbumDeleteView;

  private View tvCameraTipsView;

  private View tvGoView;

  /**
   * source must contain every id below with the expected view class. A missing or mistyped view
   * throws IllegalStateException, whose message quotes the field or method description, and the
   * target's fields are usable only after this constructor returns.
   */
  @UiThread
  public PublishTasteAlbumAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mCtbTitle = Utils.findRequiredViewAsType(source, R.id.ctb_title, "field 'mCtbTitle'", CommonTitleBar.class);
    view = Utils.findRequiredView(source, R.id.iv_album_delete, "field 'mIvAlbumDelete' and method 'onMIvAlbumDeleteClicked'");
    target.mIvAlbumDelete = Utils.castView(view, R.id.iv_album_delete, "field 'mIvAlbumDelete'", ImageView.class);
    ivAlbumDeleteView = view;
    // Further clicks on any debounced view are ignored until this click's handling has been posted
    // back to the main thread, so taps landing together delete one photo.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMIvAlbumDeleteClicked();
      }
    });
    target.etPersonalSignature = Utils.findRequiredViewAsType(source, R.id.et_personal_signature, "field 'etPersonalSignature'", EditText.class);
    target.ivPublishLeft = Utils.findRequiredViewAsType(source, R.id.iv_publish_left, "field 'ivPublishLeft'", ImageView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.ivPublishRight = Utils.findRequiredViewAsType(source, R.id.iv_publish_right, "field 'ivPublishRight'", ImageView.class);
    target.rlCamera = Utils.findRequiredViewAsType(source, R.id.rl_camera, "field 'rlCamera'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_camera_tips, "field 'tvCameraTips' and method 'onMTvCameraTipsClicked'");
    target.tvCameraTips = Utils.castView(view, R.id.tv_camera_tips, "field 'tvCameraTips'", TextView.class);
    tvCameraTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMTvCameraTipsClicked();
      }
    });
    target.mTvNumWords = Utils.findRequiredViewAsType(source, R.id.tv_num_words, "field 'mTvNumWords'", TextView.class);
    target.mIvAlbum = Utils.findRequiredViewAsType(source, R.id.iv_album, "field 'mIvAlbum'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_go, "field 'mTvGo' and method 'onMTvGoClicked'");
    target.mTvGo = Utils.castView(view, R.id.tv_go, "field 'mTvGo'", TextView.class);
    tvGoView = view;
    // The same debouncing collapses go clicks that land together into one onMTvGoClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMTvGoClicked();
      }
    });
  }

  /**
   * A second call throws IllegalStateException because target is already null at that point.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCtbTitle = null;
    target.mIvAlbumDelete = null;
    target.etPersonalSignature = null;
    target.ivPublishLeft = null;
    target.rvList = null;
    target.ivPublishRight = null;
    target.rlCamera = null;
    target.tvCameraTips = null;
    target.mTvNumWords = null;
    target.mIvAlbum = null;
    target.mTvGo = null;

    // Removing each listener releases the anonymous class that captures target, so these views
    // stop keeping the activity reachable.
    ivAlbumDeleteView.setOnClickListener(null);
    ivAlbumDeleteView = null;
    tvCameraTipsView.setOnClickListener(null);
    tvCameraTipsView = null;
    tvGoView.setOnClickListener(null);
    tvGoView = null;

    this.target = null;
  }
}
