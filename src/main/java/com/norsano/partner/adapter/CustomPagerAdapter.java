/*
 * Supplies the pages of a ViewPager, picking the page count and page view type from the activity
 * the adapter was built with. instantiateItem builds a new view for each position, adds it to the
 * pager and stores it in the matching public field, so that field holds the most recently built
 * page and not necessarily the visible one. setPrimaryItem tracks the visible page separately.
 * getItemPosition answers POSITION_NONE for every page, so each notifyDataSetChanged makes the
 * pager destroy and rebuild all of its pages.
 */
package com.norsano.partner.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norsano.partner.activity.FilterDateTimeActivity;
import com.norsano.partner.activity.ListCustomerActivity;
import com.norsano.partner.activity.MainActivity;
import com.norsano.partner.activity.ReferralActivity;
import com.norsano.partner.activity.ReportActivity;
import com.norsano.partner.view.ViewFilterDateTime;
import com.norsano.partner.view.ViewInviteTutorialItem;
import com.norsano.partner.view.ViewListCommission;
import com.norsano.partner.view.ViewListContract;
import com.norsano.partner.view.ViewListCustomer;

public class CustomPagerAdapter extends PagerAdapter {

    Context context;

    public ViewFilterDateTime viewFilterDateTime;
    public ViewListCustomer viewListCustomer;
    public ViewListCommission viewListCommission;
    public ViewInviteTutorialItem viewInviteTutorialItem;
    public ViewListContract viewListContract;

    public CustomPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Counts per host: 4 date-filter pages, 7 customer pages, 2 commission pages, and 7
        // tutorial pages for both the referral and main screens. Any other context gets 0, so the
        // pager never asks it for a page.
        if (context instanceof FilterDateTimeActivity) {
            return 4;
        } else if (context instanceof ListCustomerActivity) {
            return 7;
        } else if (context instanceof ReportActivity) {
            return 2;
        } else if (context instanceof ReferralActivity) {
            return 7;
        } else if (context instanceof MainActivity) {
            return 7;
        } else { return  0;}
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (context instanceof FilterDateTimeActivity) {
            // Each branch adds the new page at child index 0 and returns the same view as the page
            // key, which is why isViewFromObject can compare them by equality.
            viewFilterDateTime = new ViewFilterDateTime(context, position);
            ((ViewPager) container).addView(viewFilterDateTime, 0);
            return viewFilterDateTime;
        } else if (context instanceof ListCustomerActivity) {
            viewListCustomer = new ViewListCustomer(context, position);
            ((ViewPager) container).addView(viewListCustomer, 0);
            return viewListCustomer;
        } else if (context instanceof ReportActivity) {
            viewListCommission = new ViewListCommission(context, position);
            ((ViewPager) container).addView(viewListCommission, 0);
            return viewListCommission;
        } else if (context instanceof ReferralActivity) {
            viewInviteTutorialItem = new ViewInviteTutorialItem(context, position);
            ((ViewPager) container).addView(viewInviteTutorialItem, 0);
            return viewInviteTutorialItem;
        } else if (context instanceof MainActivity) {
            viewInviteTutorialItem = new ViewInviteTutorialItem(context, position);
            ((ViewPager) container).addView(viewInviteTutorialItem, 0);
            return viewInviteTutorialItem;
        }else {
            // Reached only for a context outside the listed activities, where getCount has already
            // returned 0.
            return null;
        }
    }

    /**
     * The cast holds because every key returned by instantiateItem is the page view itself.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view.equals(o);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public View mCurrentView; // page currently shown by the pager

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The pager passes the key of the page it is showing, and keys are the views, so this cast
        // yields that view.
        this.mCurrentView = (View) object;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        // Nothing is saved, so after a restore the pages are rebuilt from their position alone.
        return null;
    }

    @Override
    public void finishUpdate(View container) {

    }

}
