/*
 * Builds a bit set whose set bits are the codes of ASCII letters, digits and sixteen punctuation
 * characters. The shared INSTANCE exposes this as a zero-argument Kotlin function that returns a
 * new set on each call.
 */
package app.encoding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.BitSet;

public final class SafeCharSupplier extends Lambda implements Function0 {
    public static final SafeCharSupplier INSTANCE = new SafeCharSupplier();

    public SafeCharSupplier() {
        // Arity 0 matches Function0.
        super(0);
    }

    @Override
    public Object invoke() {
        return buildSafeChars();
    }

    // Marks ASCII letters, digits and a fixed set of punctuation characters.
    public final BitSet buildSafeChars() {
        // 256 is only a size hint; every bit set here lies below 128.
        BitSet bits = new BitSet(256);
        for (int lower = 'a'; lower <= 'z'; lower++) {
            bits.set(lower);
        }
        for (int upper = 'A'; upper <= 'Z'; upper++) {
            bits.set(upper);
        }
        for (int digit = '0'; digit <= '9'; digit++) {
            bits.set(digit);
        }
        String punctuation = "+-_.$:()!*@&#,[]";
        for (int i = 0; i < punctuation.length(); i++) {
            // Each char widens to its code as the index, so '+' sets bit 43.
            bits.set(punctuation.charAt(i));
        }
        return bits;
    }
}
