package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the analytics library's event hit builder (not served here).
 */
public class e {
    private final Map<String, String> hit = new HashMap<>();

    public e() {
        hit.put("type", "event");
    }

    /** Sets the event's category. */
    public e b(String category) {
        hit.put("category", category);
        return this;
    }

    /** Sets the event's action. */
    public e a(String action) {
        hit.put("action", action);
        return this;
    }

    public Map<String, String> a() {
        return new HashMap<>(hit);
    }
}
