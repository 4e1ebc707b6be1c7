// Stand-in for GridPasswordView (com.jungly.gridpasswordview.GridPasswordView), a library that no registry
// here serves. Written from its caller (SetPwdDialog): a digit entry of six numbers whose getPassWord()
// returns what was typed.
package com.jungly.gridpasswordview;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

public class GridPasswordView extends LinearLayout {

    private static final int PASSWORD_LENGTH = 6;

    private final EditText mInput;

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridPasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This stub shows one plain EditText capped at six digits, unlike the library, which draws
        // six separate boxes and reads length, colors and style from XML attributes that are
        // ignored here.
        mInput = new EditText(context);
        mInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        mInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        mInput.setGravity(Gravity.CENTER);
        mInput.setLetterSpacing(1f);
        addView(mInput, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public String getPassWord() {
        return mInput.getText().toString();
    }
}
