/*
 * Immutable carrier for one nickname string; the value cannot change after construction.
 */
package com.obvotor.nectar.data.bean.event;

public class NickNameEvent {

    private String nickName;

    public NickNameEvent(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }
}
