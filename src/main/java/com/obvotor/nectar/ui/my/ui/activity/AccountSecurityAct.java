/*
 * Shows the account and security screen: a masked phone number, links to change phone and
 * password, and bind or unbind buttons for QQ and WeChat. initData masks the number, creates the
 * WeChat and QQ SDK clients and asks the presenter for the user's options. onGetUserInfoSuccess
 * then records the current QQ and WeChat ids and sets each button's label. A button tap either
 * starts that service's login when no id is stored, or asks the presenter to unbind. QQ login
 * returns through BaseUiListener, while WeChat login returns through a WxLogin event that leads to
 * two HTTP calls before the presenter call.
 */
package com.obvotor.nectar.ui.my.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.my.GetMyUserInfoBean;
import com.obvotor.nectar.data.bean.wx.AccessTokenBean;
import com.obvotor.nectar.data.bean.wx.UserInfoWxBean;
import com.obvotor.nectar.data.event.WxLogin;
import com.obvotor.nectar.net.NetConstants;
import com.obvotor.nectar.ui.base.BaseActivity;
import com.obvotor.nectar.ui.my.ui.presenter.AccountSecurityPresenter;
import com.obvotor.nectar.ui.my.ui.view.IAccountSecurityView;
import com.obvotor.nectar.utils.GsonUtils;
import com.obvotor.nectar.view.CommonTextArrowView;
import com.obvotor.nectar.view.CommonTitleBar;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账户与安全页面
 */
public class AccountSecurityAct extends BaseActivity<AccountSecurityPresenter> implements IAccountSecurityView {

    @BindView(R.id.ctb_title)
    CommonTitleBar ctbTitle;
    @BindView(R.id.ctav_phone_num)
    CommonTextArrowView ctavPhoneNum;
    @BindView(R.id.ctav_password)
    CommonTextArrowView ctavPassword;
    @BindView(R.id.tv_bind_qq)
    TextView mTvBindQq;
    @BindView(R.id.tv_bind_wx)
    TextView mTvBindWx;

    private Tencent mTencent;
    private BaseUiListener mBaseUiListener;
    /**
     * QQ id from the server; empty means QQ is not bound, and it decides whether a tap logs in or
     * unbinds.
     */
    private String mQq;
    /**
     * WeChat openid from the server, used the same way for the WeChat button.
     */
    private String mOpenId;
    private IWXAPI api;// IWXAPI是第三方app和微信通信的openapi接口
    /**
     * Filled by getAccessTokenByCode and read by getUserInfoForWx, so the two requests must run in
     * that order.
     */
    private String accessTokenWx;
    private String openIdWx;
    //1点击qq 2点击微信
    private int mTypeClick;

    @Override
    public int getLayoutResId() {
        return R.layout.co_my_act_account_security_layout;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.ll_root);
    }

    @Override
    protected AccountSecurityPresenter createPresenter() {
        return new AccountSecurityPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so WxLogin events reach this screen only
        // while it exists.
        registerEventBus(this);
    }

    @Override
    protected void initView() {
        if (ctbTitle != null) {
            ctbTitle.setIconClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }

        if (ctavPhoneNum != null) {
            ctavPhoneNum.setItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(mContext, AlterPhoneNumAct.class));
                }
            });
        }

        if (ctavPassword != null) {
            ctavPassword.setItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(mContext, AlterPasswordAct.class));
                }
            });
        }
    }

    @Override
    protected void initData() {
        mBaseUiListener = new BaseUiListener();
        String mobile = getMobile();
        StringBuilder sb = new StringBuilder();
        // Masks positions 3 to 6 inclusive, so "13812345678" becomes "138****5678". A number of
        // three characters or fewer is shown unchanged, and a five-character number has only
        // positions 3 and 4 masked.
        for (int i = 0; i < mobile.length(); i++) {
            char c = mobile.charAt(i);
            if (i >= 3 && i <= 6) {
                sb.append('*');
            } else {
                sb.append(c);
            }
        }
        ctavPhoneNum.setRightText(sb.toString());

        //通过appid得到IWXAPI这个对象
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        //把app id注册到微信，这样就可以调用微信api
        api.registerApp("YOUR_WX_APP_ID");
        // mTencent is created here and used by the QQ button, so that button relies on initData
        // having run first.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        // The reply arrives in onGetUserInfoSuccess, which makes the bind buttons visible. Until
        // then mQq and mOpenId are null and count as unbound.
        mPresenter.getUserOptions(getDeviceId_2(), getToken(), getSecret());
    }

    /**
     * 微信登录成功的回调
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxLoginEvent(WxLogin event) {
        // The loading dialog stays up until getUserInfoForWx gets a profile or either request
        // fails.
        showLoadDialog();
        String code = event.getCode();
        getAccessTokenByCode(code);
    }

    /**
     * 通过code获取access_token
     *
     * @param code
     */
    private void getAccessTokenByCode(String code) {
        // First of two chained requests: it trades the authorization code for an access token and
        // openid, then hands them to the profile request.
        // 微信接口走同一个服务端设置 (BASE_URL/weixin/...), 与 BasePresenter 一致
        OkHttpUtils.get().url(NetConstants.BASE_URL + "weixin/sns/oauth2/access_token")
                .addParams("appid", "YOUR_WX_APP_ID")
                .addParams("secret", "YOUR_WX_APP_SECRET")
                .addParams("code", code)
                .addParams("grant_type", "authorization_code").build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast(e.getMessage());
                        dismissLoadDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        AccessTokenBean accessTokenBean = GsonUtils.gsonToBean(response, AccessTokenBean.class);
                        if (accessTokenBean != null) {
                            accessTokenWx = accessTokenBean.getAccess_token();
                            openIdWx = accessTokenBean.getOpenid();
                            getUserInfoForWx();
                        } else {
                            dismissLoadDialog();
                        }
                    }
                });
    }

    /**
     * 获取用户信息
     */
    private void getUserInfoForWx() {
        // The profile's openid and unionid are sent with type "1" and bandType "0", the values
        // used for a new WeChat binding.
        OkHttpUtils.get().url(NetConstants.BASE_URL + "weixin/sns/userinfo")
                .addParams("access_token", accessTokenWx)
                .addParams("openid", openIdWx)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast(e.getMessage());
                        dismissLoadDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        UserInfoWxBean userInfoWxBean = GsonUtils.gsonToBean(response, UserInfoWxBean.class);
                        if (userInfoWxBean != null) {
                            dismissLoadDialog();
                            HashMap<String, Object> map = new HashMap<>();
                            // Every map built here uses type "1" for WeChat and "0" for QQ.
                            // bandType "0" is sent when linking a new account and "1" when the
                            // account is already linked.
                            map.put("type", "1");
                            map.put("openid", userInfoWxBean.getOpenid());
                            map.put("unionid", userInfoWxBean.getUnionid());
                            map.put("bandType", "0");
                            mPresenter.bingingThird(getDeviceId_2(), getToken(), getSecret(), map);
                        } else {
                            dismissLoadDialog();
                        }
                    }
                });
    }

    @OnClick(R.id.tv_bind_qq)
    public void onMTvBindQqClicked() {
        // Set before branching so that onBingingSuccess, which runs after the asynchronous
        // presenter call, knows the reply is for QQ.
        mTypeClick = 1;
        // With no stored QQ id, this runs the QQ login, whose result arrives in BaseUiListener.
        // Otherwise the stored id is sent with bandType "1".
        if (TextUtils.isEmpty(mQq)) {
            mTencent.login(this, "get_user_info", mBaseUiListener);
        } else {
            showLoadDialog();
            HashMap<String, Object> map = new HashMap<>();
            map.put("type", "0");
            map.put("openid", mQq);
            map.put("bandType", "1");
            mPresenter.bingingThird(getDeviceId_2(), getToken(), getSecret(), map);
        }
    }

    @OnClick(R.id.tv_bind_wx)
    public void onMTvBindWxClicked() {
        // onBingingSuccess treats any value other than 1 as the WeChat button.
        mTypeClick = 2;
        // With no stored openid, the WeChat app is asked for authorization, but only if it is
        // installed; the resulting code returns later as a WxLogin event. With an openid stored,
        // it is sent with bandType "1".
        if (TextUtils.isEmpty(mOpenId)) {
            //判断是否安装了微信
            if (api != null && api.isWXAppInstalled()) {
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";//可以写snsapi_base和snsapi_userinfo得到不同的数据
                // The state value travels with the request to WeChat and back.
                req.state = "wx_login";
                api.sendReq(req);//发送授权请求给微信
            } else {
                showToast(R.string.str_user_no_install_wx);
            }
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("type", "1");
            map.put("openid", mOpenId);
            map.put("bandType", "1");
            mPresenter.bingingThird(getDeviceId_2(), getToken(), getSecret(), map);
        }
    }

    /**
     * Receives the QQ login result and turns the openid inside it into a new QQ binding request;
     * errors and cancellation only show a toast.
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            showLoadDialog();
            try {
                // The result is cast directly to JSONObject. getString throws JSONException when
                // "openid" is absent, which is caught and printed, and no binding request is sent.
                JSONObject object = (JSONObject) o;
                String openId = object.getString("openid");
                HashMap<String, Object> map = new HashMap<>();
                //0是qq登陆，1是微信登录
                map.put("type", "0");
                map.put("openid", openId);
                map.put("bandType", "0");
                mPresenter.bingingThird(getDeviceId_2(), getToken(), getSecret(), map);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(UiError uiError) {
            showToast(uiError.errorMessage);
        }

        @Override
        public void onCancel() {
            showToast(R.string.str_cancel_login);
        }
    }

    @Override
    public void onGetUserInfoSuccess(GetMyUserInfoBean myUserInfoBean) {
        // The bind buttons appear only once the server state is known.
        mTvBindQq.setVisibility(View.VISIBLE);
        mTvBindWx.setVisibility(View.VISIBLE);
        mQq = myUserInfoBean.getQq();
        mOpenId = myUserInfoBean.getOpenid();
        // An empty or null id shows the bind label; otherwise the unbind label is shown.
        if (TextUtils.isEmpty(mQq)) {
            changeBindTv(mTvBindQq, false);
        } else {
            changeBindTv(mTvBindQq, true);
        }
        if (TextUtils.isEmpty(mOpenId)) {
            changeBindTv(mTvBindWx, false);
        } else {
            changeBindTv(mTvBindWx, true);
        }
    }

    /**
     * 绑定三方登录的返回
     *
     * @param bean
     */
    @Override
    public void onBingingSuccess(GetMyUserInfoBean bean) {
        dismissLoadDialog();
        // Branches first on the last tapped button, then on the id stored before the call. An
        // empty id means the call was a bind, so the new id is taken from the reply. A non-empty
        // id means an unbind, so the id is set to "" and the next tap logs in again.
        if (mTypeClick == 1) {
            if (TextUtils.isEmpty(mQq)) {
                showToast("绑定QQ成功");
                mQq = bean.getQq();
                changeBindTv(mTvBindQq, true);
            } else {
                showToast("解绑QQ成功");
                mQq = "";
                changeBindTv(mTvBindQq, false);
            }
        } else {
            if (TextUtils.isEmpty(mOpenId)) {
                showToast("绑定微信成功");
                mOpenId = bean.getOpenid();
                changeBindTv(mTvBindWx, true);
            } else {
                showToast("解绑微信成功");
                mOpenId = "";
                changeBindTv(mTvBindWx, false);
            }
        }
    }

    /**
     * 修改绑定状态
     *
     * @param tv
     * @param isSuccess
     */
    private void changeBindTv(TextView tv, boolean isSuccess) {
        // true shows the unbind text, colour and background, and false the bind ones. The flag
        // means the account is bound, not that a request succeeded.
        if (isSuccess) {
            tv.setText(R.string.str_unbind);
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.my_txt_7));
            tv.setBackgroundResource(R.drawable.btn_unbind_bg);
        } else {
            tv.setText(R.string.str_bind);
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.my_pink));
            tv.setBackgroundResource(R.drawable.btn_bind_bg);
        }
    }

    @Override
    public void onGetUserInfoError(String msg) {
        dismissLoadDialog();
        showToast(msg);
    }

    @Override
    public void onBingingError(String msg) {
        showToast(msg);
        dismissLoadDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removed after super.onDestroy, matching the registration in onCreate.
        unRegisterEventBus(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is passed to the QQ SDK so that a login started by mTencent.login reaches
        // mBaseUiListener. The second handler runs only for that one request and result code pair.
        Tencent.onActivityResultData(requestCode, resultCode, data, mBaseUiListener);

        if (requestCode == 10100) {
            if (resultCode == 11101) {
                Tencent.handleResultData(data, mBaseUiListener);
            }
        }
        // super runs only after both SDK handlers.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
