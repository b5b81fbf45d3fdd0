package app.codec;

import com.google.flatbuffers.Table;

/**
 * Base of the codec classes: a FlatBuffers table accessor.
 */
public abstract class Codec extends Table {
}
