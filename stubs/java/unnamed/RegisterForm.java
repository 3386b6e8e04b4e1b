// Stand-in for the billing SDK's phone-verification form (no such form is shown without the SDK).
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.billing.main.Billing;

final class RegisterForm {
	Billing phone;
	EditText code;
	View submitButton;
	boolean canSubmit;
	EditText codeInput;
	View nextButton;
	boolean codeComplete;
}
