package com.elnono.secretdj.ui;

/** Implemented by the activity hosting the Secret DJ screens: offers a check-in at the venue. */
public interface CheckInRequest {
    void checkIn(String venueName);
}
