/*
 * Lets the user edit their nickname, weighting its length, and sends it through the presenter. An
 * InputFilter recounts the text on every edit into the shared count field, and the title bar's
 * right button reads that field to reject names of 3 units or fewer before calling editUserInfo.
 * Success saves the name locally, posts it on EventBus and closes the screen; an error only shows
 * the message.
 */
package com.obvotor.nectar.ui.my.ui.activity;

import android.annotation.SuppressLint;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.event.NickNameEvent;
import com.obvotor.nectar.db.LoginDbUtils;
import com.obvotor.nectar.ui.base.BaseActivity;
import com.obvotor.nectar.ui.my.ui.presenter.MyNickNamePresenter;
import com.obvotor.nectar.ui.my.ui.view.IMyNickNameView;
import com.obvotor.nectar.utils.emoji.SpanStringUtils;
import com.obvotor.nectar.view.CommonTitleBar;
import com.obvotor.nectar.view.EditTextWithDelView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的昵称
 */
public class MyNickNameAct extends BaseActivity<MyNickNamePresenter> implements IMyNickNameView {

    public static final String TAG = "MyNickNameAct";
    @BindView(R.id.ctb_title)
    CommonTitleBar ctbTitle;
    @BindView(R.id.etwdv_nick_name)
    EditTextWithDelView etwdvNickName;
    /**
     * Set only inside the filter, so the save check uses the length from the last edit rather than
     * recounting the text.
     */
    private int count;//输入内容的计数长度（中文等字符计2）
    @Override
    protected View injectTarget() {
        return findViewById(R.id.ll_root);
    }

    @Override
    protected MyNickNamePresenter createPresenter() {
        return new MyNickNamePresenter(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.co_my_act_my_nick_name_layout;
    }

    @Override
    public void initView() {
        ctbTitle.setIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        })
        .setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nickName = etwdvNickName.getText().toString().trim();
                if (!TextUtils.isEmpty(nickName)) {
                    // 4 units is the least accepted: "ab中" gives 1+1+2 = 4 and passes, while "中a"
                    // gives 3 and is rejected.
                    if (count <= 3) {
                        showToast("昵称长度2-15个中文字符(4-30个英文字符)");
                        return;
                    }
                    showLoadDialog();
                    Map<String, String> map = new HashMap<>();
                    map.put("nick", nickName);
                    mPresenter.editUserInfo(getDeviceId_2(), getToken(), getSecret(), map);
                } else {
                    showToast(R.string.str_nick_name_not_null);
                }
            }
        });

        // Installed before setText so the incoming name also passes through the filter, which sets
        // count before any typing.
        etwdvNickName.setFilters(new InputFilter[] {filter});
        etwdvNickName.setText(getIntent().getStringExtra(TAG));
    }

    //按计数长度限制昵称输入
    InputFilter filter = new InputFilter() {
        final int maxLen = 30;

        @SuppressLint("SetTextI18n")
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Recounts from zero on each call: first the old text minus the range being replaced,
            // then the new characters until the total passes maxLen.
            count = 0;
            int index = 0;
            while (count <= maxLen && index < dest.length()) {
                char c = dest.charAt(index++);
                // index is already advanced, so it is the 1-based position of c; positions
                // dstart+1..dend are the chars being replaced.
                if (index > dstart && index <= dend) {//被替换或删除的内容不计数
                    continue;
                }
                if (c < 128) {
                    count = count + 1;
                } else if (SpanStringUtils.isEmojiCharacter(c)) {//不是中文，是emoji
                    count = count + 1;
                } else {//中文等字符
                    count = count + 2;
                }
            }

            if (count > maxLen) {
                return dest.subSequence(0, index - 1);
            }

            int srcIndex = 0;
            while (count <= maxLen && srcIndex < source.length()) {
                char c = source.charAt(srcIndex++);
                if (c < 128) {//如果不是中文
                    count = count + 1;
                } else if (SpanStringUtils.isEmojiCharacter(c)) {//不是中文，是emoji
                    count = count + 1;
                } else {//中文等字符
                    count = count + 2;
                }
            }

            // Example: 29 units present and 中 typed: count reaches 31, srcIndex is 1 and cut is 0,
            // so nothing is inserted.
            if (count > maxLen) {
                int cut = srcIndex - 1;
                // Steps back over a high surrogate so a surrogate pair such as an emoji is not
                // split in half.
                if (cut > 0 && Character.isHighSurrogate(source.charAt(cut - 1))) {
                    cut--;
                }
                return source.subSequence(0, cut);
            }

            // All fit: "abc" plus "中文" gives 3+2+2 = 7, so both new characters are kept.
            return source.subSequence(0, srcIndex);
        }
    };

    /**
     * Weights chars in U+4E00 to U+9FA5 as 2 and every other UTF-16 char as 1, so "ab中" gives 4.
     */
    public static int String_length(String value) {
        int valueLength = 0;
        String chinese = "[\u4e00-\u9fa5]";
        for (int i = 0; i < value.length(); i++) {
            // 获取一个字符
            String temp = value.substring(i, i + 1);
            // 判断是否为中文字符
            if (temp.matches(chinese)) {
                // 中文字符长度为2
                valueLength += 2;
            } else {
                valueLength++;
            }
        }
        return valueLength;
    }

    /**
     * 字符串转换unicode
     */
    public static String stringToUnicode(String string) {
        StringBuffer unicode = new StringBuffer();
        for (int i = 0; i < string.length(); i++) {

            // 取出每一个字符
            char c = string.charAt(i);

            // 转换为unicode
            if (c > 255) {
                unicode.append("\\u" + Integer.toHexString(c));
            } else {
                unicode.append(String.valueOf(string.charAt(i)));
            }
        }

        return unicode.toString();
    }

    @Override
    public void onEditUserInfoSuccess(String msg) {
        dismissLoadDialog();
        // Reads the field again rather than reusing the sent value, so what is saved and posted is
        // the field's text when the reply arrives.
        String nickName = etwdvNickName.getText().toString().trim();
        LoginDbUtils.getInstance().updateName(nickName);
        EventBus.getDefault().post(new NickNameEvent(nickName));
        showToast(msg);
        finish();
    }

    @Override
    public void onEditUserInfoError(String msg) {
        dismissLoadDialog();
        showToast(msg);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void onServerError(String msg) {

    }
}
