/*
 * Shows one invite tutorial image, chosen by the page index given to the constructor.
 */
package com.norsano.partner.view;

import android.content.Context;

import com.norsano.partner.R;
import com.norsano.partner.common.Utils;
import com.norsano.partner.databinding.ViewInviteTutorialItemBinding;

public class ViewInviteTutorialItem extends BaseViewLayout<ViewInviteTutorialItemBinding> {
    /**
     * Page index; values 0 to 6 map in order to the seven tutorial drawables, from
     * img_invite_tutorial_1 to img_invite_tutorial_7.
     */
    int pos = 0;

    public ViewInviteTutorialItem(Context context, int pos) {
        super(context);
        this.pos = pos;
        initView();
    }

    private void initView() {
        // There is no default branch, so an index outside 0 to 6 sets no drawable and the image
        // view keeps whatever the layout gives it.
        switch (pos) {
            case 0:
                v.imgPhoto.setImageDrawable(Utils.getDrawable(context, R.drawable.img_invite_tutorial_1));
                break;
            case 1:
                v.imgPhoto.setImageDrawable(Utils.getDrawable(context, R.drawable.img_invite_tutorial_2));
                break;
            case 2:
                v.imgPhoto.setImageDrawable(Utils.getDrawable(context, R.drawable.img_invite_tutorial_3));
                break;
            case 3:
                v.imgPhoto.setImageDrawable(Utils.getDrawable(context, R.drawable.img_invite_tutorial_4));
                break;
            case 4:
                v.imgPhoto.setImageDrawable(Utils.getDrawable(context, R.drawable.img_invite_tutorial_5));
                break;
            case 5:
                v.imgPhoto.setImageDrawable(Utils.getDrawable(context, R.drawable.img_invite_tutorial_6));
                break;
            case 6:
                v.imgPhoto.setImageDrawable(Utils.getDrawable(context, R.drawable.img_invite_tutorial_7));
                break;
        }
    }
}
