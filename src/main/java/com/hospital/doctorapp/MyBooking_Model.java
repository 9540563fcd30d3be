/*
 * Holds one booking record as six public strings that a snapshot fills by JSON key name; each
 * getter returns its field unchanged, or null when the key was missing.
 */
package com.hospital.doctorapp;

public class MyBooking_Model {
    public String name,date,time,msg,age,gender;

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getMsg() {
        return msg;
    }

    public String getAge() {
        return age;
    }

    public String getGender() {
        return gender;
    }
}
