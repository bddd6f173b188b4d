/*
 * Plain bean for one parking-service review, filled through its setters and read through its
 * getters, with no logic of its own.
 */
package com.melretec.park.model;

/**
 * One customer review of the parking service.
 */
public class EvaluateModel {

    private String nickName;
    /**
     * Kept as an int, while ParkDriverBean keeps a driver's score as a float.
     */
    private int score;
    private String evaluation;
    private String createTime;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(String evaluation) {
        this.evaluation = evaluation;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
