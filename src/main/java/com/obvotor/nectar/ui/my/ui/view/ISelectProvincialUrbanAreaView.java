/*
 * Callbacks for loading provinces, loading the cities of a province and saving a province. The two
 * loads deliver bean lists, while the save reports a String, and every failure is a String
 * message.
 */
package com.obvotor.nectar.ui.my.ui.view;

import com.obvotor.nectar.data.bean.my.GetCityByProvinceBean;
import com.obvotor.nectar.data.bean.my.GetProvinceBean;
import com.obvotor.nectar.ui.base.BaseView;

import java.util.List;

public interface ISelectProvincialUrbanAreaView extends BaseView {
    void onGetProvinceSuccess(List<GetProvinceBean> list);
    void onGetProvinceError(String error);

    void onEditProvinceSuccess(String result);
    void onEditProvinceError(String error);

    void onGetCityByProvinceSuccess(List<GetCityByProvinceBean> list);
    void onGetCityByProvinceError(String error);
}
