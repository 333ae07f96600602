// Stand-in for the bottom navigation library: a row of tab buttons that reports the selected tab.
package com.ashokvarma.bottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BottomNavigationBar extends LinearLayout {
    public interface OnTabSelectedListener {
        /** A tab became selected. */
        void a(int position);

        /** A tab was unselected. */
        void b(int position);

        /** The selected tab was tapped again. */
        void c(int position);
    }

    public OnTabSelectedListener listener;
    public int selectedPosition = -1;

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Adds a tab with an icon above its label. */
    public BottomNavigationBar addItem(int iconRes, CharSequence label) {
        final TextView tab = new TextView(getContext());
        tab.setText(label);
        tab.setGravity(Gravity.CENTER);
        tab.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        tab.setPadding(0, 8, 0, 8);
        final int position = getChildCount();
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(position);
            }
        });
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return this;
    }

    public BottomNavigationBar setTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    /** Selects the first tab. */
    public void initialise() {
        selectTab(0);
    }

    public void selectTab(int position) {
        int previous = selectedPosition;
        if (previous == position) {
            if (listener != null) listener.c(position);
            return;
        }
        selectedPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == position ? Color.rgb(0x3C, 0x38, 0x85) : Color.GRAY);
        }
        if (listener != null) {
            listener.a(position);
            if (previous >= 0) listener.b(previous);
        }
    }
}
