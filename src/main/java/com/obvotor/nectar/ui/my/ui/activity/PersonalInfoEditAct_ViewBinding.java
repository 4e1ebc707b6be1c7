/*
 * Fills the activity's view fields from a source view and clears them again. The constructor looks
 * up each view by id with findRequiredViewAsType, which fails with the quoted field name if the
 * view is absent or of another type. unbind sets every field back to null and drops the target, so
 * a second unbind throws.
 */
package com.obvotor.nectar.ui.my.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotor.nectar.R;
import com.obvotor.nectar.view.CommonTextArrowView;
import com.obvotor.nectar.view.CommonTitleBar;

public class PersonalInfoEditAct_ViewBinding<T extends PersonalInfoEditAct> implements Unbinder {
    /**
     * Activity whose fields are filled. It is null after unbind, which marks this binding as
     * cleared.
     */
    protected T target;

    @UiThread
    public PersonalInfoEditAct_ViewBinding(T target, View source) {
        this.target = target;

        target.ctbTitle = Utils.findRequiredViewAsType(source, R.id.ctb_title, "field 'ctbTitle'", CommonTitleBar.class);
        target.ctavIdPhoto = Utils.findRequiredViewAsType(source, R.id.ctav_id_photo, "field 'ctavIdPhoto'", CommonTextArrowView.class);
        target.ctavNikename = Utils.findRequiredViewAsType(source, R.id.ctav_nikename, "field 'ctavNikename'", CommonTextArrowView.class);
        target.ctavPersonalSignature = Utils.findRequiredViewAsType(source, R.id.ctav_personal_signature, "field 'ctavPersonalSignature'", CommonTextArrowView.class);
        target.ctavPersonalSex = Utils.findRequiredViewAsType(source, R.id.ctav_personal_sex, "field 'ctavPersonalSex'", CommonTextArrowView.class);
        target.ctavBrithday = Utils.findRequiredViewAsType(source, R.id.ctav_brithday, "field 'ctavBrithday'", CommonTextArrowView.class);
        target.ctavMaritalStatus = Utils.findRequiredViewAsType(source, R.id.ctav_marital_status, "field 'ctavMaritalStatus'", CommonTextArrowView.class);
        target.ctavLocCity = Utils.findRequiredViewAsType(source, R.id.ctav_loc_city, "field 'ctavLocCity'", CommonTextArrowView.class);
        target.ctavPersonalLabel = Utils.findRequiredViewAsType(source, R.id.ctav_personal_label, "field 'ctavPersonalLabel'", CommonTextArrowView.class);
        target.ctavLikeType = Utils.findRequiredViewAsType(source, R.id.ctav_like_type, "field 'ctavLikeType'", CommonTextArrowView.class);
        target.ctavMyRank = Utils.findRequiredViewAsType(source, R.id.ctav_my_rank, "field 'ctavMyRank'", CommonTextArrowView.class);
        target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_head_img, "field 'ivHeadImg'", ImageView.class);
        target.ctavAccountType = Utils.findRequiredViewAsType(source, R.id.ctav_account_type, "field 'ctavAccountType'", CommonTextArrowView.class);
        target.ctavYuetaNum = Utils.findRequiredViewAsType(source, R.id.ctav_yueta_num, "field 'ctavYuetaNum'", CommonTextArrowView.class);
        target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
        target.btnSwitch = Utils.findRequiredViewAsType(source, R.id.btn_switch, "field 'btnSwitch'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Stops a second unbind, because the target was already released by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ctbTitle = null;
        target.ctavIdPhoto = null;
        target.ctavNikename = null;
        target.ctavPersonalSignature = null;
        target.ctavPersonalSex = null;
        target.ctavBrithday = null;
        target.ctavMaritalStatus = null;
        target.ctavLocCity = null;
        target.ctavPersonalLabel = null;
        target.ctavLikeType = null;
        target.ctavMyRank = null;
        target.ivHeadImg = null;
        target.ctavAccountType = null;
        target.ctavYuetaNum = null;
        target.rvImgs = null;
        target.btnSwitch = null;

        // Dropping the target releases the activity and makes any later unbind call throw.
        this.target = null;
    }
}
