/*
 * Reads the promotional node into MainActivity's promo_exists flag, its content link, and the
 * special-events button's label and visibility.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.view.View;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;

/**
 * Shows the special-events button only when the promo node exists. promo_exists holds the text "true"
 * or "false", not a boolean.
 */
class MainPromoListener implements com.google.firebase.database.ValueEventListener {
    final MainActivity activity;

    MainPromoListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onDataChange(DataSnapshot promo) {
        if (promo.exists()) {

            activity.promo_exists = "true";

            // The name check below runs last and sets visibility again, so it alone decides: a
            // link without a name hides the button, while a name without a link shows it with
            // content left at its earlier value.
            if (promo.child("promotional_button_link").exists()) {
                activity.rl_spcl_events.setVisibility(View.VISIBLE);
                activity.content = promo.child("promotional_button_link").getValue().toString();
            } else {
                activity.rl_spcl_events.setVisibility(View.GONE);
            }
            if (promo.child("promotional_button_name").exists()) {
                activity.rl_spcl_events.setVisibility(View.VISIBLE);
                activity.tv_spcl_events.setText(promo.child("promotional_button_name").getValue().toString());
            } else {
                activity.rl_spcl_events.setVisibility(View.GONE);
            }

        } else {
            activity.promo_exists = "false";
            activity.rl_spcl_events.setVisibility(View.GONE);
        }
    }

    /**
     * A cancelled read leaves the flag, link and button as they were.
     */
    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
