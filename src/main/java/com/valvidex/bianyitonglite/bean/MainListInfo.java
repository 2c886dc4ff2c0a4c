/*
 * Holds the key query reply, with field names matching its JSON keys: a status code and message,
 * then a list of communities, each with its id, name and lock rows. ListUserlockBean also serves
 * as the row type of the key list, where a header row carries only a community name.
 */
package com.valvidex.bianyitonglite.bean;

import java.util.List;

/**
 * The door server's reply to a key query: the user's locks, grouped by community.
 */
public class MainListInfo {
    private int statusCode;
    private String alertMessage;
    private List<ListEntityUserLockBean> listEntityUserLock;

    public int getStatusCode() {
        return statusCode;
    }

    public String getAlertMessage() {
        return alertMessage;
    }

    public List<ListEntityUserLockBean> getListEntityUserLock() {
        return listEntityUserLock;
    }

    public static class ListEntityUserLockBean {
        private int communityID;
        private String communityName;
        private List<ListUserlockBean> listUserlock;

        public int getCommunityID() {
            return communityID;
        }

        public String getCommunityName() {
            return communityName;
        }

        public List<ListUserlockBean> getListUserlock() {
            return listUserlock;
        }

        /**
         * A row of the key list: a lock, or the header of a community when isHeader is set.
         */
        public static class ListUserlockBean {
            /**
             * Public and set only by the constructor; MainListAdapter branches on it both for the
             * view type and for binding.
             */
            public boolean isHeader;
            private int lockID;
            private String lockName;
            private int communityID;
            private String communityName;

            /**
             * The only constructor: a header row gets its community name in communityName, while
             * lockID stays 0 and lockName stays null.
             */
            public ListUserlockBean(boolean isHeader, String header) {
                this.isHeader = isHeader;
                this.communityName = header;
            }

            public int getLockID() {
                return lockID;
            }

            public String getLockName() {
                return lockName;
            }

            public String getCommunityName() {
                return communityName;
            }

            public void setCommunityName(String communityName) {
                this.communityName = communityName;
            }

            public void setCommunityID(int communityID) {
                this.communityID = communityID;
            }
        }
    }
}
