/*
 * Lists the schools by name and, on a tap, makes that school's URL the server. It saves the URL
 * and its logo URL to preferences, updates Constant, then replaces itself with a login screen in
 * the caller's mode.
 */
package com.sytador.boss.ui.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sytador.boss.R;
import com.sytador.boss.ui.activity.BasicActivity;
import com.sytador.boss.util.PreferenceUtils;
import com.sytador.sharelib.constant.Constant;

public class SchoolActivity extends BasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] urls = getResources().getStringArray(R.array.school_urls);
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.school_names)));
        // position indexes both arrays, so school_names and school_urls must list the same schools
        // in the same order and number.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            PreferenceUtils.setPrefString("top_server_url", urls[position]);
            PreferenceUtils.setPrefString("top_logo_url", urls[position] + "logo.png");
            Constant.BASE_URL = urls[position];
            // False marks the ApiService that initApiService built from the old BASE_URL as out of
            // date.
            Constant.APISERVICE_INIT = false;
            // Passes open_type through, defaulting to 1; finish() keeps this picker off the back
            // stack.
            startActivity(new Intent(this, LoginActivity.class).putExtra("open_type", getIntent().getIntExtra("open_type", 1)));
            finish();
        });
        setContentView(listView);
    }
}
