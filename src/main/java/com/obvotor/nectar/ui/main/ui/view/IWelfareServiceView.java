/*
 * Callbacks for the welfare service page. Two dynamic lists, one fetched by circle id and one from
 * circle dynamics, each come with a current position. A welfare image bean arrives on its own, and
 * a follow result returns the user id, message, a View and a position. Every success method has a
 * matching error callback that carries only a message.
 */
package com.obvotor.nectar.ui.main.ui.view;

import android.view.View;

import com.obvotor.nectar.data.bean.discover.GetSelectedBean;
import com.obvotor.nectar.data.bean.main.GetFlsImgBean;
import com.obvotor.nectar.ui.base.BaseView;

import java.util.List;

/**
 * 福利服务页面
 */
public interface IWelfareServiceView extends BaseView {
    void onGetDynamicByCircleIdSuccess(List<GetSelectedBean> getDynamicByCircleIdBeans, int currentPos);
    void onGetDynamicByCircleIdError(String message);
    void onGetCircleDynamicsSuccess(List<GetSelectedBean> getCircleDynamicsBeans, int currentPos);
    void onGetCircleDynamicsError(String message);
    void onGetFlsImgSuccess(GetFlsImgBean getFlsImgBeans);
    void onGetFlsImgError(String message);

    void onAddFansSuccess(String userId, String msg, View queryView, int currentPos);
    void onAddFansError(String message);
}
