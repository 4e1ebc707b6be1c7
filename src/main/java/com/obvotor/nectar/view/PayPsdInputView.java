/*
 * The PIN field of PwdDialog: an EditText whose layout (view_pwd_dialog_layout) makes it a
 * masked numeric field of four digits. getPasswordString gives the digits typed so far.
 */
package com.obvotor.nectar.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class PayPsdInputView extends AppCompatEditText {

    public PayPsdInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getPasswordString() {
        return getText().toString();
    }
}
