/*
 * Declares no members, so a response typed with it exposes only what BaseRestfulResultData
 * provides.
 */
package com.cysalix.mixc.restful.resultdata;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

public class RegisterResultCode extends BaseRestfulResultData {

}
