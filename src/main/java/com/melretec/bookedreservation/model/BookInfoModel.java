/*
 * REST result for a shop's booking rules: a free-text explanation plus its rows as
 * BookInfoExceptExplainModel items.
 */
package com.melretec.bookedreservation.model;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

import java.io.Serializable;
import java.util.List;

/**
 * 订座详情实体类
 */
public class BookInfoModel extends BaseRestfulResultData implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 订座取号说明 包含下面的list */
	private String explained;

	/** 订座取号规则内容*/
	private List<BookInfoExceptExplainModel> list;

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public String getExplained() {
		return explained;
	}

	/**
	 * Returns the stored list itself, so changes a caller makes to it show up in this model.
	 */
	public List<BookInfoExceptExplainModel> getList() {
		return list;
	}

	public void setExplained(String explained) {
		this.explained = explained;
	}

	public void setList(List<BookInfoExceptExplainModel> list) {
		this.list = list;
	}

}
