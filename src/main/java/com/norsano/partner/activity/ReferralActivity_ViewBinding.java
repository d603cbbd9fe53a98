/*
 * Connects ReferralActivity to its views: the constructor finds each required view by id, stores
 * eight of them in the activity's fields, and attaches debounced click listeners that call five of
 * the activity's @OnClick methods. The views that carry listeners are also kept here, so unbind
 * can detach those listeners and null every field it set. The tutorial button is both a field and
 * a click target, so it is found once and used for both.
 */
package com.norsano.partner.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nmd.utility.view.CustomMaterialTextView;
import com.norsano.partner.R;

public class ReferralActivity_ViewBinding implements Unbinder {
    private ReferralActivity target;

    /**
     * Views holding click listeners, kept only so unbind can remove them.
     */
    private View tutorialView;
    private View viewAllView;
    private View shareView;
    private View tutorialPhotoView;
    private View inviteNowView;

    public ReferralActivity_ViewBinding(ReferralActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because each anonymous listener below captures it and calls back into the
     * activity.
     */
    public ReferralActivity_ViewBinding(final ReferralActivity target, View source) {
        this.target = target;

        target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
        target.scrView = Utils.findRequiredViewAsType(source, R.id.scrView, "field 'scrView'", ScrollView.class);
        target.edt_referral_code = Utils.findRequiredViewAsType(source, R.id.edt_referral_code, "field 'edt_referral_code'", CustomMaterialTextView.class);
        target.img_qr_code = Utils.findRequiredViewAsType(source, R.id.img_qr_code, "field 'img_qr_code'", ImageView.class);
        target.lst_invite = Utils.findRequiredViewAsType(source, R.id.lst_invite, "field 'lst_invite'", LinearLayout.class);
        // Looked up once as a plain View and then cast, so the same instance becomes the field and
        // receives the listener; a view of another type makes the cast throw.
        View view = Utils.findRequiredView(source, R.id.fr_btn_tutorial, "field 'fr_btn_tutorial' and method 'showTutorial'");
        target.fr_btn_tutorial = Utils.castView(view, R.id.fr_btn_tutorial, "field 'fr_btn_tutorial'", FrameLayout.class);
        tutorialView = view;
        // Butterknife's debouncing listener drops further clicks, on this or any other debounced
        // view, until the main thread has run the posted re-enable, so a quick double tap calls
        // showTutorial once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showTutorial();
            }
        });
        target.ic_tutorial = Utils.findRequiredViewAsType(source, R.id.ic_tutorial, "field 'ic_tutorial'", ImageView.class);
        target.ln_tutorial = Utils.findRequiredViewAsType(source, R.id.ln_tutorial, "field 'ln_tutorial'", LinearLayout.class);
        // These views have no field in the activity; only their listener holders here refer to
        // them.
        view = Utils.findRequiredView(source, R.id.tv_btn_view_all, "method 'viewAllListIntroduce'");
        viewAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewAllListIntroduce();
            }
        });
        view = Utils.findRequiredView(source, R.id.ln_btn_share, "method 'share'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.share();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_show_tutorial_photo, "method 'showTutorialPhoto'");
        tutorialPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showTutorialPhoto();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_invite_now, "method 'btnInviteNow'");
        inviteNowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnInviteNow();
            }
        });
    }

    @Override
    public void unbind() {
        ReferralActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target first makes a second unbind fail at the check above instead of
        // running twice.
        this.target = null;

        target.toolbar_title = null;
        target.scrView = null;
        target.edt_referral_code = null;
        target.img_qr_code = null;
        target.lst_invite = null;
        target.fr_btn_tutorial = null;
        target.ic_tutorial = null;
        target.ln_tutorial = null;

        // Removing the listeners drops the views' references to the activity, which each listener
        // holds through the captured target.
        tutorialView.setOnClickListener(null);
        tutorialView = null;
        viewAllView.setOnClickListener(null);
        viewAllView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        tutorialPhotoView.setOnClickListener(null);
        tutorialPhotoView = null;
        inviteNowView.setOnClickListener(null);
        inviteNowView = null;
    }
}
