/*
 * Lets the user report an item. initData reads the item's type and id from the launching intent
 * and fills a single-choice list of five reasons. onItemClick records the chosen row in reason and
 * shows a free-text box only for the fifth row. The title bar's right button sends the report
 * through ReportPresenter. The presenter answers through onReportSuccess, which shows a toast and
 * closes the screen, or onReportError, which shows a toast and leaves the form open for another
 * try.
 */
package com.obvotor.nectar.ui.main.ui.activity;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.demo.RvSingleSelectBean;
import com.obvotor.nectar.ui.base.BaseActivity;
import com.obvotor.nectar.ui.main.adapter.ReportAdapter;
import com.obvotor.nectar.ui.main.ui.presenter.ReportPresenter;
import com.obvotor.nectar.ui.main.ui.view.IReportView;
import com.obvotor.nectar.view.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

public class ReportAct extends BaseActivity<ReportPresenter>
        implements IReportView, BaseQuickAdapter.OnItemClickListener {
    public static final String TAG = "ReportAct";
    public static final String ID = "ReportId";

    @BindView(R.id.ctb_title)
    CommonTitleBar ctbTitle;

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @BindView(R.id.et_input)
    EditText etInput;

    @BindView(R.id.ll_root)
    LinearLayout llRoot;

    private ReportAdapter mAdapter;
    private String type;
    private String id;
    /**
     * Stays -1 until a row is tapped. After that it holds the 0-based row index, which is sent
     * unchanged to the presenter.
     */
    private int reason = -1;    //举报原因

    @Override
    protected View injectTarget() {
        return findViewById(R.id.ll_root);
    }

    @Override
    protected ReportPresenter createPresenter() {
        return new ReportPresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.co_main_act_report_layout;
    }

    @Override
    public void initView() {
        if (null != ctbTitle) {
            ctbTitle.setIconClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            }).setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Submitting has three cases. With no row chosen (-1), a toast is shown and
                    // nothing is sent. Row 4 needs non-empty trimmed text, so input of only spaces
                    // trims to "" and is refused. Any other row sends an empty string as the text.
                    if (reason == -1) {
                        showToast("请选择举报原因");
                    } else {
                        if (reason == 4) {
                            String reason1 = etInput.getText().toString().trim();
                            if (!TextUtils.isEmpty(reason1)) {
                                mPresenter.report(getDeviceId_2(), getToken(), getSecret(), id, type, reason, reason1);
                            } else {
                                showToast("原因不能为空！");
                            }
                        } else {
                            mPresenter.report(getDeviceId_2(), getToken(), getSecret(), id, type, reason, "");
                        }
                    }
                }
            });
        }

        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    @Override
    public void initData() {
        // type and id are read only when the TAG extra is non-empty. Otherwise both stay null, and
        // a later submit passes null for them.
        if (!TextUtils.isEmpty(getIntent().getStringExtra(TAG))) {
            type = getIntent().getStringExtra(TAG);
            id = getIntent().getStringExtra(ID);
        }
        mAdapter = new ReportAdapter(getData());
        rvList.setAdapter(mAdapter);
        // The click listener is attached only here, so onItemClick cannot run before mAdapter
        // exists.
        mAdapter.setOnItemClickListener(this);
    }

    /**
     * Row order fixes what reason means: index 0 is the str_report_yellowing row and index 4 is
     * the str_report_other row, the one that opens the text box. Reordering these adds changes
     * which numbers are sent and which row needs typed text.
     */
    private List<RvSingleSelectBean> getData() {
        List<RvSingleSelectBean> data = new ArrayList<>();
        data.add(new RvSingleSelectBean("", getResources().getString(R.string.str_report_yellowing)));
        data.add(new RvSingleSelectBean("", getResources().getString(R.string.str_report_vulgar)));
        data.add(new RvSingleSelectBean("", getResources().getString(R.string.str_report_politics)));
        data.add(new RvSingleSelectBean("", getResources().getString(R.string.str_report_embezzlement)));
        data.add(new RvSingleSelectBean("", getResources().getString(R.string.str_report_other)));
        return data;
    }

    @Override
    public void onReportSuccess(String o) {
        // o is the presenter's message, shown before finish() closes the screen.
        showToast(o);
        finish();
    }

    @Override
    public void onReportError(String err) {
        showToast(err);
    }

    @Override
    public void onServerError(String err) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Stores the tapped position, then sets checked on that row and clears it on every other
        // row, so exactly one row is marked. notifyDataSetChanged redraws the whole list because
        // two rows change at once, the old choice and the new one.
        reason = position;
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (i == position) {
                mAdapter.getData().get(i).setChecked(true);
            } else {
                mAdapter.getData().get(i).setChecked(false);
            }
        }
        mAdapter.notifyDataSetChanged();
        // Only the fifth row shows etInput. Hiding it for other rows leaves any typed text in
        // place, but the submit handler reads the text only when reason is 4, so stale text is
        // never sent.
        if (position == 4) {
            etInput.requestFocus();
            etInput.setVisibility(View.VISIBLE);
        } else {
            etInput.setVisibility(View.GONE);
        }

    }
}
