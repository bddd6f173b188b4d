/*
 * Holds the member record from the metro service, with only getters for the ids and mobile and
 * only setters for the name and certificate fields.
 */
package com.zenvono.myapplication.model;

import java.io.Serializable;

/** The current member as the metro service knows them; returned bare, not in BaseResponse. */
public class UserResponse {
    private UserData data;

    public UserData getData() {
        return data;
    }

    /**
     * Serializable so MetroActivity can attach it as the userData extra for AuthPromptActivity.
     */
    public static class UserData implements Serializable {
        private String userId;
        private String mobile;
        /**
         * An empty or null value sends MetroActivity to the consent page instead of the ride code.
         */
        private String metroId;
        private String realName;
        private String certNo;
        private int certType;

        public String getUserId() {
            return userId;
        }

        public String getMobile() {
            return mobile;
        }

        public String getMetroId() {
            return metroId;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public void setCertNo(String certNo) {
            this.certNo = certNo;
        }

        public void setCertType(int certType) {
            this.certType = certType;
        }
    }
}
