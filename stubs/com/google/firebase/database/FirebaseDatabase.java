// Stand-in for the Firebase Realtime Database client: the database is the JSON export named by the system property firebase.data.
package com.google.firebase.database;

import org.json.JSONObject;

import java.nio.file.Files;
import java.nio.file.Paths;

public class FirebaseDatabase {
    private final JSONObject root;

    private FirebaseDatabase(JSONObject root) {
        this.root = root;
    }

    public static FirebaseDatabase getInstance() {
        String file = System.getProperty("firebase.data");
        try {
            // Each call builds a new instance, whereas Firebase returns one shared instance.
            return new FirebaseDatabase(new JSONObject(file == null ? "{}" : new String(Files.readAllBytes(Paths.get(file)), "UTF-8")));
        } catch (Exception e) {
            throw new DatabaseException(e.toString());
        }
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(root, path);
    }
}
