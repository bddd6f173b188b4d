/*
 * Carries the single permission flag that CheckPermissionHandler wraps in a Result and sends back
 * to the web page.
 */
package com.ralvelix.members.bean;

public class CheckPermissonResultBean extends BaseBean {

	private static final long serialVersionUID = 2635084060231253447L;
	private boolean permissonOK;

	public boolean isPermissonOK() {
		return permissonOK;
	}
	public void setPermissonOK(boolean permissonOK) {
		this.permissonOK = permissonOK;
	}
}
