package com.dramenex.manchesterunitedfansclub.Activities;

import android.content.DialogInterface;

/**
 * Update button of MainActivity's optional update dialog: the store page when "via" is set, else
 * the download of update_link.
 */
class UpdatePositiveListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    UpdatePositiveListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity.update_via.equalsIgnoreCase("")) {
            activity.updateAppNowViaThirdParty();
        } else {
            new UpdateNowListener(activity).onClick(dialog, which);
        }
    }
}
