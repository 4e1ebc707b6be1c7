/*
 * Holds a single failure message, readable only through getMessage.
 */
package com.obvotor.nectar.ui.base;

public class CommonFailBean {

    private String message;

    public String getMessage() {
        return message;
    }
}
