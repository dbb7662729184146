package com.dramenex.manchesterunitedfansclub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;

/** Shared steps of the job tests: the stand-ins keep one state per test run, so each test arranges its own. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Runs what the main looper has queued: listener callbacks, task results, snackbars. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in the account with this e-mail, making it first when it doesn't exist yet; returns its uid. */
    public static String signIn(String email, String password) {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        auth.signOut();
        auth.createUserWithEmailAndPassword(email, password);
        idle();
        if (auth.getCurrentUser() == null) {
            auth.signInWithEmailAndPassword(email, password);
            idle();
        }
        return auth.getUid();
    }

    /** Writes a value at a Realtime Database path and delivers the listeners it wakes. */
    public static void put(String path, Object value) {
        FirebaseDatabase.getInstance().getReference(path).setValue(value);
        idle();
    }

    /** Reads the plain value at a Realtime Database path (null when there is none). */
    public static Object read(String path) {
        Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return value[0];
    }

    /** Starts this activity with one String extra and runs what its start queued; its controller. */
    public static <T extends Activity> ActivityController<T> open(Class<T> type, String extra, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra(extra, value);
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller;
    }

    /** The next activity that this one started, or null. */
    public static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The text of the newest snackbar shown on this activity, or null when none shows; the next one may then show at once. */
    public static String snackbar(Activity activity) {
        idle();
        String shown = newestSnackbar(activity.getWindow().getDecorView(), null);
        dropSnackbars();
        return shown;
    }

    private static String newestSnackbar(View view, String found) {
        if (view.getId() == com.google.android.material.R.id.snackbar_text) return ((TextView) view).getText().toString();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found = newestSnackbar(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    /**
     * Call before an act that shows a snackbar. Material's SnackbarManager still counts an earlier snackbar as showing
     * (its timeout never runs on the paused clock, and not at all once its test ended); a new one then waits behind it,
     * held only weakly, and is lost if the garbage collector runs first. Forgetting the old one shows the new at once.
     */
    public static void dropSnackbars() {
        try {
            Class<?> type = Class.forName("com.google.android.material.snackbar.SnackbarManager");
            Method getInstance = type.getDeclaredMethod("getInstance");
            getInstance.setAccessible(true);
            Object manager = getInstance.invoke(null);
            for (String name : new String[] {"currentSnackbar", "nextSnackbar"}) {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                field.set(manager, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Scrolls a list to this row and lets its window lay it out; returns the row once what it loads has arrived, or null. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The text of the TextView with this id inside a view. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Robolectric gives each test new app folders, but FileProvider keeps the roots it read first for the whole run. */
    public static void forgetFileProviderRoots() throws ReflectiveOperationException {
        Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /** Starts a web server on a free local port whose handler answers the requests under this path; stop it with stop(0). */
    public static HttpServer serve(String path, HttpHandler handler) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(path, handler);
        server.start();
        return server;
    }

    /** The address of this path on a server that serve() started. */
    public static String url(HttpServer server, String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }
}
