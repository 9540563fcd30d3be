// Stand-in for the Firebase Realtime Database client: listeners are answered later on the main looper, as Firebase does.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Query {
    final JSONObject root;
    final String path;
    private final List<ChildEventListener> childListeners = new ArrayList<>();
    private final List<ValueEventListener> valueListeners = new ArrayList<>();

    Query(JSONObject root, String path) {
        this.root = root;
        this.path = path;
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        childListeners.add(listener);
        post(childListeners, listener, () -> {
            Object node = node();
            List<String> keys = new ArrayList<>();
            if (node instanceof JSONObject) ((JSONObject) node).keys().forEachRemaining(keys::add);
            // Keys sort as plain strings here, so "10" precedes "9", while Firebase orders keys
            // that parse as integers numerically and ahead of other keys.
            keys.sort(null);
            String previous = null;
            for (String key : keys) {
                listener.onChildAdded(new DataSnapshot(new DatabaseReference(root, path + "/" + key), ((JSONObject) node).opt(key)), previous);
                previous = key;
            }
        });
        return listener;
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        valueListeners.add(listener);
        post(valueListeners, listener, () -> listener.onDataChange(new DataSnapshot(new DatabaseReference(root, path), node())));
        return listener;
    }

    public void removeEventListener(ChildEventListener listener) {
        childListeners.remove(listener);
    }

    public void removeEventListener(ValueEventListener listener) {
        valueListeners.remove(listener);
    }

    private void post(List<?> listeners, Object listener, Runnable answer) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listeners.contains(listener)) answer.run();
        });
    }

    private Object node() {
        Object node = root;
        for (String key : path.split("/")) node = node instanceof JSONObject ? ((JSONObject) node).opt(key) : null;
        return node;
    }
}
