/*
 * Shows a fixed five-page pager in which each page inflates one text layout and displays the text
 * of the matching entry from the shared top list in AppConstants, or a fixed fallback sentence
 * when that entry is null.
 */
package com.example.voicetranslator.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.example.voicetranslator.AppConstants;
import com.example.voicetranslator.R;

public class CustomPagerAdapter extends PagerAdapter {

    private Context mContext;

    public CustomPagerAdapter(Context context) {
        mContext = context;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {

        ViewGroup layout = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.top_tt_layout, collection, false);
        TextView textView = layout.findViewById(R.id.tt_tv);
        if (AppConstants.Companion.getTopTTs().get(position) != null) {
            textView.setText(String.valueOf(AppConstants.Companion.getTopTTs().get(position).getText()));
        } else {
            textView.setText("scream,\u00A0you scream, we all scream, for ice cream!");
        }
        collection.addView(layout);

        return layout;
    }

    @Override
    public int getCount() {
        // The page count is fixed at 5 whatever the size of the top list, so indexes 0 to 4 are
        // read from it.
        return 5;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is the inflated layout itself, which is why identity comparison is
        // enough here.
        return view == object;
    }
}
