/*
 * Read-only record of an express number and vendor, with a list of TrackingsBean entries that each
 * pair a comment with a track_at string.
 */
package com.dorvoria.solbenix.entity.mine;

import java.io.Serializable;
import java.util.List;

public class WuliuDetailReponse implements Serializable {
    private String express_no;
    private String express_vendor;
    private List<TrackingsBean> tracking;

    public String getExpress_no() {
        return express_no;
    }

    public String getExpress_vendor() {
        return express_vendor;
    }

    public List<TrackingsBean> getTracking() {
        return tracking;
    }

    /**
     * track_at stays a string. Entries keep whatever order the list was built in, since nothing
     * here sorts them.
     */
    public static class TrackingsBean implements Serializable {
        private String comment;
        private String track_at;

        public String getComment() {
            return comment;
        }

        public String getTrack_at() {
            return track_at;
        }
    }
}
