/*
 * Callback pair for a YueCoin detail request; success delivers a List of GetYueCoinDetailBean,
 * failure a String.
 */
package com.obvotor.nectar.ui.my.ui.view;

import com.obvotor.nectar.data.bean.my.GetYueCoinDetailBean;
import com.obvotor.nectar.ui.base.BaseView;

import java.util.List;

public interface IYueCoinDetailView extends BaseView {
    void onYueCoinDetailSuccess(List<GetYueCoinDetailBean> list);
    void onYueCoinDetailError(String error);
}
