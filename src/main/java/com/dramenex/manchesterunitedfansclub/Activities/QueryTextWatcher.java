/*
 * Keeps the WriteToUs character counter in step with the query field, showing the current length
 * over a fixed 1000 after every edit.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import android.text.Editable;
import android.text.TextWatcher;

class QueryTextWatcher implements TextWatcher {
    QueryTextWatcher(WriteToUsActivity activity) {
        this.activity = activity;
    }

    final WriteToUsActivity activity;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field itself rather than s. An empty field shows "0/1000", and a query of 42
        // characters shows "42/1000".
        if (activity.userQuery.getText().toString().length() == 0) {
            activity.tv_QueryCount.setText("0/1000");
        } else
            activity.tv_QueryCount.setText(activity.userQuery.length() + "/1000");
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
