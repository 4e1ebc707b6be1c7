/*
 * Binds the six views of MyRankAct from the root view by resource ID and type: title bar, avatar,
 * nickname, rank text, rule list and progress view. Binding fails if any view is absent or of
 * another class.
 */
package com.obvotor.nectar.ui.my.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotor.nectar.R;
import com.obvotor.nectar.view.CommonTitleBar;
import com.obvotor.nectar.view.RankProgressView;

public class MyRankAct_ViewBinding<T extends MyRankAct> implements Unbinder {
    protected T target;

    @UiThread
    public MyRankAct_ViewBinding(T target, View source) {
        this.target = target;

        target.ctbTitle = Utils.findRequiredViewAsType(source, R.id.ctb_title, "field 'ctbTitle'", CommonTitleBar.class);
        target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_head_img, "field 'ivHeadImg'", ImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
        target.rvRankList = Utils.findRequiredViewAsType(source, R.id.rv_rank_list, "field 'rvRankList'", RecyclerView.class);
        target.rpvMyRank = Utils.findRequiredViewAsType(source, R.id.rpv_my_rank, "field 'rpvMyRank'", RankProgressView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is cleared at the end of this method, so a second unbind throws here instead of
        // touching the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every bound field is nulled so the activity keeps no references to its views after
        // unbinding.
        target.ctbTitle = null;
        target.ivHeadImg = null;
        target.tvNickname = null;
        target.tvRank = null;
        target.rvRankList = null;
        target.rpvMyRank = null;

        this.target = null;
    }
}
