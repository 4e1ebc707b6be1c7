/*
 * Callbacks for a user-options fetch: the bean on success, a message on failure.
 */
package com.obvotor.nectar.wxapi.view;

import com.obvotor.nectar.data.bean.my.GetUserOptionsBean;

public interface ISplashView {
    void onGetUserOptionsSuccess(GetUserOptionsBean getUserOptionsBean);

    void onGetUserOptionsFailed(String msg);
}
