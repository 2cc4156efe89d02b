package com.valbevan.service.kbdrmsrv.impl;

/**
 * A dotted version such as "1.10.2"; parts are compared as numbers, a missing part counts as 0.
 * A part counts by its leading digits ("3-beta" as 3, "" as 0).
 */
public class FVersion {
    private final int[] parts;

    public FVersion(String version) {
        String[] items = version.trim().split("\\.");
        parts = new int[items.length];
        for (int i = 0; i < items.length; i++) {
            String digits = items[i].trim().replaceFirst("^(\\d*).*$", "$1");
            parts[i] = digits.isEmpty() ? 0 : Integer.parseInt(digits);
        }
    }

    public boolean isLargeThan(String other) {
        FVersion that = new FVersion(other);
        int count = Math.max(parts.length, that.parts.length);
        for (int i = 0; i < count; i++) {
            int mine = i < parts.length ? parts[i] : 0;
            int theirs = i < that.parts.length ? that.parts[i] : 0;
            if (mine != theirs) {
                return mine > theirs;
            }
        }
        return false;
    }
}
