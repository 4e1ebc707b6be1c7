/*
 * Callbacks for a RewardFriendB list with an int code on both outcomes, and for a follow action;
 * the interface does not extend BaseView.
 */
package com.obvotor.nectar.ui.my.ui.view;

import com.obvotor.nectar.data.bean.my.RewardFriendB;

import java.util.List;

public interface IRewardFriendView {

    void onPostSuccess(List<RewardFriendB> list, int code); 
    void onPostError(String erro, int code);

    void onAddFansSuccess(String followId, String result);
    void onAddFansError(String erro);
}
