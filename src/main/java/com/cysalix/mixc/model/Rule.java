/*
 * Pairs two rule texts, a time rule and an update rule, given together to the constructor and
 * changeable later through setters.
 */
package com.cysalix.mixc.model;

public class Rule {
    private String timeRule;
    private String updateRule;

    /**
     * The argument order is time first, then update.
     */
    public Rule(String time, String update) {
        this.timeRule = time;
        this.updateRule = update;
    }

    public String getUpdateRule() {
        return updateRule;
    }

    public void setUpdateRule(String updateRule) {
        this.updateRule = updateRule;
    }

    public String getTimeRule() {
        return timeRule;
    }

    public void setTimeRule(String timeRule) {
        this.timeRule = timeRule;
    }
}
