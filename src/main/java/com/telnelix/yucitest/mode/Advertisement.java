/*
 * Holds an advertisement payload: a list of child entries, each with a picture URL and an id, plus
 * the latest announce with its own id and title. The fields have no setters, so each getter
 * returns null until its field is assigned.
 */
package com.telnelix.yucitest.mode;

import java.util.List;

public class Advertisement {

    private List<ChildAdvertisement> advertisementList;

    private Announce lastAnnounce;

    public List<ChildAdvertisement> getAdvertisementList() {
        return advertisementList;
    }

    public Announce getLastAnnounce() {
        return lastAnnounce;
    }

    /**
     * This inner class and Announce are non-static, so creating one with new needs an enclosing
     * Advertisement instance.
     */
    public class ChildAdvertisement {
        private String picUrl;
        private String id;

        public String getPicurl() {
            return picUrl;
        }

        public String getId() {
            return id;
        }
    }

    public class Announce {
        private String announce_id;
        private String announce_titile;

        public String getAnnounce_id() {
            return announce_id;
        }

        public String getAnnounce_titile() {
            return announce_titile;
        }
    }
}
