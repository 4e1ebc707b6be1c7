/*
 * Callbacks for the selected evaluations fragment. The by-day evaluation list comes with a current
 * position, while the general evaluation list arrives alone, and each request has an error
 * callback that carries only a message.
 */
package com.obvotor.nectar.ui.main.ui.view;

import com.obvotor.nectar.data.bean.main.GetEvaluationsBean;
import com.obvotor.nectar.data.bean.main.GetEvaluationsByDayBean;
import com.obvotor.nectar.ui.base.BaseView;

import java.util.List;

/**
 * 测评精选Fragment
 */
public interface ISelectedEvaluationView extends BaseView{
    void onGetEvaluationsByDaySuccess(List<GetEvaluationsByDayBean>getEvaluationsByDayBeans, int currentPos);
    void onGetEvaluationsByDayError(String message);
    void onGetEvaluationsSuccess(List<GetEvaluationsBean> getEvaluationsBeans);
    void onGetEvaluationsError(String message);
}
