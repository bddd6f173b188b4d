package com.cysalix.mixc;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.media3.common.Format;
import androidx.media3.common.Metadata;
import androidx.media3.exoplayer.BaseRenderer;

import java.util.ArrayList;
import java.util.List;

/**
 * A renderer for metadata.
 */
@UnstableApi
public final class MetadataRenderer extends BaseRenderer implements Handler.Callback {

    public static final String TAG = "MetadataRenderer";

    public static final int MSG_METADATA = 0;

    public final MetadataInputBuffer input;
    public final MetadataOutput output;
    public final MetadataDecoderFactory decoderFactory;
    public final boolean decodeOnlyOnDemand;
    @Nullable
    public final Handler outputHandler;

    public boolean inputStreamEnded;
    public boolean outputStreamEnded;
    public long subsampleOffsetUs;
    @Nullable
    public Metadata pendingMetadata;
    public long pendingReadTimeUs;
    @Nullable
    public MetadataDecoder decoder;

    /**
     * @param output       An output for the decoded metadata.
     * @param outputLooper The looper on whose thread the output is called, or {@code null} to call
     *                     the output directly on the rendering thread.
     */
    public MetadataRenderer(MetadataOutput output, @Nullable Looper outputLooper) {
        // Uses MetadataDecoderFactory.a as the decoder factory.
        this(output, outputLooper, MetadataDecoderFactory.a);
    }

    /**
     * @param output         An output for the decoded metadata.
     * @param outputLooper   The looper on whose thread the output is called, or {@code null} to call
     *                       the output directly on the rendering thread.
     * @param decoderFactory A decoder factory to be used to create {@link MetadataDecoder}s.
     */
    public MetadataRenderer(
            MetadataOutput output, @Nullable Looper outputLooper, MetadataDecoderFactory decoderFactory) {
        this(output, outputLooper, decoderFactory, /* decodeOnlyOnDemand= */ false);
    }

    /**
     * @param output             An output for the decoded metadata.
     * @param outputLooper       The looper on whose thread the output is called, or {@code null} to call
     *                           the output directly on the rendering thread.
     * @param decoderFactory     A decoder factory to be used to create {@link MetadataDecoder}s.
     * @param decodeOnlyOnDemand If true, pending metadata is output as soon as it is decoded,
     *                           regardless of its presentation time.
     */
    public MetadataRenderer(
            MetadataOutput output,
            @Nullable Looper outputLooper,
            MetadataDecoderFactory decoderFactory,
            boolean decodeOnlyOnDemand) {
        // metadata track type
        super(5);
        this.output = Arrays2.g(output);
        this.outputHandler =
                outputLooper == null ? null : Util.B(outputLooper, /* callback= */ this);
        this.decoderFactory = Arrays2.g(decoderFactory);
        this.decodeOnlyOnDemand = decodeOnlyOnDemand;
        input = new MetadataInputBuffer();
        // unset time
        subsampleOffsetUs = -9223372036854775807L;
    }

    @Override
    public String getName() {
        return TAG;
    }

    @Override
    public int a(Format format) {
        if (decoderFactory.a(format)) {
            return RendererCapabilities.c(format.M == 0 ? 4 : 2);
        } else {
            return RendererCapabilities.c(0);
        }
    }

    @Override
    public void t(long positionUs, long elapsedRealtimeUs) {
        // Repeats while a pass outputs metadata, so several samples already due at positionUs are
        // all delivered in one call. Stops once nothing is pending or the pending item is still in
        // the future.
        boolean mayRetry = true;
        while (mayRetry) {
            readMetadata();
            mayRetry = maybeOutputMetadata(positionUs);
        }
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public boolean c() {
        return outputStreamEnded;
    }

    @Override
    public void P(Format[] formats, long startPositionUs, long offsetUs) {
        // Pending metadata was timed against the old offset, so it is re-based onto the new one.
        // Example: h 1000, old offset 500, new offset 800 gives 700.
        decoder = decoderFactory.b(formats[0]);
        if (pendingMetadata != null) {
            pendingMetadata = pendingMetadata.c(pendingMetadata.h + subsampleOffsetUs - offsetUs);
        }
        subsampleOffsetUs = offsetUs;
    }

    @Override
    public void J(long positionUs, boolean joining) {
        // Clears pending data and both end flags so reading starts again from the new position.
        // The decoder is kept.
        pendingMetadata = null;
        inputStreamEnded = false;
        outputStreamEnded = false;
    }

    @Override
    public void H() {
        // Puts the offset back to the unset marker. getAdjustedTimeUs is not meant to run until
        // P() sets an offset again.
        pendingMetadata = null;
        decoder = null;
        subsampleOffsetUs = -9223372036854775807L;
    }

    public final void readMetadata() {
        // Holds at most one pending item, so the stream is not read again until that item is
        // output.
        if (!inputStreamEnded && pendingMetadata == null) {
            input.f();
            FormatHolder formatHolder = B();
            int result = Q(formatHolder, input, 0);
            // buffer read
            if (result == -4) {
                if (input.o()) {
                    inputStreamEnded = true;
                } else {
                    // Uses the time recorded at the last format read.
                    input.s = pendingReadTimeUs;
                    input.v();
                    MetadataDecoder metadataDecoder = Util.o(decoder);
                    Metadata metadata = metadataDecoder.a(input);
                    if (metadata != null) {
                        // The list starts empty and decodeMetadata fills it with the final
                        // entries. If none remain, nothing becomes pending.
                        List<Metadata.Entry> entries = new ArrayList<>(metadata.e());
                        decodeMetadata(metadata, entries);
                        if (!entries.isEmpty()) {
                            // Stored relative to subsampleOffsetUs, matching the adjusted position
                            // used in maybeOutputMetadata.
                            pendingMetadata =
                                    new Metadata(getAdjustedTimeUs(input.l), entries);
                        }
                    }
                }
            // format read
            } else if (result == -5) {
                pendingReadTimeUs = Arrays2.g(formatHolder.b).v;
            }
        }
    }

    public final boolean maybeOutputMetadata(long positionUs) {
        boolean didOutput = false;
        // With decodeOnlyOnDemand the presentation-time check is skipped.
        if (pendingMetadata != null && (decodeOnlyOnDemand || pendingMetadata.h <= getAdjustedTimeUs(positionUs))) {
            didOutput = true;
            submitMetadataOutput(pendingMetadata);
            pendingMetadata = null;
        }
        // The output ends only after input has ended and the last pending item has gone out.
        if (inputStreamEnded && pendingMetadata == null) {
            outputStreamEnded = true;
        }
        // A true result makes t() read again.
        return didOutput;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_METADATA:
                invokeRendererDirectly((Metadata) msg.obj);
                return true;
            default:
                break;
        }
        // Only MSG_METADATA is expected here. Any other message throws.
        throw new IllegalStateException();
    }


    @SideEffectFree
    public final long getAdjustedTimeUs(long timeUs) {
        // -9223372036854775807L is the unset marker used in the constructor and in H(). Example:
        // time 1500000 with offset 1000000 gives 500000.
        Arrays2.i(timeUs != -9223372036854775807L);
        Arrays2.i(subsampleOffsetUs != -9223372036854775807L);
        return timeUs - subsampleOffsetUs;
    }

    /**
     * Entries whose format the factory supports are unwrapped by decoding their bytes and
     * recursing. Other entries are added as they are, in their original order. The input buffer is
     * reused, since its earlier sample was already decoded.
     */
    public final void decodeMetadata(Metadata metadata, List<Metadata.Entry> decodedMetadata) {
        for (int i = 0; i < metadata.e(); i++) {
            Format format = metadata.d(i).I();
            if (format != null && decoderFactory.a(format)) {
                MetadataDecoder decoder = decoderFactory.b(format);
                byte[] wrappedMetadataBytes = Arrays2.g(metadata.d(i).b1());
                input.f();
                input.u(wrappedMetadataBytes.length);
                Util.o(input.j).put(wrappedMetadataBytes);
                input.v();
                Metadata innerMetadata = decoder.a(input);
                if (innerMetadata != null) {
                    decodeMetadata(innerMetadata, decodedMetadata);
                }
            } else {
                decodedMetadata.add(metadata.d(i));
            }
        }
    }

    public final void submitMetadataOutput(Metadata metadata) {
        // With a handler, the output runs later on the looper thread through handleMessage.
        // Otherwise it runs at once on the rendering thread.
        if (outputHandler != null) {
            outputHandler.obtainMessage(MSG_METADATA, metadata).sendToTarget();
        } else {
            invokeRendererDirectly(metadata);
        }
    }

    public final void invokeRendererDirectly(Metadata metadata) {
        output.v(metadata);
    }
}
