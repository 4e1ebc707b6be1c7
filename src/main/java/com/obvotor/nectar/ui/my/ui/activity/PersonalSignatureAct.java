/*
 * Lets the user edit a personal signature and save it through PersonalSignaturePresenter. initView
 * wires the title bar: the icon closes the screen, and the right button trims the text and, if it
 * is non-empty, opens the loading dialog and sends it under the "signature" key. An InputFilter
 * caps the input at 40 weight units and updates the counter label on each edit. On success the
 * callback rereads the edit box, posts a SignatureEvent on the default EventBus, toasts and
 * closes; on error it closes the dialog and toasts the message.
 */
package com.obvotor.nectar.ui.my.ui.activity;

import android.annotation.SuppressLint;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.obvotor.nectar.R;
import com.obvotor.nectar.data.bean.event.SignatureEvent;
import com.obvotor.nectar.ui.base.BaseActivity;
import com.obvotor.nectar.ui.my.ui.presenter.PersonalSignaturePresenter;
import com.obvotor.nectar.ui.my.ui.view.IPersonalSignatureView;
import com.obvotor.nectar.utils.StatisticsStrNumUtils;
import com.obvotor.nectar.utils.emoji.SpanStringUtils;
import com.obvotor.nectar.view.CommonTitleBar;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 个性签名
 */
public class PersonalSignatureAct extends BaseActivity<PersonalSignaturePresenter> implements IPersonalSignatureView {

    @BindView(R.id.ctb_title)
    CommonTitleBar ctbTitle;
    @BindView(R.id.et_personal_signature)
    EditText etPersonalSignature;

    /**
     * Counter label in the form "used/40"; only the input filter writes to it.
     */
    @BindView(R.id.tv_num_words)
    TextView mTvNumWords;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.ll_root);
    }

    @Override
    protected PersonalSignaturePresenter createPresenter() {
        return new PersonalSignaturePresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.co_my_act_personal_signature_layout;
    }

    @Override
    public void initView() {
        if (ctbTitle != null) {
            ctbTitle.setIconClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            ctbTitle.setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String signature = etPersonalSignature.getText().toString().trim();
                    if (!TextUtils.isEmpty(signature)) {
                        showLoadDialog();
                        Map<String, String> params = new HashMap<>();
                        params.put("signature", signature);
                        mPresenter.editUserInfo(getDeviceId_2(), getToken(), getSecret(), params);
                    } else {
                        showToast(R.string.str_signature_not_null);
                    }
                }
            });
        }

        if (etPersonalSignature != null) {
            // setFilters replaces any filters from the layout, so this weighted limit is the only
            // length rule for typed or pasted text.
            etPersonalSignature.setFilters(new InputFilter[]{filter});
        }
    }

    @Override
    public void initData() {

    }

    
    /**
     * Returns 20 minus the count StatisticsStrNumUtils.getNum reports, as a string; a count of 7
     * gives "13", and a count above 20 gives a negative number.
     */
    private String getResult(String str) {
        int num = StatisticsStrNumUtils.getNum(str.toString());
        int lave = 20 - num;
        return String.valueOf(lave);
    }


    @Override
    public void dismissProgress() {

    }

    @Override
    public void onServerError(String errorMessage) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onEditUserInfoSuccess(String str) {
        //修改个性签名成功
        dismissLoadDialog();
        String signature = etPersonalSignature.getText().toString().trim();
        EventBus.getDefault().post(new SignatureEvent(signature));
        showToast(R.string.str_alter_signature_success);
        finish();
    }

    @Override
    public void onEditUserInfoError(String msg) {
        dismissLoadDialog();
        showToast(msg);
    }

    /**
     * Chars below 128 and chars that SpanStringUtils.isEmojiCharacter accepts weigh 1, all others
     * weigh 2, and 40 units are allowed. As a field initializer it exists before initView installs
     * it.
     */
    InputFilter filter = new InputFilter() {
        final int maxLen = 40;

        @SuppressLint("SetTextI18n")
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            int dindex = 0;
            int count = 0;
            char dc, sc;
            while (count <= maxLen && dindex < dest.length()) {
                dc = dest.charAt(dindex++);
                // dindex is already incremented here, so this skips chars in the replaced range
                // [dstart, dend) and weighs only the text that stays.
                if (dindex > dstart && dindex <= dend) {
                    continue;
                }
                if (dc < 128) {
                    count = count + 1;
                } else if (SpanStringUtils.isEmojiCharacter(dc)) {
                    count = count + 1;
                } else {
                    count = count + 2;
                }
            }
            // The kept text alone passes 40; the counter shows full, and the returned prefix of
            // dest ends before the char that crossed the limit.
            if (count > maxLen) {
                mTvNumWords.setText(maxLen + "/" + maxLen);
                return dest.subSequence(0, --dindex);
            }
            int sindex = 0;
            while (count <= maxLen && sindex < source.length()) {
                sc = source.charAt(sindex++);
                if (sc < 128) {
                    count = count + 1;
                } else if (SpanStringUtils.isEmojiCharacter(sc)) {
                    count = count + 1;
                } else {
                    count = count + 2;
                }
            }
            // Drops the char that crossed the limit, plus a preceding high surrogate so a pair is
            // never split. Example: with 39 units kept, typing one char of weight 2 gives 41,
            // sindex falls from 1 to 0, and nothing is inserted.
            if (count > maxLen) {
                sindex--;
                if (sindex > 0 && Character.isHighSurrogate(source.charAt(sindex - 1))) {
                    sindex--;
                }
            }

            if (count > maxLen) {
                mTvNumWords.setText(maxLen + "/" + maxLen);
            } else {
                mTvNumWords.setText(count + "/" + maxLen);
            }

            return source.subSequence(0, sindex);
        }
    };

}
