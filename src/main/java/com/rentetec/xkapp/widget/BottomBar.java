/*
 * Provides a tab bar whose tabs are NavTabItem views added with addTab to an inner horizontal row
 * of equal-weight cells. Each tab's position is its child index at insertion. A click goes through
 * onTabClicked, which may redirect to login, then reports reselect, select and unselect to the
 * OnTabSelectedListener and moves the selected flag between item views. selectedIndex is the
 * shared state, with -1 meaning none, and SavedState carries it across instance-state saves.
 * setCurrentItem posts a simulated click, so selecting a tab from code follows the same path as a
 * tap.
 */
package com.rentetec.xkapp.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import com.rentetec.xkapp.data.user.AuthUtils;
import com.rentetec.xkapp.ui.login.LoginActivity;

public class BottomBar extends LinearLayout {
    private LinearLayout tabContainer;
    private LinearLayout.LayoutParams tabLayoutParams;
    private OnTabSelectedListener tabListener;
    /**
     * Child index of the selected tab in tabContainer, or -1 before any selection; onTabClicked,
     * save and restore all read it.
     */
    private int selectedIndex = -1;

    public interface OnTabSelectedListener {
        void onTabReselected(int position);

        void onTabSelected(int position, int previousPosition);

        void onTabUnselected(int position);
    }

    public BottomBar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        new AccelerateDecelerateInterpolator();
        initView(context, attributeSet);
    }

    public BottomBar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * The outer layout is vertical and holds one full-size horizontal row. tabLayoutParams has
     * width 0 and weight 1, so every tab gets an equal share: with four tabs, each takes a quarter
     * of the row.
     */
    private void initView(Context context, AttributeSet attributeSet) {
        setOrientation(1);
        LinearLayout linearLayout = new LinearLayout(context);
        this.tabContainer = linearLayout;
        linearLayout.setBackgroundColor(-1);
        this.tabContainer.setOrientation(0);
        addView(this.tabContainer, new LayoutParams(-1, -1));
        LayoutParams layoutParams = new LayoutParams(0, -1);
        this.tabLayoutParams = layoutParams;
        layoutParams.weight = 1.0f;
    }

    private void onTabClicked(NavTabItem navTabItem, View view) {
        // these two tabs require a logged-in user
        if ((navTabItem.getTitle().equals("我的") || navTabItem.getTitle().equals("爱车")) && !AuthUtils.INSTANCE.isLoggedIn()) {
            // Returning here leaves selectedIndex and every item's selected flag unchanged.
            LoginActivity.Companion.start(getContext());
            return;
        }
        OnTabSelectedListener onTabSelectedListener = this.tabListener;
        // With no listener set, clicks change nothing, not even the item's selected flag.
        if (onTabSelectedListener != null) {
            int tabPosition = navTabItem.getTabPosition();
            int previousIndex = this.selectedIndex;
            // Tapping the current tab only fires onTabReselected; no view state moves.
            if (previousIndex == tabPosition) {
                onTabSelectedListener.onTabReselected(tabPosition);
                return;
            }
            // onTabSelected fires before onTabUnselected. Moving from tab 0 to tab 2 calls
            // onTabSelected(2, 0), then onTabUnselected(0). On the first selection the previous
            // index is -1, so no unselect call is made.
            onTabSelectedListener.onTabSelected(tabPosition, previousIndex);
            navTabItem.setSelected(true);
            int oldIndex = this.selectedIndex;
            if (oldIndex > -1) {
                this.tabListener.onTabUnselected(oldIndex);
                // selectedIndex still holds the old position here, because it is only updated on
                // the next line.
                this.tabContainer.getChildAt(this.selectedIndex).setSelected(false);
            }
            this.selectedIndex = tabPosition;
        }
    }

    public BottomBar addTab(NavTabItem navTabItem) {
        navTabItem.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                BottomBar.this.onTabClicked(navTabItem, view);
            }
        });
        // The position is the child count before adding, so the first tab gets 0. Positions
        // therefore match the child indexes that getChildAt uses elsewhere.
        navTabItem.setTabPosition(this.tabContainer.getChildCount());
        navTabItem.setLayoutParams(this.tabLayoutParams);
        this.tabContainer.addView(navTabItem);
        // Returns this so that addTab calls can be chained.
        return this;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable parcelable) {
        // The cast relies on the state having come from this class's onSaveInstanceState.
        SavedState savedState = (SavedState) parcelable;
        super.onRestoreInstanceState(savedState.getSuperState());
        int currentIndex = this.selectedIndex;
        // Views are swapped when the saved tab differs from the current one, and the listener is
        // never told.
        if (currentIndex != savedState.selectedIndex) {
            if (currentIndex > -1) {
                this.tabContainer.getChildAt(currentIndex).setSelected(false);
            }
            if (savedState.selectedIndex > -1) {
                // The tab at the saved index is looked up by child position, so the tabs need to
                // be added again before state is restored.
                this.tabContainer.getChildAt(savedState.selectedIndex).setSelected(true);
            }
        }
        this.selectedIndex = savedState.selectedIndex;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Beyond the superclass state, only the selected index is saved; the tabs themselves are
        // not.
        return new SavedState(super.onSaveInstanceState(), this.selectedIndex);
    }

    /**
     * Posting delays the click until the row's queue runs. Because performClick routes through
     * onTabClicked, the login check and listener callbacks apply exactly as for a tap. index needs
     * to be a valid child position at that time.
     */
    public void setCurrentItem(int index) {
        this.tabContainer.post(new Runnable() {
            public void run() {
                BottomBar.this.tabContainer.getChildAt(index).performClick();
            }
        });
    }

    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        this.tabListener = onTabSelectedListener;
    }

    /**
     * Writes the selected index after the superclass state, and the Parcel constructor reads it
     * back in that same order.
     */
    static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override // android.os.Parcelable.Creator
            public SavedState createFromParcel(Parcel parcel) {
                return new SavedState(parcel);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        private int selectedIndex;

        public SavedState(Parcel parcel) {
            super(parcel);
            this.selectedIndex = parcel.readInt();
        }

        public SavedState(Parcelable parcelable, int selectedIndex) {
            super(parcelable);
            this.selectedIndex = selectedIndex;
        }

        @Override // android.view.View.BaseSavedState
        public void writeToParcel(Parcel parcel, int flags) {
            super.writeToParcel(parcel, flags);
            parcel.writeInt(this.selectedIndex);
        }
    }
}
