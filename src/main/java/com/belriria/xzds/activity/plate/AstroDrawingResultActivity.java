/*
 * Reads a PlateBean from the "plate" extra, formats its date, time and place, then runs Astrolog
 * on a worker thread (the activity is its own Runnable) and reports success or failure to the
 * handler as message 1 or 0. Astrolog writes xzds_plate.json and xzds_plate.jpg under the storage
 * root. drawChart reads the JSON back, and refreshResult later shows the image and three text
 * lists built from the stored arrays. The static accessors give the separate listener, handler and
 * text watcher classes access to private state. Save goes through PlateDao, share opens
 * ShareWeiboActivity with the same image, and the comment dialog posts its text with
 * requestInProgress set until onResult arrives.
 */
package com.belriria.xzds.activity.plate;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belriria.xzds.R;
import com.belriria.xzds.api.ServerAPI;
import com.belriria.xzds.base.BaseActivity;
import com.belriria.xzds.common.Astro;
import com.belriria.xzds.common.AstroConfig;
import com.belriria.xzds.conn.ConnectionHelper;
import com.belriria.xzds.provider.PlateDao;
import com.belriria.xzds.share.ShareWeiboActivity;
import com.belriria.xzds.util.DrawPlanetUtils;
import com.zenvomex.astro.Astrolog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Locale;

import unnamed.AstroDrawingResultClickListener;
import unnamed.AstroDrawingResultCommentListener;
import unnamed.AstroDrawingResultHandler;
import unnamed.AstroDrawingResultPhotoClickListener;
import unnamed.AstroDrawingResultTextWatcher;

/**
 * Draws the chart of the "plate" extra (a PlateBean) with Astrolog off the main thread, then shows
 * the image and the planets' signs, houses and house cusps, with share, save and comment.
 */
public class AstroDrawingResultActivity extends BaseActivity implements ConnectionHelper.RequestReceiver,
		Runnable {

	/**
	 * Path under the storage root from which both the chart JSON and the chart image are read
	 * after Astrolog.draw returns.
	 */
	private static final String DATA_DIR = "acmesoft/xzds/data/";
	private PlateBean plate;
	/**
	 * Built once in onCreate, for example "2001-03-05", "07:09" and "lat,lng,zone", and reused by
	 * the drawing and by the share text.
	 */
	private String date, time, place;
	/**
	 * These start as empty arrays, so describe yields "" if the lists are shown before a
	 * successful draw. They are reassigned on the drawing thread.
	 */
	private JSONArray firstJsonArray = new JSONArray(), secondJsonArray = new JSONArray(),
			thirdJsonArray = new JSONArray();
	private ProgressDialog progressDialog;
	private Dialog inputDialog;
	private EditText inputEdit;
	private Button commitButton;
	/**
	 * Set by submitContent and cleared by onResult whatever the outcome; other classes read it
	 * through isRequestInProgress.
	 */
	private boolean requestInProgress;
	private ImageView plateImage;
	private TextView firstList, secondList, thirdList;
	private View rootLayout;
	/**
	 * Bound to this activity; it receives the drawing thread's 1/0 message.
	 */
	private final Handler handler = new AstroDrawingResultHandler(this);
	private final View.OnClickListener clickListener = new AstroDrawingResultClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without a plate there is nothing to draw, so the activity closes before any layout or
		// dialog is built.
		plate = (PlateBean) getIntent().getSerializableExtra("plate");
		if (plate == null) {
			finish();
			return;
		}
		setContentView(R.layout.act_plate_draw_result);
		rootLayout = findViewById(R.id.plate_result_root);
		plateImage = (ImageView) findViewById(R.id.plate_image);
		plateImage.setOnClickListener(new AstroDrawingResultPhotoClickListener(this));
		firstList = (TextView) findViewById(R.id.astro_first_list);
		secondList = (TextView) findViewById(R.id.astro_second_list);
		thirdList = (TextView) findViewById(R.id.astro_third_list);
		int[] ids = { R.id.astro_first_click, R.id.astro_second_click, R.id.astro_third_click, R.id.back_button,
				R.id.share_button, R.id.save_button };
		// One shared listener serves these six buttons and the dialog's commit and cancel buttons.
		for (int id : ids)
			findViewById(id).setOnClickListener(clickListener);
		findViewById(R.id.comment_button).setOnClickListener(new AstroDrawingResultCommentListener(this));

		inputDialog = new Dialog(this, R.style.PopDialog);
		inputDialog.setContentView(R.layout.plate_comment_dialog);
		inputEdit = (EditText) inputDialog.findViewById(R.id.comment_edit);
		inputEdit.addTextChangedListener(new AstroDrawingResultTextWatcher(this));
		commitButton = (Button) inputDialog.findViewById(R.id.commit_button);
		commitButton.setOnClickListener(clickListener);
		// Commit starts disabled; setSubmitEnabled is the only shown way it changes.
		commitButton.setEnabled(false);
		inputDialog.findViewById(R.id.cancel_button).setOnClickListener(clickListener);
		skinConfig();

		// Locale.US keeps the digits ASCII; year 2001, month 3, day 5 gives "2001-03-05".
		date = String.format(Locale.US, "%04d-%02d-%02d", plate.getYear(), plate.getMonth(), plate.getDay());
		// Hour 7, minute 9 gives "07:09".
		time = String.format(Locale.US, "%02d:%02d", plate.getHour(), plate.getMin());
		// Joined by commas in the lat,lng,zone order that drawChart passes on to Astrolog.
		place = plate.getLat() + "," + plate.getLng() + "," + plate.getTimeZone();
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.plate_drawing));
		// The dialog is shown before the thread starts so the wait is covered; others reach it
		// through getProgressDialog.
		progressDialog.show();
		// Runs run() off the main thread, because the native drawing and the file read block.
		new Thread(this).start();
	}

	/** The drawing thread: message 1 when the chart is drawn, 0 when it failed. */
	@Override
	public void run() {
		// The result is posted to the handler rather than touching views, since this is not the UI
		// thread.
		handler.sendEmptyMessage(draw() ? 1 : 0);
	}

	/** Runs the native drawing, then keeps the three arrays it wrote beside the image. */
	private boolean draw() {
		JSONObject result = drawChart(date, time, place);
		if (result == null)
			return false;
		// The arrays are replaced only after a successful read; on failure they keep their
		// previous values.
		firstJsonArray = result.optJSONArray("first");
		secondJsonArray = result.optJSONArray("second");
		thirdJsonArray = result.optJSONArray("third");
		return true;
	}

	/**
	 * Draws the chart of date "yyyy-MM-dd", time "HH:mm" and place "lat,lng,zone" with Astrolog and
	 * returns the data it wrote (arrays first, second, third), or null when drawing failed.
	 */
	public static JSONObject drawChart(String date, String time, String place) {
		try {
			// A native library that fails to load raises UnsatisfiedLinkError, a LinkageError,
			// which is caught below and turned into null.
			new Astrolog().draw(date, time, place);
			File file = new File(getStorageRoot() + DATA_DIR + "xzds_plate.json");
			// The buffer is sized to the file length. If the file is absent, FileInputStream
			// throws FileNotFoundException, an IOException, so the method returns null.
			byte[] data = new byte[(int) file.length()];
			FileInputStream in = new FileInputStream(file);
			try {
				in.read(data);
			} finally {
				in.close();
			}
			// Any I/O or JSON parse failure below yields null, which draw reports as message 0.
			return new JSONObject(new String(data, "UTF-8"));
		} catch (IOException e) {
			return null;
		} catch (JSONException e) {
			return null;
		} catch (LinkageError e) {
			return null;
		}
	}

	public static String getStorageRoot() {
		// The trailing slash lets DATA_DIR be appended directly.
		return Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
	}

	/**
	 * These static accessors expose private fields to the helper classes that take the activity as
	 * a parameter.
	 */
	public static JSONArray getFirstJsonArray(AstroDrawingResultActivity a) {
		return a.firstJsonArray;
	}

	public static JSONArray getSecondJsonArray(AstroDrawingResultActivity a) {
		return a.secondJsonArray;
	}

	public static JSONArray getThirdJsonArray(AstroDrawingResultActivity a) {
		return a.thirdJsonArray;
	}

	public static ProgressDialog getProgressDialog(AstroDrawingResultActivity a) {
		return a.progressDialog;
	}

	public static Dialog getInputDialog(AstroDrawingResultActivity a) {
		return a.inputDialog;
	}

	public static EditText getInputEdit(AstroDrawingResultActivity a) {
		return a.inputEdit;
	}

	public static boolean isRequestInProgress(AstroDrawingResultActivity a) {
		return a.requestInProgress;
	}

	public static void setSubmitEnabled(AstroDrawingResultActivity a, boolean enabled) {
		a.commitButton.setEnabled(enabled);
	}

	public static void showToast(AstroDrawingResultActivity a, int resId) {
		Toast.makeText(a, resId, Toast.LENGTH_SHORT).show();
	}

	/** Shows the image and lists the planets' signs, their houses and the house cusps' signs. */
	public static void refreshResult(AstroDrawingResultActivity a) {
		// BitmapFactory.decodeFile returns null when the file is missing or undecodable, which
		// leaves the ImageView empty.
		a.plateImage.setImageBitmap(BitmapFactory.decodeFile(getStorageRoot() + DATA_DIR + "xzds_plate.jpg"));
		a.firstList.setText(a.describe(a.firstJsonArray));
		a.secondList.setText(a.describe(a.secondJsonArray));
		a.thirdList.setText(a.describe(a.thirdJsonArray));
	}

	/**
	 * Builds one "left  right" line per item. Left is the planet name, or the house label when
	 * there is no "planet" key. Right is the sign name, or the house label when there is no "sign"
	 * key. For example, {"planet":p,"house":7} becomes the planet name plus the house-7 label.
	 */
	private String describe(JSONArray items) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < items.length(); i++) {
			JSONObject item = items.optJSONObject(i);
			String left = item.has("planet") ? DrawPlanetUtils.getPlanetNameCN(this, item.optString("planet"))
					: getString(R.string.plate_house, item.optInt("house"));
			String right = item.has("sign")
					? AstroConfig.getAstroNameCN(this, Astro.fromAstroValue(item.optInt("sign")))
					: getString(R.string.plate_house, item.optInt("house"));
			// The newline goes only before items after the first, so there is no trailing newline.
			text.append(i > 0 ? "\n" : "").append(left).append("  ").append(right);
		}
		return text.toString();
	}

	/** Weibo share of the drawn image. */
	public static void shareDrawing(AstroDrawingResultActivity a) {
		Intent intent = new Intent(a, ShareWeiboActivity.class);
		// The same jpg that refreshResult displays.
		intent.putExtra("image_path", getStorageRoot() + DATA_DIR + "xzds_plate.jpg");
		intent.putExtra("content", a.getString(R.string.plate_share_text, a.date + " " + a.time));
		a.startActivity(intent);
	}

	/** Keeps the chart in the saved list; a chart saved before is not stored twice. */
	public static void saveDrawing(AstroDrawingResultActivity a) {
		// A plate that already has an id is not inserted again; the toast shows in both cases.
		if (a.plate.getId() == null) {
			PlateDao dao = PlateDao.getInstance(a);
			dao.insert(a.plate);
			// The DAO is closed right after the insert.
			dao.close();
		}
		showToast(a, R.string.plate_saved);
	}

	public static void submitContent(AstroDrawingResultActivity a) {
		// Set before the post so that isRequestInProgress is true for the whole round trip.
		a.requestInProgress = true;
		// Posts the edit text as the body with code 0, and this activity receives the reply.
		a.getConnectionHelper().httpPost(ServerAPI.comment(a), 0, a.inputEdit.getText().toString(), a);
	}

	@Override
	public void onResult(int requestCode, int what, String json) {
		requestInProgress = false;
		// 10200 counts as success: the edit box is cleared and a sent toast is shown. Any other
		// code is shown as a network error, and the text is kept.
		if (requestCode == 10200) {
			inputEdit.setText("");
			showToast(this, R.string.plate_comment_sent);
		} else {
			showToast(this, R.string.network_error);
		}
	}

	@Override
	protected void skinConfig() {
		// Skin resources are named by string keys, and this runs after the views are found in
		// onCreate.
		setBackgroundDrawable(rootLayout, "act_bg_detail");
		setTextColorStateList(firstList, "font_color_textview_default");
		setTextColorStateList(secondList, "font_color_textview_default");
		setTextColorStateList(thirdList, "font_color_textview_default");
	}
}
