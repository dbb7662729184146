// Stand-in for Firebase Storage's StorageReference: a path in the bucket folder, the one named by the system
// property "firebase.storage.dir", else <java.io.tmpdir>/firebase-storage; files are put there directly.
package com.google.firebase.storage;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;

public class StorageReference {
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String pathString) {
        String child = pathString.replaceAll("/+", "/").replaceAll("^/|/$", "");
        return new StorageReference(path.isEmpty() ? child : path + "/" + child);
    }

    // Succeeds with the stored file's Uri, fails with StorageException when no file is there; on the main looper.
    public Task<Uri> getDownloadUrl() {
        File file = new File(System.getProperty("firebase.storage.dir",
                new File(System.getProperty("java.io.tmpdir"), "firebase-storage").getPath()), path);
        TaskCompletionSource<Uri> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (file.isFile()) source.setResult(Uri.fromFile(file));
            else source.setException(new StorageException("Object does not exist at location: " + path));
        });
        return source.getTask();
    }
}
