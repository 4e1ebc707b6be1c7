/*
 * Callbacks reporting the string result of submitting a report, or its error.
 */
package com.obvotor.nectar.ui.main.ui.view;

import com.obvotor.nectar.ui.base.BaseView;

/**
 * 举报页面
 */
public interface IReportView extends BaseView {
    void onReportSuccess(String getReportBeans);
    void onReportError(String message);
}
