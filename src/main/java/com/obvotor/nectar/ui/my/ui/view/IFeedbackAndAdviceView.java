/*
 * Callback pair for submitting a suggestion; the interface does not extend BaseView.
 */
package com.obvotor.nectar.ui.my.ui.view;

public interface IFeedbackAndAdviceView {
    void onAddSuggestionSuccess(String result);
    void onAddSuggestionError(String erro);
}
