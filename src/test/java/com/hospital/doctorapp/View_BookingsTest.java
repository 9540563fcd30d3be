/*
 * Checks the bookings screen against a small JSON database written to a temporary file before each
 * test. The tests cover the toolbar and seven-day spinner, the morning and evening lists for the
 * chosen day, switching days, the detail dialog and the back arrow. Each test builds the activity
 * only after the firebase.data property names that file. Tests call idle after actions because
 * listener answers are posted to the main looper. Dates come from day, so the data matches the
 * spinner labels on whatever day the tests run.
 */
package com.hospital.doctorapp;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class View_BookingsTest {
    /**
     * View ids of one list row in the order assertTexts compares them: number, name, problem,
     * time.
     */
    private static final int[] ROW = {R.id.card_number, R.id.cardview_name, R.id.cardview_problem, R.id.cardview_time};
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private View_Bookings activity;

    @Before
    public void open() throws Exception {
        File data = folder.newFile();
        // Bob is written before Ann although his key b2 sorts after b1, so row order shows whether
        // keys decide. Bob has no gender, and tomorrow's Carl has only name, time and msg. %1$s
        // repeats the first argument; the second plain %s still takes day(1), because explicit
        // indexes don't advance the ordinary index.
        Files.writeString(data.toPath(), """
                {"Bookings_Doc": {
                  "%s": {"Morning": {
                    "b2": {"name": "Bob", "date": "%1$s", "time": "10:30", "msg": "Cough", "age": "60"},
                    "b1": {"name": "Ann", "date": "%1$s", "time": "09:00", "msg": "Fever", "age": "34", "gender": "Female"}}},
                  "%s": {"Evening": {"c1": {"name": "Carl", "time": "18:00", "msg": "Back pain"}}}}}
                """.formatted(day(0), day(1)));
        // The database stub reads the file named here when getInstance is called, so this must
        // come before the activity is built.
        System.setProperty("firebase.data", data.getPath());
        activity = Robolectric.buildActivity(View_Bookings.class).setup().get();
        // Delivers the posted listener answers so today's bookings are in the lists before any
        // test body runs.
        idle();
    }

    @Test
    public void opensWithTitleBackArrowAndTheNextSevenDays() {
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        assertEquals("Booked Appoinrments", toolbar.getTitle());
        assertNotNull(toolbar.getNavigationIcon());
        Spinner spinner = (Spinner) activity.findViewById(R.id.spinner);
        assertEquals(7, spinner.getCount());
        // Entry i is the date i days from today in day's format, so position 0 is today.
        for (int i = 0; i < 7; i++) assertEquals(day(i), spinner.getItemAtPosition(i));
    }

    @Test
    public void showsTheChosenDaysBookingsInKeyOrder() {
        // Rows are numbered from 1 and names appear upper-cased; Ann is first because key b1 sorts
        // before b2.
        assertEquals(2, activity.mRecyclerView_mrng.getChildCount());
        assertTexts(activity.mRecyclerView_mrng.getChildAt(0), ROW, "1", "ANN", "Fever", "09:00");
        assertTexts(activity.mRecyclerView_mrng.getChildAt(1), ROW, "2", "BOB", "Cough", "10:30");
        assertEquals(View.GONE, activity.noapp_mrng.getVisibility());
        // Today has no Evening node, so the evening empty message shows and its list is hidden.
        assertEquals(View.VISIBLE, activity.noapp_evng.getVisibility());
        assertEquals(View.GONE, activity.mRecyclerView_evng.getVisibility());
    }

    @Test
    public void pickingAnotherDayReloadsBothLists() {
        ((Spinner) activity.findViewById(R.id.spinner)).setSelection(1);
        idle();
        assertEquals(View.VISIBLE, activity.noapp_mrng.getVisibility());
        assertEquals(View.GONE, activity.mRecyclerView_mrng.getVisibility());
        assertEquals(1, activity.mRecyclerView_evng.getChildCount());
        assertTexts(activity.mRecyclerView_evng.getChildAt(0), ROW, "1", "CARL", "Back pain", "18:00");
        // Calling getData twice replaces the evening adapter. After the looper runs, the replaced
        // one is expected to hold no items, so a stale adapter keeps no rows.
        activity.getData();
        var left = activity.firebaseRecyclerAdapter_evng;
        activity.getData();
        idle();
        assertEquals(0, left.getItemCount());
    }

    @Test
    public void tappingARowShowsItsDetailsUntilDismissed() {
        // Child 1 is Bob, whose record has no gender; the dialog is still expected to show Male,
        // along with today's date.
        activity.mRecyclerView_mrng.getChildAt(1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View box = dialog.findViewById(R.id.dismiss).getRootView();
        assertTexts(box, new int[]{R.id.hmdate_txt_dialog, R.id.name, R.id.age, R.id.gender, R.id.problem},
                day(0), "Name : Bob", "Age : 60", "Gender : Male", "Health Problem : Cough");
        box.findViewById(R.id.dismiss).performClick();
        assertFalse(dialog.isShowing());

        // Ann's record carries Female, so this checks that a stored gender is shown as stored.
        activity.mRecyclerView_mrng.getChildAt(0).performClick();
        assertEquals("Gender : Female", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.gender)).getText().toString());
    }

    @Test
    public void backArrowLeavesTheScreen() {
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        // The navigation arrow is found as an ImageButton child of the toolbar; clicking it should
        // finish the activity.
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * Formats the date that many days from now as abbreviated weekday, comma, two-digit day and
     * abbreviated month in the default locale, matching the spinner labels.
     */
    private static String day(int after) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, after);
        return new SimpleDateFormat("EEE,dd MMM", Locale.getDefault()).format(calendar.getTime());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertTexts(View view, int[] ids, String... texts) {
        // Compares each id's text with the string at the same position, so texts must be at least
        // as long as ids.
        for (int i = 0; i < ids.length; i++) assertEquals(texts[i], ((TextView) view.findViewById(ids[i])).getText().toString());
    }
}
