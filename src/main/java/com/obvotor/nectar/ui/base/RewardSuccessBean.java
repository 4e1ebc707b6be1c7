/*
 * A read-only holder of a success flag and a list of strings; neither field has a setter.
 */
package com.obvotor.nectar.ui.base;

import java.util.List;

public class RewardSuccessBean {

    private boolean success;
    private List<String> data;

    public boolean isSuccess() {
        return success;
    }

    public List<String> getData() {
        return data;
    }
}
