package com.elnono.secretdj.api.model.createuser;

import com.elnono.secretdj.api.model.common.SecretDjResponseBase;

/** Reply of createuser: the new account's id; sign-in follows with the chosen credentials. */
public class CreateUserResponse extends SecretDjResponseBase {
    public String userId;
}
