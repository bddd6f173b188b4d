/*
 * Adds nothing to BaseRestfulResultData and carries only what the base class holds.
 */
package com.melretec.main.restful.resultdata;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

public class RegisterResultCode extends BaseRestfulResultData {

}
