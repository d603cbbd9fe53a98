/*
 * ListView for use inside a scrolling parent such as a bottom sheet. While the list is scrolled
 * away from its top, it stops the parent from intercepting touches, so the list scrolls itself. At
 * the top, the parent may take the gesture.
 */
package com.norsano.partner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

import com.nmd.utility.DebugLog;

public class BottomSheetListView extends ListView {

    public BottomSheetListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (canScrollVertically(this)) {
            try {
                // getParent is null while the view is detached; that exception is caught and
                // logged.
                getParent().requestDisallowInterceptTouchEvent(true);
            } catch (Exception e) {
                DebugLog.loge(e);
            }
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (canScrollVertically(this)) {
            try {
                getParent().requestDisallowInterceptTouchEvent(true);
            } catch (Exception e) {
                DebugLog.loge(e);
            }
        }

        return super.onTouchEvent(ev);
    }

    /**
     * Kiểm tra listview có thể scroll đc không
     *
     * @param absListView
     * @return true nếu có thể scroll vertical được và ngược lại
     */
    public boolean canScrollVertically(AbsListView absListView) {
        if (absListView != null && absListView.getChildCount() > 0) {
            // True when the first visible row is not position 0 or row 0 is not flush with the
            // top. With no children, the list counts as not scrollable.
            boolean canScroll = absListView.getFirstVisiblePosition() != 0 || absListView.getChildAt(0).getTop() != 0;

            boolean lastPositionIsChildCount = canScroll && absListView.getLastVisiblePosition() == absListView.getChildCount();
            return canScroll || lastPositionIsChildCount;
        } else
            return false;

    }
}
