/*
 * Describes how a stream maps times to seek positions: its duration, whether it can be seeked, and
 * the seek points returned for a requested time. SeekPoints holds a pair of points and uses the
 * same point twice when it is given only one. ConstantSeekMap reports that it cannot seek and
 * returns one fixed SeekPoints for any time.
 */
package com.cysalix.mixc;

@UnstableApi
public interface SeekMap {

    public static final class SeekPoints {
        public final SeekPoint first;
        public final SeekPoint second;

        public SeekPoints(SeekPoint point) {
            this(point, point);
        }

        public SeekPoints(SeekPoint first, SeekPoint second) {
            this.first = Assertions.g(first);
            this.second = Assertions.g(second);
        }

        @Override
        public boolean equals(@Nullable3 Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            SeekPoints other = (SeekPoints) obj;
            if (this.first.equals(other.first) && this.second.equals(other.second)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            return (this.first.hashCode() * 31) + this.second.hashCode();
        }

        @Override
        public String toString() {
            String valueOf = String.valueOf(this.first);
            // The second point is printed only when it differs from the first: equal points give
            // "[p]" and distinct ones give "[p, q]".
            String str = this.first.equals(this.second) ? "" : ", " + String.valueOf(this.second);
            // The capacity covers both brackets plus the two strings.
            StringBuilder sb = new StringBuilder(valueOf.length() + 2 + str.length());
            sb.append("[");
            sb.append(valueOf);
            sb.append(str);
            sb.append("]");
            return sb.toString();
        }
    }

    long getDurationUs();

    SeekPoints getSeekPoints(long timeUs);

    boolean isSeekable();

    public static class ConstantSeekMap implements SeekMap {
        public final long durationUs;
        public final SeekPoints seekPoints;

        public ConstantSeekMap(long durationUs) {
            this(durationUs, 0L);
        }

        public ConstantSeekMap(long durationUs, long startPosition) {
            this.durationUs = durationUs;
            // A zero start position reuses the shared SeekPoint.c; any other value builds a new
            // SeekPoint from 0 and that value.
            this.seekPoints = new SeekPoints(startPosition == 0 ? SeekPoint.c : new SeekPoint(0L, startPosition));
        }

        @Override
        public boolean isSeekable() {
            return false;
        }

        @Override
        public SeekPoints getSeekPoints(long timeUs) {
            // timeUs is ignored, so every request gets the same points.
            return this.seekPoints;
        }

        @Override
        public long getDurationUs() {
            return this.durationUs;
        }
    }
}
