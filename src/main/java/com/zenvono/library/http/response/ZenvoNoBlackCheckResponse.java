package com.zenvono.library.http.response;

/**
 * 上海地铁黑名单校验
 */
public class ZenvoNoBlackCheckResponse {
    /**
     * 是否在白名单中 true:是  false：否
     */
    public boolean checkOpen;
    /**
     * 非白名单中文提示语
     */
    public String openStr;
    /**
     * 非白名单英文提示语
     */
    public String openStrEn;
}
