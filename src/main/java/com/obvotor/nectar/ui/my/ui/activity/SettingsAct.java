/*
 * Runs the settings screen: list rows open other screens, clear the image cache or check for a new
 * version, and three switches control message push, location display and local privacy protection.
 * The push and city switches go through the presenter. Their local flags change only when
 * onEditUserOptionsSuccess reports the result, so a failed request leaves the switch as drawn.
 * Privacy protection never reaches the server; it is a 4-character password kept in shared
 * preferences, where a non-empty value means on. Logout asks for confirmation, calls the
 * presenter, and on success clears local login state and closes the screen.
 */
package com.obvotor.nectar.ui.my.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.my.GetUserOptionsBean;
import com.obvotor.nectar.data.bean.my.GetVersionBean;
import com.obvotor.nectar.data.event.EventBusWithStatus;
import com.obvotor.nectar.db.LoginDbUtils;
import com.obvotor.nectar.img.GlideCacheUtil;
import com.obvotor.nectar.ui.base.BaseActivity;
import com.obvotor.nectar.ui.base.utils.ToastUtils;
import com.obvotor.nectar.ui.my.ui.activity.login.LoginAct;
import com.obvotor.nectar.ui.my.ui.presenter.SettingsPresenter;
import com.obvotor.nectar.ui.my.ui.view.ISettingsView;
import com.obvotor.nectar.utils.AppUtils;
import com.obvotor.nectar.utils.SPUtils;
import com.obvotor.nectar.utils.VersionUtils;
import com.obvotor.nectar.view.CommonTextArrowView;
import com.obvotor.nectar.view.CommonTitleBar;
import com.obvotor.nectar.view.dialog.PwdDialog;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

/*
 * Describe：  设置页
 */
public class SettingsAct extends BaseActivity<SettingsPresenter> implements ISettingsView {
    @BindView(R.id.ctb_title)
    CommonTitleBar ctbTitle;
    @BindView(R.id.ctav_account_safe)
    CommonTextArrowView ctavAccountSafe;
    @BindView(R.id.ctav_set_watermark)
    CommonTextArrowView ctavSetWatermark;
    @BindView(R.id.ctav_user_protocol)
    CommonTextArrowView ctavUserProtocol;
    @BindView(R.id.ctav_about_us)
    CommonTextArrowView ctavAboutUs;
    @BindView(R.id.ctav_feedback_advice)
    CommonTextArrowView ctavFeedbackAdvice;
    @BindView(R.id.ctav_updated_version)
    CommonTextArrowView ctavUpdatedVersion;
    @BindView(R.id.ctav_wipe_cache)
    CommonTextArrowView ctavWipeCache;
    @BindView(R.id.btn_logout)
    TextView btnLogout;
    @BindView(R.id.btn_msg_push)
    TextView btnMsgPush;
    @BindView(R.id.btn_show_loc_city)
    TextView btnShowLocCity;
    @BindView(R.id.btn_privacy_protection)
    TextView btnPrivacyProtection;

    /**
     * Option code sent with the last edit request: 0 push, 1 privacy protection, 2 location city.
     */
    private int switchType = -1;  //0 msg push  1 privacy protection 2 loc city
    /**
     * Current push state as drawn on btnMsgPush. A click sends its negation, and the flag flips
     * only on a successful reply.
     */
    private boolean isSwitchPush = false;
    private boolean isSwitchPrivacy = false;
    private boolean isSwitchCity = false;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.ll_root);
    }

    @Override
    protected SettingsPresenter createPresenter() {
        return new SettingsPresenter(this);
    }

    @Override
    public void initData() {
        // The server options arrive in onGetUserOptionsSuccess. The privacy switch is set from the
        // stored password right away, so it shows even when logged out or offline.
        mPresenter.getUserOptions(getDeviceId_2(), getToken(), getSecret());
        String pwd = SPUtils.getInstance().getString("sp_private_pwd", "");
        if (TextUtils.isEmpty(pwd)) {
            handleBtnStatus(btnPrivacyProtection, false);
        } else {
            handleBtnStatus(btnPrivacyProtection, true);
        }
    }

    @Override
    public void initView() {

        // Each listener is attached only if its view was bound.
        if (ctbTitle != null) {
            ctbTitle.setIconClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SettingsAct.this.finish();
                }
            });
        }

        if (ctavAccountSafe != null) {
            ctavAccountSafe.setItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext, AccountSecurityAct.class));
                }
            });
        }

        if (ctavSetWatermark != null) {
            ctavSetWatermark.setItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext, SetWaterMarkAct.class));
                }
            });
        }

        if (ctavUserProtocol != null) {
            ctavUserProtocol.setItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SettingsAct.this, UserProtocolAct.class);
                    intent.putExtra("UserProtocolAct", "用户协议");
                    intent.putExtra("url", "file:///android_asset/register_rule.htm");
                    startActivity(intent);
                }
            });
        }

        if (ctavAboutUs != null) {
            ctavAboutUs.setItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext, AboutUsAct.class));
                }
            });
        }

        if (ctavFeedbackAdvice != null) {
            ctavFeedbackAdvice.setItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext, FeedbackAndAdviceAct.class));
                }
            });
        }

        if (ctavUpdatedVersion != null) {
            ctavUpdatedVersion.setItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The loading dialog is closed in both onGetVersionSuccess and
                    // onGetVersionError.
                    showLoadDialog();
                    mPresenter.getVersion(getDeviceId_2(), getToken(), getSecret());
                }
            });
        }

        if (ctavWipeCache != null) {
            ctavWipeCache.setItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // After clearing, the size label is set to the default string instead of being
                    // measured again.
                    GlideCacheUtil.getInstance().clearImageAllCache(SettingsAct.this);
                    ToastUtils.getInstance().showToast(
                            SettingsAct.this,
                            getResources().getString(R.string.co_my_clear_memory_success));
                    ctavWipeCache.setRightText(
                            SettingsAct.this.getResources().getString(
                                    R.string.co_my_memory_default_value));
                }
            });
        }

        btnMsgPush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {  //消息推送
                // Logged-out users go to the login screen and no request is sent. Logged-in users
                // ask for the opposite of the current state, and the flag stays unchanged until
                // the presenter confirms.
                if (isLogin()) {
                    switchType = 0;
                    mPresenter.editUserOptions(getDeviceId_2(), getToken(), getSecret(), switchType, !isSwitchPush);
                } else {
                    startActivity(new Intent(mContext, LoginAct.class));
                }
            }
        });
        btnPrivacyProtection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //隐私保护
                // The password is read again at click time because the dialogs below set and clear
                // it.
                String pwd = SPUtils.getInstance().getString("sp_private_pwd", "");
                if (!TextUtils.isEmpty(pwd)) {
                    showInputPwdDialog(pwd);
                } else {
                    showSetPwdDialog();
                }

            }
        });
        btnShowLocCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //展示地区
                // Same pattern as the push switch, using type 2 and isSwitchCity.
                if (isLogin()) {
                    switchType = 2;
                    mPresenter.editUserOptions(getDeviceId_2(), getToken(), getSecret(), switchType, !isSwitchCity);
                } else {
                    startActivity(new Intent(mContext, LoginAct.class));
                }
            }
        });
        // Version text and cache size are filled once, when the screen is set up.
        ctavUpdatedVersion.setRightText(getResources().getString(R.string.co_my_current_version)
                + AppUtils.getVersionName(this));
        ctavWipeCache.setRightText(GlideCacheUtil.getInstance().getCacheSize(this));

        btnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog. Confirm starts the server logout, and local
                // cleanup waits for onLogoutSuccess.
                new AlertDialog.Builder(mContext)
                        .setTitle("提示")
                        .setMessage("你真的舍得退出当前账号吗？")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                            }
                        }).setPositiveButton("舍得", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        mPresenter.logout(getDeviceId_2(), getToken(), getSecret());
                    }
                }).show();
            }
        });

    }

    /**
     * Accepts only non-empty input of exactly 4 characters; any other input keeps the dialog open
     * with no message. For example "123" is ignored, while "1234" is stored, turns the switch on
     * and closes the dialog.
     */
    private void showSetPwdDialog() {

        final PwdDialog dialog = new PwdDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", "设置密码");
        bundle.putString("cancel", "取消");
        dialog.setArguments(bundle);
        dialog.setSetPwdCallback(new PwdDialog.SetPwdCallback() {
            @Override
            public void callBack(String pwd) {
                if (!TextUtils.isEmpty(pwd) && pwd.length() == 4) {
                    SPUtils.getInstance().put("sp_private_pwd", pwd);
                    showToast("修改成功");
                    handleBtnStatus(btnPrivacyProtection, true);
                    dialog.dismiss();
                }
            }

            @Override
            public void cancel() {
            }
        });
        dialog.show(getSupportFragmentManager(), "PwdDialog");
    }

    /**
     * Entering the stored password turns protection off by storing "", which initData and the
     * click handler read as no password. A wrong 4-character entry shows an error toast; wrong
     * entries of other lengths are ignored and the dialog stays open.
     */
    private void showInputPwdDialog(final String pwd) {
        final PwdDialog dialog = new PwdDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", "输入密码");
        bundle.putString("cancel", "取消");
        dialog.setArguments(bundle);
        dialog.setSetPwdCallback(new PwdDialog.SetPwdCallback() {
            @Override
            public void callBack(String pwd1) {
                if (pwd1.equals(pwd)) {
                    showToast("修改成功");
                    dialog.dismiss();
                    handleBtnStatus(btnPrivacyProtection, false);
                    SPUtils.getInstance().put("sp_private_pwd", "");
                } else {
                    if (!TextUtils.isEmpty(pwd1) && pwd1.length() == 4) {
                        showToast(getResources().getString(R.string.str_error_pwd) + "\n忘记密码请卸载重装");
                    }
                }

            }

            @Override
            public void cancel() {

            }
        });
        dialog.show(getSupportFragmentManager(), "PwdDialog");
    }

    /**
     * 隐私保护 1
     */
    private void setPrivate() {
        // Login-gated like the other switches, sending type 1 with the negated privacy flag.
        if (isLogin()) {
            switchType = 1;
            mPresenter.editUserOptions(getDeviceId_2(), getToken(), getSecret(), switchType, !isSwitchPrivacy);
        } else {
            startActivity(new Intent(mContext, LoginAct.class));
        }
    }

    @Override
    public void onEditUserOptionsSuccess(String msg, int type) {
        dismissLoadDialog();
        showToast(R.string.co_my_alert_success);
        // The flag is flipped rather than read from the reply, so it relies on matching the
        // server. For example, push off leads to a request for true; on success the flag becomes
        // true and the switch shows on. Type 1 changes nothing locally.
        if (type == 0) {
            if (isSwitchPush) {
                isSwitchPush = false;
            } else {
                isSwitchPush = true;
            }
            handleBtnStatus(btnMsgPush, isSwitchPush);
        } else if (type == 1) {

        } else if (type == 2) {
            if (isSwitchCity) {
                isSwitchCity = false;
            } else {
                isSwitchCity = true;
            }
            handleBtnStatus(btnShowLocCity, isSwitchCity);
        }
    }

    @Override
    public void onEditUserOptionsError(String msg) {
        dismissLoadDialog();
        showToast(msg);
    }

    @Override
    public void onGetUserOptionsSuccess(GetUserOptionsBean bean) {
        // A null bean leaves both flags false and the switches as the layout draws them.
        if (bean != null) {
            isSwitchPush = bean.isPush();
            handleBtnStatus(btnMsgPush, bean.isPush());
            isSwitchCity = bean.isCity();
            handleBtnStatus(btnShowLocCity, bean.isCity());
        }
    }

    /**
     * A switch is only a background image with no checked state of its own, so the boolean flags
     * are the only record of each switch's state.
     */
    private void handleBtnStatus(TextView tv, boolean isChecked) {
        if (isChecked) {//open
            tv.setBackgroundResource(R.mipmap.ic_switch_on);
        } else {//close
            tv.setBackgroundResource(R.mipmap.ic_switch_off);
        }
    }

    @Override
    public void onGetUserOptionsError(String msg) {
        showToast(msg);
    }

    @Override
    public void onLogoutSuccess(String msg) {
        // Clearing all preferences also removes the privacy password. The
        // EventBusWithStatus(false) post tells subscribers elsewhere that the user is now logged
        // out.
        MobclickAgent.onProfileSignOff();
        showToast(R.string.str_logout_success);
        SPUtils.getInstance().clear();
        LoginDbUtils.getInstance().deleteAll();
        EventBus.getDefault().post(new EventBusWithStatus(false));
        finish();
    }

    @Override
    public void onLogoutError(String msg) {
        showToast(msg);
    }

    @Override
    public void onGetVersionSuccess(GetVersionBean bean) {
        dismissLoadDialog();
        if (bean != null) {
            final GetVersionBean.AndroidBean androidBean = bean.getAndroid();
            if (androidBean != null) {
                String version = androidBean.getVersionCode();
                String des = androidBean.getDes();
                // Both versions are compared as integers. A server code of 12 against an installed
                // 11 opens the update dialog; an equal or lower code shows the no-new-version
                // toast.
                if (Integer.parseInt(version) > VersionUtils.getVersion()) {//可以更新版本
                    new AlertDialog.Builder(mContext)
                            .setTitle("有新版本")
                            .setMessage(des)
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int whichButton) {
                                    //取消操作

                                }
                            }).setPositiveButton("下载", new DialogInterface.OnClickListener() {
                        @Override

                        public void onClick(DialogInterface dialog, int which) {

                            // The download URL is opened with ACTION_VIEW so another app handles
                            // the download. Any exception, such as no app able to handle the URL,
                            // is printed and the dialog closes with no message.
                            try {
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

    /**
     * These base hooks are left empty; this screen uses showLoadDialog and dismissLoadDialog
     * instead.
     */
    @Override
    public void onServerError(String msg) {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void dismissProgress() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.co_my_act_settings_layout;
    }

}
