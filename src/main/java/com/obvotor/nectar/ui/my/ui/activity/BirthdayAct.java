/*
 * Lets the user pick a birth date on three wheel pickers and saves it through BirthdayPresenter.
 * Each wheel's listener stores the chosen text in year, month or day. Changing year or month
 * rebuilds the day list for that month and clamps the day to fit. The title bar's right action
 * sends the date as "born" in year-month-day form. On success the three parts are posted on
 * EventBus before the screen closes.
 */
package com.obvotor.nectar.ui.my.ui.activity;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.event.DayEvent;
import com.obvotor.nectar.data.bean.event.MonthEvent;
import com.obvotor.nectar.data.bean.event.YearEvent;
import com.obvotor.nectar.ui.base.BaseActivity;
import com.obvotor.nectar.ui.base.utils.ToastUtils;
import com.obvotor.nectar.ui.my.ui.presenter.BirthdayPresenter;
import com.obvotor.nectar.ui.my.ui.view.IBirthdayView;
import com.obvotor.nectar.view.CommonTitleBar;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BirthdayAct extends BaseActivity<BirthdayPresenter> implements IBirthdayView {
    @BindView(R.id.ctb_title)
    CommonTitleBar ctbTitle;
    @BindView(R.id.lv_year)
    LoopView lvYear;
    @BindView(R.id.lv_month)
    LoopView lvMonth;
    @BindView(R.id.lv_day)
    LoopView lvDay;
    /**
     * Order matters: year and month must be set before day, because getDays parses both to count
     * the days of that month. The starting date is therefore 1949-01-01.
     */
    private String year = getYears().get(0);
    private String month = getMonths().get(0);
    private String day = getDays().get(0);

    @Override
    public int getLayoutResId() {
        return R.layout.co_my_act_birthday_layout;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.ll_root);
    }

    @Override
    protected BirthdayPresenter createPresenter() {
        return new BirthdayPresenter(this);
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
            ctbTitle.setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(year) || TextUtils.isEmpty(month) || TextUtils.isEmpty(day))
                        return;
                    // The load dialog shown here is dismissed in onEditUserInfoSuccess or
                    // onEditUserInfoError.
                    showLoadDialog();
                    Map<String, String> params = new HashMap<>();
                    try {
                        // Zero-padded parts give a fixed format, e.g. year "1990", month "05", day
                        // "07" becomes "1990-05-07".
                        params.put("born", year + "-" + month + "-" + day);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mPresenter.editUserInfo(getDeviceId_2(), getToken(), getSecret(), params);
                }
            });
        }
        lvYear.setInitPosition(0);
        lvYear.setItems(getYears());
        lvYear.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                year = getYears().get(index);
                refreshDays();
            }
        });
        lvMonth.setInitPosition(0);
        lvMonth.setItems(getMonths());
        lvMonth.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                month = getMonths().get(index);
                refreshDays();
            }
        });

        lvDay.setInitPosition(0);
        lvDay.setItems(getDays());
        lvDay.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                day = getDays().get(index);
            }
        });
    }

    /**
     * Rebuilds the day wheel for the current year and month. The chosen day is kept when it still
     * exists; otherwise the wheel moves to the month's last day. E.g. day "31" with February 1950
     * gives min(31, 28) - 1 = 27, which is "28".
     */
    private void refreshDays() {
        List<String> days = getDays();
        int index = Math.min(Integer.parseInt(day), days.size()) - 1;
        day = days.get(index);
        lvDay.setInitPosition(index);
        lvDay.setItems(days);
    }

    private List<String> getDays() {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        // Clearing first drops the current time fields, so only the given year and month decide
        // the count. Calendar months are zero-based, hence the - 1. E.g. 1952 and "02" give 29.
        cal.set(Integer.parseInt(year), Integer.parseInt(month) - 1, 1);
        int count = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Days 1 to 9 get a leading zero, so entries read "01" to "09", then "10" onward.
            if (i > -1 && i < 9) {
                list.add("0" + String.valueOf(i + 1));
            } else {
                list.add(String.valueOf(i + 1));
            }
        }
        return list;
    }

    private List<String> getMonths() {
        List<String> list = new ArrayList<>();
        // Builds "01" to "12", padded like the days so the month fits the date string and still
        // parses with Integer.parseInt.
        for (int i = 0; i < 12; i++) {
            if (i > -1 && i < 9) {
                list.add("0" + String.valueOf(i + 1));
            } else {
                list.add(String.valueOf(i + 1));
            }

        }
        return list;
    }

    private List<String> getYears() {
        List<String> list = new ArrayList<>();
        // Builds the 100 years from "1949" to "2048" in ascending order, so index 0 is the default
        // year.
        for (int i = 0; i < 100; i++) {
            list.add(String.valueOf(1949 + i));
        }
        return list;
    }

    @Override
    public void initData() {
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void onServerError(String error) {

    }

    @Override
    public void onEditUserInfoSuccess(String str) {
        dismissLoadDialog();
        showToast(R.string.str_alter_birthday_success);
        // Posts the saved year, month and day as three separate EventBus events before closing.
        EventBus.getDefault().post(new YearEvent(year));
        EventBus.getDefault().post(new MonthEvent(month));
        EventBus.getDefault().post(new DayEvent(day));
        finish();
    }

    @Override
    public void onEditUserInfoError(String error) {
        dismissLoadDialog();
        // Shows the server's message as given and keeps the screen open with the current
        // selection.
        ToastUtils.getInstance().showToast(this, error);
    }
}
