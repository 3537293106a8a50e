/*
 * Helpers the tests share to start the app as Android would and to read the Robolectric log.
 * startGame opens the launcher intent's activity, then opens whatever activity that one started.
 * messages turns one tag's log into plain text lines for exact comparison.
 */
package com.cyvavel.slice.kesheng;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Starts the app as Android does, from the launcher intent, and reads what it logged. */
final class Launch {
    static Intent launcherIntent() {
        Application app = RuntimeEnvironment.getApplication();
        // Asks the package manager for the launcher activity declared in the manifest; the package
        // manager gives null when there is none.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    static Intent nextStarted() {
        // Takes the next recorded startActivity intent off the application's queue, so each
        // started intent is returned once; gives null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static ActivityController<? extends Activity> open(Intent intent) throws ClassNotFoundException {
        // Turns the component name into a class; asSubclass throws ClassCastException if that
        // class is not an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // Passing the intent lets the activity read it. setup runs create, start, post-create and
        // resume, and makes the activity visible.
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** The launcher, its splash ad, then the activity the splash opens. */
    static ActivityController<? extends Activity> startGame() throws ClassNotFoundException {
        // The launcher must run first, because its setup starts the next activity, whose intent
        // nextStarted then takes off the queue.
        open(launcherIntent());
        return open(nextStarted());
    }

    static List<String> messages(String tag) {
        List<String> messages = new ArrayList<>();
        // Keeps the log order and only the message text.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
