/*
 * Describes one image by id, large and thumbnail URLs, group id and a local file path. It is
 * Serializable, as is InfoDetailModel, which holds a list of these.
 */
package com.cysalix.mixc.model;

import java.io.Serializable;

public class ImageModel implements Serializable{
	/*图片ID*/
	private String pictureId;
	/*大图路径*/
	private String bigPictureUrl;
	/*缩略图路径*/
	private String pictureUrl;
	/*图片集ID*/
	private String pictureGroupId;
	
	private String sdFilePath;
	
	/**
	 * The only constructor, so Java supplies no no-argument one. The string given becomes
	 * bigPictureUrl, while pictureUrl and the other fields stay null until set.
	 */
	public ImageModel(String pic) {
		bigPictureUrl = pic;
	}

	public String getPictureId() {
		return pictureId;
	}
	public void setPictureId(String pictureId) {
		this.pictureId = pictureId;
	}
	public String getBigPictureUrl() {
		return bigPictureUrl;
	}
	public void setBigPictureUrl(String bigPictureUrl) {
		this.bigPictureUrl = bigPictureUrl;
	}
	public String getPictureUrl() {
		return pictureUrl;
	}
	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}
	public String getPictureGroupId() {
		return pictureGroupId;
	}
	public void setPictureGroupId(String pictureGroupId) {
		this.pictureGroupId = pictureGroupId;
	}
	public String getSdFilePath() {
		return sdFilePath;
	}
	public void setSdFilePath(String sdFilePath) {
		this.sdFilePath = sdFilePath;
	}
}
