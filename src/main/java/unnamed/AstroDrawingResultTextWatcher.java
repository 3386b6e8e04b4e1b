/*
 * Enables the activity's submit control once the typed text is long enough, measuring each
 * character by its encoded byte size.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.belriria.xzds.activity.plate.AstroDrawingResultActivity;
import com.belriria.xzds.common.Utils;

public final class AstroDrawingResultTextWatcher implements TextWatcher {
   public AstroDrawingResultTextWatcher(AstroDrawingResultActivity activity) { this.activity = activity; }

   public final void onTextChanged(CharSequence s, int start, int before, int count) {

	}

   public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

   public final void afterTextChanged(Editable s) {
		String str = s.toString();
		// Blank text after Utils.trim skips the check entirely, so the enabled state left by the
		// last non-blank text stays.
		if (Utils.trim(str).length() > 0) {
			// 3-byte characters count as two units, 1-byte ones as one; the total is halved, rounding up
			int counter = 0;
			for (int i = 0; i < str.length(); i++) {
				// getBytes uses the platform default charset, and characters of any other byte
				// length add nothing.
				int tmplen = String.valueOf(str.charAt(i)).getBytes().length;
				if (tmplen == 3) {
					counter += 2;
				}
				if (tmplen == 1) {
					counter++;
				}
			}
			// Example: 11 three-byte characters give 22, halved to 11, which is over 10 and
			// enables submit; "abc" plus two three-byte characters give 7, rounded up to 4.
			if (counter % 2 == 0) {
				counter /= 2;
			} else {
				counter = counter / 2 + 1;
			}
			if (counter > 10)
				AstroDrawingResultActivity.setSubmitEnabled(activity, true);
			else {
				AstroDrawingResultActivity.setSubmitEnabled(activity, false);
			}
		}
	}

   final AstroDrawingResultActivity activity;
}
