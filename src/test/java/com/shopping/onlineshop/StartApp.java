/*
 * A Robolectric test that starts the app rather than checking it. It brings up the in-process shop
 * server through TestSupport and a node chat server on the port of shop.chat.url. It then launches
 * the activity resolved for ACTION_MAIN with CATEGORY_LAUNCHER and follows each activity started
 * after that. Finally it prints the visible text of the last screen and destroys the chat process.
 */
package com.shopping.onlineshop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;

/**
 * The README's start command (mvn -B test -Dtest=StartApp): starts the stand-in servers on
 * loopback, launches the manifest's LAUNCHER activity and prints the screen it opened. Not part of
 * the test run (pom.xml excludes it).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // TestSupport.server() starts the shop server on its first call, so this line also boots
        // it.
        System.out.println("Shop server stand-in: " + TestSupport.server().url());
        // On a clean checkout the chat stand-in's packages are installed first.
        if (!new java.io.File("stubs/chat/node_modules").isDirectory())
            new ProcessBuilder("npm", "ci", "--no-audit", "--no-fund").directory(new java.io.File("stubs/chat")).inheritIO().start().waitFor();
        // The port is taken from shop.chat.url. A URL without an explicit port gives "-1".
        String port = String.valueOf(URI.create(System.getProperty("shop.chat.url")).getPort());
        // inheritIO sends the chat server's output to this console. start returns without waiting
        // for the server to listen.
        Process chat = new ProcessBuilder("node", "stubs/chat/server.js", port).inheritIO().start();
        System.out.println("Chat server stand-in: " + System.getProperty("shop.chat.url"));
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first matching activity. With no LAUNCHER activity, get(0) throws
        // IndexOutOfBoundsException.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        Class<? extends Activity> cls = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // setup runs create, start, post-create, resume and visible, so the screen is fully shown.
        Activity activity = Robolectric.buildActivity(cls).setup().get();
        // The condition holds at once, so this only idles the main looper once to run work already
        // posted.
        TestSupport.waitUntil("the launcher to settle", () -> true);
        System.out.println("Launched " + cls.getSimpleName());
        // The launcher routes on to the screen the user sees: follow it.
        Intent next;
        // Each explicit intent the current screen started is built into the next current activity.
        // The loop ends when a screen starts nothing more or starts an intent without a component.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null && next.getComponent() != null) {
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            TestSupport.waitUntil("the screen to settle", () -> true);
        }
        System.out.println("Screen opened: " + activity.getClass().getSimpleName());
        // Starts from the decor view so the text of the whole window is printed.
        print(activity.getWindow().getDecorView(), "  ");
        chat.destroy();
    }

    private static void print(View view, String indent) {
        // Returning here also skips the children of an invisible or gone view, since they cannot
        // be seen either.
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        // Only groups have children. The indent stays the same at every depth.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i), indent);
    }
}
