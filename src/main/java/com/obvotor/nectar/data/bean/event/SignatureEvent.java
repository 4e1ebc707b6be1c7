/*
 * Immutable carrier for one signature string; the value cannot change after construction.
 */
package com.obvotor.nectar.data.bean.event;

public class SignatureEvent {

    private String signature;

    public SignatureEvent(String signature) {
        this.signature = signature;
    }

    public String getSignature() {
        return signature;
    }
}
