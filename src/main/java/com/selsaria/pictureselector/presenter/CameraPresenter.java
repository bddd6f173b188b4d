/*
 * Declares a public class with no fields or methods.
 */
package com.selsaria.pictureselector.presenter;


public class CameraPresenter {
}
