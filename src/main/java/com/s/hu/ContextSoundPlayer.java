/*
 * Keeps the given Android Context and implements the empty SoundPlayer interface.
 */
package com.s.hu;

import android.content.Context;

public final class ContextSoundPlayer implements SoundPlayer {

   private final Context context;
   
   public ContextSoundPlayer(Context context) {
      this.context = context;
   }

}
