/*
 * Opens a news item's source link in a Custom Tab when its card is tapped. It checks for a network
 * first, then checks that the link is a valid URL. It then builds a tab with the colorPrimary
 * toolbar and a title and launches it on the adapter's context. An invalid link shows a toast
 * instead, and exceptions are logged under the tag Excep.
 */
package com.dramenex.manchesterunitedfansclub.Adapters;

import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;

import com.dramenex.manchesterunitedfansclub.CustomClass.MyUtils;
import com.dramenex.manchesterunitedfansclub.Model.NewsModel;
import com.dramenex.manchesterunitedfansclub.R;

class NewsItemClickListener implements View.OnClickListener {
    final inDepthAdapter adapter;

    final NewsModel model;

    NewsItemClickListener(inDepthAdapter adapter, NewsModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {


        try {

            if (!MyUtils.isNetworkAvailable(adapter.context)){

                MyUtils.showSettingsAlert(adapter.context);

            }else {
                // A null or empty link fails URLUtil.isValidUrl and gets the toast instead of a
                // tab.
                if (URLUtil.isValidUrl(model.getSource_link())) {

                    CustomTabsServiceConnection mCustomTabsServiceConnection
                            = new CustomTabsConnection(this);

                    // mClient is static and stays null until a CustomTabsConnection receives a
                    // client, so early clicks skip warmup; the tab still opens.
                    if (inDepthAdapter.mClient != null){

                        inDepthAdapter.mClient.warmup(0L);

                    }

                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

                    builder.setToolbarColor(adapter.context.getResources().getColor(R.color.colorPrimary));

                    builder.setShowTitle(true);

                    CustomTabsIntent customTabsIntent = builder.build();

                    customTabsIntent.launchUrl(adapter.context, Uri.parse(model.getSource_link()));

                } else {

                    Toast.makeText(adapter.context,adapter.context.getResources()
                            .getString(R.string.link_not_valid), Toast.LENGTH_SHORT).show();


                }
            }

        } catch (Exception e) {
            try {
                Log.e("Excep", e + "");
            } catch (Exception ex) {

                Log.e("EXCEPTION", ex + "");
                Toast.makeText(adapter.context,adapter.context.getResources()
                        .getString(R.string.link_not_valid), Toast.LENGTH_SHORT).show();

            }

        }


    }
}
