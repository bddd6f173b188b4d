/*
 * A serializable pair of identifiers, a group id and a strategy id, with plain getters and
 * setters. With no serialVersionUID declared, the JVM derives one from the class's shape.
 */
package com.melretec.basecommonlib.grey;

import java.io.Serializable;

public class AppGreyGroupModel implements Serializable {

    private String groupId;
    private String strategyId;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getStrategyId() {
        return strategyId;
    }

    public void setStrategyId(String strategyId) {
        this.strategyId = strategyId;
    }
}
