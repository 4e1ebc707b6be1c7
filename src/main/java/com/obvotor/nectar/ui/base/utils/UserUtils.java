/*
 * Returns the id of the stored login record, or null when the login database holds no record.
 */
package com.obvotor.nectar.ui.base.utils;

import com.obvotor.nectar.db.LoginDbUtils;
import com.obvotor.nectar.db.model.LoginModel;

public class UserUtils {

    public static String getUserId(){
        LoginModel loginModel = LoginDbUtils.getInstance().query();
        if (loginModel != null)return loginModel.getId();
        return null;
    }

}
