/*
 * Cycles the fragment's message list through its news text view. Each run shows one message with
 * an animation, moves the index forward and posts itself on the view again after 3500 ms. An empty
 * list ends the cycle, because nothing is posted again, so another caller must post the ticker to
 * restart it.
 */
package unnamed;

import android.view.animation.AnimationUtils;

import com.belriria.xzds.R;
import com.belriria.xzds.api.GsonMessageResult.Msg;
import com.belriria.xzds.fragment.FortuneFragment;

public final class FortuneMessageTicker implements Runnable {
    
    final FortuneFragment fragment;
    
    public FortuneMessageTicker(FortuneFragment fragment) {
        
        this.fragment = fragment;
    }

    public void run() {

        int len = FortuneFragment.getMessages(fragment).size();

        if (len > 0) {
            // An index past the end wraps to 0, which also covers a list that shrank since the
            // last tick. With 3 messages the shown indexes go 0, 1, 2, 0.
            if (FortuneFragment.getCurrentIndex(fragment) >= len) {
                FortuneFragment.setCurrentIndex(fragment, 0);
            }

            // The animation is loaded once and cached on the fragment. Fill-after keeps the view
            // at its end state once the animation finishes.
            if (FortuneFragment.getAnimation(fragment) == null) {
                FortuneFragment.setAnimation(fragment, AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.city_update));
                FortuneFragment.getAnimation(fragment).setFillEnabled(true);
                FortuneFragment.getAnimation(fragment).setFillAfter(true);
            }

            FortuneFragment.getNewsView(fragment).startAnimation(FortuneFragment.getAnimation(fragment));
            FortuneFragment.getNewsView(fragment).setText(
                    ((Msg) FortuneFragment.getMessages(fragment).get(FortuneFragment.getCurrentIndex(fragment))).msg);

            FortuneFragment.setCurrentIndex(fragment, FortuneFragment.getCurrentIndex(fragment) + 1);

            FortuneFragment.getNewsView(fragment).postDelayed(this, 3500L);
        }
    }
}
