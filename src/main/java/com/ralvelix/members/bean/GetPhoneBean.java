package com.ralvelix.members.bean;

/** getPhone's data: the member's phone and the app's member channel. */
public class GetPhoneBean extends BaseBean {
    private String phone;
    private String channel;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
