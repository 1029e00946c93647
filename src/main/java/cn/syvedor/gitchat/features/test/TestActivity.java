/*
 * Activity that only displays the activity_id_setting layout; its onDestroy adds nothing beyond
 * the superclass behaviour.
 */
package cn.syvedor.gitchat.features.test;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cn.syvedor.gitchat.R;

public class TestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id_setting);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
