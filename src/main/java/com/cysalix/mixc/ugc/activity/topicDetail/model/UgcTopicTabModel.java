package com.cysalix.mixc.ugc.activity.topicDetail.model;

import java.io.Serializable;

/**
 * The topic page's one tab row (its tabs come from the topic's own content switches).
 */
public class UgcTopicTabModel implements Serializable {
}
