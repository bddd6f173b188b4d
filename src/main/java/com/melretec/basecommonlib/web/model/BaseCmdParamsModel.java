package com.melretec.basecommonlib.web.model;

import java.io.Serializable;

/**
 * 网页命令参数实体类
 */
public class BaseCmdParamsModel implements Serializable {
}
