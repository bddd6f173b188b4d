/*
 * Describes one step in a return's approval timeline: its level and level name, the reviewer's
 * remark, the state and the update time. It also carries three display flags for the cancel button
 * and for the start and end connector lines. The state codes are the three int constants, but the
 * class never checks that approveState is one of them.
 */
package com.melretec.groupbuy.model;

public class ReturnGoodsRecordProgressItemModel {
    /**
     * 审核状态-待审核
     */
    public static final int APPROVE_STATE_DEFAULT_0 = 0;
    /**
     * 审核状态-同意
     */
    public static final int APPROVE_STATE_PASS_1 = 1;
    /**
     * 审核状态-拒绝
     */
    public static final int APPROVE_STATE_REJECT_2 = 2;

    /**
     * id
     */
    private String approveId;
    /**
     * 审核等级
     */
    private int approveLevel;
    /**
     * 审核等级名称（退货申请，平台，品牌，财务）
     */
    private String approveLevelName;
    /**
     * 审核意见
     */
    private String approveRemark;
    /**
     * 审核状态（0:等待审核, 1:同意, 2:拒绝）
     */
    private int approveState;
    /**
     * 更新时间
     */
    private String updateTime;
    /**
     * 是否显示撤销申请按钮
     */
    private boolean isShowCancelReturnBtn;

    /**
     * 是否隐藏开始线
     */
    private boolean isHideStartLine;
    /**
     * 是否隐藏结束线
     */
    private boolean isHideEndLine;

    public String getApproveId() {
        return approveId;
    }

    public int getApproveLevel() {
        return approveLevel;
    }

    public String getApproveLevelName() {
        return approveLevelName;
    }

    public String getApproveRemark() {
        return approveRemark;
    }

    /**
     * Returns the raw int, so a value outside 0 to 2 comes back unchanged.
     */
    public int getApproveState() {
        return approveState;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public boolean isHideEndLine() {
        return isHideEndLine;
    }

    public boolean isHideStartLine() {
        return isHideStartLine;
    }

    public boolean isShowCancelReturnBtn() {
        return isShowCancelReturnBtn;
    }

    public void setApproveId(String approveId) {
        this.approveId = approveId;
    }

    public void setApproveLevel(int approveLevel) {
        this.approveLevel = approveLevel;
    }

    public void setApproveLevelName(String approveLevelName) {
        this.approveLevelName = approveLevelName;
    }

    public void setApproveRemark(String approveRemark) {
        this.approveRemark = approveRemark;
    }

    public void setApproveState(int approveState) {
        this.approveState = approveState;
    }

    public void setHideEndLine(boolean hideEndLine) {
        isHideEndLine = hideEndLine;
    }

    public void setHideStartLine(boolean hideStartLine) {
        isHideStartLine = hideStartLine;
    }

    public void setShowCancelReturnBtn(boolean showCancelReturnBtn) {
        isShowCancelReturnBtn = showCancelReturnBtn;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
