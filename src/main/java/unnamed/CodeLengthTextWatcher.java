/*
 * Watches the verification-code field and marks the form's code as complete only when its trimmed
 * text is exactly 4 characters long. It keeps the next button's background color in step with that
 * flag.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

final class CodeLengthTextWatcher implements TextWatcher
{
	final RegisterForm owner;

	CodeLengthTextWatcher(RegisterForm form)
	{
		this.owner = form;
	}

	@Override
	public final void afterTextChanged(Editable s)
	{
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count)
	{
		// the code is complete once exactly 4 non-blank characters are entered
		if (this.owner.codeInput.getText().toString().trim().length() > 0)
		{
			if (this.owner.codeInput.getText().toString().trim().length() == 4)
			{
				// One fixed color marks the complete state; both other branches set the same
				// second color.
				this.owner.nextButton.setBackgroundColor(-16742965);
				this.owner.codeComplete = true;
			}
			else
			{
				this.owner.codeComplete = false;
				this.owner.nextButton.setBackgroundColor(-6776425);
			}
		}
		else
		{
			this.owner.codeComplete = false;
			this.owner.nextButton.setBackgroundColor(-6776425);
		}
	}
}
