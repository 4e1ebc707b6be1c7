package com.obvotor.nectar.data.bean.my;

/**
 * Profile summary of a user together with a reward amount, a date and a follow flag. The follow
 * flag is the only field with a setter, so it is the one value that can change in place after
 * loading.
 */
public class RewardFriendB {

    private String userId;
    private String headimg;
    private String nick;
    private String age;
    private String sex;
    private String province;
    private String city;
    private String loveState;
    private String signature;
    private String date;
    /**
     * reward is an int while age is a String, so only the reward can be summed or compared
     * directly.
     */
    private int reward;
    private boolean isFollow;

    public String getUserId() {
        return userId;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getNick() {
        return nick;
    }

    public String getAge() {
        return age;
    }

    public String getSex() {
        return sex;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getLoveState() {
        return loveState;
    }

    public String getSignature() {
        return signature;
    }

    public String getDate() {
        return date;
    }

    public int getReward() {
        return reward;
    }

    public boolean isFollow() {
        return isFollow;
    }

    /**
     * Lets a holder flip the follow state on the existing object without rebuilding it.
     */
    public void setFollow(boolean isFollow) {
        this.isFollow = isFollow;
    }
}
