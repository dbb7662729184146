/*
 * Dialog button handler for MainActivity that only dismisses the dialog it belongs to; the stored
 * activity is not used by the click.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.content.DialogInterface;

class MainDismissListener implements DialogInterface.OnClickListener
{
    final MainActivity mainActivity;

    MainDismissListener(MainActivity mainActivity)
    {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
