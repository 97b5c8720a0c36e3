/*
 * Renders timed metadata for the player: render reads samples into one reused buffer, decodes and
 * flattens them, and holds at most one bundle until playback reaches its time. Due bundles reach
 * outputMetadata, posted through a Handler on the given looper or called directly when no looper
 * was supplied. outputMetadata merges the entries into the player's static metadata and queues
 * listener events. Stream changes swap the decoder and rebase a waiting bundle, while disable and
 * position reset drop it.
 */
package app.metadata;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.buffer.InputBuffer;
import app.common.Icons;
import app.decoding.DecoderFactory;
import app.lambdas.ForwardingCallback;
import app.media.MediaInfo;
import app.media.MetadataBuilder;
import app.media.MetadataBundle;
import app.media.MetadataEntry;
import app.media.TrackFormat;
import app.platform.EventQueue;
import app.platform.Platform;
import app.playback.ErrorStatus;
import app.playback.PlaybackEngine;
import app.playback.PlayerOutput;
import app.support.FormatSlot;
import app.worker.notify.ViewModelExt;

import java.util.ArrayList;

public final class MetadataRenderer extends ErrorStatus implements Handler.Callback {
    public final InputBuffer buffer;
    public final MetadataDecoders decoderFactory;
    public Icons decoder;
    /**
     * Null when the constructor got no looper; render then delivers metadata on the calling
     * thread.
     */
    public final Handler handler;
    public boolean inputEnded;
    public final PlayerOutput output;
    public boolean outputEnded;
    public MetadataBundle pendingMetadata;
    public long subsampleOffsetUs;
    public long offsetUs;

    public MetadataRenderer(PlayerOutput output, Looper looper) {
        super(5);
        DecoderFactory defaultDecoderFactory = MetadataDecoders.defaultDecoderFactory;
        this.output = output;
        Handler handler = null;
        if (looper != null) {
            int sdkInt = Platform.SDK_INT;
            handler = new Handler(looper, this);
        }
        this.handler = handler;
        this.decoderFactory = defaultDecoderFactory;
        this.buffer = new InputBuffer(1);
        // This sentinel marks no stream offset yet; toRendererTime fails its check until
        // onStreamChanged stores a real offset.
        this.offsetUs = -9223372036854775807L;
    }

    /**
     * Flattens nested metadata: an entry wrapping a format the factory supports is decoded by a
     * fresh decoder and its result expanded recursively, while any other entry is added unchanged.
     * Order is kept: for entries [A, B] where A wraps a supported format and decodes to [C], and C
     * wraps nothing, destination gets [C, B].
     */
    public final void decodeMetadata(MetadataBundle metadata, ArrayList<MetadataEntry> destination) {
        for (int i = 0; i < metadata.entries.length; i++) {
            MetadataEntry wrapped = metadata.entries[i];
            TrackFormat format = wrapped.getWrappedFormat();
            if (format != null && ((DecoderFactory) this.decoderFactory).supportsFormat(format)) {
                Icons newDecoder = ((DecoderFactory) this.decoderFactory).createDecoder(format);
                byte[] bytes = wrapped.getWrappedBytes();
                bytes.getClass();
                InputBuffer buffer = this.buffer;
                // The renderer's shared input buffer is cleared and refilled here, so callers must
                // be finished with its earlier contents before this runs.
                buffer.clear();
                buffer.ensureCapacity(bytes.length);
                buffer.data.put(bytes);
                buffer.flip();

                MetadataBundle decoded = newDecoder.decode(buffer);
                if (decoded != null) {
                    decodeMetadata(decoded, destination);
                }
            } else {
                destination.add(wrapped);
            }
        }
    }

    @Override
    public final int supportsFormat(TrackFormat format) {
        if (((DecoderFactory) this.decoderFactory).supportsFormat(format)) {
            // Supported formats report 4 when cryptoType is 0 and 2 otherwise; unsupported formats
            // report 0.
            return ErrorStatus.capabilities(format.cryptoType == 0 ? 4 : 2, 0, 0, 0);
        }
        return ErrorStatus.capabilities(0, 0, 0, 0);
    }

    @Override
    public final boolean handleMessage(Message message) {
        if (message.what == 0) {
            outputMetadata((MetadataBundle) message.obj);
            return true;
        }
        // Only message code 0, which render posts, is expected; any other code is an error.
        throw new IllegalStateException();
    }

    @Override
    public final String getName() {
        return "MetadataRenderer";
    }

    @Override
    public final boolean isEnded() {
        return this.outputEnded;
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final void onDisabled() {
        this.pendingMetadata = null;
        this.decoder = null;
        // Resetting the offset to the sentinel forces onStreamChanged to run before the next time
        // conversion.
        this.offsetUs = -9223372036854775807L;
    }

    @Override
    public final void onPositionReset(long positionUs, boolean joining) {
        this.pendingMetadata = null;
        this.inputEnded = false;
        this.outputEnded = false;
    }

    @Override
    public final void onStreamChanged(TrackFormat[] formats, long startPositionUs, long offsetUs) {
        TrackFormat format = formats[0];
        this.decoder = ((DecoderFactory) this.decoderFactory).createDecoder(format);
        MetadataBundle metadata = this.pendingMetadata;
        if (metadata != null) {
            // Converts the waiting bundle's time to absolute with the old offset, then relative to
            // the new one: old offset 1000, time 500 and new offset 1200 give 1000 + 500 - 1200 =
            // 300.
            long newTimeUs = (this.offsetUs + metadata.presentationTimeUs) - offsetUs;
            if (metadata.presentationTimeUs != newTimeUs) {
                metadata = new MetadataBundle(newTimeUs, metadata.entries);
            }
            this.pendingMetadata = metadata;
        }
        this.offsetUs = offsetUs;
    }

    public final long toRendererTime(long timeUs) {
        ViewModelExt.checkState(timeUs != -9223372036854775807L);
        ViewModelExt.checkState(this.offsetUs != -9223372036854775807L);
        // For example timeUs 1500 with offset 1000 gives 500; both values must differ from the
        // sentinel.
        return timeUs - this.offsetUs;
    }

    public final void outputMetadata(MetadataBundle metadata) {
        PlayerOutput output = this.output;
        PlaybackEngine player = output.player;
        MetadataBuilder metadataBuilder = player.staticMetadata.toBuilder();

        for (int i = 0; i < metadata.entries.length; i++) {
            metadata.entries[i].populate(metadataBuilder);
        }

        player.staticMetadata = new MediaInfo(metadataBuilder);
        MediaInfo mergedMetadata = player.buildMediaInfo();

        // Event 14 is queued only when the merged info differs from the stored one; event 28 with
        // the bundle is queued every time, and flushEvents sends whatever was queued.
        if (!mergedMetadata.equals(player.mediaInfo)) {
            player.mediaInfo = mergedMetadata;
            ForwardingCallback callback = new ForwardingCallback(5, output);
            EventQueue listeners = player.listeners;
            listeners.queueEvent(14, callback);
        }

        EventQueue listenersFinal = player.listeners;
        int event = 28;
        ForwardingCallback finalCallback = new ForwardingCallback(6, metadata);
        listenersFinal.queueEvent(event, finalCallback);
        listenersFinal.flushEvents();
    }

    @Override
    public final void render(long positionUs, long elapsedRealtimeUs) {
        boolean readMore;
        // Each pass reads at most one sample, and only while input has not ended and no bundle
        // waits; the loop repeats after emitting a bundle, so several due samples can be handled
        // in one call.
        do {
            readMore = false;

            if (!this.inputEnded && this.pendingMetadata == null) {
                InputBuffer buffer = this.buffer;
                buffer.clear();
                FormatSlot formatHolder = this.formatHolder;
                formatHolder.clear();
                int result = readSource(formatHolder, buffer, 0);
                if (result == -4) {
                    // Flag 4 on the buffer ends input; other samples are decoded only if not
                    // earlier than the last reset position, so earlier ones are dropped.
                    if (buffer.hasFlag(4)) {
                        this.inputEnded = true;
                    } else if (buffer.timeUs >= this.lastResetPositionUs) {
                        buffer.subsampleOffsetUs = this.subsampleOffsetUs;
                        buffer.flip();

                        Icons decoder = this.decoder;
                        int sdk = Platform.SDK_INT;
                        MetadataBundle decoded = decoder.decode(buffer);
                        if (decoded != null) {
                            ArrayList<MetadataEntry> entries = new ArrayList<>(decoded.entries.length);
                            decodeMetadata(decoded, entries);
                            if (!entries.isEmpty()) {
                                this.pendingMetadata = new MetadataBundle(this.toRendererTime(buffer.timeUs), (MetadataEntry[]) entries.toArray(new MetadataEntry[0]));
                            }
                        }
                    }
                } else if (result == -5) {
                    // Here the read produced a format instead of a sample; it must be non-null,
                    // and only its subsample offset is kept for later samples.
                    TrackFormat currentFormat = (TrackFormat) formatHolder.format;
                    currentFormat.getClass();
                    this.subsampleOffsetUs = currentFormat.subsampleOffsetUs;
                }
            }

            MetadataBundle pending = this.pendingMetadata;
            // A bundle is due once its time is at or before the position in renderer time: with
            // offset 1000 and positionUs 2000, a bundle at 900 goes out and one at 1100 keeps
            // waiting.
            if (pending != null && pending.presentationTimeUs <= this.toRendererTime(positionUs)) {
                MetadataBundle ready = this.pendingMetadata;
                Handler direct = this.handler;
                if (direct != null) {
                    direct.obtainMessage(0, ready).sendToTarget();
                } else {
                    this.outputMetadata(ready);
                }

                this.pendingMetadata = null;
                readMore = true;
            }

            if (this.inputEnded && this.pendingMetadata == null) {
                this.outputEnded = true;
            }
        } while (readMore);
    }
}
