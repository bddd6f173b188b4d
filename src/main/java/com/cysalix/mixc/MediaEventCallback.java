/*
 * Contract for tracking playback sessions identified by string ids. It resolves a session id for a
 * timeline and media period, reacts to session start, end, removal and discontinuity events,
 * answers whether an event belongs to a session, and notifies registered listeners.
 */
package com.cysalix.mixc;

@UnstableApi
public interface MediaEventCallback {

	@Nullable3 String getId();

	String resolvePeriodId(
			androidx.media3.common.t timeline,
			androidx.media3.exoplayer.source.n.b mediaPeriodId);

	/**
	 * Listener added through addListener; it receives a session's creation, id change, closing and
	 * finishing, the last with an automatic-transition flag.
	 */
	interface SessionEventLogger {

		void onSessionCreated(
				AnalyticsListener.EventTime eventTime,
				String sessionId);

		void onSessionUpdated(
				AnalyticsListener.EventTime eventTime,
				String oldSessionId,
				String newSessionId);

		void onSessionClosed(
				AnalyticsListener.EventTime eventTime,
				String sessionId);

		void onSessionFinished(
				AnalyticsListener.EventTime eventTime,
				String sessionId,
				boolean automaticTransition);

	}

	void onSessionStarted(AnalyticsListener.EventTime eventTime);

	void onSessionEnded(AnalyticsListener.EventTime eventTime);

	void addListener(SessionEventLogger listener);

	void onSessionRemoved(AnalyticsListener.EventTime eventTime);

	void onSessionDiscontinuity(
			AnalyticsListener.EventTime eventTime,
			int reason);

	boolean hasSession(
			AnalyticsListener.EventTime eventTime,
			String sessionId);

}
