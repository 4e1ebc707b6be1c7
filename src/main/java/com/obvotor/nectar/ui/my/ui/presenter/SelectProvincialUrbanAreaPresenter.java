/*
 * Backs a region picker with three requests: it fetches the province list, fetches the cities of
 * one province, and saves the user's province and city. Each method sends one request through the
 * inherited mApiService and addSubscription. The typed result or a failure code goes to the
 * matching pair of ISelectProvincialUrbanAreaView methods. The presenter keeps no state between
 * calls, so getCityByProvince needs a province id from its caller, and each request stands alone.
 */
package com.obvotor.nectar.ui.my.ui.presenter;

import com.obvotor.nectar.data.bean.my.GetCityByProvinceBean;
import com.obvotor.nectar.data.bean.my.GetProvinceBean;
import com.obvotor.nectar.net.SubscriberCallBack;
import com.obvotor.nectar.ui.base.BasePresenter;
import com.obvotor.nectar.ui.my.ui.view.ISelectProvincialUrbanAreaView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 地区选择
 */
public class SelectProvincialUrbanAreaPresenter extends BasePresenter<ISelectProvincialUrbanAreaView> {
    public SelectProvincialUrbanAreaPresenter(ISelectProvincialUrbanAreaView view) {
        super(view);
    }

    /**
     * Sends no body. The province list arrives as GetProvinceBean items and is handed on as it is.
     */
    public void getProvince(String system, String userId, String platform){
        addSubscription(mApiService.getProvince(system, userId, platform), new SubscriberCallBack<List<GetProvinceBean>>() {
            @Override
            protected void onFailure(String code) {
                mView.onGetProvinceError(code);
            }

            @Override
            protected void onSuccess(List<GetProvinceBean> getProvinceBean) {
                mView.onGetProvinceSuccess(getProvinceBean);
            }

            @Override
            protected void onError() {

            }
        });
    }

    /**
     * The server keys are province and cityid, with a lower-case id, unlike the key provinceId
     * used by getCityByProvince. Keep the spelling each endpoint expects. Success returns only the
     * server's string, not the saved values.
     */
    public void editProvince(String system, String userId, String platform, final String province, final String cityId){
        Map<String, String> map = new HashMap<>();
        map.put("province", province);
        map.put("cityid", cityId);

        addSubscription(mApiService.editProvince(system, userId, platform, map), new SubscriberCallBack<String>() {
            @Override
            protected void onFailure(String code) {
                mView.onEditProvinceError(code);
            }

            @Override
            protected void onSuccess(String data) {
                mView.onEditProvinceSuccess(data);
            }

            @Override
            protected void onError() {

            }
        });
    }

    /**
     * Sends the caller's id under provinceId. The view receives that province's cities as
     * GetCityByProvinceBean items, or a failure code.
     */
    public void getCityByProvince(String system, String userId, String platform, String provinceID){
        Map<String, String> map = new HashMap<>();
        map.put("provinceId", provinceID);

        addSubscription(mApiService.getCityByProvince(system, userId, platform, map), new SubscriberCallBack<List<GetCityByProvinceBean>>() {
            @Override
            protected void onFailure(String code) {
                mView.onGetCityByProvinceError(code);
            }

            @Override
            protected void onSuccess(List<GetCityByProvinceBean> data) {
                mView.onGetCityByProvinceSuccess(data);
            }

            @Override
            protected void onError() {

            }
        });
    }
}
