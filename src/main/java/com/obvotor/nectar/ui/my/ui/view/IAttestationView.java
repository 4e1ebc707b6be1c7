/*
 * Callbacks for an authentication lookup and an auth-image fetch, each with a bean on success and
 * a String on error; the interface does not extend BaseView.
 */
package com.obvotor.nectar.ui.my.ui.view;

import com.obvotor.nectar.data.bean.main.AuthenticationManBean;
import com.obvotor.nectar.data.bean.main.GetGoAuthImgB;

public interface IAttestationView {

    void onAuthenticationManSuccess(AuthenticationManBean result);
    void onAuthenticationManError(String erro);

    void onGetAuthImgSuccess(GetGoAuthImgB result);
    void onGetAuthImgError(String erro);
}
