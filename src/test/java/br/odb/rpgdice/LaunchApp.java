/*
 * Boots the app under Robolectric from its launcher intent and writes the resulting view tree to
 * standard output, one line per view.
 */
package br.odb.rpgdice;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start: Robolectric is the Android host here. Like a phone's launcher, this asks the
 * package manager for the launch intent of br.odb.rpgdice, starts that activity inside the
 * manifest's application and prints what the screen shows. It asserts nothing and is not part of
 * the test run; the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("br.odb.rpgdice");
        // The launch intent carries only the activity's class name, so the class is loaded by
        // reflection, and the unchecked cast relies on that launcher entry being an Activity.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() drives the activity through create, start, resume and visible, so the view tree
        // is complete before it is printed.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        System.out.println(activity.getApplication().getClass().getName() + " / " + cls.getName());
        // android.R.id.content is the frame holding the activity's own layout, so printing starts
        // at the app's views and skips the window decor.
        print(activity.findViewById(android.R.id.content), "");
    }

    private static void print(View view, String indent) {
        // A view without an id prints an empty id, and one with an id prints its resource entry
        // name instead of the number.
        String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " text=\"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + " " + id + text
                + (view.getVisibility() == View.VISIBLE ? " visible" : " hidden"));
        // The tree is walked depth-first in child order, and each child is printed two spaces
        // deeper than its parent, so nesting shows as indentation.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
