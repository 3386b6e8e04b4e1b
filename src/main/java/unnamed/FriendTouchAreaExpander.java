/*
 * Widens the touch area of a row's action label by 50 pixels to the left and 5 pixels above and
 * below. It installs the result as the parent's TouchDelegate so near-misses still reach the
 * label.
 */
package unnamed;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

final class FriendTouchAreaExpander implements Runnable
{
	private final StarViewHolder holder;
	private final View parentView;
	final AstroStarAdapter adapter;
	
    FriendTouchAreaExpander(AstroStarAdapter adapter, StarViewHolder holder, View parentView) {
    	this.adapter = adapter;
    	this.holder = holder;
    	this.parentView = parentView;
	}

	@Override
    public final void run() {
        Rect delegateArea = new Rect();
        // getHitRect gives the label's bounds in the parent's coordinates, which is the frame
        // TouchDelegate expects.
        holder.action.getHitRect(delegateArea);
        delegateArea.left -= 50;
        delegateArea.top -= 5;
        delegateArea.bottom += 5;
        // A view holds one delegate, so each bind replaces the one set for the row's previous
        // position.
        parentView.setTouchDelegate(new TouchDelegate(delegateArea, holder.action));
    }
}
