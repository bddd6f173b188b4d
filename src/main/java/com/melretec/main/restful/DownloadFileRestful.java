/*
 * Empty class with no members or behaviour.
 */
package com.melretec.main.restful;

public class DownloadFileRestful {
}
