package com.elnono.secretdj.api.model.requestsong;

import com.elnono.secretdj.api.model.common.SecretDjResponseBase;

/**
 * Reply of requestsong. The outcome is in response: returnCode 0 means the song was queued, any
 * other code a refusal; text is shown to the user either way.
 */
public class RequestSongResponse extends SecretDjResponseBase {
    public Response response;

    public static class Response {
        public int returnCode;
        public String text;
    }
}
