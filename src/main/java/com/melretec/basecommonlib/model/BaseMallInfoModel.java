/*
 * Holds one mall's configuration and profile: service time, phone, name and photo, member card
 * themes, tab theme configs, AI and bubble customer service settings, a grey-component flag and
 * the self-help point entry texts in an inner class. It extends BaseRestfulResultData and has
 * fields with getters and setters but no other logic. Nested objects and lists are null until
 * their setters run. Int codes for park configuration and user code visibility are provided as
 * constants.
 */
package com.melretec.basecommonlib.model;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.melretec.basecommonlib.grey.MallGreyInfoModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BaseMallInfoModel extends BaseRestfulResultData {
    public static final int PARK_CONFIG_ONLY_PARK_PAY = 0;
    public static final int PARK_CONFIG_BOTH = 1;
    public static final int PARK_CONFIG_ONLY_PARK_SERVICE = 2;

    /**
     * 新增用户码显示或隐藏
     */
    public static int STATUS_USER_CODE_VISIBLE = 1;
    /**
     * The user code constants are not final, so an assignment anywhere changes them for every
     * reader. userCodeEnable is an int, matching their type.
     */
    public static int STATUS_USER_CODE_INVISIBLE = 0;

    private String mallServiceTime;
    private String mallPhoneNumber;
    private String mallName;
    private String mallPhotoUrl;
    private int hasBookedReservation;
    private int hasElectronicCard;
    private int hasNewGift;//0领取过，1 未领取
    private List<MemberCardThemeModel> memberCardTheme;
    private String needToImprovePersonalInfo;

    /**
     * Field-based serializers see the name isNewFeedsAnimation, while the bean accessors
     * isNewFeedsAnimation() and setNewFeedsAnimation expose a property called newFeedsAnimation.
     * Renaming the field or an accessor changes which of these names maps to it.
     */
    private boolean isNewFeedsAnimation;//是feed流上新样式
    /**
     * Declared as ArrayList rather than List, so setEventIdeaCategory only accepts an ArrayList.
     */
    private ArrayList<ModuleModel> eventIdeaCategory;

    private SelfHelpEarnPointModel selfHelpEarnPoint;

    private String parkServiceTelephone;

    private AiCustomerServiceModel aiCustomerService;

    private CustomerServiceBubbleModel customerServiceBubble;

    /**
     * Null until set. MallGreyInfoModel's true default for shopDetail applies only once an
     * instance exists, so callers need to handle null here first.
     */
    private MallGreyInfoModel greyNewComponent;

    public MallGreyInfoModel getGreyNewComponent() {
        return greyNewComponent;
    }

    public void setGreyNewComponent(MallGreyInfoModel greyNewComponent) {
        this.greyNewComponent = greyNewComponent;
    }

    public CustomerServiceBubbleModel getCustomerServiceBubble() {
        return customerServiceBubble;
    }

    public void setCustomerServiceBubble(CustomerServiceBubbleModel customerServiceBubble) {
        this.customerServiceBubble = customerServiceBubble;
    }

    public AiCustomerServiceModel getAiCustomerService() {
        return aiCustomerService;
    }

    public void setAiCustomerService(AiCustomerServiceModel aiCustomerService) {
        this.aiCustomerService = aiCustomerService;
    }

    /**
     * 用户码是否开放标记
     */
    private int userCodeEnable;

    //金刚区配置信息
    private List<TabThemeModel> tabThemeConfigs;

    public void setTabThemeConfigs(List<TabThemeModel> tabThemeConfigs) {
        this.tabThemeConfigs = tabThemeConfigs;
    }

    /**
     * The getter is named getTabThemeConfig while the field and setter use the plural, so search
     * both spellings when renaming. Tools that pair accessors by name see them as two separate
     * properties.
     */
    public List<TabThemeModel> getTabThemeConfig() {
        return tabThemeConfigs;
    }

    public void setParkServiceTelephone(String parkServiceTelephone) {
        this.parkServiceTelephone = parkServiceTelephone;
    }

    public String getParkServiceTelephone() {
        return parkServiceTelephone;
    }

    public void setSelfHelpEarnPoint(SelfHelpEarnPointModel selfHelpEarnPoint) {
        this.selfHelpEarnPoint = selfHelpEarnPoint;
    }

    public SelfHelpEarnPointModel getSelfHelpEarnPoint() {
        return selfHelpEarnPoint;
    }

    /**
     * Only the getter is deprecated; setHasNewGift is not, so reads warn but writes do not.
     */
    @Deprecated
    public int getHasNewGift() {
        return hasNewGift;
    }

    public void setHasNewGift(int hasNewGift) {
        this.hasNewGift = hasNewGift;
    }

    public ArrayList<ModuleModel> getEventIdeaCategory() {
        return eventIdeaCategory;
    }

    public void setEventIdeaCategory(ArrayList<ModuleModel> eventIdeaCategory) {
        this.eventIdeaCategory = eventIdeaCategory;
    }

    public boolean isNewFeedsAnimation() {
        return isNewFeedsAnimation;
    }

    public void setNewFeedsAnimation(boolean newFeedsAnimation) {
        isNewFeedsAnimation = newFeedsAnimation;
    }

    public String getMallPhoneNumber() {
        return mallPhoneNumber;
    }

    public void setMallPhoneNumber(String mallPhoneNumber) {
        this.mallPhoneNumber = mallPhoneNumber;
    }

    public String getMallName() {
        return mallName;
    }

    public void setMallName(String mallName) {
        this.mallName = mallName;
    }

    public String getMallServiceTime() {
        return mallServiceTime;
    }

    public void setMallServiceTime(String mallServiceTime) {
        this.mallServiceTime = mallServiceTime;
    }

    public String getMallPhotoUrl() {
        return mallPhotoUrl;
    }

    public void setMallPhotoUrl(String mallPhotoUrl) {
        this.mallPhotoUrl = mallPhotoUrl;
    }

    public int getHasBookedReservation() {
        return hasBookedReservation;
    }

    public void setHasBookedReservation(int hasBookedReservation) {
        this.hasBookedReservation = hasBookedReservation;
    }

    public int getHasElectronicCard() {
        return hasElectronicCard;
    }

    public void setHasElectronicCard(int hasElectronicCard) {
        this.hasElectronicCard = hasElectronicCard;
    }

    public List<MemberCardThemeModel> getMemberCardTheme() {
        return memberCardTheme;
    }

    public void setMemberCardTheme(List<MemberCardThemeModel> memberCardTheme) {
        this.memberCardTheme = memberCardTheme;
    }

    public String getNeedToImprovePersonalInfo() {
        return needToImprovePersonalInfo;
    }

    public void setNeedToImprovePersonalInfo(String needToImprovePersonalInfo) {
        this.needToImprovePersonalInfo = needToImprovePersonalInfo;
    }

    /**
     * Starts at 0, which equals STATUS_USER_CODE_INVISIBLE as long as that static keeps its
     * initial value.
     */
    public int getUserCodeEnable() {
        return userCodeEnable;
    }

    public void setUserCodeEnable(int userCodeEnable) {
        this.userCodeEnable = userCodeEnable;
    }

    /**
     * 自助赚积分获取积分入口说明
     */
    public class SelfHelpEarnPointModel implements Serializable {

        /**
         * As a non-static inner class, each instance needs an enclosing BaseMallInfoModel to be
         * created, and Java serialization of it also writes that outer object. The scan and photo
         * entries each have a description and a subtitle; the real-time entry has only a subtitle.
         */
        private String scanPointDes;
        private String scanPointSubtitle;
        private String takePhotoPointDes;
        private String takePhotoPointSubtitle;
        private String realTimePointSubtitle;

        public String getScanPointDes() {
            return scanPointDes;
        }

        public void setScanPointDes(String scanPointDes) {
            this.scanPointDes = scanPointDes;
        }

        public String getScanPointSubtitle() {
            return scanPointSubtitle;
        }

        public void setScanPointSubtitle(String scanPointSubtitle) {
            this.scanPointSubtitle = scanPointSubtitle;
        }

        public String getTakePhotoPointDes() {
            return takePhotoPointDes;
        }

        public void setTakePhotoPointDes(String takePhotoPointDes) {
            this.takePhotoPointDes = takePhotoPointDes;
        }

        public String getTakePhotoPointSubtitle() {
            return takePhotoPointSubtitle;
        }

        public void setTakePhotoPointSubtitle(String takePhotoPointSubtitle) {
            this.takePhotoPointSubtitle = takePhotoPointSubtitle;
        }

        public void setRealTimePointSubtitle(String realTimePointSubtitle) {
            this.realTimePointSubtitle = realTimePointSubtitle;
        }

        public String getRealTimePointSubtitle() {
            return realTimePointSubtitle;
        }
    }
}
