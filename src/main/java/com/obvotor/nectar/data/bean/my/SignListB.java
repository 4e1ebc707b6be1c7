package com.obvotor.nectar.data.bean.my;

import com.obvotor.nectar.data.bean.main.GetSignQueBean;
import java.util.List;

/**
 * Pairs a count, kept as a String, with a list of GetSignQueBean items. Nothing here derives the
 * count from the list size, so the two can disagree.
 */
public class SignListB {

    private String count;
    private List<GetSignQueBean> data;

    public String getCount() {
        return count;
    }

    public List<GetSignQueBean> getData() {
        return data;
    }
}
