/*
 * Turns ICY stream metadata bytes into a Metadata holding one IcyInfo. decodeBuffer first decodes
 * the bytes as text, trying UTF-8 and then ISO-8859-1. It then copies the raw bytes and scans the
 * text for key='value'; pairs. The streamtitle and streamurl keys, compared case-insensitively,
 * fill the title and URL. Other keys are skipped, and a repeated key keeps its last value. Bytes
 * that decode as neither charset still yield an IcyInfo holding them, with no title or URL.
 */
package com.cysalix.mixc;

import androidx.media3.common.Metadata;
import androidx.media3.extractor.metadata.icy.IcyInfo;

import com.google.common.base.Ascii;
import com.google.common.base.Charsets;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Decodes Icy stream information metadata.
 */
@UnstableApiMarker
public final class IcyMetadataDecoder extends MetadataDecoder2 {

	public static final String STREAM_TITLE_KEY = "streamtitle";
	public static final String STREAM_URL_KEY = "streamurl";

	/**
	 * Lazy quantifiers end each pair at the first closing quote-semicolon. For example,
	 * StreamTitle='A';StreamUrl='b'; gives key StreamTitle with value A, then StreamUrl with value
	 * b. DOTALL lets values span line breaks.
	 */
	public static final Pattern ICY_PATTERN = Pattern.compile("(.+?)='(.*?)';", Pattern.DOTALL);

	/**
	 * Decoders keep state between calls, so decodeText resets each one after use.
	 */
	public final CharsetDecoder utf8Decoder = Charsets.UTF_8.newDecoder();
	public final CharsetDecoder latin1Decoder = Charsets.ISO_8859_1.newDecoder();

	@Override
	public Metadata decodeBuffer(SizedInputBuffer buffer, ByteBuffer data) {
		String icyString = decodeText(data);
		// decodeText rewinds the buffer in its finally blocks, so this copies every byte from the
		// start up to the limit.
		byte[] nonNulData = new byte[data.limit()];
		data.get(nonNulData);
		if (icyString == null) {
			// The metadata isn't valid text, but we still want to create an IcyInfo instance to hold
			// the underlying bytes.
			return new Metadata(new IcyInfo(nonNulData, null, null));
		}
		String streamTitle = null;
		String streamUrl = null;
		Matcher matcher = ICY_PATTERN.matcher(icyString);
		int matcherIndex = 0;
		// Each search resumes at the end of the previous match, so pairs are read left to right
		// without overlap.
		while (matcher.find(matcherIndex)) {
			String key = matcher.group(1);
			String value = matcher.group(2);

			if (key == null) {
				matcherIndex = matcher.end();
				continue;
			}

			// Lowercasing lets StreamTitle or STREAMURL match the lowercase constants.
			switch (Ascii.toLowerCase(key)) {
				case STREAM_TITLE_KEY:
					streamTitle = value;
					break;
				case STREAM_URL_KEY:
					streamUrl = value;
					break;
				default:
					break; // Do nothing
			}
			matcherIndex = matcher.end();
		}
		return new Metadata(new IcyInfo(nonNulData, streamTitle, streamUrl));
	}

	@MaybeNull
	public String decodeText(ByteBuffer buffer) {
		try {
			return utf8Decoder.decode(buffer).toString();
		} catch (CharacterCodingException e) {
			// The bytes are ISO-8859-1 encoded.
		} finally {
			utf8Decoder.reset();
			((Buffer) buffer).rewind();
		}
		try {
			return latin1Decoder.decode(buffer).toString();
		} catch (CharacterCodingException e) {
			// Couldn't decode the bytes.
		} finally {
			latin1Decoder.reset();
			((Buffer) buffer).rewind();
		}
		return null;
	}
}
