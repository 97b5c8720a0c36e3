/*
 * Shares one DecoderFactory, built with argument 0, as the default for metadata decoding.
 */
package app.metadata;

import app.decoding.DecoderFactory;

public interface MetadataDecoders {
    static final DecoderFactory defaultDecoderFactory = new DecoderFactory(0);
}
