package com.solvaria.tracklit.utils;

/**
 * A dotted numeric version such as "1.0.12", compared part by part; missing parts count as 0, so
 * "1.2" equals "1.2.0".
 */
public class Version implements Comparable<Version> {

    private final String version;

    /**
     * Throws IllegalArgumentException for null or anything but digits separated by single dots.
     */
    public Version(String version) {
        if (version == null || !version.matches("\\d{1,9}(\\.\\d{1,9})*"))
            throw new IllegalArgumentException("Invalid version format: " + version);
        this.version = version;
    }

    /**
     * Returns exactly 1 when this version is newer, 0 when equal and -1 when older.
     */
    @Override
    public int compareTo(Version that) {
        String[] thisParts = version.split("\\.");
        String[] thatParts = that.version.split("\\.");
        int length = Math.max(thisParts.length, thatParts.length);
        for (int i = 0; i < length; i++) {
            int thisPart = i < thisParts.length ? Integer.parseInt(thisParts[i]) : 0;
            int thatPart = i < thatParts.length ? Integer.parseInt(thatParts[i]) : 0;
            if (thisPart != thatPart)
                return thisPart > thatPart ? 1 : -1;
        }
        return 0;
    }

    @Override
    public String toString() {
        return version;
    }
}
