package com.elnono.secretdj.api;

import android.os.Parcel;
import android.os.Parcelable;

public class SecretDjCredentials implements Parcelable {


    /**
     * Required by Parcelable; builds instances through the Parcel constructor.
     */
    public static final Creator<SecretDjCredentials> CREATOR = new Creator<SecretDjCredentials>() {
        @Override
        public SecretDjCredentials createFromParcel( Parcel source ) {
            return new SecretDjCredentials( source );
        }

        @Override
        public SecretDjCredentials[] newArray( int size ) {
            return new SecretDjCredentials[size];
        }
    };

    /** The URL of the SecretDJ server to use. */
    private final String url;

    private final String prefix;

    private final String firstName;

    private final String lastName;

    /**
     * The user's screen name. May be null for the first login call.
     * Once a registration with SecretDJ has been completed, the use of this should be stored
     * and passed into this constructor to ensure the user can log back in.
     */
    private final String screenName;

    /**
     * The user's password hash. May be null for the first login call.
     * Once a registration with SecretDJ has been completed, the use of this should be stored
     * and passed into this constructor to ensure the user can log back in.
     */
    private final String passwordHash;

    /**
     * Fields are empty strings, not null, so handleRegistration treats these as existing
     * credentials and signs in rather than creating a user.
     */
    public SecretDjCredentials() {
        this.url = "";
        this.prefix = "";
        this.firstName = "";
        this.lastName = "";
        this.screenName = "";
        this.passwordHash = "";
    }

    public SecretDjCredentials( String url, String prefix, String firstName, String lastName,
            String screenName, String passwordHash ) {
        this.url = url;
        this.prefix = prefix;
        this.firstName = firstName;
        this.lastName = lastName;
        this.screenName = screenName;
        this.passwordHash = passwordHash;
    }

    /**
     * Reads must follow writeToParcel exactly: url, prefix, firstName, lastName, screenName,
     * passwordHash. A field added to one method must be added to the other at the same position.
     */
    public SecretDjCredentials( Parcel in ) {
        this.url = in.readString();
        this.prefix = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.screenName = in.readString();
        this.passwordHash = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPasswordHash() {
        return passwordHash;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getScreenName() {
        return screenName;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        // The output includes passwordHash.
        StringBuilder builder = new StringBuilder();

        builder.append( "SecretDjCredentials{" ).append( "url='" )
                .append( url ).append( "', " ).append( "prefix='" ).append( prefix )
                .append( "', " ).append( "firstName='" ).append( firstName )
                .append( "', " ).append( "lastName='" ).append( lastName )
                .append( "', " ).append( "screenName='" ).append( screenName )
                .append( "', " ).append( "passwordHash='" ).append( passwordHash )
                .append( "'}" );

        return builder.toString();
    }

    @Override
    public void writeToParcel( Parcel dest, int flags ) {
        dest.writeString( url );
        dest.writeString( prefix );
        dest.writeString( firstName );
        dest.writeString( lastName );
        dest.writeString( screenName );
        dest.writeString( passwordHash );
    }
}
