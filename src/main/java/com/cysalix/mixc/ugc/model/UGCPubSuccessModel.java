package com.cysalix.mixc.ugc.model;

import java.io.Serializable;

/**
 * ugc,发布成功后返回的数据
 */
public class UGCPubSuccessModel implements Serializable {

}
