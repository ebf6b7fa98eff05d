// Stand-in for Firebase Realtime Database's com.google.firebase.database.DatabaseError.
package com.google.firebase.database;

/**
 * Holds only a message; there is no getCode or getDetails.
 */
public final class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public DatabaseException toException() {
        return new DatabaseException(message);
    }
}
