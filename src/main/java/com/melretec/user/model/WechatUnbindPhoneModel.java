/*
 * Declares an empty model type with no fields or methods.
 */
package com.melretec.user.model;

public class WechatUnbindPhoneModel {
}
