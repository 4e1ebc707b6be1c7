/*
 * Reads and updates the user's personality labels for an IPersonalityLabelView. getLabels fetches
 * a GetLoveTypeBean with no extra parameters, and editLabel sends the chosen labels together with
 * a type number. Each request registers through addSubscription and reports through its own view
 * callbacks, and the two share no state in this class.
 */
package com.obvotor.nectar.ui.my.ui.presenter;

import com.obvotor.nectar.data.bean.my.GetLoveTypeBean;
import com.obvotor.nectar.net.SubscriberCallBack;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.my.ui.view.IPersonalityLabelView;

import java.util.HashMap;
import java.util.Map;

public class PersonalityLabelPresenter extends BasePresenter<IPersonalityLabelView> {
    public PersonalityLabelPresenter(IPersonalityLabelView view) {
        super(view);
    }

    /**
     * 获取用户个性标签，类型
     * @param myToken
     * @param curId
     * @param sign
     */
    public void getLabels(final String myToken, final String curId, final String sign){
        addSubscription(mApiService.getLabels(myToken, curId, sign), new SubscriberCallBack<GetLoveTypeBean>() {
            @Override
            protected void onFailure(String msg) {
                mView.onGetLabelsError(msg);
            }

            @Override
            protected void onSuccess(GetLoveTypeBean data) {
                mView.onGetLabelsSuccess(data);
            }

            @Override
            protected void onError() {
            }
        });
    }


    /**
     * 修改用户标签
     * @param myToken
     * @param curId
     * @param sign
     * @param choice
     * @param type
     */
    public void editLabel(final String myToken, final String curId, final String sign,String choice, int type){
        // choice is sent as a single String under labels, in whatever form the caller built it;
        // type is boxed to Integer in the same Object map.
        Map<String,Object> options=new HashMap<>();
        options.put("labels", choice);
        options.put("type",type);
        addSubscription(mApiService.editLabel(myToken, curId, sign, options), new SubscriberCallBack<String>() {
            @Override
            protected void onFailure(String msg) {
                mView.onEditLabelError(msg);
            }

            @Override
            protected void onSuccess(String data) {
                // Only the server's String reply is passed on; the view is not told which type was
                // edited, so it has to keep track of that itself.
                mView.onEditLabelSuccess(data);
            }

            @Override
            protected void onError() {
            }
        });
    }

}
