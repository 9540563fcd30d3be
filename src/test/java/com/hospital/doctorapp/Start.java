/*
 * Opens the bookings screen under Robolectric and prints what it shows instead of asserting
 * anything. It prints the toolbar title and the selected day, then, for the morning and evening
 * lists, the empty-list message if visible and one line per laid-out row.
 */
package com.hospital.doctorapp;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        // Without the firebase.data system property the database stub reads an empty JSON object,
        // so the screen gets no bookings unless that property is set.
        View_Bookings activity = Robolectric.buildActivity(View_Bookings.class).setup().get();
        // Runs tasks posted to the main looper, where database listener answers are delivered, so
        // the lists are filled before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(activity.getSupportActionBar().getTitle() + "\n" + ((Spinner) activity.findViewById(R.id.spinner)).getSelectedItem());
        show("Morning", activity.noapp_mrng, activity.mRecyclerView_mrng);
        show("Evening", activity.noapp_evng, activity.mRecyclerView_evng);
    }

    private static void show(String part, TextView none, RecyclerView list) {
        // The no-bookings text is appended only while that view is visible; otherwise just the
        // part name and colon are printed.
        System.out.println(part + ":" + (none.getVisibility() == View.VISIBLE ? " " + none.getText() : ""));
        // getChildCount counts only rows laid out as child views, not every item the adapter
        // holds.
        for (int i = 0; i < list.getChildCount(); i++) {
            String row = " ";
            // Each row prints its number, name, problem and time, in this id order.
            for (int id : new int[]{R.id.card_number, R.id.cardview_name, R.id.cardview_problem, R.id.cardview_time})
                row += " " + ((TextView) list.getChildAt(i).findViewById(id)).getText();
            System.out.println(row);
        }
    }
}
