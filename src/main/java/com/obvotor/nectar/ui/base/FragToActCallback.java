/*
 * Single-method callback that hands back one string result.
 */
package com.obvotor.nectar.ui.base;

public interface FragToActCallback {
    void getResult(String result);
}
