/*
 * Three public string constants, each equal to its own field name in camel case.
 */
package com.cysalix.mixc;

public class BabyInfoKeys {
    public static final String BABY_NAME="babyName";
    public static final String BABY_GENDER="babyGender";
    public static final String BABY_BIRTHDAY="babyBirthday";
}
