/*
 * Drives ShowSplashActivity under Robolectric the way a user would: moving the dice seek bar,
 * clicking roll and share, and recreating the activity. The helpers read the six result fields and
 * share icons through parallel arrays indexed by die. Because results are random, a roll is
 * checked only against its range. Blank state means every result is empty and every share icon is
 * both invisible and disabled.
 */
package br.odb.rpgdice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShowSplashActivityTest {
    /**
     * SIZES, RESULTS and ICONS are parallel, so index i is the same die in each; for example,
     * index 1 is the D6 with tvD6 and ivShareD6.
     */
    private static final int[] SIZES = {4, 6, 8, 10, 12, 20};
    private static final int[] RESULTS = {R.id.tvD4, R.id.tvD6, R.id.tvD8, R.id.tvD10, R.id.tvD12, R.id.tvD20};
    private static final int[] ICONS = {R.id.ivShareD4, R.id.ivShareD6, R.id.ivShareD8, R.id.ivShareD10,
            R.id.ivShareD12, R.id.ivShareD20};

    /**
     * JUnit makes a new instance for each test, so every test starts from its own freshly set-up
     * activity.
     */
    private final ActivityController<ShowSplashActivity> controller =
            Robolectric.buildActivity(ShowSplashActivity.class).setup();

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Progress is the count minus one, so 3 dice set progress 2.
     */
    private static void setDice(Activity activity, int count) {
        ((SeekBar) activity.findViewById(R.id.skDice)).setProgress(count - 1);
    }

    private static void assertIcons(Activity activity, boolean shown) {
        for (int id : ICONS) {
            View icon = activity.findViewById(id);
            // Hidden icons must be INVISIBLE rather than GONE, and they must also be disabled.
            assertEquals(shown ? View.VISIBLE : View.INVISIBLE, icon.getVisibility());
            assertEquals(shown, icon.isEnabled());
        }
    }

    private static void assertRolled(Activity activity, int dice) {
        for (int i = 0; i < SIZES.length; i++) {
            int total = Integer.parseInt(text(activity, RESULTS[i]));
            // The total of n dice with s sides lies between n and n*s; with 3 dice, the D20 must
            // read from 3 to 60.
            assertTrue(total >= dice && total <= dice * SIZES[i]);
        }
        assertIcons(activity, true);
    }

    private static void assertBlank(Activity activity) {
        for (int id : RESULTS) {
            assertEquals("", text(activity, id));
        }
        assertIcons(activity, false);
    }

    @Test
    public void launchShowsOneDieAndNoResults() {
        Activity activity = controller.get();
        assertTrue(activity.getApplication() instanceof RPGDiceApplication);
        assertEquals("1", text(activity, R.id.tvDice));
        // This checks only that the button has some label, not its wording.
        assertFalse(text(activity, R.id.btnRoll).isEmpty());
        assertBlank(activity);
    }

    @Test
    public void rollFillsEachResultWithinItsRange() {
        Activity activity = controller.get();
        setDice(activity, 3);
        activity.findViewById(R.id.btnRoll).performClick();
        assertRolled(activity, 3);
    }

    @Test
    public void topD20RollToastsDoubleDamage() {
        Activity activity = controller.get();
        // The loop rolls one die until the D20 shows 20, at most 500 times; each roll has a 1 in
        // 20 chance, so missing every time is very unlikely. No toast may appear before that roll.
        for (int i = 0; i < 500 && !text(activity, R.id.tvD20).equals("20"); i++) {
            assertEquals(0, ShadowToast.shownToastCount());
            activity.findViewById(R.id.btnRoll).performClick();
        }
        // If no 20 came up within 500 rolls, there is no matching toast and this assertion fails.
        assertEquals(activity.getString(R.string.double_damage), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changingTheCountBlanksResultsAndIsUsedByTheNextRoll() {
        Activity activity = controller.get();
        activity.findViewById(R.id.btnRoll).performClick();
        // Moving the count after a roll clears the earlier results.
        setDice(activity, 4);
        assertEquals("4", text(activity, R.id.tvDice));
        assertBlank(activity);
        activity.findViewById(R.id.btnRoll).performClick();
        assertRolled(activity, 4);
    }

    @Test
    public void freshActivityBlanksResultsOnAnEarlierActivitysCount() {
        setDice(controller.get(), 3);
        controller.pause().stop().destroy();
        Activity activity = Robolectric.buildActivity(ShowSplashActivity.class).setup().get();
        activity.findViewById(R.id.btnRoll).performClick();
        // The fresh activity rolled with one die; setting 3, the count the earlier activity last
        // had, must still count as a change and blank the results.
        setDice(activity, 3);
        assertBlank(activity);
    }

    @Test
    public void shareIconSendsCountSizeAndResult() {
        Activity activity = controller.get();
        setDice(activity, 3);
        activity.findViewById(R.id.btnRoll).performClick();
        activity.findViewById(R.id.ivShareD6).performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        // The shared text is the count, D, the sides and then the shown total, for example 3D6 =
        // 11.
        assertEquals("3D6 = " + text(activity, R.id.tvD6), sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void recreationKeepsCountResultsAndIcons() {
        Activity activity = controller.get();
        setDice(activity, 3);
        activity.findViewById(R.id.btnRoll).performClick();
        String[] before = new String[RESULTS.length];
        for (int i = 0; i < RESULTS.length; i++) {
            before[i] = text(activity, RESULTS[i]);
        }
        // recreate() goes through saving and restoring instance state, so the count, the results
        // and the icon state must all survive it.
        Activity recreated = controller.recreate().get();
        assertEquals("3", text(recreated, R.id.tvDice));
        for (int i = 0; i < RESULTS.length; i++) {
            assertEquals(before[i], text(recreated, RESULTS[i]));
        }
        assertIcons(recreated, true);
    }

    @Test
    public void recreationWithoutResultsKeepsIconsHidden() {
        // With no roll before recreation, the restored screen must stay fully blank, with the
        // icons still hidden.
        assertBlank(controller.recreate().get());
    }
}
