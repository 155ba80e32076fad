// Stand-in for the SAS date/time conversions: dates count days, datetimes seconds, from 1960-01-01 (UTC).
package com.ralnoro.text;

public class SASDateTimeFormat {
    private static final long MILLIS_PER_DAY = 86400000L;
    /** Days from 1960-01-01 to 1970-01-01. */
    private static final long EPOCH_OFFSET_DAYS = 3653;

    /** Days since 1960-01-01 of the UTC day holding the given epoch millis. */
    public static double javaDateToSASDate(long millis) {
        return Math.floorDiv(millis, MILLIS_PER_DAY) + EPOCH_OFFSET_DAYS;
    }
    /** Seconds since 1960-01-01T00:00 UTC. */
    public static double javaDateToSASDateTime(long millis) {
        return millis / 1000.0 + EPOCH_OFFSET_DAYS * 86400;
    }
    /** Seconds since midnight (UTC). */
    public static double javaDateToSASTime(long millis) {
        return Math.floorMod(millis, MILLIS_PER_DAY) / 1000.0;
    }
}
