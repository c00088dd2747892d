// Stand-in for com.luck.picture.lib (PictureSelector 2.x), not served: only the members this app calls.
package com.luck.picture.lib.style;

/** Screen enter/exit animations; the app passes none of its own. */
public class PictureWindowAnimationStyle {
}
