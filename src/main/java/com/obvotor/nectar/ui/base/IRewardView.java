/*
 * Callbacks that RewardPresenter invokes with the results of balance and reward requests; the
 * position given to the balance request comes back unchanged.
 */
package com.obvotor.nectar.ui.base;

import java.util.List;

public interface IRewardView {
    void onGetUserBalanceSuccess(String balance, int position);
    void onGetUserBalanceError(String msg);
    void onRewardSuccess(List<String> stringList);
    void onRewardError(String msg);
}
