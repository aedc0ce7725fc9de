package com.elnono.secretdj.api.model.placesnearby;

import com.elnono.secretdj.api.model.common.SecretDjResponseBase;

import java.util.List;

/** Reply of placesnearby: Secret DJ venues, nearest first. */
public class PlacesNearbyResponse extends SecretDjResponseBase {
    public List<Place> places;

    public static class Place {
        public String id;
        public String name;
        /** Distance from the sent coordinates in kilometres; negative when unknown. */
        public double distance;
    }
}
