/*
 * Reacts to the fortune fragment's round disc. When a rotation finishes while the fragment is
 * flagged active, it clears the flag and opens the star detail for the index the disc landed on. A
 * tap on the disc centre opens the detail for the disc's current mapping index. Pointer mapping
 * changes and angle clicks do nothing.
 */
package unnamed;

import com.belriria.xzds.common.Astro;
import com.belriria.xzds.fragment.FortuneFragment;
import com.belriria.xzds.ui.RoundDiscView;
import com.belriria.xzds.ui.RoundDiscView.DiscListener;

public final class FortuneDiscListener implements DiscListener {

    final FortuneFragment fragment;
    
    public FortuneDiscListener(FortuneFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onPointerMappingChanged(RoundDiscView pDisc, int noindex) {
    }

    @Override
    public void onDiscAngleClick(RoundDiscView pDisc, int angle) {
    }

    @Override
    public void onDiscRotateFinish(RoundDiscView pDisc, int noindex) {

        if (FortuneFragment.isActive(fragment)) {

            // The flag is cleared before the detail opens, so another finish before the flag is
            // set again opens nothing.
            FortuneFragment.deactivate(fragment);
            fragment.startStarDetail(Astro.fromAstroValue(noindex));
        }
    }

    @Override
    public void onDiscCenterClick() {

        fragment.startStarDetail(Astro.fromAstroValue(FortuneFragment.getDiscView(fragment)
                .getMappingIndex()));
    }
}
