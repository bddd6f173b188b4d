package com.cysalix.mixc;

/**
 * Posted once the member config has been fetched and saved.
 */
public class MemberConfigEvent {
}
