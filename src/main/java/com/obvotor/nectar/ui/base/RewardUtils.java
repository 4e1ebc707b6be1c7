/*
 * Runs the reward (tip) flow for a list item through one shared singleton. getUserBalance stores
 * the target, the preset amount, the credentials and the list position in fields, then asks
 * RewardPresenter for the user's balance. The presenter's success callback opens a RewardDialog.
 * Confirming the dialog posts the amount to user/reward, and a successful reply is broadcast on
 * EventBus so the list can update that row. Every call overwrites the shared fields, so the dialog
 * and request always act on the most recent getUserBalance call.
 */
package com.obvotor.nectar.ui.base;

import android.content.Context;
import android.os.Bundle;

import com.obvotor.nectar.R;
import com.obvotor.nectar.data.event.EventBusWithListString;
import com.obvotor.nectar.net.NetConstants;
import com.obvotor.nectar.ui.base.utils.ToastUtils;
import com.obvotor.nectar.utils.GsonUtils;
import com.obvotor.nectar.utils.L;
import com.obvotor.nectar.view.dialog.RewardDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类名：打赏帮助类
 * 描述: 用于帖 评 回列表打赏使用
 */
public class RewardUtils implements IRewardView {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile RewardUtils instance;
    private Context mContext;
    private RewardPresenter mPresenter;
    private List<String> mDatas = new ArrayList<>();
    private int mCoin;//打赏金额
    private String mDeviceId;
    private String mToken;
    private String mSecret;
    private String mId;
    private int position;
    /**
     * mType picks the dialog title text and is sent as the request's type parameter; mType2 is
     * only carried into the success event.
     */
    private int mType;
    private int mType2;
    private String mHeadImg;//打赏图片
    private String mNickName;//打赏名称
    /**
     * Set each time a dialog opens: true when it was opened with a preset amount (mode 1). It is
     * read again when the dialog is confirmed.
     */
    private boolean isFirst = false;

    private RewardUtils() {
        initPresenter();
    }

    private void initPresenter() {
        mPresenter = new RewardPresenter(this);
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static RewardUtils getInstance() {
        if (instance == null) {
            synchronized (RewardUtils.class) {
                if (instance == null) {
                    instance = new RewardUtils();
                }
            }
        }
        return instance;
    }

    /**
     * This overload resets mType2 to 0, so a type2 left over from an earlier call is not carried
     * into this reward's event.
     */
    public void getUserBalance(Context context, int coin, String id, String headImg, String nickName, String deviceId, String token, String secret, int type, int position) {
        this.mContext = context;
        this.mCoin = coin;
        this.mId = id;
        this.mHeadImg = headImg;
        this.mNickName = nickName;
        this.mDeviceId = deviceId;
        this.mToken = token;
        this.mSecret = secret;
        this.mType = type;
        this.mType2 = 0;
        this.position = position;
        // position goes through the presenter and comes back in the callback, which ties the
        // balance to the list row that asked for it.
        mPresenter.getUserBalance(mDeviceId, mToken, mSecret, position);
    }

    public void getUserBalance(Context context, int coin, String id, String headImg, String nickName, String deviceId, String token, String secret, int type, int type2, int position) {
        this.mContext = context;
        this.mCoin = coin;
        this.mId = id;
        this.mHeadImg = headImg;
        this.mNickName = nickName;
        this.mDeviceId = deviceId;
        this.mToken = token;
        this.mSecret = secret;
        this.mType = type;
        this.mType2 = type2;
        this.position = position;
        mPresenter.getUserBalance(mDeviceId, mToken, mSecret, position);
    }

    @Override
    public void onGetUserBalanceSuccess(String balance, int position) {
        // The balance is parsed as a double and truncated, so "12.9" becomes "12". That integer
        // string is both shown in the dialog and used for the limit check on confirm.
        String balances = String.valueOf((int) Double.parseDouble(balance));
        // A positive preset amount opens the dialog in mode 1 with that amount filled in; zero or
        // less opens mode 0.
        if (mCoin > 0) {
            showRewardDialog(balances, position, 1);
        } else {
            showRewardDialog(balances, position, 0);
        }
    }

    @Override
    public void onGetUserBalanceError(String msg) {
        ToastUtils.getInstance().showToast(mContext, msg);
    }

    /**
     * Reward results come back through reward()'s own HTTP callback, not through the presenter, so
     * these two callbacks do nothing.
     */
    @Override
    public void onRewardSuccess(List<String> list) {
    }

    @Override
    public void onRewardError(String msg) {
    }

    /**
     * id is sent as the deviceId header and fid is the rewarded item. coin is the raw text from
     * the dialog, which has already been checked to parse as an int.
     */
    private void reward(String id, String token, String secret, final String coin, String fid, final int type, final int position, final boolean isFirst) {
        OkHttpUtils.post().url(NetConstants.BASE_URL + "user/reward")
                .addHeader("deviceId", id)
                .addHeader("token", token)
                .addHeader("secret", secret)
                .addParams("coin", coin)
                .addParams("fid", fid)
                .addParams("type", String.valueOf(type))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        L.e("http", String.valueOf(e));
                        ToastUtils.getInstance().showToast(mContext, "打赏失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            L.e("http", response);
                            // Only the success flag is read first. The full RewardSuccessBean is
                            // parsed only when it is true, and a null or unsuccessful bean ends
                            // the handler without a message.
                            boolean success = new JSONObject(response).getBoolean("success");
                            if (success) {
                                RewardSuccessBean bean = GsonUtils.gsonToBean(response, RewardSuccessBean.class);
                                if (bean == null || !bean.isSuccess()) return;
                                ToastUtils.getInstance().showToast(mContext, "打赏成功");
                                // Integer.parseInt cannot fail here because OnRewardClick already
                                // parsed the same text. The event carries the type, row, amount,
                                // returned list, preset flag and mType2.
                                EventBus.getDefault().post(new EventBusWithListString(type, position, Integer.parseInt(coin), bean.getData(), isFirst, mType2));
                            } else {
                                // On failure the server's message is shown; if the body does not
                                // map to CommonFailBean, no message is shown.
                                CommonFailBean commonFailBean = GsonUtils.gsonToBean(response, CommonFailBean.class);
                                if (commonFailBean != null) {
                                    ToastUtils.getInstance().showToast(mContext, commonFailBean.getMessage());
                                }
                            }
                        } catch (JSONException e) {
                            // A reply without a readable success field is only logged; the user
                            // sees no toast.
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void showRewardDialog(final String balance, final int position, int type) {
        RewardDialog rewardDialog = new RewardDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("RewardDialog", type);
        isFirst = type == 1;
        if (type == 1) {
            bundle.putString("coin", String.valueOf(mCoin));
        }
        bundle.putString("HeadImg", mHeadImg);
        // mType 1 means a post reward, so the title is prefixed as a reward for that user's post;
        // otherwise it shows only the nickname.
        if (mType == 1) {
            bundle.putString("nick", "给" + mNickName + "的帖子打赏");
        } else {
            bundle.putString("nick", mNickName);
        }
        bundle.putString("balance", balance);
        rewardDialog.setArguments(bundle);
        rewardDialog.setOnBtnClickListener(new RewardDialog.OnRewardClickListener() {
            @Override
            public void OnRewardClick(String scro) {
                // Input that is not an integer is dropped: the method returns with no request and
                // no message.
                int coin;
                try {
                    coin = Integer.parseInt(scro);
                } catch (NumberFormatException e) {
                    return;
                }
                // Compared with the truncated balance: with balance "12", 13 shows the
                // not-enough-balance toast and 12 goes on to send.
                if (coin > Integer.parseInt(balance)) {
                    ToastUtils.getInstance().showToast(mContext, mContext.getResources().getString(R.string.str_balance_no));
                } else {
                    reward(mDeviceId, mToken, mSecret, scro, mId, mType, position, isFirst);//mType:1帖子打赏 0:评回打赏
                }
            }
        });
        // mContext must be a BaseActivity, or this cast throws ClassCastException.
        rewardDialog.show(((BaseActivity) mContext).getSupportFragmentManager(), "RewardDialog");
    }

}
