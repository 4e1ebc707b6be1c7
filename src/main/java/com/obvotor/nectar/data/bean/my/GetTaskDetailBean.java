/*
 * Read-only task summary with two lists, newUser and everyDay, that share the EveryDayBean element
 * type. Each element wraps one TasksBean with id, title, num, finishState, type, alreadyTimes and
 * times.
 */
package com.obvotor.nectar.data.bean.my;

import java.util.List;

public class GetTaskDetailBean {

    /**
     * newUser reuses EveryDayBean, so both lists are read the same way, through getTasks().
     */
    private List<EveryDayBean> newUser;
    private List<EveryDayBean> everyDay;

    public List<EveryDayBean> getNewUser() {
        return newUser;
    }

    public List<EveryDayBean> getEveryDay() {
        return everyDay;
    }

    public static class EveryDayBean {

        private TasksBean tasks;

        public TasksBean getTasks() {
            return tasks;
        }
    }

    public static class TasksBean {

        private String id;
        private String title;
        private int num;
        private String finishState;
        private int type;
        private int alreadyTimes;
        private int times;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getNum() {
            return num;
        }

        public String getFinishState() {
            return finishState;
        }

        /**
         * finishState is the only value here with a setter, so a task's state can be changed
         * locally without touching its int counters.
         */
        public void setFinishState(String finishState) {
            this.finishState = finishState;
        }

        public int getType() {
            return type;
        }

        public int getAlreadyTimes() {
            return alreadyTimes;
        }

        public int getTimes() {
            return times;
        }
    }
}
