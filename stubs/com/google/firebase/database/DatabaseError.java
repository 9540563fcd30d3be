// Stand-in for the Firebase Realtime Database client: the file it reads never refuses a read.
package com.google.firebase.database;

public abstract class DatabaseError {
    public abstract DatabaseException toException();
}
