/*
 * Declares the SecretDJ HTTP endpoints as a Retrofit interface: each method issues a GET to a path
 * relative to the base URL, sends its arguments as query parameters and returns a Call for the
 * caller to execute or enqueue. The account endpoints take a screen name and password hash, and
 * the others take a user id plus a sig value.
 */
package com.elnono.secretdj.api;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Query;

import com.elnono.secretdj.api.model.createuser.CreateUserResponse;
import com.elnono.secretdj.api.model.getuserdetails.GetUserDetailsResponse;
import com.elnono.secretdj.api.model.musicdigest.MusicDigestResponse;
import com.elnono.secretdj.api.model.musicselection.MusicSelectionResponse;
import com.elnono.secretdj.api.model.placesnearby.PlacesNearbyResponse;
import com.elnono.secretdj.api.model.playhistory.PlayHistoryResponse;
import com.elnono.secretdj.api.model.requestsong.RequestSongResponse;
import com.elnono.secretdj.api.model.signin.SignInResponse;
import com.elnono.secretdj.api.model.venuedetails.VenueDetailsResponse;

/**
 * Package-private, so only classes in com.elnono.secretdj.api can reference it.
 */
interface SecretDjService {

    /**
     * The nullable email and testuser arguments are left out of the URL when null, since Retrofit
     * skips null query values.
     */
    @GET( "createuser" )
    Call<CreateUserResponse> createUser(@Query("firstname") String userFirstName,
            @Query("lastname") String userLastName, @Query("screenname") String userScreenName,
            @Query("password") String hashedPassword, @Query("email") String email,
            @Query("testuser") Integer isTest
    );

    /**
     * Shares the musicselection path with musicSelection below but parses the reply into
     * MusicDigestResponse and always sends the paging values, as they are primitives.
     */
    @GET( "musicselection" )
    Call<MusicDigestResponse> getSongsForJukebox(@Query("user") String verifiedUuid,
            @Query("venue") String location, @Query( value = "sig", encoded = true ) String symKey,
            @Query("item") int jukeboxId,
            @Query("type") int listType, @Query("offset") int offset,
            @Query("numentries") int numOfEntries
    );

    /**
     * encoded = true passes sig through unchanged because Cryptography.createNewSig already
     * URL-encodes it; encoding again would turn %2B into %252B.
     */
    @GET( "userdetails" )
    Call<GetUserDetailsResponse> getUserDetails(@Query("user") String verifiedUuid,
            @Query( value = "sig", encoded = true ) String symKey
    );

    /**
     * numentries is optional here: a null value omits it from the URL.
     */
    @GET( "playhistory" )
    Call<PlayHistoryResponse> getVenuePlayHistory(@Query("user") String verifiedUuid,
            @Query("venue") String location, @Query( value = "sig", encoded = true ) String symKey,
            @Query("numentries") Integer numOfEntries
    );

    @GET( "musicdigest" )
    Call<MusicDigestResponse> musicDigest(@Query("user") String verifiedUuid,
            @Query("venue") String location, @Query("hash") String hash,
            @Query( value = "sig", encoded = true ) String symKey
    );

    @GET( "musicselection" )
    Call<MusicSelectionResponse> musicSelection(@Query("user") String verifiedUuid,
            @Query("venue") String location, @Query( value = "sig", encoded = true ) String symKey,
            @Query("hash") String hash, @Query("coords") String encodedLatLng,
            @Query("appmask") String appBits
    );

    @GET( "placesnearby" )
    Call<PlacesNearbyResponse> placesNearby(@Query("user") String verifiedUuid,
            @Query( value = "sig", encoded = true ) String symKey,
            @Query("coords") String encodedLatLng, @Query("appmask") String appBits
    );

    @GET( "requestsong" )
    Call<RequestSongResponse> requestSong(@Query("user") String verifiedUuid,
            @Query("venue") String location, @Query( value = "sig", encoded = true ) String symKey,
            @Query("coords") String encodedLatLng, @Query("songid") String songId
    );

    /**
     * The hash from Cryptography.createPasswordHash goes out as an ordinary query value, which
     * Retrofit encodes.
     */
    @GET( "signin" )
    Call<SignInResponse> signIn(@Query("screenname") String verifyId,
            @Query("password") String passwordHash
    );

    @GET( "venuedetails" )
    Call<VenueDetailsResponse> venueDetails(@Query("user") String verifyId,
            @Query("venue") String venue, @Query( value = "sig", encoded = true ) String signedIn,
            @Query("coords") String encodedLatLng, @Query("appmask") String appBits
    );


}
