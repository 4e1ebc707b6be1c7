/*
 * Read-only level summary: a nested user with head image, nick and an int level, a list of level
 * rules each pairing a num with a days count, and the ints remainDays, nextLevel and nextLevelDay.
 */
package com.obvotor.nectar.data.bean.my;

import java.util.List;

public class GetLevelInfoBean {

    private UserBean user;
    private List<LevelRulesBean> levelRules;
    /**
     * These three ints read 0 when not filled, which looks the same as a real zero.
     */
    private int remainDays;
    private int nextLevel;
    private int nextLevelDay;

    public UserBean getUser() {
        return user;
    }

    public List<LevelRulesBean> getLevelRules() {
        return levelRules;
    }

    public int getRemainDays() {
        return remainDays;
    }

    public int getNextLevel() {
        return nextLevel;
    }

    public int getNextLevelDay() {
        return nextLevelDay;
    }

    public static class UserBean {

        private String headimg;
        private String nick;
        /**
         * The spelling acitveLevel is used in both the field and its getter.
         */
        private int acitveLevel;

        public String getHeadimg() {
            return headimg;
        }

        public String getNick() {
            return nick;
        }

        public int getAcitveLevel() {
            return acitveLevel;
        }
    }

    public static class LevelRulesBean {

        private int num;
        private int days;

        public int getNum() {
            return num;
        }

        public int getDays() {
            return days;
        }
    }
}
