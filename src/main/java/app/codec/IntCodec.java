package app.codec;

public final class IntCodec extends Codec {

    /**
     * Writes a four-field table: int fields in slots 3, 2 and 0, and a byte field in slot 1.
     * Returns the value from {@code endTable()}.
     */
    public static int writeHeader(BitWriter w, int field0, byte field1, int field2, int field3) {
        // Slots 0 to 3 are reserved here; each add must use one of them and come before endTable.
        w.startTable(4);
        w.addIntField(3, field3);
        w.addIntField(2, field2);
        w.addIntField(0, field0);
        w.addByteField(1, field1);
        return w.endTable();
    }

    /**
     * Writes a vector of 4-byte entries. Entries are prepended, so the array is walked
     * from last to first. Returns the value from {@code endVector()}.
     */
    public static int writeIntArray(BitWriter w, int[] arr) {
        w.startVector(4, arr.length, 4);
        // Prepending from the last index leaves arr[0] first. An empty array gives an empty
        // vector; a null array throws at arr.length.
        for (int i = arr.length - 1; i >= 0; i--) {
            int v = arr[i];
            w.prependInt(v);
        }
        return w.endVector();
    }

    /**
     * Same encoding as {@link #writeIntArray}.
     */
    public static int writeIntArrayChecked(BitWriter w, int[] arr) {
        w.startVector(4, arr.length, 4);
        for (int i = arr.length - 1; i >= 0; i--) {
            int v = arr[i];
            w.prependInt(v);
        }
        return w.endVector();
    }
}
