/*
 * Enables or disables a RegisterForm's submit button as text changes. It sets canSubmit and the
 * button's background color from the trimmed lengths of the phone and code fields.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.billing.main.Billing;

final class PhoneCodeWatcher
  implements TextWatcher
{
  final RegisterForm form;

  PhoneCodeWatcher(RegisterForm form)
  {
    this.form = form;
  }

  public final void afterTextChanged(Editable editable)
  {
  }

  public final void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  /**
   * Reads both fields' current text rather than s, so the result always reflects both values.
   */
  public final void onTextChanged(CharSequence s, int start, int before, int count)
  {
    // Submitting is allowed only with an 11-digit phone number and a 6-digit code
    if (Billing.getPhoneEdit(this.form.phone).getText().toString().trim().length() > 0)
    {
      // Only lengths are checked: a phone of 11 characters with a 5-character code leaves submit
      // off, and spaces at either end do not count.
      if ((Billing.getPhoneEdit(this.form.phone).getText().toString().trim().length() == 11) && (this.form.code.getText().toString().trim().length() == 6))
      {
        this.form.canSubmit = true;
        this.form.submitButton.setBackgroundColor(-16742965);
        return;
      }
      this.form.canSubmit = false;
      this.form.submitButton.setBackgroundColor(-6776425);
      return;
    }
    this.form.canSubmit = false;
    this.form.submitButton.setBackgroundColor(-6776425);
  }
}
