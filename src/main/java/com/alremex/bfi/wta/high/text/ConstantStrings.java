/*
 * Turns encoded strings into text at run time. decryptString runs CharXorCipher over the input
 * with the class key, then mixes a four-char header into the remaining chars and returns only
 * those remaining chars. emptyString joins such results into one string.
 */
package com.alremex.bfi.wta.high.text;

import cipher.chars.runtime.CharXorCipher;

public final class ConstantStrings {
   /**
    * Both counters are static and kept in 0..127 by the % 128 steps. Every decryptString call
    * advances them, so all callers share their state.
    */
   private static int toggleState = 1;
   private static int nextState = 0;
   private static long xorKey = -7249280741939132061L;

   private static String decryptString(String obfStr) {
      int state = nextState + 71;
      toggleState = state % 128;

      char[] data = obfStr != null ? obfStr.toCharArray() : null;
      char[] decrypted = CharXorCipher.apply(xorKey, data);
      state = toggleState + 57;
      nextState = state % 128;
      boolean parity = state % 2 != 0;

      // the first four chars are the key for the rest
      for(int i = 4; i < decrypted.length; ++i) {
         decrypted[i] ^= decrypted[i % 4];
         // The cast keeps only the low 16 bits of (i - 4) * xorKey. The same char therefore yields
         // different output at each position, and at i = 4 this term is zero.
         decrypted[i] ^= (char)((i - 4) * xorKey);
      }

      return new String(decrypted, 4, decrypted.length - 4);
   }

   public static String emptyString() {
      String str;
      if (decryptString("").intern().equals(decryptString("").intern())) {
         int state = toggleState + 17;
         nextState = state % 128;
         state = toggleState + 95;
         nextState = state % 128;
         str = "";
      } else {
         str = decryptString("").intern();
      }

      return decryptString("").intern() + str;
   }
}
