/*
 * Live-room record pairing a Liveroom with the UserInfo of its host, and both nested types extend
 * BaseEntity like the outer class. The room refers to its host only through its own userId, which
 * is a field separate from UserInfo.userId, so nothing here keeps the two equal.
 */
package com.welridex.alliance.entity;

/**
 * 直播间
 */
public class LiveBean extends BaseEntity {
    private Liveroom liveroom;
    private UserInfo userInfo;

    public Liveroom getLiveroom() {
        return liveroom;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Static nested class, so a Liveroom can be created and held without any LiveBean; it exposes
     * getters only.
     */
    public static class Liveroom extends BaseEntity {
        private String roomId;
        private String userId;
        private String title;
        private String liveIntroduce;
        private String liveImgUrl;
        private String joinedUserCount;//在线人数
        /**
         * Start time is a raw string; its format is not checked or parsed here.
         */
        private String startTime;
        private boolean opening;//是否正在直播
        private String liveUrl;//直播地址
        private String videoUrl;//回放地址

        public String getRoomId() {
            return roomId;
        }

        public String getUserId() {
            return userId;
        }

        public String getTitle() {
            return title;
        }

        public String getLiveIntroduce() {
            return liveIntroduce;
        }

        public String getLiveImgUrl() {
            return liveImgUrl;
        }

        /**
         * Returns the count as text, so numeric comparisons need parsing first and a null or blank
         * value must be handled by the caller.
         */
        public String getJoinedUserCount() {
            return joinedUserCount;
        }

        public String getStartTime() {
            return startTime;
        }

        /**
         * Primitive boolean, so an absent value reads as false, meaning not live.
         */
        public boolean isOpening() {
            return opening;
        }

        public String getLiveUrl() {
            return liveUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }
    }

    /**
     * Static nested host profile; gender is a String here, unlike the int gender in PingLunModel.
     */
    public static class UserInfo extends BaseEntity {
        private String userId;
        private String nickName;
        private String headUrl;
        private String gender;

        public String getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public String getGender() {
            return gender;
        }
    }
}
