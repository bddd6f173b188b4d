package com.cysalix.mixc.ugc.activity.topicDetail.model;

/**
 * One tab of the topic page: its kind (1 honours, 2 posts, 3 shops) and its title.
 */
public class TopicTabItemModel {
    private final int type;
    private final String name;

    public TopicTabItemModel(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
