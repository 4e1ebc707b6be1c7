/*
 * Single-method callback that delivers a list of strings.
 */
package com.obvotor.nectar.ui.base;

import java.util.List;

public interface RewardCallback {
    void onBack(List<String> stringList);
}
