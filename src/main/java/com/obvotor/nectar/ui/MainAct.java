/*
 * Hosts the app's main tab screen: a RadioGroup switches four lazily created fragments inside one
 * container, and a separate publish button opens a bottom menu for posting. For logged-in users,
 * onStart connects the RongCloud IM client with a cached token or asks MainPresenter for one, and
 * onGetTokenSuccess caches it and connects. Incoming IM messages are reposted on EventBus and
 * handled by updateNews, which shows an unread dot when the message tab is not visible. onDestroy
 * adds the session time to a stored online total and disconnects.
 */
package com.obvotor.nectar.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvotor.nectar.R;
import com.obvotor.nectar.ui.base.BaseActivity;
import com.obvotor.nectar.ui.discover.DiscoverFragment;
import com.obvotor.nectar.ui.main.IndexFragment;
import com.obvotor.nectar.ui.main.ui.activity.DynamicPublishAct;
import com.obvotor.nectar.ui.msg.MsgFragment;
import com.obvotor.nectar.ui.my.MyFragment;
import com.obvotor.nectar.ui.my.ui.activity.UploadIDPhotoAct;
import com.obvotor.nectar.ui.my.ui.activity.login.LoginAct;
import com.obvotor.nectar.ui.persenter.MainPresenter;
import com.obvotor.nectar.ui.view.IMainView;
import com.obvotor.nectar.utils.L;
import com.obvotor.nectar.utils.SPUtils;
import com.obvotor.nectar.utils.StatusBarUtil;
import com.obvotor.nectar.view.dialog.BottomShareMenuDialog;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainAct extends BaseActivity<MainPresenter> implements IMainView, RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.rb_main)
    RadioButton rbMain;
    @BindView(R.id.rb_goddess)
    RadioButton rbGoddess;
    @BindView(R.id.rb_publish)
    ImageView rbPublish;
    @BindView(R.id.rb_msg)
    RadioButton rbMsg;
    @BindView(R.id.rb_my)
    RadioButton rbMy;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.ll_root)
    RelativeLayout llRoot;
    /**
     * Unread-message dot, shown by updateNews and hidden again when the message tab is selected.
     */
    @BindView(R.id.tv_oval)
    TextView mTvOval;
    private FragmentManager mFragmentManager;
    /**
     * Each tab fragment is created on first selection and afterwards only shown or hidden, so it
     * keeps its state across tab switches.
     */
    private IndexFragment mIndexFragment;
    private DiscoverFragment mDiscoverFragment;
    private MyFragment mMyFragment;
    /**
     * 返回键时间标志
     */
    private long exitTime = 0;


    /**
     * Set once when the class is first loaded and shared by every instance; onDestroy measures the
     * session length from this value.
     */
    public  static long CURRENT_TIME = System.currentTimeMillis();
    private MsgFragment mMsgFragment;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.ll_root);
    }


    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.act_main_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registering here lets updateNews receive Message events; onDestroy unregisters.
        registerEventBus(this);
    }

    @Override
    protected void initView() {
        mFragmentManager = getSupportFragmentManager();
        radioGroup.setOnCheckedChangeListener(this);
        // Checking the first tab fires onCheckedChanged, which adds the index fragment, so
        // mFragmentManager and the listener must both be set before this line or nothing would be
        // shown.
        rbMain.setChecked(true);
    }

    @Override
    protected void initData() {
        handlePermissions();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        // The JELLY_BEAN check is implied by the M check, so the block runs only on API 23 and
        // above, where the light status bar flag exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }


    /**
     * Asks for storage, phone state, network state and camera permissions together; a denial only
     * shows a toast naming the refused permissions.
     */
    private void handlePermissions() {
        String[] permissions;
        permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.CAMERA
        };
        Acp.getInstance(this).request((new AcpOptions.Builder()).setPermissions(permissions).build(), new AcpListener() {
            public void onGranted() {
            }

            public void onDenied(List<String> permissions) {
                MainAct.this.showToast(permissions.toString() + "权限拒绝");
            }
        });
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        // Everything already added is hidden first, then the chosen tab is added on first use or
        // shown again; all steps commit as one transaction.
        hideAllFragment(fragmentTransaction, checkedId);
        switch (checkedId) {
            case R.id.rb_main:
                if (mIndexFragment == null) {
                    mIndexFragment = new IndexFragment();
                    fragmentTransaction.add(R.id.fl_container, mIndexFragment);
                } else {
                    fragmentTransaction.show(mIndexFragment);
                }
                break;
            case R.id.rb_goddess:
                if (mDiscoverFragment == null) {
                    mDiscoverFragment = new DiscoverFragment();
                    fragmentTransaction.add(R.id.fl_container, mDiscoverFragment);
                } else {
                    fragmentTransaction.show(mDiscoverFragment);
                }
                break;
            case R.id.rb_msg:
                // Opening the message tab clears the unread dot.
                mTvOval.setVisibility(View.GONE);
                if (mMsgFragment == null) {
                    mMsgFragment = new MsgFragment();
                    fragmentTransaction.add(R.id.fl_container, mMsgFragment);
                } else {
                    fragmentTransaction.show(mMsgFragment);
                }
                break;
            case R.id.rb_my:
                if (mMyFragment == null) {
                    mMyFragment = new MyFragment();
                    fragmentTransaction.add(R.id.fl_container, mMyFragment);
                } else {
                    fragmentTransaction.show(mMyFragment);
                }
                break;
            default:
                break;
        }
        fragmentTransaction.commit();
    }


    private void showPublishDialog() {
        // Inflated against llRoot with attach false so layout params resolve without adding the
        // menu to the screen.
        View mMenuView = LayoutInflater.from(this).inflate(R.layout.dialog_bottom_publish_menu, llRoot, false);
        TextView tv_image_and_text = mMenuView.findViewById(R.id.tv_image_and_text);
        TextView tv_pay_image_and_text = mMenuView.findViewById(R.id.tv_pay_image_and_text);
        TextView tv_id_image = mMenuView.findViewById(R.id.tv_id_image);
        ImageView iv_cancel = mMenuView.findViewById(R.id.iv_cancel);
        BottomShareMenuDialog dialog = new BottomShareMenuDialog(this, mMenuView, true, true);
        dialog.show();
        // Listeners are attached after show; each option dismisses the dialog before acting.
        initClickListener(dialog, tv_image_and_text, tv_pay_image_and_text, tv_id_image, iv_cancel);
    }

    private void initClickListener(final BottomShareMenuDialog dialog, TextView tv_image_and_text, TextView tv_pay_image_and_text, TextView tv_id_image, ImageView iv_cancel) {
        tv_image_and_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissMenuDialog(dialog);
                Intent i = new Intent(mContext,DynamicPublishAct.class);
                // The extra value "0" here and "1" in the next listener are the only difference
                // between the two publish entries.
                i.putExtra("intent_from_tag","0");
                startActivity(i);
            }
        });
        tv_pay_image_and_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissMenuDialog(dialog);
                Intent i = new Intent(mContext,DynamicPublishAct.class);
                i.putExtra("intent_from_tag","1");
                startActivity(i);

            }
        });
        tv_id_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissMenuDialog(dialog);
                // Uploading an ID photo requires a login; a guest is sent to LoginAct instead.
                if (isLogin()) {
                    startActivity(new Intent(mContext, UploadIDPhotoAct.class));
                } else {
                    startActivity(new Intent(mContext, LoginAct.class));
                }

            }
        });

        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissMenuDialog(dialog);
            }
        });
    }

    private void dismissMenuDialog(BottomShareMenuDialog dialog) {
        // Guarded so a dialog already dismissed is not dismissed again.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 隐藏Fragment
     *
     * @param fragmentTransaction
     */
    private void hideAllFragment(FragmentTransaction fragmentTransaction, int id) {
        // When id is rb_publish no fragment is hidden, so the current tab stays visible.
        if (id != R.id.rb_publish) {
            if (mIndexFragment != null) {
                fragmentTransaction.hide(mIndexFragment);
            }
            if (mDiscoverFragment != null) {
                fragmentTransaction.hide(mDiscoverFragment);
            }
            if (mMsgFragment != null) {
                fragmentTransaction.hide(mMsgFragment);
            }
            if (mMyFragment != null) {
                fragmentTransaction.hide(mMyFragment);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: a first back press at 10000 ms shows the exit toast and stores 10000; a
            // second press at 11500 ms is within 2000 ms and finishes, while one at 12500 ms shows
            // the toast again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                showToast(getResources().getString(R.string.str_exit_app));
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Back key downs are always consumed, so the default back handling never runs for
            // them.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * The progress and server error callbacks from IMainView do nothing on this screen.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void onServerError(String msg) {

    }


    @OnClick(R.id.rb_publish)
    public void onViewClicked() {
        // Publishing requires a login; a guest is sent to LoginAct instead of seeing the menu.
        if (isLogin()) {
            showPublishDialog();
        } else {
            startActivity(new Intent(mContext, LoginAct.class));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so returning to the screen reconnects; a cached token is used
        // directly, otherwise the presenter fetches one and onGetTokenSuccess connects.
        if (isLogin()) {
            String rongToken = SPUtils.getInstance().getString("sp_rongcloud_token");
            if (TextUtils.isEmpty(rongToken)) {
                mPresenter.getToken(getDeviceId_2(), getToken(), getSecret(), getUserId_2(), getName(), getPortraitUri());
            } else {
                connectServer(rongToken);
            }
        }
    }

    private void connectServer(String rongToken) {
        L.e("connectServer");
        RongIMClient.connect(rongToken, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                L.e("onTokenIncorrect");
            }

            @Override
            public void onSuccess(String s) {
                L.e("RONG_onSuccess" + s);
                // The receive listener is installed only after a successful connect.
                RongIMClient.setOnReceiveMessageListener(receiveMessageListener);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                L.e("onTokenIncorrect" + errorCode);
                // Any connect error requests a fresh token, whose success saves it and calls
                // connectServer again.
                mPresenter.getToken(getDeviceId_2(), getToken(), getSecret(), getUserId_2(), getName(), getPortraitUri());
            }
        });
    }

    /**
     * Logs the encoded content as text and reposts the Message on EventBus, where updateNews picks
     * it up on the main thread.
     */
    private RongIMClient.OnReceiveMessageListener receiveMessageListener = new RongIMClient.OnReceiveMessageListener() {
        @Override
        public boolean onReceived(Message message, int i) {
            byte[] response = message.getContent().encode();
            L.e("msg" + new String(response));
            EventBus.getDefault().post(message);
            return false;
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateNews(Message message) {
        // UI updates must run on MainThread
        if (mMsgFragment == null || mMsgFragment.isHidden()) {
            mTvOval.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetTokenSuccess(String token) {
        // The token is cached first, so the next onStart connects without asking the presenter.
        SPUtils.getInstance().put("sp_rongcloud_token", token);
        connectServer(token);
    }

    @Override
    public void onGetTokenError(String msg) {
        showToast(msg);
    }

    /**
     * ID update results are ignored on this screen.
     */
    @Override
    public void onUpdateIDError(String msg) {

    }

    @Override
    public void onUpdateIDSuccess(String msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        unRegisterEventBus(this);
        L.d("onDestroy");
        if (isLogin()) {
            // Example: a stored total of 60000 ms and 30000 ms elapsed since CURRENT_TIME give
            // 90000 ms saved back.
            long onlineTime = SPUtils.getInstance().getLong("online_time", 0L);
            onlineTime += (System.currentTimeMillis() - CURRENT_TIME);
            SPUtils.getInstance().put("online_time", onlineTime);

            // Disconnects only for logged-in users, matching onStart, which connects only then.
            RongIMClient.getInstance().disconnect();
        }
    }

    /**
     * Left empty, so nothing is written to the persistable bundle and the superclass version is
     * not called.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState, PersistableBundle outPersistentState) {
    }
}
