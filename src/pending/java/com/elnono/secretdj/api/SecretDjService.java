package com.elnono.secretdj.api;

import Te.e_2;

import We.f_2;
import We.t_2;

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
 * Package-private; createuser and signin are the only calls here without a sig parameter.
 */
interface SecretDjService {

    /**
     * Integer parameters here and in getVenuePlayHistory accept null, unlike the int ones
     * elsewhere.
     */
    @f_2( "createuser" )
    e_2<CreateUserResponse> createUser(@t_2("firstname") String userFirstName,
            @t_2("lastname") String userLastName, @t_2("screenname") String userScreenName,
            @t_2("password") String hashedPassword, @t_2("email") String email,
            @t_2("testuser") Integer isTest
    );

    /**
     * Shares the "musicselection" name with musicSelection below but sends different parameters
     * and reads the reply as MusicDigestResponse.
     */
    @f_2( "musicselection" )
    e_2<MusicDigestResponse> getSongsForJukebox(@t_2("user") String verifiedUuid,
            @t_2("venue") String location, @t_2( value = "sig", encoded = true ) String symKey,
            @t_2("item") int jukeboxId,
            @t_2("type") int listType, @t_2("offset") int offset,
            @t_2("numentries") int numOfEntries
    );

    /**
     * Every sig parameter is flagged encoded = true, matching createNewSig, which returns its
     * result already URL-encoded.
     */
    @f_2( "userdetails" )
    e_2<GetUserDetailsResponse> getUserDetails(@t_2("user") String verifiedUuid,
            @t_2( value = "sig", encoded = true ) String symKey
    );

    @f_2( "playhistory" )
    e_2<PlayHistoryResponse> getVenuePlayHistory(@t_2("user") String verifiedUuid,
            @t_2("venue") String location, @t_2( value = "sig", encoded = true ) String symKey,
            @t_2("numentries") Integer numOfEntries
    );

    @f_2( "musicdigest" )
    e_2<MusicDigestResponse> musicDigest(@t_2("user") String verifiedUuid,
            @t_2("venue") String location, @t_2("hash") String hash,
            @t_2( value = "sig", encoded = true ) String symKey
    );

    @f_2( "musicselection" )
    e_2<MusicSelectionResponse> musicSelection(@t_2("user") String verifiedUuid,
            @t_2("venue") String location, @t_2( value = "sig", encoded = true ) String symKey,
            @t_2("hash") String hash, @t_2("coords") String encodedLatLng,
            @t_2("appmask") String appBits
    );

    @f_2( "placesnearby" )
    e_2<PlacesNearbyResponse> placesNearby(@t_2("user") String verifiedUuid,
            @t_2( value = "sig", encoded = true ) String symKey,
            @t_2("coords") String encodedLatLng, @t_2("appmask") String appBits
    );

    @f_2( "requestsong" )
    e_2<RequestSongResponse> requestSong(@t_2("user") String verifiedUuid,
            @t_2("venue") String location, @t_2( value = "sig", encoded = true ) String symKey,
            @t_2("coords") String encodedLatLng, @t_2("songid") String songId
    );

    /**
     * The first argument is sent as "screenname" despite its verifyId name.
     */
    @f_2( "signin" )
    e_2<SignInResponse> signIn(@t_2("screenname") String verifyId,
            @t_2("password") String passwordHash
    );

    @f_2( "venuedetails" )
    e_2<VenueDetailsResponse> venueDetails(@t_2("user") String verifyId,
            @t_2("venue") String venue, @t_2( value = "sig", encoded = true ) String signedIn,
            @t_2("coords") String encodedLatLng, @t_2("appmask") String appBits
    );


}
