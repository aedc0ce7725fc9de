package com.elnono.secretdj.api;

/**
 * The venue the Secret DJ screens work in: its Secret DJ id, name, position and whether the user
 * is checked in there (a song may be requested only then). CheckInLocationResolver builds it from
 * the current or last check-in's location.
 */
public class VenueInfo {

    private final String venueId;
    private final String venueName;
    private boolean checkedIn;
    private final double latitude;
    private final double longitude;

    public VenueInfo( String venueId, String venueName, boolean checkedIn, double latitude,
            double longitude ) {
        this.venueId = venueId;
        this.venueName = venueName;
        this.checkedIn = checkedIn;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getVenueId() {
        return venueId;
    }

    public String getVenueName() {
        return venueName;
    }

    public boolean isCheckedIn() {
        return checkedIn;
    }

    /** Marks the user as checked in here once a check-in from inside Secret DJ succeeded. */
    public void checkIn() {
        checkedIn = true;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
