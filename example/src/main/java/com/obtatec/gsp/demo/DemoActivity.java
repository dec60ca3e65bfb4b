package com.obtatec.gsp.demo;

import android.app.Activity;
import android.os.Bundle;
import android.util.Base64;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The example host's screens: one per host API, a button per call that the API offers, and a log
 * of what came back (shown above the buttons and kept in {@link #RESULTS} for the start command).
 */
public abstract class DemoActivity extends Activity {
    public static final List<String> RESULTS = Collections.synchronizedList(new ArrayList<String>());

    private LinearLayout calls;
    private TextView log;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScrollView scroll = new ScrollView(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        calls = new LinearLayout(this);
        calls.setOrientation(LinearLayout.VERTICAL);
        log = new TextView(this);
        log.setTag("results");
        root.addView(log);
        root.addView(calls);
        scroll.addView(root);
        setContentView(scroll);
        addCalls();
    }

    /** Adds the buttons of this host API with {@link #call}. */
    protected abstract void addCalls();

    protected void call(final String name, final Runnable action) {
        Button button = new Button(this);
        button.setText(name);
        button.setOnClickListener(v -> {
            try {
                action.run();
            } catch (RuntimeException e) {
                show(name + " threw " + e);
            }
        });
        calls.addView(button);
    }

    /** Shows a result line; callable from any thread. */
    public void show(final String line) {
        RESULTS.add(line);
        runOnUiThread(() -> log.append(line + "\n"));
    }

    /** The host's RSA private key (PKCS#8, Base64) that signs its orders, made for this run. */
    protected static String rsaPrivateKey() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            return Base64.encodeToString(generator.generateKeyPair().getPrivate().getEncoded(), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
