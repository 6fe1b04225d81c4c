package com.midatix.audiocutter.videomeseringtone.network.response.status;

import java.util.List;

/**
 * One page of status videos, as the server sends it: {"data": [{"title": .., "video": ..}]}.
 */
public class StatusResponse {

    /**
     * Gson fills this from the "data" key and leaves it null when the key is missing. The list can
     * also be empty, so callers must handle both cases.
     */
    private List<Status> data;

    public List<Status> getData() {
        return data;
    }

    /**
     * Either field stays null when an entry lacks that key.
     */
    public static class Status {
        private String title;
        private String video;

        public String getTitle() {
            return title;
        }

        public String getVideo() {
            return video;
        }
    }
}
