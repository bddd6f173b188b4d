/*
 * Holds a coupon draw result: an int award flag, the coupon details shown on a win, and a draw
 * state that carries point information. AwardInfoResultData owns AwardInfo and DrawState, and
 * DrawState owns PointInfo. Every class is a plain field holder with getters and setters and no
 * logic.
 */
package com.melretec.arevent.restful.resultdata;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

public class AwardInfoResultData extends BaseRestfulResultData {

    private int awardStatus;//是否抽中奖 0：未中奖 大于0中奖
    private AwardInfo awardInfo;//发券首页里边的券信息
    private DrawState drawState; //领取状态

    public AwardInfo getAwardInfo() {
        return awardInfo;
    }

    public DrawState getDrawState() {
        return drawState;
    }

    public int getAwardStatus() {
        return awardStatus;
    }

    public void setAwardInfo(AwardInfo awardInfo) {
        this.awardInfo = awardInfo;
    }

    public void setAwardStatus(int awardStatus) {
        this.awardStatus = awardStatus;
    }

    public void setDrawState(DrawState drawState) {
        this.drawState = drawState;
    }

    /**
     * Coupon details. Every field is a String, so amount and validity stay as text rather than
     * parsed numbers or dates. It is a non-static inner class, so code that creates one with new
     * needs an enclosing AwardInfoResultData instance.
     */
    public class AwardInfo {

        private String amount;//券价值
        private String avadate;//有效期
        private String limitCondition;//使用条件
        private String logo;//券logo
        private String name;//券名称
        private String subTitle;//描述
        private String type;//券类型

        public String getAmount() {
            return amount;
        }

        public String getAvadate() {
            return avadate;
        }

        public String getLimitCondition() {
            return limitCondition;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getType() {
            return type;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setAvadate(String avadate) {
            this.avadate = avadate;
        }

        public void setLimitCondition(String limitCondition) {
            this.limitCondition = limitCondition;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Eligibility block for the draw. It is also a non-static inner class. Its own PointInfo nests
     * one level further and needs a DrawState instance to construct.
     */
    public class DrawState {

        private int enoughPoint; //兑换时是否有足够的积分0不够1够，兑换
        private PointInfo point;
        private int status;//领取状态是否可以领取
        /**
         * Starts at 1 unless a setter call changes it, so the not-won message is on by default;
         * status and enoughPoint start at 0.
         */
        private int showNotWinMsg = 1 ;//是否显示未中奖提示

        public int getEnoughPoint() {
            return enoughPoint;
        }

        public PointInfo getPoint() {
            return point;
        }

        public int getShowNotWinMsg() {
            return showNotWinMsg;
        }

        public int getStatus() {
            return status;
        }

        public void setEnoughPoint(int enoughPoint) {
            this.enoughPoint = enoughPoint;
        }

        public void setPoint(PointInfo point) {
            this.point = point;
        }

        public void setShowNotWinMsg(int showNotWinMsg) {
            this.showNotWinMsg = showNotWinMsg;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Point details inside DrawState: a point count and a boolean switch, which stay at 0 and
         * false until set.
         */
        public class PointInfo {

            private int point;
            private boolean turnOnPoint;

            public int getPoint() {
                return point;
            }

            public boolean isTurnOnPoint() {
                return turnOnPoint;
            }

            public void setPoint(int point) {
                this.point = point;
            }

            public void setTurnOnPoint(boolean turnOnPoint) {
                this.turnOnPoint = turnOnPoint;
            }
        }
    }
}
