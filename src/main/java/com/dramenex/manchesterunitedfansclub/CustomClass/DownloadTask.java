/*
 * Downloads one URL on AsyncTask's worker thread into <app_name>.apk in the app's external files
 * folder, while a non-cancelable horizontal progress dialog shows the percent done. onPostExecute,
 * back on the main thread, closes the dialog and either shows an error toast or launches the
 * installer through a FileProvider content URI. A null File is the single failure signal: a
 * non-200 status and any exception both produce it. Start the task with execute(url); only the
 * first argument is read.
 */
package com.dramenex.manchesterunitedfansclub.CustomClass;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.dramenex.manchesterunitedfansclub.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the update apk into the app's external files and hands it to the package installer.
 */
public class DownloadTask extends AsyncTask<String, Integer, File> {
    private final Context context;
    private ProgressDialog progressDialog;

    public DownloadTask(Context context) {
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        // Built on the main thread before doInBackground runs; the context must be an Activity for
        // the dialog to show.
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle(R.string.update_app);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected File doInBackground(String... urls) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            connection.connect();
            // Any status other than 200 ends the task here, before the file is created.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) return null;
            // The length is -1 when the server sends no Content-Length; progress is then never
            // published and the bar stays at 0.
            int length = connection.getContentLength();
            // The name is fixed, so each download overwrites the previous apk.
            File file = new File(context.getExternalFilesDir(""), context.getResources().getString(R.string.app_name) + ".apk");
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long total = 0;
                int count;
                while ((count = in.read(buffer)) != -1) {
                    total += count;
                    // Skipped when the length is unknown, which would otherwise divide by a
                    // non-positive number. total is a long, so total * 100 cannot overflow:
                    // 3,000,000 of 6,000,000 bytes gives 50.
                    if (length > 0) publishProgress((int) (total * 100 / length));
                    out.write(buffer, 0, count);
                }
            }
            return file;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // Runs on the main thread with the percent passed to publishProgress.
        progressDialog.setProgress(values[0]);
    }

    @Override
    protected void onPostExecute(File file) {
        progressDialog.dismiss();
        if (file == null) {
            Toast.makeText(context, context.getResources().getString(R.string.somethingWentWrong), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // FileProvider requires this authority to match a provider declared for the app and the
        // file to lie under one of its configured paths; otherwise getUriForFile throws.
        intent.setDataAndType(FileProvider.getUriForFile(context, "com.dramenex.manchesterunitedfansclub.provider", file), "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI. NEW_TASK is needed when the
        // context is not an Activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
