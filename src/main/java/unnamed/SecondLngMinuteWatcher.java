/*
 * Watches the second longitude minute field of a SynastryView. onTextChanged saves the edited
 * text, and afterTextChanged then validates it against the range pattern. On failure,
 * afterTextChanged deletes the character before the cursor from the Editable, so a rejected
 * keystroke simply disappears. The selection is read only after the edit, which is why the
 * deletion starts one before it.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.belriria.xzds.ui.SynastryView;

import java.util.regex.Pattern;

/**
 * Keeps the second longitude minute field to 0-60 with no leading zero, so "60" passes and "05" is undone.
 * Its edits clear the second message view.
 */
public final class SecondLngMinuteWatcher implements TextWatcher
{
  /**
   * Both selection bounds are read in afterTextChanged, so they describe the cursor after the new
   * input.
   */
  private int selectionEnd;
  private int selectionStart;
  /**
   * Saved by onTextChanged and checked by afterTextChanged; it is the whole field content, not
   * only the inserted part.
   */
  private CharSequence text;
  final SynastryView view;

  public SecondLngMinuteWatcher(SynastryView view)
  {
	this.view = view;
  }

  public final void afterTextChanged(Editable editable)
  {
    SynastryView.getSecondMessageView(this.view).setText("");
    if (!SynastryView.getSecondMessageView(this.view).getText().toString().equals(""))
      SynastryView.getSecondMessageView(this.view).setText("");
    this.selectionStart = SynastryView.getSecondLngMinuteEdit(this.view).getSelectionStart();
    this.selectionEnd = SynastryView.getSecondLngMinuteEdit(this.view).getSelectionEnd();
    // Undo the last input when the value leaves the allowed range
    if (!Pattern.compile("^(?:[0-9]|[1-5][0-9]|60)").matcher(this.text).matches())
    {
      // At cursor 0 there is no character before it, so only the selected range is removed. Empty
      // text also fails the pattern and stays empty.
      if (this.selectionStart > 0)
      {
        // Entering "1" after "60" gives "601" with the cursor at 3, which fails, so delete(2, 3)
        // gives back "60".
        editable.delete(-1 + this.selectionStart, this.selectionEnd);
        int position = this.selectionStart;
        // Writing the Editable back re-enters this watcher, which then checks the shortened text.
        SynastryView.getSecondLngMinuteEdit(this.view).setText(editable);
        SynastryView.getSecondLngMinuteEdit(this.view).setSelection(position);
        return;
      }
    }
    else
      return;
    // Only the cursor-at-0 failure gets here, so nothing before the cursor is removed.
    editable.delete(this.selectionStart, this.selectionEnd);
    int position = this.selectionStart;
    SynastryView.getSecondLngMinuteEdit(this.view).setSelection(position);
  }

  public final void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  public final void onTextChanged(CharSequence s, int start, int before, int count)
  {
    // Read by afterTextChanged, which runs after this for the same edit.
    this.text = s;
  }
}
