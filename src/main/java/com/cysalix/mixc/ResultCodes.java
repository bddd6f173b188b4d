/*
 * Holds ten status codes as public string constants, named statusCode1 to statusCode10 in
 * declaration order. They are compared as strings, not numbers.
 */
package com.cysalix.mixc;

public class ResultCodes {
    public static final String statusCode1 = "105601";
    public static final String statusCode2 = "105602";
    public static final String statusCode3 = "105604";
    public static final String statusCode4 = "105605";
    public static final String statusCode5 = "105606";
    public static final String statusCode6 = "105607";
    public static final String statusCode7 = "105608";
    public static final String statusCode8 = "105609";
    public static final String statusCode9 = "105610";
    public static final String statusCode10 = "105611";

}
