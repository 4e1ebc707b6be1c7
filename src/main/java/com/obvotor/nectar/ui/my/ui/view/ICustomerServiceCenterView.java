/*
 * Callback pair for fetching questions: success delivers a List of GetQuestionsBean, failure a
 * String message.
 */
package com.obvotor.nectar.ui.my.ui.view;

import com.obvotor.nectar.data.bean.my.GetQuestionsBean;
import com.obvotor.nectar.ui.base.BaseView;

import java.util.List;

public interface ICustomerServiceCenterView extends BaseView {
    void onGetQuestionsSuccess(List<GetQuestionsBean> list);
    void onGetQuestionsError(String erro);
}
