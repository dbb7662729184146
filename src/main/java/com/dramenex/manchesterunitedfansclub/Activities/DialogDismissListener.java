/*
 * Dialog button handler that closes its dialog whichever button was pressed. The held activity is
 * not used.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    DialogDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
