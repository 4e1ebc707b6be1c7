/*
 * Callbacks for the evaluation detail screen, arranged as success/error pairs. One pair delivers
 * the evaluation bean. The others report string results for commenting, following and unfollowing,
 * liking, blocking, and adding or removing a collection. Only the like success also passes back an
 * int type.
 */
package com.obvotor.nectar.ui.main.ui.view;

import com.obvotor.nectar.data.bean.main.GetEvaluationByIdBean;
import com.obvotor.nectar.ui.base.BaseView;

/**
 * 测评详情Activity
 */
public interface IEvaluationDetailView extends BaseView {
    void onGetEvaluationByIdSuccess(GetEvaluationByIdBean getEvaluationByIdBeans);
    void onGetEvaluationByIdError(String message);
    void onAddCommentSuccess(String string);
    void onAddCommentError(String message);
    void onAddFansSuccess(String sring);
    void onAddFansError(String message);
    void onCancelFansSuccess(String string);
    void onCancelFansError(String message);
    void onEditZanDetailSuccess(String string, int type);
    void onEditZanDetailError(String message);
    void onPullBlackSuccess(String string);
    void onPullBlackError(String message);
    void onEditCollectionSuccess(String string);
    void onEditCollectionError(String message);
    void onEditCancelCollectionSuccess(String string);
    void onEditCancelCollectionError(String message);
}
