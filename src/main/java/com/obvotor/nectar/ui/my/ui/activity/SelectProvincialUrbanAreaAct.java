/*
 * Lets the user pick a province and then a city on two scroll wheels and saves the pair through
 * the presenter. Provinces load first in initData, and the list lands in onGetProvinceSuccess.
 * Picking a province, or the default one, asks for that province's cities, and
 * onGetCityByProvinceSuccess fills the second wheel. The three private fields always hold the
 * current choice; the right title-bar button sends the ids. A successful save posts the province
 * name on EventBus and closes the screen.
 */
package com.obvotor.nectar.ui.my.ui.activity;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.event.ProvinceEvent;
import com.obvotor.nectar.data.bean.my.GetCityByProvinceBean;
import com.obvotor.nectar.data.bean.my.GetProvinceBean;
import com.obvotor.nectar.ui.base.BaseActivity;
import com.obvotor.nectar.ui.my.ui.presenter.SelectProvincialUrbanAreaPresenter;
import com.obvotor.nectar.ui.my.ui.view.ISelectProvincialUrbanAreaView;
import com.obvotor.nectar.utils.ListUtils;
import com.obvotor.nectar.view.CommonTitleBar;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectProvincialUrbanAreaAct extends BaseActivity<SelectProvincialUrbanAreaPresenter> implements ISelectProvincialUrbanAreaView {


    @BindView(R.id.ctb_title)
    CommonTitleBar ctbTitle;
    @BindView(R.id.lv_province)
    LoopView lvProvince;
    @BindView(R.id.lv_city)
    LoopView lvCity;
    /**
     * Wheel listeners and the load callbacks write these fields, and the save button and
     * onEditProvinceSuccess read them. provinceId and province always change together, and cityId
     * is reset whenever a new city list arrives.
     */
    private String provinceId, cityId, province;

    @Override
    protected View injectTarget() {
        return this.findViewById(R.id.ll_root);
    }

    @Override
    public void initData() {
        mPresenter.getProvince(getDeviceId_2(), getToken(), getSecret());
    }

    @Override
    public void initView() {
        if (ctbTitle != null) {
            ctbTitle.setIconClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // Saving needs a province id, so nothing is sent until a province list has loaded;
            // cityId is sent as it stands at that moment.
            ctbTitle.setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(provinceId)) {
                        mPresenter.editProvince(getDeviceId_2(), getToken(), getSecret(), provinceId, cityId);
                    }
                }
            });
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.co_my_act_select_provincial_urban_area_layout;
    }


    @Override
    protected SelectProvincialUrbanAreaPresenter createPresenter() {
        return new SelectProvincialUrbanAreaPresenter(this);
    }

    @Override
    public void onGetProvinceSuccess(final List<GetProvinceBean> beans) {
        // The wheel is filled only when ListUtils.isList accepts the list. Its start position is
        // fixed at 17, so the list must hold at least 18 entries: beans.get(17) is read directly
        // below.
        if (ListUtils.isList(beans)) {
            lvProvince.setItems(getStringResults(beans));
            lvProvince.setCurrentPosition(17);
            lvProvince.setListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    // The callback closes over this beans list, so indexes from the wheel map
                    // straight onto its entries. Each scroll also reloads the city wheel for the
                    // new province.
                    provinceId = getProvinceId(beans, index);
                    province = beans.get(index).getProvince();
                    mPresenter.getCityByProvince(getDeviceId_2(), getToken(), getSecret(), provinceId);
                }
            });
            // Load the cities of the default province (index 17)
            provinceId = getProvinceId(beans, 17);
            province = beans.get(17).getProvince();
            mPresenter.getCityByProvince(getDeviceId_2(), getToken(), getSecret(), provinceId);
        }
    }


    /**
     * The wheel index and the list index match, because getStringResults keeps the list's order.
     */
    private String getProvinceId(List<GetProvinceBean> list, int index) {
        return list.get(index).getProvinceid();
    }

    private List<String> getStringResults(List<GetProvinceBean> list) {
        List<String> strings = new ArrayList<>();
        for (int i = 0, length = list.size(); i < length; i++) {
            strings.add(list.get(i).getProvince());
        }
        return strings;
    }

    @Override
    public void onGetProvinceError(String str) {
        showToast(str);
    }

    @Override
    public void onEditProvinceSuccess(String str) {
        // The event carries the province name rather than its id, and it is posted before finish()
        // so other screens get it while this one closes.
        EventBus.getDefault().post(new ProvinceEvent(province));
        showToast(str);
        finish();
    }

    @Override
    public void onEditProvinceError(String str) {
        showToast(str);
    }


    @Override
    public void onGetCityByProvinceSuccess(final List<GetCityByProvinceBean> beans) {
        if (ListUtils.isList(beans)) {
            // Each new city list puts the wheel back at position 0. cityId is set to the first
            // city to match, so saving without scrolling stores the city shown.
            lvCity.setInitPosition(0);
            lvCity.setItems(getOkResult(beans));
            cityId = beans.get(0).getCityid();
            // The listener is replaced on every load and closes over the newest list, so an index
            // never points into an older province's cities.
            lvCity.setListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    cityId = getCityId(beans, index);
                }
            });
        }
    }

    private String getCityId(List<GetCityByProvinceBean> list, int index) {
        return list.get(index).getCityid();
    }

    private List<String> getOkResult(List<GetCityByProvinceBean> list) {
        List<String> strings = new ArrayList<>();
        for (int i = 0, length = list.size(); i < length; i++) {
            strings.add(list.get(i).getCity());
        }
        return strings;
    }

    @Override
    public void onGetCityByProvinceError(String message) {
        showToast(message);
    }

    /**
     * These view callbacks are empty, so progress and server errors show nothing on this screen.
     */
    @Override
    public void dismissProgress() {
    }

    @Override
    public void onServerError(String str) {
    }

    @Override
    public void showProgress() {
    }
}
