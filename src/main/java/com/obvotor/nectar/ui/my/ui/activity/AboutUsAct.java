/*
 * Shows the about screen: the installed version label, a manual update check and a jump to the app
 * store page. Tapping the update row shows the loading dialog and asks the presenter for the
 * latest version. The presenter answers through onGetVersionSuccess or onGetVersionError, and each
 * closes that dialog first. The check compares the server's version code with the installed one
 * and offers a download link only when the server's is higher.
 */
package com.obvotor.nectar.ui.my.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.my.GetVersionBean;
import com.obvotor.nectar.ui.base.BaseActivity;
import com.obvotor.nectar.ui.my.ui.presenter.AboutUsPresenter;
import com.obvotor.nectar.ui.my.ui.view.IAboutUsView;
import com.obvotor.nectar.utils.AppUtils;
import com.obvotor.nectar.utils.VersionUtils;
import com.obvotor.nectar.view.CommonTitleBar;

public class AboutUsAct extends BaseActivity<AboutUsPresenter> implements IAboutUsView {

    @BindView(R.id.ctb_title)
    CommonTitleBar ctbTitle;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    public int getLayoutResId() {
        return R.layout.co_my_act_about_us_layout;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.ll_root);
    }

    @Override
    protected AboutUsPresenter createPresenter() {
        return new AboutUsPresenter(this);
    }

    @Override
    protected void initView() {
        // The title bar is null-checked before its back icon is wired; that icon only finishes the
        // activity.
        if (ctbTitle != null) {
            ctbTitle.setIconClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
        // The label is the string resource followed directly by the installed version name, with
        // no separator added here.
        tvVersion.setText(getResources().getString(R.string.co_my_str_obvotor) + AppUtils.getVersionName(this));
    }

    @Override
    protected void initData() {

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

    @Override
    public void onGetVersionSuccess(GetVersionBean bean) {
        // Closes the dialog opened in onMCtvUpdatedVersionClicked before any checks, so it is
        // dismissed even when bean or its android part is null and nothing else happens.
        dismissLoadDialog();
        if (bean != null) {
            final GetVersionBean.AndroidBean androidBean = bean.getAndroid();
            if (androidBean != null) {
                String versionCode = androidBean.getVersionCode();
                String des = androidBean.getDes();
                // The server sends the code as a string, which is parsed and compared with the
                // installed code. For example, server "12" against installed 11 shows the dialog,
                // while a server code of 11 or lower shows the no-new-version toast.
                if (Integer.parseInt(versionCode) > VersionUtils.getVersion()) {
                    new AlertDialog.Builder(mContext).setTitle("有新版本").setMessage(des)
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                // The cancel handler is empty; the button still closes the dialog
                                // on its own.
                                public void onClick(DialogInterface dialog, int whichButton) {
                                }
                            }).setPositiveButton("下载", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            try {
                                // Opens the download URL with a generic VIEW intent, so whichever
                                // app handles the link takes over. Any exception, such as no app
                                // able to handle it, is only printed.
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                Uri content_url = Uri.parse(androidBean.getDownloadUrl());
                                intent.setData(content_url);
                                mContext.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).show();
                } else {
                    showToast("暂无新版本");
                }
            }
        }
    }

    @Override
    public void onGetVersionError(String msg) {
        dismissLoadDialog();
        showToast(msg);
    }

    @OnClick(R.id.ctv_updated_version)
    public void onMCtvUpdatedVersionClicked() {
        // The dialog shown here is closed by whichever presenter callback answers.
        showLoadDialog();
        mPresenter.getVersion(getDeviceId_2(), getToken(), getSecret());
    }

    @OnClick(R.id.ctv_go)
    public void onMCtvGoClicked() {
        intentToMarket();
    }


    /**
     * 跳转到应用商店
     */
    private void intentToMarket() {
        try {
            // The market: scheme asks an installed store app for this package's details page.
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            // If no app handles the market URI, startActivity throws and the user gets a toast
            // instead.
            showToast(R.string.str_go_to_market);
            e.printStackTrace();
        }
    }
}
