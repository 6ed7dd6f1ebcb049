/** Real image decoding, so that a screen's picture can be told from the others. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
package com.evvito.horse_mods;

import org.robolectric.annotation.GraphicsMode;
