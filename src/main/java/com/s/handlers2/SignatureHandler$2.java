/*
 * Fills, once at class load, two int tables that map constants of Cvm and OutcomeStatus to small
 * case numbers. The static block sets cipherKey, decodes a method name from a literal, then calls
 * that method reflectively on each listed constant and writes its case number at the returned
 * index. decode runs each character through a loaded method and cipherKey, then narrows the
 * results to chars.
 */
package com.s.handlers2;

import android.graphics.Color;
import android.telephony.cdma.CdmaCellLocation;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.s.cipher.CipherState;
import com.s.emv.Cvm;
import com.s.hn.OutcomeStatus;
import com.s.loader.MethodLoader;

import java.lang.reflect.Method;

// Ordinal lookup tables for switches on Cvm and OutcomeStatus
final class SignatureHandler$2 {
  /**
   * Set by initKey and mixed into every decoded value, so it must be assigned before decode runs.
   */
  private static long cipherKey;
  /**
   * Indexed by the Integer the decoded Enum method returns. Listed constants hold 1 to 4; every
   * other slot stays 0.
   */
  static final int[] $SwitchMap$com$s$emv$Cvm;
  /**
   * Same scheme for OutcomeStatus, with case numbers 1 to 5 from APPROVED through DECLINED.
   */
  static final int[] $SwitchMap$com$s$emv$OutcomeStatus;

  static {
    try {
      // This must precede decode, which reads cipherKey for every character.
      initKey();
      // Color.green(0) is 0, so the seed passed to decode is 25639.
      int seed = 25639 - Color.green(0);
      Object[] out = new Object[1];
      decode(seed, "\ue38e\u87b4\u2bcb\ucffd\u7313\u1743\ubb67", out);
      String methodName = (String) out[0];
      // Sized from values() so that every constant's index has a slot.
      $SwitchMap$com$s$emv$Cvm = new int[Cvm.values().length];
      try {
        Cvm cvm = Cvm.OBTAIN_SIGNATURE;
        int index;
        try {
          // Calls the decoded name as a no-argument public method of Enum on the constant and
          // unboxes the Integer result as the table index.
          index = (Integer) Enum.class.getMethod(methodName, null).invoke(cvm, null);
        } catch (Throwable error) {
          Throwable cause = error.getCause();
          if (cause != null) {
            throw cause;
          }
          throw error;
        }
        // For example, whatever index OBTAIN_SIGNATURE yields receives case 1, and the later
        // constants get 2, 3 and 4 in the order written.
        $SwitchMap$com$s$emv$Cvm[index] = 1;
      } catch (NoSuchFieldError ignored) {}
      try {
        Cvm cvm = Cvm.NO_CVM;
        int index;
        try {
          index = (Integer) Enum.class.getMethod(methodName, null).invoke(cvm, null);
        } catch (Throwable error) {
          Throwable cause = error.getCause();
          if (cause != null) {
            throw cause;
          }
          throw error;
        }
        $SwitchMap$com$s$emv$Cvm[index] = 2;
      } catch (NoSuchFieldError ignored) {}
      try {
        Cvm cvm = Cvm.CONFIRMATION_CODE_VERIFIED;
        int index;
        try {
          index = (Integer) Enum.class.getMethod(methodName, null).invoke(cvm, null);
        } catch (Throwable error) {
          Throwable cause = error.getCause();
          if (cause != null) {
            throw cause;
          }
          throw error;
        }
        $SwitchMap$com$s$emv$Cvm[index] = 3;
      } catch (NoSuchFieldError ignored) {}
      try {
        Cvm cvm = Cvm.ONLINE_PIN;
        int index;
        try {
          index = (Integer) Enum.class.getMethod(methodName, null).invoke(cvm, null);
        } catch (Throwable error) {
          Throwable cause = error.getCause();
          if (cause != null) {
            throw cause;
          }
          throw error;
        }
        $SwitchMap$com$s$emv$Cvm[index] = 4;
      } catch (NoSuchFieldError ignored) {}
      $SwitchMap$com$s$emv$OutcomeStatus = new int[OutcomeStatus.values().length];
      try {
        OutcomeStatus status = OutcomeStatus.APPROVED;
        int index;
        try {
          index = (Integer) Enum.class.getMethod(methodName, null).invoke(status, null);
        } catch (Throwable error) {
          Throwable cause = error.getCause();
          if (cause != null) {
            throw cause;
          }
          throw error;
        }
        $SwitchMap$com$s$emv$OutcomeStatus[index] = 1;
      } catch (NoSuchFieldError ignored) {}
      try {
        OutcomeStatus status = OutcomeStatus.ONLINE_REQUEST;
        int index;
        try {
          index = (Integer) Enum.class.getMethod(methodName, null).invoke(status, null);
        } catch (Throwable error) {
          Throwable cause = error.getCause();
          if (cause != null) {
            throw cause;
          }
          throw error;
        }
        $SwitchMap$com$s$emv$OutcomeStatus[index] = 2;
      } catch (NoSuchFieldError ignored) {}
      try {
        OutcomeStatus status = OutcomeStatus.TRY_ANOTHER_INTERFACE;
        int index;
        try {
          index = (Integer) Enum.class.getMethod(methodName, null).invoke(status, null);
        } catch (Throwable error) {
          Throwable cause = error.getCause();
          if (cause != null) {
            throw cause;
          }
          throw error;
        }
        $SwitchMap$com$s$emv$OutcomeStatus[index] = 3;
      } catch (NoSuchFieldError ignored) {}
      try {
        OutcomeStatus status = OutcomeStatus.END_APPLICATION;
        int index;
        try {
          index = (Integer) Enum.class.getMethod(methodName, null).invoke(status, null);
        } catch (Throwable error) {
          Throwable cause = error.getCause();
          if (cause != null) {
            throw cause;
          }
          throw error;
        }
        $SwitchMap$com$s$emv$OutcomeStatus[index] = 4;
      } catch (NoSuchFieldError ignored) {}
      try {
        OutcomeStatus status = OutcomeStatus.DECLINED;
        int index;
        try {
          index = (Integer) Enum.class.getMethod(methodName, null).invoke(status, null);
        } catch (Throwable error) {
          Throwable cause = error.getCause();
          if (cause != null) {
            throw cause;
          }
          throw error;
        }
        $SwitchMap$com$s$emv$OutcomeStatus[index] = 5;
      } catch (NoSuchFieldError ignored) {}
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  // Decodes an obfuscated string literal and stores the result in out[0]
  private static void decode(int seed, String encoded, Object[] out) {
    try {
      char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
      CipherState state = new CipherState();
      state.seed = seed;
      // values holds one long per encoded character, and the output string has the same length,
      // with no truncation.
      int length = chars.length;
      long[] values = new long[length];
      state.index = 0;
      Throwable failure;
      while (true) {
        // The first pass fills values. Once the index reaches the end, it is reset to 0 and a
        // second pass narrows each value to a char, keeping its low 16 bits.
        if (state.index >= chars.length) {
          char[] decoded = new char[length];
          state.index = 0;
          while (true) {
            if (state.index >= chars.length) {
              out[0] = new String(decoded);
              return;
            }
            decoded[state.index] = (char) (int) values[state.index];
            try {
              Object[] args = new Object[2];
              args[1] = state;
              args[0] = state;
              Object method = MethodLoader.cached(-830712835);
              if (method == null) {
                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                method = MethodLoader.load(53834 - (convertQuartSecToDecDegrees > 0.0 ? 1
                    : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                    22 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                    (char) View.combineMeasuredStates(0, 0), 561388122, false, "o",
                    new Class[]{Object.class, Object.class});
              }
              ((Method) method).invoke(null, args);
            } catch (Throwable error) {
              failure = error;
              // A failure in either pass breaks out to the cause unwrapping after the loop.
              break;
            }
          }
          break;
        }
        // The index is read into position before the loaded methods are handed state, so the value
        // is stored at this character's slot.
        int position = state.index;
        char ch = chars[state.index];
        long longValue;
        try {
          Object[] args = new Object[3];
          args[2] = state;
          args[1] = state;
          args[0] = (int) ch;
          Object method = MethodLoader.cached(-556098739);
          if (method == null) {
            method = MethodLoader.load(Gravity.getAbsoluteGravity(0, 0) + 56104, 25 - Color.red(0),
                (char) (android.os.Process.getGidForName("") + 30357), 835769066, false, "k",
                new Class[]{int.class, Object.class, Object.class});
          }
          // The three-argument method gets the character as an int and state twice, and it returns
          // a Long.
          longValue = (Long) ((Method) method).invoke(null, args);
        } catch (Throwable error) {
          failure = error;
          break;
        }
        // The raw result is XORed with cipherKey, itself XORed with a fixed long, before storing.
        values[position] = longValue ^ (cipherKey ^ 0xd7f25edbcc239cf2L);
        try {
          Object[] args = new Object[2];
          args[1] = state;
          args[0] = state;
          Object method = MethodLoader.cached(-830712835);
          if (method == null) {
            method = MethodLoader.load(53834 - KeyEvent.normalizeMetaState(0),
                22 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                (char) (ViewConfiguration.getLongPressTimeout() >> 16), 561388122, false, "o",
                new Class[]{Object.class, Object.class});
          }
          ((Method) method).invoke(null, args);
          // Only success of this call continues the loop. state.index changes nowhere else in the
          // loop, so the loaded method must advance it for the pass to end.
          continue;
        } catch (Throwable error) {
          failure = error;
        }
        break;
      }
      // Unwraps InvocationTargetException so that the invoked method's own exception is thrown.
      Throwable cause = failure.getCause();
      if (cause != null) {
        throw cause;
      }
      throw failure;
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Assigns the fixed key; the static block calls this before any decode.
   */
  static void initKey() {
    cipherKey = 2968981341012262675L;
  }

  /**
   * Lets checked Throwables escape undeclared; it never returns normally.
   */
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
