/*
 * Delegates encoding and hashing to StringEncodeUtils; byte arrays first pass through
 * ByteUtils.encodeBytes with argument 2.
 */
package com.cysalix.mixc;

public class StringEncoder {

	public String encodeString(String str) {
		return StringEncodeUtils.encode(str);
	}

	public String encodeBytes(byte[] bts) {
		return StringEncodeUtils.encode(ByteUtils.encodeBytes(bts, 2));
	}

	public String hashString(String hashString) {
		return StringEncodeUtils.hash(hashString);
	}
}
