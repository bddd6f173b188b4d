/*
 * Holds one parsed parking-order reply: a numeric code, a message, and a DataBean with the order's
 * times, plate, fees, points and nested free-time, refund and coupon settings. Every type here is
 * a plain get/set bean with no logic, validation or conversion, so values come out exactly as they
 * were set. Nested beans are reached only through the parent, for example getData() then
 * getMember_free(), getRefund_free() or getCouponconf(). Reference fields stay null and int fields
 * stay 0 until a setter runs, so readers must null-check each level before descending.
 */
package com.solrotro.parking.entity;

public class ParkingDetailEntity {

    /**
     * Status value of the reply; the class attaches no meaning to any number, so callers decide
     * which values count as success.
     */
    private int code;
    /**
     * Null until setData runs, so check it before reading any order detail.
     */
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Static nested, so it can be built on its own without an enclosing ParkingDetailEntity
     * instance.
     */
    public static class DataBean {

        /**
         * BeginTime, CarSerialNo, EndTime, IntValue, MoneyValue and OrderNo keep a capital first
         * letter while their accessors use standard bean names such as getIntValue, so binding by
         * field name sees the capitalized key and binding by property sees the lowercase one.
         */
        private String BeginTime; //开始时间
        private String CarSerialNo; //车牌号

        /**
         * BeginTime and EndTime are raw text; nothing here parses or checks their format, so any
         * ordering or duration math must parse them first.
         */
        private String EndTime; //结束时间

        private int IntValue; //储值

        private int MoneyValue;

        private String OrderNo; //订单号

        /**
         * is_scorepay, is_reft and is_freetime are flags kept as String rather than boolean;
         * nothing is parsed here, so callers compare the raw text they were given.
         */
        private String is_scorepay;  //是否积分支付

        private String is_reft;

        /**
         * The int fields default to 0 when never set, so a 0 here cannot be told apart from a
         * missing value.
         */
        private int park_time;      //停车时长

        private int payFee;         //实际费用

        private String carimg;      //车图片

        private int gofreetime;     //免费时长

        private int bonus;     //本次停车已支付的积分

        private String is_freetime;//是否使用免费时长

        private int deduc_score;    //抵扣停车费的积分

        /**
         * Kept as String, unlike the int deduc_score above, so any arithmetic combining the two
         * needs an explicit parse.
         */
        private String pricescore;

        private int scanstatus;
        /**
         * Null until set; unlike RefundFreeBean, it holds free_time and free_money as ints.
         */
        private MemberFreeBean member_free;

        private RefundFreeBean refund_free;

        private CouponconfBean couponconf;

        public String getBeginTime() {
            return BeginTime;
        }

        public void setBeginTime(String beginTime) {
            BeginTime = beginTime;
        }

        public String getCarSerialNo() {
            return CarSerialNo;
        }

        public void setCarSerialNo(String carSerialNo) {
            CarSerialNo = carSerialNo;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String endTime) {
            EndTime = endTime;
        }

        public int getIntValue() {
            return IntValue;
        }

        public void setIntValue(int intValue) {
            IntValue = intValue;
        }

        public int getMoneyValue() {
            return MoneyValue;
        }

        public void setMoneyValue(int moneyValue) {
            MoneyValue = moneyValue;
        }

        public String getOrderNo() {
            return OrderNo;
        }

        public void setOrderNo(String orderNo) {
            OrderNo = orderNo;
        }

        public String getIs_scorepay() {
            return is_scorepay;
        }

        public void setIs_scorepay(String is_scorepay) {
            this.is_scorepay = is_scorepay;
        }

        public String getIs_reft() {
            return is_reft;
        }

        public void setIs_reft(String is_reft) {
            this.is_reft = is_reft;
        }

        public int getPark_time() {
            return park_time;
        }

        public void setPark_time(int park_time) {
            this.park_time = park_time;
        }

        public int getPayFee() {
            return payFee;
        }

        public void setPayFee(int payFee) {
            this.payFee = payFee;
        }

        public String getCarimg() {
            return carimg;
        }

        public void setCarimg(String carimg) {
            this.carimg = carimg;
        }

        public MemberFreeBean getMember_free() {
            return member_free;
        }

        public void setMember_free(MemberFreeBean member_free) {
            this.member_free = member_free;
        }

        public RefundFreeBean getRefund_free() {
            return refund_free;
        }

        public void setRefund_free(RefundFreeBean refund_free) {
            this.refund_free = refund_free;
        }

        public String getIs_freetime() {
            return is_freetime;
        }

        public void setIs_freetime(String is_freetime) {
            this.is_freetime = is_freetime;
        }

        public int getBonus() {
            return bonus;
        }

        public void setBonus(int bonus) {
            this.bonus = bonus;
        }

        public int getGofreetime() {
            return gofreetime;
        }

        public void setGofreetime(int gofreetime) {
            this.gofreetime = gofreetime;
        }

        public CouponconfBean getCouponconf() {
            return couponconf;
        }

        public void setCouponconf(CouponconfBean couponconf) {
            this.couponconf = couponconf;
        }

        public String getPricescore() {
            return pricescore;
        }

        public void setPricescore(String pricescore) {
            this.pricescore = pricescore;
        }

        public int getDeduc_score() {
            return deduc_score;
        }

        public void setDeduc_score(int deduc_score) {
            this.deduc_score = deduc_score;
        }

        public int getScanstatus() {
            return scanstatus;
        }

        public void setScanstatus(int scanstatus) {
            this.scanstatus = scanstatus;
        }

        public static class MemberFreeBean {

            private int free_time;//免费小时数
            private int free_money;//免费金额

            public int getFree_time() {
                return free_time;
            }

            public void setFree_time(int free_time) {
                this.free_time = free_time;
            }

            public int getFree_money() {
                return free_money;
            }

            public void setFree_money(int free_money) {
                this.free_money = free_money;
            }
        }

        /**
         * Uses the same two field names as MemberFreeBean but types them as String, so values from
         * here must be parsed before they can be compared with or added to MemberFreeBean's ints,
         * and Integer.parseInt would throw on non-numeric text.
         */
        public static class RefundFreeBean {

            private String free_time;//免费小时数
            private String free_money;//免费金额

            public String getFree_time() {
                return free_time;
            }

            public void setFree_time(String free_time) {
                this.free_time = free_time;
            }

            public String getFree_money() {
                return free_money;
            }

            public void setFree_money(String free_money) {
                this.free_money = free_money;
            }
        }

        /**
         * Groups a String actid with five int overlying_ values whose suffixes match other fields
         * of this reply, such as deduc_score; the bean stores them without combining or checking
         * them.
         */
        public static class CouponconfBean {

            private String actid;
            private int overlying_coupon;
            private int overlying_deduc_score;
            private int overlying_mem;
            private int overlying_scan;
            private int overlying_score_coupon;

            public String getActid() {
                return actid;
            }

            public void setActid(String actid) {
                this.actid = actid;
            }

            public int getOverlying_coupon() {
                return overlying_coupon;
            }

            public void setOverlying_coupon(int overlying_coupon) {
                this.overlying_coupon = overlying_coupon;
            }

            public int getOverlying_mem() {
                return overlying_mem;
            }

            public void setOverlying_mem(int overlying_mem) {
                this.overlying_mem = overlying_mem;
            }

            public int getOverlying_score_coupon() {
                return overlying_score_coupon;
            }

            public void setOverlying_score_coupon(int overlying_score_coupon) {
                this.overlying_score_coupon = overlying_score_coupon;
            }

            public int getOverlying_scan() {
                return overlying_scan;
            }

            public void setOverlying_scan(int overlying_scan) {
                this.overlying_scan = overlying_scan;
            }

            public int getOverlying_deduc_score() {
                return overlying_deduc_score;
            }

            public void setOverlying_deduc_score(int overlying_deduc_score) {
                this.overlying_deduc_score = overlying_deduc_score;
            }
        }
    }
}
