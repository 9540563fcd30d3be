/*
 * Holds one booking row. setDetails fills the card's texts and keeps the booking's name, date,
 * message, age and gender in fields; a click on the card opens a dialog built from those fields.
 * Because RecyclerView reuses holders, each bind overwrites the fields, so the dialog shows the
 * booking currently bound to this row.
 */
package com.hospital.doctorapp;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class bookings_viewHolder extends RecyclerView.ViewHolder{
    View mView;
    /**
     * Gender starts as "Male" and is reset to it when a booking has no gender.
     */
    String Name,Date,Msg,Age,Gender="Male";
    AlertDialog.Builder builder;
    AlertDialog alertDialog;
    public bookings_viewHolder(View itemView) {
        super(itemView);
        mView=itemView;
    }

    /**
     * Called by the adapter for each bound row; ctx is not read here.
     */
    public void setDetails(final Context ctx,String name, String date, String time, String msg,String age,String gender)
    {
        RelativeLayout mlayout=(RelativeLayout)mView.findViewById(R.id.cardlayout);
        TextView cardview_name=(TextView) mView.findViewById(R.id.cardview_name);
        TextView cardview_problem=(TextView) mView.findViewById(R.id.cardview_problem);
        TextView cardview_time=(TextView) mView.findViewById(R.id.cardview_time);
        TextView cardview_number=(TextView) mView.findViewById(R.id.card_number);

        cardview_problem.setText(msg);
        cardview_time.setText(time);
        // The row number is 1-based: adapter position 0 shows "1".
        cardview_number.setText(String.valueOf(getAdapterPosition()+1));
        Name=name;
        Date=date;
        Msg=msg;
        Age=age;
        if(gender!=null)
        Gender=gender;
        else Gender="Male";
        cardview_name.setText(name.toUpperCase());
        // The listener reads the fields when clicked, not the arguments, so a reused holder shows
        // the booking of its latest bind.
        mlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The dialog is themed by wrapping the clicked view's root context with the dialog
                // style.
                builder=new AlertDialog.Builder(new ContextThemeWrapper(v.getRootView().getContext(), R.style.MyAlertDialogStyle));
                LayoutInflater layoutInflater = LayoutInflater.from(v.getRootView().getContext());
                // Inflated against the root view to get layout parameters, but not attached; the
                // dialog takes the view through setView.
                final View promptView = layoutInflater.inflate(R.layout.user_input_dialog_box, (ViewGroup) v.getRootView(), false);

                TextView date_dialog=(TextView)promptView.findViewById(R.id.hmdate_txt_dialog);
                TextView name=(TextView)promptView.findViewById(R.id.name);
                TextView age=(TextView)promptView.findViewById(R.id.age);
                TextView gender=(TextView)promptView.findViewById(R.id.gender);
                TextView problem=(TextView)promptView.findViewById(R.id.problem);

                date_dialog.setText(Date);
                name.setText("Name : "+Name);
                age.setText("Age : "+Age);
                gender.setText("Gender : "+Gender);
                problem.setText("Health Problem : "+Msg);

                Button dismiss=(Button)promptView.findViewById(R.id.dismiss);

                builder.setView(promptView);
                // The dialog is created before the dismiss handler is set because that handler
                // closes this alertDialog instance.
                alertDialog=builder.create();

                dismiss.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                alertDialog.show();

            }
        });


    }
}
