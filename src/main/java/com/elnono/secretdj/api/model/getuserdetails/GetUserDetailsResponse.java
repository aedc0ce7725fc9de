/*
 * Carries the account's id, screen name and names in a nested user object, beside the success,
 * message and token fields every reply shares.
 */
package com.elnono.secretdj.api.model.getuserdetails;

import com.elnono.secretdj.api.model.common.SecretDjResponseBase;

/** Reply of userdetails. */
public class GetUserDetailsResponse extends SecretDjResponseBase {
    public User user;

    public static class User {
        public String userId;
        public String screenName;
        public String firstName;
        public String lastName;
    }
}
