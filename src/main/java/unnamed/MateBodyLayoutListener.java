/*
 * Places the three mate-body buttons over the disc image once the frame layout has measured
 * itself. It centres the image in the layout and scales fixed reference points by the image's
 * measured size over 603 by 609. It stores the resulting margins on the fragment, applies them and
 * only then shows the buttons.
 */
package unnamed;

import android.view.View;

import com.belriria.xzds.fragment.MateBodyFragment;
import com.belriria.xzds.ui.FetchSizeFrameLayout;
import com.belriria.xzds.ui.FetchSizeFrameLayout.FetchSizeListener;

public final class MateBodyLayoutListener implements FetchSizeListener {

    final MateBodyFragment fragment;

    public MateBodyLayoutListener(MateBodyFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onFetchSizeAfterMeasure(FetchSizeFrameLayout layout, int width, int height) {

        // A zero width or height leaves the buttons as they are until a measured size arrives.
        if (width > 0 && height > 0) {

            // The offsets centre the image. A layout 720 wide with an image 603 wide gives offsetX
            // (720 - 603) / 2 = 58 by integer division.
            int offsetX = (width - MateBodyFragment.getDiscImage(fragment).getMeasuredWidth()) / 2;
            int offsetY = (height - MateBodyFragment.getDiscImage(fragment).getMeasuredHeight()) / 2;

            // 缩放比例，增大情况
            float scoff = (float) MateBodyFragment.getDiscImage(fragment).getMeasuredWidth() / 603.0F;
            // An image measured 1206 wide gives scoff 2.0, so the what-to-eat button's left margin
            // becomes 449 * 2 + offsetX = 898 + offsetX.
            float scoffh = (float) MateBodyFragment.getDiscImage(fragment).getMeasuredHeight() / 609.0F;

            MateBodyFragment.setDiscWidth(fragment, (int) (238.0F * scoff) + offsetX);
            // The values stored through setDiscWidth and setDiscHeight become the love button's
            // left and top margins below. Its reference top is 0, so its top margin is offsetY
            // alone.
            MateBodyFragment.setDiscHeight(fragment, (int) (0.0F * scoffh) + offsetY);

            MateBodyFragment.setLeftOffset(fragment, (int) (0.0F * scoff) + offsetX);
            // The 403 tops here and on the next lines are scaled by scoff, the width factor.
            MateBodyFragment.setTopOffset(fragment, (int) (403.0F * scoff) + offsetY);

            MateBodyFragment.setButtonWidth(fragment, (int) (449.0F * scoff) + offsetX);
            MateBodyFragment.setButtonHeight(fragment, (int) (403.0F * scoff) + offsetY);

            // 微调按钮位置，保持边缘关系

            MateBodyFragment.setMargins(MateBodyFragment.getWhatToEatButton(fragment), MateBodyFragment.getButtonWidth(fragment), MateBodyFragment.getButtonHeight(fragment));// WtoEat

            MateBodyFragment.setMargins(MateBodyFragment.getRelationIndexButton(fragment), MateBodyFragment.getLeftOffset(fragment), MateBodyFragment.getTopOffset(fragment));// Index

            MateBodyFragment.setMargins(MateBodyFragment.getLoveButton(fragment), MateBodyFragment.getDiscWidth(fragment), MateBodyFragment.getDiscHeight(fragment));// LoveIndex

            // The buttons are shown only after their margins are set, so they first appear in
            // their final positions.
            MateBodyFragment.getWhatToEatButton(fragment).setVisibility(View.VISIBLE);
            MateBodyFragment.getRelationIndexButton(fragment).setVisibility(View.VISIBLE);
            MateBodyFragment.getLoveButton(fragment).setVisibility(View.VISIBLE);
        }
    }
}
