package com.elnono.secretdj.api.model.venuedetails;

import com.elnono.secretdj.api.model.common.SecretDjResponseBase;

/** Reply of venuedetails. */
public class VenueDetailsResponse extends SecretDjResponseBase {
    public Venue venue;

    public static class Venue {
        public String id;
        public String name;
        /** How many jukeboxes the venue has. */
        public int jukeboxes;
    }
}
