/*
 * Maps each track group of a media period to one renderer, or to an extra unmapped slot, then
 * leaves the choice of tracks to subclasses. selectTracks asks getBestRendererIndex for each
 * group's renderer, fills per-renderer group arrays and raw support flags, and trims them into a
 * MappedTrackInfo. That info goes to the abstract selectTracksInternal, whose output forms the
 * TrackSelectorResult. MappedTrackInfo then answers support queries by renderer, group and track
 * index.
 */
package com.cysalix.mixc;

import android.util.Pair;

import androidx.media3.common.Timeline;
import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.RendererCapabilities;
import androidx.media3.exoplayer.source.MediaSource;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.Arrays;

@UnstableApi
public abstract class MappingTrackSelector extends TrackSelector {
    /**
     * Picks the renderer whose best support level over the group's formats is highest, and earlier
     * renderers win ties. With z set, a tie goes instead to a renderer holding no groups yet (iArr
     * entry 0) over a best that holds some. Example with z set: renderers 0 and 1 both reach level
     * 4, and only 0 already has a group. Renderer 0 wins first (4 > 0), then renderer 1 takes the
     * tie. If all stay at level 0, no branch fires and rendererArr.length, the unmapped slot, is
     * returned.
     */
    public static int getBestRendererIndex(RendererCapabilities[] rendererArr, TrackGroup trackGroup, int[] iArr, boolean z) throws ExoPlaybackException {
        int length = rendererArr.length;
        boolean z2 = true;
        int i2 = 0;
        int i3 = 0;
        while (i2 < rendererArr.length) {
            RendererCapabilities rendererArr2 = rendererArr[i2];
            int rendererPriority = 0;
            for (int i4 = 0; i4 < trackGroup.length; i4++) {
                rendererPriority = Math.max(rendererPriority, FormatSupportUtil.getFormatSupport(rendererArr2.supportsFormat(trackGroup.getFormat(i4))));
            }
            boolean z3 = iArr[i2] == 0;
            if (rendererPriority > i3 || (rendererPriority == i3 && z && !z2 && z3)) {
                z2 = z3;
                length = i2;
                i3 = rendererPriority;
            }
            i2++;
        }
        return length;
    }

    /**
     * Raw support flags from one renderer for each format of the group, in format order; no level
     * is extracted here.
     */
    public static int[] getFormatSupports(RendererCapabilities rendererArr, TrackGroup trackGroup) throws ExoPlaybackException {
        int[] iArr = new int[trackGroup.length];
        for (int i = 0; i < trackGroup.length; i++) {
            iArr[i] = rendererArr.supportsFormat(trackGroup.getFormat(i));
        }
        return iArr;
    }

    /**
     * One mixed-MIME-type adaptation value per renderer, indexed like rendererArr.
     */
    public static int[] getRendererCapabilities(RendererCapabilities[] rendererArr) throws ExoPlaybackException {
        int[] iArr = new int[rendererArr.length];
        for (int i = 0; i < iArr.length; i++) {
            iArr[i] = rendererArr[i].supportsMixedMimeTypeAdaptation();
        }
        return iArr;
    }

    @Nullable3
    public MappedTrackInfo mappingInfo;

    @Override
    public final void setInfo(@Nullable3 Object obj) {
        this.mappingInfo = (MappedTrackInfo) obj;
    }

    @Override
    public final TrackSelectorResult selectTracks(RendererCapabilities[] rendererArr, TrackGroupArray trackGroupArray, MediaSource.MediaPeriodId bVar, Timeline tVar) throws ExoPlaybackException {
        // Each array has one row per renderer plus a last row for unmapped groups. Every row is
        // sized to the full group count, since all groups could land on one renderer.
        TrackGroup[][] rendererTrackGroupCounts = new TrackGroup[(rendererArr.length + 1)][];
        int[][][] iArr = new int[(rendererArr.length + 1)][][];
        for (int i = 0; i < iArr.length; i++) {
            int length = trackGroupArray.length;
            rendererTrackGroupCounts[i] = new TrackGroup[length];
            iArr[i] = new int[length][];
        }
        int[] rendererCapabilities = getRendererCapabilities(rendererArr);
        // Per-row counts of groups placed so far. Each count is also the next free index in its
        // row, and it tells getBestRendererIndex which renderers are still empty.
        int[] iArr2 = new int[rendererArr.length + 1];
        for (int i2 = 0; i2 < trackGroupArray.length; i2++) {
            TrackGroup b = trackGroupArray.get(i2);
            // The empty-renderer tie break is enabled only for groups whose type equals 5.
            int bestRendererIndex = getBestRendererIndex(rendererArr, b, iArr2, b.type == 5);
            // Groups sent to the unmapped slot get an all-zero support array, since there is no
            // renderer to query.
            int[] iArr3 = bestRendererIndex == rendererArr.length ? new int[b.length] : getFormatSupports(rendererArr[bestRendererIndex], b);
            int i3 = iArr2[bestRendererIndex];
            rendererTrackGroupCounts[bestRendererIndex][i3] = b;
            iArr[bestRendererIndex][i3] = iArr3;
            iArr2[bestRendererIndex] = iArr2[bestRendererIndex] + 1;
        }
        TrackGroupArray[] trackGroupArrayArr = new TrackGroupArray[rendererArr.length];
        String[] strArr = new String[rendererArr.length];
        int[] iArr4 = new int[rendererArr.length];
        for (int i4 = 0; i4 < rendererArr.length; i4++) {
            int i5 = iArr2[i4];
            // Trims each renderer's rows to the groups it received. For example, with 3 groups of
            // which 2 went to renderer 0, its rows shrink from length 3 to 2.
            trackGroupArrayArr[i4] = new TrackGroupArray(Util.nullSafeArrayCopy(rendererTrackGroupCounts[i4], i5));
            iArr[i4] = Util.nullSafeArrayCopy(iArr[i4], i5);
            strArr[i4] = rendererArr[i4].getName();
            iArr4[i4] = rendererArr[i4].getTrackType();
        }
        MappedTrackInfo mappedTrackInfo = new MappedTrackInfo(strArr, iArr4, trackGroupArrayArr, rendererCapabilities, iArr, new TrackGroupArray(Util.nullSafeArrayCopy(rendererTrackGroupCounts[rendererArr.length], iArr2[rendererArr.length])));
        Pair<RendererConfiguration[], ExoTrackSelection[]> selectTracksInternal = selectTracksInternal(mappedTrackInfo, iArr, rendererCapabilities, bVar, tVar);
        // The subclass's selections go with the mapping to TrackSelectorUtil.buildTracks to form
        // the result's tracks.
        return new TrackSelectorResult(selectTracksInternal.first, selectTracksInternal.second, TrackSelectorUtil.buildTracks(mappedTrackInfo, selectTracksInternal.second), mappedTrackInfo);
    }

    @Nullable3
    public final MappedTrackInfo getMappingInfo() {
        return this.mappingInfo;
    }

    /**
     * iArr is indexed [renderer][group][format] with raw support flags, and iArr2 holds mixed-MIME
     * support per renderer.
     */
    public abstract Pair<RendererConfiguration[], ExoTrackSelection[]> selectTracksInternal(MappedTrackInfo mappedTrackInfo, int[][][] iArr, int[] iArr2, MediaSource.MediaPeriodId bVar, Timeline tVar) throws ExoPlaybackException;

    public static final class MappedTrackInfo {
        @Documented
        @Retention(RetentionPolicy.SOURCE)
        @Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER, ElementType.LOCAL_VARIABLE, ElementType.TYPE_USE})
        public @interface RendererSupport {
        }

        /**
         * Codes returned by getBestRendererSupport, and through it by getTypeSupport.
         */
        public static final int RENDERER_SUPPORT_EXCEEDS_CAPABILITIES = 3;
        public static final int RENDERER_SUPPORT_NO_SAMPLE = 0;
        public static final int RENDERER_SUPPORT_UNSUPPORTED_SUBTYPE = 2;
        public static final int RENDERER_SUPPORT_UNSUPPORTED_TYPE = 1;
        public final String[] rendererNames;
        public final int[][][] rendererFormatSupports;
        public final int[] mixedMimeTypeSupports;
        public final int rendererCount;
        public final int[] rendererTrackTypes;
        public final TrackGroupArray[] trackGroups;
        public final TrackGroupArray unmappedTrackGroups;

        @VisibleForTesting
        public MappedTrackInfo(String[] strArr, int[] iArr, TrackGroupArray[] trackGroupArrayArr, int[] iArr2, int[][][] iArr3, TrackGroupArray trackGroupArray) {
            this.rendererNames = strArr;
            this.rendererTrackTypes = iArr;
            this.trackGroups = trackGroupArrayArr;
            this.rendererFormatSupports = iArr3;
            this.mixedMimeTypeSupports = iArr2;
            this.unmappedTrackGroups = trackGroupArray;
            this.rendererCount = iArr.length;
        }

        public int getRendererCount() {
            return this.rendererCount;
        }

        public String getRendererName(int i) {
            return this.rendererNames[i];
        }

        public int getRendererType(int i) {
            return this.rendererTrackTypes[i];
        }

        public TrackGroupArray getTrackGroups(int i) {
            return this.trackGroups[i];
        }

        /**
         * Combines support for the tracks listed in iArr within group i2 of renderer i. Starting
         * from 16, each loop step lowers the result with Math.min to the adaptive support that
         * FormatSupportUtil.getAdaptiveSupport extracts from the stored flags. An empty array
         * returns 16. If the r value of any listed format differs from the first one, the result
         * is also capped by the renderer's mixed-MIME support.
         */
        public int getTrackSupport(int i, int i2, int[] iArr) {
            int min = 16;
            String str = null;
            boolean z = false;
            int i3 = 0;
            while (i3 < iArr.length) {
                int i5 = iArr[i3];
                String str3 = this.trackGroups[i].get(i2).getFormat(i5).r;
                if (i3 == 0) {
                    str = str3;
                } else {
                    z |= !Util.areEqual(str, str3);
                }
                min = Math.min(min, FormatSupportUtil.getAdaptiveSupport(this.rendererFormatSupports[i][i2][i3]));
                i3++;
            }
            return z ? Math.min(min, this.mixedMimeTypeSupports[i]) : min;
        }

        public int getFormatSupport(int i, int i2, int i3) {
            return this.rendererFormatSupports[i][i2][i3];
        }

        public int getFormatSupportLevel(int i, int i2, int i3) {
            return FormatSupportUtil.getFormatSupport(getFormatSupport(i, i2, i3));
        }

        /**
         * Highest getBestRendererSupport among renderers of the given track type; 0 when no
         * renderer has that type.
         */
        public int getTypeSupport(int i) {
            int i2 = 0;
            for (int i3 = 0; i3 < this.rendererCount; i3++) {
                if (this.rendererTrackTypes[i3] == i) {
                    i2 = Math.max(i2, getBestRendererSupport(i3));
                }
            }
            return i2;
        }

        /**
         * Keeps only tracks at level 4, plus level 3 when z is set. For example, levels [4, 3, 0]
         * give indices [0], or [0, 1] with z, which getTrackSupport then combines.
         */
        public int getAdaptiveSupport(int i, int i2, boolean z) {
            int i3 = this.trackGroups[i].get(i2).length;
            int[] iArr = new int[i3];
            int i4 = 0;
            for (int i5 = 0; i5 < i3; i5++) {
                int formatSupport = getFormatSupportLevel(i, i2, i5);
                if (formatSupport == 4 || (z && formatSupport == 3)) {
                    iArr[i4] = i5;
                    i4++;
                }
            }
            return getTrackSupport(i, i2, Arrays.copyOf(iArr, i4));
        }

        public TrackGroupArray getUnmappedTrackGroups() {
            return this.unmappedTrackGroups;
        }

        /**
         * Maps each format's level 0, 1 or 2 to 1 and level 3 to 2, keeps the maximum, and returns
         * 3 at once on level 4. Any other level throws IllegalStateException, and a renderer with
         * no groups returns 0.
         */
        public int getBestRendererSupport(int i) {
            int i2 = 0;
            for (int[] iArr : this.rendererFormatSupports[i]) {
                for (int h : iArr) {
                    int i3 = 1;
                    int h2 = FormatSupportUtil.getFormatSupport(h);
                    if (h2 != 0) {
                        if (h2 != 1) {
                            if (h2 != 2) {
                                if (h2 == 3) {
                                    i3 = 2;
                                } else if (h2 != 4) {
                                    throw new IllegalStateException();
                                } else {
                                    return 3;
                                }
                            }
                        }
                    }
                    i2 = Math.max(i2, i3);
                }
            }
            return i2;
        }
    }
}
