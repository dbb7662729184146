/*
 * Click handler that opens GroupChatActivity from MainActivity with the left-slide transition.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.content.Intent;
import android.view.View;

import com.dramenex.manchesterunitedfansclub.R;

class OpenGroupChatListener implements View.OnClickListener {
    final MainActivity activity;

    OpenGroupChatListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, GroupChatActivity.class));
        // The transition must follow startActivity to apply to that launch.
        activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }
}
