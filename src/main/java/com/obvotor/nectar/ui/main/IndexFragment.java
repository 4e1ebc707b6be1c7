/*
 * Builds the home screen from four parts: an ad banner, a row of menu entries, a short list of
 * selected evaluations and a paged two-column grid of albums. Three presenter requests are sent
 * together on first load, on pull-to-refresh and on retry: ads and banner, evaluations, and
 * albums. Their results come back through the IIndexView callbacks. A fresh album page also
 * triggers an authentication request. That result is kept in mBean, labels one grid cell and
 * decides where a tap on that cell leads. mPage holds the next album page for load-more.
 */
package com.obvotor.nectar.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.nukc.stateview.StateView;
import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.main.AdsAndBannerBean;
import com.obvotor.nectar.data.bean.main.AuthenticationManBean;
import com.obvotor.nectar.data.bean.main.GetAlbumsBean;
import com.obvotor.nectar.data.bean.main.GetEvaluationsBean;
import com.obvotor.nectar.data.event.EventBusWithStatus;
import com.obvotor.nectar.img.ImageLoader;
import com.obvotor.nectar.ui.WebActivity;
import com.obvotor.nectar.ui.base.BaseFragment;
import com.obvotor.nectar.ui.main.adapter.ManInterestAdapter;
import com.obvotor.nectar.ui.main.adapter.SelectedEvaluationAdapter;
import com.obvotor.nectar.ui.main.other.BannerImageLoader;
import com.obvotor.nectar.ui.main.ui.SignInAct;
import com.obvotor.nectar.ui.main.ui.activity.ActivitiesAct;
import com.obvotor.nectar.ui.main.ui.activity.EvaluationDetailAct;
import com.obvotor.nectar.ui.main.ui.activity.InterestManDetailAct;
import com.obvotor.nectar.ui.main.ui.activity.PersonalMainPageAct;
import com.obvotor.nectar.ui.main.ui.activity.PublishTasteAlbumAct;
import com.obvotor.nectar.ui.main.ui.activity.SelectedEvaluationAct;
import com.obvotor.nectar.ui.main.ui.activity.StatureShowAct;
import com.obvotor.nectar.ui.main.ui.activity.WelfareServiceAct;
import com.obvotor.nectar.ui.main.ui.presenter.IndexPresenter;
import com.obvotor.nectar.ui.main.ui.view.IIndexView;
import com.obvotor.nectar.ui.my.ui.activity.AttestationAct;
import com.obvotor.nectar.ui.my.ui.activity.AuthFailAct;
import com.obvotor.nectar.ui.my.ui.activity.AuthWaitAct;
import com.obvotor.nectar.ui.my.ui.activity.login.LoginAct;
import com.obvotor.nectar.utils.DensityUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.vilyever.contextholder.ContextHolder;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 首页fragment
 */
public class IndexFragment extends BaseFragment<IndexPresenter> implements IIndexView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Views filled in by IndexFragment_ViewBinding from the layout by id and set back to null by
     * its unbind.
     */
    @BindView(R.id.banner_main_page)
    Banner banner;
    @BindView(R.id.ll_index_menu)
    LinearLayout mLlIndexMenu;

    @BindView(R.id.rv_selected_evaluation)
    RecyclerView rvSelectedEvaluation;
    @BindView(R.id.rv_man_interest)
    RecyclerView rvManInterest;
    @BindView(R.id.tv_look_more)
    TextView tvLookMore;
    @BindView(R.id.nsv_root)
    NestedScrollView nsvRoot;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Overlay over llRoot that switches between loading, retry and content layouts.
     */
    private StateView mStateView;

    /**
     * Next album page for load-more. A fresh page sets it to 2 and each appended page adds one, so
     * after a refresh and two load-mores it is 4.
     */
    private int mPage = 1;
    private ManInterestAdapter mAdapter;
    private SelectedEvaluationAdapter mSelectedEvaluationAdapter;

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page tracking; this start pairs with onPageEnd in onPause.
        MobclickAgent.onPageStart("首页");
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("首页");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.co_main_fragment_index_layout;
    }

    @Override
    protected void initView(View view) {
        // Needed for monitorServer to receive events; onDestroyView unregisters it.
        registerEventBus(this);

        mStateView = StateView.inject(llRoot);

        mStateView.setLoadingResource(R.layout.view_loading);
        mStateView.setRetryResource(R.layout.view_fail);

        // Retry repeats the first-load requests, with albums again from page 1 and type 1, so the
        // grid is replaced rather than appended.
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                mPresenter.getAdsAndBanner(getDeviceId(), getToken(), getSecret());
                mPresenter.getEvaluations(getDeviceId(), getToken(), getSecret(), 1, 3);
                mPresenter.getAlbums(getDeviceId(), getToken(), getSecret(), 1, 12, 1);
            }
        });

        // Loading stays up until onAdsAndBannerSuccess calls showContent; an ads error or an
        // evaluations error switches to retry instead.
        mStateView.showLoading();
    }

    @Override
    public void initData() {
        // 感兴趣的人
        rvManInterest.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rvManInterest.setNestedScrollingEnabled(false);
        mAdapter = new ManInterestAdapter();
        // Binding lets BaseQuickAdapter run load-more on this RecyclerView. Item taps go to
        // onItemClick and child taps to onItemChildClick.
        mAdapter.bindToRecyclerView(rvManInterest);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        // onLoadMoreRequested fires when the grid reaches its end.
        mAdapter.setOnLoadMoreListener(this, rvManInterest);

        // 精选
        rvSelectedEvaluation.setLayoutManager(new LinearLayoutManager(mContext));
        rvSelectedEvaluation.setNestedScrollingEnabled(false);
        mSelectedEvaluationAdapter = new SelectedEvaluationAdapter();
        mSelectedEvaluationAdapter.bindToRecyclerView(rvSelectedEvaluation);
        // Only item taps are wired for evaluations. onItemChildClick always reads from mAdapter,
        // so it depends on this adapter having no child listener.
        mSelectedEvaluationAdapter.setOnItemClickListener(this);

        // Pull-to-refresh repeats the first-load requests. finishRefresh is called only from the
        // album callbacks, so the indicator stops when albums arrive or fail.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.getAdsAndBanner(getDeviceId(), getToken(), getSecret());
                mPresenter.getEvaluations(getDeviceId(), getToken(), getSecret(), 1, 3);
                mPresenter.getAlbums(getDeviceId(), getToken(), getSecret(), 1, 12, 1);
            }
        });

        // The last album argument matches the type cases in onGetAlbumsSuccess: 1 replaces the
        // grid, 2, sent by onLoadMoreRequested, appends. The 12 matches the short-page check
        // there.
        mPresenter.getAdsAndBanner(getDeviceId(), getToken(), getSecret());
        mPresenter.getEvaluations(getDeviceId(), getToken(), getSecret(), 1, 3);
        mPresenter.getAlbums(getDeviceId(), getToken(), getSecret(), 1, 12, 1);
    }


    @Override
    protected IndexPresenter createPresenter() {
        return new IndexPresenter(this);
    }

    @Override
    public void loadData() {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unRegisterEventBus(this);
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void dismissProgress() {
    }

    @Override
    public void onServerError(String message) {
    }

    /**
     * Wired to tv_look_more by the binding class through a debouncing listener.
     */
    @OnClick({R.id.tv_look_more})
    public void onViewClicked() {
        startActivity(new Intent(mContext, SelectedEvaluationAct.class));
    }


    @Override
    public void onAdsAndBannerSuccess(AdsAndBannerBean bean) {
        // Makes the content root visible only if it is INVISIBLE; GONE is left as is.
        if (llRoot.getVisibility() == View.INVISIBLE) {
            llRoot.setVisibility(View.VISIBLE);
        }
        // Only this success path calls showContent. The loading view therefore stays until ads and
        // banner arrive, even if the other sections loaded first.
        mStateView.showContent();
        initBanner(bean);
        initFourMenu(bean);
    }

    /*
     * 初始化banner
     */
    private void initBanner(final AdsAndBannerBean bean) {
        // Full screen width, with height equal to width divided by 1.8. For example, 1080 px wide
        // gives 600 px tall; the int cast truncates any fraction.
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        layoutParams.width = DensityUtils.getScreenWidth(ContextHolder.getContext());
        layoutParams.height = (int) (DensityUtils.getScreenWidth() / 1.8);
        banner.setLayoutParams(layoutParams);
        banner.setImageLoader(new BannerImageLoader());
        // Images are the ad URLs in list order, so a click position indexes straight back into
        // bean.getAds().
        banner.setImages(getFormatResult(bean.getAds()));
        banner.start();
        // The ad type picks the screen, always passing linkUrl as the id or url: 0 opens
        // evaluation detail, 1 welfare service, 2 stature show, 3 a web page. Any other type does
        // nothing.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Any exception, such as a null other object, is printed and the tap is ignored.
                try {
                    AdsAndBannerBean.AdsBean adsBean = bean.getAds().get(position);
                    switch (adsBean.getType()) {
                        case "0":
                            startActivity(new Intent(mContext, EvaluationDetailAct.class).putExtra("intent_id", adsBean.getLinkUrl()));
                            break;
                        case "1":
                            startActivity(new Intent(mContext, WelfareServiceAct.class).putExtra("id", adsBean.getLinkUrl()).putExtra("name", adsBean.getOther().getName()));
                            break;
                        case "2":
                            Intent intent = new Intent(getActivity(), StatureShowAct.class);

                            Bundle bundle = new Bundle();
                            bundle.putString("intent_img_url", adsBean.getOther().getImg());
                            bundle.putString("intent_id", adsBean.getLinkUrl());
                            bundle.putString("intent_name", adsBean.getOther().getName());
                            intent.putExtras(bundle);
                            startActivity(intent);
                            break;
                        case "3":
                            startActivity(new Intent(mContext, WebActivity.class).putExtra("url", adsBean.getLinkUrl()));
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Maps each ad to its image URL and keeps the order; an empty list gives an empty list.
     */
    private List<String> getFormatResult(List<AdsAndBannerBean.AdsBean> list) {
        List<String> resultList = new ArrayList<>();
        int length = list.size();
        for (int i = 0; i < length; i++) {
            resultList.add(list.get(i).getUrl());
        }
        return resultList;
    }

    @Override
    public void onAdsAndBannerError(String message) {
        // The retry view's handler reloads all three sections.
        mStateView.showRetry();
    }

    @Override
    public void onGetEvaluationsSuccess(List<GetEvaluationsBean> list) {
        // Replaces the list each time; evaluations are not paged here.
        mSelectedEvaluationAdapter.setNewData(list);
    }

    @Override
    public void onGetEvaluationsError(String message) {
        showToast(message);
        // An evaluations error also switches to retry, which covers content already shown.
        mStateView.showRetry();
    }

    @Override
    public void onGetAlbumsSuccess(List<GetAlbumsBean> list, int type) {
        dismissLoadDialog();
        // Type 1 comes from first load, refresh or retry. It stops the refresh indicator, requests
        // authentication, replaces the grid and resets mPage to 2. Type 2 comes from load-more,
        // advances mPage and appends.
        switch (type) {
            case 1:
                smartRefreshLayout.finishRefresh();
                mPresenter.authenticationMan(getDeviceId(), getToken(), getSecret());
                mAdapter.setNewData(list);
                mPage = 2;
                break;
            case 2:
                mPage += 1;
                mAdapter.addData(list);
                break;
        }
        // A short page ends paging; this applies to both types. With 12 requested, 7 items calls
        // loadMoreEnd and no further pages are asked for. Exactly 12 calls loadMoreComplete, so
        // the next scroll requests mPage.
        if (list.size() < 12) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onGetAlbumsError(String message) {
        // Stops the refresh indicator and marks load-more failed. mPage is unchanged, so the same
        // page is asked for again.
        dismissLoadDialog();
        smartRefreshLayout.finishRefresh();
        mAdapter.loadMoreFail();
    }

    @Override
    public void onAuthenticationManSuccess(AuthenticationManBean bean) {
        // Kept for startActivityAttestation, which acts only on a non-null mBean.
        mBean = bean;
        AuthenticationManBean.AuthenBean authenBean = bean.getAuthen();
        String imgUrl = bean.getImages().getUrl();
        String failUrl = authenBean.getUrl();
        dismissLoadDialog();
        try {
            TextView tvType;
            // Labels the fourth child when there are at least four items, otherwise the last. For
            // example, 6 items uses index 3 and 3 items uses index 2. getChildAt counts the views
            // currently attached, not adapter positions.
            if (mAdapter.getData().size() >= 4) {
                tvType = (TextView) rvManInterest.getChildAt(3).findViewById(R.id.tv_type);
            } else {
                tvType = (TextView) rvManInterest.getChildAt(mAdapter.getData().size() - 1).findViewById(R.id.tv_type);
            }
            // The authentication state picks the label: empty or -1, 0, 1 or 2. Any other state
            // leaves the text as it was.
            switch (authenBean.getState()) {
                case "":
                case "-1":
                    tvType.setText("去认证");
                    break;
                case "0":
                    tvType.setText("审核中");
                    break;
                case "1":
                    tvType.setText("去发布");
                    break;
                case "2":
                    tvType.setText("认证失败");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Latest authentication result. It is null until the first success, and
     * startActivityAttestation then only shows a refresh hint.
     */
    AuthenticationManBean mBean;

    @Override
    public void onAuthenticationManError(String message) {
    }

    /**
     * Runs on the main thread. A success event re-requests authentication, so the cell label and
     * its tap target follow the new state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void monitorServer(EventBusWithStatus messageEvent) {
        if (messageEvent.isSuccess()) {
            mPresenter.authenticationMan(getDeviceId(), getToken(), getSecret());
        }
    }

    private void initFourMenu(AdsAndBannerBean bean) {
        // Sorts the bean's banner list in place by ascending position; positions 3, 1, 2 become 1,
        // 2, 3.
        final List<AdsAndBannerBean.BannersBean> list = bean.getBanners();
        // 排序
        Collections.sort(list, new Comparator<AdsAndBannerBean.BannersBean>() {
            @Override
            public int compare(AdsAndBannerBean.BannersBean o1, AdsAndBannerBean.BannersBean o2) {
                return o1.getPosition() - o2.getPosition();
            }
        });

        // Clearing first keeps each refresh from adding another copy of the menu.
        mLlIndexMenu.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            // llRoot is used only for layout params and the view is not attached there; addView
            // below puts it in mLlIndexMenu.
            View view = LayoutInflater.from(mContext).inflate(R.layout.co_main_fragment_index_menu_layout, llRoot, false);
            TextView tvMenuText = (TextView) view.findViewById(R.id.tv_index_menu);
            ImageView ivMenuIcon = (ImageView) view.findViewById(R.id.iv_index_menu);

            ImageLoader.getInstance().display(getActivity(), list.get(i).getIcon(), ivMenuIcon);

            tvMenuText.setText(list.get(i).getBannerName());

            // Copy of i for the listener. list is sorted in place before the loop, so finalI
            // points at the entry that was shown.
            final int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The banner type picks the screen: 0 opens selected evaluations, 1 welfare
                    // service with a fixed id and name, 2 activities. Type 3 opens sign-in when
                    // logged in and login otherwise. Other types do nothing.
                    switch (list.get(finalI).getBannerType()) {
                        case "0":
                            startActivity(new Intent(mContext, SelectedEvaluationAct.class));
                            break;
                        case "1":
                            Intent intent = new Intent(mContext, WelfareServiceAct.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("id", "c469a55d547149abba5c72d661c3778a");
                            bundle.putString("name", "福利社");
                            intent.putExtras(bundle);
                            startActivity(intent);
                            break;
                        case "2":
                            startActivity(new Intent(mContext, ActivitiesAct.class));
                            break;
                        case "3":
                            if (isLogin()) {
                                startActivity(new Intent(mContext, SignInAct.class));
                            } else {
                                startActivity(new Intent(mContext, LoginAct.class));
                            }
                            break;
                    }
                }
            });
            mLlIndexMenu.addView(view);
        }
    }

    /*
     * 适配器item事件
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // 精彩评论
        if (adapter instanceof SelectedEvaluationAdapter) {
            // Passes the evaluation id and its first file's URL, or an empty string when it has no
            // files.
            Intent intent = new Intent(mContext, EvaluationDetailAct.class);
            intent.putExtra("intent_id", mSelectedEvaluationAdapter.getData().get(position).getId());
            intent.putExtra("img_url", mSelectedEvaluationAdapter.getData().get(position).getFiles().size() == 0 ? "" : mSelectedEvaluationAdapter.getData().get(position).getFiles().get(0).getUrl());
            startActivity(intent);
        }
        // 感兴趣的人
        else if (adapter instanceof ManInterestAdapter) {
            // The cell chosen in onAuthenticationManSuccess opens the authentication flow instead
            // of a detail page: position 3 with four or more items, else the last. For example,
            // with 2 items, position 1 does.
            if (mAdapter.getData().size() >= 4) {
                if (position == 3) {
                    startActivityAttestation();
                    return;
                }
            } else {
                if (position == (mAdapter.getData().size() - 1)) {
                    startActivityAttestation();
                    return;
                }
            }

            GetAlbumsBean bean = mAdapter.getData().get(position);
            Intent intent = new Intent(mContext, InterestManDetailAct.class);
            Bundle bundle = new Bundle();
            bundle.putString("intent_id", bean.getId());
            bundle.putString("intent_head_img", bean.getHeadimg());
            bundle.putString("intent_nick", bean.getNick());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /*
     * 适配器item事件
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Child taps come only from mAdapter, so position indexes the album list; it opens the
        // owner's page by user id.
        startActivity(new Intent(mContext, PersonalMainPageAct.class).putExtra("id", mAdapter.getData().get(position).getUserId()));
    }

    /*
     * 认证（去认证等操作）
     */
    private void startActivityAttestation() {
        // Not logged in leads to login. Logged in without a result shows a refresh hint. Otherwise
        // the state picks the screen, matching the labels set in onAuthenticationManSuccess.
        if (isLogin()) {
            if (mBean != null) {
                AuthenticationManBean.AuthenBean authenBean = mBean.getAuthen();
                String imgUrl = mBean.getImages().getUrl();
                String failUrl = authenBean.getUrl();
                switch (authenBean.getState()) {
                    case "":
                    case "-1":
                        startActivity(new Intent(mContext, AttestationAct.class).putExtra("ok_img_url", mBean.getNewUrl()));
                        break;
                    case "0":
                        startActivity(new Intent(mContext, AuthWaitAct.class));
                        break;
                    case "1":
                        startActivity(new Intent(mContext, PublishTasteAlbumAct.class));
                        break;
                    case "2":
                        // A failed review passes the failure image, the reason, the bean's image
                        // URL and its new URL to the failure screen.
                        String failReason = authenBean.getReason();
                        Intent intent = new Intent(mContext, AuthFailAct.class);
                        intent.putExtra("fail_img_url", failUrl);
                        intent.putExtra("fail_reason", failReason);
                        intent.putExtra("ok_img_url", imgUrl);
                        intent.putExtra("认证失败", mBean.getNewUrl());
                        startActivity(intent);
                        break;
                }
            } else {
                showToast("数据异常,请您下拉刷新数据哟");
            }
        } else {
            startActivity(new Intent(mContext, LoginAct.class));
        }
    }

    private void intentToInterestManDetailAct(String id, String headimg, String nick) {
    }

    /*
     * 加载更多监听
     */
    @Override
    public void onLoadMoreRequested() {
        // Type 2 makes the result append. mPage only advances when that page succeeds, so a
        // failure repeats the same page.
        mPresenter.getAlbums(getDeviceId(), getToken(), getSecret(), mPage, 12, 2);
    }
}
