/*
 * Starts several sign-in paths and closes once any of them succeeds. Phone login checks the fields
 * and sends an MD5 of the password. WeChat login receives an auth code by EventBus, then fetches a
 * token and then user info. QQ login gets an openid through its listener. Both third-party paths
 * save the profile, ask whether the account exists, and then either log in or open ForgetPwdAct to
 * bind a phone.
 */
package com.obvotor.nectar.ui.my.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.my.LoginBean;
import com.obvotor.nectar.data.bean.weixin.GetAccessTokenBean;
import com.obvotor.nectar.data.bean.weixin.GetPersonalInfoBean;
import com.obvotor.nectar.data.event.EventBusWithStatus;
import com.obvotor.nectar.data.event.WxLogin;
import com.obvotor.nectar.db.LoginDbUtils;
import com.obvotor.nectar.ui.base.BaseActivity;
import com.obvotor.nectar.ui.my.ui.activity.ForgetPwdAct;
import com.obvotor.nectar.ui.my.ui.activity.ProtocolsAct;
import com.obvotor.nectar.ui.my.ui.activity.VeriCodeLoginAct;
import com.obvotor.nectar.ui.my.ui.model.PersonalInfoModel;
import com.obvotor.nectar.ui.my.ui.presenter.LoginPresenter;
import com.obvotor.nectar.ui.my.ui.view.ILoginView;
import com.obvotor.nectar.utils.CheckUtils;
import com.obvotor.nectar.utils.MD5Utils;
import com.obvotor.nectar.utils.SPUtils;
import com.obvotor.nectar.view.CommonTitleBar;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 登录: 手机号+密码, 验证码登录, 注册, 忘记密码, 微信/QQ登录
 */
public class LoginAct extends BaseActivity<LoginPresenter> implements ILoginView, View.OnClickListener {

    private EditText mEtMobile;
    private EditText mEtPwd;
    private IWXAPI api;
    private Tencent mTencent;
    /**
     * One listener instance goes to both mTencent.login and onActivityResultData, so QQ's result
     * reaches the same callbacks.
     */
    private final IUiListener mQqListener = new QqLoginListener();
    /**
     * 第三方登录拿到的资料: type "1" 微信, "0" QQ
     */
    private String mType;
    /**
     * Set by isRegister and read back in onIsRegisterSuccess, which needs them to log in or to
     * build the binding model.
     */
    private String mOpenId;
    private String mNick;
    private String mHeadImg;
    private String mSex;
    private String mUnionId;

    @Override
    public int getLayoutResId() {
        return R.layout.co_my_act_login_layout;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.ll_root);
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the WeChat code and login status
        // events arrive only while this screen exists.
        registerEventBus(this);
    }

    @Override
    protected void initView() {
        CommonTitleBar ctbTitle = findViewById(R.id.ctb_title);
        ctbTitle.setIconClickListener(this);
        mEtMobile = findViewById(R.id.et_mobile);
        mEtPwd = findViewById(R.id.et_pwd);
        int[] ids = {R.id.tv_login, R.id.tv_veri_code_login, R.id.tv_register, R.id.tv_forget_pwd,
                R.id.tv_user_protocol, R.id.tv_wx_login, R.id.tv_qq_login};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void initData() {
        // The WeChat app id here must match the one passed to getAccessToken in onWxLoginEvent.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        api.registerApp("YOUR_WX_APP_ID");
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_login) {
            login();
        } else if (id == R.id.tv_veri_code_login) {
            startActivity(new Intent(mContext, VeriCodeLoginAct.class));
        } else if (id == R.id.tv_register || id == R.id.tv_forget_pwd) {
            //1 注册 0 忘记密码
            startActivity(new Intent(mContext, ForgetPwdAct.class)
                    .putExtra(ForgetPwdAct.TAG, id == R.id.tv_register ? 1 : 0));
        } else if (id == R.id.tv_user_protocol) {
            startActivity(new Intent(mContext, ProtocolsAct.class)
                    .putExtra(ProtocolsAct.TAG, ProtocolsAct.USER_PROTOCOL)
                    .putExtra(ProtocolsAct.URL, "file:///android_asset/register_rule.htm"));
        } else if (id == R.id.tv_wx_login) {
            // Without the WeChat app, only a toast is shown. Otherwise the request asks for
            // user-info scope.
            if (api.isWXAppInstalled()) {
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wx_login";
                api.sendReq(req);
            } else {
                showToast(R.string.str_user_no_install_wx);
            }
        } else if (id == R.id.tv_qq_login) {
            // The QQ result comes back through onActivityResult, which forwards it to mQqListener.
            mTencent.login(this, "get_user_info", mQqListener);
        } else {
            // Any view id not matched above closes the screen.
            finish();
        }
    }

    private void login() {
        String mobile = mEtMobile.getText().toString().trim();
        String pwd = mEtPwd.getText().toString().trim();
        // Checks stop at the first failure, each with its own toast: empty mobile, then mobile
        // format, then password format.
        if (TextUtils.isEmpty(mobile)) {
            showToast(R.string.str_mobile_not_null);
            return;
        }
        if (!CheckUtils.isLegalMobile(mobile)) {
            showToast(R.string.str_mobile_not_legal);
            return;
        }
        if (!CheckUtils.isLegalPassword(pwd)) {
            showToast(R.string.str_pwd_not_legal);
            return;
        }
        // The dialog is closed again by onLoginSuccess or onLoginError.
        showLoadDialog();
        //"0" 手机号密码登录
        mPresenter.login(getDeviceId_2(), mobile, MD5Utils.getMD5(pwd), "0");
    }

    /**
     * 微信授权回来的code (WXEntryActivity 发出)
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxLoginEvent(WxLogin event) {
        // The dialog stays up across the token, user-info and registration-check requests. Each
        // error callback closes it.
        showLoadDialog();
        mPresenter.getAccessToken("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET", event.getCode(), "authorization_code");
    }

    /**
     * 本页或验证码登录、注册、绑定手机登录成功后关闭
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatus(EventBusWithStatus event) {
        // This screen also receives the event it posts in onLoginSuccess. A failure status leaves
        // it open.
        if (event.isSuccess()) {
            finish();
        }
    }

    @Override
    public void onGetAccessTokenSuccess(GetAccessTokenBean result) {
        // Chains to the user-info request, using the token and openid from this response.
        mPresenter.getPersonalInfo(result.getAccess_token(), result.getOpenid(), "zh_CN");
    }

    @Override
    public void onGetAccessTokenError(String error) {
        dismissLoadDialog();
        showToast(error);
    }

    @Override
    public void onGetPersonalInfoSuccess(GetPersonalInfoBean result) {
        //微信 1 男 2 女 -> 0 男 1 女
        String sex = result.getSex() == 2 ? "1" : "0";
        // The mapping above turns WeChat's 2 into "1", while 1 and 0 both give "0".
        isRegister("1", result.getOpenid(), result.getNickname(), result.getHeadimgurl(), sex, result.getUnionid());
    }

    @Override
    public void onGetPersonalInfoError(String error) {
        dismissLoadDialog();
        showToast(error);
    }

    /**
     * Saves the third-party profile for onIsRegisterSuccess, then asks whether the account exists.
     * The openid goes in the fourth argument for type "1" and in the fifth for anything else, with
     * "" in the unused slot.
     */
    private void isRegister(String type, String openId, String nick, String headImg, String sex, String unionId) {
        mType = type;
        mOpenId = openId;
        mNick = nick;
        mHeadImg = headImg;
        mSex = sex;
        mUnionId = unionId;
        // Needed because the QQ path reaches this method without an open dialog.
        showLoadDialog();
        if ("1".equals(type)) {
            mPresenter.isRegister(getDeviceId_2(), getToken(), getSecret(), openId, "");
        } else {
            mPresenter.isRegister(getDeviceId_2(), getToken(), getSecret(), "", openId);
        }
    }

    @Override
    public void onIsRegisterSuccess(Integer result) {
        //1 已注册: 直接登录; 否则去绑定手机号
        if (result != null && result == 1) {
            mPresenter.otherAlreadyRegister(getDeviceId_2(), getToken(), getSecret(), mType, mOpenId);
        } else {
            // A null or non-1 result opens ForgetPwdAct in mode 2 with the saved profile so a
            // phone can be bound. This screen stays open until a success event closes it.
            dismissLoadDialog();
            Intent intent = new Intent(mContext, ForgetPwdAct.class);
            intent.putExtra(ForgetPwdAct.TAG, 2);
            intent.putExtra(ForgetPwdAct.INTENT_MODEL,
                    new PersonalInfoModel(mType, mNick, mOpenId, mHeadImg, mSex, mUnionId));
            startActivity(intent);
        }
    }

    @Override
    public void onIsRegisterError(String error) {
        dismissLoadDialog();
        showToast(error);
    }

    @Override
    public void onLoginSuccess(LoginBean bean) {
        dismissLoadDialog();
        LoginDbUtils.getInstance().deleteAll();
        LoginDbUtils.getInstance().insert(bean);
        SPUtils.getInstance().put("sex", bean.getSex());
        MobclickAgent.onProfileSignIn(bean.getId());
        // An empty sex value also opens the profile form with the user id. Login still completes
        // either way: the event is posted and this screen finishes.
        if (TextUtils.isEmpty(bean.getSex())) {
            showToast("您未完善资料，请先完善资料");
            startActivity(new Intent(mContext, PerfectPersonalInfoAct.class).putExtra("id", bean.getId()));
        }
        // Screens that wait on login learn of it here, and onLoginStatus in this activity receives
        // it too.
        EventBus.getDefault().post(new EventBusWithStatus(true));
        finish();
    }

    @Override
    public void onLoginError(String error) {
        dismissLoadDialog();
        showToast(error);
    }

    @Override
    public void onFastLoginCodeSuccess(String result) {
        showToast(R.string.str_send_veri_code_success);
    }

    @Override
    public void onFastLoginCodeError(String error) {
        showToast(error);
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

    /**
     * QQ登录回调: 拿到openid后查是否注册过
     */
    private class QqLoginListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            JSONObject object = (JSONObject) o;
            // QQ supplies only the openid here, so nick, head image and union id are empty, and
            // sex defaults to "0".
            isRegister("0", object.optString("openid"), "", "", "0", "");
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Lets the QQ SDK read its login result from this activity result before the base class
        // handles it.
        Tencent.onActivityResultData(requestCode, resultCode, data, mQqListener);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterEventBus(this);
    }
}
