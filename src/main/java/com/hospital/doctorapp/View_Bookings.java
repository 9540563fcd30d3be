/*
 * Shows a doctor's booked appointments for one of the next seven days, split into a morning list
 * and an evening list. onCreate fills a spinner with seven formatted day labels and prepares both
 * RecyclerViews. Choosing a day stores its label in Date_selected and calls getData, which
 * rebuilds two FirebaseRecyclerAdapters on Bookings_Doc/<day>/Morning and
 * Bookings_Doc/<day>/Evening. Each adapter binds rows through bookings_viewHolder, and whenever
 * its data changes it swaps its list for a "no appointments" text if the list is empty. The
 * spinner label is also the database key, so the label and the stored keys must use the same date
 * text.
 */
package com.hospital.doctorapp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class View_Bookings extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    private Toolbar toolbar;
    RecyclerView mRecyclerView_mrng,mRecyclerView_evng;
    FirebaseDatabase mFirebaseDatabase;
    DatabaseReference mFirebaseReference_morning,mFirebaseReference_evening;
    /**
     * Label of the chosen day, used as the child key under Bookings_Doc; getData reads it, so it
     * must be set before that call.
     */
    String Date_selected;
    /**
     * Scratch holder for each later day's label while the spinner list is built.
     */
    String tomo;
    TextView noapp_mrng,noapp_evng;
    /**
     * Rebuilt on every selection; getData cleans up the previous pair before replacing them.
     */
    FirebaseRecyclerAdapter<MyBooking_Model,bookings_viewHolder> firebaseRecyclerAdapter_mrng,firebaseRecyclerAdapter_evng;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my__bookings);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Booked Appoinrments");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Spinner spinner = (Spinner) findViewById(R.id.spinner);
        // The listener is registered here, and the spinner reports its initial selection (today,
        // position 0), so that first callback is what loads the data; onCreate itself does not
        // call getData.
        spinner.setOnItemSelectedListener(this);
        List<String> list = new ArrayList();
        Date today = new Date();
        Calendar calendar = Calendar.getInstance();
        // Day name, day of month and month, e.g. "Mon,05 Mar" in an English locale; because the
        // default locale is used, the keys looked up in the database follow the device's language.
        DateFormat dateFormat = new SimpleDateFormat("EEE,dd MMM", Locale.getDefault());
        String todaystring = dateFormat.format(today.getTime());
        list.add(todaystring);
        // Today stays the default until the spinner reports a selection.
        Date_selected = todaystring;
        calendar = Calendar.getInstance();
        // Each add-and-format step moves one day ahead, giving today plus the six following days,
        // seven entries in all.
        calendar.add(Calendar.DATE, 1);
        tomo = dateFormat.format(calendar.getTime());
        list.add(tomo);
        calendar.add(Calendar.DATE, 1);
        tomo = dateFormat.format(calendar.getTime());
        list.add(tomo);
        calendar.add(Calendar.DATE, 1);
        tomo = dateFormat.format(calendar.getTime());
        list.add(tomo);
        calendar.add(Calendar.DATE, 1);
        tomo = dateFormat.format(calendar.getTime());
        list.add(tomo);
        calendar.add(Calendar.DATE, 1);
        tomo = dateFormat.format(calendar.getTime());
        list.add(tomo);
        calendar.add(Calendar.DATE, 1);
        tomo = dateFormat.format(calendar.getTime());
        list.add(tomo);

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);
        // Each text is shown in place of its list when that list has no bookings.
        noapp_mrng=(TextView) findViewById(R.id.noapp_mrng);
        noapp_evng=(TextView) findViewById(R.id.noapp_evng);

        //Morning Recycler View
        mRecyclerView_mrng=(RecyclerView) findViewById(R.id.recycler_view_mrng);
        mRecyclerView_mrng.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView_mrng.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));

        //Evening Recycler View
        mRecyclerView_evng=(RecyclerView) findViewById(R.id.recycler_view_evng);
        mRecyclerView_evng.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView_evng.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));

    }


    /**
     * Runs on every spinner selection: stores the chosen label, clears both lists and reloads them
     * for that day.
     */
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // On selecting a spinner item
        String item = parent.getItemAtPosition(position).toString();
        Date_selected=item;
        Toast.makeText(this, item + "", Toast.LENGTH_SHORT).show();
        // Drops the previous day's rows at once so they are not shown while the new adapters load.
        mRecyclerView_mrng.removeAllViews();
        mRecyclerView_evng.removeAllViews();
        getData();
        Toast.makeText(parent.getContext(), "Selected: " + item, Toast.LENGTH_LONG).show();
    }
    public void onNothingSelected(AdapterView<?> arg0) {
    }
    /**
     * Points both lists at the selected day's Morning and Evening nodes, each with its own adapter
     * and empty-state handling.
     */
    public void getData()
    {
        // Both adapters are created together, so a non-null morning adapter means an earlier pair
        // exists; cleanup detaches their database listeners so the old day's updates stop reaching
        // the views.
        if (firebaseRecyclerAdapter_mrng != null) {
            firebaseRecyclerAdapter_mrng.cleanup();
            firebaseRecyclerAdapter_evng.cleanup();
        }
        mFirebaseDatabase=FirebaseDatabase.getInstance();
        // E.g. selecting "Mon,05 Mar" reads Bookings_Doc/Mon,05 Mar/Morning; a day with no node
        // gives an empty list.
        mFirebaseReference_morning= mFirebaseDatabase.getReference("Bookings_Doc").child(Date_selected).child("Morning");
        mFirebaseReference_evening=mFirebaseDatabase.getReference("Bookings_Doc").child(Date_selected).child("Evening");
        
        //morning bookings
        firebaseRecyclerAdapter_mrng = new FirebaseRecyclerAdapter<MyBooking_Model, bookings_viewHolder>(
                MyBooking_Model.class,
                R.layout.booked_appointment_row,
                bookings_viewHolder.class,
                mFirebaseReference_morning
        ) {
            @Override
            protected void populateViewHolder(bookings_viewHolder viewHolder, MyBooking_Model model, int position) {
                // Each child under the node is mapped to MyBooking_Model and shown as one row.
                viewHolder.setDetails(getApplication(),model.getName(), model.getDate(), model.getTime(),model.getMsg(),
                        model.getAge(),model.getGender());
            }
            @Override
            protected void onDataChanged() {
                // Called after the adapter's data changes, including the first load, so the empty
                // text and the list are toggled on every update.
                if (firebaseRecyclerAdapter_mrng.getItemCount() == 0) {
                    noapp_mrng.setVisibility(View.VISIBLE);
                    mRecyclerView_mrng.setVisibility(View.GONE);
                } else {
                    noapp_mrng.setVisibility(View.GONE);
                    mRecyclerView_mrng.setVisibility(View.VISIBLE);
                }
            }
        };
        mRecyclerView_mrng.setAdapter(firebaseRecyclerAdapter_mrng);
        firebaseRecyclerAdapter_mrng.notifyDataSetChanged();


        //Evening thing
        firebaseRecyclerAdapter_evng = new FirebaseRecyclerAdapter<MyBooking_Model, bookings_viewHolder>(
                MyBooking_Model.class,
                R.layout.booked_appointment_row,
                bookings_viewHolder.class,
                mFirebaseReference_evening
        ) {
            @Override
            protected void populateViewHolder(bookings_viewHolder viewHolder, MyBooking_Model model, int position) {
                viewHolder.setDetails(getApplication(),model.getName(), model.getDate(), model.getTime(),model.getMsg(),
                        model.getAge(),model.getGender());
            }
            @Override
            protected void onDataChanged() {
                if (firebaseRecyclerAdapter_evng.getItemCount() == 0) {
                    noapp_evng.setVisibility(View.VISIBLE);
                    mRecyclerView_evng.setVisibility(View.GONE);
                } else {
                    noapp_evng.setVisibility(View.GONE);
                    mRecyclerView_evng.setVisibility(View.VISIBLE);
                }
            }
        };
        mRecyclerView_evng.setAdapter(firebaseRecyclerAdapter_evng);
        firebaseRecyclerAdapter_evng.notifyDataSetChanged();
    }

}
