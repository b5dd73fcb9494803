/*
 * Keeps three 32-bit words of keyed state and derives bytes from them: update(char[]) resets the
 * words to fixed seeds and feeds each key character through update(byte), after which nextByte
 * reads a byte derived from the third word.
 */
package unnamed;

public class ChecksumGenerator {
    /**
     * Reflected CRC-32 lookup table, filled once by the static block and shared by every instance.
     */
    private static final int[] crcTable = new int[256];

    private final int[] state = new int[3];

    /**
     * Only the low 8 bits of each char are used, so characters above 0xFF produce the same bytes
     * as lower ones.
     */
    public void update(char[] key) {
        state[0] = 0x12345678;
        state[1] = 0x23456789;
        state[2] = 0x34567890;
        for (int i = 0; i < key.length; ++i) {
            update((byte) ((key[i]) & 0xFF));
        }
    }

    public void update(byte b) {
        state[0] = crcStep(state[0], b);
        state[1] += (state[0] & 0xFF);
        state[1] = (state[1] * 134775813) + 1;
        state[2] = crcStep(state[2], (byte) (state[1] >> 24));
    }

    private int crcStep(int crc, byte b) {
        return crcTable[(crc ^ b) & 0xFF] ^ (crc >>> 8);
    }

    /**
     * Leaves the state untouched, so repeated calls return the same byte until update runs again.
     */
    public byte nextByte() {
        int t = state[2] | 2;
        return (byte) ((t * (t ^ 1)) >>> 8);
    }

    static {
        for (int i = 0; i < 256; i += 1) {
            int c = i;
            for (int k = 0; k < 8; k += 1) {
                if ((c & 0x00000001) == 1) {
                    c = 0xEDB88320 ^ c >>> 1;
                } else {
                    c = c >>> 1;
                }
            }
            crcTable[i] = c;
        }
    }
}
