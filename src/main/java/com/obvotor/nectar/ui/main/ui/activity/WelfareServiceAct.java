/*
 * Shows a paged list of posts for one circle, identified by the "id" intent extra, under a header
 * image that can open a rules screen. initView wires the title bar, pull-to-refresh, header and
 * adapter, and initData asks the presenter for the header images and the first page; results come
 * back through the view callbacks here. Page requests carry a load type: 1 replaces the list
 * (first load or refresh) and 2 appends (load-more), while mPage tracks the next page to ask for.
 * An EventBus subscription, registered in initView and removed in onDestroy, updates a post in
 * place after a reward unlocks it.
 */
package com.obvotor.nectar.ui.main.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.discover.GetSelectedBean;
import com.obvotor.nectar.data.bean.main.GetFlsImgBean;
import com.obvotor.nectar.data.event.EventBusWithListString;
import com.obvotor.nectar.img.ImageLoader;
import com.obvotor.nectar.ui.base.BaseActivity;
import com.obvotor.nectar.ui.base.RewardUtils;
import com.obvotor.nectar.ui.discover.adapter.SelectedFollowAdapter;
import com.obvotor.nectar.ui.discover.ui.PostDetailAct;
import com.obvotor.nectar.ui.main.ui.presenter.WelfareServicePresenter;
import com.obvotor.nectar.ui.main.ui.view.IWelfareServiceView;
import com.obvotor.nectar.ui.my.ui.activity.login.LoginAct;
import com.obvotor.nectar.utils.ListUtils;
import com.obvotor.nectar.view.CommonTitleBar;
import com.obvotor.nectar.view.dialog.BottomShareMenuDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WelfareServiceAct extends BaseActivity<WelfareServicePresenter>
        implements IWelfareServiceView,
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.RequestLoadMoreListener
{

    /**
     * Holds at most one URL, the second circle-rule image, filled by handleImgs and passed to
     * CircleRuleAct when the header tip image is tapped; it stays empty when the server returns
     * fewer than two rule images.
     */
    private ArrayList<String> imgs = new ArrayList<>();

    @BindView(R.id.ctb_title)
    CommonTitleBar ctbTitle;
    @BindView(R.id.rv_welfare_service)
    RecyclerView rvWelfareService;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;

    /**
     * 头部文件详细简介显示布局
     */
    ImageView ivTips;

    private SelectedFollowAdapter mAdapter;

    /**
     * 当前页
     */
    private int mPage = 1;

    private String cycleName;//头标题

    /**
     * Assigned from the "id" extra in initData; every presenter request and both publish intents
     * read it.
     */
    private String cycleId;//圈子的服务器端ID

    @Override
    protected View injectTarget()
    {
        return findViewById(R.id.ll_root);
    }

    @Override
    public int getLayoutResId()
    {
        return R.layout.co_main_act_welfare_service_layout;
    }

    @Override
    protected WelfareServicePresenter createPresenter()
    {
        return new WelfareServicePresenter(this);
    }

    @Override
    public void initView()
    {
        // Unregistered in onDestroy, so monitorServer receives reward events only while this
        // screen exists.
        registerEventBus(this);

        String cycleName = getIntent().getStringExtra("name");
        if (ctbTitle!=null)
        {
            // When the "name" extra equals this fixed string, the publish icon on the right of the
            // title bar is hidden.
            if (cycleName.equals("福利社"))
            {
                ctbTitle.setRightIconInvisible();
            }
            ctbTitle.setTitle(cycleName);
            ctbTitle.setIconClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    finish();
                }
            });
            ctbTitle.setControlClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Publishing needs a session; without login the user is sent to LoginAct
                    // instead of seeing the menu.
                    if(isLogin())
                    {
                        showPublishDialog();
                    }else{
                        startActivity(new Intent(mContext,LoginAct.class));
                    }
                }
            });
        }

        rvWelfareService.setLayoutManager(new LinearLayoutManager(this));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout)
            {
                // A refresh reloads both the header images and page 1 with load type 1, so the
                // success callback replaces the list and stops the refresh animation.
                mPresenter.getFlsImg(getDeviceId_2(), getToken(), getSecret(), cycleId);
                mPresenter.getDynamicByCircleId(getDeviceId_2(), getToken(), getSecret(), cycleId, 1, 12, 1);
            }
        });
        mAdapter = new SelectedFollowAdapter(2);

        // Inflated against the RecyclerView for its layout params but not attached; the adapter
        // adds it as a header below.
        View headView = LayoutInflater.from(this).inflate(R.layout.co_main_act_welfare_service_head, rvWelfareService, false);

        ivTips = headView.findViewById(R.id.iv_tips);
        ivTips.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The rules screen opens only when ListUtils.isList accepts imgs, which handleImgs
                // fills only when at least two rule images arrived.
                if(ListUtils.isList(imgs))
                {
                    startActivity(new Intent(mContext, CircleRuleAct.class).putExtra("intent_data",imgs));
                }
            }
        });

        mAdapter.addHeaderView(headView);
        mAdapter.bindToRecyclerView(rvWelfareService);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnLoadMoreListener(this, rvWelfareService);
    }

    @Override
    public void initData()
    {
        // The load dialog is closed by whichever success or error callback runs, for either
        // request.
        showLoadDialog();
        cycleId = getIntent().getStringExtra("id");
        mPresenter.getFlsImg(getDeviceId_2(), getToken(), getSecret(), cycleId);
        // Arguments are page 1, page size 12 and load type 1; the 12 matches the short-page check
        // in onGetDynamicByCircleIdSuccess.
        mPresenter.getDynamicByCircleId(getDeviceId_2(), getToken(), getSecret(), cycleId, 1, 12, 1);

    }

    /**
     * 重新获取第一页数据
     */
    public void fetchDataFromServer()
    {
        // Unlike a pull-to-refresh, this does not reload the header images, but the result still
        // arrives with load type 1 and replaces the list.
        mPresenter.getDynamicByCircleId(getDeviceId_2(), getToken(), getSecret(), cycleId, 1, 12, 1);
    }

    private void showPublishDialog()
    {
        // The right icon stays hidden while the menu is open; the dismiss listener shows it again
        // whichever button closes the dialog.
        ctbTitle.setRightIconInvisible();
        View itemView = LayoutInflater.from(this).inflate(R.layout.dialog_bottom_publish_menu, llRoot, false);
        TextView tvImageAndText = (TextView) itemView.findViewById(R.id.tv_image_and_text);
        tvImageAndText.setText("图文");
        tvImageAndText.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_publish1_1, 0, 0);

        TextView tvPayImageAndText = (TextView) itemView.findViewById(R.id.tv_pay_image_and_text);
        tvPayImageAndText.setText("付费图文");
        tvPayImageAndText.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_publish2_1, 0, 0);

        TextView tvIdImage = (TextView) itemView.findViewById(R.id.tv_id_image);
        // The third menu entry is hidden, leaving the two publish choices and cancel.
        tvIdImage.setVisibility(View.GONE);
        ImageView ivCancel = (ImageView) itemView.findViewById(R.id.iv_cancel);
        BottomShareMenuDialog createFriendDialog = new BottomShareMenuDialog(this, itemView, true, true, 1);
        createFriendDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
        {
            @Override
            public void onDismiss(DialogInterface dialog)
            {
                ctbTitle.setRightIconVisible();
            }
        });
        createFriendDialog.show();
        // Each publish entry closes the dialog before starting DynamicPublishAct with tag "4" or
        // "5" plus the circle id; cancel only closes it.
        initClickListener(createFriendDialog, tvImageAndText, tvPayImageAndText, ivCancel);
    }

    private void initClickListener(final BottomShareMenuDialog createFriendDialog, TextView tvImageAndText, TextView tvPayImageAndText, ImageView ivCancel)
    {
        tvImageAndText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismissMenuDialog(createFriendDialog);
                startActivity(new Intent(mContext, DynamicPublishAct.class).putExtra("intent_from_tag","4").putExtra("circleId",cycleId));
            }
        });
        tvPayImageAndText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismissMenuDialog(createFriendDialog);
                startActivity(new Intent(mContext, DynamicPublishAct.class).putExtra("intent_from_tag","5").putExtra("circleId",cycleId));
            }
        });
        ivCancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismissMenuDialog(createFriendDialog);
            }
        });
    }

    /**
     * 隐藏dialog
     */
    private void dismissMenuDialog(BottomShareMenuDialog createFriendDialog)
    {
        // The null and isShowing check makes a second tap on an already closed dialog do nothing.
        if (createFriendDialog != null && createFriendDialog.isShowing())
        {
            createFriendDialog.dismiss();
        }
    }

    /**
     * Left empty; loading feedback on this screen uses the base class load dialog.
     */
    @Override
    public void showProgress()
    {

    }

    @Override
    public void dismissProgress()
    {
    }

    @Override
    public void onServerError(String msg)
    {
    }

    @Override
    public void onGetCircleDynamicsSuccess(List<GetSelectedBean> datas, int loadType)
    {
    }

    @Override
    public void onGetCircleDynamicsError(String msg)
    {
        dismissLoadDialog();
        showToast(msg);
    }

    @Override
    public void onGetDynamicByCircleIdSuccess(List<GetSelectedBean> datas, int loadType)
    {
        dismissLoadDialog();
        // Type 1 replaces the data and resets mPage to 2; type 2 appends and advances mPage; any
        // other type changes neither but still updates the load-more state below.
        switch (loadType)
        {
            case 1:
                smartRefreshLayout.finishRefresh();
                mPage = 2;
                mAdapter.setNewData(datas);
                break;

            case 2:
                mPage++;
                mAdapter.addData(datas);
                break;
        }

        // A page shorter than 12 means there are no more: with 7 items loadMoreEnd stops further
        // requests. A full page keeps load-more on, so when the total is an exact multiple of 12
        // one extra request returns an empty page and ends it.
        if (datas.size() < 12)
        {
            mAdapter.loadMoreEnd();
        }
        else
        {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onGetDynamicByCircleIdError(String message)
    {
        // Errors from a refresh or a load-more reset both states: the refresh animation stops and
        // load-more shows its failure state, from which the same mPage is requested again.
        dismissLoadDialog();
        smartRefreshLayout.finishRefresh();
        mAdapter.loadMoreFail();
        showToast(message);
    }

    /**
     * 设置header中的图片显示
     */
    @Override
    public void onGetFlsImgSuccess(GetFlsImgBean entity)
    {
        dismissLoadDialog();
        // The first rule image is shown in the header and the second, if present, is kept for the
        // tap; with a single rule image imgs is emptied by handleImgs, so a URL from an earlier
        // load does not remain.
        if (entity != null)
        {
            //设置提示图片
            if (entity.getCircleRules().size() > 0)
            {
                ImageLoader.getInstance().displayTransverse
                        (this, entity.getCircleRules().get(0).getUrl(), ivTips);
                handleImgs(entity.getCircleRules());
            }
        }
    }

    private void handleImgs(List<GetFlsImgBean.CircleRulesBean> list)
    {
        // Cleared first so a refresh replaces the stored URL instead of adding a second one.
        imgs.clear();
        if (list.size() > 1)
        {
            imgs.add(list.get(1).getUrl());
        }
    }

    @Override
    public void onGetFlsImgError(String msg)
    {
        dismissLoadDialog();
        showToast(msg);
    }

    @Override
    public void onAddFansSuccess(String msg, String userId, View v, int position)
    {
        // Every loaded post by the same user is marked as followed, not only the tapped one, so
        // other rows by that author show as followed when rebound; the tapped button is restyled
        // directly because no notify call follows.
        for (int j = 0; j < mAdapter.getData().size(); j++)
        {
            if (TextUtils.equals(userId, mAdapter.getData().get(j).getUserId()))
            {
                mAdapter.getData().get(j).setFollow(true);
            }
        }
        ((TextView) v).setText("已关注");
        ((TextView) v).setTextColor(ContextCompat.getColor(mContext, R.color.my_txt_4));
        v.setBackgroundResource(R.drawable.shape_follow_ed);
        showToast(msg);
    }

    @Override
    public void onAddFansError(String msg)
    {
        showToast(msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void monitorServer(EventBusWithListString eventBusWithString)
    {
        // Only type 1 events are handled, the type passed to RewardUtils by the click handlers;
        // getPosition indexes mAdapter.getData() directly.
        if (eventBusWithString.getType() == 1)
        {
            if (eventBusWithString.isFirst())
            {            //第一次查看该内容时直接跳转详情
                Intent intent = new Intent(mContext, PostDetailAct.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", mAdapter.getData().get(eventBusWithString.getPosition()).getId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
            // One overload sets a flag and the other the coin count; with the count at 0,
            // onItemClick later opens the post directly instead of asking for a reward.
            mAdapter.getData().get(eventBusWithString.getPosition()).setCoin(true);
            mAdapter.getData().get(eventBusWithString.getPosition()).setCoin(0);
            // File URLs are replaced pairwise by index, so the event's list must be no longer than
            // the post's file list.
            for (int i = 0; i < eventBusWithString.getmDatas().size(); i++)
            {
                mAdapter.getData().get(eventBusWithString.getPosition()).getFiles().get(i).setUrl(eventBusWithString.getmDatas().get(i));//替换链接
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position)
    {
        int id = view.getId();
        GetSelectedBean bean = (GetSelectedBean) adapter.getData().get(position);
        if (id == R.id.iv_head_img)
        {
            startActivity(new Intent(mContext, PersonalMainPageAct.class).putExtra("id", bean.getUserId()));
        }
        else if (id == R.id.tv_reward)
        {
            if (isLogin())
            {
                // The list position and type 1 are passed on so that the resulting event lets
                // monitorServer find and update this post.
                RewardUtils.getInstance().getUserBalance(this, bean.getCoin(), bean.getId(), bean.getHeadimg(), bean.getNick(), getDeviceId_2(), getToken(), getSecret(), 1, position);
            }
            else
            {
                startActivity(new Intent(mContext, LoginAct.class));
            }
        }
        else if (id == R.id.tv_follow)
        {
            if (isLogin())
            {
                // The tapped view and position go along so onAddFansSuccess can restyle that exact
                // button.
                mPresenter.addFans(getDeviceId_2(), getToken(), getSecret(), bean.getUserId(), view, position);
            }
            else
            {
                startActivity(new Intent(mContext, LoginAct.class));
            }
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position)
    {
        GetSelectedBean bean5 = (GetSelectedBean) adapter.getData().get(position);
        // A positive coin count means the post must be paid for first, through RewardUtils when
        // logged in; a count of zero or less opens PostDetailAct directly.
        if (mAdapter.getData().get(position).getCoin() > 0)
        {        //判断是打赏的文章，还是直接查看的文章
            if (isLogin())
            {//判断是否登录，如果登录判断是否需要花打赏币查看内容
                RewardUtils.getInstance().getUserBalance(mContext, bean5.getCoin(), bean5.getId(), bean5.getHeadimg(), bean5.getNick(), getDeviceId_2(), getToken(), getSecret(), 1, position);
            }
            else
            {
                startActivity(new Intent(mContext, LoginAct.class));
            }
        }
        else
        {
            Intent intent = new Intent(mContext, PostDetailAct.class);
            Bundle bundle = new Bundle();
            bundle.putString("id", ((GetSelectedBean) adapter.getData().get(position)).getId());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onLoadMoreRequested()
    {
        // Asks for mPage with load type 2; success appends and advances mPage, while failure
        // leaves it unchanged so a retry requests the same page.
        mPresenter.getDynamicByCircleId(getDeviceId_2(), getToken(), getSecret(), cycleId, mPage, 12, 2);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        unRegisterEventBus(this);
    }
}
