package com.elnono.secretdj.api.model.signin;

import com.elnono.secretdj.api.model.common.SecretDjResponseBase;

/**
 * Reply of signin. SecretDj.StoreSignInMetaDataCallback keeps userId (sent as "user" on every
 * later call) and token (from which the sig is made).
 */
public class SignInResponse extends SecretDjResponseBase {
    public String userId;
}
