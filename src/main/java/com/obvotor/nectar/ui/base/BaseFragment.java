/*
 * Base for fragments built on LazyLoadFragment. It creates the presenter in onCreate, inflates and
 * binds the layout once into the inherited rootView, and calls loadData the first time the
 * fragment becomes visible to the user. The host must be a BaseActivity, because showToast and the
 * user getters cast mContext, which onAttach sets, to that class. Login getters query LoginDbUtils
 * directly or through the host. onDestroy releases the binding, the presenter and the cached view.
 */
package com.obvotor.nectar.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obvotor.nectar.R;
import com.obvotor.nectar.db.LoginDbUtils;
import com.obvotor.nectar.db.model.LoginModel;
import com.obvotor.nectar.utils.DeviceUtils;
import com.obvotor.nectar.view.dialog.ObvoTorProgressDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment<T extends BasePresenter> extends LazyLoadFragment {
    protected Context mContext;
    public T mPresenter;
    private Unbinder mUnbinder;
    private ObvoTorProgressDialog progressDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated and bound only once, so initView and initData run once per view
        // even if the fragment's view is requested again.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutResId(), container, false);
            mUnbinder = ButterKnife.bind(this, rootView);
            initView(rootView);
            initData();

        } else {
            // A reused view may still be attached to its old container, and a view can have only
            // one parent, so it is detached before being returned.
            ViewGroup vp = (ViewGroup) rootView.getParent();
            if (vp != null) {
                vp.removeView(rootView);
            }
        }
        return rootView;
    }

    /**
     * Delegates to the host BaseActivity, so toasts from fragments share its cancel-previous
     * behaviour.
     */
    public void showToast(Object obj) {
        ((BaseActivity)mContext).showToast(obj);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    private View getStateViewRoot() {
        return rootView;
    }

    public abstract int getLayoutResId();

    protected abstract T createPresenter();

    protected void initView(View view) {

    }

    protected abstract void initData();

    public abstract void loadData();

    /**
     * 只会在第一次执行
     */
    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        loadData();//在展示的时候，请求数据
    }

    /**
     * Starts an activity chosen by its fully qualified class name, with two string extras. If the
     * class is not found, the error is printed and nothing is started.
     */
    public void intentToForName(Context context, String name, String key1, String value1, String key2, String value2) {
        try {
            Class<?> forName = Class.forName(name);
            Intent intent = new Intent(context, forName);
            Bundle bundle = new Bundle();
            bundle.putString(key1, value1);
            bundle.putString(key2, value2);
            intent.putExtras(bundle);
            startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }

        // The presenter is detached and dropped and rootView is cleared, so any later onCreateView
        // inflates a fresh view.
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        if (rootView != null) {//回收rootView显示空间
            rootView = null;
        }
    }

    /**
     * eventBus注册
     */
    public void registerEventBus(Object object) {
        // Unlike the BaseActivity version, exceptions from EventBus are not caught here.
        if (!isEventBusRegistered(object)) {
            EventBus.getDefault().register(object);
        }
    }

    /**
     * eventBus注销
     */
    public void unRegisterEventBus(Object object) {
        if (isEventBusRegistered(object)) {
            EventBus.getDefault().unregister(object);
        }
    }

    /**
     * eventBus是否注册
     */
    public boolean isEventBusRegistered(Object subscriber) {
        return EventBus.getDefault().isRegistered(subscriber);
    }

    public String getDeviceId() {
        return DeviceUtils.getUniqDeviceId(getActivity());
    }

    public String getToken(){
        LoginModel loginModels = LoginDbUtils.getInstance().query();
        // The token and the secret are null when there is no login record, and isLogin below
        // requires both to be non-empty.
        String token = null;
        if (loginModels != null) {
            token = loginModels.getToken();
        }
        return token;
    }

    public String getSecret(){
        LoginModel loginModels = LoginDbUtils.getInstance().query();
        String secret = null;
        if (loginModels != null) {
            secret = loginModels.getSecret();
        }
        return secret;
    }

    public String getUserId() {
        // These three delegate to the host BaseActivity, so they return "" rather than null when
        // there is no login record.
        return ((BaseActivity<?>)mContext).getUserId_2();
    }

    public String getName() {
        return ((BaseActivity<?>)mContext).getName();

    }
    public String getPortraitUri() {
        return ((BaseActivity<?>)mContext).getPortraitUri();
    }

    public boolean getAuth() {
        boolean isAuthenMan = false;
        LoginModel loginModel = LoginDbUtils.getInstance().query();
        if (loginModel != null) {
            isAuthenMan = loginModel.getIsAuthenMan();
        }
        return isAuthenMan;
    }

    /**
     * 展示圈圈
     */
    public void showLoadDialog() {
        if (progressDialog == null) {
            progressDialog = new ObvoTorProgressDialog(getActivity(), R.style.MijiCustomDialog);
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
        return !TextUtils.isEmpty(getToken()) && !TextUtils.isEmpty(getSecret());
    }

    public boolean isAuthenMan() {
        LoginModel loginModel = LoginDbUtils.getInstance().query();
        if (loginModel != null) {
            return loginModel.getIsAuthenMan();
        }
        return false;
    }
}
