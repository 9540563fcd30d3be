// Stand-in for the Firebase Realtime Database client.
package com.google.firebase.database;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Iterator;

public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object value;

    DataSnapshot(DatabaseReference ref, Object value) {
        this.ref = ref;
        this.value = value;
    }

    public String getKey() {
        return ref.path.substring(ref.path.lastIndexOf('/') + 1);
    }

    public DatabaseReference getRef() {
        return ref;
    }

    public <T> T getValue(Class<T> type) {
        try {
            T object = type.newInstance();
            // A snapshot with no value fails here with a DatabaseException in this stub, while
            // Firebase's getValue returns null.
            JSONObject fields = (JSONObject) value;
            for (Iterator<String> keys = fields.keys(); keys.hasNext(); ) {
                String key = keys.next();
                for (Field field : type.getFields()) if (field.getName().equals(key)) field.set(object, fields.get(key));
                for (Method setter : type.getMethods()) if (setter.getName().equalsIgnoreCase("set" + key) && setter.getParameterTypes().length == 1) setter.invoke(object, fields.get(key));
            }
            return object;
        } catch (Exception e) {
            throw new DatabaseException("Failed to convert " + getKey() + " to " + type.getName() + ": " + e);
        }
    }
}
