// Stand-in for the Firebase Realtime Database client (not served by any registry): the stand-in never cancels, so none is made.
package com.google.firebase.database;

public class DatabaseError {

    private DatabaseError() {
    }

    public RuntimeException toException() {
        return new RuntimeException("Firebase Database error");
    }
}
