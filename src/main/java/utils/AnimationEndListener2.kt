/*
 * Wraps a no-argument function as an Animation.AnimationListener that calls it on each
 * onAnimationEnd and ignores start and repeat events.
 */
package utils

import android.view.animation.Animation

class AnimationEndListener2(action: () -> Unit) : Animation.AnimationListener {

        val onEndCallback: () -> Unit

        override fun onAnimationRepeat(animation: Animation?) {
            //animation repeats
        }

        override fun onAnimationStart(animation: Animation?) {
           //animation starts
        }

        override fun onAnimationEnd(animation: Animation?) {
            onEndCallback.invoke()
        }

        init {
            onEndCallback = action
        }
    }
