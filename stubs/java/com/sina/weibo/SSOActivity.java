// Stand-in for the Weibo client app's sign-in screen: signs in the account name typed at the stand-in server.
package com.sina.weibo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class SSOActivity extends Activity implements View.OnClickListener {
    public EditText account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        account = new EditText(this);
        account.setHint("Weibo account");
        Button ok = new Button(this);
        ok.setText("Sign in");
        ok.setOnClickListener(this);
        layout.addView(account);
        layout.addView(ok);
        setContentView(layout);
    }

    @Override
    public void onClick(View v) {
        final String name = account.getText().toString().trim();
        if (name.length() == 0) {
            return;
        }
        final String url = getString(getResources().getIdentifier("server_base_url", "string", getPackageName()))
                + "weibo/oauth2/sso?client_id=" + Uri.encode(getIntent().getStringExtra("appKey")) + "&account=" + Uri.encode(name);
        new Thread() {
            @Override
            public void run() {
                Intent result = new Intent();
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    InputStream in = conn.getInputStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[1024];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                    in.close();
                    JSONObject reply = new JSONObject(out.toString("UTF-8"));
                    result.putExtra("access_token", reply.getString("access_token"));
                    result.putExtra("uid", reply.getString("uid"));
                    result.putExtra("expires_in", reply.optString("expires_in"));
                } catch (Exception e) {
                    result.putExtra("error", String.valueOf(e));
                }
                final Intent data = result;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setResult(RESULT_OK, data);
                        finish();
                    }
                });
            }
        }.start();
    }
}
