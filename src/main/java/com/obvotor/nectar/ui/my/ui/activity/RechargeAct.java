/*
 * Confirms a chosen coin package and pays for it through either Alipay or WeChat. The package
 * arrives as a parcelable extra from RechargeCoinAct. Tapping the go button asks the presenter for
 * an order in the selected channel, and the presenter's success callback hands that order to the
 * matching SDK. Alipay results come back on a worker thread and are posted to mHandler. WeChat
 * results arrive as EventBus events, so the activity registers in onCreate and unregisters in
 * onDestroy. On success either path requests a balance refresh and then closes the screen.
 */
package com.obvotor.nectar.ui.my.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.demo.RechargeB;
import com.obvotor.nectar.data.bean.my.WxB;
import com.obvotor.nectar.ui.base.BaseActivity;
import com.obvotor.nectar.ui.my.ui.presenter.RechargePresenter;
import com.obvotor.nectar.ui.my.ui.view.IRechargeView;
import com.obvotor.nectar.view.CommonTitleBar;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeAct extends BaseActivity<RechargePresenter> implements IRechargeView {

    @BindView(R.id.ctb_title)
    CommonTitleBar ctbTitle;
    @BindView(R.id.tv_pay_content)
    TextView mTvPayContent;
    @BindView(R.id.cb_user_protocol)
    CheckBox cbUserProtocol;
    @BindView(R.id.iv_pay_ali)
    ImageView mIvPayAli;
    @BindView(R.id.iv_pay_wx)
    ImageView mIvPayWx;
    @BindView(R.id.tv_go)
    TextView mTvGo;

    /**
     * Selected package, read from the intent in initView. Its coin count goes into the order
     * request, and its money value goes into the labels.
     */
    private RechargeB mRechargeB;
    /**
     * Payment channel: "1" for Alipay, the default, and "0" for WeChat. These match the literal
     * channel argument that each presenter call passes.
     */
    private String type = "1";
    /**
     * WeChat handle, created in initData. It is used both to check that the app is installed and
     * to send the pay request.
     */
    IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventBus(this);
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.ll_root);
    }

    @Override
    protected RechargePresenter createPresenter() {
        return new RechargePresenter(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {
        ctbTitle.setIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The extra must be present. Both labels below call methods on it, so starting this screen
        // without it throws NullPointerException.
        mRechargeB = getIntent().getParcelableExtra(RechargeCoinAct.TAG);

        // For example, if getCoinNum returns 100 and getMoney returns 10, the label reads 100,
        // then the my_coin string, then "=￥10".
        mTvPayContent.setText(mRechargeB.getCoinNum() + getString(R.string.my_coin) + "=￥" + mRechargeB.getMoney());

        mTvGo.setText("确认并充值" + mRechargeB.getMoney() + "元");
    }

    @Override
    protected void initData() {

        // The same app id is used to create the handle and to register it with the WeChat SDK
        // before any pay request is sent.
        api = WXAPIFactory.createWXAPI(getApplicationContext(), "WX_APP_ID_PLACEHOLDER");
        api.registerApp("WX_APP_ID_PLACEHOLDER");
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void onGetUserBalanceSuccess(String msg) {

    }

    @Override
    public void onGetUserBalanceError(String msg) {
        showToast(msg);
    }


    @Override
    public void onPayWxSuccess(WxB wxB) {
        // The loading dialog was opened in onMTvGoClicked, and each order callback closes it
        // before acting.
        dismissLoadDialog();

        // Copies every field of the server's WeChat order into a PayReq. sendReq hands it to the
        // WeChat app, and the outcome comes back later through onPayResponse.
        PayReq request = new PayReq();
        request.appId = wxB.getAppid();
        request.partnerId = wxB.getPartnerid();
        request.prepayId= wxB.getPrepayid();
        request.packageValue = wxB.getPackageX();
        request.nonceStr= wxB.getNoncestr();
        request.timeStamp= wxB.getTimestamp();
        request.sign=wxB.getSign();

        api.sendReq(request);

    }

    @Override
    public void onPayWxError(String error) {
        dismissLoadDialog();
        showToast(error);
    }

    @Override
    public void onPayAliSuccess(String data) {
        dismissLoadDialog();

        final String orderInfo = data;

        // payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map is
        // posted to mHandler so the toasts and finish happen back on the main thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(RechargeAct.this);
                Map<String,String> result = alipay.payV2(orderInfo,true);

                Message msg = Message.obtain();
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    @Override
    public void onPayAliError(String error) {
        dismissLoadDialog();
        showToast(error);
    }

    //  支付宝返回内容
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){
        // Runs on the thread that built the Handler, which is the main thread because the field is
        // initialised with the activity. It reads resultStatus from the map that payV2 returned.
        public void handleMessage(Message msg) {
            Map<String,String> map = (Map<String, String>) msg.obj;
            String resultInfo = map.get("resultStatus");

            // "9000" takes the success branch and "6001" the cancel branch. Any other status,
            // including a missing key, falls through to the failure toast.
            if (TextUtils.equals(resultInfo, "9000")) {
                showToast("支付成功");
                mPresenter.getUserBalance(getDeviceId_2(), getToken(), getSecret());
                finish();
            } else if (TextUtils.equals(resultInfo, "6001")) {
                showToast("支付取消");
            } else {
                showToast("支付失败");
            }
        }
    };


    @Override
    public void onServerError(String error) {

    }

    // 微信返回 (type 5: WeChat pay command)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResponse(BaseResp baseResp) {
        // Events of any other type are ignored. errCode 0 and -2 mirror the Alipay success and
        // cancel branches, and every other code shows the failure toast.
        if (baseResp.getType() == 5) {
            switch (baseResp.errCode) {
                case 0:
                    showToast("支付成功");
                    mPresenter.getUserBalance(getDeviceId_2(), getToken(), getSecret());
                    finish();
                    break;
                case -2:
                    showToast("支付取消");
                    break;
                default:
                    showToast("支付失败");
                    break;
            }
        }
    }


    @OnClick(R.id.ll_pay_ali)
    public void onLlPayAliClicked() {
        // The choice is held only in type. The two icons are swapped to show which channel is
        // selected.
        type = "1";
        mIvPayAli.setImageResource(R.mipmap.ic_pay_cb);
        mIvPayWx.setImageResource(R.mipmap.ic_pay_cb_no);
    }

    @OnClick(R.id.ll_pay_wx)
    public void onLlPayWxClicked() {
        type = "0";
        mIvPayAli.setImageResource(R.mipmap.ic_pay_cb_no);
        mIvPayWx.setImageResource(R.mipmap.ic_pay_cb);
    }

    @OnClick(R.id.tv_go)
    public void onMTvGoClicked() {

        // Nothing is sent until the protocol box is checked; otherwise only a prompt toast
        // appears.
        if (cbUserProtocol.isChecked()) {

            showLoadDialog();

            if (TextUtils.equals(type, "1")) {

                // Only the coin count is sent, as a string, together with the channel. No amount
                // is passed from here.
                mPresenter.payAli(getDeviceId_2(), getToken(), getSecret(), String.valueOf(mRechargeB.getCoinNum()), "1");

            } else { // 微信

                if (api.isWXAppInstalled()) {
                    mPresenter.payWx(getDeviceId_2(), getToken(), getSecret(), String.valueOf(mRechargeB.getCoinNum()), "0");
                } else {
                    // No callback will arrive to close the dialog opened above, so it is closed
                    // here before the toast.
                    dismissLoadDialog();
                    showToast(R.string.no_install_wx);
                }
            }
        } else {
            showToast("请同意充值协议");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with registerEventBus in onCreate so payment events stop reaching a destroyed
        // activity.
        unRegisterEventBus(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.co_my_act_recharge_layout;
    }

    /**
     * tv_user_protocol is bound to both this handler and onViewClicked. The binding calls this one
     * first on every tap.
     */
    @OnClick(R.id.tv_user_protocol)
    public void onProtocolViewClicked(){
        showToast("暂无充值协议");
    }

    @OnClick(R.id.tv_user_protocol)
    public void onViewClicked() {

        // Flips the checkbox, so tapping the protocol text toggles agreement just as the box
        // itself does.
        if (cbUserProtocol.isChecked()) {
            cbUserProtocol.setChecked(false);
        } else {
            cbUserProtocol.setChecked(true);
        }

    }


}
