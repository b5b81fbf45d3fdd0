package app.codec;

import com.google.flatbuffers.FlatBufferBuilder;

/**
 * FlatBuffers builder with the field and vector writers that the codec classes call.
 */
public class BitWriter extends FlatBufferBuilder {

    public BitWriter() {
        super();
    }

    public BitWriter(int initialSize) {
        super(initialSize);
    }

    /** Adds an int to the open table in the given slot; 0 is the default and is left out. */
    public void addIntField(int slot, int value) {
        addInt(slot, value, 0);
    }

    /** Adds a byte to the open table in the given slot; 0 is the default and is left out. */
    public void addByteField(int slot, byte value) {
        addByte(slot, value, 0);
    }

    /** Prepends an int to the open vector. */
    public void prependInt(int value) {
        addInt(value);
    }
}
