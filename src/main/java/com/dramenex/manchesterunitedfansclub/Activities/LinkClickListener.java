/*
 * Opens the URL given at construction in a custom tab when the row is clicked, only if it is
 * non-null, non-empty and passes URLUtil.isValidUrl; any exception while opening is swallowed.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.view.View;
import android.webkit.URLUtil;

import com.dramenex.manchesterunitedfansclub.CustomClass.MyUtils;

class LinkClickListener implements View.OnClickListener {
    final String url;
    final HelpMeActivity.BlogViewHolder holder;

    LinkClickListener(HelpMeActivity.BlogViewHolder holder, String url) {
        this.holder = holder;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        if (url != null && !url.equalsIgnoreCase("") && !url.equalsIgnoreCase(null) && URLUtil.isValidUrl(url)) {
            try {
                //Open in Custom Tab
                MyUtils.openCustomTab(holder.itemView.getContext(), url);
            } catch (Exception e) {
            }
        }
    }
}
