/*
 * Shows the user's community level. initData requests level info, and onGetLevelInfoSuccess fills
 * the avatar, nickname and level, the list of level rules, and a progress bar toward the next
 * level. Errors are only shown as a toast.
 */
package com.obvotor.nectar.ui.my.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.my.GetLevelInfoBean;
import com.obvotor.nectar.img.ImageLoader;
import com.obvotor.nectar.ui.base.BaseActivity;
import com.obvotor.nectar.ui.my.adapter.RankRuleAdapter;
import com.obvotor.nectar.ui.my.ui.presenter.MyRankPresenter;
import com.obvotor.nectar.ui.my.ui.view.IMyRankView;
import com.obvotor.nectar.utils.DensityUtils;
import com.obvotor.nectar.utils.ListUtils;
import com.obvotor.nectar.view.CommonTitleBar;
import com.obvotor.nectar.view.RankProgressView;

import java.util.List;

/**
 * 我的社区等级
 */
public class MyRankAct extends BaseActivity<MyRankPresenter> implements IMyRankView {

    @BindView(R.id.ctb_title)
    CommonTitleBar ctbTitle;
    @BindView(R.id.iv_head_img)
    ImageView ivHeadImg;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.rv_rank_list)
    RecyclerView rvRankList;
    @BindView(R.id.rpv_my_rank)
    RankProgressView rpvMyRank;
    //社区等级规则adapter
    private RankRuleAdapter mRankRuleAdapter;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.ll_root);
    }

    @Override
    protected MyRankPresenter createPresenter() {
        return new MyRankPresenter(this);
    }

    @Override
    public void initData() {
        mPresenter.getLevelInfo(getDeviceId_2(), getToken(), getSecret());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.co_my_act_my_rank_layout;
    }

    @Override
    public void initView() {
        if (ctbTitle != null) {
            ctbTitle.setIconClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        //初始化社区等级规则recycler
        rvRankList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onGetLevelInfoSuccess(GetLevelInfoBean bean) {
        // A null reply changes nothing. A null user skips the header and the bar's start label,
        // but the rules and the rest of the bar are still set.
        if (bean == null) return;
        GetLevelInfoBean.UserBean user = bean.getUser();
        if (user != null) {
            //用户头像
            ImageLoader.getInstance().displayRoundedConner(this, user.getHeadimg(), ivHeadImg, DensityUtils.dp2px(21.0f));
            //用户昵称
            tvNickname.setText(user.getNick());
            //用户所在社区等级
            String symbal = getResources().getString(R.string.co_my_rank_symbol);
            tvRank.setText(symbal + user.getAcitveLevel());
        }

        //规则级别
        List<GetLevelInfoBean.LevelRulesBean> rules = bean.getLevelRules();
        if (ListUtils.isList(rules)) {
            // The adapter is built on the first reply and given new rules on later ones, and
            // setAdapter runs each time. When ListUtils.isList rejects the list, the previous
            // rules stay on screen.
            if (mRankRuleAdapter == null) {
                mRankRuleAdapter = new RankRuleAdapter(this, rules);
            } else {
                mRankRuleAdapter.setDatas(rules);
            }
            rvRankList.setAdapter(mRankRuleAdapter);
        }

        //进度条与进度
        if (rpvMyRank != null) {
            // The bar gets remainDays both as its number and as progress against nextLevelDay; its
            // end label uses the next level from the reply rather than the user's own level.
            rpvMyRank.setNum(bean.getRemainDays());
            if (user != null)
                rpvMyRank.setStartNum(getString(R.string.co_my_rank_symbol) + String.valueOf(user.getAcitveLevel()));
            rpvMyRank.setEndNum(getString(R.string.co_my_rank_symbol) + String.valueOf(bean.getNextLevel()));
            rpvMyRank.setProgress(bean.getRemainDays(), bean.getNextLevelDay());
        }

    }

    @Override
    public void onGetLevelInfoError(String msg) {
        showToast(msg);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void onServerError(String msg) {

    }
}
