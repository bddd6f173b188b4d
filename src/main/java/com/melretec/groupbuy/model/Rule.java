/*
 * Pairs a time rule text with an update rule text; both are given to the constructor and can be
 * replaced later through setters.
 */
package com.melretec.groupbuy.model;

/**
 * function:规则
 */

public class Rule {
    /**
     * 时间规则
     */
    private String timeRule;
    /**
     * 更新规则
     */
    private String updateRule;

    /**
     * There is no no-argument constructor, so both texts must be given when the object is created;
     * null is stored as given.
     */
    public Rule(String timeRule, String updateRule) {
        this.timeRule = timeRule;
        this.updateRule = updateRule;
    }

    public String getTimeRule() {
        return timeRule;
    }

    public String getUpdateRule() {
        return updateRule;
    }

    public void setTimeRule(String timeRule) {
        this.timeRule = timeRule;
    }

    public void setUpdateRule(String updateRule) {
        this.updateRule = updateRule;
    }
}
