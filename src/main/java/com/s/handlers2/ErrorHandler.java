/*
 * Reports a processing failure: handle reads the exception carried in an ErrorPayload and calls on
 * it a Throwable method whose name decode builds at run time. It then tells the context's listener
 * of ErrorType.PROCESSING_ERROR. decode turns the encoded literal into that name in 16-round
 * passes over character pairs, with each half-round value computed by a method fetched through
 * MethodLoader. Checked exceptions from reflection pass through rethrow$ unchanged.
 */
package com.s.handlers2;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.s.cipher.CipherCursor;
import com.gardatia.contact.ReaderContext;
import com.s.engine.Engine;
import com.s.errors.ErrorType;
import com.s.loader.MethodLoader;
import com.s.messages.ErrorPayload;
import com.s.messages.Message;
import com.s.monitoring.Monitor;

import java.lang.reflect.Method;

public final class ErrorHandler extends BaseHandler {
  /**
   * These are four round constants read by decode. The keys are XORed with a fixed long and
   * narrowed to char before use, and the salts are passed to the loaded method as ints.
   */
  private static char firstRoundKey = '\u83d1';
  private static char secondRoundSalt = '\ueea3';
  private static char secondRoundKey = '\uf2bf';
  private static char firstRoundSalt = '\u74e5';

  public ErrorHandler(Engine terminal) {
    super(terminal);
  }

  // Decodes an obfuscated string literal of the given length and stores it in out[0]
  private static void decode(int length, String encoded, Object[] out) {
    try {
      char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
      CipherCursor cursor = new CipherCursor();
      char[] decoded = new char[chars.length];
      cursor.index = 0;
      char[] pair = new char[2];
      // Characters are handled two at a time, and the second is read at index+1, so the encoded
      // string must have even length. The cursor's index is moved only by the loaded method at the
      // end of each pair.
      while (cursor.index < chars.length) {
        pair[0] = chars[cursor.index];
        pair[1] = chars[cursor.index + 1];
        // Each pair gets 16 rounds. sum starts at 58224 and drops by 40503 after every round in
        // int arithmetic, so it is already negative by the third round (58224, 17721, -22782).
        int sum = 58224;
        int round = 0;
        while (true) {
          Throwable failure;
          step: {
            if (round < 16) {
              char second = pair[1];
              char first = pair[0];
              // Precedence groups this as (first + sum) ^ ((first << 4) + key), where key is the
              // low 16 bits of firstRoundKey XORed with the long.
              int mixed = first + sum ^ (first << 4) + (char) (int) (firstRoundKey ^ 0xb683c9256e3c9dc6L);
              int shifted = first >>> 5;
              char salt = firstRoundSalt;
              char charValue;
              try {
                Object[] args = new Object[4];
                args[3] = (int) salt;
                args[2] = shifted;
                args[1] = mixed;
                args[0] = (int) second;
                // The four-int method is taken from the cache by id, and it is loaded only when
                // the cache returns null. Both half-rounds use the same id.
                Object method = MethodLoader.cached(1599034783);
                if (method == null) {
                  long uptimeMillis = SystemClock.uptimeMillis();
                  method = MethodLoader.load((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 66286,
                      29 - (ViewConfiguration.getTouchSlop() >> 8),
                      (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 19161), -1337648072,
                      false, "m", new Class[]{int.class, int.class, int.class, int.class});
                }
                charValue = (Character) ((Method) method).invoke(null, args);
              } catch (Throwable error) {
                failure = error;
                break step;
              }
              // The second char is replaced before the first is recomputed, so the second
              // half-round works from the new value.
              pair[1] = charValue;
              char firstAgain = pair[0];
              int mixedAgain = charValue + sum ^ (charValue << 4) + (char) (int) (secondRoundKey ^ 0xb683c9256e3c9dc6L);
              int shiftedAgain = charValue >>> 5;
              char saltAgain = secondRoundSalt;
              char charValue1;
              try {
                Object[] args = new Object[4];
                args[3] = (int) saltAgain;
                args[2] = shiftedAgain;
                args[1] = mixedAgain;
                args[0] = (int) firstAgain;
                Object method = MethodLoader.cached(1599034783);
                if (method == null) {
                  long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                  method = MethodLoader.load((packedPositionForChild < 0L ? -1
                      : packedPositionForChild == 0L ? 0 : 1) + 66288,
                      29 - View.getDefaultSize(0, 0),
                      (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 19162), -1337648072, false,
                      "m", new Class[]{int.class, int.class, int.class, int.class});
                }
                charValue1 = (Character) ((Method) method).invoke(null, args);
              } catch (Throwable error) {
                failure = error;
                break step;
              }
              pair[0] = charValue1;
              sum -= 40503;
              round++;
              continue;
            }
            decoded[cursor.index] = pair[0];
            decoded[cursor.index + 1] = pair[1];
            try {
              Object[] args = new Object[2];
              args[1] = cursor;
              args[0] = cursor;
              Object method = MethodLoader.cached(1954025053);
              if (method == null) {
                method = MethodLoader.load(16913 - (ViewConfiguration.getEdgeSlop() >> 16),
                    77 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                    (char) (View.resolveSizeAndState(0, 0, 0) + 1686), -1687009286, false, "n",
                    new Class[]{Object.class, Object.class});
              }
              ((Method) method).invoke(null, args);
              break;
            } catch (Throwable error) {
              failure = error;
            }
          }
          // Reflection wraps errors from the invoked method in InvocationTargetException, so the
          // wrapped cause is rethrown when present.
          Throwable cause = failure.getCause();
          if (cause != null) {
            throw cause;
          }
          throw failure;
        }
      }
      // Only the first length chars are kept; the 10 passed by handle uses the whole buffer.
      out[0] = new String(decoded, 0, length);
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  @Override
  protected final void handle(Message message, ReaderContext context) {
    try {
      Monitor traceStart = monitor;
      ErrorPayload payload = (ErrorPayload) message.getPayload();
      Monitor tracePayload = monitor;
      Exception exception = payload.exception;
      Object invocationResult;
      try {
        float complexToFloat = TypedValue.complexToFloat(0);
        // TypedValue.complexToFloat(0) is 0.0, so the sign term is 0 and length is 10, matching
        // the ten encoded characters.
        int length = 10 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
        Object[] out = new Object[1];
        decode(length, "\u37bc\ud7dc\ucfd7\ufaca\ud82b\u07c4\u699d\u08d1\u37bc\ud7dc", out);
        // Invokes the decoded name as a no-argument public method of Throwable on the payload's
        // exception. A null exception makes invoke throw NullPointerException.
        invocationResult = Throwable.class.getMethod((String) out[0], null).invoke(exception, null);
      } catch (Throwable error) {
        Throwable cause = error.getCause();
        if (cause != null) {
          throw cause;
        }
        throw error;
      }
      (new Object[1])[0] = invocationResult;
      // Reports PROCESSING_ERROR with a null tag lookup, so the listener gets no card or terminal
      // data from this handler.
      context.listener.onError(ErrorType.PROCESSING_ERROR, null);
      Monitor traceReported = monitor;
      Monitor traceEnd = monitor;
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  /**
   * The unchecked cast lets any Throwable, checked or not, leave a method that does not declare
   * it. It never returns; the RuntimeException return type only lets callers write throw.
   */
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
