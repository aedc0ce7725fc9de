package com.elnono.secretdj.api.model.playhistory;

import com.elnono.secretdj.api.model.common.SecretDjResponseBase;

import java.util.List;

/** Reply of playhistory: the venue's latest requests, newest first. */
public class PlayHistoryResponse extends SecretDjResponseBase {
    public List<Item> items;

    public static class Item {
        public String songId;
        public String title;
        public String artist;
        /** When it was requested, as an ISO-8601 time. */
        public String at;
    }
}
