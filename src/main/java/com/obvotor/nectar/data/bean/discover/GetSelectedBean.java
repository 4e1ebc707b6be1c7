/*
 * Record of a circle post: author details, text, state, a list of files, counters for coin,
 * reward, comment, view, zan and collection, and boolean flags for coin, zan, collection and
 * follow. Setters exist for coin, reward, zan, collection, the follow flag and each file's URL;
 * every other field is read-only.
 */
package com.obvotor.nectar.data.bean.discover;

import java.util.List;

public class GetSelectedBean {

    private String id;
    private String userId;
    private String circleId;
    private String name;
    private String headimg;
    private String nick;
    private String sex;
    private String age;
    private String date;
    private String content;
    private String state;
    private String type;
    /**
     * coin is an int, while reward, comment, view, zan and collection are strings, so a missing
     * coin reads as 0 and the others read as null.
     */
    private int coin;
    private boolean isCoin;
    private String reward;
    private String comment;
    private String view;
    private String zan;
    private boolean isZan;
    private String collection;
    private boolean isCollection;
    private boolean isFollow;
    private List<FilesBean> files;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getCircleId() {
        return circleId;
    }

    public String getName() {
        return name;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getNick() {
        return nick;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getDate() {
        return date;
    }

    public String getContent() {
        return content;
    }

    public String getState() {
        return state;
    }

    public String getType() {
        return type;
    }

    public int getCoin() {
        return coin;
    }

    /**
     * setCoin is overloaded. An int argument sets the coin count and a boolean argument sets the
     * isCoin flag; Java picks the overload from the argument's static type.
     */
    public void setCoin(int coin) {
        this.coin = coin;
    }

    public boolean isCoin() {
        return isCoin;
    }

    public void setCoin(boolean isCoin) {
        this.isCoin = isCoin;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getComment() {
        return comment;
    }

    public String getView() {
        return view;
    }

    public String getZan() {
        return zan;
    }

    /**
     * Same overload pattern as setCoin: a String updates the zan count and a boolean updates
     * isZan. Neither call changes the other field, so both must be set to keep them in step.
     */
    public void setZan(String zan) {
        this.zan = zan;
    }

    public boolean isZan() {
        return isZan;
    }

    public void setZan(boolean isZan) {
        this.isZan = isZan;
    }

    public String getCollection() {
        return collection;
    }

    /**
     * The String overload updates the collection count and the boolean overload below sets
     * isCollection; neither call touches the other field.
     */
    public void setCollection(String collection) {
        this.collection = collection;
    }

    public boolean isCollection() {
        return isCollection;
    }

    public void setCollection(boolean isCollection) {
        this.isCollection = isCollection;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean isFollow) {
        this.isFollow = isFollow;
    }

    public List<FilesBean> getFiles() {
        return files;
    }

    /**
     * Each file carries a url and a vagueUrl, and only url can be replaced.
     */
    public static class FilesBean {

        private String url;
        private String vagueUrl;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getVagueUrl() {
            return vagueUrl;
        }
    }
}
