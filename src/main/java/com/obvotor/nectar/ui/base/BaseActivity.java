/*
 * Common base for the app's activities. In onCreate it creates the presenter, sets and binds the
 * layout with ButterKnife, styles the status bar, and then calls the subclass hooks initView and
 * initData, in that order. It also reports resume and pause to Umeng analytics and releases the
 * bindings and the presenter on destroy. The helpers it offers are shared by subclasses and by
 * BaseFragment, which casts its host to this class. Every login getter queries LoginDbUtils on
 * each call; nothing is cached here.
 */
package com.obvotor.nectar.ui.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obvotor.nectar.R;
import com.obvotor.nectar.db.LoginDbUtils;
import com.obvotor.nectar.db.model.LoginModel;
import com.obvotor.nectar.utils.DeviceUtils;
import com.obvotor.nectar.utils.StatusBarUtil;
import com.obvotor.nectar.view.dialog.ObvoTorProgressDialog;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity{
    protected Context mContext;
    public T mPresenter;
    private Unbinder mUnbinder;
    private ObvoTorProgressDialog progressDialog;
    private Toast toast;
    private boolean isShareWxFriends;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The presenter exists before the layout and the init hooks run, so initView and initData
        // may use it; a subclass may return null.
        mPresenter = createPresenter();
        int layout = getLayoutResId();
        // This goes through the overridden setContentView below, which binds the ButterKnife views
        // before initView runs.
        setContentView(layout);
        setStatusBar();
        initView();
        initData();
    }

    protected void setStatusBar() {
        // On API 23 and up the status bar is white with dark icons. Below that, dark status bar
        // icons are unavailable, so a pink bar is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setColor(this, Color.WHITE, 0);
        } else {
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.my_pink), 0);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView(int) call, including one made by a subclass, binds again and
        // replaces the stored Unbinder.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public Resources getResources() {
        // Every lookup resets the configuration to defaults before returning, so the font scale
        // and similar user settings do not affect resources loaded through this activity.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    public abstract int getLayoutResId();

    protected abstract T createPresenter();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onStart() {
        super.onStart();

    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoadDialog();
        // Either may be absent: the binding exists only if setContentView(int) ran, and
        // createPresenter may return null.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    /**
     * eventBus注册
     */
    public void registerEventBus(Object object) {
        try {
            // EventBus rejects registering the same subscriber twice, so this check makes repeated
            // calls harmless; any other exception is printed instead of thrown.
            if (!isEventBusRegistered(object)) {
                EventBus.getDefault().register(object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * eventBus注销
     */
    public void unRegisterEventBus(Object object) {
        try {
            if (isEventBusRegistered(object)) {
                EventBus.getDefault().unregister(object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * eventBus是否注册
     */
    public boolean isEventBusRegistered(Object subscriber) {
        return EventBus.getDefault().isRegistered(subscriber);
    }

    public String getDeviceId_2() {
        return DeviceUtils.getUniqDeviceId(this);
    }

    public String getToken(){
        // Each of these getters returns null when there is no stored login record.
        LoginModel loginModels = LoginDbUtils.getInstance().query();
        if (loginModels != null) {
            return loginModels.getToken();
        }
        return null;
    }
    public String getMobile(){
        LoginModel loginModels = LoginDbUtils.getInstance().query();
        if (loginModels != null) {
            return loginModels.getMobile();
        }
        return null;
    }
    public String getSecret(){
        LoginModel loginModels = LoginDbUtils.getInstance().query();
        if (loginModels != null) {
            return loginModels.getSecret();
        }
        return null;
    }
    public String getId(){
        LoginModel loginModels = LoginDbUtils.getInstance().query();
        if (loginModels != null) {
            return loginModels.getId();
        }
        return null;
    }

    /**
     * 展示圈圈
     */
    public void showLoadDialog() {
        if (progressDialog == null) {
            progressDialog = new ObvoTorProgressDialog(mContext, R.style.MijiCustomDialog);
        }
        progressDialog.show();
    }

    /**
     * 销毁圈圈
     */
    public void dismissLoadDialog() {
        if (isShowLoadDialog()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 是否展示圈圈
     */
    public boolean isShowLoadDialog() {
        return progressDialog != null && progressDialog.isShowing();
    }

    public boolean isLogin() {
        String token = getToken();
        // Logged in means both the token and the secret are non-empty; a null or "" in either one
        // gives false.
        return !TextUtils.isEmpty(token) && !TextUtils.isEmpty(getSecret());
    }

    public String getHeadimg() {
        LoginModel loginModel = LoginDbUtils.getInstance().query();
        if (loginModel != null) {
            return loginModel.getHeadimg();
        }
        return null;
    }

    public String getNick() {
        LoginModel loginModel = LoginDbUtils.getInstance().query();
        if (loginModel != null) {
            return loginModel.getNick();
        }
        return null;
    }

    public boolean isAuthenMan() {
        LoginModel loginModel = LoginDbUtils.getInstance().query();
        if (loginModel != null) {
            return loginModel.getIsAuthenMan();
        }
        return false;
    }

    @SuppressLint("ShowToast")
    public void showToast(Object obj) {
        if (toast != null) {//toast不为空时，当次toast取消显示
            toast.cancel();//取消显示后 控件toast
            toast = null;
        }
        // A CharSequence is shown as text and an Integer is used as a string resource id. Any
        // other type, or null, shows nothing but still cancels the previous toast.
        if (obj instanceof CharSequence) {
            toast = Toast.makeText(getApplicationContext(), (CharSequence) obj, Toast.LENGTH_SHORT);
        } else if (obj instanceof Integer) {
            toast = Toast.makeText(getApplicationContext(), (int) obj, Toast.LENGTH_SHORT);
        }
        if (toast != null) toast.show();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // This acts only when the finger lifts. If focus is in an EditText and the touch landed
        // outside it, the soft keyboard is hidden; the event is then dispatched normally in every
        // case.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            // Bounds are in window coordinates. For example, an EditText at (0, 100) sized 300x50
            // spans y 100 to 150, so a tap at y = 200 returns true and hides the keyboard. A touch
            // exactly on an edge counts as outside.
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        // The keyboard is never hidden when focus is on anything other than an EditText.
        return false;
    }

    public String getUserId_2() {
        // Unlike getId, this returns "" when there is no login record. BaseFragment's getUserId,
        // getName and getPortraitUri delegate to these three methods.
        String userId = "";
        LoginModel loginModel = LoginDbUtils.getInstance().query();
        if (loginModel != null) {
            userId = loginModel.getId();
        }
        return userId;
    }

    public String getName() {
        String name = "";
        LoginModel loginModel = LoginDbUtils.getInstance().query();
        if (loginModel != null) {
            name = loginModel.getNick();
        }
        return name;
    }

    public String getPortraitUri() {
        String portraitUri = "";
        LoginModel loginModel = LoginDbUtils.getInstance().query();
        if (loginModel != null) {
            portraitUri = loginModel.getHeadimg();
        }
        return portraitUri;
    }

    /**
     * The default returns null; subclasses override it to return their root view.
     */
    protected View injectTarget() {
        return null;
    }
}
