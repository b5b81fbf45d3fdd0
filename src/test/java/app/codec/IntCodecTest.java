/*
 * Writes a header table and an int vector with IntCodec into a BitWriter, then reads them back
 * through the buffer's root offset. The reader walks the table's slots with Codec's offset
 * helpers, and a zero offset counts as the value 0.
 */
package app.codec;

import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;
import org.junit.Test;

public class IntCodecTest {

    /** Reads the fields of a finished table by slot. */
    static final class Reader extends Codec {
        Reader(ByteBuffer buffer) {
            // The int at the buffer's position is an offset relative to that position, so adding
            // the position gives the table's absolute start.
            __reset(buffer.getInt(buffer.position()) + buffer.position(), buffer);
        }

        int intAt(int slot) {
            // Slot i's entry sits at 4 + 2·i. A zero offset reads as 0 instead of touching the
            // buffer.
            int o = __offset(4 + 2 * slot);
            return o != 0 ? bb.getInt(o + bb_pos) : 0;
        }

        byte byteAt(int slot) {
            int o = __offset(4 + 2 * slot);
            return o != 0 ? bb.get(o + bb_pos) : 0;
        }
    }

    @Test
    public void headerTableReadsBackBySlot() {
        BitWriter w = new BitWriter();
        w.finish(IntCodec.writeHeader(w, 11, (byte) 7, 0, -42));
        Reader r = new Reader(w.dataBuffer());
        assertEquals(11, r.intAt(0));
        assertEquals(7, r.byteAt(1));
        // This slot reads 0 whether or not the zero was written, because an absent field also
        // reads as 0.
        assertEquals(0, r.intAt(2));
        assertEquals(-42, r.intAt(3));
    }

    @Test
    public void intVectorKeepsOrder() {
        int[] values = {5, -1, 300000, 0};
        BitWriter w = new BitWriter();
        w.finish(IntCodec.writeIntArray(w, values));
        ByteBuffer bb = w.dataBuffer();
        // The vector starts with its element count, followed by 4-byte ints in the order given.
        int start = bb.getInt(bb.position()) + bb.position();
        assertEquals(values.length, bb.getInt(start));
        for (int i = 0; i < values.length; i++) {
            assertEquals(values[i], bb.getInt(start + 4 + 4 * i));
        }
    }
}
