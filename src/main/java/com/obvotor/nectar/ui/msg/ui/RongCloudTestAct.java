/*
 * Test screen that sends one fixed message through RongCloudTestPresenter. The send button builds
 * a map of message fields and passes it to the presenter along with the device id, token and
 * secret. The presenter reports back through onSendMessageSuccess or onSendMessageError, and
 * either result is shown as a toast.
 */
package com.obvotor.nectar.ui.msg.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvotor.nectar.R;
import com.obvotor.nectar.ui.base.BaseActivity;
import com.obvotor.nectar.ui.base.utils.ToastUtils;
import com.obvotor.nectar.ui.msg.ui.presenter.RongCloudTestPresenter;
import com.obvotor.nectar.ui.msg.ui.view.IRongCloudTestView;

import java.util.HashMap;
import java.util.Map;

public class RongCloudTestAct extends BaseActivity<RongCloudTestPresenter> implements IRongCloudTestView {
    @BindView(R.id.btn_connect)
    Button btnConnect;
    @BindView(R.id.btn_send_msg)
    Button btnSendMsg;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.ll_root);
    }

    @Override
    protected RongCloudTestPresenter createPresenter() {
        return new RongCloudTestPresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.co_msg_act_rong_cloud_test_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        btnConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        btnSendMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendMsg();
            }
        });
    }

    private void sendMsg() {
        // The device id, token and secret come from inherited getters on every send, so the map
        // holds only message fields.
        mPresenter.sendMessage(getDeviceId_2(), getToken(),getSecret(), getMsg());
    }

    private Map<String, String> getMsg() {
        // A new map is built on each call, and every value is a string. Type is "0", objectName is
        // "TxtMsg", pushData is an empty string and both user ids are fixed, so every send goes
        // between the same two accounts.
        Map<String, String> map = new HashMap<>();
        map.put("content", "融云测试内容");
        map.put("fromUserId", "8b26b807b7564ccdb2c51d62c2bdebe1");
        map.put("toUserId", "c397fadff1814ecd90f27583b8205823");
        map.put("pushContent", "融云测试标题");
        map.put("pushData", "");
        map.put("type", "0");
        map.put("objectName", "TxtMsg");
        return map;
    }

    @Override
    public void onSendMessageSuccess(String message) {
        // Success shows a local string resource and ignores the message passed in; the error path
        // shows its message unchanged.
        ToastUtils.getInstance().showToast(this, getResources().getString(R.string.co_msg_btn_send_msg_success));
    }

    @Override
    public void onSendMessageError(String message) {
        ToastUtils.getInstance().showToast(this, message);
    }

}
