/*
 * Empty Serializable base that the member beans extend.
 */
package com.ralvelix.members.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {
}
