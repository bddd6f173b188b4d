/*
 * Wraps a count and a list of bullet-comment entries, each with a level name, text, one avatar, an
 * avatar list and a user id. The count is a separate field and is never computed from the list.
 * Entries are a non-static inner class, so each one is tied to an outer instance.
 */
package com.melretec.commonview.multiPicFeeds.model;

import java.io.Serializable;
import java.util.List;

/**
 * UGC外层实体
 */
public class UGCBarrageInfoModel implements Serializable {
    /**
     * Kept apart from items, e.g. 20 here while items holds only 3 entries.
     */
    private int count;
    /**
     * Null until setItems is called.
     */
    private List<BarrageInfoModel> items;

    public int getCount() {
        return count;
    }

    public List<BarrageInfoModel> getItems() {
        return items;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setItems(List<BarrageInfoModel> items) {
        this.items = items;
    }

    /**
     * UGC内层弹幕实体
     */
    public class BarrageInfoModel implements Serializable {
        /**
         * Because BarrageInfoModel is an inner rather than nested static class, it must be built
         * as outer.new BarrageInfoModel(...), and Java serialization of an entry also writes the
         * enclosing object.
         */
        private String userId;
        private String cardLevelName;
        private String avatar;
        private String context;
        private List<String> avatarList;

        /**
         * Sets only the level name, text and avatar list; userId and avatar stay null until their
         * setters run.
         */
        public BarrageInfoModel(String cardLevelName, String context, List<String> avatarList) {
            this.cardLevelName = cardLevelName;
            this.context = context;
            this.avatarList = avatarList;
        }

        public String getAvatar() {
            return avatar;
        }

        public List<String> getAvatarList() {
            return avatarList;
        }

        public String getCardLevelName() {
            return cardLevelName;
        }

        public String getContext() {
            return context;
        }

        public String getUserId() {
            return userId;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setAvatarList(List<String> avatarList) {
            this.avatarList = avatarList;
        }

        public void setCardLevelName(String cardLevelName) {
            this.cardLevelName = cardLevelName;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
