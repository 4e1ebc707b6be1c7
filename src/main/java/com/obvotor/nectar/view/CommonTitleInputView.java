/*
 * Shows a title on the left and an EditText on the right for a single form field. XML supplies the
 * title, the hint and a password flag, which initAttrs applies right after inflation. Callers then
 * read the trimmed entry with getContent.
 */
package com.obvotor.nectar.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvotor.nectar.R;

/**
 * 通用-左侧标题+右侧EditText内容布局
 */
public class CommonTitleInputView extends RelativeLayout {

    private TextView tvTitle;

    private EditText etInput;

    private String title;

    private String inputHint;

    private boolean isNeedPw;

    public CommonTitleInputView(Context context) {
        super(context);
        initView(context);
    }

    public CommonTitleInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyCommonTitleInputView);
        if (typedArray != null) {
            title = typedArray.getString(2);
            inputHint = typedArray.getString(0);
            // Defaults to false, so input is plain text unless the attribute asks for a password
            // field.
            isNeedPw = typedArray.getBoolean(1, false);
            typedArray.recycle();
        }
        initView(context);
    }

    public CommonTitleInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.view_common_title_input_layout,this,true);
        tvTitle = view.findViewById(R.id.tv_title);
        etInput = view.findViewById(R.id.et_input);
        initAttrs();
    }

    private void initAttrs(){
        if (tvTitle != null && !TextUtils.isEmpty(title)){
            tvTitle.setText(title);
        }
        if (etInput != null && !TextUtils.isEmpty(inputHint)){
            etInput.setHint(inputHint);
        }
        if (etInput != null && isNeedPw){
            // Combining TYPE_CLASS_TEXT with the password variation makes the field mask typed
            // characters instead of showing them.
            etInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    public String getContent(){
        // Surrounding whitespace is dropped: "  abc " comes back as "abc", and a field holding
        // only spaces returns "".
        return etInput.getText().toString().trim();
    }

}
